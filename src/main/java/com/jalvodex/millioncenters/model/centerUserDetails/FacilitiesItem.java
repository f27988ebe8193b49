/*
 * Holds one facility entry, an icon string and a facility text, decoded by Gson from the keys icon
 * and facilites.
 */
package com.jalvodex.millioncenters.model.centerUserDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacilitiesItem implements Serializable {

	@SerializedName("icon")
	private String icon;

	/**
	 * Decoding depends only on the annotation text facilites, which must match the JSON key; the
	 * field and accessors carry the same spelling.
	 */
	@SerializedName("facilites")
	private String facilites;

	public void setIcon(String icon){
		this.icon = icon;
	}

	public String getIcon(){
		return icon;
	}

	public void setFacilites(String facilites){
		this.facilites = facilites;
	}

	public String getFacilites(){
		return facilites;
	}

	@Override
 	public String toString(){
		return 
			"FacilitiesItem{" + 
			"icon = '" + icon + '\'' + 
			",facilites = '" + facilites + '\'' + 
			"}";
		}
}
