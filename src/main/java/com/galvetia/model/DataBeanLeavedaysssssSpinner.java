package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A number of leave days, shown by leave_days. The screen reads leave_days_id but never fills it.
 * Filled by hand from JSON, through setters or properties, so it is a Java bean.
 */
public class DataBeanLeavedaysssssSpinner {

    @SerializedName("leave_days_id")
    private String leave_days_id;
    @SerializedName("leave_days")
    private String leave_days;

    public String getLeave_days_id() {
        return leave_days_id;
    }

    public String getLeave_days() {
        return leave_days;
    }

    public void setLeave_days(String leave_days) {
        this.leave_days = leave_days;
    }

    /** The spinner shows and validates this text. */
    @Override
    public String toString() {
        return leave_days;
    }
}
