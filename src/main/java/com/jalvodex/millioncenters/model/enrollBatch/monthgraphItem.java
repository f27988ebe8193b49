/*
 * Gson target for a month-graph row keyed July, Your, Difference and June, all kept as strings;
 * the class declares no accessors.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class monthgraphItem implements Serializable {

    @SerializedName("July")
    private String July;

    @SerializedName("Your")
    private String Your;

    @SerializedName("Difference")
    private String Difference;

    @SerializedName("June")
    private String June;
}
