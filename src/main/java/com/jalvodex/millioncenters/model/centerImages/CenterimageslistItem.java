package com.jalvodex.millioncenters.model.centerImages;

import com.google.gson.annotations.SerializedName;

/** A gallery picture of a centre; checked is the tick on screen. */
public class CenterimageslistItem {

	@SerializedName("link")
	private String link;

	private boolean checked;

	public String getLink() {
		return link;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public String toString() {
		return
			"CenterimageslistItem{" +
			"link = '" + link + '\'' +
			"}";
	}
}
