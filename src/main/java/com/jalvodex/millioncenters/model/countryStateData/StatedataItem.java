/*
 * Holds one state row, either parsed by Gson or built by hand from a name.
 */
package com.jalvodex.millioncenters.model.countryStateData;

import com.google.gson.annotations.SerializedName;

/** A state of a country; the spinners show its name. */
public class StatedataItem {

	@SerializedName("state_name")
	private String stateName;

	@SerializedName("state_iso")
	private String stateIso;

	@SerializedName("country_iso")
	private String countryIso;

	/**
	 * Sets only the name, so rows made this way have null stateIso and countryIso, and any lookup
	 * by iso on them sees null.
	 */
	public StatedataItem(String stateName) {
		this.stateName = stateName;
	}

	public String getStateName() {
		return stateName;
	}

	public String getStateIso() {
		return stateIso;
	}

	public String getCountryIso() {
		return countryIso;
	}

	@Override
	public String toString() {
		return stateName;
	}
}
