package com.jalvodex.millioncenters.model.language;

import com.google.gson.annotations.SerializedName;

/** A language the user can pick, with the pick state the screen keeps. */
public class LanguagesItem {

	@SerializedName("lang_name")
	private String langName;

	private boolean flag;

	private int selectedPosition;

	public String getLangName() {
		return langName;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
