/*
 * Holds one detail record of a center as flat strings decoded by Gson: amounts for several
 * periods, weekday, Saturday and Sunday timings, facilities, suitability and service-area fields.
 * Every field is a String, so numeric-looking values arrive as text and any parsing falls to the
 * caller. A key absent from the JSON leaves its field null, and the accessors pass values through
 * unchanged. Serializable lets a decoded record travel with the reply that lists it.
 */
package com.jalvodex.millioncenters.model.centerUserDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailinfoItem implements Serializable {

	@SerializedName("popular_among")
	private String popularAmong;

	/**
	 * The JSON key contains a space, which no Java identifier can, so this annotation is the only
	 * place the exact key text lives; it must match the server's key character for character.
	 */
	@SerializedName("monthly fees")
	private String monthlyFees;

	/**
	 * A key starting with a digit is not a legal Java name, so the field and its accessors carry
	 * the jsonMember prefix while the key stays 6months.
	 */
	@SerializedName("6months")
	private String jsonMember6months;

	@SerializedName("title")
	private String title;

	@SerializedName("type")
	private String type;

	/**
	 * quarterly, 6months, yearly and monthly fees are separate keys; no field here is computed
	 * from another.
	 */
	@SerializedName("quarterly")
	private String quarterly;

	@SerializedName("experience")
	private String experience;

	@SerializedName("space")
	private String space;

	@SerializedName("sat_timing")
	private String satTiming;

	@SerializedName("sub_type")
	private String subType;

	/**
	 * The slash and parentheses are part of the key itself and Gson matches them literally; the
	 * value still arrives as a plain string, not a boolean.
	 */
	@SerializedName("support(yes/no)")
	private String supportYesNo;

	@SerializedName("id")
	private String id;

	/**
	 * Another key with a space, mapped only through this annotation.
	 */
	@SerializedName("transport nearness")
	private String transportNearness;

	/**
	 * The field and its accessors keep the key's spelling gender_suitabilty, so callers must use
	 * getGenderSuitabilty in exactly that form.
	 */
	@SerializedName("gender_suitabilty")
	private String genderSuitabilty;

	@SerializedName("owner")
	private String owner;

	@SerializedName("security_in")
	private String securityIn;

	@SerializedName("additional_facilities")
	private String additionalFacilities;

	@SerializedName("age_limit")
	private String ageLimit;

	@SerializedName("more_activity")
	private String moreActivity;

	/**
	 * token is a key separate from id; both are kept as strings with no format check.
	 */
	@SerializedName("token")
	private String token;

	@SerializedName("cleanliness")
	private String cleanliness;

	@SerializedName("type_icon")
	private String typeIcon;

	/**
	 * week_timing, sat_timing and sun_timing are three independent strings; nothing here combines
	 * or validates them.
	 */
	@SerializedName("week_timing")
	private String weekTiming;

	/**
	 * created_date and updated_date stay raw strings; no date parsing happens during decoding, so
	 * any text the server sends is stored as it is.
	 */
	@SerializedName("created_date")
	private String createdDate;

	@SerializedName("updated_date")
	private String updatedDate;

	/**
	 * This facilities value is a single string, unlike the facilities list of FacilitiesItem in
	 * UserCenterDetailsResponse; the two are decoded independently.
	 */
	@SerializedName("facilities")
	private String facilities;

	@SerializedName("yearly")
	private String yearly;

	@SerializedName("sun_timing")
	private String sunTiming;

	/**
	 * The last four fields use underscore Java names matching their keys, and their accessors
	 * follow that style, such as getOff_days.
	 */
	@SerializedName("off_days")
	private String off_days;

	@SerializedName("service_city")
	private String service_city;

	@SerializedName("service_locality")
	private String service_locality;

	@SerializedName("service_timing")
	private String service_timing;

	public String getService_timing() {
		return service_timing;
	}

	public void setService_timing(String service_timing) {
		this.service_timing = service_timing;
	}

	public String getOff_days() {
		return off_days;
	}

	public void setOff_days(String off_days) {
		this.off_days = off_days;
	}

	public String getService_city() {
		return service_city;
	}

	public void setService_city(String service_city) {
		this.service_city = service_city;
	}

	public String getService_locality() {
		return service_locality;
	}

	public void setService_locality(String service_locality) {
		this.service_locality = service_locality;
	}

	public void setPopularAmong(String popularAmong){
		this.popularAmong = popularAmong;
	}

	public String getPopularAmong(){
		return popularAmong;
	}

	public void setMonthlyFees(String monthlyFees){
		this.monthlyFees = monthlyFees;
	}

	public String getMonthlyFees(){
		return monthlyFees;
	}

	public void setJsonMember6months(String jsonMember6months){
		this.jsonMember6months = jsonMember6months;
	}

	public String getJsonMember6months(){
		return jsonMember6months;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setQuarterly(String quarterly){
		this.quarterly = quarterly;
	}

	public String getQuarterly(){
		return quarterly;
	}

	public void setExperience(String experience){
		this.experience = experience;
	}

	public String getExperience(){
		return experience;
	}

	public void setSpace(String space){
		this.space = space;
	}

	public String getSpace(){
		return space;
	}

	public void setSatTiming(String satTiming){
		this.satTiming = satTiming;
	}

	public String getSatTiming(){
		return satTiming;
	}

	public void setSubType(String subType){
		this.subType = subType;
	}

	public String getSubType(){
		return subType;
	}

	public void setSupportYesNo(String supportYesNo){
		this.supportYesNo = supportYesNo;
	}

	public String getSupportYesNo(){
		return supportYesNo;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setTransportNearness(String transportNearness){
		this.transportNearness = transportNearness;
	}

	public String getTransportNearness(){
		return transportNearness;
	}

	public void setGenderSuitabilty(String genderSuitabilty){
		this.genderSuitabilty = genderSuitabilty;
	}

	public String getGenderSuitabilty(){
		return genderSuitabilty;
	}

	public void setOwner(String owner){
		this.owner = owner;
	}

	public String getOwner(){
		return owner;
	}

	public void setSecurityIn(String securityIn){
		this.securityIn = securityIn;
	}

	public String getSecurityIn(){
		return securityIn;
	}

	public void setAdditionalFacilities(String additionalFacilities){
		this.additionalFacilities = additionalFacilities;
	}

	public String getAdditionalFacilities(){
		return additionalFacilities;
	}

	public void setAgeLimit(String ageLimit){
		this.ageLimit = ageLimit;
	}

	public String getAgeLimit(){
		return ageLimit;
	}

	public void setMoreActivity(String moreActivity){
		this.moreActivity = moreActivity;
	}

	public String getMoreActivity(){
		return moreActivity;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	public void setCleanliness(String cleanliness){
		this.cleanliness = cleanliness;
	}

	public String getCleanliness(){
		return cleanliness;
	}

	public void setTypeIcon(String typeIcon){
		this.typeIcon = typeIcon;
	}

	public String getTypeIcon(){
		return typeIcon;
	}

	public void setWeekTiming(String weekTiming){
		this.weekTiming = weekTiming;
	}

	public String getWeekTiming(){
		return weekTiming;
	}

	public void setCreatedDate(String createdDate){
		this.createdDate = createdDate;
	}

	public String getCreatedDate(){
		return createdDate;
	}

	public void setUpdatedDate(String updatedDate){
		this.updatedDate = updatedDate;
	}

	public String getUpdatedDate(){
		return updatedDate;
	}

	public void setFacilities(String facilities){
		this.facilities = facilities;
	}

	public String getFacilities(){
		return facilities;
	}

	public void setYearly(String yearly){
		this.yearly = yearly;
	}

	public String getYearly(){
		return yearly;
	}

	public void setSunTiming(String sunTiming){
		this.sunTiming = sunTiming;
	}

	public String getSunTiming(){
		return sunTiming;
	}

	/**
	 * Lists each mapped key with its value in quotes; off_days, service_city, service_locality and
	 * service_timing do not appear, and a null field prints as the text null.
	 */
	@Override
 	public String toString(){
		return 
			"DetailinfoItem{" + 
			"popular_among = '" + popularAmong + '\'' + 
			",monthly fees = '" + monthlyFees + '\'' + 
			",6months = '" + jsonMember6months + '\'' + 
			",title = '" + title + '\'' + 
			",type = '" + type + '\'' + 
			",quarterly = '" + quarterly + '\'' + 
			",experience = '" + experience + '\'' + 
			",space = '" + space + '\'' + 
			",sat_timing = '" + satTiming + '\'' + 
			",sub_type = '" + subType + '\'' + 
			",support(yes/no) = '" + supportYesNo + '\'' + 
			",id = '" + id + '\'' + 
			",transport nearness = '" + transportNearness + '\'' + 
			",gender_suitabilty = '" + genderSuitabilty + '\'' + 
			",owner = '" + owner + '\'' + 
			",security_in = '" + securityIn + '\'' + 
			",additional_facilities = '" + additionalFacilities + '\'' + 
			",age_limit = '" + ageLimit + '\'' + 
			",more_activity = '" + moreActivity + '\'' + 
			",token = '" + token + '\'' + 
			",cleanliness = '" + cleanliness + '\'' + 
			",type_icon = '" + typeIcon + '\'' + 
			",week_timing = '" + weekTiming + '\'' + 
			",created_date = '" + createdDate + '\'' + 
			",updated_date = '" + updatedDate + '\'' + 
			",facilities = '" + facilities + '\'' + 
			",yearly = '" + yearly + '\'' + 
			",sun_timing = '" + sunTiming + '\'' + 
			"}";
		}
}
