/*
 * Holds one teacher row of the staff reply, which Gson fills by the seven annotated keys. All
 * values are plain strings returned unchanged by the getters, and toString prints each of them.
 * Any key missing from the reply leaves its field null.
 */
package com.jalvodex.millioncenters.model.getStaffData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A teaching staff member with the subjects and batches they teach. */
public class TeacherlistItem implements Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("image")
	private String image;

	@SerializedName("email")
	private String email;

	@SerializedName("gender")
	private String gender;

	@SerializedName("subject")
	private String subject;

	/**
	 * Batches arrives as one string, not a list, so a caller that needs separate batches must
	 * split it itself.
	 */
	@SerializedName("batches")
	private String batches;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	public String getSubject() {
		return subject;
	}

	public String getBatches() {
		return batches;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, so a partly filled row can still be logged.
		return
			"TeacherlistItem{" +
			"id = '" + id + '\'' +
			",name = '" + name + '\'' +
			",image = '" + image + '\'' +
			",email = '" + email + '\'' +
			",gender = '" + gender + '\'' +
			",subject = '" + subject + '\'' +
			",batches = '" + batches + '\'' +
			"}";
	}
}
