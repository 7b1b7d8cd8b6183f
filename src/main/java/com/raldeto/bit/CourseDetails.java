package com.raldeto.bit;

/**
 * An option of an elective group: its name and code.
 */
public class CourseDetails {
    String courseName;
    String courseCode;

    public CourseDetails(String courseName, String courseCode) {
        this.courseName = courseName;
        this.courseCode = courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }
}
