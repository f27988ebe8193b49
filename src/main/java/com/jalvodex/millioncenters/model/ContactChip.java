package com.jalvodex.millioncenters.model;

import com.pchmn.materialchips.model.ChipInterface;

/**
 * One interest category offered as a chip: its name and two icons, the plain one and the one
 * shown once the user has picked it.
 */
public class ContactChip implements ChipInterface {

    private final String label;
    private final String selectedIconUrl;
    private final String iconUrl;
    private boolean checked;
    private int selectionPosition = -1;

    public ContactChip(String label, String selectedIconUrl, String iconUrl) {
        this.label = label;
        this.selectedIconUrl = selectedIconUrl;
        this.iconUrl = iconUrl;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * The icon to show: the "after selection" one once the chip is checked.
     */
    public String getUrl() {
        return checked ? selectedIconUrl : iconUrl;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelectionPosition(int selectionPosition) {
        this.selectionPosition = selectionPosition;
    }
}
