/*
 * Holds a faculty member in one of two shapes, chosen by the constructor. The six-argument
 * constructor fills what a list row needs: name, designation, phone, email, image url and the link
 * to the full profile. The eleven-argument constructor fills a profile: joining, qualification,
 * address, office and residence phones, experience and research. Fields the chosen constructor
 * does not set stay null, so a caller must know which shape it holds before trusting a getter.
 */
package com.raldeto.bit;

import java.util.ArrayList;

/**
 * A faculty member as scraped: a row of the faculty list, or a whole profile.
 */
public class FacultyDetails {
    /**
     * phone and detailedUrl are set only by the row constructor; name, designation, email and
     * imgUrl are set by both.
     */
    String name, designation, phone, email, imgUrl, detailedUrl;
    /**
     * Set only by the profile constructor, so these stay null on a list-row object.
     */
    String joining, qualification, address, officePhone, resPhone;
    /**
     * exp and research hold the caller's own array and list, not copies. Later changes by the
     * caller show through getExp and getResearch, and changes made through those getters reach the
     * caller.
     */
    String[] exp;
    ArrayList<String> research;

    public FacultyDetails(String name, String designation, String phone, String email, String imgUrl, String detailedUrl) {
        this.name = name;
        this.designation = designation;
        this.phone = phone;
        this.email = email;
        this.imgUrl = imgUrl;
        this.detailedUrl = detailedUrl;
    }

    public FacultyDetails(String name, String designation, String email, String imgUrl, String joining, String qualification,
                          String address, String officePhone, String resPhone, String[] exp, ArrayList<String> research) {
        this.name = name;
        this.designation = designation;
        this.email = email;
        this.imgUrl = imgUrl;
        this.joining = joining;
        this.qualification = qualification;
        this.address = address;
        this.officePhone = officePhone;
        this.resPhone = resPhone;
        this.exp = exp;
        this.research = research;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmail() {
        return email;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDetailedUrl() {
        return detailedUrl;
    }

    public String getJoining() {
        return joining;
    }

    public String getQualification() {
        return qualification;
    }

    public String getAddress() {
        return address;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public String[] getExp() {
        return exp;
    }

    public ArrayList<String> getResearch() {
        return research;
    }
}
