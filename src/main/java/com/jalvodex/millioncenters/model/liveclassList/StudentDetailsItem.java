package com.jalvodex.millioncenters.model.liveclassList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A student invited to a live class. */
public class StudentDetailsItem implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
