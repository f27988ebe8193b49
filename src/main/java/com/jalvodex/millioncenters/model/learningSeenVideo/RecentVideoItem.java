/*
 * One recently seen video entry, with the same keys as Lessondata except related_data: image,
 * link, chapter, description, video id, subcategory, title, tags, row id and the two int status
 * flags. Gson maps each key onto its private field; a missing string stays null and a missing flag
 * reads as 0.
 */
package com.jalvodex.millioncenters.model.learningSeenVideo;

import com.google.gson.annotations.SerializedName;

public class RecentVideoItem{

	@SerializedName("image")
	private String image;

	/**
	 * Carried as the raw int from JSON; this class gives no meaning to particular values.
	 */
	@SerializedName("seen_status")
	private int seenStatus;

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
	 * Same key as in Lessondata, unlike RelatedDataItem's bookmarkstatus.
	 */
	@SerializedName("bookmarked_status")
	private int bookmarkedStatus;

	/**
	 * Rowid and videoid are separate keys, both held as strings; neither is parsed or checked
	 * here.
	 */
	@SerializedName("rowid")
	private String rowid;

	/**
	 * Tags arrive as one string; this class does not split them.
	 */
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
	 * Same output layout as Lessondata's toString without related_data, labelled with the JSON key
	 * names.
	 */
	@Override
 	public String toString(){
		return 
			"RecentVideoItem{" + 
			"image = '" + image + '\'' + 
			",seen_status = '" + seenStatus + '\'' + 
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
