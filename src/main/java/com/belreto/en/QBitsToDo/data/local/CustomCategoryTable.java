/*
 * Persists the drawer's custom categories as an id, a name and a linked CategoryID, mapping each
 * row to a CategoryModel and back.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.CategoryModel;

import net.sqlcipher.Cursor;

/**
 * The custom categories listed in the drawer.
 */
public class CustomCategoryTable extends RowTable<CategoryModel> {

    public static final String NAME = "CustomCategory";

    CustomCategoryTable() {
        super(NAME, "ID", 1);
    }

    @Override
    String schema() {
        return "ID TEXT PRIMARY KEY NOT NULL, "
                + "Name TEXT, "
                + "CategoryID TEXT";
    }

    @Override
    ContentValues values(CategoryModel model) {
        ContentValues values = new ContentValues();
        values.put("ID", model.getId());
        values.put("Name", model.getName());
        // CategoryID is a plain text column with no constraint tying it to the Category table, so
        // the row can name a list that is not stored.
        values.put("CategoryID", model.getCategoryId());
        return values;
    }

    @Override
    public CategoryModel cursorToModel(Cursor cursor) {
        CategoryModel model = new CategoryModel();
        model.setId(text(cursor, "ID"));
        model.setName(text(cursor, "Name"));
        model.setCategoryId(text(cursor, "CategoryID"));
        return model;
    }
}
