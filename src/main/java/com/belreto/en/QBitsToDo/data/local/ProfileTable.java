/*
 * Keeps the signed-in user's profile as a single row of the Profile table. updateProfile empties
 * the table before inserting, so getCurrentUser, which takes the first row, returns that user. The
 * static update reads the current user, clears its photo and writes it back.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.profile.model.User;

import net.sqlcipher.Cursor;

/**
 * The signed-in user: a single row.
 */
public class ProfileTable extends RowTable<User> {

    public static final String NAME = "Profile";

    ProfileTable() {
        super(NAME, "ID", 1);
    }

    @Override
    String schema() {
        return "ID TEXT PRIMARY KEY NOT NULL, "
                + "UserName TEXT, "
                + "Name TEXT, "
                + "LastName TEXT, "
                + "Email TEXT, "
                + "Jid TEXT, "
                + "Photo BLOB";
    }

    @Override
    ContentValues values(User model) {
        ContentValues values = new ContentValues();
        values.put("ID", model.getId());
        values.put("UserName", model.getUserName());
        values.put("Name", model.getName());
        values.put("LastName", model.getLastName());
        values.put("Email", model.getEmail());
        values.put("Jid", model.getJid());
        values.put("Photo", model.getPhoto());
        return values;
    }

    @Override
    public User cursorToModel(Cursor cursor) {
        User model = new User();
        model.setId(text(cursor, "ID"));
        model.setUserName(text(cursor, "UserName"));
        model.setName(text(cursor, "Name"));
        model.setLastName(text(cursor, "LastName"));
        model.setEmail(text(cursor, "Email"));
        model.setJid(text(cursor, "Jid"));
        // The photo is read as raw bytes; a NULL column gives null.
        model.setPhoto(cursor.getBlob(cursor.getColumnIndexOrThrow("Photo")));
        return model;
    }

    public User getCurrentUser() {
        // null while the table is empty, for example before any updateProfile call.
        return first(getAll());
    }

    /** Keeps the user as the only row. */
    public void updateProfile(User user) {
        // clear deletes every row whatever its ID, so a previous user's row can't remain beside
        // the new one.
        clear(db());
        insert(user);
    }

    /** Drops the stored photo of the signed-in user, for a photo that can't be shown. */
    public static void update() {
        // Nothing is written when no user is stored.
        User user = LocalDatabase.profile().getCurrentUser();
        if (user != null) {
            // Only the photo is cleared; the other fields are written back as they were read.
            user.setPhoto(null);
            LocalDatabase.profile().update(user);
        }
    }
}
