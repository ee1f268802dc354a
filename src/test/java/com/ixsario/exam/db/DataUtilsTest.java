/*
 * Checks the database helper under Robolectric by importing sample exam projects, subjects,
 * venues, rooms and tickets from JSON arrays. It then reads them back by id and by filter, updates
 * them, queues them for upload and clears them. Each test gets a fresh helper because setUp and
 * tearDown both drop the shared instance, and importSample must run before any ticket lookup.
 * Sign-in records, upload logs and the config row are checked as separate stores, the first two
 * keyed by staff id.
 */
package com.ixsario.exam.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixsario.exam.db.bean.ExamTicketBean;
import com.ixsario.exam.db.bean.SignInBean;
import com.ixsario.exam.db.bean.UploadLogBean;
import com.ixsario.exam.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {
    private Context context;
    private DataUtils data;

    @Before
    public void setUp() throws Exception {
        // Resetting before getInstance makes the helper open a database for this test's
        // application instead of reusing the one left by an earlier test.
        TestDatabase.reset();
        context = RuntimeEnvironment.getApplication();
        data = DataUtils.getInstance(context);
    }

    @After
    public void tearDown() throws Exception {
        // Closes this test's database and drops the shared instance, so nothing carries into the
        // next test.
        TestDatabase.reset();
    }

    /**
     * The examinee id is always the ticket id plus 5000, so ticket 1001 gets examinee 6001, which
     * the sign-in test checks.
     */
    private static JSONObject ticket(int id, String name, int project, int subject, int venue, int room) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("examineeId", id + 5000)
                .put("examProjectId", project).put("examSubjectId", subject).put("examVenueId", venue)
                .put("examRoomId", room).put("examZoneId", 3).put("idCardNo", "110101199001011234")
                .put("startTime", "2024-05-01 09:00:00").put("endTime", "2024-05-01 11:00:00");
    }

    /**
     * Only room 100 is imported, and ticket 1002 sits in room 101, so a lookup for room 100 can
     * match ticket 1001 alone.
     */
    private void importSample() throws Exception {
        data.saveExamProject(new JSONArray("[{\"id\":1,\"name\":\"教师资格\"},{\"id\":2,\"name\":\"公务员\"}]"), "examProject.json");
        data.saveExamSubject(new JSONArray("[{\"id\":20,\"examProjectId\":1,\"name\":\"综合素质\"},{\"id\":21,\"examProjectId\":2,\"name\":\"行测\"}]"), "examSubject.json");
        data.saveExamVenue(new JSONArray("[{\"id\":10,\"examProjectId\":1,\"name\":\"第一中学\"},{\"id\":11,\"examProjectId\":2,\"name\":\"第二中学\"}]"), "examVenue.json");
        data.saveExamRoom(new JSONArray("[{\"id\":100,\"code\":\"001\",\"examProjectId\":1,\"examVenueId\":10,\"examZoneId\":3}]"), "examRoom.json");
        data.saveExamTicket(context, new JSONArray().put(ticket(1001, "张三", 1, 20, 10, 100))
                .put(ticket(1002, "李四", 1, 20, 10, 101)), "examTicket.json");
    }

    @Test
    public void storesAndFindsExamData() throws Exception {
        importSample();
        // a second import replaces the rows instead of clashing on the ids
        importSample();
        assertEquals(2, data.getExamProjectList().size());
        assertEquals("综合素质", data.getExamSubjectList(1).get(0).getName());
        assertEquals("第二中学", data.getExamVenueList(2).get(0).getName());
        // Rooms are looked up by venue id, here venue 10.
        assertEquals("001", data.getExamRoomList(10).get(0).getCode());
        // Ids go in as strings; with project 1, subject 20, venue 10 and room 100 only ticket 1001
        // matches.
        List<ExamTicketBean> list = data.getExamTicketList("1", "20", "10", "100");
        assertEquals(1, list.size());
        assertEquals("张三", list.get(0).getName());
        assertEquals("李四", data.getExamTicketById("1002").getName());
        assertEquals(2, data.getExamTicketAllList().size());
        // Both imported tickets start with isDown 0.
        assertEquals(2, data.getExamTicketsByIsDown(0).size());

        ExamTicketBean bean = data.getExamTicketById("1001");
        bean.setIsDown(1);
        bean.setIdCardImage("/cache/1001.jpg");
        // Saving with isDown set to 1 moves the ticket into the isDown 1 list, carrying its image
        // path.
        data.updateExamTicketIdCardImage(context, bean);
        assertEquals("/cache/1001.jpg", data.getExamTicketsByIsDown(1).get(0).getIdCardImage());

        // clearAllData empties both the ticket table and the project table.
        data.clearAllData();
        assertTrue(data.getExamTicketAllList().isEmpty());
        assertTrue(data.getExamProjectList().isEmpty());
    }

    @Test
    public void checkInUpdatesTicketAndQueuesOfflineSignIn() throws Exception {
        importSample();
        ExamTicketBean ticket = data.getExamTicketById("1001");
        SignInBean venuePass = AppUtils.examTicketBeanToSignInBean("7", ticket);
        venuePass.setCheckState(1);
        venuePass.setSignType(0);
        // A venue pass (check state 1, sign type 0) through updateExamTicket sets the venue check
        // state to 4 and queues nothing for staff 7.
        data.updateExamTicket(ticket, venuePass);
        assertEquals(4, data.getExamTicketById("1001").getExamVenueCheckState());
        assertTrue(data.getByStaffIdSignInList("7").isEmpty());

        SignInBean roomFail = AppUtils.examTicketBeanToSignInBean("7", ticket);
        roomFail.setCheckState(2);
        roomFail.setSignType(1);
        // A failed room check (check state 2, sign type 1) through saveSignIn sets the room check
        // state to 1, while the venue state set above stays 4.
        data.saveSignIn(roomFail, ticket);
        assertEquals(1, data.getExamTicketById("1001").getExamRoomCheckState());
        assertEquals(4, data.getExamTicketById("1001").getExamVenueCheckState());

        // A sign-in for staff 8 with default states; staff 7's queue still holds one entry, so
        // queues stay apart by staff id.
        data.saveSignIn(AppUtils.examTicketBeanToSignInBean("8", ticket), ticket);
        List<SignInBean> queue = data.getByStaffIdSignInList("7");
        assertEquals(1, queue.size());
        assertEquals(1001, queue.get(0).getId());
        // The queued row carries ticket id 1001 and examinee id 1001 + 5000 = 6001.
        assertEquals(6001, queue.get(0).getExamineeId());
        // Deleting staff 7's row leaves staff 8's entry in place.
        data.deleteTableDataById(queue.get(0));
        assertTrue(data.getByStaffIdSignInList("7").isEmpty());
        assertEquals(1, data.getByStaffIdSignInList("8").size());
    }

    @Test
    public void uploadLogQueue() {
        // Two logs go to staff 7 and one to staff 8; staff 7's list comes back in saving order, so
        // deleting its first entry leaves the second.
        data.saveUploadLog(new UploadLogBean("7", "2024-05-01 09:00:00", "{}", "考点签到"));
        data.saveUploadLog(new UploadLogBean("7", "2024-05-01 09:01:00", "{}", "考场签到"));
        data.saveUploadLog(new UploadLogBean("8", "2024-05-01 09:02:00", "{}", "下载离线数据"));
        List<UploadLogBean> logs = data.getLogListByStaffId("7");
        assertEquals(2, logs.size());
        data.deleteUploadLog(logs.get(0));
        assertEquals(1, data.getLogListByStaffId("7").size());
        assertEquals("考场签到", data.getLogListByStaffId("7").get(0).getName());
    }

    @Test
    public void configKeepsOneRow() {
        // No config row exists until saveConfig runs.
        assertNull(data.getConfigBeanById());
        data.saveConfig("{\"id\":1,\"signInLocationSwitch\":0,\"headPhoto\":\"http://x/a.jpg\"}");
        // The same id 1 is saved twice, and the second save replaces the first instead of adding a
        // row, so both fields read back from the second JSON.
        data.saveConfig("{\"id\":1,\"signInLocationSwitch\":1,\"headPhoto\":\"http://x/b.jpg\"}");
        assertEquals(1, data.getConfigBeanById().getSignInLocationSwitch());
        assertEquals("http://x/b.jpg", data.getConfigBeanById().getHeadPhoto());
    }
}
