/*
 * Drives the settings screen: it shows the local and server app version, the cache size and the
 * offline-data state, and handles clearing the cache, the policy pages, logout and the
 * offline-data download. initView reads the download state into type once, and that value later
 * decides what the download row does. initData then asks the server for the version over an
 * RSA-encrypted, signed exchange. A download runs as one chain inside onComplete: outer zip,
 * RSA-decrypted password, inner password-protected zip, JSON files saved through DataUtils, ticket
 * data through RSADataUtils, then uploadLog. The keys and the mmkv store come from the base
 * activity.
 */
package com.ixsario.exam.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.UploadLogBean;
import com.ixsario.exam.http.api.GetAppVersionApi;
import com.ixsario.exam.http.api.LogOutApi;
import com.ixsario.exam.http.api.UploadActionLogApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.manager.ActivityManager;
import com.ixsario.exam.manager.CacheDataManager;
import com.ixsario.exam.manager.ThreadPoolManager;
import com.ixsario.exam.other.UnzipperUtility;
import com.ixsario.exam.ui.dialog.DownTipDialog;
import com.ixsario.exam.ui.dialog.MessageDialog;
import com.ixsario.exam.util.AppUtils;
import com.ixsario.exam.util.Base64Utils;
import com.ixsario.exam.util.FileSizeUtil;
import com.ixsario.exam.util.RSADataUtils;
import com.ixsario.exam.util.RSAUtils;
import com.ixsario.exam.util.StringUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc   : 设置界面
 */
public class SettingActivity extends AppActivity {

    /**
     * tbVersion first shows the installed version and is overwritten with the server's version
     * once getAppVersion gets a verified reply.
     */
    private TextView tbVersion, tbDown, tbSize;
    /**
     * svNew is the new-version marker; it stays hidden unless AppUtils.hasNewVersion accepts the
     * version the server returned.
     */
    private View svNew;
    /**
     * Download state from AppUtils.checkDownLoadData: 0 means never downloaded, 1 means an update
     * is available, and 2 (checked in onClick) means up to date. It is assigned only in initView,
     * so a download made from this screen does not change it.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_setting;
    }

    @Override
    protected void initView() {
        svNew = findViewById(R.id.svNew);
        svNew.setVisibility(View.GONE);
        tbVersion = findViewById(R.id.tbVersion);
        tbDown = findViewById(R.id.tbDown);
        tbSize = findViewById(R.id.tbSize);
        findViewById(R.id.clickDown).setVisibility(View.GONE);

        // One listener, onClick, dispatches all six rows by view id.
        setOnClickListener(R.id.clickVersion, R.id.clickDown, R.id.clickClear, R.id.clickYszc, R.id.clickYhxy, R.id.clickLoginOut);

        tbVersion.setText(AppUtils.getVersionName(this));
        // The same call is made again after clearing, so the label always reflects
        // CacheDataManager's current total.
        tbSize.setText(CacheDataManager.getTotalCacheSize(this));

        // For example, type 1 sets the label to the update notice and makes the download row open
        // the dialog without a cancel button.
        type = AppUtils.checkDownLoadData(this);
        if (type == 0) {
            tbDown.setText("未下载");
        } else if (type == 1) {
            tbDown.setText("考生数据有更新");
        } else {
            // Any state other than 0 or 1 leaves the label empty.
            tbDown.setText("");
        }
    }

    @Override
    protected void initData() {
        getAppVersion();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clickVersion:
                startActivity(VersionActivity.class);
                break;
            case R.id.clickDown:
                // Type 2 only shows a toast; 0 and 1 open a dialog, and any other value reaches
                // showDownTipDialog but matches neither branch there, so nothing opens.
                if (type == 2) {
                    toast("已是最新数据");
                } else {
                    showDownTipDialog();
                }
                break;
            case R.id.clickClear:
                // Clearing runs on a pool thread, off the UI thread; the size label is refreshed
                // through post so the view is touched back on the UI thread.
                ThreadPoolManager.getInstance().execute(() -> {
                    CacheDataManager.clearAllCache(this);
                    post(() -> {
                        tbSize.setText(CacheDataManager.getTotalCacheSize(this));
                    });
                });
                break;
            case R.id.clickYszc:
                TextContentActivity.start(getContext(), "隐私政策");
                break;
            case R.id.clickYhxy:
                TextContentActivity.start(getContext(), "用户协议");
                break;
            case R.id.clickLoginOut:
                // The lambda passed to setListener is the confirm callback, so logout starts only
                // after the user confirms.
                new MessageDialog.Builder(getActivity())
                        .setTitle("")
                        .setMessage("是否确认退出登录？")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(dialog -> loginOutAction()).show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the download prompt for type 0 or 1; both dialogs use setCancelable(false) and call
     * downLoadZip on submit. For type 1 the cancel button is hidden so the user can only update;
     * for type 0 the cancel callback does nothing.
     */
    private void showDownTipDialog() {
        if (type == 0) {
            new DownTipDialog.Builder(this).setMessage("请下载考生数据后使用").setCancelable(false).setListener(new DownTipDialog.OnListener() {
                @Override
                public void onSubmit(BaseDialog dialog) {
                    downLoadZip();
                }

                @Override
                public void onCancel() {

                }
            }).show();
        } else if (type == 1) {
            new DownTipDialog.Builder(this).setMessage("考生数据有更新，请更新").setCancelable(false).setHideCancel(true).setListener(new DownTipDialog.OnListener() {
                @Override
                public void onSubmit(BaseDialog dialog) {
                    downLoadZip();
                }

                @Override
                public void onCancel() {

                }
            }).show();
        }
    }

