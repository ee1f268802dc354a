package com.ixsario.exam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ixsario.exam.db.TestDatabase;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.function.BooleanSupplier;

import examserver.ExamServer;

/**
 * What the job tests share: one replacement server for the run, the app pointed at it, the app's
 * static singletons dropped between tests (Robolectric makes a new Application for each test), and
 * waiting on the main looper while the app's worker threads and the server answer.
 */
public final class TestApp {

    private static ExamServer server;

    private TestApp() {}

    /** The running replacement server; starts it on the first call, and points the app at it. */
    public static synchronized ExamServer server() throws Exception {
        if (server == null) {
            server = ExamServer.start(0);
        }
        System.setProperty("exam.server", server.getBaseUrl());
        return server;
    }

    /** Drops the singletons that the previous test's app left behind. */
    public static void reset() throws Exception {
        TestDatabase.reset();
        String[] classes = {"task.AsyncTaskSignIn", "task.AsyncTaskUploadLog", "task.AsyncTaskNumber",
                "task.AsyncTaskDownStudentIdCardImage", "task.NetWorkUtils", "util.RSADataUtils",
                "manager.ActivityManager", "util.SharedPreferenceManager"};
        Field spUtils = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        spUtils.setAccessible(true);
        ((Map<?, ?>) spUtils.get(null)).clear();
        for (String name : classes) {
            for (Field field : Class.forName("com.ixsario.exam." + name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Begins a session of that staff of the seed data, as a login leaves it (token and STAFF_ID). */
    public static void loginAs(int staffId) throws Exception {
        MMKV.defaultMMKV().putString("token", server().getStore().newToken(staffId));
        MMKV.defaultMMKV().putString("STAFF_ID", String.valueOf(staffId));
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity of that class, then creates and shows it. */
    public static <T extends Activity> T waitForStart(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent intent;
            while ((intent = nextStarted()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Waits until a toast with that text has been shown. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        collect(view, builder);
        return builder.toString();
    }

    private static void collect(View view, StringBuilder builder) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), builder);
            }
        }
    }
}
