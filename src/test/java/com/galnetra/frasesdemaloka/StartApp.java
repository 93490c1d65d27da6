/*
 * Runs the app from its launch intent under Robolectric with native graphics, stepping through
 * each activity until a live MainActivity is reached and saving a numbered PNG of each screen on
 * the way. answer plays the user on a screen: it waits, shoots the screen with any open dialog,
 * accepts an alert, grants storage permissions on the permission screen, then polls for the next
 * activity started. The shots counter gives the files their order.
 */
package com.galnetra.frasesdemaloka;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galnetra.frasesdemaloka.views.atividades.MainActivity;
import com.galnetra.frasesdemaloka.views.atividades.PermissoesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): launches the manifest's launcher activity under Robolectric as Android
 * would, with the API stand-in on loopback, answers the consent dialog and the permission request
 * like a user, and writes a PNG of each screen it reaches into target/screens. Not a test: surefire
 * runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Resolved against the working directory.
     */
    private final File screens = new File("target/screens");
    /**
     * Counts screenshots so that file names sort in the order the screens were reached.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = launch(intent);
        // Continues while the current activity is not a MainActivity or is one already finishing.
        // If answer returns null, launch throws on the missing component and the run ends.
        while (!(activity instanceof MainActivity) || activity.isFinishing()) {
            activity = launch(answer(activity));
        }
        // Three seconds of main-looper work lets the main screen load before the last shot.
        idle(3000);
        shoot(activity, null);
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        // Builds whichever class the intent names, so the chain follows the app's own navigation.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Does what the user would on this screen and returns the next activity it starts. */
    private Intent answer(Activity activity) throws Exception {
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only activities that are not finishing are shot.
        if (!activity.isFinishing()) {
            shoot(activity, dialog != null && dialog.isShowing() ? dialog : null);
        }
        // Only an AlertDialog that is still showing is answered, and always with its positive
        // button.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        if (activity instanceof PermissoesActivity) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
            activity.findViewById(R.id.button_permission).performClick();
            // The permission result is delivered directly, with both permissions granted under
            // request code 786, since no system prompt answers here.
            activity.onRequestPermissionsResult(786, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        // The splash waits for its ad or a 9-second timer.
        for (int waited = 0; waited < 12000; waited += 100) {
            // Polls for up to 12 seconds in 100 ms steps, which is longer than the splash's timer.
            // A null return means nothing was started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle(100);
        }
        return null;
    }

    private void idle(long millis) throws InterruptedException {
        // Loops for the given wall-clock time, running the main looper's queued work every 20 ms
        // so that background threads can post results in between.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void shoot(Activity activity, Dialog dialog) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The decor view is drawn into an ARGB_8888 bitmap of its laid-out size, and a dialog's
        // own window is then drawn over it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Centres the dialog: a 600-pixel-wide dialog on the 720-pixel screen is shifted right
            // by (720 - 600) / 2 = 60.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // For example, the third shot, taken on a MainActivity, is named "3-MainActivity.png".
        String name = String.format("%d-%s.png", ++shots, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
