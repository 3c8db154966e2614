/*
 * Feeds a list of NetworkItem NIPs into NipsResultCallback for a PermisosActivity and checks the
 * dialog it shows, where row i pairs the i-th selected contact's name with the i-th NIP. With
 * contacts present, pressing aceptar asks for confirmation in an AlertDialog before the screen
 * finishes. With none selected, aceptar finishes the screen at once.
 */
package com.belreto.en.QBitsToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.contactos.model.Contact;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.network.NetworkItem;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The NIPs the server gives the selected contacts, listed in a dialog over the permissions screen. */
@RunWith(RobolectricTestRunner.class)
public class NipsDialogTest {

    /**
     * Closes the shared database singleton after each test.
     */
    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    /**
     * Delivers the NIPs to the callback, idles so the dialog shows, then lays out its RecyclerView
     * at 480x800 so its rows exist to be counted.
     */
    private static RecyclerView shownList(PermisosActivity screen, ArrayList<NetworkItem> nips) {
        new NipsResultCallback(screen).onFinished(nips);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void eachSelectedContactGetsItsNipAndAcceptingAsksFirst() {
        // The screen gets the placeID extra P1; selectedContacts is filled after setup and before
        // the result is delivered.
        PermisosActivity screen = Robolectric.buildActivity(PermisosActivity.class, new android.content.Intent().putExtra("placeID", "P1")).setup().get();
        screen.selectedContacts.add(new Contact("Ana", "ana@example.com", ""));
        screen.selectedContacts.add(new Contact("Luis", "luis@example.com", ""));
        // Two contacts and two NIPs in matching order, so Ana is expected with 4821 and Luis with
        // 9377.
        RecyclerView list = shownList(screen, new ArrayList<>(Arrays.asList(new NetworkItem("4821"), new NetworkItem("9377"))));

        assertEquals(2, list.getChildCount());
        assertEquals("Ana", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("4821", ((TextView) list.getChildAt(0).findViewById(R.id.description)).getText().toString());
        assertEquals("Luis", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("9377", ((TextView) list.getChildAt(1).findViewById(R.id.description)).getText().toString());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first accept only opens a confirmation; the screen stays open until that dialog's
        // positive button is pressed.
        dialog.findViewById(R.id.aceptar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNoneSelectedTheListIsEmptyAndAcceptFinishes() {
        PermisosActivity screen = Robolectric.buildActivity(PermisosActivity.class, new android.content.Intent().putExtra("placeID", "P1")).setup().get();
        RecyclerView list = shownList(screen, new ArrayList<>());
        assertEquals(0, list.getChildCount());
        // With no contacts selected there is nothing to confirm, and accept finishes the screen
        // without idling the looper.
        ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
        assertTrue(screen.isFinishing());
    }
}
