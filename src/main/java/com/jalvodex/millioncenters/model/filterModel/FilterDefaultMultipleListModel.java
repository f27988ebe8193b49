package com.jalvodex.millioncenters.model.filterModel;

/** One option of a filter category and whether it is ticked. */
public class FilterDefaultMultipleListModel {

    private String name;

    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
