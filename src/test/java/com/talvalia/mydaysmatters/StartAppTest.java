/*
 * Starts the app from its real launcher intent and checks the consent flow on the splash screen:
 * agreeing stores consent and moves on to Main, while disagreeing finishes with nothing stored.
 * The other tests build Main directly and exercise its dialogs and panels. launcherIntent,
 * startSplash and agree are package-visible so that SettingsTest can reuse the same start path.
 * Native graphics and a fixed 360x640dp xhdpi screen let screenshot draw real pixels at a known
 * size.
 */
package com.talvalia.mydaysmatters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher intent as a user would: the consent dialog, then Main.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher entry, so the test follows whatever activity the app
        // declares as its start screen.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    static SplashActivity1 startSplash() {
        Intent intent = launcherIntent();
        // Fails early if the launcher entry stops pointing at SplashActivity1.
        assertEquals(SplashActivity1.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity1.class, intent).setup().get();
    }

    /** Agrees in the consent dialog and returns the intent the splash then starts. */
    static Intent agree(SplashActivity1 splash) {
        // Takes the latest dialog, which is the one the splash shows during setup, so agree must
        // be called right after startSplash.
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.policy_agree).performClick();
        // The move to the next screen is posted, so the looper is idled first; the returned intent
        // is null if nothing was started.
        ShadowLooper.idleMainLooper();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void agreeSavesConsentAndLandsOnMain() throws Exception {
        SplashActivity1 splash = startSplash();
        Intent next = agree(splash);
        // Consent is stored as 6 under mstate; the read default is 0, so a missing write fails
        // here.
        assertEquals(6, splash.getSharedPreferences("wujay", Context.MODE_PRIVATE).getInt("mstate", 0));
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Main is built from the same intent the splash started, then idled so posted work runs
        // before the visibility checks and the screenshot.
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mianfab).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.re_mian_text).getVisibility());
        screenshot(main, "target/screenshots/main.png");
    }

    @Test
    public void disagreeFinishes() {
        SplashActivity1 splash = startSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.policy_disagree).performClick();
        // Disagreeing finishes the splash without writing anything, so mstate still reads the
        // default 0.
        assertTrue(splash.isFinishing());
        assertEquals(0, splash.getSharedPreferences("wujay", Context.MODE_PRIVATE).getInt("mstate", 0));
    }

    @Test
    public void storedConsentGoesOnToMainByItself() {
        agree(startSplash());
        SplashActivity1 again = startSplash();
        // On the second start, stored consent means no consent dialog is showing, and the splash
        // goes on to Main by itself once the looper runs.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void policyLinksOpenTheirPages() {
        SplashActivity1 splash = startSplash();
        Dialog policy = ShadowDialog.getLatestDialog();
        // Both links start their pages while the dialog stays open; each URL extra carries four
        // slashes, and WebPolicyActivity loads it unchanged.
        policy.findViewById(R.id.policy_user_rule).performClick();
        Intent user = shadowOf(splash).getNextStartedActivity();
        policy.findViewById(R.id.policy_private_rule).performClick();
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertTrue(policy.isShowing());
        assertEquals("file:////android_asset/userRule.html", user.getStringExtra("url"));
        assertEquals("file:////android_asset/privateRule.html", privacy.getStringExtra("url"));

        WebPolicyActivity page = Robolectric.buildActivity(WebPolicyActivity.class, privacy).setup().get();
        // Built from the privacy intent, the page shows the privacy policy title and loads that
        // same URL.
        assertEquals("隐私政策", ((android.widget.TextView) page.findViewById(R.id.policy_page_title)).getText().toString());
        assertEquals("file:////android_asset/privateRule.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.policy_webview)).getLastLoadedUrl());
    }

    @Test
    public void backOnMainShowsExitDialogThatCancelCloses() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Back shows an exit dialog instead of finishing; its cancel button only dismisses the
        // dialog.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());
        exit.findViewById(R.id.Dialog_Cancel).performClick();
        assertFalse(exit.isShowing());
    }

    @Test
    public void modeDialogRowsCloseIt() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        for (int row : new int[]{R.id.easy_mode, R.id.re_card}) {
            // The mode dialog is reopened for each row, because clicking a row closes it.
            main.findViewById(R.id.main_mode).performClick();
            Dialog mode = ShadowDialog.getLatestDialog();
            assertTrue(mode.isShowing());
            mode.findViewById(row).performClick();
            assertFalse(mode.isShowing());
        }
    }

    @Test
    public void rateAppWithoutMarketShowsToast() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.findViewById(R.id.main_king).performClick();
        // No activity here handles the store intent, so confirming the rating dialog only toasts
        // and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.family_yes).performClick();
        assertEquals("您的手机没有安装应用市场", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void reexitPanelCanBeDismissed() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        View panel = main.findViewById(R.id.reexit);
        // The panel is forced visible first, so the click on tranagin has something to hide.
        panel.setVisibility(View.VISIBLE);
        main.findViewById(R.id.tranagin).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    static Bitmap screenshot(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Fails if layout has not given the decor a size, before createBitmap would throw on a
        // zero dimension.
        assertTrue(decor.getWidth() > 0 && decor.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(path);
        // The path is relative to the working directory, and its parent folders are created on
        // demand.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        // Logs the path and size so the test output shows where the image was written.
        System.out.println("screenshot " + out + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        return bitmap;
    }
}
