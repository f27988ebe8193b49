package com.jalvodex.millioncenters.model;

/** A length of time offered in the duration pickers: minutes, and the title the spinner shows. */
public class Duration {

	private int minutes;

	private String titles;

	public Duration(int minutes, String titles) {
		this.minutes = minutes;
		this.titles = titles;
	}

	public int getMinutes() {
		return minutes;
	}

	public String getTitles() {
		return titles;
	}

	@Override
	public String toString() {
		return titles;
	}
}
