/*
 * Opens GridActivity with a menuType extra, made visible so its grid lays out, and taps rows with
 * synthetic touch events rather than performClick. Menu 20 is expected to show three rows, the
 * third opening SignActivity. Tapping menu 24's second row is expected to put the scanner info
 * text in the sheet and disable actionMenuItem.
 */
package com.belreto.en.QBitsToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.activity.SignActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tools grid: a tap runs the action of its menu and row; texts open in the bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

    /**
     * visible() attaches the window so the grid gets a real layout; idling runs posted work before
     * rows are read.
     */
    private static GridActivity open(int menuType) {
        GridActivity screen = Robolectric.buildActivity(GridActivity.class, new Intent().putExtra("menuType", menuType)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Sends ACTION_DOWN and then ACTION_UP 50 ms later at the row's centre and idles the looper,
     * so handlers that watch touches on the grid receive a full tap.
     */
    private static void tap(RecyclerView grid, int position) {
        View row = grid.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signaturePhotoRowOpensTheSignaturePad() {
        GridActivity screen = open(20);
        RecyclerView grid = screen.findViewById(R.id.grid_actions);
        assertEquals(3, grid.getChildCount());
        tap(grid, 2);
        assertEquals(SignActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannerInfoOpensTheSheetAndTurnsTheActionOff() {
        GridActivity screen = open(24);
        tap(screen.findViewById(R.id.grid_actions), 1);
        // Advances the paused looper by two seconds so any work posted with a delay up to that has
        // run before the sheet text is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(screen.getString(R.string.grid_scanner_info), ((TextView) screen.findViewById(R.id.grid_sheet_text)).getText().toString());
        assertFalse(screen.actionMenuItem.isEnabled());
    }
}
