/*
 * Holds one batch as it appears inside a class entry of the class-list reply. Gson reads it from
 * JSON into these fields, and plain getter and setter pairs expose them again. Gson fills each
 * field directly from the key given in its @SerializedName, so a Java field may be renamed freely,
 * but the annotation value must keep matching the server key. Each batch carries its schedule,
 * fees and platform details as strings, plus nested student and teacher lists, and it sits in the
 * batchdata list of a ClassdataItem. No constructor is declared, so Gson and callers both get the
 * implicit no-arg one.
 */
package com.jalvodex.millioncenters.model.getAllClasses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BatchdataItem implements Serializable {

    /**
     * Dates, fees and similar values stay as raw strings and are not parsed or checked here, so
     * callers that need numbers or dates must convert them and handle bad text themselves.
     */
    @SerializedName("end_date")
    private String endDate;

    @SerializedName("fees")
    private String fees;

    @SerializedName("other_platform")
    private String otherPlatform;

    @SerializedName("batch_token")
    private String batchToken;

    @SerializedName("link")
    private String link;

    /**
     * Unlike most fields this is an int, so a missing or null students key leaves it at 0 rather
     * than null, and a non-numeric value makes Gson fail the whole parse.
     */
    @SerializedName("students")
    private int students;

    @SerializedName("rowid")
    private String rowid;

    @SerializedName("payment_cycle")
    private String paymentCycle;

    @SerializedName("batch_name")
    private String batchName;

    @SerializedName("class_type")
    private String classType;

    @SerializedName("teacher")
    private String teacher;

    @SerializedName("timings")
    private String timings;

    @SerializedName("days")
    private String days;

    /**
     * Stays null when the key is absent, so callers must check before iterating. Because the
     * object is Serializable, Java serialization of it also walks every element of this list and
     * of teacherdata.
     */
    @SerializedName("studentdata")
    private List<StudentdataItem> studentdata;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("teacherdata")
    private List<TeacherdataItem> teacherdata;

    /**
     * Keeps the underscored Java name, so its accessors are getClass_name and getClass_token
     * rather than the camel-case style used for the fields above.
     */
    @SerializedName("class_name")
    private String class_name;

    @SerializedName("class_token")
    private String class_token;

    @SerializedName("duration")
    private String duration;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getFees() {
        return fees;
    }

    public void setOtherPlatform(String otherPlatform) {
        this.otherPlatform = otherPlatform;
    }

    public String getOtherPlatform() {
        return otherPlatform;
    }

    public void setBatchToken(String batchToken) {
        this.batchToken = batchToken;
    }

    public String getBatchToken() {
        return batchToken;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setStudents(int students) {
        this.students = students;
    }

    public int getStudents() {
        return students;
    }

    public void setRowid(String rowid) {
        this.rowid = rowid;
    }

    public String getRowid() {
        return rowid;
    }

    public void setPaymentCycle(String paymentCycle) {
        this.paymentCycle = paymentCycle;
    }

    public String getPaymentCycle() {
        return paymentCycle;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getClassType() {
        return classType;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTimings(String timings) {
        this.timings = timings;
    }

    public String getTimings() {
        return timings;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDays() {
        return days;
    }

    public void setStudentdata(List<StudentdataItem> studentdata) {
        this.studentdata = studentdata;
    }

    public List<StudentdataItem> getStudentdata() {
        return studentdata;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setTeacherdata(List<TeacherdataItem> teacherdata) {
        this.teacherdata = teacherdata;
    }

    public List<TeacherdataItem> getTeacherdata() {
        return teacherdata;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_token() {
        return class_token;
    }

    public void setClass_token(String class_token) {
        this.class_token = class_token;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Builds a readable dump of every field from end_date through teacherdata, with each value in
     * single quotes, the int students included; nested lists print through their own toString.
     * class_name, class_token and duration do not appear.
     */
    @Override
    public String toString() {
        return
                "BatchdataItem{" +
                        "end_date = '" + endDate + '\'' +
                        ",fees = '" + fees + '\'' +
                        ",other_platform = '" + otherPlatform + '\'' +
                        ",batch_token = '" + batchToken + '\'' +
                        ",link = '" + link + '\'' +
                        ",students = '" + students + '\'' +
                        ",rowid = '" + rowid + '\'' +
                        ",payment_cycle = '" + paymentCycle + '\'' +
                        ",batch_name = '" + batchName + '\'' +
                        ",class_type = '" + classType + '\'' +
                        ",teacher = '" + teacher + '\'' +
                        ",timings = '" + timings + '\'' +
                        ",days = '" + days + '\'' +
                        ",studentdata = '" + studentdata + '\'' +
                        ",start_date = '" + startDate + '\'' +
                        ",teacherdata = '" + teacherdata + '\'' +
                        "}";
    }
}
