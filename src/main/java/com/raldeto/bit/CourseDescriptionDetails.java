package com.raldeto.bit;

/**
 * One syllabus module of a subject, e.g. "Module 1: Arrays, lists".
 */
public class CourseDescriptionDetails {
    String subjectName;
    String course;

    public CourseDescriptionDetails(String subjectName, String course) {
        this.subjectName = subjectName;
        this.course = course;
    }

    public String getCourse() {
        return course;
    }
}
