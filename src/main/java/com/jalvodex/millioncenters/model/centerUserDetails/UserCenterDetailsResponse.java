/*
 * Holds the full decoded reply for a center's details: image data, lists of detail records,
 * facilities, center and tutor videos, a basicinfo object, a status string and a set of int module
 * flags. Gson fills each field from its key by reflection, so a missing key leaves a list or
 * string null and an int 0, which readers cannot tell apart from an explicit 0. The getters return
 * the stored references directly, so a list obtained through one is the same list held here. Java
 * serialization of an instance also writes every nested list element and basicinfo.
 */
package com.jalvodex.millioncenters.model.centerUserDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserCenterDetailsResponse implements Serializable {

	@SerializedName("allimages")
	private String allimages;

	/**
	 * attendance_module, class_module, payment_module, staff_module, student_module and
	 * liveclass_module are plain ints whose accessors keep the underscore names, such as
	 * getAttendance_module.
	 */
	@SerializedName("attendance_module")
	private int attendance_module;

	/**
	 * imagescount comes from its own key; nothing here derives it from or compares it with the
	 * size of the centerimages list.
	 */
	@SerializedName("imagescount")
	private int imagescount;

	@SerializedName("centerimages")
	private List<CenterimagesItem> centerimages;

	/**
	 * detailinfo is a list, so a reader taking its first element must handle null when the key is
	 * absent and an empty list when it is [].
	 */
	@SerializedName("detailinfo")
	private List<DetailinfoItem> detailinfo;

	@SerializedName("facilities")
	private List<FacilitiesItem> facilities;

	@SerializedName("defaultimage")
	private String defaultimage;

	@SerializedName("basicinfo")
	private Basicinfo basicinfo;

	@SerializedName("centervideo")
	private List<CentervideoItem> centervideo;

	@SerializedName("status")
	private String status;

	@SerializedName("class_module")
	private int class_module;

	@SerializedName("payment_module")
	private int payment_module;

	@SerializedName("staff_module")
	private int staff_module;

	@SerializedName("student_module")
	private int student_module;

	@SerializedName("tutorvideo")
	private List<TutorvideoItem> tutorvideo;

	@SerializedName("liveclass_module")
	private int liveclass_module;

	public int getAttendance_module() {
		return attendance_module;
	}

	public void setAttendance_module(int attendance_module) {
		this.attendance_module = attendance_module;
	}

	public List<TutorvideoItem> getTutorvideo() {
		return tutorvideo;
	}

	public void setTutorvideo(List<TutorvideoItem> tutorvideo) {
		this.tutorvideo = tutorvideo;
	}

	public int getLiveclass_module() {
		return liveclass_module;
	}

	public void setLiveclass_module(int liveclass_module) {
		this.liveclass_module = liveclass_module;
	}

	public void setAllimages(String allimages){
		this.allimages = allimages;
	}

	public String getAllimages(){
		return allimages;
	}

	public void setImagescount(int imagescount){
		this.imagescount = imagescount;
	}

	public int getImagescount(){
		return imagescount;
	}

	public void setCenterimages(List<CenterimagesItem> centerimages){
		this.centerimages = centerimages;
	}

	public int getPayment_module() {
		return payment_module;
	}

	public void setPayment_module(int payment_module) {
		this.payment_module = payment_module;
	}

	public int getClass_module() {
		return class_module;
	}

	public void setClass_module(int class_module) {
		this.class_module = class_module;
	}

	public int getStaff_module() {
		return staff_module;
	}

	public void setStaff_module(int staff_module) {
		this.staff_module = staff_module;
	}

	public int getStudent_module() {
		return student_module;
	}

	public void setStudent_module(int student_module) {
		this.student_module = student_module;
	}

	public List<CenterimagesItem> getCenterimages(){
		return centerimages;
	}

	public void setDetailinfo(List<DetailinfoItem> detailinfo){
		this.detailinfo = detailinfo;
	}

	public List<DetailinfoItem> getDetailinfo(){
		return detailinfo;
	}

	public void setFacilities(List<FacilitiesItem> facilities){
		this.facilities = facilities;
	}

	public List<FacilitiesItem> getFacilities(){
		return facilities;
	}

	public void setDefaultimage(String defaultimage){
		this.defaultimage = defaultimage;
	}

	public String getDefaultimage(){
		return defaultimage;
	}

	public void setBasicinfo(Basicinfo basicinfo){
		this.basicinfo = basicinfo;
	}

	public Basicinfo getBasicinfo(){
		return basicinfo;
	}

	public void setCentervideo(List<CentervideoItem> centervideo){
		this.centervideo = centervideo;
	}

	public List<CentervideoItem> getCentervideo(){
		return centervideo;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Covers the image, detail, facility, basicinfo, video and status fields; the six module flags
	 * and tutorvideo are not printed, and imagescount is shown in quotes like the strings.
	 */
	@Override
 	public String toString(){
		return 
			"UserCenterDetailsResponse{" + 
			"allimages = '" + allimages + '\'' + 
			",imagescount = '" + imagescount + '\'' + 
			",centerimages = '" + centerimages + '\'' + 
			",detailinfo = '" + detailinfo + '\'' + 
			",facilities = '" + facilities + '\'' + 
			",defaultimage = '" + defaultimage + '\'' + 
			",basicinfo = '" + basicinfo + '\'' + 
			",centervideo = '" + centervideo + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
