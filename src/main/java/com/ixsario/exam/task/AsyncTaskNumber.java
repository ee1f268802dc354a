/*
 * Polls the database every five seconds on a plain thread and posts the count of all exam tickets
 * and of those with isDown 1 as an ExamTicketEvent on the default EventBus. Once the two counts
 * match, it clears DOWN_ID_CARD_IMAGE and stops after one more sleep.
 */
package com.ixsario.exam.task;

import android.content.Context;

import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.ExamTicketBean;
import com.ixsario.exam.entity.ExamTicketEvent;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AsyncTaskNumber {
    private static AsyncTaskNumber mTask;
    private static Context mContext;
    private static MMKV mMmkv;
    private static boolean isNext=true;

    public static AsyncTaskNumber getInstance(Context context, MMKV mmkv) {
        if (mTask == null) {
            mContext = context;
            mTask = new AsyncTaskNumber();
            mMmkv = mmkv;
        }
        return mTask;
    }


    public void start() {
        // Reset so that a repeated start loops again after an earlier run set it false.
        isNext = true;
        new Thread(() -> {
            do {
                try {
                    List<ExamTicketBean> examTicketAllList = DataUtils.getInstance(mContext).getExamTicketAllList();
                    List<ExamTicketBean> examTicketsByIsDown = DataUtils.getInstance(mContext).getExamTicketsByIsDown(1);
                    ExamTicketEvent examTicketEvent = new ExamTicketEvent();
                    examTicketEvent.totalNum = examTicketAllList.size();
                    examTicketEvent.num = examTicketsByIsDown.size();
                    // With no tickets, both counts are 0, so the flag is cleared and the loop ends
                    // after the first event.
                    if (examTicketEvent.totalNum == examTicketEvent.num){
                        mMmkv.putBoolean("DOWN_ID_CARD_IMAGE",false);
                    }
                    EventBus.getDefault().post(examTicketEvent);
                    Thread.sleep(5000);
                    if (examTicketAllList.size() == examTicketsByIsDown.size()) {
                        isNext = false;
                    } else {
                        isNext = true;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (isNext);
        }).start();

    }

}
