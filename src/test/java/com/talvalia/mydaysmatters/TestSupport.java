/*
 * Lets tests move between activities the way the framework would. A click's started intent becomes
 * a set-up activity, and a finished child's result is handed back to its parent. Other helpers
 * fill in the latest date-time dialog by searching its view tree by type, and write records
 * straight into storage through CHAO. follow takes the next started intent off the queue, so a
 * second call for one click gets null and fails.
 */
package com.talvalia.mydaysmatters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.talvalia.mydaysmatters.days.CHAO;
import com.talvalia.mydaysmatters.days.Days;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the screen tests. */
public final class TestSupport {
    /**
     * Never instantiated; all members are static.
     */
    private TestSupport() {
    }

    /** The activity that {@code from} started last, checked to be {@code type} and set up. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checks the class name first, giving a clear failure instead of quietly building the
        // wrong activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands {@code child}'s result back to {@code parent}, as the framework does when it finishes. */
    public static void returnResult(Activity parent, Activity child) {
        // Uses the child's own start intent to match the parent's pending request, so it works for
        // a child built by follow from the parent's started intent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Picks a date and time in the latest CardDatePickerDialog and confirms it. */
    public static void pick(int year, int month, int day, int hour, int minute) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // month is zero-based, as in DatePicker.updateDate, so callers pass Calendar.MONTH
        // unchanged.
        find(root, DatePicker.class).get(0).updateDate(year, month, day);
        TimePicker time = find(root, TimePicker.class).get(0);
        time.setHour(hour);
        time.setMinute(minute);
        // Clicks every button in the whole decor whose text equals the confirm label.
        for (Button button : find(root, Button.class)) {
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
    }

    /**
     * Depth-first with the root first, so results come in tree order; DatePicker and TimePicker
     * can match themselves but are not entered, which keeps their inner buttons out of pick's
     * button scan.
     */
    public static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup && !(root instanceof DatePicker) && !(root instanceof TimePicker)) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    public static Days addDay(String title, String time, String classtitle, String bgid) {
        // Note the argument order: the Days constructor takes content, time, title, category,
        // background id and tag, with content fixed here and tag set to 1; DaysTest uses the
        // returned record's id.
        CHAO dao = new CHAO(RuntimeEnvironment.getApplication());
        dao.open();
        Days day = dao.addDay(new Days("内容", time, title, classtitle, bgid, 1));
        dao.close();
        return day;
    }
}
