/*
 * Holds one entry of the bookmark_video array as Gson reads it, with each field tied to its JSON
 * key and plain accessors. seen_status and bookmarked_status are ints, and every other field is a
 * String. Absent keys leave null or 0, and unlike the lead models the class is not Serializable.
 */
package com.jalvodex.millioncenters.model.learningBookVideo;

import com.google.gson.annotations.SerializedName;

public class BookmarkVideoItem{

	@SerializedName("image")
	private String image;

	/**
	 * An int, so a missing key reads as 0 just like a sent 0, and a value that can't be read as an
	 * int makes the parse fail; bookmarked_status below behaves the same way.
	 */
	@SerializedName("seen_status")
	private int seenStatus;

	@SerializedName("link")
	private String link;

	@SerializedName("description")
	private String description;

	@SerializedName("videoid")
	private String videoid;

	@SerializedName("subcategory")
	private String subcategory;

	@SerializedName("title")
	private String title;

	@SerializedName("bookmarked_status")
	private int bookmarkedStatus;

	/**
	 * rowid and videoid are separate keys, both held as strings; nothing here ties one to the
	 * other.
	 */
	@SerializedName("rowid")
	private String rowid;

	@SerializedName("tags")
	private String tags;


	/**
	 * chapter_name keeps the snake_case key as its Java name, as do its accessors.
	 */
	@SerializedName("chapter_name")
	private String chapter_name;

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

	public void setLink(String link){
		this.link = link;
	}

	public String getLink(){
		return link;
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

	public String getChapter_name() {
		return chapter_name;
	}

	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}

	/**
	 * Puts ints in quotes as well, so a seen_status of 1 prints as seen_status = '1'; chapter_name
	 * is not included.
	 */
	@Override
 	public String toString(){
		return 
			"BookmarkVideoItem{" + 
			"image = '" + image + '\'' + 
			",seen_status = '" + seenStatus + '\'' + 
			",link = '" + link + '\'' +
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
