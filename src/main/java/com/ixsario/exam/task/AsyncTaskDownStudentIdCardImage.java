/*
 * Downloads the ID-card image of each exam ticket whose isDown is 0 through Glide on a background
 * thread, then saves the local file path and isDown 1 back to the database. start launches the
 * AsyncTaskNumber progress poller, sets DOWN_ID_CARD_IMAGE to true in MMKV and submits one job.
 * That job's finally block calls stopExecutor, which shuts the pool down and clears the flag.
 * getInstance must run before start, because start reads the static context and MMKV it stores.
 */
package com.ixsario.exam.task;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.ExamTicketBean;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskDownStudentIdCardImage {
    private static AsyncTaskDownStudentIdCardImage mAsyncTask;
    private static ExecutorService executorService;
    private static Context mContext;
    private static MMKV mmkv;

    /**
     * Only the first call stores the context and MMKV; later calls return the same instance and
     * ignore their argument.
     */
    public static AsyncTaskDownStudentIdCardImage getInstance(Context context) {
        if (mAsyncTask == null) {
            mContext = context;
            mAsyncTask = new AsyncTaskDownStudentIdCardImage();
            mmkv = MMKV.defaultMMKV();
        }
        return mAsyncTask;
    }

    public void start() {
      AsyncTaskNumber.getInstance(mContext, mmkv).start();
        mmkv.putBoolean("DOWN_ID_CARD_IMAGE", true);
        System.out.println("----------------------有可用网络");
        // Each start creates a new pool and overwrites the previous reference, which stopExecutor
        // later shuts down.
        executorService = Executors.newScheduledThreadPool( 20 );
        executorService.execute(() -> {
            try {
                //查询条件筛选
                List<ExamTicketBean> examTicketBeans = DataUtils.getInstance(mContext).getExamTicketsByIsDown(0);
                // An empty result returns here, but the finally block still runs, so the flag is
                // reset.
                if (examTicketBeans.size() == 0) {
                    return;
                }
                for (ExamTicketBean examTicketBean : examTicketBeans) {
                    try {
                        if (examTicketBean.getIsDown() ==0){
                            //开始下载
                            File file = Glide.with(mContext)
                                    .load(examTicketBean.getIdCardImage() )
                                    .downloadOnly( 600, 600 )
                                    .get();
                            if (file != null) {
                                //下载成功
                                examTicketBean.setIsDown(1);
                                //设置本地地址
                                examTicketBean.setIdCardImage(file.getPath());
                                DataUtils.getInstance(mContext).updateExamTicketIdCardImage(mContext, examTicketBean);
                            }
                        }
                    } catch (Exception e) {
                        // 单张下载失败不影响其余准考证
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //关闭线程池
                stopExecutor();
            }
        });
    }

    /**
     * shutdown lets the running job finish, since this is called from inside that job; the flag is
     * cleared even when no pool exists.
     */
    public void stopExecutor() {
       if (executorService != null) {
           executorService.shutdown();
       }
        mmkv.putBoolean("DOWN_ID_CARD_IMAGE", false);
    }
}
