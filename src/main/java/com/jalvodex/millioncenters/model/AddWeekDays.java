package com.jalvodex.millioncenters.model;

/** One weekday chip: its short name ("Sun".."Sat") and whether it is picked. */
public class AddWeekDays {

	private String text;

	private boolean selected;

	public AddWeekDays(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
