/*
 * Drives SettingActivity and the screens it opens under Robolectric, clicking their views and then
 * checking what was stored, toasted, shown in a dialog or started next. Robolectric gives each
 * test a fresh application. Tests therefore share nothing, and each one first seeds the
 * preferences or permission it needs through helpers such as unlockThemes and grantStorage. The
 * web upload tests do not load a page. They use webPage to start the activity on a bundled asset,
 * then chooseFile calls the WebView's chrome client directly and captures what the activity hands
 * back.
 */
package com.talvalia.mydaysmatters;

import static com.talvalia.mydaysmatters.TestSupport.follow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvalia.mydaysmatters.days.ChangeImgActivity;
import com.talvalia.mydaysmatters.days.ImageviewActivity;
import com.talvalia.mydaysmatters.utils.Loading_view2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Settings and the screens it reaches: background, feedback, about and the web page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads a view's shown text as a String; the cast assumes the id names a TextView or one of
     * its subclasses.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Uses commit so the value is on disk before the next click reads it;
     * backgroundIsLockedUntilTheTasksUnlockIt shows that with 100 stored here, the background row
     * opens ChangeImgActivity instead of the locked dialog.
     */
    private static void unlockThemes() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MySuccessed", Context.MODE_PRIVATE)
                .edit().putInt("successed_text", 100).commit();
    }

    /**
     * Returns 0 when nothing was saved; the tests expect 2 after applying the second preset and -1
     * after a gallery pick.
     */
    private static int savedBackground() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MySetSuccessed", Context.MODE_PRIVATE)
                .getInt("successed_change", 0);
    }

    /**
     * With this grant, the gallery and web upload paths start the picker at once instead of
     * showing the explain-and-ask dialog first.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void personalizedAdsSwitchIsStoredForTheNextStart() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch ads = settings.findViewById(R.id.switch_ads);
        // The switch starts checked on a fresh install.
        assertTrue(ads.isChecked());
        ads.setChecked(false);
        // The read default is true, so this fails unless unchecking wrote false under taskopen1
        // right away.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("taskopen1", true));

        // A later start must still reach Main after consent, so the stored false does not block
        // the start-up path.
        SplashActivity1 splash = StartAppTest.startSplash();
        assertEquals(Main.class.getName(), StartAppTest.agree(splash).getComponent().getClassName());
    }

    @Test
    public void backgroundIsLockedUntilTheTasksUnlockIt() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.re_change_bg).performClick();
        // With no unlock value stored, the row shows a dialog, and its yes button leads to
        // TaskActivity rather than the background screen.
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked.isShowing());
        locked.findViewById(R.id.family_yes).performClick();
        follow(settings, TaskActivity.class);

        // After unlocking, the same row skips the dialog and opens ChangeImgActivity.
        unlockThemes();
        settings.findViewById(R.id.re_change_bg).performClick();
        follow(settings, ChangeImgActivity.class);

        // follow removes each started intent from the queue, so every check sees only the activity
        // its own click started.
        settings.findViewById(R.id.re_feedback).performClick();
        follow(settings, WebmakeviewActivity1.class);
        settings.findViewById(R.id.re_about).performClick();
        follow(settings, OpinionActivity.class);
    }

    @Test
    public void presetIsPreviewedSavedAndShownByMain() {
        ChangeImgActivity change = Robolectric.buildActivity(ChangeImgActivity.class).setup().get();
        // Runs work posted to the main looper so the first page's title is set before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("日落西滩", text(change, R.id.title));

        RecyclerView pager = change.findViewById(R.id.view_pager);
        // Clicking the first page opens ImageviewActivity with that page's drawable passed in the
        // sourceId extra.
        pager.getChildAt(0).performClick();
        Intent preview = shadowOf(change).getNextStartedActivity();
        assertEquals(ImageviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(R.drawable.draw_info_bg2, preview.getIntExtra("sourceId", 0));

        // Scrolls exactly one child width to reach the next page; two seconds of looper time let
        // the smooth scroll finish before the title is read again.
        pager.smoothScrollBy(pager.getChildAt(0).getWidth(), 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("绚丽草原", text(change, R.id.title));

        // The fab stores 2 for the second page, shows a success toast and finishes the activity.
        change.findViewById(R.id.fab).performClick();
        assertEquals(2, savedBackground());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        // A Main built after saving uses draw_bg3 for the drawer layout background;
        // getCreatedFromResId reports which resource the drawable came from.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(R.drawable.draw_bg3,
                shadowOf(main.findViewById(R.id.drawer_layout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void pickedImageIsSavedAndShownByMain() throws Exception {
        grantStorage();
        ChangeImgActivity change = Robolectric.buildActivity(ChangeImgActivity.class).setup().get();
        change.findViewById(R.id.fabpicture).performClick();
        Intent pick = shadowOf(change).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Writes a real 4x4 PNG so that the file URI handed back really decodes to an image.
        File image = new File(change.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker result as the framework would; idling then runs any work posted
        // while handling it.
        shadowOf(change).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowLooper.idleMainLooper();
        // A picked image is stored as -1 under successed_change, with the file's own path under
        // ImagePath.
        assertEquals(-1, savedBackground());
        assertEquals(image.getPath(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("MySetSuccessed", Context.MODE_PRIVATE).getString("ImagePath", null));
        assertTrue(change.isFinishing());

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Only a non-null background is checked, since this image comes from a file and not from a
        // resource id.
        assertNotNull(main.findViewById(R.id.drawer_layout).getBackground());
    }

    @Test
    public void galleryWithoutPermissionExplainsAndAsks() {
        ChangeImgActivity change = Robolectric.buildActivity(ChangeImgActivity.class).setup().get();
        change.findViewById(R.id.fabpicture).performClick();
        // Without the permission, no picker starts; an explain dialog shows instead, and its yes
        // button requests exactly READ_EXTERNAL_STORAGE.
        assertNull(shadowOf(change).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.family_yes).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(change).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void feedbackNeedsTextThenIsSent() {
        WebmakeviewActivity1 feedback = Robolectric.buildActivity(WebmakeviewActivity1.class).setup().get();
        // With an empty text box, the send button only toasts and leaves the activity open.
        feedback.findViewById(R.id.re_web_back).performClick();
        assertEquals("没有反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.re_edit_text)).setText("希望增加提醒");
        // With text, sending shows a Loading_view2 dialog; within 800 ms of looper time it must
        // close, toast success and finish the activity.
        feedback.findViewById(R.id.re_web_back).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof Loading_view2 && loading.isShowing());
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertFalse(loading.isShowing());
        assertEquals("成功提交", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheAppAndItsLinks() {
        OpinionActivity about = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name), text(about, R.id.tv_appname));
        // The version label is expected to read 1.0, and the update row toasts that same version.
        assertEquals("1.0", text(about, R.id.aboutVersion));

        about.findViewById(R.id.re_update).performClick();
        assertEquals("已是最新版本1.0", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.re_recommend).performClick();
        // share_send sits in the dialog's custom view, so it is found through the window; tapping
        // it starts a chooser intent.
        android.app.AlertDialog share = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        share.getWindow().findViewById(R.id.share_send).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(about).getNextStartedActivity().getAction());

        // The privacy row passes privateRule as true to WebPolicyActivity; the description row
        // opens RecomentActivity.
        about.findViewById(R.id.yinsi).performClick();
        assertTrue(follow(about, WebPolicyActivity.class).getIntent().getBooleanExtra("privateRule", false));
        about.findViewById(R.id.re_description).performClick();
        follow(about, RecomentActivity.class);

        about.findViewById(R.id.icp_text).performClick();
        // The icp_text row opens WebmakeviewActivity, whose WebView is expected to load exactly
        // the URL asserted below.
        WebmakeviewActivity icp = follow(about, WebmakeviewActivity.class);
        assertEquals("https://beian.miit.gov.cn/",
                shadowOf((WebView) icp.findViewById(R.id.web_makeview)).getLastLoadedUrl());
    }

    /** Starts the web page and asks it for a file, as a page's upload field does. */
    private static Uri[][] chooseFile(WebmakeviewActivity page) {
        // A one-element holder preset to Uri.EMPTY, so a test can tell a callback that never ran
        // (still EMPTY) from one that ran with null.
        final Uri[][] received = {{Uri.EMPTY}};
        WebView webView = page.findViewById(R.id.web_makeview);
        // Passes null file chooser params; the callback only records what the activity answers.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received[0] = value;
            }
        }, null);
        // Returns the holder rather than its content, because the answer may arrive later, when a
        // picker result comes back.
        return received;
    }

    private static WebmakeviewActivity webPage() {
        // A bundled asset passed in the makeurl extra, so no network is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebmakeviewActivity.class)
                .putExtra("makeurl", "file:///android_asset/userRule.html");
        return Robolectric.buildActivity(WebmakeviewActivity.class, intent).setup().get();
    }

    @Test
    public void webUploadWithoutPermissionExplainsAndAsks() {
        WebmakeviewActivity page = webPage();
        Uri[][] received = chooseFile(page);
        // Without permission the activity answers the callback with null at once, then asks for
        // storage through the dialog's yes button.
        assertNull(received[0]);
        ShadowDialog.getLatestDialog().findViewById(R.id.family_yes).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void webUploadWithPermissionSendsThePickedImage() {
        grantStorage();
        WebmakeviewActivity page = webPage();
        Uri[][] received = chooseFile(page);
        // With permission, the chooser starts an ACTION_PICK intent and returns the picked URI to
        // the callback as a one-element array.
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, received[0]);
    }

    @Test
    public void webUploadAfterDontAskAgainAnswersAndPointsToSettings() {
        // With 30 stored under rusult_text1, the chooser still answers null, and the dialog's yes
        // opens the app details settings screen instead of a permission request.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyResult1", Context.MODE_PRIVATE)
                .edit().putInt("rusult_text1", 30).commit();
        WebmakeviewActivity page = webPage();
        assertNull(chooseFile(page)[0]);
        ShadowDialog.getLatestDialog().findViewById(R.id.family_yes).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void webUploadBelowAndroid6OpensThePicker() {
        WebmakeviewActivity page = webPage();
        // SDK_INT is saved and restored in finally so later tests see the real level; while it
        // reads API 22, the chooser starts the picker with no permission granted.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            chooseFile(page);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Intent.ACTION_PICK, shadowOf(page).getNextStartedActivity().getAction());
    }
}
