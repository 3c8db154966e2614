/*
 * Exercises the SQLCipher-backed local database through its table accessors: activities with their
 * notes, members and billing rows, per-day counts, group membership rows and the note table's
 * migration. Each test writes through the static accessors of LocalDatabase, reads back through
 * query methods, and closes the singleton afterwards so it is reopened for the next test. Day
 * queries take day, month and year as separate strings, and the tests pass both zero-padded and
 * unpadded forms to show that both match the same day.
 */
package com.belreto.en.QBitsToDo.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.model.ActivityDetail;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.GroupModel;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    /**
     * Builds a minimal activity whose startDate is in the form the day queries match on.
     */
    private static Activity activity(String id, String startDate, boolean wasRead) {
        Activity activity = new Activity();
        activity.setActivityID(id);
        activity.setTitle("Visit " + id);
        activity.setStartDate(startDate);
        activity.setWasRead(wasRead);
        return activity;
    }

    /**
     * Fills every field a stored note carries; wasRead decides whether the note counts as unread.
     */
    private static ActivityNote note(String id, String activityId, boolean wasRead) {
        ActivityNote note = new ActivityNote();
        note.setNoteID(id);
        note.setActivityID(activityId);
        note.setUserID("U1");
        note.setNoteTypeID("T1");
        note.setWasRead(wasRead);
        note.setCreatedAt("2024-03-05T09:00:00");
        note.setCreatedAtTimeIntervalSince1970(1000);
        note.setUpdatedAt("2024-03-06T09:00:00");
        note.setUpdatedAtTimeIntervalSince1970(2000);
        return note;
    }

    @Test
    public void storedActivityComesBackInItsDayWithNotesMembersAndBilling() {
        // An empty id makes insert assign a new one, which the activity object then carries, as
        // the next two lines check.
        Activity visit = activity("", "2024-03-05T09:30:00", false);
        assertTrue(LocalDatabase.activities().insert(visit));
        String id = visit.getActivityID();
        assertFalse(id.isEmpty());
        LocalDatabase.notes().insert(note("N1", id, false));
        LocalDatabase.notes().insert(note("N2", id, true));
        // The same 9999 is passed to getAllByActivityIDDelivery below to find this member.
        ActivityMember member = new ActivityMember("M1", id, "U2", "C2", "Ana", "ana@chat", 9999, false, "", 0);
        LocalDatabase.members().insert(member);
        // getEnabledByCode below looks up this code string exactly as written.
        LocalDatabase.billing().insert(new ActivityBilling("", id, "todo:113|a|b|1|1", "Check in", "", "", "", false, "", 0L));

        // An unpadded day and month still find the activity stored with a zero-padded start date.
        List<ActivityDetail> day = LocalDatabase.activities().getAllActivitiesDetail("5", "3", "2024");
        assertEquals(1, day.size());
        assertEquals(id, day.get(0).getActivityID());
        // The badge count is 1 because, of the two notes, only N1 is unread.
        assertEquals(1, day.get(0).getBadgeCount());
        assertEquals(1, LocalDatabase.activities().getFullActivityByID(id).getUnreadNoteCount());
        assertEquals(1, LocalDatabase.notes().getUnreadToDoListItemNotesCountByToDoListItemID(id));
        assertEquals("U2", LocalDatabase.members().getAllByActivityIDDelivery(id, 9999).get(0).getUserId());
        assertEquals(id, LocalDatabase.billing().getEnabledByCode("todo:113|a|b|1|1").getActivityId());
        // The following day returns nothing, so the day filter matches one day exactly.
        assertEquals(0, LocalDatabase.activities().getAllActivitiesDetail("06", "03", "2024").size());
    }

    @Test
    public void dayCountsTellReadFromUnreadAndLaterDays() {
        LocalDatabase.activities().insert(activity("A1", "2024-03-05T08:00:00", true));
        LocalDatabase.activities().insert(activity("A2", "2024-03-05T10:00:00", false));
        LocalDatabase.activities().insert(activity("A3", "2024-03-09T10:00:00", false));
        Activity disabled = activity("A4", "2024-03-05T11:00:00", false);
        disabled.setDisabled(true);
        LocalDatabase.activities().insert(disabled);

        ActivityTable table = LocalDatabase.activities();
        // Counts 2: A1 and A2 share this day, A4 is disabled and A3 falls on another day, whatever
        // their read state.
        assertEquals(2, table.getCountActityDate("05", "03", "2024").getCount());
        // Only A2 is both unread and on this day; the unpadded day and month again match.
        assertEquals(1, table.getCountActityDateNotReader("5", "3", "2024").getCount());
        // From the 6th onward, only A3 remains.
        assertEquals(1, table.getCountActityDateNext("06", "03", "2024").getCount());
        // From the 5th onward, A1, A2 and A3 count while the disabled A4 does not, so the given
        // day itself is included.
        assertEquals(3, table.getCountActityDateNext("05", "03", "2024").getCount());
        // No activity falls after A3's day.
        assertEquals(0, table.getCountActityDateNext("10", "03", "2024").getCount());
    }

    @Test
    public void aContactsMembershipChangesInItsGroupAlone() {
        GroupModel first = member("G1", "First");
        GroupModel second = member("G2", "Second");
        // The same contact has one row per group; renaming the G2 row and then deleting the G1 row
        // must leave each change confined to its own group.
        second.setName("Eva G.");
        LocalDatabase.groupContacts().update(second);
        LocalDatabase.groupContacts().delete(first);

        // getContactByID is given the group id here and returns that group's contact rows.
        assertEquals(0, LocalDatabase.groupContacts().getContactByID("G1").size());
        List<GroupModel> left = LocalDatabase.groupContacts().getContactByID("G2");
        assertEquals(1, left.size());
        assertEquals("Eva G.", left.get(0).getName());
    }

    /**
     * Both calls use the same contact id, so the two inserted rows differ only in their group.
     */
    private static GroupModel member(String groupId, String groupName) {
        GroupModel member = new GroupModel();
        member.setGroupId(groupId);
        member.setGroupName(groupName);
        member.setContactId("C-EVA");
        member.setName("Eva");
        LocalDatabase.groupContacts().insert(member);
        return member;
    }

    @Test
    public void noteMigrationKeepsRowsAndAddsExtraData() {
        // Opens the raw SQLCipher database with the helper's password so the Note table can be
        // replaced by an older layout without the extra data column.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.password);
        db.execSQL("DROP TABLE Note");
        db.execSQL("CREATE TABLE Note (NoteID TEXT PRIMARY KEY, ActivityID TEXT, UserID TEXT, RemoteContentID TEXT, ContentPath TEXT,"
                + " FileName TEXT, RemoteThumbnailID TEXT, ThumbnailPath TEXT, NoteTypeID TEXT, Latitude REAL, Longitude REAL,"
                + " CreatedBy TEXT, WasRead INTEGER, GlobalDeliveryStatus INTEGER, UploadHasFailed INTEGER, IsDisabled INTEGER,"
                + " Synced INTEGER, CreatedAt TEXT, CreatedAtTimeIntervalSince1970 INTEGER, UpdatedAt TEXT,"
                + " UpdatedAtTimeIntervalSince1970 INTEGER)");
        // A single row with WasRead set to 1 and timestamps 1000 and 2000, whose values must
        // survive the migration.
        db.execSQL("INSERT INTO Note VALUES ('N1', 'A1', 'U1', '', 'p', 'f', '', 't', 'T1', 1.5, 2.5, 'me', 1, 0, 0, 0, 1,"
                + " 'c', 1000, 'u', 2000)");

        // After migrating the older table, the row must keep its values, the new extra data column
        // must read as an empty string, and no temp_Note table may remain.
        LocalDatabase.notes().migrate(db, 65);

        ActivityNote note = LocalDatabase.notes().get("N1");
        assertEquals("", note.getExtraData1());
        assertEquals("A1", note.getActivityID());
        assertTrue(note.wasRead());
        assertEquals(1000, note.getCreatedAtTimeIntervalSince1970());
        assertEquals(2000, note.getUpdatedAtTimeIntervalSince1970());
        Cursor old = db.rawQuery("SELECT name FROM sqlite_master WHERE name = 'temp_Note'", null);
        assertEquals(0, old.getCount());
        old.close();
    }
}
