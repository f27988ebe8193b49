package com.jalvodex.millioncenters.model;

/** A row of the category screen's horizontal list (declared there, not filled). */
public class HorizontalRecyclerModel {
}
