/*
 * Holds one category row: a drawable resource name for its icon and its shown title.
 */
package com.galsatec.snacks.phrasebook.thai.adapter;

public final class CategoryItem {
    public String imageName;
    public String title;

    public CategoryItem(String imageName, String title) {
        this.imageName = imageName;
        this.title = title;
    }
}
