/*
 * Checks SettingActivity and VersionActivity against the test server. It covers the shown version,
 * the new badge, the data state and cache size, the APK download and installer intent, forced
 * updates, the agreement pages, cache clearing, and logout with a server-side token check.
 * openSettings builds the path every test shares: staff 1 logged in, MainActivity opened with its
 * first dialog closed, both cache folders set to 1 KB each, then the gear tapped. It also keeps
 * that home screen in home for the logout test. Tests that raise the server's app version set it
 * back to 1.0.0 with type 0 in finally.
 */
package com.ixsario.exam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.ixsario.exam.R;
import com.ixsario.exam.TestApp;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.util.SharedPreferenceManager;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Issues 9 and 4: the Settings screen, the version screen and the logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.server();
    }

    @Test
    public void showsVersionDataStateCacheSizeAndNewBadge() throws Exception {
        // Update type 1 offers a newer version that may be declined.
        TestApp.server().getStore().setAppVersion("9.9.9", 1);
        try {
            SettingActivity settings = openSettings();
            TestApp.waitFor("server version", () -> text(settings, R.id.tbVersion).equals("9.9.9"));
            // The badge shows because the server's version is newer, and the size is the two 1 KB
            // files that openSettings wrote.
            assertEquals(View.VISIBLE, settings.findViewById(R.id.svNew).getVisibility());
            assertEquals("未下载", text(settings, R.id.tbDown));
            assertEquals("2.0KB", text(settings, R.id.tbSize));
        } finally {
            TestApp.server().getStore().setAppVersion("1.0.0", 0);
        }
    }

    @Test
    public void newerVersionDownloadsTheApkAndAsksTheInstaller() throws Exception {
        TestApp.server().getStore().setAppVersion("9.9.9", 1);
        try {
            VersionActivity version = openVersion();
            TestApp.waitFor("have panel", () -> version.findViewById(R.id.lcHave).getVisibility() == View.VISIBLE);
            assertEquals("V9.9.9", text(version, R.id.tvVersion));

            version.findViewById(R.id.acbDown).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView button = dialog.findViewById(R.id.tv_update_update);
            List<String> shown = new ArrayList<>();
            // The watcher records every text the update button takes, so the 100% step is caught
            // even if the text changes again afterwards.
            button.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) {
                    shown.add(s.toString());
                }
            });
            button.performClick();
            Intent[] install = new Intent[1];
            // The assignment inside the condition keeps the intent nextStarted returned, since the
            // installer checks need it after the wait.
            TestApp.waitFor("installer", () -> (install[0] = TestApp.nextStarted()) != null);

            assertTrue(shown.toString(), shown.contains("下载中 100%"));
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The installer gets a content Uri whose last path segment names the downloaded file
            // in the app's external downloads folder.
            assertEquals("content", install[0].getData().getScheme());
            byte[] apk = Files.readAllBytes(new File(version.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    install[0].getData().getLastPathSegment()).toPath());
            // An APK is a ZIP archive, so the file must start with the ZIP signature "PK".
            assertEquals("PK", new String(apk, 0, 2));
            assertFalse(dialog.isShowing());
        } finally {
            TestApp.server().getStore().setAppVersion("1.0.0", 0);
        }
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        // Type 2 makes the update forced: the close button is hidden and back does not dismiss the
        // dialog.
        TestApp.server().getStore().setAppVersion("9.9.9", 2);
        try {
            // The version screen is built directly, without going through Settings.
            VersionActivity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
            TestApp.waitFor("have panel", () -> version.findViewById(R.id.lcHave).getVisibility() == View.VISIBLE);
            version.findViewById(R.id.acbDown).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_close).getVisibility());
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
        } finally {
            TestApp.server().getStore().setAppVersion("1.0.0", 0);
        }
    }

    @Test
    public void sameVersionShowsTheNonePanel() throws Exception {
        VersionActivity version = openVersion();
        // The server offers nothing newer here, so only the none panel shows.
        TestApp.waitFor("none panel", () -> version.findViewById(R.id.lcNoHave).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, version.findViewById(R.id.lcHave).getVisibility());
    }

    @Test
    public void agreementRowsShowTheirOwnTexts() throws Exception {
        SettingActivity settings = openSettings();
        // The two rows and their expected titles are paired by index.
        int[] rows = {R.id.clickYhxy, R.id.clickYszc};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            TextContentActivity page = TestApp.waitForStart(TextContentActivity.class);
            WebView web = page.findViewById(R.id.mWebview);
            // The page's HTML arrives through loadDataWithBaseURL, which the WebView shadow
            // records. It must hold the row's own heading, and the screen title must match that
            // heading.
            TestApp.waitFor("agreement loaded", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>" + titles[i] + "</h3>"));
            assertEquals(titles[i], page.getTitle());
        }
    }

    @Test
    public void clearCacheDeletesTheFilesAndShowsTheSmallerSize() throws Exception {
        SettingActivity settings = openSettings();
        assertEquals("2.0KB", text(settings, R.id.tbSize));

        settings.findViewById(R.id.clickClear).performClick();
        // The test waits for the size text to change, then expects both folders to be empty and
        // the size to read zero.
        TestApp.waitFor("size shown", () -> !text(settings, R.id.tbSize).equals("2.0KB"));
        assertEquals(0, settings.getCacheDir().list().length + settings.getExternalCacheDir().list().length);
        assertEquals("0.0B", text(settings, R.id.tbSize));
    }

    @Test
    public void confirmedLogoutClearsDataKillsTheTokenAndOpensLogin() throws Exception {
        SettingActivity settings = openSettings();
        String token = MMKV.defaultMMKV().getString("token", "");
        // A config row is stored so the test can see logout delete local data.
        DataUtils.getInstance(settings).saveConfig("{\"signInLocationSwitch\":1}");

        settings.findViewById(R.id.clickLoginOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        TestApp.waitForStart(LoginActivity.class);
        assertTrue(settings.isFinishing());
        // Logout finishes the home screen that openSettings opened, as well as Settings.
        assertTrue(home.isFinishing());
        assertNull(DataUtils.getInstance(settings).getConfigBeanById());
        assertEquals("", MMKV.defaultMMKV().getString("token", ""));
        // The server now refuses the old token with 401, so the logout reached the server too.
        assertEquals(401, staffDetailCode(token));

        // With the session gone, the splash screen leads to login.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.waitForStart(LoginActivity.class);
    }

    @Test
    public void cancelledLogoutKeepsTheSession() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.clickLoginOut).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_message_cancel).performClick();
        TestApp.waitFor("dialog closed", () -> !dialog.isShowing());
        assertFalse(settings.isFinishing());
        assertNull(TestApp.nextStarted());
        // Code 1 shows that the server still accepts the token.
        assertEquals(1, staffDetailCode(MMKV.defaultMMKV().getString("token", "")));
    }

    /** The home screen that the last openSettings opened Settings from. */
    private static MainActivity home;

    /** Staff 1's session, home screen (its first prompt closed), gear; the cache holds 2 KB (1 KB in each cache folder). */
    private static SettingActivity openSettings() throws Exception {
        SharedPreferenceManager.saveIsAgree(true);
        TestApp.loginAs(1);
        // The home screen is kept in home for the logout test.
        MainActivity main = home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] close = new View[1];
        TestApp.waitFor("home prompt", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // A download prompt is closed with its cancel button and an update dialog with its
                // close button; the wait ends at the first showing dialog that has one of them.
                close[0] = dialog.findViewById(dialog.findViewById(R.id.sbCancel) != null ? R.id.sbCancel : R.id.tv_update_close);
                if (dialog.isShowing() && close[0] != null) {
                    return true;
                }
            }
            return false;
        });
        close[0].performClick();
        // Each cache folder is emptied and given one 1024-byte file, so the size shows exactly
        // 2.0KB.
        for (File dir : new File[]{main.getCacheDir(), main.getExternalCacheDir()}) {
            FileUtils.deleteAllInDir(dir);
            Files.write(new File(dir, "a.bin").toPath(), new byte[1024]);
        }
        main.findViewById(R.id.ivSetting).performClick();
        return TestApp.waitForStart(SettingActivity.class);
    }

    private static VersionActivity openVersion() throws Exception {
        openSettings().findViewById(R.id.clickVersion).performClick();
        return TestApp.waitForStart(VersionActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The server's answer code to staff/getStaffDetail with that token (1 = the token identifies a staff). */
    static int staffDetailCode(String token) throws Exception {
        // Posts an empty form with the token header straight to the server through OkHttp, outside
        // the app, and returns the code field of the JSON answer.
        Request request = new Request.Builder().url(TestApp.server().getBaseUrl() + "staff/getStaffDetail")
                .header("token", token).post(new FormBody.Builder().build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getInt("code");
        }
    }
}
