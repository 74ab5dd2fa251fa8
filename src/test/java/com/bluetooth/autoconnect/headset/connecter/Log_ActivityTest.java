/*
 * Robolectric tests for Log_Activity that write rows through the static
 * BluetoothDatabase.insertLog and then open the screen. They check the empty state, the
 * newest-first order and the joined date and time text, and reloading on resume. They also check
 * that clearing after confirmation empties both the table and the list. AsyncTask work runs inline
 * by default, so the only step each test must add is idling the main looper, which delivers the
 * loaded rows to the views.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.LabeledStrings;
import app.preset.BluetoothDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Log_ActivityTest {
    @Before
    public void runTasksAtOnce() {
        // Every AsyncTask's background part runs at once on the calling thread, so a test controls
        // only when the main-thread result is delivered.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Opens the database before any static insertLog or getLogs call in the tests.
        new BluetoothDatabase(RuntimeEnvironment.getApplication()).open();
    }

    /**
     * Stores one log row with a fixed date in text and the given time in tag; the screen shows
     * them joined as "date time".
     */
    private static void log(String event, String time) {
        LabeledStrings row = new LabeledStrings();
        row.label = event;
        row.text = "15-Dec-2026";
        row.tag = time;
        BluetoothDatabase.insertLog(row);
    }

    private static Log_Activity open() {
        Log_Activity activity = Robolectric.buildActivity(Log_Activity.class).setup().get();
        // Delivers queued main-thread work, including the load task's result, so the list and
        // empty text are final before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads a text view from the row at the given adapter position; this needs the list already
     * laid out, since an unbound position has no view holder.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyLogShowsItsEmptyState() {
        Log_Activity activity = open();
        assertEquals(View.VISIBLE, activity.noDataText.getVisibility());
        // With no rows, the list is left without an adapter at all, not given an empty one.
        assertNull(activity.recyclerView.getAdapter());
    }

    @Test
    public void loggedEventsAreListedNewestFirst() {
        log("Headset connected", "08:30 pm");
        log("Headset disconnected", "09:00 pm");
        Log_Activity activity = open();
        assertEquals(View.GONE, activity.noDataText.getVisibility());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        // The second row inserted comes back first, at position 0.
        assertEquals("Headset disconnected", rowText(activity.recyclerView, 0, R.id.logs_row_txt_event));
        assertEquals("15-Dec-2026 09:00 pm", rowText(activity.recyclerView, 0, R.id.logs_row_txt_date_time));
    }

    @Test
    public void resumeReloadsTheLogAndTheShownRowsChangeOnlyOnTheMainThread() {
        log("Headset connected", "08:30 pm");
        ActivityController<Log_Activity> screen = Robolectric.buildActivity(Log_Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the adapter shown before the reload, to prove the reload never changes its count
        // from the background part.
        RecyclerView.Adapter<?> shown = screen.get().recyclerView.getAdapter();
        log("Headset disconnected", "09:00 pm");
        List<Runnable> work = new ArrayList<>();
        // From here on the executor only collects tasks, so the resume's reload waits until it is
        // run by hand.
        ShadowPausedAsyncTask.overrideExecutor(work::add);
        screen.pause().resume();
        work.get(0).run(); // the task's background part
        // The background part has read two rows, but the adapter still shown reports one: nothing
        // on screen changed off the main thread.
        assertEquals(1, shown.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the main looper runs does the list show both rows.
        assertEquals(2, screen.get().recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void clearEmptiesTheLog() {
        log("Headset connected", "08:30 pm");
        Log_Activity activity = open();
        activity.findViewById(R.id.iv_delete).performClick();
        // The delete icon opens a confirmation dialog, and only its yes button clears the log.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BluetoothDatabase.getLogs().isEmpty());
        assertEquals(View.VISIBLE, activity.noDataText.getVisibility());
        // Clearing also drops the list's row views, not just the stored data.
        assertEquals(0, activity.recyclerView.getChildCount());
    }
}
