/*
 * Holds one class entry of the class-list reply as Gson maps it from JSON: its token, name, type,
 * icon, three counts and the nested list of batches that belong to it. It is the element type of
 * GetClassResponse's classdata list and in turn owns a list of getAllClasses BatchdataItem, so a
 * parsed reply forms a three-level tree of plain field holders with getters and setters.
 */
package com.jalvodex.millioncenters.model.getAllClasses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClassdataItem implements Serializable {

    /**
     * The key and the field are both spelled baches. The three counts are ints, so each reads 0
     * when the server omits it.
     */
    @SerializedName("baches")
    private int baches;

    @SerializedName("class_token")
    private String classToken;

    @SerializedName("class_type")
    private String classType;

    @SerializedName("teachers")
    private int teachers;

    @SerializedName("students")
    private int students;

    /**
     * Null when the key is absent. The counts above arrive separately, and nothing here checks
     * that students or baches match what this list holds.
     */
    @SerializedName("batchdata")
    private List<BatchdataItem> batchdata;

    @SerializedName("class_name")
    private String className;

    /**
     * Kept under its JSON name with underscored accessors, and left out of toString below.
     */
    @SerializedName("class_icon")
    private String class_icon;

    public String getClass_icon() {
        return class_icon;
    }

    public void setClass_icon(String class_icon) {
        this.class_icon = class_icon;
    }

    public void setBaches(int baches) {
        this.baches = baches;
    }

    public int getBaches() {
        return baches;
    }

    public void setClassToken(String classToken) {
        this.classToken = classToken;
    }

    public String getClassToken() {
        return classToken;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getClassType() {
        return classType;
    }

    public void setTeachers(int teachers) {
        this.teachers = teachers;
    }

    public int getTeachers() {
        return teachers;
    }

    public void setStudents(int students) {
        this.students = students;
    }

    public int getStudents() {
        return students;
    }

    public void setBatchdata(List<BatchdataItem> batchdata) {
        this.batchdata = batchdata;
    }

    public List<BatchdataItem> getBatchdata() {
        return batchdata;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public String toString() {
        return
                "ClassdataItem{" +
                        "baches = '" + baches + '\'' +
                        ",class_token = '" + classToken + '\'' +
                        ",class_type = '" + classType + '\'' +
                        ",teachers = '" + teachers + '\'' +
                        ",students = '" + students + '\'' +
                        ",batchdata = '" + batchdata + '\'' +
                        ",class_name = '" + className + '\'' +
                        "}";
    }
}
