/*
 * Single access point to the Room database "exam.db". Offline data arrives as JSON and is parsed
 * with Gson before any write. Each table is then replaced inside one transaction by deleting its
 * rows and inserting the new ones. Tickets are queried by project, subject, venue and room, and
 * sign-in results are written back to them. Offline sign-ins and upload logs are kept by staff id
 * until they are deleted. Queries are allowed on the main thread, so every method runs on the
 * caller's thread.
 */
package com.ixsario.exam.db;

import android.content.Context;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixsario.exam.db.bean.ConfigBean;
import com.ixsario.exam.db.bean.ExamProjectBean;
import com.ixsario.exam.db.bean.ExamRoomBean;
import com.ixsario.exam.db.bean.ExamSubjectBean;
import com.ixsario.exam.db.bean.ExamTicketBean;
import com.ixsario.exam.db.bean.ExamVenueBean;
import com.ixsario.exam.db.bean.LastTimeBean;
import com.ixsario.exam.db.bean.NewTimeBean;
import com.ixsario.exam.db.bean.SignInBean;
import com.ixsario.exam.db.bean.UploadLogBean;
import com.ixsario.exam.db.database.AppDataBase;

import org.json.JSONArray;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 本地数据库操作（单例）。离线数据各表每次导入前先清空，时间表只保留 id 为 1 的一行。
 */
public class DataUtils {
    private static final String DB_NAME = "exam.db";
    private static final int TIME_ID = 1;

    /**
     * volatile makes the fully built instance visible to other threads in the double-checked
     * getInstance.
     */
    private static volatile DataUtils instance;

    private final AppDataBase db;
    private final Gson gson = new Gson();

