/*
 * Holds one entry that Gson fills from JSON: a chapter name, a chapter video count and the list of
 * lesson items under it. Being Serializable, an instance and its nested lessons can pass through
 * Java serialization together.
 */
package com.jalvodex.millioncenters.model.learningSubcategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataItem implements Serializable{

	@SerializedName("chapter_video_count")
	private int chapterVideoCount;

	/**
	 * Nested lesson entries. A missing JSON key leaves this null rather than an empty list, and a
	 * missing chapter_video_count leaves the count at 0.
	 */
	@SerializedName("lessondata")
	private List<LessondataItem> lessondata;

	@SerializedName("chapter_name")
	private String chapterName;

	public void setChapterVideoCount(int chapterVideoCount){
		this.chapterVideoCount = chapterVideoCount;
	}

	public int getChapterVideoCount(){
		return chapterVideoCount;
	}

	public void setLessondata(List<LessondataItem> lessondata){
		this.lessondata = lessondata;
	}

	public List<LessondataItem> getLessondata(){
		return lessondata;
	}

	public void setChapterName(String chapterName){
		this.chapterName = chapterName;
	}

	public String getChapterName(){
		return chapterName;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"chapter_video_count = '" + chapterVideoCount + '\'' + 
			",lessondata = '" + lessondata + '\'' + 
			",chapter_name = '" + chapterName + '\'' + 
			"}";
		}
}
