/*
 * Static helpers shared by every test in the job. server() lazily starts one ExamServer for the
 * whole JVM and re-points the app at it on each call. reset() must run before the next app's
 * screens are built, so nothing from the previous Application leaks in. The wait helpers
 * repeatedly idle the main looper and sleep briefly, because answers from the server and from
 * worker threads reach the app only through callbacks posted to the main thread.
 */
package com.ixsario.exam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ComponentActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.ixsario.exam.db.TestDatabase;
import com.ixsario.exam.manager.ActivityManager;
import com.ixsario.exam.ui.activity.MainActivity;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import examserver.ExamServer;

/**
 * What the job tests share: one replacement server for the run, the app pointed at it, the app's
 * static singletons dropped between tests (Robolectric makes a new Application for each test), and
 * waiting on the main looper while the app's worker threads and the server answer.
 */
public final class TestApp {

    /**
     * Shared across tests, and assigned only by the first call to server(), under the class lock.
     */
    private static ExamServer server;

    private TestApp() {}

    /** The running replacement server; starts it on the first call, and points the app at it. */
    public static synchronized ExamServer server() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, so parallel runs do not collide.
            server = ExamServer.start(0);
        }
        // Set on every call, not only the first, so it holds even if the property was changed
        // between tests.
        System.setProperty("exam.server", server.getBaseUrl());
        return server;
    }

    /** Drops the singletons that the previous test's app left behind. */
    public static void reset() throws Exception {
        // Bugly's crash handler ends the process; the previous apps' worker threads may still fail.
        Thread.setDefaultUncaughtExceptionHandler(null);
        TestDatabase.reset();
        // Robolectric never destroys the earlier tests' screens: mark them destroyed, so answers that
        // reach them late are dropped as for a closed screen.
        Field live = ActivityManager.class.getDeclaredField("activities");
        live.setAccessible(true);
        // ActivityManager's private list holds every screen created so far, across all earlier
        // tests.
        List<?> activities = (List<?>) live.get(ActivityManager.getInstance());
        for (Object activity : activities) {
            ((LifecycleRegistry) ((ComponentActivity) activity).getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        }
        // Cleared so the new app's manager starts with no screens.
        activities.clear();
        String[] classes = {"task.AsyncTaskSignIn", "task.AsyncTaskUploadLog", "task.AsyncTaskNumber",
                "task.AsyncTaskDownStudentIdCardImage", "task.NetWorkUtils", "util.RSADataUtils",
                "util.SharedPreferenceManager"};
        // SPUtils and FileProvider keep what they made for the first app they served.
        Field spUtils = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        spUtils.setAccessible(true);
        ((Map<?, ?>) spUtils.get(null)).clear();
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // The click guards count from the last accepted click, in any earlier test.
        for (String name : new String[] {"util.ClickUtils", "other.DoubleClickHelper"}) {
            Field lastClickTime = Class.forName("com.ixsario.exam." + name).getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            // A value of 0 makes the next click count as the first.
            lastClickTime.setLong(null, 0);
        }
        // Only the instances go: the next getInstance binds the new app, and a worker thread of an
        // earlier app keeps fields it can still use.
        for (String name : classes) {
            Class<?> type = Class.forName("com.ixsario.exam." + name);
            for (Field field : type.getDeclaredFields()) {
                // Only static fields typed as the class itself or as SPUtils are nulled, and every
                // other static field keeps its value.
                if (Modifier.isStatic(field.getModifiers())
                        && (field.getType() == type || field.getType() == SPUtils.class)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Begins a session of that staff of the seed data, as a login leaves it (token and STAFF_ID). */
    public static void loginAs(int staffId) throws Exception {
        // The token is issued by the running server's store, so requests pass without a login
        // round trip.
        MMKV.defaultMMKV().putString("token", server().getStore().newToken(staffId));
        MMKV.defaultMMKV().putString("STAFF_ID", String.valueOf(staffId));
    }

    /** Opens Main in that staff's session and declines its first prompt (download the candidates' data). */
    public static MainActivity startMain(int staffId) throws Exception {
        loginAs(staffId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The one-element array lets the lambda hand back the cancel view it found.
        View[] cancel = new View[1];
        waitFor("download prompt", () -> ShadowDialog.getShownDialogs().stream().anyMatch(
                dialog -> dialog.isShowing() && (cancel[0] = dialog.findViewById(R.id.sbCancel)) != null));
        cancel[0].performClick();
        return main;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is checked only after the condition fails, so a condition that already
        // holds returns even past the deadline.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop and the test.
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
            // Drains the started-activity queue. Intents for other classes are consumed and lost,
            // so a later call cannot find an activity skipped here.
            while ((intent = nextStarted()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // setup() drives create, start and resume, so the screen is visible as after a real
        // launch.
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
        // INVISIBLE and GONE views are both skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, buttons and edit fields included. Empty texts add no line.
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
