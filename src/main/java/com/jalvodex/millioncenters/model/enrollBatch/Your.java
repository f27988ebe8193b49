/*
 * Holds one month-comparison record read by Gson, with June, July and Difference counts plus a
 * status code, all as ints; each field has a plain getter and setter.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Your implements Serializable {

    @SerializedName("June")
    private int june;

    @SerializedName("status")
    private int status;


    @SerializedName("July")
    private int july;

    /**
     * Stored as sent and not computed from june and july here, so setting either month leaves it
     * unchanged.
     */
    @SerializedName("Difference")
    private int difference;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setJune(int june) {
        this.june = june;
    }

    public int getJune(){
        return june;
    }

    public void setJuly(int july) {
        this.july = july;
    }

    public int getJuly(){
        return july;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public int getDifference(){
        return difference;
    }

    @Override
    public String toString(){
        return 
                "Your{" + 
                        "june = '" + june + '\'' + 
                        ",july = '" + july + '\'' +
                        ",difference = '" + difference + '\'' + 
                        "}";
    }
}
