/*
 * Holds one row of detailed information about a center, as Gson maps it from the reply: fees per
 * period, timings, suitability, facilities, ownership and service location fields. Any key absent
 * from a row leaves its field null, so a reader must expect many nulls in one row. Every value is
 * text except the two dates, which are Object so they take any JSON shape. Implementing
 * Serializable lets a whole row be written out along with CenterDetailsResponse.
 */
package com.jalvodex.millioncenters.model.centerDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailinfoItem implements Serializable{

    /**
     * Fields are split between camelCase names and names matching the key, like sub_category; Gson
     * looks only at the annotation value, never at the Java name.
     */
    @SerializedName("popular_among")
    private String popularAmong;

    /**
     * A key may hold spaces or other characters no Java name allows, as here; the annotation
     * carries the exact key and the field gets a legal name.
     */
    @SerializedName("monthly fees")
    private String monthlyFees;

    /**
     * A key starting with a digit can't be a Java name, so the field is called jsonMember6months;
     * like the other fee fields it holds text, not a number.
     */
    @SerializedName("6months")
    private String jsonMember6months;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * The fee fields monthly fees, quarterly, 6months and yearly are separate strings; nothing in
     * this class derives one from another.
     */
    @SerializedName("quarterly")
    private String quarterly;

    @SerializedName("experience")
    private String experience;

    @SerializedName("space")
    private String space;

    /**
     * The sat_timing, week_timing and sun_timing keys are read separately, and service_timing from
     * a fourth key; each is free text with no parsing.
     */
    @SerializedName("sat_timing")
    private String satTiming;

    @SerializedName("sub_type")
    private String subType;

    /**
     * The parentheses and slash belong to the key itself; the value is whatever text the reply
     * sends, with no check that it is a yes or a no.
     */
    @SerializedName("support(yes/no)")
    private String supportYesNo;

    @SerializedName("id")
    private String id;

    @SerializedName("transport nearness")
    private String transportNearness;

    /**
     * Key and field names must stay as written, since changing the annotation value means Gson no
     * longer finds the JSON entry.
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
     * token and id are two separate strings; nothing in this class ties one to the other.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("cleanliness")
    private String cleanliness;

    /**
     * Holds the icon value as sent; this class stores it and does nothing to load or check it.
     */
    @SerializedName("type_icon")
    private String typeIcon;

    @SerializedName("week_timing")
    private String weekTiming;

    /**
     * Declared as Object, so Gson stores a JSON string as String, a number as Double, an object as
     * a map and null as null; callers must check the runtime type before casting.
     */
    @SerializedName("created_date")
    private Object createdDate;

    @SerializedName("updated_date")
    private Object updatedDate;

    /**
     * A single string here, unlike the list of FacilitiesItem in CenterDetailsResponse; the two
     * are filled from different levels of the reply.
     */
    @SerializedName("facilities")
    private String facilities;

    @SerializedName("yearly")
    private String yearly;

    @SerializedName("sun_timing")
    private String sunTiming;

    /**
     * Like the expertise and service fields after it, this one is left out of toString, so printed
     * rows won't show it.
     */
    @SerializedName("sub_category")
    private String sub_category;

    @SerializedName("expertise")
    private String expertise;

    @SerializedName("service_timing")
    private String service_timing;

    @SerializedName("service_locality")
    private String service_locality;

    /**
     * Locality and city are separate strings; nothing here combines them into one address.
     */
    @SerializedName("service_city")
    private String service_city;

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

    public String getService_timing() {
        return service_timing;
    }

    public void setService_timing(String service_timing) {
        this.service_timing = service_timing;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public void setPopularAmong(String popularAmong) {
        this.popularAmong = popularAmong;
    }

    public String getPopularAmong() {
        return popularAmong;
    }

    public void setMonthlyFees(String monthlyFees) {
        this.monthlyFees = monthlyFees;
    }

    public String getMonthlyFees() {
        return monthlyFees;
    }

    public void setJsonMember6months(String jsonMember6months) {
        this.jsonMember6months = jsonMember6months;
    }

    public String getJsonMember6months() {
        return jsonMember6months;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setQuarterly(String quarterly) {
        this.quarterly = quarterly;
    }

    public String getQuarterly() {
        return quarterly;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getExperience() {
        return experience;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getSpace() {
        return space;
    }

    public void setSatTiming(String satTiming) {
        this.satTiming = satTiming;
    }

    public String getSatTiming() {
        return satTiming;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSupportYesNo(String supportYesNo) {
        this.supportYesNo = supportYesNo;
    }

    public String getSupportYesNo() {
        return supportYesNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTransportNearness(String transportNearness) {
        this.transportNearness = transportNearness;
    }

    public String getTransportNearness() {
        return transportNearness;
    }

    public void setGenderSuitabilty(String genderSuitabilty) {
        this.genderSuitabilty = genderSuitabilty;
    }

    public String getGenderSuitabilty() {
        return genderSuitabilty;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    public void setSecurityIn(String securityIn) {
        this.securityIn = securityIn;
    }

    public String getSecurityIn() {
        return securityIn;
    }

    public void setAdditionalFacilities(String additionalFacilities) {
        this.additionalFacilities = additionalFacilities;
    }

    public String getAdditionalFacilities() {
        return additionalFacilities;
    }

    public void setAgeLimit(String ageLimit) {
        this.ageLimit = ageLimit;
    }

    public String getAgeLimit() {
        return ageLimit;
    }

    public void setMoreActivity(String moreActivity) {
        this.moreActivity = moreActivity;
    }

    public String getMoreActivity() {
        return moreActivity;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCleanliness(String cleanliness) {
        this.cleanliness = cleanliness;
    }

    public String getCleanliness() {
        return cleanliness;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setWeekTiming(String weekTiming) {
        this.weekTiming = weekTiming;
    }

    public String getWeekTiming() {
        return weekTiming;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Returns the raw Object Gson stored, unchanged; a cast to String fails with
     * ClassCastException if the reply sent a number or object here.
     */
    public Object getCreatedDate() {
        return createdDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setYearly(String yearly) {
        this.yearly = yearly;
    }

    public String getYearly() {
        return yearly;
    }

    public void setSunTiming(String sunTiming) {
        this.sunTiming = sunTiming;
    }

    public String getSunTiming() {
        return sunTiming;
    }

    @Override
    public String toString() {
        // Labels use the JSON keys, including those with spaces and parentheses, so the output
        // mirrors the reply's names; the date fields print through their own toString.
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
