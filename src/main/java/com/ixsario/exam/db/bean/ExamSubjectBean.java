/*
 * Plain holder pairing a subject's id and name with the id of its exam project, filled by the
 * constructor and changed only through setters.
 */
package com.ixsario.exam.db.bean;

public class ExamSubjectBean {
    private int id;
    private int examProjectId;
    private String name;



    /**
     * Both ids are ints, so swapping id and examProjectId compiles without error.
     */
    public ExamSubjectBean(int id, int examProjectId, String name) {
        this.id = id;
        this.examProjectId = examProjectId;
        this.name = name;
    }


    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExamProjectId() {
        return this.examProjectId;
    }

    public void setExamProjectId(int examProjectId) {
        this.examProjectId = examProjectId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
