/*
 * Holds one non-teaching staff row, which Gson fills by the six keys in the annotations. The
 * getters hand the values back unchanged, and toString prints every one of them. A key absent from
 * the reply leaves its field null.
 */
package com.jalvodex.millioncenters.model.getStaffData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A non-teaching staff member. */
public class NonteacherlistItem implements Serializable {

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

	/**
	 * The JSON key staff_type maps onto the camel-case field through the annotation, so renaming
	 * the field does not change what is read.
	 */
	@SerializedName("staff_type")
	private String staffType;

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

	public String getStaffType() {
		return staffType;
	}

	@Override
	public String toString() {
		// The label here is staff_type, the JSON key, not the Java field name, so the log line
		// matches the reply.
		return
			"NonteacherlistItem{" +
			"id = '" + id + '\'' +
			",name = '" + name + '\'' +
			",image = '" + image + '\'' +
			",email = '" + email + '\'' +
			",gender = '" + gender + '\'' +
			",staff_type = '" + staffType + '\'' +
			"}";
	}
}
