/*
 * Drives MainActivity under Robolectric against the ExamServer that TestApp provides. It checks
 * the offline data download and import, forced data and app updates, the upload of queued sign-ins
 * and logs, tile locking during a download, photo fetching and the double back-press exit. Each
 * test starts from TestApp.reset(), logs a staff member in where it needs one and builds the
 * screen. Because that work runs in the background, each test then waits on dialogs, toasts, the
 * local DataUtils store or the server's store. Tests that change server state put it back in a
 * finally block, so later tests meet the seed values.
 */
package com.ixsario.exam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsario.exam.R;
import com.ixsario.exam.TestApp;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.ExamProjectBean;
import com.ixsario.exam.db.bean.ExamTicketBean;
import com.ixsario.exam.db.bean.ExamVenueBean;
import com.ixsario.exam.db.bean.SignInBean;
import com.ixsario.exam.db.bean.UploadLogBean;
import com.ixsario.exam.task.AsyncTaskDownStudentIdCardImage;
import com.ixsario.exam.util.AppUtils;
import com.ixsario.exam.util.SharedPreferenceManager;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import examserver.ExamServer;

/** Issue 5: the home screen's offline data, update prompts, background uploads and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from a reset, and the server is fetched before any screen is built.
        TestApp.reset();
        TestApp.server();
    }

    @Test
    public void noDataDownloadsImportsAndOpensSearch() throws Exception {
        ExamServer server = TestApp.server();
        // The log count is taken before login, so the check further down, which skips this many
        // entries, only sees logs written during this test.
        int logs = server.getStore().getLogs().size();
        TestApp.loginAs(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no local data the home screen shows this download prompt, and tapping its submit
        // button starts the download.
        Dialog prompt = waitForDownTip("请下载考生数据后使用");
        prompt.findViewById(R.id.sbSubmit).performClick();
        DataUtils data = DataUtils.getInstance(main);
        // A stored last-time record marks the import as finished.
        TestApp.waitFor("import", () -> data.getLastTimeById() != null);
        TestApp.waitFor("action log", () -> server.getStore().getLogs().stream().skip(logs)
                .anyMatch(log -> log.get("name").getAsString().equals("下载离线数据")));

        JsonObject seed = seed();
        // The progress bar stands at 100 once the import is done.
        assertEquals(100, ((ProgressBar) main.findViewById(R.id.mProgressBar)).getProgress());
        // Subjects and venues are stored per project and rooms per venue, so the totals are summed
        // over that nesting and compared with the flat arrays of the seed file.
        int subjects = 0, venues = 0, rooms = 0;
        for (ExamProjectBean project : data.getExamProjectList()) {
            subjects += data.getExamSubjectList(project.getId()).size();
            for (ExamVenueBean venue : data.getExamVenueList(project.getId())) {
                venues++;
                rooms += data.getExamRoomList(venue.getId()).size();
            }
        }
        assertEquals(seed.getAsJsonArray("projects").size(), data.getExamProjectList().size());
        assertEquals(seed.getAsJsonArray("subjects").size(), subjects);
        assertEquals(seed.getAsJsonArray("venues").size(), venues);
        assertEquals(seed.getAsJsonArray("rooms").size(), rooms);
        assertEquals(seed.getAsJsonArray("tickets").size(), data.getExamTicketAllList().size());
        // The stored timestamp must equal the server's data time, which a later start compares
        // against to detect newer data.
        assertEquals(server.getStore().getDataTime(), data.getLastTimeById().getTimestamp());

        // With data in place, the candidate tile no longer prompts and opens the search screen.
        main.findViewById(R.id.slStudent).performClick();
        TestApp.waitForStart(StudentSearchActivity.class);

        // The next start of the app fetches the candidates' photos into local files, with the progress line.
        TestApp.reset();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView line = next.findViewById(R.id.tvMsg2);
        // The count runs to 8, the number of tickets expected below, and the pattern allows one
        // digit for the current position.
        TestApp.waitFor("progress line", () -> line.isShown() && line.getText().toString().matches("正在导入准考证（\\d/8）"));
        // isDown 1 marks a ticket whose photo has been fetched, and every ticket's idCardImage
        // must then name an existing file.
        TestApp.waitFor("photos", () -> DataUtils.getInstance(next).getExamTicketsByIsDown(1).size() == 8);
        for (ExamTicketBean ticket : DataUtils.getInstance(next).getExamTicketAllList()) {
            assertTrue(new File(ticket.getIdCardImage()).isFile());
        }
        TestApp.waitFor("progress line hidden", () -> !line.isShown());
    }

    @Test
    public void newerServerDataForcesAnUpdateThatReplacesTheData() throws Exception {
        ExamServer server = TestApp.server();
        long seedTime = server.getStore().getDataTime();
        DataUtils old = DataUtils.getInstance(RuntimeEnvironment.getApplication());
        // The local data time is set equal to the seed's, and a project with id 99, which the seed
        // lacks, is stored. touchData then moves the server's time ahead, so the local copy is out
        // of date.
        old.saveLastTime("{\"timestamp\":" + seedTime + "}", null);
        old.saveExamProject(new JSONArray("[{\"id\":99,\"name\":\"旧项目\"}]"), null);
        try {
            long newTime = server.touchData();
            MainActivity main = startFromSplash();
            Dialog prompt = waitForDownTip("考生数据有更新，请更新");
            // The cancel button is hidden, so this update cannot be declined.
            assertEquals(View.GONE, prompt.findViewById(R.id.sbCancel).getVisibility());
            prompt.findViewById(R.id.sbSubmit).performClick();
            DataUtils data = DataUtils.getInstance(main);
            TestApp.waitFor("new import", () -> data.getLastTimeById().getTimestamp() == newTime);
            assertEquals(seed().getAsJsonArray("projects").size(), data.getExamProjectList().size());
            // Project 99 must be gone, which shows that the update replaces the stored projects
            // instead of adding to them.
            assertFalse(data.getExamProjectList().stream().anyMatch(p -> p.getId() == 99));
        } finally {
            // The server's data time goes back to the seed value even when an assertion fails, so
            // other tests see the seed time.
            server.getStore().setDataTime(seedTime);
        }
    }

    @Test
    public void newerAppVersionShowsTheUpdateDialog() throws Exception {
        ExamServer server = TestApp.server();
        // The seed's version entry is kept so the finally block can restore it.
        JsonObject version = seed().getAsJsonObject("appVersion");
        try {
            // Update type 1 gives a dialog with a close button; type 2, used below, hides that
            // button and makes the dialog non-cancelable.
            server.getStore().setAppVersion("9.9.9", 1);
            TestApp.loginAs(1);
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog dialog = waitForUpdateDialog();
            assertEquals("V9.9.9", ((TextView) dialog.findViewById(R.id.tv_update_name)).getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_update_close).getVisibility());
            dialog.dismiss();

            server.getStore().setAppVersion("9.9.9", 2);
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog forced = waitForUpdateDialog();
            assertEquals(View.GONE, forced.findViewById(R.id.tv_update_close).getVisibility());
            assertFalse(shadowOf(forced).isCancelable());
        } finally {
            server.getStore().setAppVersion(version.get("version").getAsString(), version.get("updateType").getAsInt());
        }
    }

    @Test
    public void queuedSignInsAndLogsReachTheServer() throws Exception {
        ExamServer server = TestApp.server();
        String time = AppUtils.getNowDate();
        ExamTicketBean ticket = new Gson().fromJson(server.getStore().getTicket(1), ExamTicketBean.class);
        DataUtils data = DataUtils.getInstance(RuntimeEnvironment.getApplication());
        // A sign-in and a log are queued locally before the home screen starts, so it is that
        // start which uploads them.
        data.saveSignIn(new SignInBean(1, "1", time, 1, 1, 1, 1, 1, 101, 1, 0), ticket);
        // The nanoTime suffix makes the content unique, so the check can find this log among any
        // that earlier tests left on the server.
        String content = "队列日志" + System.nanoTime();
        data.saveUploadLog(new UploadLogBean("1", time, content, "测试"));
        try {
            TestApp.loginAs(1);
            Robolectric.buildActivity(MainActivity.class).setup();
            // Both queues for staff "1" are empty once their rows have been sent.
            TestApp.waitFor("queues sent", () -> data.getByStaffIdSignInList("1").isEmpty() && data.getLogListByStaffId("1").isEmpty());
            assertTrue(server.getStore().getChecks().stream().anyMatch(c -> c.get("ticketId").getAsInt() == 1
                    && c.get("checkTime").getAsString().equals(time) && c.get("checkState").getAsInt() == 1));
            assertTrue(server.getStore().getLogs().stream().anyMatch(l -> l.get("content").getAsString().equals(content)
                    && l.get("staffId").getAsString().equals("1")));
        } finally {
            // Ticket 1's check states go back to 0 so that other tests see it unchecked.
            server.getStore().setTicketCheckStates(1, 0, 0);
        }
    }

    @Test
    public void doubleBackPressExits() throws Exception {
        MainActivity main = TestApp.startMain(1);
        // A second screen is opened so the test can show that the exit finishes it together with
        // the home screen.
        main.findViewById(R.id.clickSituation).performClick();
        SituationActivity situation = TestApp.waitForStart(SituationActivity.class);

        // The first press only shows the exit hint.
        main.onBackPressed();
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Idling the main looper for 300 ms lets the work posted by the second press run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.isFinishing());
        assertTrue(situation.isFinishing());
    }

    @Test
    public void tilesWaitWhileDataLoadsAndTheCandidateTileOffersTheDownload() throws Exception {
        TestApp.loginAs(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog prompt = waitForDownTip("请下载考生数据后使用");
        // While the first prompt is up the data counts as loading, and a tile tap only gets the
        // busy toast.
        main.findViewById(R.id.slStudent).performClick();
        assertEquals("数据更新中，请稍后再试", ShadowToast.getTextOfLatestToast());

        // Cancelling the prompt frees the tiles, and the candidate tile then shows a new download
        // prompt instead of opening a screen.
        prompt.findViewById(R.id.sbCancel).performClick();
        Thread.sleep(600); // Main ignores a tap within 500 ms of the last one
        main.findViewById(R.id.slStudent).performClick();
        Dialog offered = waitForDownTip("请下载考生数据后使用");
        assertTrue(offered != prompt);
        assertNull(TestApp.nextStarted());

        // The download the tile offered holds the tiles too, until its data is in.
        Thread.sleep(600);
        offered.findViewById(R.id.sbSubmit).performClick();
        // Right after the offered download starts, the situation tile is refused the same way and
        // nothing is started.
        main.findViewById(R.id.clickSituation).performClick();
        assertEquals("数据更新中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.nextStarted());
        // Waiting for the import lets the download finish inside this test.
        TestApp.waitFor("import", () -> DataUtils.getInstance(main).getLastTimeById() != null);
    }

    @Test
    public void downloadThatCannotStartFreesTheTiles() throws Exception {
        TestApp.loginAs(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog prompt = waitForDownTip("请下载考生数据后使用");
        MMKV mmkv = MMKV.defaultMMKV();
        // The test waits until the app has stored the network as available, then clears that flag
        // so the download it asks for finds no network.
        TestApp.waitFor("network checked", () -> mmkv.getBoolean("NETWORK_IS_AVAILABLE", false));
        Thread.sleep(300); // both background tasks have made their first check
        mmkv.putBoolean("NETWORK_IS_AVAILABLE", false);
        prompt.findViewById(R.id.sbSubmit).performClick();
        // A download refused this way shows the failure toast and must release the tiles, so the
        // situation tile opens its screen.
        assertEquals("下载失败，当前网络不可用！", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        main.findViewById(R.id.clickSituation).performClick();
        TestApp.waitForStart(SituationActivity.class);
    }

    @Test
    public void aPhotoThatFailsDoesNotStopTheOthers() throws Exception {
        ExamServer server = TestApp.server();
        DataUtils data = DataUtils.getInstance(RuntimeEnvironment.getApplication());
        JSONArray tickets = new JSONArray();
        for (int id = 1; id <= 2; id++) {
            tickets.put(new JSONObject(server.getStore().getTicket(id).toString()));
        }
        // Ticket 1's photo URL points to a file the server does not have, while ticket 2 keeps its
        // real one.
        tickets.getJSONObject(0).put("idCardImage", "http://127.0.0.1:" + server.getPort() + "/files/missing.png");
        data.saveExamTicket(RuntimeEnvironment.getApplication(), tickets, "");
        // The photo task is started directly, without any screen.
        AsyncTaskDownStudentIdCardImage.getInstance(RuntimeEnvironment.getApplication()).start();
        TestApp.waitFor("second photo", () -> data.getExamTicketById("2").getIsDown() == 1);
        // The failed ticket stays at isDown 0 while the other ticket is still fetched.
        assertEquals(0, data.getExamTicketById("1").getIsDown());
    }

    private static MainActivity startFromSplash() throws Exception {
        // The agreement flag is stored as accepted and staff 1 is logged in before the splash
        // screen is built; the helper returns the MainActivity that the splash opens.
        SharedPreferenceManager.saveIsAgree(true);
        TestApp.loginAs(1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return TestApp.waitForStart(MainActivity.class);
    }

    /**
     * Returns the first dialog that is showing and holds the update name view.
     */
    private static Dialog waitForUpdateDialog() {
        Dialog[] found = new Dialog[1];
        TestApp.waitFor("update dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> {
            // anyMatch stops at the first match, so when the wait ends the array holds the
            // matching dialog; an array is used because a lambda cannot assign a local variable.
            found[0] = dialog;
            return dialog.isShowing() && dialog.findViewById(R.id.tv_update_name) != null;
        }));
        return found[0];
    }

    private static Dialog waitForDownTip(String message) {
        Dialog[] found = new Dialog[1];
        // A closed dialog with the same text is skipped because isShowing is false, so a later
        // prompt with this message is found as a new dialog.
        TestApp.waitFor("prompt " + message, () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> {
            TextView text = dialog.findViewById(R.id.tvText);
            found[0] = dialog;
            return text != null && dialog.isShowing() && message.contentEquals(text.getText());
        }));
        return found[0];
    }

    /**
     * Reads the seed file from the test classpath as UTF-8; the counts the import is checked
     * against come from it.
     */
    private static JsonObject seed() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                MainActivityTest.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
