/*
 * Checks Main's day list end to end. Records are seeded through CHAO or through the editor, Main
 * is built, and the test reads adapter rows, counts and stored records. Dates come from inDays
 * relative to now, so the countdown labels hold on any run day. The category filter test polls
 * with waitForCount, sleeping in real time between main-looper idles, while the other tests read
 * the adapter right after their clicks. The last three tests call TimeUtil.getDays, DaysAdapter1
 * and CHAO.updateDays directly.
 */
package com.talvalia.mydaysmatters.days;

import static com.talvalia.mydaysmatters.TestSupport.addDay;
import static com.talvalia.mydaysmatters.TestSupport.follow;
import static com.talvalia.mydaysmatters.TestSupport.pick;
import static com.talvalia.mydaysmatters.TestSupport.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvalia.mydaysmatters.Main;
import com.talvalia.mydaysmatters.R;
import com.talvalia.mydaysmatters.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Main's day list, through the editor and dialogs Main opens. */
@RunWith(RobolectricTestRunner.class)
public class DaysTest {

    private static String inDays(int days) {
        // Keeps the current time of day; only the date moves, backwards for negative days.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return TimeUtil.getDateToString(c.getTimeInMillis());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView list(Main main) {
        return main.findViewById(R.id.main_listview);
    }

    private static void waitForCount(ListView listView, int count) throws InterruptedException {
        // Up to 200 rounds of a 10 ms real sleep plus an idle, about 2 s in all, so work done on
        // another thread can post its result; the final assert reports the actual count if time
        // runs out.
        for (int i = 0; i < 200 && listView.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, listView.getAdapter().getCount());
    }

    private static List<Days> stored() {
        // Opens its own CHAO on the application context, reads every record and closes it again.
        CHAO dao = new CHAO(RuntimeEnvironment.getApplication());
        dao.open();
        List<Days> all = dao.getAllDays();
        dao.close();
        return all;
    }

    @Test
    public void addDayThroughEditor() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        main.findViewById(R.id.mianfab).performClick();
        EditDaysActivity editor = follow(main, EditDaysActivity.class);
        // A new entry hides the delete button.
        assertEquals(View.GONE, editor.findViewById(R.id.edit_delete).getVisibility());
        ((EditText) editor.findViewById(R.id.edit_title)).setText("生日");
        ((EditText) editor.findViewById(R.id.edit_content)).setText("买蛋糕");
        editor.findViewById(R.id.edit_time).performClick();
        Calendar in3 = Calendar.getInstance();
        in3.add(Calendar.DAY_OF_MONTH, 3);
        // Picks three days ahead at 10:30, so the row later shows 3 with the future label.
        pick(in3.get(Calendar.YEAR), in3.get(Calendar.MONTH), in3.get(Calendar.DAY_OF_MONTH), 10, 30);
        // These two rows choose the category and background id that are checked against the stored
        // record below.
        editor.findViewById(R.id.edit_class2).performClick();
        editor.findViewById(R.id.edit_color12).performClick();
        editor.findViewById(R.id.edit_save).performClick();
        assertTrue(editor.isFinishing());

        // Pausing before the result and resuming after follows the framework order, where
        // onActivityResult arrives while the caller is paused.
        controller.pause();
        returnResult(main, editor);
        controller.resume();

