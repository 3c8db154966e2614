package com.belreto.en.QBitsToDo.model;

/**
 * A custom (personalized) category of the drawer: its own id, its name and the activity category
 * its entries open.
 */
public class CategoryModel {

    private String id;
    private String name;
    private String categoryId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
