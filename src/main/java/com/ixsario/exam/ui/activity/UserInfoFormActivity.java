/*
 * Builds the staff application form, either filling it in for a new registration (type 0) or
 * loading and resubmitting existing details (type 1), and sends it as one encrypted RegisterDto.
 * initData reads the intent, then fires independent requests for the zone list, the bank list and
 * the config. Picking a zone loads the matching work units and venues. Most responses here are
 * checked against an RSA signature with the inherited publicKey, then decrypted with
 * clientPrivateKey before the shared lists or dto are changed. The photo path runs camera, square
 * crop, down-sample, preview and upload; only the upload's success sets dto.passportPhoto, which
 * submit requires.
 */
package com.ixsario.exam.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.ixsario.exam.R;
import com.ixsario.exam.app.AppActivity;
import com.ixsario.exam.base.BaseDialog;
import com.ixsario.exam.entity.bean.KeyValueBean;
import com.ixsario.exam.entity.bean.TeacherBean;
import com.ixsario.exam.entity.dto.RegisterDto;
import com.ixsario.exam.http.api.ApplyCodeApi;
import com.ixsario.exam.http.api.ExamUnitApi;
import com.ixsario.exam.http.api.ExamVenueApi;
import com.ixsario.exam.http.api.ExamZoneApi;
import com.ixsario.exam.http.api.GetBankListApi;
import com.ixsario.exam.http.api.GetConfigApi;
import com.ixsario.exam.http.api.RegisterApi;
import com.ixsario.exam.http.api.StaffDetailApi;
import com.ixsario.exam.http.api.StaffUpdateApi;
import com.ixsario.exam.http.api.UploadFileApi;
import com.ixsario.exam.http.model.HttpData;
import com.ixsario.exam.http.model.RequestFromServer;
import com.ixsario.exam.ui.dialog.MenuDialog;
import com.ixsario.exam.ui.dialog.MessageDialog;
import com.ixsario.exam.ui.dialog.SelectDialog;
import com.ixsario.exam.util.AppUtils;
import com.ixsario.exam.util.Base64Utils;
import com.ixsario.exam.util.FileSizeUtil;
import com.ixsario.exam.util.RSAUtils;
import com.ixsario.exam.util.StringUtils;
import com.ixsario.exam.widget.view.ClearEditText;
import com.ixsario.exam.widget.view.CountdownView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.FileContentResolver;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申报信息
 * */
public class UserInfoFormActivity extends AppActivity {
    /**
     * Mode read from the intent in getIntentValues: 0 registers a new application, 1 updates an
     * existing one; onDestroy and submit both branch on it.
     */
    private int type=0;
    private int sex = 1;//1：男，2：女
    /**
     * Raw name and ID number from the intent, used to prefill the form and seed dto in register
     * mode.
     */
    private String name, idCardNo;
    private ImageView ivAdd, ivHead, ivMan, ivWoman;
    private ClearEditText cetName, cetId, cetPhone, cetCode, cetDuties, cetBank, cetCardNumber;
    private TextView tvDistrict, tvWorkUnit, tvExamCenter, tvBank;
    private CountdownView cvCode;
    /**
     * URL of the sample photo shown by tvSample, replaced by getConfig's headPhoto when that
     * request succeeds.
     */
    private String headPhoto = "";
    /**
     * Token decrypted from a verified getApplyCode response; it stays null until a code request
     * succeeds, and submit saves it under smsToken.
     */
    private String token;
    /**
     * Request body for both register and update. Filled in getIntentValues for type 0 and
     * replaced in getStaffDetail for type 1; empty until then.
     */
    private RegisterDto dto = new RegisterDto();
    /**
     * Zone options; each entry's getId() becomes dto.examZoneId, and position in this list matches
     * position in the menu.
     */
    private List<KeyValueBean> examAreaBeanList = new ArrayList<>();//考区
    private List<KeyValueBean> examUnitList = new ArrayList<>();//工作单位
    /**
     * Venue names as plain strings; selected names are joined into dto.examVenueNames, not stored
     * as ids.
     */
    private List<String> examVenueList = new ArrayList<>();//意向考点
    private List<String> bankList = new ArrayList<>();//银行列表


    @Override
    protected int getLayoutId() {
        return R.layout.acty_user_info_form;
    }

