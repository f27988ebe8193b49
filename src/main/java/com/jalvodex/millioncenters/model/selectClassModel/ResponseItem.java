package com.jalvodex.millioncenters.model.selectClassModel;

import com.google.gson.annotations.SerializedName;

/** A class of the class picker; the spinner shows its name. */
public class ResponseItem {

	@SerializedName("class_token")
	private String classToken;

	@SerializedName("class_name")
	private String className;

	@SerializedName("subject")
	private String subject;

	public String getClassToken() {
		return classToken;
	}

	public String getClassName() {
		return className;
	}

	public String getSubject() {
		return subject;
	}

	@Override
	public String toString() {
		return className;
	}
}
