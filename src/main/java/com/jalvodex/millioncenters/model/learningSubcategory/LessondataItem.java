/*
 * Describes a single lesson that Gson fills from JSON, with display text, media references,
 * identifiers and a list of related entries, plus three int flags for seen, trending and
 * bookmarked state. The accessors read and write the fields directly with no checks, so each value
 * stays exactly as parsed or as last set.
 */
package com.jalvodex.millioncenters.model.learningSubcategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LessondataItem implements Serializable{

	@SerializedName("image")
	private String image;

	/**
	 * Int flags such as this one default to 0 when the JSON key is absent, so a 0 cannot be told
	 * apart from a missing value.
	 */
	@SerializedName("seen_status")
	private int seenStatus;

	@SerializedName("related_data")
	private List<RelatedDataItem> relatedData;

	@SerializedName("link")
	private String link;

	/**
	 * Unlike the fields around it, this one uses the JSON key spelling as its Java name, and its
	 * accessors follow that spelling.
	 */
	@SerializedName("trending_status")
	private int trending_status;

	@SerializedName("chapter_name")
	private String chapterName;

	@SerializedName("description")
	private String description;

	@SerializedName("videoid")
	private String videoid;

	@SerializedName("title")
	private String title;

	@SerializedName("bookmarked_status")
	private int bookmarkedStatus;

	@SerializedName("tags")
	private String tags;

	@SerializedName("rowid")
	private String rowid;

	public int getTrending_status() {
		return trending_status;
	}

	public void setTrending_status(int trending_status) {
		this.trending_status = trending_status;
	}

	public void setImage(String image){
		this.image = image;
	}

	public String getImage(){
		return image;
	}

	public void setSeenStatus(int seenStatus){
		this.seenStatus = seenStatus;
	}

	public int getSeenStatus(){
		return seenStatus;
	}

	/**
	 * Stores the caller's list reference as it is, so later changes to that list also show through
	 * getRelatedData.
	 */
	public void setRelatedData(List<RelatedDataItem> relatedData){
		this.relatedData = relatedData;
	}

	public List<RelatedDataItem> getRelatedData(){
		return relatedData;
	}

	public void setLink(String link){
		this.link = link;
	}

	public String getLink(){
		return link;
	}

	public void setChapterName(String chapterName){
		this.chapterName = chapterName;
	}

	public String getChapterName(){
		return chapterName;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setVideoid(String videoid){
		this.videoid = videoid;
	}

	public String getVideoid(){
		return videoid;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setBookmarkedStatus(int bookmarkedStatus){
		this.bookmarkedStatus = bookmarkedStatus;
	}

	public int getBookmarkedStatus(){
		return bookmarkedStatus;
	}

	public void setTags(String tags){
		this.tags = tags;
	}

	public String getTags(){
		return tags;
	}

	public String getRowid() {
		return rowid;
	}

	public void setRowid(String rowid) {
		this.rowid = rowid;
	}

	/**
	 * Values appear under their JSON keys in single quotes, and related entries are expanded
	 * through each item's toString; trending_status and rowid are not printed.
	 */
	@Override
 	public String toString(){
		return 
			"LessondataItem{" + 
			"image = '" + image + '\'' + 
			",seen_status = '" + seenStatus + '\'' + 
			",related_data = '" + relatedData + '\'' + 
			",link = '" + link + '\'' + 
			",chapter_name = '" + chapterName + '\'' + 
			",description = '" + description + '\'' + 
			",videoid = '" + videoid + '\'' + 
			",title = '" + title + '\'' + 
			",bookmarked_status = '" + bookmarkedStatus + '\'' + 
			",tags = '" + tags + '\'' + 
			"}";
		}
}
