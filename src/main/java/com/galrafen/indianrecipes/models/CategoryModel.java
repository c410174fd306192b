package com.galrafen.indianrecipes.models;

/**
 * One row of the category table: its name and id.
 */
public class CategoryModel {

    private int categoryId;

    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
