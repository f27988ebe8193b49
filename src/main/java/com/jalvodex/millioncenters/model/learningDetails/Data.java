/*
 * Wrapper that Gson fills from a JSON object whose "lessondata" key holds the lesson detail; the
 * field stays null when that key is absent.
 */
package com.jalvodex.millioncenters.model.learningDetails;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("lessondata")
	private Lessondata lessondata;

	public void setLessondata(Lessondata lessondata){
		this.lessondata = lessondata;
	}

	public Lessondata getLessondata(){
		return lessondata;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"lessondata = '" + lessondata + '\'' + 
			"}";
		}
}
