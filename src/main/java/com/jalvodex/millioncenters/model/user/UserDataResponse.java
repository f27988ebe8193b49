/*
 * Holds a user data payload as Gson reads it from one JSON object, with each field filled from the
 * key in its @SerializedName. Gson writes the fields directly, so the setters serve only code that
 * builds or edits an instance by hand. Keys missing from the JSON leave strings and the list null
 * and ints zero, so an absent int flag cannot be told apart from a real 0. Implementing
 * Serializable lets the object pass through Java serialization, which succeeds only if the
 * logindata list and each LogindataItem in it are serializable too.
 */
package com.jalvodex.millioncenters.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserDataResponse  implements Serializable {

	/**
	 * The only field that toString prints; it is null when the logindata key is absent.
	 */
	@SerializedName("logindata")
	private List<LogindataItem> logindata;

	@SerializedName("aboutme_template")
	private String aboutme_template;

	/**
	 * This int, like the other *_module fields and student, teacher and center_count, accepts a
	 * JSON number or a quoted numeric string; any other text makes Gson throw while parsing the
	 * whole response.
	 */
	@SerializedName("liveclass_module")
	private int liveclass_module;

	@SerializedName("currency")
	private String currency;

	/**
	 * Verification states stay as raw strings; this class does no parsing or comparison on them.
	 */
	@SerializedName("email_verification_status")
	private String email_verification_status;

	@SerializedName("student")
	private int student;

	@SerializedName("payment_module")
	private int payment_module;

	/**
	 * Kept separate from currency; nothing here copies one into the other or falls back between
	 * them.
	 */
	@SerializedName("user_currency")
	private String user_currency;

	@SerializedName("phone_verification_status")
	private String phone_verification_status;

	@SerializedName("teacher")
	private int teacher;

	/**
	 * Read from its own key, apart from the individual *_module fields; nothing here derives one
	 * value from the others.
	 */
	@SerializedName("module_status")
	private int module_status;

	@SerializedName("staff_module")
	private int staff_module;

	@SerializedName("center_token")
	private String center_token;

	@SerializedName("class_module")
	private int class_module;

	@SerializedName("preferred_mode")
	private String preferred_mode;

	@SerializedName("center_count")
	private int center_count;

	/**
	 * Counts arrive as strings, as count_email does, so callers must parse them before doing
	 * arithmetic, and an absent key gives null rather than zero.
	 */
	@SerializedName("count_notification")
	private String count_notification;

	@SerializedName("student_module")
	private int student_module;

	@SerializedName("status")
	private String status;

	@SerializedName("count_email")
	private String count_email;

	/**
	 * Coordinates are stored as the raw JSON strings, so no numeric conversion or rounding happens
	 * here, and latitude and longitude are set independently.
	 */
	@SerializedName("latitude")
	private String latitude;

	@SerializedName("country_alt_code")
	private String country_alt_code;

	@SerializedName("longitude")
	private String longitude;

	@SerializedName("attendance_module")
	private int attendance_module;

	@SerializedName("alternate_number")
	private String alternate_number;

	@SerializedName("subscription_status")
	private String subscription_status;

	@SerializedName("coverimage")
	private String coverimage;

	public void setLogindata(List<LogindataItem> logindata){
		this.logindata = logindata;
	}

	public List<LogindataItem> getLogindata(){
		return logindata;
	}

	public String getUser_currency() {
		return user_currency;
	}

	public void setUser_currency(String user_currency) {
		this.user_currency = user_currency;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCountry_alt_code() {
		return country_alt_code;
	}

	public void setCountry_alt_code(String country_alt_code) {
		this.country_alt_code = country_alt_code;
	}

	public String getSubscription_status() {
		return subscription_status;
	}

	public void setSubscription_status(String subscription_status) {
		this.subscription_status = subscription_status;
	}

	public String getPreferred_mode() {
		return preferred_mode;
	}

	public void setPreferred_mode(String preferred_mode) {
		this.preferred_mode = preferred_mode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCoverimage() {
		return coverimage;
	}

	public void setCoverimage(String coverimage) {
		this.coverimage = coverimage;
	}

	public String getCount_email() {
		return count_email;
	}

	public void setCount_email(String count_email) {
		this.count_email = count_email;
	}

	public String getCount_notification() {
		return count_notification;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Setter for count_notification, placed apart from its getter; it stores the string as given,
	 * with no parsing.
	 */
	public void setCount_notification(String count_notification) {
		this.count_notification = count_notification;
	}

	public int getAttendance_module(){
		return attendance_module;
	}
	public void setAttendance_module(int attendance_module) {
		this.attendance_module = attendance_module;
	}

	public int getModule_status(){
		return module_status;
	}
	public void setModule_status(int module_status){
		this.module_status = module_status;
	}

	public int getCenter_count() {
		return center_count;
	}

	public void setCenter_count(int center_count) {
		this.center_count = center_count;
	}

	public String getCenter_token(){
		return center_token;
	}
	public void setCenter_token(String center_token){
		this.center_token = center_token;
	}

	public int getStudent(){
		return student;
	}
	public void setStudent(int student){
		this.student = student;
	}

	public int getTeacher(){
		return teacher;
	}
	public void setTeacher(int teacher){
		this.teacher = teacher;
	}

	public String getAlternate_number(){
		return alternate_number;
	}
	public  void setAlternate_number(String alternate_number){
		this.alternate_number = alternate_number;
	}

	public String getEmail_verification_status(){
		return email_verification_status;
	}
	public void setEmail_verification_status(String email_verification_status){
		this.email_verification_status = email_verification_status;
	}

	public String getPhone_verification_status(){
		return phone_verification_status;
	}
	public void setPhone_verification_status(String phone_verification_status){
		this.phone_verification_status = phone_verification_status;
	}

	public int getPayment_module(){
		return payment_module;
	}
	public void setPayment_module(int payment_module){
		this.payment_module = payment_module;
	}

	public int getClass_module(){
		return class_module;
	}
	public void setClass_module(int class_module){
		this.class_module = class_module;
	}

	public int getStaff_module(){
		return staff_module;
	}
	public void setStaff_module(int staff_module){
		this.staff_module = staff_module;
	}

	public int getStudent_module(){
		return student_module;
	}
	public void setStudent_module(int student_module){
		this.student_module = student_module;
	}

	public int getLiveclass_module(){
		return liveclass_module;
	}
	public void setLiveclass_module(int liveclass_module){
		this.liveclass_module = liveclass_module;
	}

	public String getAboutme_template() {
		return aboutme_template;
	}

	public void setAboutme_template(String aboutme_template) {
		this.aboutme_template = aboutme_template;
	}

	/**
	 * Prints only logindata, so flags, tokens and status never appear; an instance with a null
	 * list yields UserDataResponse{logindata = 'null'}.
	 */
	@Override
 	public String toString(){
		return 
			"UserDataResponse{" + 
			"logindata = '" + logindata + '\'' +
			"}";
		}
}
