/*
 * Immutable pair of a title and a URL string, set by the constructor, with no checks on either
 * value.
 */
package com.melrotra.shortmoralstories.model;

public class NavigationItem {
    private String nav_title;
    private String nav_url;

    public NavigationItem(String nav_title, String nav_url) {
        this.nav_title = nav_title;
        this.nav_url = nav_url;
    }

    public String getNav_title() {
        return nav_title;
    }

    public String getNav_url() {
        return nav_url;
    }
}
