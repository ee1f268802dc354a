/*
 * Lazily opens one SPUtils preference store named "comIxsarioExam" and reads or writes a single
 * boolean under "isAgree", defaulting to false when unset.
 */
package com.ixsario.exam.util;

import com.blankj.utilcode.util.SPUtils;

public class SharedPreferenceManager {

    static SPUtils spUtils;
    public static SPUtils getInstance(){
        if(spUtils==null){
            spUtils=SPUtils.getInstance("comIxsarioExam");
        }
        return spUtils;
    }

    public static boolean getIsAgree(){
        return getInstance().getBoolean("isAgree",false);
    }
    public static void saveIsAgree(boolean isAgree){
        getInstance().put("isAgree",isAgree);
    }




}
