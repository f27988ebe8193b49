/*
 * Represents one center a student is enrolled in, filled only by Gson from thirteen JSON keys.
 * There are no setters, so an instance keeps what deserialization gave it. Every field is a
 * String, and missing keys leave null.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnrolledCentersItem implements Serializable{

    @SerializedName("id")
    private String id;

    @SerializedName("center_token")
    private String centerToken;

    @SerializedName("list_type")
    private String listType;

    @SerializedName("city")
    private String city;

    @SerializedName("cat")
    private String cat;

    /**
     * student_status and status are distinct keys, each read independently.
     */
    @SerializedName("student_status")
    private String studentStatus;

    @SerializedName("student_id")
    private String studentId;

    @SerializedName("location")
    private String location;

    /**
     * rowid and id are separate JSON keys and separate fields; nothing here relates one to the
     * other.
     */
    @SerializedName("rowid")
    private String rowid;

    @SerializedName("title")
    private String title;

    @SerializedName("defaultimage")
    private String defaultimage;

    @SerializedName("status")
    private String status;

    @SerializedName("class_batch")
    private String classBatch;

    /**
     * getid and getId both return the same id field, so either spelling works, and removing one
     * leaves the other intact.
     */
    public String getid(){
        return id;
    }

    public String getCenterToken(){
        return centerToken;
    }

    public String getListType(){
        return listType;
    }

    public String getCity(){
        return city;
    }

    public String getCat(){
        return cat;
    }

    public String getStudentStatus(){
        return studentStatus;
    }

    public String getStudentId(){
        return studentId;
    }

    public String getLocation(){
        return location;
    }

    public String getId(){
        return id;
    }

    public String getTitle(){
        return title;
    }

    public String getDefaultimage(){
        return defaultimage;
    }

    public String getStatus(){
        return status;
    }

    public String getRowid(){
        return rowid;
    }

    public String getClassBatch(){
        return classBatch;
    }
}
