package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A month of passing of the admission education screens. Filled by hand from JSON, through setters
 * or properties, so it is a Java bean.
 */
public class DataBeanEduMonthSpinner {

    @SerializedName("pass_month_spiner")
    private String pass_month_spiner;

    public String getPass_month_spiner() {
        return pass_month_spiner;
    }

    public void setPass_month_spiner(String pass_month_spiner) {
        this.pass_month_spiner = pass_month_spiner;
    }

    /** The spinner shows and validates this text. */
    @Override
    public String toString() {
        return pass_month_spiner;
    }
}
