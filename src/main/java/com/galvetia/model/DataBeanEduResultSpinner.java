package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A result class of the admission education screens. Filled by hand from JSON, through setters or
 * properties, so it is a Java bean.
 */
public class DataBeanEduResultSpinner {

    @SerializedName("result_spiner")
    private String result_spiner;

    public String getResult_spiner() {
        return result_spiner;
    }

    public void setResult_spiner(String result_spiner) {
        this.result_spiner = result_spiner;
    }

    /** The spinner shows and validates this text. */
    @Override
    public String toString() {
        return result_spiner;
    }
}
