/*
 * Holds one batch from the complete-batch reply and is the element type of
 * GetCompleteBatchResponse's compbatchdata list. Gson copies each JSON key named in
 * @SerializedName into the matching field, and the getters and setters only pass those values
 * through. Compared with the getBatchData BatchdataItem it has a smaller field set, with the batch
 * dates joined in a single batch_start_end_date string. It declares no constructor, so the
 * implicit no-arg one is used.
 */
package com.jalvodex.millioncenters.model.getBatchData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BatchcompdataItem implements Serializable {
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
     * A missing students key leaves 0, while the nested lists below stay null when absent.
     */
    @SerializedName("students")
    private int students;

    /**
     * Resolves to the StudentdataItem and TeacherdataItem of this getBatchData package, since no
     * import names the getAllClasses ones.
     */
    @SerializedName("studentdata")
    private List<StudentdataItem> studentdata;

    @SerializedName("rowid")
    private String rowid;

    @SerializedName("teacherdata")
    private List<TeacherdataItem> teacherdata;

    /**
     * The server's combined date text is stored as sent; nothing here splits it into separate
     * start and end values.
     */
    @SerializedName("batch_start_end_date")
    private String batchstartenddate;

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

    public void setBatchstartenddate(String batchstartenddate) {
        this.batchstartenddate = batchstartenddate;
    }

    public String getBatchstartenddate() {
        return batchstartenddate;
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

    /**
     * Prints under the label BatchdataItem, the same label the getAllClasses batch type uses. It
     * lists every field except batchstartenddate, each in quotes.
     */
    @Override
    public String toString() {
        return
                "BatchdataItem{" +
                        "batch_name = '" + batchName + '\'' +
                        ",teacher = '" + teacher + '\'' +
                        ",batch_token = '" + batchToken + '\'' +
                        ",timings = '" + timings + '\'' +
                        ",days = '" + days + '\'' +
                        ",students = '" + students + '\'' +
                        ",studentdata = '" + studentdata + '\'' +
                        ",rowid = '" + rowid + '\'' +
                        ",teacherdata = '" + teacherdata + '\'' +
                        "}";
    }
}
