package com.jalvodex.millioncenters.model.filterModel;

import java.util.ArrayList;

/**
 * A filter category of the filter screen: title, the "All" subtitle, the names picked in it and
 * whether it is the open one. The INDEX_ constants are its row in filter_category, the others name
 * the category to the value list.
 */
public class MainFilterModel {

    private String title;

    private String sub;

    private ArrayList<String> subtitles = new ArrayList<>();

    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public ArrayList<String> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(ArrayList<String> subtitles) {
        this.subtitles = subtitles;
    }

    public static final int INDEX_SIZE = 0;
    public static final int INDEX_COLOR = 1;
    public static final int INDEX_SUBCATEGORY = 2;
    public static final int INDEX_STYLE = 3;
    public static final int INDEX_LOCALITY = 4;
    public static final int INDEX_FACILITY = 5;
    public static final int INDEX_GENDER = 6;

    public static final int SIZE = INDEX_SIZE;
    public static final int COLOR = INDEX_COLOR;
    public static final int SUBCATEGORY = INDEX_SUBCATEGORY;
    public static final int STYLE = INDEX_STYLE;
    public static final int LOCALITY = INDEX_LOCALITY;
    public static final int FACILITY = INDEX_FACILITY;
    public static final int GENDER = INDEX_GENDER;

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
