/*
 * Holds one block of Monthgraph as plain ints that Gson reads from the keys "June", "July",
 * "Difference" and "status"; Total has the identical shape.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Top implements Serializable{

    @SerializedName("June")
    private int june;

    @SerializedName("July")
    private int july;

    /**
     * Difference is taken from the JSON as sent, and nothing here derives it from june and july:
     * with june 40 and july 55 it still holds whatever the JSON gave, not 15. Any missing key
     * leaves 0.
     */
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
        // Leaves status out of the printed text.
        return
                "Top{" +
                        "june = '" + june + '\'' +
                        ",july = '" + july + '\'' +
                        ",difference = '" + difference + '\'' +
                        "}";
    }
}
