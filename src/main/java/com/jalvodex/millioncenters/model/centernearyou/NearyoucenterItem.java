package com.jalvodex.millioncenters.model.centernearyou;

import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;

/** A centre near the user: the same row as a subcategory's centre list. */
public class NearyoucenterItem extends CenterlistItem {
}
