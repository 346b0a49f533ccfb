/*
 * Read-only story entry as received: id, title, short description, image reference and view count,
 * all Strings, so the count must be parsed before arithmetic; unset fields read as null.
 */
package com.melrotra.shortmoralstories.model;

public class BestStriesPojoItem {
    private String storyId;
    private String storyTitle;
    private String shortDescription;
    private String storyImage;
    private String viewCount;

    public String getStoryId() {
        return storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getStoryImage() {
        return storyImage;
    }

    public String getViewCount() {
        return viewCount;
    }
}
