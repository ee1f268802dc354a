/*
 * Plain mutable holder pairing a current count with a total count.
 */
package com.ixsario.exam.entity;

public class ExamTicketEvent {
    public int num;
    public int totalNum;
}
