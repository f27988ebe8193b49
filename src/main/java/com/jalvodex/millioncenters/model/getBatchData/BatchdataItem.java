/*
 * Holds one batch from the batch-list reply and has the fullest field set of the batch types:
 * schedule, fees with currency, payment cycle, start and end dates, class details, platform and
 * link, plus nested student and teacher lists. Gson sets the fields from the JSON keys in each
 * @SerializedName, and the accessors just read and write them. Its toString returns only the batch
 * name, so wherever the object is turned into text it stands for its name alone.
 */
package com.jalvodex.millioncenters.model.getBatchData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BatchdataItem implements Serializable {

    @SerializedName("batch_name")
    private String batchName;

    @SerializedName("teacher")
    private String teacher;

    @SerializedName("batch_token")
    private String batchToken;

    @SerializedName("timings")
    private String timings;

    @SerializedName("days")
    private String days;

    /**
     * A missing students key leaves 0.
     */
    @SerializedName("students")
    private int students;

    @SerializedName("studentdata")
    private List<StudentdataItem> studentdata;

    @SerializedName("rowid")
    private String rowid;

    @SerializedName("teacherdata")
    private List<TeacherdataItem> teacherdata;

    /**
     * Fees, currency and the date strings are kept as text exactly as sent, so any arithmetic or
     * date logic must parse them first and cope with null.
     */
    @SerializedName("fees")
    private String fees;

    @SerializedName("currency")
    private String currency;

    /**
     * From here down the fields keep underscored names, so their accessors are getPayment_cycle,
     * getStart_date and so on, unlike the camel-case accessors above.
     */
    @SerializedName("payment_cycle")
    private String payment_cycle;

    @SerializedName("start_date")
    private String start_date;

    @SerializedName("end_date")
    private String end_date;

    @SerializedName("class_name")
    private String class_name;

    @SerializedName("class_token")
    private String class_token;

    @SerializedName("duration")
    private String duration;

    @SerializedName("class_type")
    private String class_type;

    @SerializedName("other_platform")
    private String other_platform;

    @SerializedName("link")
    private String link;

    /**
     * The only constructor takes just the batch name, so an item built by hand has every other
     * field null or 0. With no no-arg constructor, Gson creates parsed instances without calling
     * any constructor and then fills the fields. This works here because no field has an
     * initializer.
     */
    public BatchdataItem(String batchName) {
        this.batchName = batchName;
    }



    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setBatchToken(String batchToken) {
        this.batchToken = batchToken;
    }

    public String getBatchToken() {
        return batchToken;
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

    public void setStudents(int students) {
        this.students = students;
    }

    public int getStudents() {
        return students;
    }

    public void setStudentdata(List<StudentdataItem> studentdata) {
        this.studentdata = studentdata;
    }

    public List<StudentdataItem> getStudentdata() {
        return studentdata;
    }

    public void setRowid(String rowid) {
        this.rowid = rowid;
    }

    public String getRowid() {
        return rowid;
    }

    public void setTeacherdata(List<TeacherdataItem> teacherdata) {
        this.teacherdata = teacherdata;
    }

    public List<TeacherdataItem> getTeacherdata() {
        return teacherdata;
    }


    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getPayment_cycle() {
        return payment_cycle;
    }

    public void setPayment_cycle(String payment_cycle) {
        this.payment_cycle = payment_cycle;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getOther_platform() {
        return other_platform;
    }

    public void setOther_platform(String other_platform) {
        this.other_platform = other_platform;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns batchName alone, or null when the item was parsed without a batch_name key. Every
     * other field is ignored, so the full record has to be read through the getters.
     */
    @Override
    public String toString() {
        return batchName;
    }


}
