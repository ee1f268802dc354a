/*
 * Covers the launch screen. On first launch it must show the agreement dialog: agreeing saves the
 * flag and the server's config and opens Login, and disagreeing finishes the activity. The
 * dialog's two links must load the server's agreement texts into a WebView. With a stored token
 * and an earlier agreement, launch skips the dialog, saves the server time and opens Main exactly
 * once. Each test starts from TestApp.reset with the server running.
 */
package com.ixsario.exam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.TestApp;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.util.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 3: first launch, the agreements, and the start with a stored token. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.server();
    }

    @Test
    public void firstLaunchAgreeSavesConfigAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first launch, the latest dialog is the agreement dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.clickAgree).performClick();
        assertTrue(SharedPreferenceManager.getIsAgree());
        // The config arrives asynchronously, so the test polls for it; its location switch must be
        // 0.
        TestApp.waitFor("config saved", () -> DataUtils.getInstance(splash).getConfigBeanById() != null);
        assertEquals(0, DataUtils.getInstance(splash).getConfigBeanById().getSignInLocationSwitch());
        TestApp.waitForStart(LoginActivity.class);

        // A second launch shows no privacy dialog.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The latest dialog no longer has an agree button, so the agreement dialog was not shown
        // again.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.clickAgree));
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping clickNo must finish Splash and leave the agree flag unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.clickNo).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SharedPreferenceManager.getIsAgree());
    }

    @Test
    public void agreementLinksShowTheServersTexts() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tvContext);
        // The clickable spans of the dialog text, in text order.
        ClickableSpan[] links = ((Spannable) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        String[] expected = {"用户协议", "隐私政策"};
        // Each link opens TextContentActivity, and its WebView HTML must hold an h3 heading with
        // the expected title: user agreement first, privacy policy second.
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(text);
            TextContentActivity page = TestApp.waitForStart(TextContentActivity.class);
            WebView web = page.findViewById(R.id.mWebview);
            TestApp.waitFor("agreement loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>" + expected[i] + "</h3>"));
        }
        // Checked after the loop: exactly two links, matching the two expected titles.
        assertEquals(2, links.length);
    }

    @Test
    public void storedTokenSavesServerTimeAndOpensMain() throws Exception {
        // Agreement stored and staff 1 logged in, so Splash goes straight to the token route.
        SharedPreferenceManager.saveIsAgree(true);
        TestApp.loginAs(1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.waitFor("server time saved", () -> DataUtils.getInstance(splash).getNewTimeById() != null);
        // The saved timestamp must equal the server store's data time.
        assertEquals(TestApp.server().getStore().getDataTime(), DataUtils.getInstance(splash).getNewTimeById().getTimestamp());
        assertNotNull(TestApp.waitForStart(MainActivity.class));
        // Only one answer moves the app on: no second Main follows.
        Thread.sleep(1000);
        assertNull(TestApp.nextStarted());
    }
}
