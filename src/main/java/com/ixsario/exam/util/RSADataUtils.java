/*
 * Parses an exam-ticket JSON array on a worker thread and stores it through DataUtils with the
 * given path. It then reports 1 for success or 0 for failure to an RSADataListener. getInstance
 * replaces the static context and listener on every call, so the result goes to the listener from
 * the latest call. The Handler hands the code back on the looper of the thread that first built
 * the singleton.
 */
package com.ixsario.exam.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixsario.exam.db.DataUtils;

import java.security.PrivateKey;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class RSADataUtils {
    private static RSADataUtils dataUtils;
    private static Context mContext;
    private static RSADataListener mListener;
    public static RSADataUtils getInstance(Context context,RSADataListener listener){
        mContext = context;
        mListener = listener;
        if(dataUtils == null){
            dataUtils = new RSADataUtils();
        }
        return dataUtils;
    }

    /**
     * 保存数据
     * @param clientPrivateKey   客户端私钥
     * @param strExamTicket    考试证（证件集合）
     * @param strPath 保存路径
     */
    public void saveTicketData(PrivateKey clientPrivateKey, String strExamTicket, String strPath) {
        // A new pool is made for each call and shut down in finally after its single task, whether
        // the task succeeds or fails.
        ExecutorService fixedThreadPool = Executors.newScheduledThreadPool(60);

        Runnable runnable = () -> {
            try {
                System.out.println("准考证集合========》"+strExamTicket);
                // An invalid JSON string throws here, and the catch then sends code 0.
                DataUtils.getInstance(mContext).saveExamTicket(mContext,new JSONArray(strExamTicket),strPath);
                Message message = handler.obtainMessage();
                message.arg1 = 1;
                handler.sendMessage(message);
            }catch (Exception e){
                e.printStackTrace();
                Message message = handler.obtainMessage();
                message.arg1 = 0;
                handler.sendMessage(message);
            } finally {
                fixedThreadPool.shutdown();
            }
        };

        fixedThreadPool.execute(runnable);
    }

    /**
     * The Handler is bound to the looper of the thread that constructs the instance, so that
     * thread must have a looper.
     */
    private Handler handler = new Handler(message -> {
        // mListener is read when the message is handled, not when the save started.
        mListener.success(message.arg1);
        return false;
    });

    public interface RSADataListener{
        void success(int code);
    }
}
