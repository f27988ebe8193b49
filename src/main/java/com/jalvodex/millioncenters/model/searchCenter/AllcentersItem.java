package com.jalvodex.millioncenters.model.searchCenter;

import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;

/** A centre or tutor found by the search: the same row as a subcategory's centre list. */
public class AllcentersItem extends CenterlistItem {
}
