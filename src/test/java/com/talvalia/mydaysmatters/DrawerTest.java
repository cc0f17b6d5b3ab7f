/*
 * Robolectric tests that drive the app through clicks and check the effects in SharedPreferences,
 * toasts, started intents, APP.cache and view state. follow(activity, Screen) returns the screen
 * the given activity started, typed by the class passed. pick(year, month, day, hour, minute)
 * answers an open date-time picker, with month counted from 0. Each test starts from a fresh
 * Robolectric application, so preference values do not carry over from one test to the next.
 */
package com.talvalia.mydaysmatters;

import static com.talvalia.mydaysmatters.TestSupport.follow;
import static com.talvalia.mydaysmatters.TestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.talvalia.mydaysmatters.canlandar.CalandarActivity;
import com.talvalia.mydaysmatters.finger.PassWordActivity;
import com.talvalia.mydaysmatters.modle.APP;
import com.talvalia.mydaysmatters.utils.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The screens the drawer header opens: tasks, calendar, PIN lock and the date calculator. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Opens a named preferences file of the test application. These are the same private files the
     * screens write.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Presses one keypad button per character, with keys indexed by digit value. For example,
     * "1234" clicks point1, point2, point3 and point4. Only digit characters are valid.
     */
    private static void type(Activity lock, String digits) {
        int[] keys = {R.id.point0, R.id.point1, R.id.point2, R.id.point3, R.id.point4,
                R.id.point5, R.id.point6, R.id.point7, R.id.point8, R.id.point9};
        for (char digit : digits.toCharArray()) {
            lock.findViewById(keys[digit - '0']).performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks each header item in turn and checks the matching screen was started and is not
     * finishing. items and screens are parallel arrays, so their orders must match.
     */
    @Test
    public void eachDrawerItemOpensItsScreen() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        View header = ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0);
        int[] items = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5};
        Class<?>[] screens = {TaskActivity.class, CalandarActivity.class, PassWordActivity.class,
                CalculaterTimeActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            header.findViewById(items[i]).performClick();
            // Unchecked because screens holds Class<?> while follow needs a class of an Activity
            // type.
            @SuppressWarnings("unchecked")
            Activity screen = follow(main, (Class<Activity>) screens[i]);
            assertFalse(screen.isFinishing());
        }
        // The calendar is built directly to check that its calendar view is shown and that its
        // back control finishes it.
        CalandarActivity calendar = Robolectric.buildActivity(CalandarActivity.class).setup().get();
        assertTrue(calendar.findViewById(R.id.calendar_view).isShown());
        calendar.findViewById(R.id.calandar_back).performClick();
        assertTrue(calendar.isFinishing());
    }

    /**
     * Share goes through ShareImageActivity and must leave the task screen marked done. The task
     * screen stays alive until the end so it can still react to the posted event.
     */
    @Test
    public void shareTaskIsCountedAfterSharing() {
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class).setup();
        TaskActivity task = controller.get();
        task.findViewById(R.id.task_to_share).performClick();
        ShareImageActivity share = follow(task, ShareImageActivity.class);
        share.findViewById(R.id.share_button).performClick();

        // The next started intent is the chooser. The ACTION_SEND intent it wraps is carried in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // 1 under "share_text" in MyShare, together with the swapped share views, shows the share
        // was counted.
        assertEquals(1, prefs("MyShare").getInt("share_text", 0));
        assertEquals(View.VISIBLE, task.findViewById(R.id.task_to_share1).getVisibility());
        assertEquals(View.GONE, task.findViewById(R.id.task_to_share).getVisibility());
        controller.destroy();
    }

    @Test
    public void watchTaskIsCountedAndAsksForTheRewardVideo() {
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class).setup();
        TaskActivity task = controller.get();
        // Idling first and checking there is no toast makes sure the toast checked later comes
        // from the click, not from setup.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        task.findViewById(R.id.task_to_watch).performClick();
        // The watch count is written when the button is clicked, before any ad answer arrives.
        assertEquals(1, prefs("MyWatch").getInt("watch_text", 0));
        // Idling again lets the asynchronous ad callback run and show its toast.
        ShadowLooper.idleMainLooper();
        // The stand-in answers the reward video request with "no ad", which the screen reports.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onError"));
        controller.destroy();
    }

    /**
     * With no task done, the claim is refused with a toast. The praise task then stores 1 in
     * MyPraise and reports that no app market is installed. A second claim opens the dialog, and
     * its yes button stores 100 in MySuccessed and finishes the task screen. That is the value
     * SettingActivity checks before opening the background picker.
     */
    @Test
    public void claimIsRefusedThenGrantedAfterATask() {
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class).setup();
        TaskActivity task = controller.get();
        task.findViewById(R.id.to_get).performClick();
        assertEquals("请先完成任务再来领取吧！", ShadowToast.getTextOfLatestToast());

        task.findViewById(R.id.task_to_praise).performClick();
        assertEquals(1, prefs("MyPraise").getInt("praise_text", 0));
        assertEquals("您的手机没有安装应用市场", ShadowToast.getTextOfLatestToast());

        task.findViewById(R.id.to_get).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.family_yes).performClick();
        assertEquals(100, prefs("MySuccessed").getInt("successed_text", 0));
        assertTrue(task.isFinishing());

        // The rules link still starts TaskMatterActivity after the screen has begun finishing.
        task.findViewById(R.id.text_taskmatter).performClick();
        follow(task, TaskMatterActivity.class);
        controller.destroy();
    }

    /**
     * Turning the lock switch on starts MathLockActivity in set mode. A first entry of 1234 moves
     * it to confirm, and a different entry toasts the mismatch and stores nothing. The first entry
     * is kept, so typing 1234 again stores the PIN, copies it to APP.cache and sets "ison" true.
     * One more correct entry finishes the pad.
     */
    @Test
    public void pinIsSetAfterAMismatchAndClearedBySwitchingOff() {
        PassWordActivity settings = Robolectric.buildActivity(PassWordActivity.class).setup().get();
        Switch lockSwitch = settings.findViewById(R.id.switch_math_lock);
        lockSwitch.setChecked(true);
        // peek leaves the intent queued, so getNextStartedActivity on the next line can build the
        // pad from the same intent.
        Intent started = shadowOf(settings).peekNextStartedActivity();
        assertEquals(28, started.getIntExtra("seccess", 0));
        ActivityController<MathLockActivity> controller =
                Robolectric.buildActivity(MathLockActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        MathLockActivity lock = controller.get();
        assertEquals("设置密码", text(lock, R.id.tv_pass_title));

        type(lock, "1234");
        assertEquals("确认密码", text(lock, R.id.tv_pass_title));
        type(lock, "1235");
        assertEquals("两次输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // Right after the mismatch nothing has been stored yet.
        assertNull(CacheUtil.getPassword(lock));
        type(lock, "1234");
        assertEquals("1234", CacheUtil.getPassword(lock));
        assertEquals("1234", APP.cache);
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(lock);
        assertTrue(defaults.getBoolean("ison", false));
        type(lock, "1234");
        assertTrue(lock.isFinishing());
        controller.destroy();

        // Switching off clears the stored PIN and APP.cache and turns "ison" off.
        lockSwitch.setChecked(false);
        assertNull(CacheUtil.getPassword(settings));
        assertNull(APP.cache);
        // "ison" is read with default true, so this proves it was written false, not just removed.
        assertFalse(defaults.getBoolean("ison", true));

        // Switched on again, the pad asks for a new PIN rather than the cleared one.
        lockSwitch.setChecked(true);
        ActivityController<MathLockActivity> again =
                Robolectric.buildActivity(MathLockActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        assertEquals("设置密码", text(again.get(), R.id.tv_pass_title));
        again.destroy();
    }

    /**
     * A stored PIN of 2580 with "ison" on makes Main open the pad in enter mode. A wrong PIN
     * toasts an error, and only 2580 finishes the pad.
     */
    @Test
    public void lockAtStartChecksTheStoredPin() {
        CacheUtil.putPassword(RuntimeEnvironment.getApplication(), "2580");
        // commit writes synchronously, so the flag is stored before Main is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("ison", true).commit();
        // A new start of the process: the application loads the stored PIN.
        ((APP) RuntimeEnvironment.getApplication()).onCreate();

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        MathLockActivity lock = follow(main, MathLockActivity.class);
        assertEquals("输入密码", text(lock, R.id.tv_pass_title));
        type(lock, "1111");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // Back is consumed by the pad, so it cannot be left without the right PIN.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        type(lock, "2580");
        assertTrue(lock.isFinishing());
    }

    /**
     * The month argument counts from 0. From 2024-01-01 08:00 to 2024-01-03 10:30 is 2 days, 2
     * hours and 30 minutes, and the content text shows exactly that.
     */
    @Test
    public void calculatorShowsTheGapBetweenTwoPickedTimes() {
        CalculaterTimeActivity calc = Robolectric.buildActivity(CalculaterTimeActivity.class).setup().get();
        calc.findViewById(R.id.ll_starttime).performClick();
        pick(2024, 0, 1, 8, 0);
        calc.findViewById(R.id.ll_finaltime).performClick();
        // Month 0 is January, so this end time shows as "2024-01-03 10:30:00".
        pick(2024, 0, 3, 10, 30);
        assertEquals("2024-01-03 10:30:00", text(calc, R.id.text_final));
        calc.findViewById(R.id.star_caculater_result).performClick();
        assertEquals(View.VISIBLE, calc.findViewById(R.id.ll_diff).getVisibility());
        assertEquals("2天 ，2时 ，30分 ，0秒", text(calc, R.id.content));

        // An end before the start gives the size of the gap.
        calc.findViewById(R.id.data_to_final).performClick();
        // The new end, 2023-12-31 07:59, is 24 hours and 1 minute before the kept start of
        // 2024-01-01 08:00. The result shows that size as 1 day, 0 hours, 1 minute. This second
        // round uses other control ids for the end picker and the calculate button.
        pick(2023, 11, 31, 7, 59);
        calc.findViewById(R.id.to_get).performClick();
        assertEquals("1天 ，0时 ，1分 ，0秒", text(calc, R.id.content));
    }
}
