/*
 * Lesson detail decoded by Gson. It holds video metadata such as title, chapter, link and video
 * id, the seen and bookmark flags, and a list of related entries. @SerializedName matches each
 * private field to its JSON key, and the setters and getters only copy references. Its other
 * fields share keys and types with RecentVideoItem, but the two are separate classes.
 */
package com.jalvodex.millioncenters.model.learningDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Lessondata{

	@SerializedName("image")
	private String image;

	/**
	 * An int, so a missing "seen_status" key reads as 0, the same as an explicit 0.
	 */
	@SerializedName("seen_status")
	private int seenStatus;

	/**
	 * Gson builds this list from a JSON array of RelatedDataItem objects; it is null when the key
	 * is absent and empty for [].
	 */
	@SerializedName("related_data")
	private List<RelatedDataItem> relatedData;

	@SerializedName("link")
	private String link;

	@SerializedName("chapter_name")
	private String chapterName;

	@SerializedName("description")
	private String description;

	@SerializedName("videoid")
	private String videoid;

	@SerializedName("subcategory")
	private String subcategory;

	@SerializedName("title")
	private String title;

	/**
	 * Like seenStatus, this defaults to 0 when the key is absent.
	 */
	@SerializedName("bookmarked_status")
	private int bookmarkedStatus;

	@SerializedName("rowid")
	private String rowid;

	@SerializedName("tags")
	private String tags;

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

	public void setSubcategory(String subcategory){
		this.subcategory = subcategory;
	}

	public String getSubcategory(){
		return subcategory;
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

	public void setRowid(String rowid){
		this.rowid = rowid;
	}

	public String getRowid(){
		return rowid;
	}

	public void setTags(String tags){
		this.tags = tags;
	}

	public String getTags(){
		return tags;
	}

	/**
	 * The list prints through each RelatedDataItem's toString, and null strings print as 'null'
	 * inside the quotes.
	 */
	@Override
 	public String toString(){
		return 
			"Lessondata{" + 
			"image = '" + image + '\'' + 
			",seen_status = '" + seenStatus + '\'' + 
			",related_data = '" + relatedData + '\'' + 
			",link = '" + link + '\'' + 
			",chapter_name = '" + chapterName + '\'' + 
			",description = '" + description + '\'' + 
			",videoid = '" + videoid + '\'' + 
			",subcategory = '" + subcategory + '\'' + 
			",title = '" + title + '\'' + 
			",bookmarked_status = '" + bookmarkedStatus + '\'' + 
			",rowid = '" + rowid + '\'' + 
			",tags = '" + tags + '\'' + 
			"}";
		}
}