    /**
     * 获取应用版本信息
     */
    private void getAppVersion() {
        // The request body is the JSON {"type":0} encrypted in segments with the public key; the
        // reply carries a ciphertext in data and a Base64 signature in sign.
        try {
            JSONObject object = new JSONObject();
            object.put("type", 0);
            String requestData = RSAUtils.segmentedEncryptByPublicKey(object.toString(), publicKey);
            EasyHttp.post(this).api(new GetAppVersionApi().setContent(requestData))
                    .request(new HttpCallback<HttpData<String>>(this) {

                        @Override
                        public void onStart(Call call) {
                            showDialog();
                        }

                        @Override
                        public void onEnd(Call call) {
                            hideDialog();
                        }

                        @Override
                        public void onSucceed(HttpData<String> result) {
                            try {
                                // The signature covers the UTF-8 bytes of the still-encrypted data
                                // string, so verification happens before anything is decrypted.
                                byte[] signByte = result.getData().getBytes(StandardCharsets.UTF_8);       // 解析签名
                                byte[] decode = Base64Utils.decodeFromString(result.getSign());
                                boolean verify = RSAUtils.verify(signByte, decode, publicKey, "SHA256withRSA");  // 验证服务器返回的签名

                                // Only a verified reply is decrypted with the client private key;
                                // a failed check shows sign_error and leaves both version views
                                // unchanged.
                                if (verify) {
                                    JSONObject object = new JSONObject(RSAUtils.segmentedDecryptByPrivateKey(result.getData(), clientPrivateKey));
                                    System.out.println("版本信息========》" + object);
                                    // getString throws when version is absent, before setText
                                    // runs, so the catch below leaves the locally read version
                                    // showing.
                                    tbVersion.setText(object.getString("version"));
                                    if (AppUtils.hasNewVersion(SettingActivity.this, object.getString("version"))) {
                                        svNew.setVisibility(View.VISIBLE);
                                    } else {
                                        svNew.setVisibility(View.GONE);
                                    }
                                } else {
                                    toast(R.string.sign_error);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    private void loginOutAction() {
        // All local cleanup sits in onEnd rather than onSucceed, so the user is logged out locally
        // whether or not the server call succeeds.
        try {
            EasyHttp.get(this).api(new LogOutApi()).request(new HttpCallback<HttpData<String>>(this) {

                @Override
                public void onStart(Call call) {
                    showDialog();
                }

                @Override
                public void onEnd(Call call) {
                    hideDialog();
                    // The local database and mmkv are wiped first; then ActivityManager finishes
                    // all open activities before LoginActivity is started and this screen
                    // finishes.
                    DataUtils.getInstance(SettingActivity.this).clearAllData();
                    mmkv.clearAll();
                    ActivityManager.getInstance().finishAllActivities();
                    startActivity(LoginActivity.class);
                    finish();
                }

                @Override
                public void onSucceed(HttpData<String> result) {
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops with a toast when the stored network flag is false; a missing key also counts as
     * offline.
     */
    private void downLoadZip() {
        if (!mmkv.getBoolean("NETWORK_IS_AVAILABLE", false)) {
            toast("下载失败，当前网络不可用！");
            return;
        }
        // The archive is named after the current time in milliseconds and saved under the external
        // files path; every extracted file lands in this same directory.
        File file = new File(FileSizeUtil.getExternalStoreFilesPath(this), System.currentTimeMillis() + ".zip");
        EasyHttp.download(this).method(HttpMethod.POST).file(file)
                .url("https://exam-server.example/api/cache-data/download-encrypt-zip")
                .listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {
                        System.out.println("开始下载onStart=====》" + file.getPath());
                    }

                    @Override
                    public void onProgress(File file, int progress) {
                        System.out.println("下载进度onProgress======》" + progress);
                    }

                    @Override
                    public void onComplete(File file) {
                        try {
                            // zipDir and file.getParent() name the same directory; both forms are
                            // used below.
                            String zipDir = file.getParentFile().getPath();
                            System.out.println("下载完成onComplete=========》" + file.getPath());
                            System.out.println("下载完成onComplete=========》" + file.getParentFile());
                            long startUnzipFile = System.currentTimeMillis();
                            System.out.println("开始解压文件=========》" + startUnzipFile);
                            // 解压
                            checkZipEntries(file.getPath(), file.getParent());
                            ZipUtils.unzipFile(file.getPath(), file.getParent());
                            file.delete(); // 删除压缩包
                            // password.txt from the outer archive holds the inner archive's
                            // password encrypted for the client key; it is deleted right after
                            // being read, before the empty check.
                            String pass = RSAUtils.segmentedDecryptByPrivateKey(FileIOUtils.readFile2String(zipDir + "/password.txt"), clientPrivateKey);
                            FileUtils.delete(zipDir + "/password.txt"); // 删除password.txt
                            // An empty decrypted password ends the import with a toast; the outer
                            // zip has already been deleted at this point.
                            if (StringUtils.isEmpty(pass)) {
                                toast("文件密码错误，请稍后再试");
                                return;
                            }
                            checkZipEntries(file.getParent() + "/exam-zone-data.zip", file.getParent());
                            // The inner archive is extracted by UnzipperUtility with pass, while
                            // the outer one above is extracted without a password.
                            UnzipperUtility.unzipFile(file.getParent() + "/exam-zone-data.zip", file.getParent(), pass);
                            long endUnzipFile = System.currentTimeMillis();
                            System.out.println("文件解压成功=========》" + endUnzipFile);
                            System.out.println("解压文件所用时长=========》" + (endUnzipFile - startUnzipFile));
                            FileUtils.delete(file.getParent() + "/exam-zone-data.zip");        // 删除加密的zip
                            // 解析json，保存进数据库
                            // 考试项目
                            String projectJson = FileIOUtils.readFile2String(zipDir + "/examProject.json", "gb2312");
                            System.out.println("考试项目========》" + projectJson);
                            DataUtils.getInstance(SettingActivity.this).saveExamProject(new JSONArray(projectJson), zipDir + "/examProject.json");
                            FileUtils.delete(file.getParent() + "/examProject.json");
                            // 考试科目
                            String subjectJson = FileIOUtils.readFile2String(zipDir + "/examSubject.json", "gb2312");
                            System.out.println("考试科目========》" + subjectJson);
                            DataUtils.getInstance(SettingActivity.this).saveExamSubject(new JSONArray(subjectJson), zipDir + "/examSubject.json");
                            FileUtils.delete(file.getParent() + "/examSubject.json");
                            // 考试考点
                            String venueJson = FileIOUtils.readFile2String(zipDir + "/examVenue.json", "gb2312");
                            System.out.println("考试考点========》" + venueJson);
                            DataUtils.getInstance(SettingActivity.this).saveExamVenue(new JSONArray(venueJson), zipDir + "/examVenue.json");
                            FileUtils.delete(file.getParent() + "/examVenue.json");
                            // 考场号
                            String roomJson = FileIOUtils.readFile2String(zipDir + "/examRoom.json", "gb2312");
                            System.out.println("考场号========》" + roomJson);
                            DataUtils.getInstance(SettingActivity.this).saveExamRoom(new JSONArray(roomJson), zipDir + "/examRoom.json");
                            FileUtils.delete(file.getParent() + "/examRoom.json");
                            // 数据更新时间
                            String lastTime = FileIOUtils.readFile2String(zipDir + "/lastTime.json", "gb2312");
                            System.out.println("离线数据当前更新时间========》" + lastTime);
                            // lastTime.json is only parsed here so bad JSON fails early; it is
                            // saved later, and only when the ticket callback reports a non-zero
                            // type.
                            new JSONObject(lastTime); // 校验JSON格式
                            // 最新准考证数据
                            String ticketJson = FileIOUtils.readFile2String(zipDir + "/examTicket.json", "gb2312");
                            RSADataUtils.getInstance(SettingActivity.this, new RSADataUtils.RSADataListener() {
                                @Override
                                public void success(int type) {
                                    if (type == 0) {
                                        toast("同步考试项目数据失败了");
                                    } else {
                                        FileUtils.delete(file.getParent() + "/examTicket.json");
                                        // 保存最后更新时间
                                        String lastTime = FileIOUtils.readFile2String(zipDir + "/lastTime.json", "gb2312");
                                        System.out.println("离线数据当前更新时间========》" + lastTime);
                                        DataUtils.getInstance(SettingActivity.this).saveLastTime(lastTime, zipDir + "/lastTime.json");
                                        FileUtils.delete(file.getParent() + "/lastTime.json");
                                    }
                                }
                            }).saveTicketData(clientPrivateKey, ticketJson, zipDir + "/examTicket.json");

                            // uploadLog is called once saveTicketData returns, whatever value is
                            // passed to success.
                            uploadLog();
                        } catch (Exception e) {
                            // 解压失败
                            e.printStackTrace();
                            // Any failure in the chain wipes the database through clearAllData so
                            // a partial import is not kept; extracted files not yet deleted stay
                            // in the directory.
                            DataUtils.getInstance(SettingActivity.this).clearAllData();
                            System.out.println("数据解压失败，请重试");
                            toast("数据解压失败，请重试");
                        }
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        System.out.println("下载失败onError=========》" + file.getPath());
                        // A failed download deletes the partial archive; no toast is shown here.
                        file.delete();
                    }

                    @Override
                    public void onEnd(File file) {
                        System.out.println("下载完成onEnd=========》" + file.getPath());
                    }
                }).start();
    }

    /**
     * 检查压缩包内的文件是否都位于解压目录内
     */
    private static void checkZipEntries(String zipPath, String destDir) throws IOException {
        // Appending the separator makes the prefix test exact: with destDir /data, an entry ../x
        // resolves to /x and ../data2/y to /data2/y; neither starts with /data/, so both throw.
        String basePath = new File(destDir).getCanonicalPath() + File.separator;
        // The archive is opened only to read entry names; nothing is extracted, and finally closes
        // it even when an entry throws.
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                String entryPath = new File(destDir, entryName).getCanonicalPath();
                if (!entryPath.startsWith(basePath)) {
                    throw new IOException("Zip entry is outside of the target dir: " + entryName);
                }
            }
        } finally {
            zipFile.close();
        }
    }

    /**
     * 离线数据同步完成——上传日志
     */
    private void uploadLog() {
        // STAFF_ID falls back to "0" when the key is unset, so a log is still built.
        String staffId = mmkv.getString("STAFF_ID", "0");

        UploadLogBean uploadLogBean = new UploadLogBean(staffId, AppUtils.getNowDate(), "下载离线数据","下载离线数据");
        // When offline, the log is stored locally through saveUploadLog instead of being sent.
        if (!mmkv.getBoolean("NETWORK_IS_AVAILABLE", false)) {
            DataUtils.getInstance(SettingActivity.this).saveUploadLog(uploadLogBean);
            return;
        }

        try {
            // When online, the bean is turned into JSON with Gson, encrypted in segments with the
            // public key and posted; the reply is ignored and failures go to the base callback's
            // onFail.
            String json = GsonUtils.toJson(uploadLogBean);
            String requestData = RSAUtils.segmentedEncryptByPublicKey(json, publicKey);
            EasyHttp.post(SettingActivity.this).api(new UploadActionLogApi().setContent(requestData))
                    .request(new HttpCallback<HttpData<String>>(SettingActivity.this) {

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }

                        @Override
                        public void onSucceed(HttpData<String> result) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
