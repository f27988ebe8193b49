package com.jalvodex.millioncenters.model.trendingCenters;

import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;

/** A trending centre: the same row as a subcategory's centre list. */
public class CentersItem extends CenterlistItem {
}
