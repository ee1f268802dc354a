/*
 * Covers the staff profile flow. MainActivity's user-info tile opens ResultActivity, which shows
 * the review state, and its submit button opens UserInfoFormActivity. Edits in the form go through
 * photo capture and crop, menu picks, an SMS code and a confirm dialog before the server's staff
 * record changes. The helpers chain these steps: main logs in and waits for the staff detail,
 * tapUserInfo gets past the download prompt and the busy state, and openProfile and openForm wait
 * until their screens are filled from the server. Taps go through click, which clears the
 * ClickUtils debounce time, and staff 3's record is saved before each test and restored after it,
 * since tests edit it.
 */
package com.ixsario.exam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixsario.exam.R;
import com.ixsario.exam.TestApp;
import com.ixsario.exam.entity.dto.RegisterDto;
import com.ixsario.exam.util.ClickUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;

import javax.imageio.ImageIO;

import examserver.ExamServer;

/** Issue 8: the staff profile, viewed from Main's 个人信息 tile, edited and resubmitted. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private ExamServer server;
    /**
     * Staff 3's server record as it was before the test; restore writes it back after each test.
     */
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        server = TestApp.server();
        saved = server.getStore().getStaffRecord(3);
    }

    @After
    public void restore() throws Exception {
        server.getStore().restoreStaff(saved);
    }

    @Test
    public void profileShowsEachReviewState() throws Exception {
        // Staff 2 is awaiting review: the waiting panel shows and there is no submit button.
        ResultActivity result = openProfile(2);
        assertEquals(View.VISIBLE, result.findViewById(R.id.sllWait).getVisibility());
        assertEquals("待初次审核", text(result, R.id.tvWaitTip));
        assertEquals("李娜", text(result, R.id.cetName));
        assertEquals(View.GONE, result.findViewById(R.id.sbSubmit).getVisibility());

        // Staff 3 was rejected, so the error panel shows the reason and submit is offered.
        result = openProfile(3);
        assertEquals(View.VISIBLE, result.findViewById(R.id.sllError).getVisibility());
        assertEquals("初次审核未通过", text(result, R.id.tvErrorTip));
        assertEquals("证件照不清晰，请重新上传", text(result, R.id.tvError));
        assertEquals(View.VISIBLE, result.findViewById(R.id.sbSubmit).getVisibility());

        // Staff 1 is approved: the success panel replaces the waiting one, and submit reads as a
        // resubmit.
        result = openProfile(1);
        assertEquals(View.VISIBLE, result.findViewById(R.id.sllSuccess).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.sllWait).getVisibility());
        assertEquals("第一中学", text(result, R.id.tvWorkUnit));
        assertEquals("重新提交", text(result, R.id.sbSubmit));
    }

    @Test
    public void frozenAccountIsRefusedOnMain() throws Exception {
        // Staff 4's frozen account gets a toast on the user-info tile, and no screen starts.
        tapUserInfo(main(4));
        assertEquals("账号已被冻结，无法操作", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void editPhotoPhoneAndUnitThenResubmit() throws Exception {
        UserInfoFormActivity form = openForm(3);
        assertEquals("高新区教育局", text(form, R.id.tvWorkUnit));
        // Once the upload is answered, its URL lands in the form's dto, which formPhoto reads.
        takeAndCropPhoto(form);
        TestApp.waitFor("photo uploaded", () -> formPhoto(form).contains("/files/upload/"));

        ((TextView) form.findViewById(R.id.cetPhone)).setText("13900000003");
        // Picking a unit goes through the field's menu dialog.
        pick(form.findViewById(R.id.tvWorkUnit), "师范学院");
        assertEquals("师范学院", text(form, R.id.tvWorkUnit));
        click(form.findViewById(R.id.cvCode));
        // A disabled code button marks the countdown that follows the code request; the code is
        // then read from the server's SMS record for the new phone number.
        TestApp.waitFor("countdown", () -> !form.findViewById(R.id.cvCode).isEnabled());
        ((TextView) form.findViewById(R.id.cetCode)).setText(server.getSms().lastCode("13900000003"));

        click(form.findViewById(R.id.sbSubmit));
        // Submitting first asks for confirmation, and only the confirm button sends the form.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("重新提交信息后，需等待审核通过后，才能继续操作。", ((TextView) confirm.findViewById(R.id.tv_message_message)).getText().toString());
        confirm.findViewById(R.id.tv_message_confirm).performClick();
        SubmitSuccessActivity success = TestApp.waitForStart(SubmitSuccessActivity.class);

        JsonObject profile = server.getStore().getStaffProfile(3);
        assertEquals("13900000003", profile.get("phone").getAsString());
        assertEquals("师范学院", profile.get("examUnitName").getAsString());
        // auditState 0 is the waiting state that the profile shows afterwards.
        assertEquals(0, profile.get("auditState").getAsInt());
        assertEquals(formPhoto(form), profile.get("passportPhoto").getAsString());
        BufferedImage photo = ImageIO.read(new URL(formPhoto(form)));
        // The captured image was 40 by 60, taller than wide, so equal sides show that the crop ran
        // before the upload.
        assertEquals(photo.getWidth(), photo.getHeight());

        // Leaving the success screen logs out: the login screen starts and the stored token is
        // empty.
        success.findViewById(R.id.acbBack).performClick();
        TestApp.waitForStart(LoginActivity.class);
        assertTrue(success.isFinishing());
        assertEquals("", MMKV.defaultMMKV().getString("token", ""));

        // openProfile logs staff 3 in again through main, so the new values can be read back.
        ResultActivity result = openProfile(3);
        assertEquals("待初次审核", text(result, R.id.tvWaitTip));
        assertEquals("13900000003", text(result, R.id.cetPhone));
        assertEquals("师范学院", text(result, R.id.tvWorkUnit));
    }

    @Test
    public void emptyRequiredFieldIsNamedAndNothingIsSent() throws Exception {
        // The record the form loads (ID-card, phone and bank card numbers) stays out of the log.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true, "UTF-8"));
        UserInfoFormActivity form;
        try {
            form = openForm(1);
        } finally {
            System.setOut(out);
        }
        // The ID-card number must not appear in anything that was printed.
        assertFalse(log.toString("UTF-8").contains(server.getStore().getStaffProfile(1).get("idCardNo").getAsString()));
        ((TextView) form.findViewById(R.id.cetPhone)).setText("");
        // An empty phone number is refused before anything is sent.
        click(form.findViewById(R.id.sbSubmit));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // Another zone clears the unit and the venues, which the submit then asks for.
        ((TextView) form.findViewById(R.id.cetPhone)).setText("13800000001");
        ((TextView) form.findViewById(R.id.cetCode)).setText("123456");
        // A district change clears the unit and the exam center, so the submit stops at the unit.
        pick(form.findViewById(R.id.tvDistrict), "高新区考区");
        assertEquals("", text(form, R.id.tvWorkUnit));
        assertEquals("", text(form, R.id.tvExamCenter));
        click(form.findViewById(R.id.sbSubmit));
        assertEquals("请选择工作单位", ShadowToast.getTextOfLatestToast());
        // The latest dialog is not the confirm dialog, so the form never reached the send step,
        // and the server record keeps its unit.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        assertEquals("第一中学", server.getStore().getStaffProfile(1).get("examUnitName").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefusedByTheServer() throws Exception {
        UserInfoFormActivity form = openForm(3);
        click(form.findViewById(R.id.cvCode));
        TestApp.waitFor("countdown", () -> !form.findViewById(R.id.cvCode).isEnabled());
        // The wrong code is any value other than the one sent; when the sent code is all zeros,
        // another fixed value is used instead.
        String code = server.getSms().lastCode("13800000003");
        ((TextView) form.findViewById(R.id.cetCode)).setText(code.equals("000000") ? "111111" : "000000");
        ((TextView) form.findViewById(R.id.cetDuties)).setText("主任");
        click(form.findViewById(R.id.sbSubmit));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        TestApp.waitForToast("验证码错误");
        // The refusal leaves the form open with its input, starts nothing and keeps the session
        // token.
        assertFalse(form.isFinishing());
        assertEquals("主任", text(form, R.id.cetDuties));
        assertNull(TestApp.nextStarted());
        assertFalse(MMKV.defaultMMKV().getString("token", "").isEmpty());

        JsonObject profile = server.getStore().getStaffProfile(3);
        // The server record keeps its old job and auditState 1.
        assertEquals("职员", profile.get("job").getAsString());
        assertEquals(1, profile.get("auditState").getAsInt());
    }

    @Test
    public void editFormWithoutItsRecordNamesWhatIsMissing() throws Exception {
        // No session: the record's request is refused, and the form stays empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoFormActivity.class).putExtra("type", 1);
        UserInfoFormActivity form = Robolectric.buildActivity(UserInfoFormActivity.class, intent).setup().get();
        click(form.findViewById(R.id.sbSubmit));
        // With no photo, the submit names the photo first.
        assertEquals("请上传免冠照片", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tvWorkUnit));
        // The unit field refuses to open its menu while no district is chosen.
        assertEquals("请选择考区", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    // ---- helpers ----

    /** A logged-in Main with the staff detail loaded. */
    private MainActivity main(int staffId) throws Exception {
        // loginAs sets the session before the screen is built; the stored userName matching the
        // server's name shows that the staff detail has arrived.
        TestApp.loginAs(staffId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String name = server.getStore().getStaffProfile(staffId).get("name").getAsString();
        TestApp.waitFor("staff detail", () -> name.equals(MMKV.defaultMMKV().getString("userName", "")));
        return main;
    }

    /** Taps 个人信息 until Main has stopped loading, declining the data-download prompt. */
    private static void tapUserInfo(MainActivity main) {
        // Each try cancels any showing dialog that has a cancel button, then taps the tile. The
        // wait ends when the tap raised no toast, or raised a toast other than the busy one, such
        // as the frozen-account toast.
        TestApp.waitFor("个人信息 taken", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.sbCancel) != null) {
                    dialog.findViewById(R.id.sbCancel).performClick();
                }
            }
            int toasts = ShadowToast.shownToastCount();
            click(main.findViewById(R.id.slUserInfo));
            return toasts == ShadowToast.shownToastCount() || !"数据更新中，请稍后再试".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    private ResultActivity openProfile(int staffId) throws Exception {
        tapUserInfo(main(staffId));
        ResultActivity result = TestApp.waitForStart(ResultActivity.class);
        // A non-empty name field marks the profile as loaded.
        TestApp.waitFor("profile", () -> text(result, R.id.cetName).length() > 0);
        return result;
    }

    private UserInfoFormActivity openForm(int staffId) throws Exception {
        ResultActivity result = openProfile(staffId);
        // The profile's submit button opens the form, which counts as filled once its phone field
        // equals the server's phone.
        click(result.findViewById(R.id.sbSubmit));
        UserInfoFormActivity form = TestApp.waitForStart(UserInfoFormActivity.class);
        String phone = server.getStore().getStaffProfile(staffId).get("phone").getAsString();
        TestApp.waitFor("form filled", () -> phone.equals(text(form, R.id.cetPhone)));
        return form;
    }

    /** The camera app writes a JPEG taller than wide to the output it is given; the crop follows. */
    private void takeAndCropPhoto(UserInfoFormActivity form) throws Exception {
        // Permissions are granted first so the head tap goes straight to starting CameraActivity
        // for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form.findViewById(R.id.ivHead));
        ShadowActivity.IntentForResult toCamera = shadowOf(form).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
        // CameraActivity starts the capture intent, whose output Uri must be the FileProvider Uri
        // for the file named in the "file" extra.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The file behind the output Uri (the JVM refuses Robolectric's ParcelFileDescriptor.close).
        File photo = new File(toCamera.intent.getStringExtra("file"));
        assertEquals(FileProvider.getUriForFile(camera, "com.ixsario.exam.provider", photo),
                capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The test writes the captured image to that file itself, then returns RESULT_OK to
        // CameraActivity, whose own finishing result is passed on to the form.
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        answer(form, toCamera, camera);

        // The form then starts the crop screen for a result; the crop screen must have finished by
        // the end of setup, and its result goes back to the form.
        ShadowActivity.IntentForResult toCrop = shadowOf(form).getNextStartedActivityForResult();
        answer(form, toCrop, Robolectric.buildActivity(ImageCropActivity.class, toCrop.intent).setup().get());
    }

    /** Hands what the started screen finished with back to the screen that started it. */
    private static void answer(Activity from, ShadowActivity.IntentForResult request, Activity started) {
        // The started screen must already be finishing, so the code and intent passed back are its
        // final result.
        assertTrue(started.isFinishing());
        shadowOf(from).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** The photo URL the form will submit (set when the upload is answered). */
    private static String formPhoto(UserInfoFormActivity form) {
        try {
            // dto is a private field read by reflection; a missing field or an access error is
            // rethrown as IllegalStateException.
            Field dto = UserInfoFormActivity.class.getDeclaredField("dto");
            dto.setAccessible(true);
            return ((RegisterDto) dto.get(form)).passportPhoto;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the field's menu (again, until its list has come) and picks the item. */
    private static void pick(View field, String item) {
        TestApp.waitFor("menu item " + item, () -> {
            // Each try taps the field and looks at the latest dialog; no showing dialog, or no
            // list in it, means the menu has not come yet.
            click(field);
            Dialog menu = ShadowDialog.getLatestDialog();
            RecyclerView list = menu == null || !menu.isShowing() ? null : menu.findViewById(R.id.rv_menu_list);
            if (list == null) {
                return false;
            }
            // Without a window the RecyclerView has no child rows until it is measured and laid
            // out, and the 1000 by 1000 box gives the rows room.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (item.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_menu_text)).getText().toString())) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            // The item is not among the rows yet, so the menu is closed and the next try opens it
            // again.
            menu.dismiss();
            return false;
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap; the app ignores taps within 500 ms of the one before (ClickUtils), as a user's would be apart. */
    private static void click(View view) {
        try {
            // Setting the static lastClickTime to 0 makes the debounce treat every tap as the
            // first one.
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }
}
