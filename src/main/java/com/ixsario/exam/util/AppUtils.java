/*
 * Stateless helpers used across screens. Each reads only its arguments, the Context and the local
 * database through DataUtils, so they can be called in any order. The offline-data check and the
 * version check both compare a stored or given value against what is held locally and report
 * whether something newer exists.
 */
package com.ixsario.exam.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.ExamTicketBean;
import com.ixsario.exam.db.bean.LastTimeBean;
import com.ixsario.exam.db.bean.NewTimeBean;
import com.ixsario.exam.db.bean.SignInBean;
import com.ixsario.exam.entity.bean.KeyValueBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * 离线数据状态
     * @return 0 未下载，1 后台数据有更新，2 已是最新
     */
    public static int checkDownLoadData(Context context) {
        LastTimeBean lastTime = DataUtils.getInstance(context).getLastTimeById();
        // No record of an earlier download means no offline data yet, whatever the server time
        // says.
        if (lastTime == null) {
            return 0;
        }
        NewTimeBean newTime = DataUtils.getInstance(context).getNewTimeById();
        // A missing server time, or one equal to the last download time, counts as up to date.
        if (newTime != null && newTime.getTimestamp() > lastTime.getTimestamp()) {
            return 1;
        }
        return 2;
    }

    /**
     * 后台版本号是否高于当前版本（按"."分段比较数字）
     */
    public static boolean hasNewVersion(Context context, String serverVersion) {
        if (StringUtils.isEmpty(serverVersion)) {
            return false;
        }
        String[] server = serverVersion.split("\\.");
        String[] local = getVersionName(context).split("\\.");
        // Segments are compared left to right, and a missing segment counts as 0. Example: server
        // 1.10 against local 1.9 compares 10 with 9 and returns true. Server 1.2 against local
        // 1.2.0 compares 0 with 0 in the last step and returns false.
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? versionPart(server[i]) : 0;
            int l = i < local.length ? versionPart(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static int versionPart(String part) {
        // Non-digits are stripped, so "3-beta" reads as 3 and a segment with no digits reads as 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name splits into one empty segment worth 0, so any server version above 0
            // counts as newer.
            return "";
        }
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static List<String> toStringList(List<KeyValueBean> list) {
        List<String> names = new ArrayList<>();
        for (KeyValueBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }

    /**
     * 协议HTML适配手机屏幕（图片不超过屏幕宽度）
     */
    public static String getNewContent(String html) {
        // The viewport meta makes the page lay out at the device width, and the style scales
        // images down to fit it.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + html + "</body></html>";
    }

    /**
     * 由准考证生成签到记录（签到状态、类别、时间由调用方设置）
     */
    public static SignInBean examTicketBeanToSignInBean(String staffId, ExamTicketBean ticket) {
        return new SignInBean(0, staffId, null, ticket.getExamProjectId(), ticket.getExamRoomId(),
                ticket.getExamSubjectId(), ticket.getExamVenueId(), ticket.getExamZoneId(),
                ticket.getExamineeId(), ticket.getId(), 0);
    }
}
