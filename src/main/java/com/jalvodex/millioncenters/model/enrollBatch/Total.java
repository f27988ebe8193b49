/*
 * Mirrors Top field for field as the "Total" block of Monthgraph: four ints from the JSON keys
 * "June", "July", "Difference" and "status", each 0 when its key is missing.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Total implements Serializable{

    /**
     * The month keys are fixed in the annotations, so JSON values for other months have no field
     * to land in, and Gson drops them.
     */
    @SerializedName("June")
    private int june;

    @SerializedName("July")
    private int july;

    @SerializedName("Difference")
    private int difference;

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setJune(int june) {
        this.june = june;
    }

    public int getJune() {
        return june;
    }

    public void setJuly(int july) {
        this.july = july;
    }

    public int getJuly() {
        return july;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public int getDifference() {
        return difference;
    }

    @Override
    public String toString() {
        // Prints june, july and difference but not status.
        return
                "Total{" +
                        "june = '" + june + '\'' +
                        ",july = '" + july + '\'' +
                        ",difference = '" + difference + '\'' +
                        "}";
    }
}
