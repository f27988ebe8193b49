/*
 * Holds the list that Gson reads from the languages key. If the key is absent, getLanguages
 * returns null.
 */
package com.jalvodex.millioncenters.model.language;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the languages reply. */
public class LanguageResponse {

	@SerializedName("languages")
	private List<LanguagesItem> languages;

	public List<LanguagesItem> getLanguages() {
		return languages;
	}
}
