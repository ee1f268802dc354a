/*
 * The home screen for exam staff. On creation it starts four background sync tasks and listens for
 * EventBus ticket-import progress. On each resume it checks connectivity: offline, it asks for
 * storage permission; online, it fetches staff details, server time, the app version and the
 * config over EasyHttp. Once config arrives, showDownTipDialog may lead to getDownLoadUrl and
 * downLoadZip, which download an offline data zip, unpack it in two stages and import its JSON
 * files through DataUtils. The isLoading flag is the shared state: while it is set, resumes skip
 * refreshing and every menu tap only shows a "data updating" toast, and every exit of the download
 * chain clears it.
 */
package com.ixsario.exam.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.ixsario.exam.R;
import com.ixsario.exam.aop.SingleClick;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.bean.ConfigBean;
import com.ixsario.exam.db.bean.LastTimeBean;
import com.ixsario.exam.db.bean.UploadLogBean;
import com.ixsario.exam.entity.ExamTicketEvent;
import com.ixsario.exam.entity.bean.AppVersionBean;
import com.ixsario.exam.entity.bean.QRCodeCheckInBean;
import com.ixsario.exam.entity.bean.TeacherBean;
import com.ixsario.exam.http.api.GetAppVersionApi;
import com.ixsario.exam.http.api.GetConfigApi;
import com.ixsario.exam.http.api.GetNewTimeApi;
import com.ixsario.exam.http.api.ScanVenueQrCodeApi;
import com.ixsario.exam.http.api.StaffDetailApi;
import com.ixsario.exam.http.api.UploadActionLogApi;
import com.ixsario.exam.http.api.zipUrlApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.manager.ActivityManager;
import com.ixsario.exam.other.DoubleClickHelper;
import com.ixsario.exam.other.UnzipperUtility;
import com.ixsario.exam.task.AsyncTaskDownStudentIdCardImage;
import com.ixsario.exam.task.AsyncTaskNumber;
import com.ixsario.exam.task.AsyncTaskSignIn;
import com.ixsario.exam.task.AsyncTaskUploadLog;
import com.ixsario.exam.task.NetWorkUtils;
import com.ixsario.exam.ui.dialog.DownTipDialog;
import com.ixsario.exam.ui.dialog.MessageDialog;
import com.ixsario.exam.ui.dialog.UpdateDialog;
import com.ixsario.exam.util.AppUtils;
import com.ixsario.exam.util.Base64Utils;
import com.ixsario.exam.util.ClickUtils;
import com.ixsario.exam.util.FileSizeUtil;
import com.ixsario.exam.util.LocationUtils;
import com.ixsario.exam.util.RSADataUtils;
import com.ixsario.exam.util.RSAUtils;
import com.ixsario.exam.util.StringUtils;
import com.ixsario.exam.widget.layout.XCollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnScrimsListener so the status bar font colour follows the collapsing toolbar's
 * scrim.
 */
public class MainActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener{

