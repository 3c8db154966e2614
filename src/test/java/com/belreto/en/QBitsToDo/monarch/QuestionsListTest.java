/*
 * Stores one completed and one open activity, opens the questions screen with level and title
 * extras, and checks that only the completed activity is listed. After the screen's first second
 * has passed, it taps that row and finds the BottomMonarchFragment the tap opened. It then posts a
 * DataEvent on the default EventBus and checks that the sheet is gone. The database singleton is
 * closed after each test so stored rows do not carry over.
 */
package com.belreto.en.QBitsToDo.monarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.DataEvent;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.paperdb.Paper;

/** The question list: the answered (completed) activities, and a tap that opens the answer's sheet. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsListTest {

    @After
    public void closeDatabase() {
        LocalDatabase.getInstance().close();
    }

    /**
     * Every row gets the same start date, so the two stored activities differ only in the
     * completed flag.
     */
    private static Activity stored(String title, boolean completed) {
        Activity activity = new Activity();
        activity.setTitle(title);
        activity.setCompleted(completed);
        activity.setStartDate("2024-03-05T09:30:00.000Z");
        LocalDatabase.activities().insert(activity);
        return activity;
    }

    @Test
    public void listsTheAnsweredQuestionsAndATapOpensTheSheet() {
        stored("¿Qué mejorarías?", true);
        stored("Sin responder", false);
        // Paper must be initialised with a context before book() is used.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().write("language", "es"); // as the login stores it

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsActivity.class);
        intent.putExtra("level", 656);
        intent.putExtra("titulo", "Preguntas");
        QuestionsActivity screen = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.lista);
        // The count is 1 because "Sin responder" is not completed and so is not listed.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measured and laid out at a fixed size so that position 0 has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("¿Qué mejorarías?", ((TextView) row.findViewById(R.id.title)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps in the first second are dropped
        row.findViewById(R.id.click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomMonarchFragment sheet = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomMonarchFragment) sheet = (BottomMonarchFragment) f;
        }
        assertNotNull(sheet);
        assertEquals("¿Qué mejorarías?", sheet.getTitle());

        // the question's data arrived: the sheet closes
        EventBus.getDefault().post(new DataEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // Passes when there is no dialog or the dialog is no longer showing.
        assertFalse(sheet.getDialog() != null && sheet.getDialog().isShowing());
    }
}
