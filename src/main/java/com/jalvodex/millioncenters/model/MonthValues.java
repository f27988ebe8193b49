package com.jalvodex.millioncenters.model;

/** A month for the month picker: its 0-based number and its name, which the spinner shows. */
public class MonthValues {

	private int id;

	private String name;

	public MonthValues(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
