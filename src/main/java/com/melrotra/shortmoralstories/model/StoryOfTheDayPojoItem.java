/*
 * One story as received, limited to title, short description and image reference; it carries no id
 * or count.
 */
package com.melrotra.shortmoralstories.model;

public class StoryOfTheDayPojoItem {
    private String storyTitle;
    private String shortDescription;
    private String storyImage;

    public String getStoryTitle() {
        return storyTitle;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getStoryImage() {
        return storyImage;
    }
}
