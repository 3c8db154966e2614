/*
 * Exercises SchoolGroupsActivity and AdapterClient under Robolectric. Group contacts inserted into
 * the local database feed the groups screen. AdapterClient is placed in a RecyclerView on a bare
 * Activity built inside the test. Lists are measured and laid out at a fixed size before rows are
 * counted. A tap on a client row is followed by rebuilding ClientCustomActivity from the captured
 * intent.
 */
package com.belreto.en.QBitsToDo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.activity.SchoolGroupsActivity;
import com.belreto.en.QBitsToDo.adapter.AdapterClient;
import com.belreto.en.QBitsToDo.adapter.SchoolsListAdapter;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ClientItems;
import com.belreto.en.QBitsToDo.model.GroupModel;
import com.belreto.en.QBitsToDo.ui.ClientCustomActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Screens that show the adapters nothing else creates. */
@RunWith(RobolectricTestRunner.class)
public class ScreenListsTest {

    /**
     * Closes the shared database singleton after each test.
     */
    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    /**
     * RecyclerView binds rows only during layout; a fixed 480x800 EXACTLY size leaves room for
     * every row these tests create, so getChildCount equals the number of adapter items.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Inserts one group contact; the contact ID doubles as its name, and several contacts may
     * share one group ID.
     */
    private static void addContact(String contactId, String groupId, String groupName) {
        GroupModel contact = new GroupModel();
        contact.setContactId(contactId);
        contact.setGroupId(groupId);
        contact.setGroupName(groupName);
        contact.setName(contactId);
        LocalDatabase.groupContacts().insert(contact);
    }

    @Test
    public void schoolGroupsListsEachGroupOnceAndKeepsTheTick() {
        // Two contacts in g1 and one in g2: the screen should collapse them to one row per group,
        // 2 rows in the order 1A, 2B.
        addContact("ana", "g1", "1A");
        addContact("luis", "g1", "1A");
        addContact("eva", "g2", "2B");
        SchoolGroupsActivity screen = Robolectric.buildActivity(SchoolGroupsActivity.class).setup().get();
        // The screen's root view is the RecyclerView itself, reached as child 0 of
        // android.R.id.content.
        RecyclerView list = laidOut((RecyclerView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));

        assertEquals(2, list.getChildCount());
        assertEquals("1A", ((TextView) list.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("2B", ((TextView) list.getChildAt(1).findViewById(R.id.txtName)).getText().toString());
        ((CheckBox) list.getChildAt(1).findViewById(R.id.switchList)).setChecked(true);
        // Ticking row 1's checkbox is expected to mark the model at index 1 of getSeleccionados
        // and leave index 0 unticked, so the adapter's list order must match the row order.
        ArrayList<GroupModel> groups = ((SchoolsListAdapter) list.getAdapter()).getSeleccionados();
        assertTrue(groups.get(1).isSelected());
        assertEquals(false, groups.get(0).isSelected());
    }

    @Test
    public void schoolGroupsWithoutContactsShowsNoRows() {
        SchoolGroupsActivity screen = Robolectric.buildActivity(SchoolGroupsActivity.class).setup().get();
        RecyclerView list = laidOut((RecyclerView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void clientRowOpensTheClientPageOnItsTab() {
        // A plain Activity hosts the list so AdapterClient can be tried without a screen of its
        // own.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Two items with empty second fields; row 1 is Pagos.
        list.setAdapter(new AdapterClient(host, Arrays.asList(new ClientItems("Inicio", ""), new ClientItems("Pagos", ""))));
        host.setContentView(list);
        laidOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals("Pagos", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // Clicking row 1's title should start ClientCustomActivity; that intent is taken from the
        // host's shadow and used to build the page, whose root TabLayout should select tab 1, the
        // clicked row's position.
        list.getChildAt(1).findViewById(R.id.title).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ClientCustomActivity.class.getName(), opened.getComponent().getClassName());
        ClientCustomActivity page = Robolectric.buildActivity(ClientCustomActivity.class, opened).setup().get();
        TabLayout tabs = (TabLayout) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, tabs.getSelectedTabPosition());

        // Swapping in an adapter over an empty list and laying out again checks that no rows
        // remain.
        list.setAdapter(new AdapterClient(host, new ArrayList<>()));
        laidOut(list);
        assertEquals(0, list.getChildCount());
    }
}
