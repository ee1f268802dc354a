/*
 * Immutable pair of an id and a name; both are set once in the constructor and only read
 * afterwards.
 */
package com.ixsario.exam.db.bean;

public class ExamProjectBean {
    private int id;
    private String name;

    public ExamProjectBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