    /**
     * @param context 上下文
     * @param type  0：注册，1：修改
     * @param name  姓名
     * @param idCardNo  身份证号
     * */
    public static void start(Context context, int type, String name, String idCardNo) {
        // Extras keys here must match those read in getIntentValues; a missing type extra is read
        // back as 0, i.e. register mode.
        Intent intent = new Intent(context, UserInfoFormActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("idCardNo", idCardNo);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ivAdd = findViewById(R.id.ivAdd);
        ivHead = findViewById(R.id.ivHead);
        // The avatar stays hidden and the ivAdd placeholder stays visible until a photo is cropped
        // or loaded from the staff detail.
        ivHead.setVisibility(View.GONE);
        cetName = findViewById(R.id.cetName);
        cetId = findViewById(R.id.cetId);
        ivMan = findViewById(R.id.ivMan);
        ivWoman = findViewById(R.id.ivWoman);
        cetPhone = findViewById(R.id.cetPhone);
        cetCode = findViewById(R.id.cetCode);
        tvDistrict = findViewById(R.id.tvDistrict);
        tvWorkUnit = findViewById(R.id.tvWorkUnit);
        cetDuties = findViewById(R.id.cetDuties);
        tvExamCenter = findViewById(R.id.tvExamCenter);
        cetBank = findViewById(R.id.cetBank);
        tvBank = findViewById(R.id.tvBank);
        cetCardNumber = findViewById(R.id.cetCardNumber);
        cvCode = findViewById(R.id.cvCode);

        // Both ivAdd and ivHead are registered, so the photo can be retaken after the first one
        // replaces the placeholder.
        setOnClickListener(R.id.tvSample, R.id.ivAdd, R.id.ivHead, R.id.sexMan, R.id.sexWoman, R.id.cvCode,
                R.id.tvDistrict, R.id.tvWorkUnit, R.id.tvExamCenter, R.id.tvBank, R.id.sbSubmit);
    }

    @Override
    protected void initData() {
        // getIntentValues runs first because it sets type and writes into the views bound in
        // initView; the three loads after it do not depend on each other.
        getIntentValues();
        getExamZoneList();
        getBankList();
        getConfig();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // This case has no break, so a tap on ivAdd runs the ivHead branch below and starts
            // the same permission request.
            case R.id.ivAdd: {
            }
            case R.id.ivHead: {
                //申请相机和读写存储卡权限
                XXPermissions.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.CAMERA)
                        .request((permissions, all) -> {
                            // The camera opens only when every requested permission is granted
                            // (all == true); a partial grant only shows a toast.
                            if (all) {
                                startCameraActivity();
                            } else {
                                toast("无法调用相机");
                            }
                        });
            }
            break;
            case R.id.sexMan: {
                // The chosen option always gets icon2 and the other gets icon3; the check skips
                // reloading images when the same option is tapped again.
                if (sex != 1) {
                    sex = 1;
                    Glide.with(this).load(R.mipmap.icon2).into(ivMan);
                    Glide.with(this).load(R.mipmap.icon3).into(ivWoman);
                }
            }
            break;
            case R.id.sexWoman: {
                if (sex != 2) {
                    sex = 2;
                    Glide.with(this).load(R.mipmap.icon3).into(ivMan);
                    Glide.with(this).load(R.mipmap.icon2).into(ivWoman);
                }
            }
            break;
            case R.id.cvCode: {
                // The trimmed phone text is used, so input made only of spaces counts as empty and
                // no code request is sent.
                if (!StringUtils.isEmpty(cetPhone.getText().toString().trim())) {
                    getApplyCode(cetPhone.getText().toString().trim());
                } else {
                    toast("请输入手机号");
                }
            }
            break;
            case R.id.tvSample: {
                //示例图片
                headPhoto = StringUtils.isEmpty(headPhoto)?"https://p3.toutiaoimg.com/origin/tos-cn-i-qvj2lq49k0/c162bd17a9c44aa8b6a85d5a67b557b1?from=pc":headPhoto;
                // The dialog shows headPhoto, which by this point holds either the configured URL
                // or the built-in fallback set just above.
                new BaseDialog.Builder<>(this)
                        .setContentView(R.layout.dialog_sample)
                        .setAnimStyle(R.style.ScaleAnimStyle)
                        .setOnClickListener(R.id.icClose, (dialog, view) -> dialog.dismiss())
                        .setImageDrawable(R.id.ivSimple, headPhoto)
                        .show();
            }
            break;
            case R.id.tvDistrict: {
                // An empty zone list means the earlier load failed or is still running, so a new
                // fetch starts and the user must tap again once it is done.
                if (examAreaBeanList.size() == 0) {
                    toast("未获取到考区信息，请稍后再试");
                    getExamZoneList();
                } else {
                    new MenuDialog.Builder(this)
                            .setList(AppUtils.toStringList(examAreaBeanList))
                            .setListener(new MenuDialog.OnListener<String>() {

                                @Override
                                public void onSelected(BaseDialog dialog, int position, String text) {
                                    tvDistrict.setText(text);
                                    // Dependent fields are reset only when the zone really
                                    // changes; choosing the current zone again keeps the chosen
                                    // unit and venues. Before the first choice examZoneId is 0, so
                                    // any real zone id goes into this branch.
                                    if (dto.examZoneId != examAreaBeanList.get(position).getId()) {
                                        //清空：工作单位、考点
                                        examUnitList.clear();
                                        // Zero marks "nothing chosen"; the submit checks use the
                                        // same 0 and empty-string values to reject the form.
                                        dto.unitId = 0;
                                        tvWorkUnit.setText("");
                                        examVenueList.clear();
                                        dto.examVenueNames = "";
                                        tvExamCenter.setText("");

                                        dto.examZoneId = examAreaBeanList.get(position).getId();
                                        // Both lists load asynchronously, so opening their pickers
                                        // right after a zone change can show an empty or old list
                                        // until the responses arrive.
                                        getExamUnitList(dto.examZoneId);//获取工作单位
                                        getExamVenueList(dto.examZoneId);//获取意向考点列表
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            }).show();
                }

            }
            break;

            case R.id.tvWorkUnit: {
                // examZoneId is 0 until a zone is picked here or loaded by getStaffDetail, so the
                // unit picker needs a zone first.
                if (dto.examZoneId == 0) {
                    toast("请选择考区");
                } else {
                    new MenuDialog.Builder(this)
                            // 设置菜单列表
                            .setList(AppUtils.toStringList(examUnitList))
                            .setListener(new MenuDialog.OnListener<String>() {

                                @Override
                                public void onSelected(BaseDialog dialog, int position, String text) {
                                    tvWorkUnit.setText(text);
                                    // position indexes examUnitList, which is only safe because
                                    // the menu was built from the same list just before it opened.
                                    dto.unitId = examUnitList.get(position).getId();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            }).show();
                }

            }
            break;

            case R.id.tvExamCenter: {
                if (dto.examZoneId == 0) {
                    toast("请选择考区");
                } else {
                    // Up to 9999 venues may be chosen with at least one required; the text shown
                    // and dto.examVenueNames are set together.
                    new SelectDialog.Builder(this)
                            .setTitle("请选择意向考点")
                            .setList(examVenueList)
                            .setMaxSelect(9999)
                            .setMinSelect(1)
                            .setListener(new SelectDialog.OnListener<String>() {
                                @Override
                                public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                                    // Each chosen name is followed by the one-character separator,
                                    // so removing the last character drops only the trailing
                                    // separator: "A、B、" becomes "A、B".
                                    StringBuffer stringBuffer = new StringBuffer();

                                    for (Map.Entry<Integer, String> entry : data.entrySet()) {
                                        stringBuffer.append(entry.getValue() + "、");
                                    }
                                    // Names are joined in the HashMap's iteration order, which
                                    // Java does not tie to the order the user picked them.
                                    tvExamCenter.setText(stringBuffer.substring(0, stringBuffer.length() - 1));
                                    dto.examVenueNames = tvExamCenter.getText().toString();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                }

            }
            break;


            case R.id.tvBank: {
                // Picking a bank only fills the editable cetBank field; users can still type a
                // bank name by hand, and submit reads that field.
                new MenuDialog.Builder(this)
                        // 设置菜单列表
                        .setList(bankList)
                        .setListener(new MenuDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, String text) {
                                cetBank.setText(text);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
            }
            break;

            case R.id.sbSubmit:
                //上传数据
                dto.name = cetName.getText().toString().trim();
                dto.idCardNo = cetId.getText().toString().trim();
                dto.sex = sex;
                dto.phone = cetPhone.getText().toString().trim();
                dto.code = cetCode.getText().toString().trim();
                dto.job = cetDuties.getText().toString().trim();
                dto.bankName = cetBank.getText().toString().trim();
                dto.bankNo = cetCardNumber.getText().toString().trim();
                // Checks stop at the first missing field, so only one toast shows. Bank name and
                // card number are never checked and may be empty. The photo check fails while an
                // upload is still pending, because passportPhoto is set only in the upload
                // callback.
                if (StringUtils.isEmpty(dto.passportPhoto)) {
                    toast("请上传免冠照片");
                } else if (StringUtils.isEmpty(dto.name)) {
                    toast("请输入姓名");
                } else if (StringUtils.isEmpty(dto.idCardNo)) {
                    toast("请输入身份证号");
                } else if (StringUtils.isEmpty(dto.phone)) {
                    toast("请输入手机号");
                } else if (StringUtils.isEmpty(dto.code)) {
                    toast("请输入短信验证码");
                } else if (dto.examZoneId == 0) {
                    toast("请选择考区");
                } else if (dto.unitId == 0) {
                    toast("请选择工作单位");
                } else if (StringUtils.isEmpty(dto.job)) {
                    toast("请输入职务");
                } else if (StringUtils.isEmpty(dto.examVenueNames)) {
                    toast("请选择意向考点");
                } else if (type == 0) {
                    //创建申请
                    registerAction();
                } else if (type == 1) {
                    //更新申请资料
                    new MessageDialog.Builder(this)
                            .setMessage("重新提交信息后，需等待审核通过后，才能继续操作。")
                            .setTitle("温馨提示")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    staffUpdateAction();
                                }
                            })
                            .show();
                }
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The whole inherited MMKV store is cleared on exit from register mode (any type other
        // than 1), which includes the smsToken written at submit.
        if (type != 1)
            mmkv.clearAll();
    }

    //获取intent参数
    private void getIntentValues() {
        name = getIntent().getStringExtra("name");
        cetName.setText(StringUtils.isEmpty(name) ? "" : name);
        idCardNo = getIntent().getStringExtra("idCardNo");
        cetId.setText(StringUtils.isEmpty(idCardNo) ? "" : idCardNo);
        // type is set after the name and ID fields are filled, so those fields are prefilled from
        // the extras in both modes.
        type = getIntent().getIntExtra("type", 0);
        // For type 0, dto is built here from the intent values. For type 1 it is only filled
        // once getStaffDetail returns.
        if (type == 0) {//注册
            // In update mode dto stays the default empty object until getStaffDetail replaces it,
            // so early taps see examZoneId 0 and id 0.
            dto = new RegisterDto();
            dto.name = name;
            dto.idCardNo = idCardNo;
        } else if (type == 1) {//变更
            getStaffDetail();
        }


    }

    /**
     * 拍照并裁剪
     */
    private void startCameraActivity() {
        // false is passed through to CameraActivity.start; a captured file goes on to a square
        // crop, and errors only show a toast.
        CameraActivity.start(this, false, new CameraActivity.OnCameraListener() {

            @Override
            public void onSelected(File file) {
                cropImageFile(file);
            }

            @Override
            public void onError(String message) {
                toast(message);
            }
        });
    }

    /**
     * 裁剪照片并上传
     */
    private void cropImageFile(File sourceFile) {
        // The 1, 1 arguments ask ImageCropActivity for a square crop; its onError callback is
        // empty, so a failed crop leaves the form unchanged.
        ImageCropActivity.start(this, sourceFile, 1, 1, new ImageCropActivity.OnCropListener() {

            @Override
            public void onSucceed(Uri fileUri, String fileName) {
                File file;
                // On Android 10 and later the crop result is wrapped as a FileContentResolver
                // around the content Uri. Earlier versions turn the Uri into a File, falling back
                // to the raw Uri string as a path if it is not valid URI syntax.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new FileContentResolver(getActivity(), fileUri, fileName);
                } else {
                    try {
                        file = new File(new URI(fileUri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        file = new File(fileUri.toString());
                    }
                }
                // Bytes are read through the content Uri for the wrapper type and through a file
                // Uri otherwise, so both branches end up as one byte array for decoding.
                byte[] bytes = UriUtils.uri2Bytes(file instanceof FileContentResolver ? ((FileContentResolver) file).getContentUri() : Uri.fromFile(file));
                Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                int width = AppUtils.dip2px(UserInfoFormActivity.this, 120);//宽
                int height = AppUtils.dip2px(UserInfoFormActivity.this, 120);//高
                // Down-samples the decoded bitmap toward 120dp by 120dp in pixels (for example 360
                // by 360 at a density of 3), and this smaller bitmap is both previewed and
                // uploaded.
                Bitmap zoomBitmap = ImageUtils.compressBySampleSize(bm, width, height);
                Glide.with(getActivity())
                        .load(zoomBitmap)
                        .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                        .into(ivHead);
                // The preview switch happens before the upload finishes, so a visible avatar does
                // not mean passportPhoto is set yet.
                ivHead.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                // Uploads the down-sampled bitmap, not the full-size crop.
                uploadFile(zoomBitmap);

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    //上传头像
    private void uploadFile(Bitmap image) {
        try {
            // The bitmap is saved to a file first because UploadFileApi takes a File; a save or
            // request-building exception is only logged, and passportPhoto stays unset.
            File file = FileSizeUtil.saveFile(this, image);
            EasyHttp.post(this)
                    .server(new RequestFromServer())
                    .api(new UploadFileApi().setFile(file))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // The server's returned string is stored as the photo reference sent
                            // on submit; this response is not signature-checked or decrypted.
                            dto.passportPhoto = data.getData();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取验证码
    private void getApplyCode(String strPhone) {
        try {
            JSONObject object = new JSONObject();
            // The record id is sent only when dto.id is positive, which happens only after
            // getStaffDetail has loaded an existing record in update mode.
            if (dto.id > 0)
                object.put("id", dto.id);
            object.put("phone", strPhone);
            // The JSON body is encrypted in segments with the server public key, so it can be
            // longer than one RSA block.
            String result = RSAUtils.segmentedEncryptByPublicKey(object.toString(), publicKey);
            EasyHttp.post(this)
                    .api(new ApplyCodeApi().setContent(result))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {

                            try {
                                // The signature covers the still-encrypted data string as UTF-8
                                // bytes, decoded from Base64 and checked with SHA256withRSA before
                                // any decryption.
                                boolean isVerified = RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                        Base64Utils.decodeFromString(data.getSign()),
                                        publicKey,
                                        "SHA256withRSA");
                                if (isVerified) {
                                    // The decrypted payload must be a JSON object with a token
                                    // field; otherwise the exception is only logged and the
                                    // countdown does not start.
                                    String decrypt=RSAUtils.segmentedDecryptByPrivateKey(data.getData(),clientPrivateKey);
                                    JSONObject object = new JSONObject(decrypt);
                                    token = object.getString("token");
                                    // The countdown starts only after a verified reply, so the
                                    // user can tap again after a failed or unverified request.
                                    cvCode.start();
                                } else {
                                    toast(R.string.sign_error);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            toast("操作失败，请稍后再试");
        }

    }

    //获取考区
    private void getExamZoneList() {

        // This is the only list load that shows the loading dialog; onStart and onEnd bracket the
        // request either way it ends.
        EasyHttp.post(this)
                .api(new ExamZoneApi())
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
                    public void onSucceed(HttpData<String> data) {
                        try {
                            boolean isVerified = RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                    Base64Utils.decodeFromString(data.getSign()),
                                    publicKey,
                                    "SHA256withRSA");
                            if (isVerified) {
                                // The old list is cleared only after the signature passes, so a
                                // rejected reply keeps earlier entries.
                                examAreaBeanList.clear();
                                String decrypt=RSAUtils.segmentedDecryptByPrivateKey(data.getData(),clientPrivateKey);
                                JSONArray array = new JSONArray(decrypt);

                                for (int i = 0; i < array.length(); i++) {
                                    // The decrypted JSON array holds one object per zone; each
                                    // element is read as a string and parsed again by Gson into a
                                    // KeyValueBean.
                                    examAreaBeanList.add(GsonFactory.getSingletonGson().fromJson(array.getString(i), KeyValueBean.class));
                                }
                            } else {
                                toast(R.string.sign_error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取工作单位
    private void getExamUnitList(int examZoneId) {
        try {
            JSONObject object = new JSONObject();
            object.put("examZoneId", examZoneId);
            String result = RSAUtils.segmentedEncryptByPublicKey(object.toString(), publicKey);
            EasyHttp.post(this)
                    .api(new ExamUnitApi().setContent(result))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            try {
                                boolean isVerified = RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                        Base64Utils.decodeFromString(data.getSign()),
                                        publicKey,
                                        "SHA256withRSA");
                                if (isVerified) {
                                    examUnitList.clear();
                                    String decrypt=RSAUtils.segmentedDecryptByPrivateKey(data.getData(),clientPrivateKey);
                                    JSONArray array = new JSONArray(decrypt);

                                    for (int i = 0; i < array.length(); i++) {
                                        // Unit entries are parsed the same way as zones; the whole
                                        // list is replaced on each verified reply for the zone
                                        // sent in the request.
                                        examUnitList.add(GsonFactory.getSingletonGson().fromJson(array.getString(i), KeyValueBean.class));
                                    }
                                } else {
                                    toast(R.string.sign_error);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    //获取意向考点
    private void getExamVenueList(int examZoneId) {
        try {
            JSONObject object = new JSONObject();
            object.put("examZoneId", examZoneId);
            String result = RSAUtils.segmentedEncryptByPublicKey(object.toString(), publicKey);
            EasyHttp.post(this)
                    .api(new ExamVenueApi().setContent(result))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            try {
                                boolean isVerified = RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                        Base64Utils.decodeFromString(data.getSign()),
                                        publicKey,
                                        "SHA256withRSA");
                                if (isVerified) {
                                    examVenueList.clear();
                                    String decrypt=RSAUtils.segmentedDecryptByPrivateKey(data.getData(),clientPrivateKey);
                                    JSONArray array = new JSONArray(decrypt);

                                    for (int i = 0; i < array.length(); i++) {
                                        // Venue entries are plain JSON strings, so Gson parses
                                        // each one as a String instead of a bean.
                                        examVenueList.add(GsonFactory.getSingletonGson().fromJson(array.getString(i), String.class));
                                    }
                                } else {
                                    toast(R.string.sign_error);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


    //获取银行列表
    private void getBankList() {
        EasyHttp.post(this)
                .api(new GetBankListApi())
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        try {
                            boolean isVerified = RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                    Base64Utils.decodeFromString(data.getSign()),
                                    publicKey,
                                    "SHA256withRSA");
                            if (isVerified) {
                                bankList.clear();
                                String decrypt=RSAUtils.segmentedDecryptByPrivateKey(data.getData(),clientPrivateKey);
                                JSONArray array = new JSONArray(decrypt);

                                LogUtils.a("银行列表==========》"+array.toString());
                                for (int i = 0; i < array.length(); i++) {
                                    // Bank names come as a JSON array of strings, parsed one by
                                    // one into bankList, which feeds the tvBank menu.
                                    bankList.add(GsonFactory.getSingletonGson().fromJson(array.getString(i), String.class));
                                }
                            } else {
                                toast(R.string.sign_error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*获取个人申报信息*/
    private void getStaffDetail() {
        // Unlike the other calls this is a GET with no request body; it loads the current record
        // for update mode.
        EasyHttp.get(this)
                .api(new StaffDetailApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        try {
                            if (!RSAUtils.verify(data.getData().getBytes(StandardCharsets.UTF_8),
                                    Base64Utils.decodeFromString(data.getSign()),
                                    publicKey,
                                    "SHA256withRSA")) {
                                toast(R.string.sign_error);
                            } else {
                                String decrypt = RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey);
                                TeacherBean bean = GsonFactory.getSingletonGson().fromJson(decrypt, TeacherBean.class);

                                if (bean != null) {
                                    // A new dto replaces the old one, so anything set on the
                                    // previous object before this reply arrives, such as an
                                    // uploaded photo, is dropped.
                                    dto = new RegisterDto();
                                    dto.id = bean.getId();
                                    dto.bankName = bean.getBankName();
                                    dto.bankNo = bean.getBankNo();
                                    dto. examVenueNames = bean.getExamVenueNames();
                                    dto.examZoneId = bean.getExamZoneId();
                                    // Both lists are fetched as soon as the zone id is known, so
                                    // the unit and venue pickers work in update mode without
                                    // choosing a zone again.
                                    getExamUnitList(dto.examZoneId);//获取工作单位
                                    getExamVenueList(dto.examZoneId);//获取意向考点列表
                                    dto.idCardNo = bean.getIdCardNo();
                                    dto.job = bean.getJob();
                                    dto.name = bean.getName();
                                    dto.passportPhoto = bean.getPassportPhoto();
                                    dto.phone = bean.getPhone();
                                    dto.sex = bean.getSex();
                                    dto.unitId = bean.getUnitId();


                                    // The loaded sex drives both the sex field and the icons
                                    // below; any value other than 1 shows the second option as
                                    // chosen.
                                    sex = bean.getSex();
                                    ivHead.setVisibility(View.VISIBLE);
                                    ivAdd.setVisibility(View.GONE);
                                    Glide.with(UserInfoFormActivity.this)
                                            .load(bean.getPassportPhoto())
                                            .error(R.drawable.image_error_ic)
                                            .circleCrop()
                                            .into(ivHead);
                                    cetName.setText(bean.getName());
                                    cetId.setText(bean.getIdCardNo());
                                    // Same icon rule as the sex click handlers: the chosen option
                                    // gets icon2 and the other gets icon3.
                                    if (sex == 1) {
                                        Glide.with(UserInfoFormActivity.this).load(R.mipmap.icon2).into(ivMan);
                                        Glide.with(UserInfoFormActivity.this).load(R.mipmap.icon3).into(ivWoman);
                                    } else {
                                        Glide.with(UserInfoFormActivity.this).load(R.mipmap.icon3).into(ivMan);
                                        Glide.with(UserInfoFormActivity.this).load(R.mipmap.icon2).into(ivWoman);
                                    }
                                    cetPhone.setText(bean.getPhone());
                                    tvDistrict.setText(bean.getExamZoneName());
                                    tvWorkUnit.setText(bean.getExamUnitName());
                                    cetDuties.setText(bean.getJob());
                                    tvExamCenter.setText(bean.getExamVenueNames());
                                    cetBank.setText(bean.getBankName());
                                    cetCardNumber.setText(bean.getBankNo());
                                } else {
                                    toast("操作失败，请重试");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 报名
     */
    private void registerAction() {

        try {
            // The whole dto is serialized with Gson and encrypted in segments, so every field set
            // during the form flow is sent, including the SMS code.
            String result = RSAUtils.segmentedEncryptByPublicKey(GsonUtils.toJson(dto), publicKey);
            // The token from the last verified code request is saved just before sending.
            mmkv.putString("smsToken", token);
            EasyHttp.post(this)
                    .api(new RegisterApi().setContent(result))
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
                        public void onSucceed(HttpData<String> data) {
                            // Any code other than 1 counts as a failure and shows the server's
                            // message, leaving the form open for another try.
                            if (data.getCode() != 1) {
                                toast(data.getMessage());
                                return;
                            }
                            startActivity(SubmitSuccessActivity.class);
                            finish();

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
     * 更新数据
     */
    private void staffUpdateAction() {

        try {
            // Uses the same payload build as registerAction; dto.id, loaded by getStaffDetail,
            // comes along with the other fields.
            String result = RSAUtils.segmentedEncryptByPublicKey(GsonUtils.toJson(dto), publicKey);
            mmkv.putString("smsToken", token);
            EasyHttp.post(this)
                    .api(new StaffUpdateApi().setContent(result))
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
                        public void onSucceed(HttpData<String> data) {
                            // Only code 1 opens the success screen and closes this form; any other
                            // code shows the server message.
                            if (data.getCode() != 1) {
                                toast(data.getMessage());
                                return;
                            }
                            startActivity(SubmitSuccessActivity.class);
                            finish();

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
     * 获取配置项（如：示例图）
     */
    private void getConfig() {
        // Loads the sample photo URL shown by tvSample; if it fails, headPhoto stays empty and the
        // built-in fallback is used.
        EasyHttp.post(this)
                .api(new GetConfigApi())
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {

                        try {
                            // The payload is decrypted directly and must be a JSON object with a
                            // headPhoto field; parse errors are only logged.
                            JSONObject object = new JSONObject(RSAUtils.segmentedDecryptByPrivateKey(data.getData(), clientPrivateKey));
                            headPhoto = object.getString("headPhoto");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
