/*
 * Status string and category list of one reply; getPosts returns the stored list itself, or null
 * if unset.
 */
package com.melrotra.shortmoralstories.model;

import java.util.List;

public class StoeyCategoryPojo {
    private String status;
    private List<StoeyCategoryPojoItem> posts;

    public String getStatus() {
        return status;
    }

    public List<StoeyCategoryPojoItem> getPosts() {
        return posts;
    }
}
