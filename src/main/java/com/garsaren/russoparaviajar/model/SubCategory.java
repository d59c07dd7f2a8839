package com.garsaren.russoparaviajar.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of item keys. The title is "" for a group without a heading.
 */
public class SubCategory implements Serializable, Cloneable {
    private String title;
    private List<String> items;

    public SubCategory(String title, List<String> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns a new copy, so a caller that removes items does not shrink this group.
     */
    public List<String> getItems() {
        return new ArrayList<>(items);
    }

    /**
     * Replaces the stored reference, so a shallow clone can take new items without changing the
     * original.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
