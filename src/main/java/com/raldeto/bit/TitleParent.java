/*
 * A parent row for the bignerdranch expandable RecyclerView: a course's name, code and credit,
 * plus a child list of CourseDetails options. getChildList hands the library the same list that
 * getmChildList and setmChildList reach. A plain course is therefore a parent whose list is empty.
 */
package com.raldeto.bit;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * A course row of the course structure; an elective group holds its options as children.
 */
public class TitleParent implements Parent<CourseDetails> {
    String courseName;
    String courseCode;
    String courseCredit;
    /**
     * Starts as an empty list rather than null, so the library sees no children until
     * setmChildList supplies some.
     */
    List<CourseDetails> mChildList = new ArrayList<>();

    public TitleParent(String courseName, String courseCode, String courseCredit) {
        this.courseName = courseName;
        this.courseCode = courseCode;
        this.courseCredit = courseCredit;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseCredit() {
        return courseCredit;
    }

    public List<CourseDetails> getmChildList() {
        return mChildList;
    }

    public void setmChildList(List<CourseDetails> mChildList) {
        this.mChildList = mChildList;
    }

    @Override
    public List<CourseDetails> getChildList() {
        return mChildList;
    }

    /**
     * Returning false makes every row start collapsed, so an elective's options appear only after
     * its row is expanded.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
