/*
 * Status string and story list of one reply; getPosts hands back the stored list, null if never
 * set.
 */
package com.melrotra.shortmoralstories.model;

import java.util.List;

public class StoryOfTheDayPojo {
    private String status;
    private List<StoryOfTheDayPojoItem> posts;

    public String getStatus() {
        return status;
    }

    public List<StoryOfTheDayPojoItem> getPosts() {
        return posts;
    }
}
