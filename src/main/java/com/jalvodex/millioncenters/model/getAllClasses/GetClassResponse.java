/*
 * Top level of the class-list reply: Gson fills classdata with one ClassdataItem per class and
 * status with the numeric code sent beside it.
 */
package com.jalvodex.millioncenters.model.getAllClasses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetClassResponse implements Serializable {

    @SerializedName("classdata")
    private List<ClassdataItem> classdata;

    /**
     * An int, so a missing status key reads as 0 rather than failing the parse.
     */
    @SerializedName("status")
    private int status;

    public void setClassdata(List<ClassdataItem> classdata) {
        this.classdata = classdata;
    }

    public List<ClassdataItem> getClassdata() {
        return classdata;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
                "GetClassResponse{" +
                        "classdata = '" + classdata + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
