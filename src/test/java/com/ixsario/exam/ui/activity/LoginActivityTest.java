/*
 * Walks the login flow against the test server. Name and ID number are checked first, then a code
 * dialog asks for the SMS code, and a correct code opens Main and stores the staff id and a token.
 * The server's SMS log supplies the codes, so a test can read the code just sent, reuse a spent
 * one or pick a wrong one. askCode is the shared step that fills the form, waits for the code
 * dialog and, when asked, waits until a new code has been sent.
 */
package com.ixsario.exam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ixsario.exam.R;
import com.ixsario.exam.TestApp;
import com.ixsario.exam.util.SharedPreferenceManager;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import examserver.ExamServer;

/** Issue 4: logging in with name, ID-card number and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The phone number that the seed staff member's code goes to and that the code dialog shows.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.server();
    }

    @Test
    public void seedStaffLogsInWithTheSentCodeAndNextStartOpensMain() throws Exception {
        // With the agreement marked accepted, Splash goes on to the login screen.
        SharedPreferenceManager.saveIsAgree(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = TestApp.waitForStart(LoginActivity.class);

        Dialog dialog = askCode(login, "张伟", "110101198503122012", true);
        assertEquals(PHONE, ((TextView) dialog.findViewById(R.id.tvPhone)).getText().toString());
        String code = TestApp.server().getSms().lastCode(PHONE);
        ((TextView) dialog.findViewById(R.id.etCode)).setText(code);
        dialog.findViewById(R.id.sbSubmit).performClick();

        TestApp.waitForStart(MainActivity.class);
        assertTrue(login.isFinishing());
        // Login stores staff id 1 and a token for which SettingActivityTest.staffDetailCode
        // returns 1.
        assertEquals("1", MMKV.defaultMMKV().getString("STAFF_ID", ""));
        assertEquals(1, SettingActivityTest.staffDetailCode(MMKV.defaultMMKV().getString("token", "")));

        // A second start from Splash opens Main directly, since the login is kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(TestApp.waitForStart(MainActivity.class));

        // A used code is stale.
        Dialog again = askCode(Robolectric.buildActivity(LoginActivity.class).setup().get(), "张伟", "110101198503122012", false);
        ((TextView) again.findViewById(R.id.etCode)).setText(code);
        // Sending the already used code without asking for a new one gives the expired message,
        // and the dialog stays open.
        again.findViewById(R.id.sbSubmit).performClick();
        TestApp.waitForToast("验证码已过期，请重新获取");
        assertTrue(again.isShowing());
    }

    @Test
    public void eachRefusalShowsItsMessageAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView name = login.findViewById(R.id.etName);
        TextView id = login.findViewById(R.id.etID);

        // The checks run in order: missing name, missing ID number, then an ID number that matches
        // no staff.
        login.findViewById(R.id.sbLogin).performClick();
        TestApp.waitForToast("请输入您的姓名");
        name.setText("张伟");
        login.findViewById(R.id.sbLogin).performClick();
        TestApp.waitForToast("请输入您的身份证号");
        id.setText("110101198503122099");
        login.findViewById(R.id.sbLogin).performClick();
        TestApp.waitForToast("姓名或身份证号不正确，未找到该工作人员");
        // After the unknown-staff refusal, the latest dialog is not the code dialog.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.getCode));

        Dialog dialog = askCode(login, "张伟", "110101198503122012", true);
        String code = TestApp.server().getSms().lastCode(PHONE);
        ((TextView) dialog.findViewById(R.id.etCode)).setText(code.equals("000000") ? "000001" : "000000");
        dialog.findViewById(R.id.sbSubmit).performClick();
        TestApp.waitForToast("验证码错误");

        assertTrue(dialog.isShowing());
        assertFalse(login.isFinishing());
        // A refused code starts no screen and stores no token.
        assertNull(TestApp.nextStarted());
        assertEquals("", MMKV.defaultMMKV().getString("token", ""));
    }

    /** Types name and ID, passes the identity check, and (if send) has the code sent; the code dialog. */
    private static Dialog askCode(LoginActivity login, String name, String idCardNo, boolean send) throws Exception {
        ((TextView) login.findViewById(R.id.etName)).setText(name);
        ((TextView) login.findViewById(R.id.etID)).setText(idCardNo);
        // Dialogs already on screen are remembered, so only a dialog opened by this click can
        // match.
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        login.findViewById(R.id.sbLogin).performClick();
        // A Main opened earlier may show its own prompt meanwhile.
        Dialog[] found = new Dialog[1];
        // The one-slot array lets the lambda hand back the dialog it matched.
        TestApp.waitFor("code dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(
                shown -> !before.contains(shown) && (found[0] = shown).findViewById(R.id.getCode) != null));
        Dialog dialog = found[0];
        // Without send, the dialog is returned before any code is requested, so the server's last
        // code is still the earlier one.
        if (!send) {
            return dialog;
        }
        ExamServer server = TestApp.server();
        String old = server.getSms().lastCode(PHONE);
        dialog.findViewById(R.id.getCode).performClick();
        // Waits until the server's last code for the phone changes, which shows that a fresh code
        // was sent.
        TestApp.waitFor("code sent", () -> !Objects.equals(old, server.getSms().lastCode(PHONE)));
        return dialog;
    }
}
