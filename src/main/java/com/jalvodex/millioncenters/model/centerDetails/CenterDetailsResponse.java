/*
 * Models the whole reply for one center: status flags, default media, image count, a link and a
 * score, plus nested lists of reviews, detail rows, facilities and events and a single basic-info
 * object. Gson builds it by reflection, matching each JSON key named in an annotation to its
 * field, so the setters are not needed for parsing and a key missing from the reply leaves its
 * field null. Implementing Serializable lets the object be written out whole, which works only
 * while every nested type reached from it is serializable too.
 */
package com.jalvodex.millioncenters.model.centerDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CenterDetailsResponse implements Serializable{

	/**
	 * Every scalar here is a String, so counts, flags and scores arrive as text; Gson turns a JSON
	 * number or boolean into its text form but throws on an object or array.
	 */
	@SerializedName("imagescount")
	private String imagescount;

	@SerializedName("defaultvideo")
	private String defaultvideo;

	@SerializedName("likestatus")
	private String likestatus;

	@SerializedName("centerreview")
	private List<CenterreviewItem> centerreview;

	/**
	 * Typed with Object elements, so Gson puts in whatever JSON shape it meets: strings as String,
	 * numbers as Double, objects as maps, arrays as lists.
	 */
	@SerializedName("centervideo")
	private List<Object> centervideo;

	@SerializedName("centerimages")
	private List<String> centerimages;

	@SerializedName("detailinfo")
	private List<DetailinfoItem> detailinfo;

	@SerializedName("facilities")
	private List<FacilitiesItem> facilities;

	@SerializedName("defaultimage")
	private String defaultimage;

	@SerializedName("bookmarkstatus")
	private String bookmarkstatus;

	/**
	 * A single object rather than a list, so the reply must carry an object under this key; an
	 * array there makes Gson throw.
	 */
	@SerializedName("basicinfo")
	private Basicinfo basicinfo;

	@SerializedName("events")
	private List<EventsItem> events;

	@SerializedName("status")
	private String status;

	/**
	 * The annotation value must keep the exact JSON key; the Java name can change, but editing
	 * this string stops the field from being filled.
	 */
	@SerializedName("center_link")
	private String center_link;

	@SerializedName("coaching_score")
	private String coaching_score;

	@SerializedName("eventnotificationstatus")
	private String eventnotificationstatus;

	public String getCoaching_score() {
		return coaching_score;
	}

	public void setCoaching_score(String coaching_score) {
		this.coaching_score = coaching_score;
	}

	public String getEventnotificationstatus() {
		return eventnotificationstatus;
	}

	public void setEventnotificationstatus(String eventnotificationstatus) {
		this.eventnotificationstatus = eventnotificationstatus;
	}

	public String getCenter_link() {
		return center_link;
	}

	public void setCenter_link(String center_link) {
		this.center_link = center_link;
	}

	public String getLikestatus() {
		return likestatus;
	}

	public void setLikestatus(String likestatus) {
		this.likestatus = likestatus;
	}

	public String getBookmarkstatus() {
		return bookmarkstatus;
	}

	public void setBookmarkstatus(String bookmarkstatus) {
		this.bookmarkstatus = bookmarkstatus;
	}

	public String getImagescount() {
		return imagescount;
	}

	public void setImagescount(String imagescount){
		this.imagescount = imagescount;
	}

	public void setDefaultvideo(String defaultvideo){
		this.defaultvideo = defaultvideo;
	}

	public String getDefaultvideo(){
		return defaultvideo;
	}

	public void setCenterreview(List<CenterreviewItem> centerreview){
		this.centerreview = centerreview;
	}

	public List<CenterreviewItem> getCenterreview(){
		return centerreview;
	}

	public void setCentervideo(List<Object> centervideo){
		this.centervideo = centervideo;
	}

	public List<Object> getCentervideo(){
		return centervideo;
	}

	public void setCenterimages(List<String> centerimages){
		this.centerimages = centerimages;
	}

	public List<String> getCenterimages(){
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

	public void setEvents(List<EventsItem> events){
		this.events = events;
	}

	public List<EventsItem> getEvents(){
		return events;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		// Labels each value with its JSON key rather than the Java field name, and nested lists
		// and objects print through their own toString.
		return 
			"CenterDetailsResponse{" + 
			"imagescount = '" + imagescount + '\'' + 
			",defaultvideo = '" + defaultvideo + '\'' + 
			",likestatus = '" + likestatus + '\'' + 
			",centerreview = '" + centerreview + '\'' + 
			",centervideo = '" + centervideo + '\'' + 
			",centerimages = '" + centerimages + '\'' + 
			",detailinfo = '" + detailinfo + '\'' + 
			",facilities = '" + facilities + '\'' + 
			",defaultimage = '" + defaultimage + '\'' + 
			",bookmarkstatus = '" + bookmarkstatus + '\'' + 
			",basicinfo = '" + basicinfo + '\'' + 
			",events = '" + events + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