    private DataUtils(Context context) {
        // The application context is used, so the process-wide database holds no Activity.
        db = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, DB_NAME)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever they
     * pass.
     */
    public static DataUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (DataUtils.class) {
                if (instance == null) {
                    instance = new DataUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 清空全部数据
     */
    public void clearAllData() {
        db.clearAllTables();
    }

    /**
     * 配置信息（只保存一条）
     */
    public ConfigBean getConfigBeanById() {
        List<ConfigBean> list = db.configDao().getConfigBeans();
        // Returns the first row, or null when no config has been saved.
        return list.isEmpty() ? null : list.get(0);
    }

    public void saveConfig(String json) {
        // Parsing comes before the transaction, so malformed JSON throws without touching the
        // table. The delete and the insert then commit together, so a failed insert doesn't leave
        // the table empty.
        ConfigBean bean = gson.fromJson(json, ConfigBean.class);
        db.runInTransaction(() -> {
            db.configDao().deleteTableData();
            db.configDao().insertDataOne(bean);
        });
    }

    public LastTimeBean getLastTimeById() {
        return db.lastTimeDao().getLastTime(TIME_ID);
    }

    /**
     * @param json lastTime.json 的内容，如 {"timestamp":1714521600000}
     */
    public void saveLastTime(String json, String filePath) {
        // Both time tables use the fixed row id 1.
        db.lastTimeDao().insertDataOne(new LastTimeBean(TIME_ID, readTimestamp(json)));
    }

    /**
     * @param json cache-data/getLastTime 的解密结果，格式同 lastTime.json
     */
    public void saveNewTime(String json) {
        db.newTimeDao().insertDataOne(new NewTimeBean(TIME_ID, readTimestamp(json)));
    }

    public NewTimeBean getNewTimeById() {
        return db.newTimeDao().getNewTime(TIME_ID);
    }

    private long readTimestamp(String json) {
        // Example: {"timestamp":1714521600000} gives 1714521600000. A missing "timestamp" member
        // or a root that isn't an object throws, and no row is written.
        return JsonParser.parseString(json).getAsJsonObject().get("timestamp").getAsLong();
    }

    private <T> List<T> toList(JSONArray array, Type type) {
        // The JSONArray is turned back into JSON text and read by Gson. The TypeToken subclass
        // carries the element type that erasure would otherwise drop.
        return gson.fromJson(array.toString(), type);
    }

    public void saveExamProject(JSONArray array, String filePath) {
        // Same order as saveConfig: parse first, then delete and insert in one transaction.
        List<ExamProjectBean> list = toList(array, new TypeToken<List<ExamProjectBean>>() {}.getType());
        db.runInTransaction(() -> {
            db.examProjectDao().deleteTableData();
            db.examProjectDao().insertAll(list);
        });
    }

    public void saveExamSubject(JSONArray array, String filePath) {
        List<ExamSubjectBean> list = toList(array, new TypeToken<List<ExamSubjectBean>>() {}.getType());
        db.runInTransaction(() -> {
            db.examSubjectDao().deleteTableData();
            db.examSubjectDao().insertAll(list);
        });
    }

    public void saveExamVenue(JSONArray array, String filePath) {
        List<ExamVenueBean> list = toList(array, new TypeToken<List<ExamVenueBean>>() {}.getType());
        db.runInTransaction(() -> {
            db.examVenueDao().deleteTableData();
            db.examVenueDao().insertAll(list);
        });
    }

    public void saveExamRoom(JSONArray array, String filePath) {
        List<ExamRoomBean> list = toList(array, new TypeToken<List<ExamRoomBean>>() {}.getType());
        db.runInTransaction(() -> {
            db.examRoomDao().deleteTableData();
            db.examRoomDao().insertAll(list);
        });
    }

    public void saveExamTicket(Context context, JSONArray array, String filePath) {
        List<ExamTicketBean> list = toList(array, new TypeToken<List<ExamTicketBean>>() {}.getType());
        db.runInTransaction(() -> {
            db.examTicketDao().deleteTableData();
            db.examTicketDao().insertAll(list);
        });
    }

    public ExamTicketBean getExamTicketById(String id) {
        // The id string must be a decimal integer, e.g. "12" reads row 12; anything else makes
        // Integer.valueOf throw NumberFormatException.
        return db.examTicketDao().getExamTicket(Integer.valueOf(id));
    }

    public List<ExamTicketBean> getExamTicketList(String examProjectId, String examSubjectId, String examVenueId, String examRoomId) {
        return db.examTicketDao().getExamTicketsByParam(examProjectId, examSubjectId, examVenueId, examRoomId);
    }

    public List<ExamTicketBean> getExamTicketAllList() {
        return db.examTicketDao().getExamTickets();
    }

    public List<ExamTicketBean> getExamTicketsByIsDown(int isDown) {
        return db.examTicketDao().getExamTicketsByIsDown(isDown);
    }

    /**
     * 只写入照片的本地地址和下载标记（bean 是下载前读出的，其核验状态可能已过时）
     */
    public void updateExamTicketIdCardImage(Context context, ExamTicketBean bean) {
        // The row is re-read so that only these two fields overwrite it, and check states written
        // since bean was loaded are kept. A missing row means nothing is written.
        ExamTicketBean current = db.examTicketDao().getExamTicket(bean.getId());
        if (current == null) {
            return;
        }
        current.setIdCardImage(bean.getIdCardImage());
        current.setIsDown(bean.getIsDown());
        db.examTicketDao().updateData(current);
    }

    /**
     * 签到结果写入准考证：signType 0 考点，1 考场；通过(checkState 1)记 4，不通过记 1
     */
    public void updateExamTicket(ExamTicketBean ticket, SignInBean signIn) {
        // Works on the stored row, not on the passed ticket, and returns without writing if the
        // ticket no longer exists.
        ExamTicketBean bean = db.examTicketDao().getExamTicket(ticket.getId());
        if (bean == null) {
            return;
        }
        // Example: checkState 1 with signType 1 sets examRoomCheckState to 4; checkState 0 with
        // signType 0 sets examVenueCheckState to 1. Any other signType changes neither field, but
        // the row is still written back.
        int state = signIn.getCheckState() == 1 ? 4 : 1;
        if (signIn.getSignType() == 0) {
            bean.setExamVenueCheckState(state);
        } else if (signIn.getSignType() == 1) {
            bean.setExamRoomCheckState(state);
        }
        db.examTicketDao().updateData(bean);
    }

    /**
     * 离线签到：存入待上传队列并更新准考证
     */
    public void saveSignIn(SignInBean signIn, ExamTicketBean ticket) {
        // The queued sign-in and the ticket's new state commit together or not at all.
        db.runInTransaction(() -> {
            db.signInDao().insertDataOne(signIn);
            updateExamTicket(ticket, signIn);
        });
    }

    public List<SignInBean> getByStaffIdSignInList(String staffId) {
        return db.signInDao().getSignInBeansByStaffId(staffId);
    }

    /**
     * 删除已上传的签到（按 singId）
     */
    public void deleteTableDataById(SignInBean bean) {
        db.signInDao().deleteDataS(bean);
    }

    public void saveUploadLog(UploadLogBean bean) {
        db.uploadLogDao().insertDataOne(bean);
    }

    public List<UploadLogBean> getLogListByStaffId(String staffId) {
        return db.uploadLogDao().getListByStaffId(staffId);
    }

    public void deleteUploadLog(UploadLogBean bean) {
        db.uploadLogDao().deleteDataS(bean);
    }

    public List<ExamProjectBean> getExamProjectList() {
        return db.examProjectDao().getExamProjects();
    }

    public List<ExamSubjectBean> getExamSubjectList(int examProjectId) {
        return db.examSubjectDao().getExamSubjectsByExamProjectId(examProjectId);
    }

    public List<ExamVenueBean> getExamVenueList(int examProjectId) {
        return db.examVenueDao().getExamVenuesByExamProjectId(examProjectId);
    }

    public List<ExamRoomBean> getExamRoomList(int examVenueId) {
        return db.examRoomDao().getExamRoomsByExamVenueId(examVenueId);
    }
}
