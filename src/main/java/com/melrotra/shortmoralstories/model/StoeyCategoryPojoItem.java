/*
 * One category as received: id, name, image reference and story total, all Strings; the tests show
 * the total rendered as "Total : 13".
 */
package com.melrotra.shortmoralstories.model;

public class StoeyCategoryPojoItem {
    private String categoryId;
    private String categoryName;
    private String categoryImage;
    private String totalStory;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getTotalStory() {
        return totalStory;
    }
}
