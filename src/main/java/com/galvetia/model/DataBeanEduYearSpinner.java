package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A year of passing of the admission education screens. Filled by hand from JSON, through setters
 * or properties, so it is a Java bean.
 */
public class DataBeanEduYearSpinner {

    @SerializedName("pass_year_spiner")
    private String pass_year_spiner;

    public String getPass_year_spiner() {
        return pass_year_spiner;
    }

    public void setPass_year_spiner(String pass_year_spiner) {
        this.pass_year_spiner = pass_year_spiner;
    }

    /** The spinner shows and validates this text. */
    @Override
    public String toString() {
        return pass_year_spiner;
    }
}
