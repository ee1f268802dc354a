/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.ixsario.exam.entity.bean;

public class StudentBean {

}
