/*
 * Stores group memberships, one row per contact in a group, with the group's and the contact's
 * names copied into the row. Because a contact may sit in several groups, delete matches on
 * GroupID and ContactID together, and update is a delete followed by an insert. getContactByID
 * reads back every member of one group.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.GroupModel;

import java.util.List;

import net.sqlcipher.Cursor;

/**
 * The contacts of each contact group.
 */
public class GroupContactTable extends RowTable<GroupModel> {

    public static final String NAME = "GroupContact";

    GroupContactTable() {
        // ContactID is passed as the key column, though schema declares no primary key; delete
        // tells rows apart by the group and contact pair.
        super(NAME, "ContactID", 1);
    }

    @Override
    String schema() {
        // With no PRIMARY KEY or unique constraint, inserting the same group and contact pair
        // twice leaves two rows; update's delete-then-insert avoids that.
        return "GroupID TEXT, "
                + "ContactID TEXT NOT NULL, "
                + "GroupName TEXT, "
                + "Name TEXT, "
                + "Jid TEXT";
    }

    @Override
    ContentValues values(GroupModel model) {
        ContentValues values = new ContentValues();
        values.put("GroupID", model.getGroupId());
        values.put("ContactID", model.getContactId());
        values.put("GroupName", model.getGroupName());
        values.put("Name", model.getName());
        values.put("Jid", model.getJid());
        return values;
    }

    @Override
    public GroupModel cursorToModel(Cursor cursor) {
        GroupModel model = new GroupModel();
        model.setGroupId(text(cursor, "GroupID"));
        model.setContactId(text(cursor, "ContactID"));
        model.setGroupName(text(cursor, "GroupName"));
        model.setName(text(cursor, "Name"));
        model.setJid(text(cursor, "Jid"));
        return model;
    }

    /** A contact can be in several groups, so a membership row is found by group and contact. */
    @Override
    public void delete(GroupModel model) {
        db().delete(NAME, "GroupID = ? AND ContactID = ?", new String[]{model.getGroupId(), model.getContactId()});
    }

    @Override
    public boolean update(GroupModel model) {
        // The delete comes first so the insert does not add a second row for the same pair. If the
        // model's group changed, the old group's row stays, because delete matches the new
        // GroupID.
        delete(model);
        return insert(model);
    }

    public List<GroupModel> getContactByID(String groupId) {
        // Takes a group id and returns every membership row in that group, one per contact.
        return where("GroupID = ?", groupId);
    }
}
