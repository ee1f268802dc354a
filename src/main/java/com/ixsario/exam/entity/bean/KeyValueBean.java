/*
 * Read-only id and name pair with no setters; unfilled fields read as 0 and null.
 */
package com.ixsario.exam.entity.bean;

/**
 * 考区、工作单位
 */
public class KeyValueBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
