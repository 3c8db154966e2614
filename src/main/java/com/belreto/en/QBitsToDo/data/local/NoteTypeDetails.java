package com.belreto.en.QBitsToDo.data.local;

import com.belreto.en.QBitsToDo.model.AttachmentItem;

import java.util.ArrayList;

import net.sqlcipher.Cursor;

/**
 * The notes of an activity counted per note type, read from the Note table.
 */
public class NoteTypeDetails {

    /** One item per note type of the activity's enabled notes; an empty type means every type. */
    public ArrayList<AttachmentItem> getNoteTypeDetailByActivityIDAndNoteTypeID(String activityId, String noteTypeId) {
        Cursor cursor = RowTable.db().rawQuery("SELECT NoteTypeID, COUNT(1), SUM(CASE WHEN WasRead = 1 THEN 1 ELSE 0 END) FROM Note"
                + " WHERE ActivityID = ? AND IsDisabled = 0 AND (? = '' OR NoteTypeID = ?) GROUP BY NoteTypeID",
                new String[]{activityId, noteTypeId, noteTypeId});
        ArrayList<AttachmentItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            AttachmentItem item = new AttachmentItem();
            item.setNoteTypeID(cursor.getString(0));
            item.setCount(cursor.getLong(1));
            item.setReadCount(cursor.getLong(2));
            items.add(item);
        }
        cursor.close();
        return items;
    }
}