        assertEquals(1, list(main).getAdapter().getCount());
        View row = list(main).getAdapter().getView(0, null, list(main));
        assertEquals("生日", text(row, R.id.tv_title_name));
        assertEquals("还有", text(row, R.id.tv_have));
        assertEquals("3", text(row, R.id.tv_time));
        // With one row present, re_mian_text is hidden; longPressDeletesAfterConfirmation shows it
        // reappears once the list is empty.
        assertEquals(View.GONE, main.findViewById(R.id.re_mian_text).getVisibility());
        Days saved = stored().get(0);
        assertEquals("买蛋糕", saved.getContent());
        assertEquals("工作", saved.getClasstitle());
        assertEquals("12", saved.getbgId());
        // Only the time of day is checked, since the date depends on the run day.
        assertTrue(saved.getTime().endsWith(" 10:30"));
        assertEquals(1, saved.getTag());
    }

    @Test
    public void editThenDeleteThroughEditor() {
        // Seeded two days back, so the row shows 2 with the past label.
        addDay("旧标题", inDays(-2), "生活", "13");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        list(main).performItemClick(null, 0, 0);
        EditDaysActivity editor = follow(main, EditDaysActivity.class);
        EditText title = editor.findViewById(R.id.edit_title);
        assertEquals("旧标题", title.getText().toString());
        title.setText("新标题");
        editor.findViewById(R.id.edit_save).performClick();
        // There is no pause or resume here, so the test expects result handling alone to refresh
        // the adapter.
        returnResult(main, editor);

        List<Days> all = stored();
        assertEquals(1, all.size());
        assertEquals("新标题", all.get(0).getTitle());
        // Only the title was edited; the category and background id keep their seeded values.
        assertEquals("生活", all.get(0).getClasstitle());
        assertEquals("13", all.get(0).getbgId());
        View row = list(main).getAdapter().getView(0, null, list(main));
        assertEquals("已过", text(row, R.id.tv_have));
        assertEquals("2", text(row, R.id.tv_time));

        list(main).performItemClick(null, 0, 0);
        EditDaysActivity again = follow(main, EditDaysActivity.class);
        // An existing record shows the delete button, and deleting empties both the list and
        // storage.
        assertEquals(View.VISIBLE, again.findViewById(R.id.edit_delete).getVisibility());
        again.findViewById(R.id.edit_delete).performClick();
        returnResult(main, again);
        assertEquals(0, list(main).getAdapter().getCount());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void leavingEditorWithoutSavingChangesNothing() {
        addDay("留着", inDays(0), "学习", "14");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        list(main).performItemClick(null, 0, 0);
        EditDaysActivity editor = follow(main, EditDaysActivity.class);
        // edit_back leaves without saving, so the stored title and the row count stay as seeded.
        editor.findViewById(R.id.edit_back).performClick();
        returnResult(main, editor);
        assertEquals("留着", stored().get(0).getTitle());
        assertEquals(1, list(main).getAdapter().getCount());
    }

    @Test
    public void longPressDeletesAfterConfirmation() {
        addDay("要删的", inDays(1), "旅游", "15");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.re_mian_text).getVisibility());
        ListView listView = list(main);
        // Calls the listener directly, and it must return true to consume the press; yes in the
        // confirm dialog removes the row and shows the empty hint again.
        assertTrue(listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.family_yes).performClick();
        assertEquals(0, listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.re_mian_text).getVisibility());
    }

    @Test
    public void categoryFilterAndBackToAll() throws Exception {
        addDay("周末", inDays(4), "生活", "11");
        addDay("开会", inDays(5), "工作", "16");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        TextView title = main.findViewById(R.id.title_text);

        main.findViewById(R.id.re_title_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.re_work).performClick();
        waitForCount(list(main), 1);
        assertEquals("开会", ((Days) list(main).getAdapter().getItem(0)).getTitle());
        // Filtering to one category leaves one row and shows that category in the title.
        assertEquals("工作", title.getText().toString());

        main.findViewById(R.id.re_title_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.re_all).performClick();
        waitForCount(list(main), 2);
        // re_all brings both rows back and resets the title to its default text.
        assertEquals("恋爱纪念日", title.getText().toString());
    }

    @Test
    public void getDaysCountsWholeDaysByDate() {
        // Counts calendar dates, not 24-hour spans: these times are 26 hours apart across two date
        // changes and give 2, and swapping them gives -2.
        assertEquals(2, TimeUtil.getDays("2024年03月03日 01:00", "2024年03月01日 23:00"));
        assertEquals(-2, TimeUtil.getDays("2024年03月01日 23:00", "2024年03月03日 01:00"));
        // The same date at different hours gives 0, and an unparsable first argument gives -1.
        assertEquals(0, TimeUtil.getDays("2024年03月01日 08:00", "2024年03月01日 22:00"));
        assertEquals(-1, TimeUtil.getDays("not a date", "2024年03月01日 22:00"));
        TimeZone zone = TimeZone.getDefault();
        // In this zone the pair spans the spring clock change, so it is only 47 hours apart yet
        // still gives 2; the zone is restored in finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals(2, TimeUtil.getDays("2024年03月11日 09:00", "2024年03月09日 09:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void adapterLabelsIconAndCard() {
        // Background id 99 is still expected to produce an icon and a card background.
        List<Days> days = new ArrayList<>(Arrays.asList(
                new Days("", inDays(0), "", "学习", "99", 1),
                new Days("", inDays(7), "七天后", "恋爱", "18", 1),
                new Days("", inDays(-5), "五天前", "工作", "11", 1)));
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        DaysAdapter1 adapter = new DaysAdapter1(RuntimeEnvironment.getApplication(), days);

        View today = adapter.getView(0, null, parent);
        // Today shows a today label with tv_have blank, and the empty title is replaced by a
        // placeholder.
        assertEquals("今天", text(today, R.id.tv_time));
        assertEquals("", text(today, R.id.tv_have));
        assertEquals("无标题", text(today, R.id.tv_title_name));
        assertNotNull(((ImageView) today.findViewById(R.id.iv_kind_icon)).getDrawable());
        assertNotNull(today.findViewById(R.id.cardView_color).getBackground());

        View future = adapter.getView(1, null, parent);
        assertEquals("还有", text(future, R.id.tv_have));
        assertEquals("7", text(future, R.id.tv_time));
        assertEquals("天", text(future, R.id.tv_day));

        // Passes today's view as convertView, so the recycled view must have every field
        // overwritten for the past row.
        View past = adapter.getView(2, today, parent);
        assertEquals("已过", text(past, R.id.tv_have));
        assertEquals("5", text(past, R.id.tv_time));
        assertEquals("五天前", text(past, R.id.tv_title_name));
    }

    @Test
    public void updateOfMissingIdChangesNoRow() {
        Days kept = addDay("在", inDays(0), "生活", "11");
        CHAO dao = new CHAO(RuntimeEnvironment.getApplication());
        dao.open();
        Days missing = new Days("x", inDays(0), "x", "生活", "11", 1);
        // Only one record exists, so an id 100 past it matches nothing; updateDays then reports 0
        // rows changed.
        missing.setId(kept.getId() + 100);
        assertEquals(0, dao.updateDays(missing));
        kept.setTitle("改");
        // Updating the real record reports exactly one row changed.
        assertEquals(1, dao.updateDays(kept));
        dao.close();
        assertFalse(stored().isEmpty());
    }
}
