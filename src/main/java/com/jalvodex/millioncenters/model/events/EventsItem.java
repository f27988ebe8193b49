/*
 * Models one event in an events list so it can be read from JSON by Gson, passed between Android
 * components as a Parcelable, or written with Java serialization. Gson fills the annotated fields,
 * while two extra lists, selectedFiles and mArrayUri, carry no JSON key and are set through their
 * setters. Parcel transport runs through writeToParcel and the Parcel constructor, which must
 * handle the same fields in the same order, and CREATOR links the two for Android. A no-argument
 * constructor lets an empty instance be built and then filled with the setters.
 */
package com.jalvodex.millioncenters.model.events;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventsItem implements Serializable, Parcelable {

    @SerializedName("center_token")
    private String centerToken;

    @SerializedName("notgoing")
    private int notgoing;

    @SerializedName("heading")
    private String heading;

    /**
     * A separate key from event_date and start_time; it is stored as sent and never combined from
     * them here.
     */
    @SerializedName("start_date_time")
    private String start_date_time;

    @SerializedName("center_title")
    private String centerTitle;

    /**
     * going, maybe and notgoing are ints, so a missing key reads as 0.
     */
    @SerializedName("going")
    private int going;

    @SerializedName("maybe")
    private int maybe;

    /**
     * category and currency can be replaced by their setters; both are parceled near the end, just
     * before the Uri list.
     */
    @SerializedName("category")
    private String category;

    @SerializedName("currency")
    private String currency;

    @SerializedName("fee")
    private String fee;

    @SerializedName("who_should_attend")
    private String whoShouldAttend;

    /**
     * Filled by Gson but not written to the Parcel, so an instance rebuilt through CREATOR has
     * null userData.
     */
    @SerializedName("user_data")
    private List<UserDataItem> userData;

    @SerializedName("share_link")
    private String shareLink;

    @SerializedName("duration")
    private String duration;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("event_desc")
    private String eventDesc;

    @SerializedName("seat_count")
    private String seatCount;

    @SerializedName("what_to_bring")
    private String whatToBring;

    @SerializedName("user_going_status")
    private String userGoingStatus;

    @SerializedName("event_date")
    private String eventDate;

    @SerializedName("event_venue")
    private String eventVenue;

    @SerializedName("id")
    private String id;

    @SerializedName("attende")
    private String attende;

    @SerializedName("gallery")
    private String gallery;

    @SerializedName("diff_time")
    private int diffTime;

    @SerializedName("status")
    private int status;

    public List<File> getSelectedFiles() {
        return selectedFiles;
    }

    public void setSelectedFiles(List<File> selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    /**
     * Has no JSON key and is not parceled either, so its files are lost when the item crosses a
     * Parcel.
     */
    private List<File> selectedFiles;

    /**
     * Lets user_going_status be changed after parsing; the going, maybe and notgoing counts are
     * not adjusted with it.
     */
    public void setUserGoingStatus(String userGoingStatus) {
        this.userGoingStatus = userGoingStatus;
    }

    /**
     * link, diff_time and status have getters only, so once set by Gson or the Parcel constructor
     * they cannot be changed through this class.
     */
    @SerializedName("link")
    private String link;

    @SerializedName("event_type")
    private String eventType;

    @SerializedName("mode_of_payment")
    private String modeOfPayment;

    /**
     * A string kept apart from the int status field, each read from its own key.
     */
    @SerializedName("event_status")
    private String eventStatus;

    /**
     * Package-private list of image Uris with no JSON key; it is the only list carried through the
     * Parcel, written last as a typed list of Uri.
     */
    ArrayList<Uri> mArrayUri;

    public ArrayList<Uri> getmArrayUri() {
        return mArrayUri;
    }

    public void setmArrayUri(ArrayList<Uri> mArrayUri) {
        this.mArrayUri = mArrayUri;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCenterToken() {
        return centerToken;
    }

    public int getNotgoing() {
        return notgoing;
    }

    public String getHeading() {
        return heading;
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public String getStart_date_time() {
        return start_date_time;
    }

    public void setStart_date_time(String start_date_time) {
        this.start_date_time = start_date_time;
    }

    public int getGoing() {
        return going;
    }

    public int getMaybe() {
        return maybe;
    }

    public String getFee() {
        return fee;
    }

    public String getUserGoingStatus() {
        return userGoingStatus;
    }

    public String getWhoShouldAttend() {
        return whoShouldAttend;
    }

    public List<UserDataItem> getUserData() {
        return userData;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public String getWhatToBring() {
        return whatToBring;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public String getId() {
        return id;
    }

    public String getModeOfPayment() {
        return modeOfPayment;
    }

    public String getGallery() {
        return gallery;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setCenterToken(String centerToken) {
        this.centerToken = centerToken;
    }

    public void setNotgoing(int notgoing) {
        this.notgoing = notgoing;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }

    public void setGoing(int going) {
        this.going = going;
    }

    public void setMaybe(int maybe) {
        this.maybe = maybe;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setWhoShouldAttend(String whoShouldAttend) {
        this.whoShouldAttend = whoShouldAttend;
    }

    public void setUserData(List<UserDataItem> userData) {
        this.userData = userData;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public void setWhatToBring(String whatToBring) {
        this.whatToBring = whatToBring;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: each readString or readInt
     * consumes the next value, so adding, dropping or reordering a line on one side only shifts
     * every later field. Example: a new string written after heading but not read here would land
     * in start_date_time.
     */
    public EventsItem(Parcel in) {
        centerToken = in.readString();
        notgoing = in.readInt();
        heading = in.readString();
        start_date_time = in.readString();
        centerTitle = in.readString();
        going = in.readInt();
        maybe = in.readInt();
        fee = in.readString();
        whoShouldAttend = in.readString();
        shareLink = in.readString();
        duration = in.readString();
        startTime = in.readString();
        eventDesc = in.readString();
        attende = in.readString();
        seatCount = in.readString();
        whatToBring = in.readString();
        eventDate = in.readString();
        eventVenue = in.readString();
        id = in.readString();
        modeOfPayment = in.readString();
        userGoingStatus = in.readString();
        gallery = in.readString();
        eventStatus = in.readString();
        eventType = in.readString();
        diffTime= in.readInt();
        status= in.readInt();
        link = in.readString();
        category = in.readString();
        currency = in.readString();
        // createTypedArrayList rebuilds each Uri through Uri.CREATOR and returns null when a null
        // list was written, so mArrayUri keeps its null state across the trip.
        mArrayUri = in.createTypedArrayList(Uri.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(centerToken);
        dest.writeInt(notgoing);
        dest.writeString(heading);
        dest.writeString(start_date_time);
        dest.writeString(centerTitle);
        dest.writeInt(going);
        dest.writeInt(maybe);
        dest.writeString(fee);
        dest.writeString(whoShouldAttend);
        dest.writeString(shareLink);
        dest.writeString(duration);
        dest.writeString(startTime);
        dest.writeString(eventDesc);
        dest.writeString(attende);
        dest.writeString(seatCount);
        dest.writeString(whatToBring);
        dest.writeString(eventDate);
        dest.writeString(eventVenue);
        dest.writeString(id);
        dest.writeString(modeOfPayment);
        dest.writeString(userGoingStatus);
        dest.writeString(gallery);
        dest.writeString(eventStatus);
        dest.writeString(eventType);
        dest.writeInt(diffTime);
        dest.writeInt(status);
        dest.writeString(link);
        dest.writeString(category);
        dest.writeString(currency);
        // writeTypedList writes a count, or a null marker, followed by each Uri, which
        // createTypedArrayList reads back.
        dest.writeTypedList(mArrayUri);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to unmarshal the class; createFromParcel defers
     * to the Parcel constructor and newArray only allocates an empty array of the given size.
     */
    public static final Creator<EventsItem> CREATOR = new Creator<EventsItem>() {
        @Override
        public EventsItem createFromParcel(Parcel in) {
            return new EventsItem(in);
        }

        @Override
        public EventsItem[] newArray(int size) {
            return new EventsItem[size];
        }
    };


    /**
     * Leaves all strings and lists null and all ints 0; callers then fill the item with the
     * setters.
     */
    public EventsItem() {

    }

    public String getAttende() {
        return attende;
    }

    public void setAttende(String attende) {
        this.attende = attende;
    }

    public int getDiffTime() { return diffTime; }

    public String getEventType() { return eventType; }

    /**
     * Unlike link and status, eventType can be changed after parsing.
     */
    public void setEventType(String eventType) { this.eventType=eventType; }

    public String getLink() { return link; }

    public int getStatus() { return status; }
}
