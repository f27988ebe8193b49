package com.jalvodex.millioncenters.model.categoryDashboard;

/** A category of the vertical category list. */
public class CategorydataItem {
}
