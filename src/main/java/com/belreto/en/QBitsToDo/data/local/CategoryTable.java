/*
 * Maps Category rows to and from Category models and answers the list queries of an activity.
 * These queries cover which enabled lists it holds, how many there are, how many are unread, and
 * how many enabled activities each enabled list holds. values and cursorToModel are the two halves
 * of the column mapping and must stay in step with schema. The custom queries read the same
 * columns by name or by position. Flags are kept as 0/1 integers, so the IsDisabled = 0 and
 * WasRead = 0 filters pick enabled and unread rows.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.model.ActivityCount;
import com.belreto.en.QBitsToDo.model.CategoryItem;
import com.belreto.en.QBitsToDo.replicate.model.CategoryReplicate;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

/**
 * Lists (categories). A list hangs off the activity named by its ActivityID, and its items are the
 * activities whose CategoryID names it.
 */
public class CategoryTable extends RowTable<Category> {

    public static final String NAME = "Category";

    CategoryTable() {
        // CategoryID here matches the PRIMARY KEY column declared in schema.
        super(NAME, "CategoryID", 1);
    }

    @Override
    String schema() {
        // The NOT NULL DEFAULT 0 columns never hold null, so a row inserted without them still
        // filters correctly on IsDisabled = 0 and WasRead = 0.
        return "CategoryID TEXT PRIMARY KEY NOT NULL, "
                + "ActivityID TEXT, "
                + "Name TEXT, "
                + "IconName TEXT, "
                + "ActivityType INTEGER NOT NULL DEFAULT 0, "
                + "ProjectProgress REAL, "
                + "WasRead INTEGER NOT NULL DEFAULT 0, "
                + "IsDisabled INTEGER NOT NULL DEFAULT 0, "
                + "UpdatedAt TEXT, "
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0";
    }

    @Override
    ContentValues values(Category model) {
        // Every schema column gets a value; the booleans become 1 or 0 to match the INTEGER flags
        // that the queries filter on.
        ContentValues values = new ContentValues();
        values.put("CategoryID", model.getCategoryId());
        values.put("ActivityID", model.getActivityId());
        values.put("Name", model.getName());
        values.put("IconName", model.getIconName());
        values.put("ActivityType", model.getActivityType());
        values.put("ProjectProgress", model.getProjectProgress());
        values.put("WasRead", model.isWasRead() ? 1 : 0);
        values.put("IsDisabled", model.isDisabled() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        return values;
    }

    @Override
    public Category cursorToModel(Cursor cursor) {
        Category model = new Category();
        model.setCategoryId(text(cursor, "CategoryID"));
        model.setActivityId(text(cursor, "ActivityID"));
        model.setName(text(cursor, "Name"));
        model.setIconName(text(cursor, "IconName"));
        // number's result is cast down to int for the model's activity type.
        model.setActivityType((int) number(cursor, "ActivityType"));
        // Read directly as a float, so the REAL column's value is narrowed to float precision.
        model.setProjectProgress(cursor.getFloat(cursor.getColumnIndexOrThrow("ProjectProgress")));
        model.setWasRead(flag(cursor, "WasRead"));
        model.setDisabled(flag(cursor, "IsDisabled"));
        model.setUpdatedAt(text(cursor, "UpdatedAt"));
        model.setUpdatedAtTimeIntervalSince1970(number(cursor, "UpdatedAtTimeIntervalSince1970"));
        return model;
    }

    /** The enabled lists of an activity, one row each with its CategoryID. */
    public List<ActivityCount> getCategoryIdByActivityID(String activityId) {
        // Each enabled list becomes its own entry with count 1, so the list's size equals
        // getToDoListsCountByActivityID for the same id. For example, an activity holding lists A
        // and B, with B disabled, yields one entry {A, 1}.
        List<ActivityCount> lists = new ArrayList<>();
        for (Category category : getToDoListsByActivityID(activityId)) {
            ActivityCount count = new ActivityCount();
            count.setCount(1);
            count.setCategoryID(category.getCategoryId());
            lists.add(count);
        }
        return lists;
    }

    public List<Category> getToDoListsByActivityID(String activityId) {
        // Only lists whose ActivityID matches and whose IsDisabled is 0; no ordering is asked for
        // here.
        return where("ActivityID = ? AND IsDisabled = 0", activityId);
    }

    public int getToDoListsCountByActivityID(String activityId) {
        // Counts the same rows getToDoListsByActivityID returns, without loading them; the long
        // from count is narrowed to int.
        return (int) count("SELECT COUNT(1) FROM Category WHERE ActivityID = ? AND IsDisabled = 0", activityId);
    }

    public int getUnreadToDoListCount(String activityId) {
        // Adds WasRead = 0 to the enabled-list filter, so a list marked through
        // updateToDoListWasReadByID drops out of this count.
        return (int) count("SELECT COUNT(1) FROM Category WHERE ActivityID = ? AND IsDisabled = 0 AND WasRead = 0", activityId);
    }

    /** Every enabled list with the number of its enabled items. */
    public List<CategoryItem> getAllCategoriesDetail() {
        // The correlated subquery counts, per list, the enabled Activity rows whose CategoryID
        // names it. Because it is a subquery rather than a join, a list with no items still
        // appears with count 0. Disabled lists are left out and the rest come sorted by Name.
        Cursor cursor = db().rawQuery("SELECT C.CategoryID, C.Name, C.IconName,"
                + " (SELECT COUNT(1) FROM Activity A WHERE A.CategoryID = C.CategoryID AND A.IsDisabled = 0)"
                + " FROM Category C WHERE C.IsDisabled = 0 ORDER BY C.Name", null);
        List<CategoryItem> items = new ArrayList<>();
        // Columns are read by position in the order of the SELECT above (id, name, icon, count),
        // so the two must change together.
        while (cursor.moveToNext()) {
            CategoryItem item = new CategoryItem();
            item.setId(cursor.getString(0));
            item.setName(cursor.getString(1));
            item.setIcon(cursor.getString(2));
            item.setCount(cursor.getLong(3));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    public void updateToDoListWasReadByID(String updatedAt, String categoryId) {
        ContentValues values = new ContentValues();
        // Only WasRead and UpdatedAt are written; UpdatedAtTimeIntervalSince1970 keeps its old
        // value, and an unknown id changes no row.
        values.put("WasRead", 1);
        values.put("UpdatedAt", updatedAt);
        db().update(NAME, values, "CategoryID = ?", new String[]{categoryId});
    }

    /** The list held by the activity, as the replication sends it; null when it holds none. */
    public CategoryReplicate getCategoryReplicateByID(String activityId) {
        // Takes the first row for the activity whatever its IsDisabled value, so when an activity
        // holds several lists only one is returned.
        Category category = first(where("ActivityID = ?", activityId));
        if (category == null) {
            return null;
        }
        // Copies the id, the owning activity, the name and both UpdatedAt fields; icon, type,
        // progress and the flags are not part of the replica.
        CategoryReplicate replicate = new CategoryReplicate();
        replicate.setCategoryId(category.getCategoryId());
        replicate.setActivityId(category.getActivityId());
        replicate.setName(category.getName());
        replicate.setUpdatedAt(category.getUpdatedAt());
        replicate.setUpdatedAtTimeIntervalSince1970(category.getUpdatedAtTimeIntervalSince1970());
        return replicate;
    }
}
