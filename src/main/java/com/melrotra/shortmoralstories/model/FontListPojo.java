/*
 * Title and typeface are fixed at construction; selected starts false and changes only through
 * setSelected, so nothing here stops several entries from being selected at once.
 */
package com.melrotra.shortmoralstories.model;

/**
 * A font offered in the font sheet: its name, its asset path and whether it is chosen.
 */
public class FontListPojo {
    private String title;
    private String typeface;
    private boolean selected;

    public FontListPojo(String title, String typeface) {
        this.title = title;
        this.typeface = typeface;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeface() {
        return typeface;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