    private Toolbar mToolbar;
    private TextView tvMsg,tvMsg2;
    private XCollapsingToolbarLayout mCollapsingToolbarLayout;
    private LinearLayoutCompat mLinearLayout,mLinearLayout1,mLinearLayout2;
    private ProgressBar mProgressBar;
    /**
     * Cached config row, used by sign-in and QR check-in. It is null until initData reads one from
     * the database or a config fetch stores one, which is why clickSignIn checks it for null.
     */
    private ConfigBean configBean;
    private LastTimeBean lastTimeBean;
    /**
     * Staff details from getStaffDetail. While it is null, a tap on slUserInfo does nothing.
     */
    private TeacherBean bean;
    /**
     * Set by getConfig while a config request is in flight. It is cleared when that request
     * finishes.
     */
    private boolean isLoadConfig = false;
    /**
     * Set in onEnd of the version request whatever the outcome. From then on, each resume of this
     * instance calls getConfig directly instead of checking the version again.
     */
    private boolean isGetVersion = false;
    /**
     * True while config or offline data is loading. It blocks onResume refreshes and all menu
     * entries, and each finishing or failing path of the load chain sets it back to false.
     */
    private boolean isLoading = false;
    /**
     * Flipped on every tap of clickSituation, so the first tap passes 1, the second 0, and so on.
     */
    private int testUserType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_main;
    }

    @Override
    protected void initView() {
        // Needed for refreshUi to receive ExamTicketEvent. onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        // Writes false under DOWN_ID_CARD_IMAGE on each creation, before the ID card image task is
        // started below.
        mmkv.putBoolean("DOWN_ID_CARD_IMAGE",false);
        //同步签到
        AsyncTaskSignIn.getInstance(this, publicKey,this, mmkv).start();
        //日志上传
        AsyncTaskUploadLog.getInstance(this, publicKey,this, mmkv).start();
        //同步身份证
        AsyncTaskDownStudentIdCardImage.getInstance(this).start();
        //同步准考证集合
        AsyncTaskNumber.getInstance( this, mmkv).start();
        mToolbar = findViewById(R.id.tb_home_title);
        mCollapsingToolbarLayout = findViewById(R.id.ctl_home_bar);
        tvMsg = findViewById(R.id.tvMsg);
        mLinearLayout = findViewById(R.id.mLinearLayout);
        mLinearLayout1 = findViewById(R.id.mLinearLayout1);
        mLinearLayout2 = findViewById(R.id.mLinearLayout2);
        tvMsg2 = findViewById(R.id.tvMsg2);
        // The download progress row and the ticket import row stay hidden until a download starts
        // or a progress event arrives.
        mLinearLayout.setVisibility(View.GONE);
        mLinearLayout2.setVisibility(View.GONE);
        mProgressBar = findViewById(R.id.mProgressBar);
        mProgressBar.setVisibility(View.GONE);
        // INVISIBLE keeps the layout space of the paper delivery entry. Its click listener is
        // still registered below.
        findViewById(R.id.clickPaper).setVisibility(View.INVISIBLE);
        /* 添加点击事件 */
        setOnClickListener(R.id.ivSetting, R.id.slStudent, R.id.slUserInfo,R.id.clickSignIn,
                R.id.clickDeclare,R.id.clickAllocation,R.id.clickSituation, R.id.clickPaper);
        // Scrim changes are delivered to onScrimsStateChange.
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // Lets ImmersionBar fit the toolbar under the status bar.
        ImmersionBar.setTitleBar(this, mToolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from another screen while config or offline data is loading must not start the
        // chain again.
        if( isLoading ){
            return;
        }
        // The callback gets the live connectivity result. Offline, the code still checks the local
        // data state through setPermissions. Online, the version is checked only once; a first
        // pass with no pending update also calls getConfig and getStaffDetail from getAppVersion,
        // so staff details are requested twice on that pass.
        NetWorkUtils.getInstance(isNetWork -> {
            if(!isNetWork){
                setPermissions();
            }else{
                getStaffDetail();
                getNewTime();
                if(!isGetVersion){
                    getAppVersion();
                }else{
                    getConfig();
                }
            }
        }).isNetWork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so EventBus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        //查询配置信息
        configBean = DataUtils.getInstance(this).getConfigBeanById();
        lastTimeBean = DataUtils.getInstance(this).getLastTimeById();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Works alongside the @SingleClick annotation: a tap that ClickUtils reports as a fast
        // repeat is dropped.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.clickPaper: //试卷配送
                // Every entry, including sign-in, is blocked with the same toast while isLoading
                // is true.
                if( isLoading ){
                    toast("数据更新中，请稍后再试");
                    return;
                }
                startActivity(PaperDeliveryActivity.class);
                break;
            case R.id.clickAllocation: //考室分配
                if( isLoading ){
                    toast("数据更新中，请稍后再试");
                    return;
                }
                startActivity(InvigilateActivity.class);
                break;
            case R.id.clickDeclare: //待办事项
                if( isLoading ){
                    toast("数据更新中，请稍后再试");
                    return;
                }
                startActivity(WorkActivity.class);
                break;
            case R.id.ivSetting://设置按钮
                if( isLoading ){
                    toast("数据更新中，请稍后再试");
                    return;
                }
                startActivity(SettingActivity.class);
                break;
            case R.id.slStudent: //考生信息
                if( isLoading ){
                    toast("数据更新中，请稍后再试");
                    return;
                }
                // Only status 2 opens the search screen. Any other status goes to
                // showDownTipDialog, which checks the status again and offers the download.
                int status = AppUtils.checkDownLoadData( this );
                if( status==2 ){
                    startActivity(StudentSearchActivity.class);
                }else{
                    showDownTipDialog();
                }
                break;
            case R.id.slUserInfo: //个人信息
                if( isLoading ){
                    toast("数据更新中，请稍后再试");
                    return;
                }
                // With no staff details loaded yet, the tap is ignored. A status of 1 shows the
                // "account frozen" toast instead of opening the screen.
                if( bean!=null ){
                    if( bean.getStatus()==1 ){
                        toast("账号已被冻结，无法操作");
                    }else {
                        startActivity(ResultActivity.class);
                    }
                }
                break;
            case R.id.clickSignIn:
                if( isLoading ){
                    toast("数据更新中，请稍后再试");
                    return;
                }

                // Sign-in checks connectivity live at tap time. With no config cached, it starts
                // reloadConfig in the background, and the user must tap again once that returns.
                NetWorkUtils.getInstance(isNetWork -> {
                    if( !isNetWork ){
                        toast("无法签到，当前网络不可用！");
                    }else{
                        if( configBean==null ){
                            toast("获取信息失败，请稍重试！");
                            reloadConfig();
                        }else {
                            // With location off (switch 0), stored location keys are removed
                            // before scanning, so no values from an earlier sign-in remain. Any
                            // other switch value first gets a location fix in startLocation, which
                            // then opens the scanner.
                            if( configBean.getSignInLocationSwitch()==0 ){
                                mmkv.remove("address");
                                mmkv.remove("lat");
                                mmkv.remove("lng");
                                startQRCodeActivity();
                            }else{
                                startLocation();
                            }
                        }
                    }
                }).isNetWork();
                break;
            case R.id.clickSituation: //考试情况
                if( isLoading ){
                    toast("数据更新中，请稍后再试");
                    return;
                }
                // Flipped before the start call, so the first tap after creation passes 1.
                testUserType = (testUserType == 0 ? 1 : 0);
                SituationActivity.start(this, testUserType);
                break;
        }
    }

    private void startQRCodeActivity(){
        // The result callback reads QRCODE_DATA only when the result is RESULT_OK. A cancelled
        // scan does nothing.
        startActivityForResult( new Intent(this, QRCodeActivity.class),(resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                String content = data.getStringExtra("QRCODE_DATA");
                scanVenueQrCode( content );
            }
        });
    }

    /**
     * Checks the download status again on every call. Status 0 offers a first download with a
     * cancel button. Status 1 hides cancel, so the update can only be accepted; back cannot
     * dismiss either dialog. Any other status just clears isLoading. This is how the isLoading set
     * by getConfig ends when local data is already current: getConfig succeeds, this method sees
     * status 2, and isLoading becomes false.
     */
    private void showDownTipDialog(){
        int status = AppUtils.checkDownLoadData( this );
        if( status==0 ){
            new DownTipDialog.Builder(this).setMessage("请下载考生数据后使用").setCancelable(false).setListener(new DownTipDialog.OnListener() {
                @Override
                public void onSubmit(BaseDialog dialog) {
                    getDownLoadUrl();
                }

                @Override
                public void onCancel() {
                    // Declining leaves no load running, so the menu is unblocked.
                    isLoading = false;
                }

            }).show();
        }else if( status==1 ){
            new DownTipDialog.Builder(this).setMessage("考生数据有更新，请更新").setCancelable(false).setHideCancel(true).setListener(new DownTipDialog.OnListener() {
                @Override
                public void onSubmit(BaseDialog dialog) {
                    getDownLoadUrl();
                }

                @Override
                public void onCancel() {
                    isLoading = false;
                }

            }).show();
        }else {
            isLoading = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only shows the exit hint. A second press within DoubleClickHelper's
        // window sends the task to the background. Then, 300 ms later, every activity is finished,
        // so the task leaves the foreground before the activities are torn down.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast(R.string.home_exit_hint);
            return;
        }
        moveTaskToBack(false);
        postDelayed(() -> {
            // 销毁所有的Activity
            ActivityManager.getInstance().finishAllActivities();
        }, 300);
    }

    /**
     * 刷新准考证导入进度
     * @param message  导入进度
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUi(ExamTicketEvent message){
        // Hides the import row once num equals totalNum. Otherwise it shows the count; for
        // example, num 120 of totalNum 500 displays 120/500. The subscription runs on the main
        // thread, so the views can be touched directly.
        if( message.totalNum==message.num ){
            mLinearLayout2.setVisibility(View.GONE);
        }else{
            mLinearLayout2.setVisibility(View.VISIBLE);
            tvMsg2.setText("正在导入准考证"+"（"+message.num+"/"+message.totalNum+"）");
        }
    }

    private void startLocation(){
        // Asks for fine and coarse location. If the request is denied, nothing happens and the
        // scanner never opens.
        XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION).permission(Permission.ACCESS_COARSE_LOCATION).request((permissions, isGranted) -> {
            if(isGranted) {
                try {
                    // The progress dialog shown here is hidden on every exit: a location error,
                    // the geocode callbacks, a located address, or the catch below.
                    showDialog();
                    LocationUtils.get(MainActivity.this).startLocation(MainActivity.this, location -> {
                        // A non-zero error code ends the attempt. Location is stopped, so the next
                        // tap starts a fresh fix.
                        if( location.getErrorCode()!=0 ){
                            toast("获取位置信息失败了");
                            LocationUtils.get(MainActivity.this).stopLocation();
                            hideDialog();
                            return;
                        }
                        System.out.println("address=========》" + location.getAddress());
                        System.out.println("lat=========》" + location.getLatitude());
                        System.out.println("long=========》" + location.getLongitude());
                        // Stores address, lat and lng as strings under the keys scanVenueQrCode
                        // reads when the location switch is 1.
                        mmkv.putString("address", location.getAddress());
                        mmkv.putString("lat", location.getLatitude()+"");
                        mmkv.putString("lng", location.getLongitude()+"");
                        // Stopping after the first callback makes this a one-shot fix.
                        LocationUtils.get(MainActivity.this).stopLocation();
                        // When the fix has no address text, the dialog stays up and a reverse
                        // geocode of the coordinates fills the address before scanning.
                        if( StringUtils.isEmpty( location.getAddress() ) ){
                            getAddressByLat( location );
                        }else{
                            hideDialog();
                            startQRCodeActivity();
                        }
                    });
                } catch (Exception e){
                    // An exception while starting location only hides the dialog, so the scanner
                    // does not open.
                    hideDialog();
                }
            }
        });
    }

    private void setPermissions(){
        // Only reached when offline. Without the storage grant, no data dialog is shown.
        XXPermissions.with(this).permission(Permission.Group.STORAGE).request((permissions, isGranted) -> { //这个用于读写
            if(isGranted){
                showDownTipDialog();
            }
        });
    }

    private void getAddressByLat(AMapLocation aMapLocation){
        // Reverse-geocodes the fix's latitude and longitude. The scanner opens only if a usable
        // address comes back.
        LocationUtils.get(MainActivity.this).getAddressByLatLng(MainActivity.this, new LatLonPoint(aMapLocation.getLatitude(),aMapLocation.getLongitude()), new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Any result code other than 1000, or a missing result or address, ends with a
                // failure toast. lat and lng stay stored, but the scanner is not opened.
                if( rCode!=1000 || result==null || result.getRegeocodeAddress()==null ){
                    hideDialog();
                    toast("获取地址失败");
                    return;
                }
                // Only the address is overwritten. The lat and lng stored in startLocation are
                // kept.
                mmkv.putString("address",result.getRegeocodeAddress().getFormatAddress());
                hideDialog();
                startQRCodeActivity();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // This is the forward-geocode callback; if it fires, it is treated as a failure.
                hideDialog();
                toast("获取地址失败");
            }
        });
    }

    /**
     * 获取下载地址
     */
    private void getDownLoadUrl() {
        // Uses the connectivity flag cached in MMKV, not a live check. isLoading is set only after
        // this check passes.
        boolean isNetWork = mmkv.getBoolean("NETWORK_IS_AVAILABLE",false);
        if(!isNetWork){
            toast("下载失败，当前网络不可用！");
            isLoading = false;
            return;
        }
        isLoading = true;
        showDialog();
        EasyHttp.post(this)
                .api(new zipUrlApi())
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        // A failed URL request clears isLoading, so the menu works again without
                        // any retry prompt.
                        super.onFail(e);
                        hideDialog();
                        isLoading = false;
                    }

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        hideDialog();
                        try {
                            String url;
                            // A plain response is used as the URL directly. An encrypted one must
                            // first pass SHA256withRSA verification of the UTF-8 data bytes
                            // against the Base64-decoded sign, then it is decrypted with
                            // clientPrivateKey.
                            if ( !data.isEncryption() ){
                                url = data.getData();
                            }else{
                                if( !RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                        Base64Utils.decodeFromString(data.getSign()),
                                        publicKey,"SHA256withRSA") ){
                                    toast(R.string.sign_error);
                                    isLoading = false;
                                    return;
                                }
                                url = RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey);
                            }
                            System.out.println("离线数据下载地址=========》" + url);
                            // An empty URL ends the chain here. Otherwise isLoading stays true
                            // while downLoadZip runs.
                            if (StringUtils.isEmpty(url)) {
                                toast("未获取到数据，请稍后再试");
                                isLoading = false;
                            } else {
                                downLoadZip(url);
                            }
                        }catch ( Exception e ){
                            // Any failure in verify, decrypt or download start clears isLoading.
                            e.printStackTrace();
                            isLoading = false;
                        }

                    }
                });
    }

    /**
     * 下载文件
     *
     * @param strUrl zip下载地址
     */
    private void downLoadZip(String strUrl) {
        if (StringUtils.isEmpty(strUrl) || !strUrl.substring(0, 4).toLowerCase().equals("http")) {
            toast("同步数据失败，请重试");
            isLoading = false;
            return;
        }
        // Checked again here because showRestDown can reach this path after connectivity has
        // changed.
        boolean isNetWork = mmkv.getBoolean("NETWORK_IS_AVAILABLE",false);
        if(!isNetWork){
            toast("下载失败，当前网络不可用！");
            isLoading = false;
            return;
        }
        String destFileDir = FileSizeUtil.getExternalStoreFilesPath(this);
        // Named after the current time in milliseconds, so each download writes to a new file in
        // the external files directory.
        String destFileName = System.currentTimeMillis() + ".zip";
        File file = new File(destFileDir,destFileName);
        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(file)
                .url(strUrl)
                .listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {
                        // Shows the progress row and bar. onEnd hides them again whatever the
                        // outcome.
                        mLinearLayout.setVisibility(View.VISIBLE);
                        System.out.println("开始下载onStart=====》" + file.getPath());
                        mProgressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgress(File file, int progress) {
                        System.out.println("下载进度onProgress======》" + progress);
                        mProgressBar.setProgress(progress);
                    }

                    @Override
                    public void onComplete(File file) {
                        try {
                            mLinearLayout.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                            // The progress row gives way to the unpacking row, whose text is
                            // updated for each import stage below.
                            mLinearLayout1.setVisibility(View.VISIBLE);
                            tvMsg.setText("数据正在解压中...");

                            String downloadCacheDir = file.getParentFile().getPath();
                            System.out.println("下载完成onComplete=========》" + file.getPath());
                            System.out.println("下载完成onComplete=========》" + file.getParentFile());

                            long start = System.currentTimeMillis();

                            System.out.println("开始解压文件=========》" +  start );
                            // Stage one: the outer zip is extracted beside itself and then
                            // deleted. It must contain password.txt and exam-zone-data.zip,
                            // because both paths below are resolved in the same directory.
                            ZipUtils.unzipFile( file.getPath(), file.getParent() );
                            file.delete();
                            // password.txt holds the inner archive's password, encrypted for
                            // clientPrivateKey. The file is deleted as soon as it is read.
                            String pwd = RSAUtils.segmentedDecryptByPrivateKey(FileIOUtils.readFile2String( downloadCacheDir+  "/password.txt"),clientPrivateKey);
                            FileUtils.delete(downloadCacheDir+  "/password.txt");
                            // An empty decrypted password stops the import before any data is
                            // written. The inner zip stays on disk.
                            if(StringUtils.isEmpty(pwd)){
                                toast("文件密码错误，请稍后再试");
                                isLoading = false;
                                mLinearLayout1.setVisibility(View.GONE);
                                return;
                            }
                            // Stage two: the inner archive is extracted with the password into the
                            // same directory, and then deleted.
                            UnzipperUtility.unzipFile(file.getParent()+"/exam-zone-data.zip",file.getParent(),pwd);
                            long end = System.currentTimeMillis();
                            System.out.println("文件解压成功=========》" + end);
                            System.out.println("解压文件所用时长=========》" + (end-start));
                            FileUtils.delete(file.getParent()+"/exam-zone-data.zip");

                            tvMsg.setText("正在同步考试项目数据...");
                            // Each JSON file is read as gb2312 and parsed as a JSONArray. It is
                            // handed to DataUtils together with its path, and an empty file is
                            // skipped. The order is projects, subjects, venues, rooms, tickets and
                            // then lastTime. Each file is deleted after its step, whether it was
                            // imported or not.
                            String examProject = FileIOUtils.readFile2String(downloadCacheDir+ "/examProject.json","gb2312");
                            System.out.println("考试项目========》" +  examProject );
                            if( !StringUtils.isEmpty( examProject ) ){
                                DataUtils.getInstance(MainActivity.this).saveExamProject(new JSONArray(examProject),downloadCacheDir+ "/examProject.json");
                            }
                            FileUtils.delete(file.getParent()+"/examProject.json");
                            tvMsg.setText("正在同步考试科目数据...");
                            String examSubject = FileIOUtils.readFile2String(downloadCacheDir+ "/examSubject.json","gb2312");
                            System.out.println("考试科目========》" +   examSubject);
                            if( !StringUtils.isEmpty( examSubject ) ){
                                DataUtils.getInstance(MainActivity.this).saveExamSubject(new JSONArray(examSubject),downloadCacheDir+ "/examSubject.json");
                            }
                            FileUtils.delete(file.getParent()+"/examSubject.json");
                            tvMsg.setText("正在同步考试考点数据...");
                            String examVenue = FileIOUtils.readFile2String(downloadCacheDir+ "/examVenue.json","gb2312");
                            System.out.println("考试考点========》" + examVenue);
                            if( !StringUtils.isEmpty( examVenue ) ){
                                DataUtils.getInstance(MainActivity.this).saveExamVenue(new JSONArray(examVenue),downloadCacheDir+ "/examVenue.json");
                            }
                            FileUtils.delete(file.getParent()+"/examVenue.json");
                            tvMsg.setText("正在同步考场号数据...");
                            String examRoom = FileIOUtils.readFile2String(downloadCacheDir+ "/examRoom.json","gb2312");
                            System.out.println("考场号========》" + examRoom);
                            if( !StringUtils.isEmpty( examRoom ) ) {
                                DataUtils.getInstance(MainActivity.this).saveExamRoom(new JSONArray(examRoom), downloadCacheDir + "/examRoom.json");
                            }
                            FileUtils.delete(file.getParent()+"/examRoom.json");
                            tvMsg.setText("正在同步准考证集合数据...");
                            String ticketJson = FileIOUtils.readFile2String(downloadCacheDir+ "/examTicket.json","gb2312");
                            // Ticket data goes to RSADataUtils with clientPrivateKey. Its
                            // callback, not this method, ends the load: result 0 wipes everything
                            // imported so far and skips lastTime. Any other result saves lastTime.
                            // Either way the callback hides the rows and clears isLoading.
                            if( !StringUtils.isEmpty( ticketJson ) ) {
                                RSADataUtils.getInstance(MainActivity.this, result -> {
                                    if( result==0 ){
                                        DataUtils.getInstance(MainActivity.this).clearAllData();
                                        toast("同步考试项目数据失败了");
                                    }else{
                                        FileUtils.delete(file.getParent()+"/examTicket.json");
                                        String strTime = FileIOUtils.readFile2String(downloadCacheDir+ "/lastTime.json","gb2312");
                                        System.out.println("离线数据当前更新时间========》" + strTime);
                                        // The update time is stored only after the ticket import
                                        // reports success, so a failed import leaves no stored
                                        // update time.
                                        if( !StringUtils.isEmpty( strTime ) ) {
                                            DataUtils.getInstance(MainActivity.this).saveLastTime(strTime,downloadCacheDir+ "/lastTime.json");
                                        }
                                        FileUtils.delete(file.getParent()+"/lastTime.json");
                                    }
                                    mLinearLayout1.setVisibility(View.GONE);
                                    mLinearLayout.setVisibility(View.GONE);
                                    mProgressBar.setVisibility(View.GONE);
                                    isLoading = false;
                                }).saveTicketData(clientPrivateKey,ticketJson,downloadCacheDir+ "/examTicket.json");
                            }else{
                                // With no ticket data, lastTime is saved straight away and the
                                // load ends here.
                                FileUtils.delete(file.getParent()+"/examTicket.json");
                                String strTime = FileIOUtils.readFile2String(downloadCacheDir+ "/lastTime.json","gb2312");
                                System.out.println("离线数据当前更新时间========》" + strTime);
                                if( !StringUtils.isEmpty( strTime ) ) {
                                    DataUtils.getInstance(MainActivity.this).saveLastTime(strTime,downloadCacheDir+ "/lastTime.json");
                                    FileUtils.delete(file.getParent()+"/lastTime.json");
                                }
                                mLinearLayout1.setVisibility(View.GONE);
                                mLinearLayout.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.GONE);
                                isLoading = false;
                            }
                            //上传下载数据日志
                            uploadLog();
                        }catch ( Exception e  ){
                            // Any failure while unpacking or parsing clears all imported data and
                            // isLoading, so nothing half-imported is kept.
                            e.printStackTrace();
                            isLoading = false;
                            DataUtils.getInstance(MainActivity.this).clearAllData();
                            System.out.println("数据解压失败，请重试" );
                            toast("数据解压失败，请重试");
                            mLinearLayout1.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(File file, Exception e) {
                        // A failed download deletes the partial file and offers a retry through
                        // showRestDown.
                        isLoading = false;
                        System.out.println("下载失败onError=========》" + file.getPath());
                        file.delete();
                        showRestDown();
                    }

                    @Override
                    public void onEnd(File file) {
                        System.out.println("下载完成onEnd=========》" + file.getPath());
                        // Hides only the progress row and bar. The unpacking row is managed by
                        // onComplete and the ticket callback.
                        mLinearLayout.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                })
                .start();
    }


    /**
     * Only the encrypted branch is verified; a plain response falls through and is parsed as-is.
     * The parsed staff record feeds the slUserInfo check, and its name is stored under userName.
     */
    private void getStaffDetail(){
        EasyHttp.get( this )
                .api(new StaffDetailApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        try {
                            if (!data.isEncryption()) {

                            } else {
                                if( !RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                        Base64Utils.decodeFromString(data.getSign()),
                                        publicKey,"SHA256withRSA") ){
                                    toast(R.string.sign_error);
                                    return;
                                }
                            }
                            String decrypt = data.isEncryption() ? RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey ) : data.getData();
                            bean = GsonFactory.getSingletonGson().fromJson(decrypt, TeacherBean.class);
                            mmkv.putString("userName", bean.getName());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void scanVenueQrCode( String qrCode ) {
        try {
            JSONObject params = new JSONObject();
            // Location fields are sent only when the location switch is 1. Missing keys are sent
            // as empty strings. A null configBean throws here and ends in the "invalid QR code"
            // toast.
            if( configBean.getSignInLocationSwitch()==1 ){
                params.put("address",mmkv.getString("address",""));
                params.put("latitude",mmkv.getString("lat",""));
                params.put("longitude",mmkv.getString("lng",""));
            }
            // Takes the text after the first "venue=". For example, "x?venue=ABC" gives "ABC". A
            // code without that marker throws an index exception, which the catch below turns into
            // the "invalid QR code" toast.
            String venue = qrCode.split("venue=")[1];
            // The venue id in the QR code is encrypted for clientPrivateKey. The whole parameter
            // object is then encrypted with publicKey before it is posted.
            params.put("examVenueId",RSAUtils.segmentedDecryptByPrivateKey(venue, clientPrivateKey));
            System.out.println("请求参数=========>" + params.toString());

            String content = RSAUtils.segmentedEncryptByPublicKey(params.toString(),publicKey);
            EasyHttp.post( this )
                    .api(new ScanVenueQrCodeApi().setContent(content))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            try {
                                if (!data.isEncryption()) {

                                } else {
                                    if( !RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                            Base64Utils.decodeFromString(data.getSign()),
                                            publicKey,"SHA256withRSA") ){
                                        toast(R.string.sign_error);
                                        return;
                                    }
                                }
                                String decrypt = data.isEncryption() ? RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey ) : data.getData();
                                System.out.println("考点二维码签到=========》" + decrypt);
                                QRCodeCheckInBean bean = GsonFactory.getSingletonGson().fromJson(decrypt,QRCodeCheckInBean.class);
                                // A code above 0 opens the error screen. Zero or below opens the
                                // success screen, and both screens get the parsed bean.
                                if( bean.getCode()>0 ){  //签到失败
                                    SignInErrorActivity.start(MainActivity.this, bean);
                                }else{ //签到成功
                                    SignInInfoActivity.start(MainActivity.this, bean);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                          @Override
                          public void onFail(Exception e) {
                              super.onFail(e);
                          }
                      });
        }catch ( Exception e) {
            e.printStackTrace();
            toast("无效二维码");
        }

    }

    private void uploadLog() {

        // STAFF_ID falls back to "0" when no staff id is stored.
        UploadLogBean bean = new UploadLogBean(mmkv.getString("STAFF_ID","0"),AppUtils.getNowDate(),"下载离线数据","下载离线数据");

        // When offline, the log entry is saved in the local database instead of being posted.
        boolean isNetWork = mmkv.getBoolean("NETWORK_IS_AVAILABLE",false);
        if(!isNetWork){
            DataUtils.getInstance(this).saveUploadLog(bean);
            return;
        }
        try {
            // The request is fire-and-forget: neither callback does anything beyond the base
            // class.
            String content = RSAUtils.segmentedEncryptByPublicKey(GsonUtils.toJson(bean),publicKey);
            EasyHttp.post( this )
                    .api(new UploadActionLogApi().setContent(content))
                    .request(new HttpCallback<HttpData<String>>(this) {

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }

                        @Override
                        public void onSucceed(HttpData<String> data) {

                        }
                    });
        }catch ( Exception e ){
            e.printStackTrace();
        }
    }

    private void getConfig() {
        // Returns early only when both flags are already set. If either flag is false, a new
        // request is sent.
        if(isLoadConfig && isLoading ){
            return;
        }
        isLoadConfig = true;
        isLoading = true;
        EasyHttp.post( this )
                .api(new GetConfigApi())
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        try {
                            // Unlike the other requests, the config response is decrypted without
                            // a signature check. The reloaded configBean then reflects what
                            // DataUtils stored.
                            String decrypt = RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey );
                            System.out.println("配置信息========》" + decrypt);
                            DataUtils.getInstance(MainActivity.this).saveConfig(decrypt);
                            configBean = DataUtils.getInstance(MainActivity.this).getConfigBeanById();
                            // The data dialog is what clears the isLoading set above when local
                            // data is already current.
                            showDownTipDialog();
                        } catch ( Exception e ){
                            e.printStackTrace();
                            isLoading = false;
                        }finally {
                            // Runs on both success and failure inside onSucceed, so a later resume
                            // can fetch config again.
                            isLoadConfig = false;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        isLoadConfig = false;
                        // Even when the config fetch fails, the local data state is checked, and
                        // that check ends isLoading when no download is needed.
                        showDownTipDialog();
                    }
                });
    }

    /**
     * Re-fetches config for a sign-in attempt without touching isLoading. A success only refreshes
     * configBean; the user taps sign-in again to use it.
     */
    private void reloadConfig(){
        EasyHttp.post( this )
                .api(new GetConfigApi())
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        try {
                            String decrypt = RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey );
                            System.out.println("配置信息========》" + decrypt);
                            DataUtils.getInstance(MainActivity.this).saveConfig(decrypt);
                            configBean = DataUtils.getInstance(MainActivity.this).getConfigBeanById();
                        } catch ( Exception e ){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        isLoadConfig = false;
                        showDownTipDialog();
                    }
                });
    }

    private void getAppVersion(){
        try {
            JSONObject params = new JSONObject();
            // Requests version info with type 0, encrypted with publicKey.
            params.put("type",0);
            String content = RSAUtils.segmentedEncryptByPublicKey(params.toString(),publicKey);
            EasyHttp.post( this ).api(new GetAppVersionApi().setContent(content)).request(new HttpCallback<HttpData<String>>(this) {

                @Override
                public void onStart(Call call) {
                    showDialog();
                }

                @Override
                public void onEnd(Call call) {
                    hideDialog();
                    isGetVersion = true;
                }

                @Override
                public void onSucceed(HttpData<String> data) {
                    try {
                        // The version response is always verified and decrypted, with no check of
                        // isEncryption.
                        if (!RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                Base64Utils.decodeFromString(data.getSign()),
                                publicKey, "SHA256withRSA")) {
                            toast(R.string.sign_error);
                            return;
                        }
                        String decrypt = RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey );
                        System.out.println("版本信息========》" + decrypt);
                        AppVersionBean bean = GsonFactory.getSingletonGson().fromJson(decrypt, AppVersionBean.class);
                        // A null bean, no newer version, or updateType 0 all continue to config
                        // and staff details. Otherwise the update dialog is shown and config is
                        // left until the next resume.
                        if (bean == null || !AppUtils.hasNewVersion(MainActivity.this, bean.getVersion()) || bean.getUpdateType() == 0) {
                            getConfig();
                            getStaffDetail();
                            return;
                        }
                        new UpdateDialog.Builder(MainActivity.this)
                                // 版本名
                                .setVersionName("V" + bean.getVersion())
                                // 是否强制更新
                                .setForceUpdate(bean.getUpdateType() == 2)
                                // 更新日志
                                .setUpdateLog(bean.getContent())
                                // 下载地址
                                .setDownloadUrl(bean.getAndroidUrl())
                                .show();
                    }catch ( Exception e ){
                        e.printStackTrace();
                        // A parse or crypto failure does not block startup: it goes on to config
                        // and staff details.
                        getConfig();
                        getStaffDetail();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    // After a network failure, config is not fetched on this pass. The next resume
                    // calls getConfig directly because isGetVersion is already true.
                    super.onFail(e);
                }
            });
        }catch ( Exception e ){
            e.printStackTrace();
        }
    }

    private void getNewTime() {
        EasyHttp.post( this )
                .api(new GetNewTimeApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        try {
                            // The server update time is decrypted without a signature check and
                            // stored by DataUtils. Failures are only logged.
                            String decrypt = RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey );
                            System.out.println("后台更新时间222========》" + decrypt);
                            DataUtils.getInstance(MainActivity.this).saveNewTime(decrypt);
                        }catch ( Exception e ){
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showRestDown(){
        new MessageDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("同步数据失败，是否重试？")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirming starts the whole chain again from the URL request, which
                        // checks connectivity again.
                        getDownLoadUrl();
                    }
                })
                .show();
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // Dark status bar icons while the scrim is shown, light ones otherwise.
        getStatusBarConfig().statusBarDarkFont(shown).init();
    }
}
