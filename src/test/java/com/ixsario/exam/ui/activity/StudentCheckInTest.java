/*
 * Exercises the candidate screens over data imported straight from the server's seed. These are
 * the search through MenuDialog pickers, the list, the detail and the photo preview, and the venue
 * and room checks with their confirm dialogs. It also covers the offline queue that
 * AsyncTaskSignIn sends later. setUp logs in staff 1, imports the data and records how many logs
 * the server already has. Ticket ids a test checks go into checked, and tearDown sets their server
 * check states back to 0. Results are read both on screen, via states(), and on the server, via
 * hasCheck().
 */
package com.ixsario.exam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsario.exam.R;
import com.ixsario.exam.TestApp;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.ExamTicketBean;
import com.ixsario.exam.db.bean.UploadLogBean;
import com.ixsario.exam.other.AppConfig;
import com.ixsario.exam.task.AsyncTaskSignIn;
import com.ixsario.exam.util.RSAUtils;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import examserver.ExamServer;

/** Issue 7: candidate search, detail and photo, venue sign-in and room check, the offline queue. */
@RunWith(RobolectricTestRunner.class)
public class StudentCheckInTest {

    /**
     * Set by openSearch; the queue test passes it to AsyncTaskSignIn.
     */
    private MainActivity main;
    /**
     * Ticket ids whose check states tearDown resets on the server; a repeated id is simply reset
     * twice.
     */
    private final List<Integer> checked = new ArrayList<>();
    /**
     * The server's log count at setUp, so logs() counts only entries sent during this test.
     */
    private int serverLogs;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.server();
        TestApp.loginAs(1);
        importData(RuntimeEnvironment.getApplication());
        serverLogs = TestApp.server().getStore().getLogs().size();
    }

    /** The server keeps the check states in its tickets: put the seed's back for the other tests. */
    @After
    public void tearDown() throws Exception {
        // Restores the server address in case the queue test failed while pointing at the
        // unreachable one.
        System.setProperty("exam.server", TestApp.server().getBaseUrl());
        for (int id : checked) {
            TestApp.server().getStore().setTicketCheckStates(id, 0, 0);
        }
    }

    @Test
    public void searchListsTheRoomAndTheCandidateWithPhoto() throws Exception {
        StudentListActivity list = search("2024年12月全国计算机等级考试", "一级计算机基础及MSOffice应用", "第一中学考点", "001");
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Room 001 holds three candidates; each row shows its seat number, name and the last four
        // characters of the ID number.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("01\n刘洋\n2318\n02\n陈晨\n4427\n03\n杨帆\n331X\n", TestApp.texts(rows));

        StudentActivity student = openRow(rows, 0);
        String texts = TestApp.texts(student.findViewById(android.R.id.content));
        for (String field : new String[]{"刘洋", "110106200501012318", "2024年12月全国计算机等级考试", "一级计算机基础及MSOffice应用",
                "151101240001", "第一中学考点", "001", "01", "2024-12-21\t\t\t\t09:00~10:30"}) {
            // Each field followed by a newline, so it must end a view's text.
            assertTrue(field, texts.contains(field + "\n"));
        }
        // The zone name comes from the server's ticket rather than being written out here.
        assertTrue(texts.contains(TestApp.server().getStore().getTicket(1).get("examZoneName").getAsString()));
        // The photo loads asynchronously, so the test polls for the drawable.
        TestApp.waitFor("photo shown", () -> ((ImageView) student.findViewById(R.id.ivHead)).getDrawable() != null);
        assertTrue(logs(student).containsAll(Arrays.asList("考生信息查询-列表", "考生信息查询-详情")));

        student.findViewById(R.id.ivHead).performClick();
        ImagePreviewActivity preview = TestApp.waitForStart(ImagePreviewActivity.class);
        RecyclerView pages = preview.findViewById(R.id.mRecyclerView);
        TestApp.waitFor("photo full screen", () -> pages.getChildCount() == 1
                && ((PhotoView) pages.getChildAt(0)).getDrawable() != null);
        // The single PhotoView page must fill the pager in both dimensions.
        assertEquals(pages.getWidth(), pages.getChildAt(0).getWidth());
        assertEquals(pages.getHeight(), pages.getChildAt(0).getHeight());
    }

    @Test
    public void passVenueThenRoomIsRecordedAndKept() throws Exception {
        StudentActivity student = openCandidate(2);
        // Venue pass first (signType 0, checkState 1); the room pass follows as signType 1.
        confirm(student, R.id.btnCenterPass);
        TestApp.waitForToast("操作成功");
        assertChecked(2, 0, 1);
        confirm(student, R.id.btnRoomPass);
        // Waits for both the server record and the two pass labels.
        TestApp.waitFor("room check recorded and shown", () -> hasCheck(2, 1, 1) && states(student).equals("已通过\n已通过\n"));
        assertTrue(logs(student).containsAll(Arrays.asList("考点签到", "考场签到")));

        // Reopened from the same intent, the screen reads the states back from local data.
        StudentActivity again = Robolectric.buildActivity(StudentActivity.class, student.getIntent()).setup().get();
        assertEquals("已通过\n已通过\n", states(again));
    }

    /** Main's photo task saves a ticket it read before a check: the check must stay. */
    @Test
    public void photoSavedAfterACheckKeepsTheCheck() throws Exception {
        StudentActivity student = openCandidate(5);
        // Read before the check, so this bean still holds the unchecked state when the photo task
        // saves it.
        ExamTicketBean readBefore = DataUtils.getInstance(student).getExamTicketById("5");
        confirm(student, R.id.btnCenterPass);
        TestApp.waitForToast("操作成功");
        readBefore.setIsDown(1);
        readBefore.setIdCardImage("/data/photo/5.png");
        DataUtils.getInstance(student).updateExamTicketIdCardImage(student, readBefore);

        StudentActivity again = Robolectric.buildActivity(StudentActivity.class, student.getIntent()).setup().get();
        // The venue stays passed; the room row still shows its pass and fail buttons.
        assertEquals("已通过\n通过\n不通过\n", states(again));
    }

    @Test
    public void unknownCandidateRefusesTheActions() {
        // Id 99 has no ticket, so the screen toasts and every action must refuse without opening a
        // dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentActivity.class).putExtra("id", "99");
        StudentActivity missing = Robolectric.buildActivity(StudentActivity.class, intent).setup().get();
        assertEquals("获取考生信息失败了", ShadowToast.getTextOfLatestToast());
        missing.findViewById(R.id.btnCenterPass).performClick();
        assertEquals("未获取到考生信息", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ticketWithoutClockTimesStillChecksIn() throws Exception {
        // Added by hand, because this test opens the candidate without openCandidate.
        checked.add(6);
        Context context = RuntimeEnvironment.getApplication();
        JSONObject ticket = new JSONObject(TestApp.server().getStore().getTicket(6).toString());
        // Clock-only times make the detail screen fail to parse the schedule, yet the venue check
        // must still go through.
        ticket.put("startTime", "09:00");
        ticket.put("endTime", "10:30");
        DataUtils.getInstance(context).saveExamTicket(context, new JSONArray().put(ticket), "");
        Intent intent = new Intent(context, StudentActivity.class).putExtra("id", "6");
        StudentActivity student = Robolectric.buildActivity(StudentActivity.class, intent).setup().get();
        assertEquals("数据解析失败了", ShadowToast.getTextOfLatestToast());
        confirm(student, R.id.btnCenterPass);
        TestApp.waitForToast("操作成功");
        assertChecked(6, 0, 1);
    }

    @Test
    public void failedVenueCheckRefusesTheRoomCheck() throws Exception {
        StudentActivity student = openCandidate(3);
        student.findViewById(R.id.btnCenterNg).performClick();
        // Failing opens a dialog whose submit button starts disabled with a 3-second countdown.
        TextView submit = ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit);
        assertFalse(submit.isEnabled());
        assertEquals("确定（3s）", submit.getText().toString());
        // Advances the main looper clock by 3 s so the countdown ends and enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(submit.isEnabled());
        submit.performClick();
        // A failed venue check is recorded as signType 0 with checkState 2.
        TestApp.waitFor("venue fail recorded", () -> hasCheck(3, 0, 2));
        assertEquals("未通过\n通过\n不通过\n", states(student));

        for (int button : new int[]{R.id.btnRoomPass, R.id.btnRoomNg}) {
            // Cleared so each assertion reads the toast of its own click.
            ShadowToast.reset();
            student.findViewById(button).performClick();
            assertEquals("考点核验不通过，无法考场核验", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void searchNamesTheFirstMissingField() throws Exception {
        StudentSearchActivity search = openSearch();
        // Paired by index: a search with nothing picked asks for the project, the subject field
        // asks for the subject, and the room field asks for the venue.
        int[] fields = {R.id.clickSearch, R.id.tbSubject, R.id.tbExamRoomNumber};
        String[] toasts = {"请选择考试项目", "请选择考试科目", "请选择考试考点"};
        for (int i = 0; i < fields.length; i++) {
            click(search, fields[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // After each pick, the search names the next field still missing.
        pick(search, R.id.tbProject, "2024年12月全国计算机等级考试");
        click(search, R.id.clickSearch);
        assertEquals("请选择考试科目", ShadowToast.getTextOfLatestToast());
        pick(search, R.id.tbSubject, "一级计算机基础及MSOffice应用");
        click(search, R.id.clickSearch);
        assertEquals("请选择考试考点", ShadowToast.getTextOfLatestToast());
        pick(search, R.id.tbExamCenter, "第一中学考点");
        click(search, R.id.clickSearch);
        assertEquals("请选择考场号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksMadeOfflineOrRefusedAreQueuedAndSentLater() throws Exception {
        StudentActivity student = openCandidate(4);
        // Port 1 on localhost is unreachable, so the venue pass can only be queued locally.
        System.setProperty("exam.server", "http://127.0.0.1:1/api/");
        confirm(student, R.id.btnCenterPass);
        TestApp.waitFor("queued", () -> DataUtils.getInstance(student).getByStaffIdSignInList("1").size() == 1);
        System.setProperty("exam.server", TestApp.server().getBaseUrl());
        // With the server reachable again but the token refused, the room pass is queued too.
        MMKV.defaultMMKV().putString("token", "expired");
        confirm(student, R.id.btnRoomPass);
        TestApp.waitFor("queued", () -> DataUtils.getInstance(student).getByStaffIdSignInList("1").size() == 2);
        assertEquals("已通过\n已通过\n", states(student));
        // The screen shows both passes while the server has recorded neither.
        assertFalse(hasCheck(4, 0, 1) || hasCheck(4, 1, 1));

        // A fresh login replaces the refused token before the queue is sent.
        TestApp.loginAs(1);
        AsyncTaskSignIn.getInstance(main, RSAUtils.generatePublicKeyFromBase64(AppConfig.SERVER_PUBLIC_KEY), main,
                MMKV.defaultMMKV()).start();
        // The queue must empty, and both checks must then be on the server.
        TestApp.waitFor("queue sent", () -> DataUtils.getInstance(student).getByStaffIdSignInList("1").isEmpty());
        assertChecked(4, 0, 1);
        assertChecked(4, 1, 1);
    }

    // ---- helpers ----

    /** Saves the server's own exam data as the zip import does, and marks it current. */
    private static void importData(Context context) throws Exception {
        ExamServer server = TestApp.server();
        // The seed is read from the server's own resources, so the app sees the same data the
        // server holds.
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                ExamServer.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        DataUtils data = DataUtils.getInstance(context);
        data.saveExamProject(new JSONArray(seed.get("projects").toString()), "");
        data.saveExamSubject(new JSONArray(seed.get("subjects").toString()), "");
        data.saveExamVenue(new JSONArray(seed.get("venues").toString()), "");
        data.saveExamRoom(new JSONArray(seed.get("rooms").toString()), "");
        JSONArray tickets = new JSONArray();
        // Collects tickets from id 1 upward and stops at the first id the server does not have.
        for (int id = 1; server.getStore().getTicket(id) != null; id++) {
            tickets.put(new JSONObject(server.getStore().getTicket(id).toString()));
        }
        data.saveExamTicket(context, tickets, "");
        // The same timestamp is saved as both the last and the new time, which marks the imported
        // data as current.
        String time = "{\"timestamp\":" + server.getStore().getDataTime() + "}";
        data.saveLastTime(time, "");
        data.saveNewTime(time);
    }

    /** Main's "考生信息" tile, once Main has loaded its config (the tiles wait for it). */
    private StudentSearchActivity openSearch() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main's tiles do nothing until its config is saved, so the test waits for it.
        TestApp.waitFor("Main ready", () -> DataUtils.getInstance(main).getConfigBeanById() != null);
        click(main, R.id.slStudent);
        return TestApp.waitForStart(StudentSearchActivity.class);
    }

    private StudentListActivity search(String project, String subject, String venue, String room) throws Exception {
        StudentSearchActivity search = openSearch();
        pick(search, R.id.tbProject, project);
        pick(search, R.id.tbSubject, subject);
        pick(search, R.id.tbExamCenter, venue);
        pick(search, R.id.tbExamRoomNumber, room);
        click(search, R.id.clickSearch);
        return TestApp.waitForStart(StudentListActivity.class);
    }

    /** Searches the candidate's room and opens his row. */
    private StudentActivity openCandidate(int ticketId) throws Exception {
        checked.add(ticketId);
        // The search values come from the server's ticket, so the list shows the candidate's room.
        JsonObject t = TestApp.server().getStore().getTicket(ticketId);
        StudentListActivity list = search(t.get("examProjectName").getAsString(), t.get("subjectName").getAsString(),
                t.get("examVenueName").getAsString(), t.get("examRoomCode").getAsString());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Only attached child views are scanned, so the candidate's row must be on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestApp.texts(rows.getChildAt(i)).contains(t.get("name").getAsString())) {
                return openRow(rows, i);
            }
        }
        throw new AssertionError("no row for ticket " + ticketId);
    }

    private static StudentActivity openRow(RecyclerView rows, int position) {
        // position is a child index, not an adapter position.
        rows.getChildAt(position).performClick();
        return TestApp.waitForStart(StudentActivity.class);
    }

    /** The screens' clicks are ignored within 500 ms of the last one. */
    private static void click(Activity activity, int id) throws InterruptedException {
        // 510 ms clears the 500 ms tap guard; idling afterwards runs posted work, so dialogs and
        // toasts are in place.
        Thread.sleep(510);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the MenuDialog of that field and taps the row with that text. */
    private static void pick(Activity activity, int id, String text) throws InterruptedException {
        click(activity, id);
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // The row's text must match exactly; texts ends each view's text with a newline.
            if (TestApp.texts(menu.getChildAt(i)).equals(text + "\n")) {
                menu.getChildAt(i).performClick();
                // The field must now show the picked text.
                assertEquals(text, ((TextView) activity.findViewById(id)).getText().toString());
                return;
            }
        }
        throw new AssertionError("no menu row " + text + " in " + TestApp.texts(menu));
    }

    /** A MessageDialog button and its confirm. */
    private static void confirm(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // The latest dialog is the one this button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
    }

    /** The shown state labels of the venue and room rows (the buttons gone). */
    private static String states(StudentActivity student) {
        StringBuilder shown = new StringBuilder();
        // Venue buttons, venue labels, room buttons and room labels, in that order; the text of
        // each visible one goes into the result.
        for (int id : new int[]{R.id.btnCenterPass, R.id.btnCenterNg, R.id.tbCenterPass, R.id.tbCenterNg,
                R.id.btnRoomPass, R.id.btnRoomNg, R.id.tbRoomPass, R.id.tbRoomNg}) {
            View view = student.findViewById(id);
            if (view.getVisibility() == View.VISIBLE) {
                shown.append(((TextView) view).getText()).append('\n');
            }
        }
        return shown.toString();
    }

    /** Staff 1's action logs, kept here or already sent by Main's upload task, which runs every minute. */
    private List<String> logs(Context context) throws Exception {
        List<String> names = new ArrayList<>();
        // Logs still kept locally, plus those the server received since setUp, since the upload
        // task may already have sent some.
        for (UploadLogBean log : DataUtils.getInstance(context).getLogListByStaffId("1")) {
            names.add(log.getName());
        }
        List<JsonObject> sent = TestApp.server().getStore().getLogs();
        // Starts at the count taken in setUp, so logs from earlier tests are skipped.
        for (JsonObject log : sent.subList(serverLogs, sent.size())) {
            if (log.get("staffId").getAsString().equals("1")) {
                names.add(log.get("name").getAsString());
            }
        }
        return names;
    }

    private static boolean hasCheck(int ticketId, int signType, int checkState) {
        try {
            for (JsonObject c : TestApp.server().getStore().getChecks()) {
                if (c.get("ticketId").getAsInt() == ticketId && c.get("signType").getAsInt() == signType
                        && c.get("checkState").getAsInt() == checkState && c.get("staffId").getAsInt() == 1) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // Rethrown unchecked, so hasCheck can be used inside the waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static void assertChecked(int ticketId, int signType, int checkState) {
        assertTrue("check " + ticketId + "/" + signType, hasCheck(ticketId, signType, checkState));
    }
}
