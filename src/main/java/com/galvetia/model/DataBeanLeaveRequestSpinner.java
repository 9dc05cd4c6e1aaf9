package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A person to send the leave request to, shown by first_name. The screen reads emp_id but never
 * fills it. Filled by hand from JSON, through setters or properties, so it is a Java bean.
 */
public class DataBeanLeaveRequestSpinner {

    @SerializedName("emp_id")
    private String emp_id;
    @SerializedName("first_name")
    private String first_name;

    public String getEmp_id() {
        return emp_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    /** The spinner shows and validates this text. */
    @Override
    public String toString() {
        return first_name;
    }
}
