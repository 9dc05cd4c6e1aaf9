package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of every upload and save; the app reads only message. Read both as Kotlin properties and
 * through getX() calls, so it is a Java bean.
 */
public class RegisterComplainResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
