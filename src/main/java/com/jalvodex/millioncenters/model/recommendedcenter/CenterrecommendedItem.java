package com.jalvodex.millioncenters.model.recommendedcenter;

import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;

/** A recommended centre: the same row as a subcategory's centre list. */
public class CenterrecommendedItem extends CenterlistItem {
}
