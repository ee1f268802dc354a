/*
 * Drives venue sign-in end to end under Robolectric. Each test starts Main as a given staff member
 * and goes through scan(), which taps the sign-in tile, feeds a QR text into the scanner activity
 * and hands the scanner's result back to Main. The test then checks which screen or toast follows:
 * the info screen, one of the error panels, or a warning. The ExamServer from TestApp answers the
 * requests. Tests that turn on its location switch or plain-answer mode undo this in finally
 * blocks, because the server store outlives a test. ShadowMapGeocoder replaces Geocoder in every
 * test, and its static offline flag is shared state.
 */
package com.ixsario.exam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixsario.exam.R;
import com.ixsario.exam.TestApp;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import examserver.ExamServer;

/** Issue 6: venue sign-in by QR code from Main's "签到" tile, with and without location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SignInTest.ShadowMapGeocoder.class)
public class SignInTest {

    /**
     * The one address every position geocodes to; tests look for it both on the info screen and in
     * the server's stored sign-in record.
     */
    static final String GEOCODED = "北京市东城区人民路1号";

    /** The map service's answer for any position, or none when it cannot be reached. */
    @Implements(Geocoder.class)
    public static class ShadowMapGeocoder {
        /**
         * Static, so it outlives a test; the test that sets it clears it in finally, otherwise
         * every later geocode would keep throwing.
         */
        static boolean offline;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (offline) {
                throw new IOException("no network");
            }
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, GEOCODED);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Called only for its side effect; the returned server is not kept here.
        TestApp.server();
    }

    @Test
    public void signInAtOwnVenueShowsInfoThenRepeat() throws Exception {
        // Staff 1 scanning venue 1 gets the info screen; scanning the same venue again must give
        // the repeat panel instead.
        MainActivity main = TestApp.startMain(1);
        scan(main, TestApp.server().venueQrText(1));
        String texts = TestApp.texts(TestApp.waitForStart(SignInInfoActivity.class).getWindow().getDecorView());
        for (String shown : new String[]{"张伟", "2024年12月全国计算机等级考试", "一级计算机基础及MSOffice应用", "第一中学考点",
                "2024-12-21  09:00~10:30"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // Requires a timestamp shaped like 2024年12月21日 09:00:00 somewhere in the texts; (?s) lets
        // .* cross the line breaks that join the view texts.
        assertTrue(texts.matches("(?s).*\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}:\\d{2}.*"));

        scan(main, TestApp.server().venueQrText(1));
        SignInErrorActivity repeat = TestApp.waitForStart(SignInErrorActivity.class);
        // groupRepeat shown and groupNo hidden is what tells a repeat apart from a wrong-venue
        // scan.
        assertEquals(View.VISIBLE, repeat.findViewById(R.id.groupRepeat).getVisibility());
        assertEquals(View.GONE, repeat.findViewById(R.id.groupNo).getVisibility());
    }

    @Test
    public void locationOnSendsTheGeocodedAddress() throws Exception {
        ExamServer server = TestApp.server();
        // Switch value 1 turns location on for sign-in; the finally block puts 0 back for later
        // tests.
        server.getStore().setSignInLocationSwitch(1);
        try {
            // The permission and the last known fix are in place before Main starts.
            giveAFix();
            MainActivity main = TestApp.startMain(2);
            scan(main, server.venueQrText(3));
            String texts = TestApp.texts(TestApp.waitForStart(SignInInfoActivity.class).getWindow().getDecorView());
            assertTrue(texts, texts.contains(GEOCODED));
            // Picks the record staff 2 made for venue 3; get() fails the test if the sign-in never
            // reached the server.
            JsonObject record = server.getStore().getSignIns().stream()
                    .filter(r -> r.get("staffId").getAsInt() == 2 && r.get("examVenueId").getAsInt() == 3)
                    .findFirst().get();
            assertEquals(GEOCODED, record.get("address").getAsString());
            // The latitude is stored as a string, and it must equal the planted fix within 1e-6.
            assertEquals(39.9289, Double.parseDouble(record.get("latitude").getAsString()), 1e-6);
        } finally {
            server.getStore().setSignInLocationSwitch(0);
        }
    }

    @Test
    public void otherVenueShowsTheErrorScreenWhoseLookOpensTheInfo() throws Exception {
        MainActivity main = TestApp.startMain(1);
        // Staff 1 scanning venue 2 gets the groupNo panel, not the repeat one.
        scan(main, TestApp.server().venueQrText(2));
        SignInErrorActivity error = TestApp.waitForStart(SignInErrorActivity.class);
        assertEquals(View.VISIBLE, error.findViewById(R.id.groupNo).getVisibility());
        assertEquals(View.GONE, error.findViewById(R.id.groupRepeat).getVisibility());

        // clickLook must finish the error screen and open the info screen for the scanned venue,
        // without a success message.
        error.findViewById(R.id.clickLook).performClick();
        assertTrue(error.isFinishing());
        String texts = TestApp.texts(TestApp.waitForStart(SignInInfoActivity.class).getWindow().getDecorView());
        assertTrue(texts, texts.contains("师范学院考点"));
        assertFalse(texts, texts.contains("签到成功"));
    }

    @Test
    public void qrWithoutVenueOrUndecryptableIsInvalid() throws Exception {
        MainActivity main = TestApp.startMain(1);
        // The first URL has no venue parameter, and the second has a venue value that does not
        // decrypt; both must end in the same toast.
        for (String text : new String[]{"http://127.0.0.1/sign-in?id=1", "http://127.0.0.1/sign-in?venue=bm90LWVuY3J5cHRlZA=="}) {
            scan(main, text);
            TestApp.waitForToast("无效二维码");
            // Cleared so the second wait cannot pass on the toast left by the first scan.
            ShadowToast.reset();
        }
    }

    @Test
    public void frozenStaffGetsTheErrorPanel() throws Exception {
        MainActivity main = TestApp.startMain(4);
        scan(main, TestApp.server().venueQrText(2));
        SignInErrorActivity error = TestApp.waitForStart(SignInErrorActivity.class);
        assertEquals(View.VISIBLE, error.findViewById(R.id.groupError).getVisibility());
        assertEquals(View.GONE, error.findViewById(R.id.groupNo).getVisibility());
    }

    @Test
    public void locationOnWithoutAFixOrAddressWarnsAndStays() throws Exception {
        ExamServer server = TestApp.server();
        server.getStore().setSignInLocationSwitch(1);
        try {
            // Permission only, with no last known fix, so Main cannot get a position.
            grantLocation();
            MainActivity main = TestApp.startMain(1);
            // Waits past Main's 500 ms tap guard before the tap.
            Thread.sleep(600);
            main.findViewById(R.id.clickSignIn).performClick();
            TestApp.waitForToast("获取位置信息失败了");
            assertStays(main);

            // Now a fix exists, but the geocoder throws, so the failure moves on to the address
            // step.
            giveAFix();
            ShadowMapGeocoder.offline = true;
            Thread.sleep(600);
            main.findViewById(R.id.clickSignIn).performClick();
            TestApp.waitForToast("获取地址失败");
            // Neither failure may leave the loading dialog up or open the scanner.
            assertStays(main);
        } finally {
            ShadowMapGeocoder.offline = false;
            server.getStore().setSignInLocationSwitch(0);
        }
    }

    @Test
    public void plainAnswersOfTheServerAreTakenAsTheyAre() throws Exception {
        ExamServer server = TestApp.server();
        // Both endpoints answer in their plain form until the finally block turns this off again.
        server.setPlain("staff/getStaffDetail", true);
        server.setPlain("staff/scanVenueQrCode", true);
        try {
            MainActivity main = TestApp.startMain(1);
            // Waits until the staff detail answer has stored the user name in MMKV before
            // scanning.
            TestApp.waitFor("staff detail", () -> "张伟".equals(MMKV.defaultMMKV().getString("userName", "")));
            scan(main, server.venueQrText(2));
            SignInErrorActivity error = TestApp.waitForStart(SignInErrorActivity.class);
            assertEquals(View.VISIBLE, error.findViewById(R.id.groupNo).getVisibility());
        } finally {
            server.setPlain("staff/getStaffDetail", false);
            server.setPlain("staff/scanVenueQrCode", false);
        }
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The location permission, and the phone's last known position as a fix for the location stand-in. */
    private static void giveAFix() {
        grantLocation();
        // The fix is stamped with the current time; 39.9289 is the latitude the location test
        // later expects in the server record.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9289);
        fix.setLongitude(116.4169);
        fix.setTime(System.currentTimeMillis());
        // Registered as the GPS provider's last known location on the application's
        // LocationManager.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Main's loading dialog is gone, and no scanner opens. */
    private static void assertStays(MainActivity main) throws InterruptedException {
        Thread.sleep(300);
        // Runs whatever Main posted to the main looper after the sleep, so the checks below see
        // its final state.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails if any dialog still showing has the loading text in its views.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && TestApp.texts(dialog.getWindow().getDecorView()).contains("加载中…")));
        // Nothing started for result means the scanner was never launched.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    /** Main after the start of a session; the staff declines the offered data download. */
    /** Taps "签到"; the scanner opens (no camera here) and reads the text. */
    private static void scan(MainActivity main, String text) throws Exception {
        Thread.sleep(600); // Main ignores a tap within 500 ms of the last one
        main.findViewById(R.id.clickSignIn).performClick();
        // A one-element array, so the lambda can hand out the entry it found.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Each poll takes the next activity Main started for result, and keeps polling until that
        // entry is QRCodeActivity.
        TestApp.waitFor("scanner", () -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent() != null
                && started[0].intent.getComponent().getClassName().equals(QRCodeActivity.class.getName()));
        Intent intent = started[0].intent;
        // The scanner is built from the same intent Main started, so the result goes back under
        // that intent.
        QRCodeActivity scanner = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        // The title bar (back, title) stands on its own background, not on the black camera preview.
        assertNotNull(scanner.findViewById(R.id.mTitleBar).getBackground());
        // Calls the scan callback directly with the given text, as a decoded QR code.
        scanner.onScanResultCallback(new Result(text, null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // Delivers the scanner's result intent to Main as the answer to its original request.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }
}
