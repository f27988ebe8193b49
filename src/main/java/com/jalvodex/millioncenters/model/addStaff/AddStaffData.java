/*
 * Mutable holder that the staff form steps fill one setter at a time and read back through the
 * matching getters before the staff member is sent. Every field starts null and stays null until
 * its setter runs, so a reader must expect null for any step the user skipped. The holder makes no
 * checks of its own, and each setter stores whatever it is given, empty strings included.
 */
package com.jalvodex.millioncenters.model.addStaff;

import com.jalvodex.millioncenters.model.AddSubject;

import java.io.File;
import java.util.List;

/**
 * What the add/update staff steps collect (contact, address, teaching details, picture) before the
 * staff member is sent.
 */
public class AddStaffData {

    private String name;

    private String mobileNumber;

    private String emailId;

    private String gender;

    private String addressLine1;

    private String addressLine2;

    private String country;

    private String state;

    private String city;

    private String locality;

    private String zipcode;

    /**
     * staff_type and staff_department are separate values, and their getters and setters keep the
     * underscored spelling, as in getStaff_type.
     */
    private String staff_type;

    private String staff_department;

    private String experience;

    /**
     * className and subjectName are stored on their own and are not derived from the subject list
     * or the batch fields.
     */
    private String className;

    private String subjectName;

    /**
     * This is a different field from subjectName, so setting one leaves the other as it was.
     */
    private String subject;

    /**
     * staff_classes and staff_batches hold one String each; if several classes or batches are
     * picked, the caller must join them into that String, because the holder keeps no list for
     * them.
     */
    private String staff_classes;

    private String staff_batches;

    /**
     * batch_name is kept apart from staff_batches, and neither one is filled from the other.
     */
    private String batch_name;

    /**
     * No list is created here, so getAddSubjectList returns null until setAddSubjectList runs.
     */
    private List<AddSubject> addSubjectList;

    /**
     * Holds the picture file; it is null until setFile is called, and the holder does not check
     * that the file exists.
     */
    private File file;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getStaff_type() {
        return staff_type;
    }

    public void setStaff_type(String staff_type) {
        this.staff_type = staff_type;
    }

    public String getStaff_department() {
        return staff_department;
    }

    public void setStaff_department(String staff_department) {
        this.staff_department = staff_department;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStaff_classes() {
        return staff_classes;
    }

    public void setStaff_classes(String staff_classes) {
        this.staff_classes = staff_classes;
    }

    public String getStaff_batches() {
        return staff_batches;
    }

    public void setStaff_batches(String staff_batches) {
        this.staff_batches = staff_batches;
    }

    public String getBatch_name() {
        return batch_name;
    }

    public void setBatch_name(String batch_name) {
        this.batch_name = batch_name;
    }

    public List<AddSubject> getAddSubjectList() {
        return addSubjectList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getAddSubjectList.
     */
    public void setAddSubjectList(List<AddSubject> addSubjectList) {
        this.addSubjectList = addSubjectList;
    }

    public File getFile() {
        return file;
    }

    /**
     * Stores the File reference as given; passing null clears the picture.
     */
    public void setFile(File file) {
        this.file = file;
    }
}
