/*
 * Carries one of today's batches for a student as Gson reads it: descriptive strings about the
 * batch, class, coaching and teacher; counts such as present, absent, total and graph1 to graph3
 * as ints; a Monthgraph; and lists of attendance and student records. EnrollBatchResponse holds a
 * list of these under "todays_batches". Besides the getters and setters, the class offers
 * compareTo and two shared static comparators that sort by id text or by batch name. It is
 * Serializable, and serializing it also serializes the nested Monthgraph and every list element,
 * so each of those types must be Serializable too.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
 * removing a field changes it, and a stream written with the earlier shape then fails to read back
 * with InvalidClassException.
 */
public class TodaysBatchesItem implements Serializable{

    @SerializedName("center_token")
    private String centerToken;

    @SerializedName("month_name")
    private String monthName;

    @SerializedName("teacher_name")
    private String teacherName;

    @SerializedName("batch_days")
    private String batchDays;

    @SerializedName("fees")
    private String fees;

    @SerializedName("batch_token")
    private String batchToken;

    /**
     * batch_status and class_type are free strings, and no set of allowed values is checked here.
     */
    @SerializedName("batch_status")
    private String batchStatus;

    /**
     * The JSON key is spelled "attendance_histroy"; the annotation must keep that exact spelling,
     * or Gson leaves this list null.
     */
    @SerializedName("attendance_histroy")
    private List<AttendanceHistroyItem> attendanceHistroy;

    /**
     * stid and id are separate keys read independently; only id feeds compareTo and
     * Comparators.ID.
     */
    @SerializedName("stid")
    private String stid;

    @SerializedName("trainer_image")
    private String trainerImage;

    /**
     * Nested object, null when the JSON has no "monthgraph" key, so a call like
     * getMonthgraph().getTop() needs a null check first.
     */
    @SerializedName("monthgraph")
    private Monthgraph monthgraph;

    @SerializedName("coaching_img")
    private String coachingImg;

    @SerializedName("batch_timing")
    private String batchTiming;

    /**
     * The int fields graph3, total, graph2, graph1, absent and present become 0 when their key is
     * absent, so a zero cannot be told apart from a missing value. Nothing in the class ties
     * present plus absent to total.
     */
    @SerializedName("graph3")
    private int graph3;

    @SerializedName("total")
    private int total;

    @SerializedName("class_token")
    private String classToken;

    @SerializedName("class_type")
    private String classType;

    @SerializedName("graph2")
    private int graph2;

    @SerializedName("graph1")
    private int graph1;

    @SerializedName("absent")
    private int absent;

    @SerializedName("id")
    private String id;

    @SerializedName("class_name")
    private String className;

    /**
     * fees and reamining_amount stay strings, so arithmetic needs parsing first; for example
     * Integer.parseInt("1500") is 1500, while a value like "1500.00" would throw
     * NumberFormatException there.
     */
    @SerializedName("reamining_amount")
    private String reaminingAmount;

    /**
     * Dates such as joining_date, attend_date, start_date and end_date are not parsed, so
     * comparing them with compareTo works by character order only.
     */
    @SerializedName("joining_date")
    private String joiningDate;

    @SerializedName("coaching_name")
    private String coachingName;

    @SerializedName("attend_date")
    private String attendDate;

    @SerializedName("batch_name")
    private String batchName;

    /**
     * Gson builds each student_data element into a StudentDataItem; a missing key leaves the list
     * null, not empty, so check before iterating.
     */
    @SerializedName("student_data")
    private List<StudentDataItem> studentData;

    @SerializedName("present")
    private int present;

    /**
     * These four fields use the JSON key as the Java name too, giving accessors like
     * getOther_platform and getStart_date, and they do not appear in toString.
     */
    @SerializedName("other_platform")
    private String other_platform;

    @SerializedName("link")
    private String link;

    @SerializedName("start_date")
    private String start_date;

    @SerializedName("end_date")
    private String end_date;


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

    public void setCenterToken(String centerToken) {
        this.centerToken = centerToken;
    }

