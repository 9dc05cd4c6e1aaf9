package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A class: classid is sent, classname is shown. Filled by hand from JSON, through setters or
 * properties, so it is a Java bean.
 */
public class DataBeanAttendanceClassSpinner {

    @SerializedName("classid")
    private String classid;
    @SerializedName("classname")
    private String classname;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /** The spinner shows and validates this text. */
    @Override
    public String toString() {
        return classname;
    }
}
