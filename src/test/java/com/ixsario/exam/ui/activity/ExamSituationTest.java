/*
 * Drives Main's tiles under Robolectric against the test server, covering the situation pickers,
 * report forms, report record tabs, work list and room allocation. Screens are reached by clicking
 * views and catching the started activity with TestApp.waitForStart. Pickers go through the latest
 * menu dialog, and a submit counts as passed by its toast and by the screen finishing. Every test
 * starts from a reset app and server and a Main from TestApp.startMain(1), whose tiles are tapped
 * at least 550 ms apart. The row helper idles the main looper first, because list rows exist only
 * after layout.
 */
package com.ixsario.exam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsario.exam.R;
import com.ixsario.exam.TestApp;
import com.ixsario.exam.base.FragmentPagerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;

/** Issue 10: exam situation, violation report, report records, to-do work and room allocation, from Main's tiles. */
@RunWith(RobolectricTestRunner.class)
public class ExamSituationTest {

    /**
     * The Main screen whose tiles every test taps, read by tapMain.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.server();
        // Declining Main's download prompt frees the tiles.
        main = TestApp.startMain(1);
    }

    /**
     * The first situation screen opened from Main leads to the Patrol forms, and the second leads
     * to the other set; each form is checked by its own submit button id and toast.
     */
    @Test
    public void situationPickersTilesByRoleAndSubmits() throws Exception {
        SituationActivity patrol = tapMain(R.id.clickSituation, SituationActivity.class);
        pick(patrol, R.id.tvProject, 2, "北京考试项目");
        pick(patrol, R.id.tvSubject, 1, "图书资料基础实践");
        pick(patrol, R.id.tvCenter, 3, "四川音乐学院");
        pick(patrol, R.id.tvPost, 1, "监考");
        // Patrol forms submit through sbSubmit, while the forms opened from the second situation
        // screen use clickSubmit.
        submit(open(patrol, R.id.clickPeopleNumber, PatrolPeopleActivity.class), R.id.sbSubmit, "人数上报已提交");
        submit(open(patrol, R.id.clickAbnormal, PatrolAbnormalListActivity.class), R.id.sbSubmit, "违纪上报已提交");
        submit(open(patrol, R.id.clickViolation, PatrolFoulListActivity.class), R.id.sbSubmit, "违纪上报已提交");
        // The record screen is only opened here; its tabs are covered by the record test.
        open(patrol, R.id.clickRecord, ReportRecordActivity.class);

        SituationActivity invigilator = tapMain(R.id.clickSituation, SituationActivity.class);
        submit(open(invigilator, R.id.clickPeopleNumber, PeopleNumberActivity.class), R.id.clickSubmit, "提交成功");
        submit(open(invigilator, R.id.clickAbnormal, AbnormalActivity.class), R.id.clickSubmit, "提交成功");
        submit(open(invigilator, R.id.clickViolation, ViolationActivity.class), R.id.clickSubmit, "操作成功");
    }