    public String getCenterToken() {
        return centerToken;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setBatchDays(String batchDays) {
        this.batchDays = batchDays;
    }

    public String getBatchDays() {
        return batchDays;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getFees() {
        return fees;
    }

    public void setBatchToken(String batchToken) {
        this.batchToken = batchToken;
    }

    public String getBatchToken() {
        return batchToken;
    }

    public void setBatchStatus(String batchStatus) {
        this.batchStatus = batchStatus;
    }

    public String getBatchStatus() {
        return batchStatus;
    }

    public void setAttendanceHistroy(List<AttendanceHistroyItem> attendanceHistroy) {
        this.attendanceHistroy = attendanceHistroy;
    }

    public List<AttendanceHistroyItem> getAttendanceHistroy() {
        return attendanceHistroy;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public String getStid() {
        return stid;
    }

    public void setTrainerImage(String trainerImage) {
        this.trainerImage = trainerImage;
    }

    public String getTrainerImage() {
        return trainerImage;
    }

    public void setMonthgraph(Monthgraph monthgraph) {
        this.monthgraph = monthgraph;
    }

    public Monthgraph getMonthgraph() {
        return monthgraph;
    }

    public void setCoachingImg(String coachingImg) {
        this.coachingImg = coachingImg;
    }

    public String getCoachingImg() {
        return coachingImg;
    }

    public void setBatchTiming(String batchTiming) {
        this.batchTiming = batchTiming;
    }

    public String getBatchTiming() {
        return batchTiming;
    }

    public void setGraph3(int graph3) {
        this.graph3 = graph3;
    }

    public int getGraph3() {
        return graph3;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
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

    public void setGraph2(int graph2) {
        this.graph2 = graph2;
    }

    public int getGraph2() {
        return graph2;
    }

    public void setGraph1(int graph1) {
        this.graph1 = graph1;
    }

    public int getGraph1() {
        return graph1;
    }

    public void setAbsent(int absent) {
        this.absent = absent;
    }

    public int getAbsent() {
        return absent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setReaminingAmount(String reaminingAmount) {
        this.reaminingAmount = reaminingAmount;
    }

    public String getReaminingAmount() {
        return reaminingAmount;
    }

    public void setJoiningDate(String joiningDate) {
        this.joiningDate = joiningDate;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public void setCoachingName(String coachingName) {
        this.coachingName = coachingName;
    }

    public String getCoachingName() {
        return coachingName;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setStudentData(List<StudentDataItem> studentData) {
        this.studentData = studentData;
    }

    public List<StudentDataItem> getStudentData() {
        return studentData;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public int getPresent() {
        return present;
    }

    /**
     * Orders by id as text using String.compareTo, so "10" sorts before "9" because '1' (49) is
     * less than '9' (57). A null id on either side throws NullPointerException. The class does not
     * implement Comparable, so sorting uses Comparators.ID or calls this method explicitly.
     */
    public int compareTo(TodaysBatchesItem other) {
        return getId().compareTo(other.getId());
    }

    /**
     * Holds two shared comparators for sorting lists of TodaysBatchesItem, for example
     * Collections.sort(list, Comparators.NAME). Both fields are static, so every caller shares the
     * same instances.
     */
    public static class Comparators {

        /**
         * Compares batch names with case-sensitive String.compareTo, so "Banana" sorts before
         * "apple" because 'B' is 66 and 'a' is 97. A null batch name throws NullPointerException.
         */
        public static Comparator<TodaysBatchesItem> NAME = new Comparator<TodaysBatchesItem>() {

            @Override
            public int compare(TodaysBatchesItem o1, TodaysBatchesItem o2) {
                return o1.getBatchName().compareTo(o2.getBatchName());
            }
        };
        /**
         * Orders by id text, the same as compareTo, with the same string ordering and null behavior.
         */
        public static Comparator<TodaysBatchesItem> ID = new Comparator<TodaysBatchesItem>() {
            // Lexicographic on the id strings: ids "2" and "11" give a positive result because '2'
            // (50) exceeds '1' (49), so "11" comes first.
            public int compare(TodaysBatchesItem o1, TodaysBatchesItem o2) {
                return o1.getId().compareTo(o2.getId());


            }

        };
    }

    @Override
    public String toString() {
        // Lists fields in declaration order from center_token through present. The ints appear
        // quoted, like '0', and the nested lists and monthgraph print through their own toString.
        return
                "TodaysBatchesItem{" +
                        "center_token = '" + centerToken + '\'' +
                        ",month_name = '" + monthName + '\'' +
                        ",teacher_name = '" + teacherName + '\'' +
                        ",batch_days = '" + batchDays + '\'' +
                        ",fees = '" + fees + '\'' +
                        ",batch_token = '" + batchToken + '\'' +
                        ",batch_status = '" + batchStatus + '\'' +
                        ",attendance_histroy = '" + attendanceHistroy + '\'' +
                        ",stid = '" + stid + '\'' +
                        ",trainer_image = '" + trainerImage + '\'' +
                        ",monthgraph = '" + monthgraph + '\'' +
                        ",coaching_img = '" + coachingImg + '\'' +
                        ",batch_timing = '" + batchTiming + '\'' +
                        ",graph3 = '" + graph3 + '\'' +
                        ",total = '" + total + '\'' +
                        ",class_token = '" + classToken + '\'' +
                        ",class_type = '" + classType + '\'' +
                        ",graph2 = '" + graph2 + '\'' +
                        ",graph1 = '" + graph1 + '\'' +
                        ",absent = '" + absent + '\'' +
                        ",id = '" + id + '\'' +
                        ",class_name = '" + className + '\'' +
                        ",reamining_amount = '" + reaminingAmount + '\'' +
                        ",joining_date = '" + joiningDate + '\'' +
                        ",coaching_name = '" + coachingName + '\'' +
                        ",attend_date = '" + attendDate + '\'' +
                        ",batch_name = '" + batchName + '\'' +
                        ",student_data = '" + studentData + '\'' +
                        ",present = '" + present + '\'' +
                        "}";
    }
}
