package com.jalvodex.millioncenters.model.healthyLearnings;

import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;

/** A healthy-learning centre: the same row as a subcategory's centre list. */
public class HealthylearningsItem extends CenterlistItem {
}
