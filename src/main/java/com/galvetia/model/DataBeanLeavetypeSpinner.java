package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A leave type: leave_component_id is sent, leave_component is shown. Filled by hand from JSON,
 * through setters or properties, so it is a Java bean.
 */
public class DataBeanLeavetypeSpinner {

    @SerializedName("leave_component_id")
    private String leave_component_id;
    @SerializedName("leave_component")
    private String leave_component;

    public String getLeave_component_id() {
        return leave_component_id;
    }

    public void setLeave_component_id(String leave_component_id) {
        this.leave_component_id = leave_component_id;
    }

    public String getLeave_component() {
        return leave_component;
    }

    public void setLeave_component(String leave_component) {
        this.leave_component = leave_component;
    }

    /** The spinner shows and validates this text. */
    @Override
    public String toString() {
        return leave_component;
    }
}
