package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A leave balance, sent and shown as it is. Filled by hand from JSON, through setters or
 * properties, so it is a Java bean.
 */
public class DataBeanLeavebalanceSpinner {

    @SerializedName("leave_balance")
    private String leave_balance;

    public String getLeave_balance() {
        return leave_balance;
    }

    public void setLeave_balance(String leave_balance) {
        this.leave_balance = leave_balance;
    }

    /** The spinner shows and validates this text. */
    @Override
    public String toString() {
        return leave_balance;
    }
}
