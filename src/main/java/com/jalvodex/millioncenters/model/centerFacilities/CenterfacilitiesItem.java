/*
 * Holds one facility read by Gson, plus an on-screen tick that changes only through setSelected
 * unless the JSON has a selected key.
 */
package com.jalvodex.millioncenters.model.centerFacilities;

import com.google.gson.annotations.SerializedName;

/** A facility a centre can offer; selected is the tick on screen. */
public class CenterfacilitiesItem {

	@SerializedName("facility_name")
	private String facilityName;

	@SerializedName("icon")
	private String icon;

	private boolean selected;

	public String getFacilityName() {
		return facilityName;
	}

	public String getIcon() {
		return icon;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Leaves out selected, so it prints only the facility name and icon.
	 */
	@Override
	public String toString() {
		return
			"CenterfacilitiesItem{" +
			"facility_name = '" + facilityName + '\'' +
			",icon = '" + icon + '\'' +
			"}";
	}
}