    @Test
    public void violationReportWithUpToThreePhotos() throws Exception {
        // The first tap opens a situation screen that is left unused, and the report is opened
        // from the second, so, as in the first test, its violation tile leads to
        // ViolationActivity.
        tapMain(R.id.clickSituation, SituationActivity.class);
        ViolationActivity violation = open(tapMain(R.id.clickSituation, SituationActivity.class),
                R.id.clickViolation, ViolationActivity.class);
        pick(violation, R.id.tvRoomNumber, 1, "考试号2");
        pick(violation, R.id.tvSeatNumber, 2, "座位号3");
        pick(violation, R.id.tvViolationNumber, 0, "违纪编号1");
        ((TextView) violation.findViewById(R.id.etContext)).setText("携带手机进入考场");
        // The typed remark is eight characters long, so the counter reads 8 of 300.
        assertEquals("8/300", ((TextView) violation.findViewById(R.id.tvLength)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = violation.findViewById(R.id.mRecyclerView);
        choosePhotos(violation, grid, 0, "a", "b");
        // Two photos plus the add tile make three rows.
        assertEquals(3, grid.getAdapter().getItemCount());
        // One place is left: of the two photos the picker answers, one is taken, and the add tile goes.
        choosePhotos(violation, grid, 2, "c", "d");
        assertEquals(3, grid.getAdapter().getItemCount());
        // The third row is now a photo, so it shows its delete button.
        assertEquals(View.VISIBLE, row(grid, 2).findViewById(R.id.ivDel).getVisibility());

        // Deleting the second photo leaves two photos and brings the add tile back, so there are
        // still three rows, with the tile in third place and no delete button.
        row(grid, 1).findViewById(R.id.ivDel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, row(grid, 2).findViewById(R.id.ivDel).getVisibility());
        submit(violation, R.id.clickSubmit, "操作成功");
    }

    @Test
    public void recordTabsRowsByTypeAndRoleAndRefresh() throws Exception {
        // Indexed by pass and then by tab: the first opening of the situation screen leads to the
        // Patrol detail screens and the second to the others, as in the first test. Tabs 0 and 1
        // both open the people-count details.
        Class<?>[][] details = {
                {PatrolPeopleDetailsActivity.class, PatrolPeopleDetailsActivity.class,
                        PatrolAbnormalDetailsActivity.class, PatrolFoulDetailsActivity.class},
                {PeopleNumberDetailsActivity.class, PeopleNumberDetailsActivity.class,
                        AbnormalDetailsActivity.class, ViolationDetailsActivity.class}};
        for (Class<?>[] byType : details) {
            ReportRecordActivity records = open(tapMain(R.id.clickSituation, SituationActivity.class),
                    R.id.clickRecord, ReportRecordActivity.class);
            ViewPager pager = records.findViewById(R.id.vp_home_pager);
            RecyclerView tabs = records.findViewById(R.id.rv_home_tab);
            for (int i = 0; i < 4; i++) {
                // Even tabs are chosen by tapping the tab strip and odd tabs by moving the pager,
                // so the link between tabs and pager is checked in both directions.
                if (i % 2 == 0) {
                    row(tabs, i).performClick();
                } else {
                    pager.setCurrentItem(i);
                }
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(i, pager.getCurrentItem());
                assertEquals(View.VISIBLE, row(tabs, i).findViewById(R.id.v_tab_line).getVisibility());
                // Takes the tab's fragment from the adapter; requireView throws if that fragment's
                // view has not been created.
                View page = ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(i).requireView();
                RecyclerView list = page.findViewById(R.id.mRecyclerView);
                // Each tab's list is expected to hold 15 rows from the test server.
                assertEquals(15, list.getAdapter().getItemCount());
                assertFalse(TestApp.texts(row(list, 0)).trim().isEmpty());
                row(list, 0).performClick();
                Activity opened = TestApp.waitForStart(byType[i].asSubclass(Activity.class));
                // Only the patrol abnormal details have a remark dialog to check.
                if (opened instanceof PatrolAbnormalDetailsActivity) {
                    // Its remark dialog carries two titles.
                    row(opened.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.tvClick).performClick();
                    String texts = TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                    assertTrue(texts, texts.contains("异常情况\n") && texts.contains("异常图片/视频\n"));
                }
            }
            // Pulls the fourth tab's list down to refresh, then expects it to settle back to no
            // state within 1.5 s of main looper time.
            SmartRefreshLayout refresh = ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(3)
                    .requireView().findViewById(R.id.mSmartRefreshLayout);
            pull(refresh);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(RefreshState.None, refresh.getState());
        }
    }

    @Test
    public void recordAndWorkListsSurviveRecreation() throws Exception {
        // The system re-creates a screen and its fragments (rotation, a process restored).
        Intent intent = new Intent(main, ReportRecordActivity.class).putExtra("userType", 1);
        // Opens the records directly with user type 1, not through Main, and moves to the fourth
        // tab before re-creating.
        ActivityController<ReportRecordActivity> records = Robolectric.buildActivity(ReportRecordActivity.class, intent).setup();
        ((ViewPager) records.get().findViewById(R.id.vp_home_pager)).setCurrentItem(3);
        records.recreate();
        // After recreation the page is found by the fragment manager tag stored for position 3 of
        // this pager, and tapping its first row must still open the patrol violation details.
        Fragment page = records.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_home_pager + ":3");
        row(page.requireView().findViewById(R.id.mRecyclerView), 0).performClick();
        TestApp.waitForStart(PatrolFoulDetailsActivity.class);

        // The work screen only has to survive being re-created without throwing.
        Robolectric.buildActivity(WorkActivity.class).setup().recreate();
    }

    @Test
    public void workTabsDetailsAndAdd() throws Exception {
        // The declare tile opens the work screen.
        WorkActivity work = tapMain(R.id.clickDeclare, WorkActivity.class);
        ViewPager pager = work.findViewById(R.id.vp_home_pager);
        row(work.findViewById(R.id.rv_home_tab), 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        View page = ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(2).requireView();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // Tab 2 lists 20 rows.
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(TestApp.texts(row(list, 1)).trim().isEmpty());
        row(list, 1).performClick();
        WorkDetailsActivity details = TestApp.waitForStart(WorkDetailsActivity.class);
        // The second row opens its details with id "1", and the detail list holds 12 rows.
        assertEquals("1", details.getIntent().getStringExtra("id"));
        assertEquals(12, ((RecyclerView) details.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        // The add button lives on the tab page, not on the activity.
        page.findViewById(R.id.clickAdd).performClick();
        AddWorkActivity add = TestApp.waitForStart(AddWorkActivity.class);
        pick(add, R.id.tvProject, 1, "实景测试");
        submit(add, R.id.clickSubmit, "提交成功");
    }

    @Test
    public void roomAllocationPickersChangeRestSubmitAndPaperDelivery() throws Exception {
        InvigilateActivity allocation = tapMain(R.id.clickAllocation, InvigilateActivity.class);
        pick(allocation, R.id.tvProject, 4, "四千人考试");
        pick(allocation, R.id.tvSubject, 2, "档案工作理论");
        pick(allocation, R.id.tvCenter, 0, "成都电子科技大学（清水河校区）");
        // With project, subject and centre picked, the allocation list shows 11 rows.
        assertEquals(11, ((RecyclerView) allocation.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        InvigilateChangeActivity change = open(allocation, R.id.clickChange, InvigilateChangeActivity.class);
        // The change screen's third row shows room 102.
        assertEquals("102", ((TextView) row(change.findViewById(R.id.mRecyclerView), 2)
                .findViewById(R.id.tvRoomNumber)).getText().toString());
        // Clearing toasts first keeps an earlier toast from satisfying the wait.
        ShadowToast.reset();
        allocation.findViewById(R.id.clickRest).performClick();
        TestApp.waitForToast("操作成功");
        // Unlike submit, the rest action leaves the allocation screen open.
        assertFalse(allocation.isFinishing());
        submit(allocation, R.id.clickSubmit, "操作成功");

        // The "试卷配送" tile stays hidden, as Main sets it; its screen still opens.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.clickPaper).getVisibility());
        tapMain(R.id.clickPaper, PaperDeliveryActivity.class);
    }

    /** Taps Main's tile (Main ignores taps within 500 ms of the last one) and opens the screen it starts. */
    private <T extends Activity> T tapMain(int id, Class<T> type) throws InterruptedException {
        // 550 ms is just past Main's 500 ms tap guard, so back-to-back tapMain calls in one test
        // are each accepted.
        Thread.sleep(550);
        main.findViewById(id).performClick();
        return TestApp.waitForStart(type);
    }

    /**
     * Unlike tapMain there is no delay, since screens other than Main are clicked straight away.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return TestApp.waitForStart(type);
    }

    /**
     * Clicks the field and picks the row at position, counted from 0, in the menu dialog. The menu
     * must then close and the field must show text.
     */
    private static void pick(Activity activity, int id, int position, String text) {
        activity.findViewById(id).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        row(menu.findViewById(R.id.rv_menu_list), position).performClick();
        assertFalse(menu.isShowing());
        assertEquals(text, ((TextView) activity.findViewById(id)).getText().toString());
    }

    /**
     * A submit passes only if the expected toast appears and the screen then finishes.
     */
    private static void submit(Activity activity, int id, String toast) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        TestApp.waitForToast(toast);
        assertTrue(activity.isFinishing());
    }

    /** Drags a finger down the list and lets go. */
    private static void pull(View view) {
        // All events share one down time, and each event time steps by its y offset. The moves
        // land at y 40 through 400 in 19 steps of 20 px, and the release comes 420 ms after the
        // press.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 400; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 420, MotionEvent.ACTION_UP, x, 400, 0));
        // RefreshReleased means the drag went far enough to start a refresh on release.
        assertEquals(RefreshState.RefreshReleased, ((SmartRefreshLayout) view).getState());
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out, because findViewHolderForAdapterPosition
        // returns null for a position with no bound view.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the add tile; ImageSelectActivity asks the phone's picker, which answers with those content Uris. */
    private static void choosePhotos(ViolationActivity violation, RecyclerView grid, int addTile, String... names) {
        row(grid, addTile).findViewById(R.id.mImageView).performClick();
        // The add tile starts ImageSelectActivity for a result, and that intent is replayed to
        // build the selector, which in turn asks the system picker with ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult select = shadowOf(violation).getNextStartedActivityForResult();
        ImageSelectActivity selector = Robolectric.buildActivity(ImageSelectActivity.class, select.intent).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The first Uri creates the ClipData and each later one is added as an item, so the picker
        // answers with all names as one multiple selection.
        ClipData clip = null;
        for (String name : names) {
            Uri uri = Uri.parse("content://media/external/images/" + name);
            // Each Uri is backed by a stream holding its own name, so the selector has content to
            // read.
            shadowOf(violation.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(name.getBytes()));
            if (clip == null) {
                clip = ClipData.newRawUri(name, uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        shadowOf(selector).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
        assertTrue(selector.isFinishing());
        // The selector returns file paths under "picture", and the first path must exist as a file
        // on disk.
        List<String> paths = shadowOf(selector).getResultIntent().getStringArrayListExtra("picture");
        assertTrue(new File(paths.get(0)).isFile());
        // Hands the selector's result code and intent back to the violation screen as the answer
        // to its request.
        shadowOf(violation).receiveResult(select.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }
}
