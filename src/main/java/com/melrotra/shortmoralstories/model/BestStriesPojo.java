/*
 * Read-only holder of one reply; every value, the total included, is a String, and each getter
 * returns null for a field never set, while getPosts hands out the stored list itself.
 */
package com.melrotra.shortmoralstories.model;

import java.util.List;

/**
 * One page of stories: status "1" on success, the stories and the category's total count.
 */
public class BestStriesPojo {
    private String status;
    private List<BestStriesPojoItem> posts;
    private Pagination pagination;

    public String getStatus() {
        return status;
    }

    public List<BestStriesPojoItem> getPosts() {
        return posts;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public static class Pagination {
        private String total;

        public String getTotal() {
            return total;
        }
    }
}
