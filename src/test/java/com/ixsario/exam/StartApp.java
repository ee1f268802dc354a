/*
 * Runs the app end to end under Robolectric against a local ExamServer. It follows activity starts
 * by hand, because Robolectric only records started intents and never launches them. After a fixed
 * time it prints the visible texts of the last activity created and of the newest dialog still
 * showing, then stops the server.
 */
package com.ixsario.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ixsario.exam.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import examserver.ExamServer;

/**
 * Starts the program (README): the replacement server, then the manifest's launcher under
 * Robolectric as the phone starts it; prints the activity it lands on and the texts it shows.
 * Not a test: surefire runs it only when asked for by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from -Dexam.port and defaults to 8686. The next line points the app at
        // this server through the exam.server property.
        ExamServer server = ExamServer.startPrinting(Integer.getInteger("exam.port", 8686));
        System.setProperty("exam.server", server.getBaseUrl());

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Built from the launcher intent so the splash receives the same action and categories as
        // a real launch.
        Activity top = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash moves on 3 s after its first answer; follow each screen the app opens.
        long end = System.currentTimeMillis() + 6_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = TestApp.nextStarted();
            if (next != null) {
                // Each started intent is built and set up and becomes the screen reported at the
                // end. Earlier screens are left as they are.
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            Thread.sleep(50);
        }
        System.out.println("Landed on: " + top.getClass().getName());
        System.out.print(TestApp.texts(top.getWindow().getDecorView()));
        // The latest dialog may already have been dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            System.out.print(TestApp.texts(dialog.getWindow().getDecorView()));
        }
        server.stop();
    }
}
