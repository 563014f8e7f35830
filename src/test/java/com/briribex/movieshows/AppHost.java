package com.briribex.movieshows;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import webapi.WebApiServer;

/**
 * The app's start, with Robolectric as the host: starts the web-API replacement and points the app
 * at it, launches the manifest's launcher activity as the home screen would, follows the screens it
 * opens, then prints the screen that shows (class, title, visible texts) and saves a screenshot to
 * target/screen.png. Run it with
 * {@code mvn -B -ntp test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppHost {

    @Test
    public void start() throws Exception {
        WebApiServer server = WebApiServer.start(0);
        System.setProperty("movieshows.api.address", server.address());
        try {
            Activity screen = launch();
            System.out.println("Screen: " + screen.getClass().getName());
            System.out.println("Title: " + title(screen));
            System.out.println("Texts: " + onScreenTexts(screen.getWindow().getDecorView()));
            File png = new File("target/screen.png");
            screenshot(screen, png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            System.clearProperty("movieshows.api.address");
            server.stop();
        }
    }

    /**
     * Starts the activity that the manifest declares for MAIN/LAUNCHER and follows every activity
     * that the shown one starts, until none starts another for a while; returns the last one.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) throw new IllegalStateException("the manifest declares no launcher activity");
        Intent intent = new Intent(main).setClassName(app, launchers.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity shown = start(intent);
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                shown = start(next);
                quietSince = System.currentTimeMillis();
            }
        }
        // Lists that load in the background get their rows laid out.
        for (int i = 0; i < 5; i++) idle();
        return shown;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        idle();
        return controller.get();
    }

    /**
     * Runs what the main looper holds and lets its clock move on (frames, posted work), giving
     * background threads a moment between rounds.
     */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static CharSequence title(Activity screen) {
        if (screen instanceof AppCompatActivity && ((AppCompatActivity) screen).getSupportActionBar() != null
                && ((AppCompatActivity) screen).getSupportActionBar().getTitle() != null
                && ((AppCompatActivity) screen).getSupportActionBar().getTitle().length() > 0) {
            return ((AppCompatActivity) screen).getSupportActionBar().getTitle();
        }
        return screen.getTitle();
    }

    /** The texts of the shown text views (tabs and rows included, also those scrolled off), in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, false);
        return texts;
    }

    /** The texts of the text views within the screen's bounds, in layout order. */
    public static List<String> onScreenTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, true);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean onScreen) {
        if (!view.isShown() || (onScreen && !view.getGlobalVisibleRect(new Rect()))) return;
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null && ((Toolbar) view).getTitle().length() > 0) {
            texts.add(((Toolbar) view).getTitle().toString());
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts, onScreen);
        }
    }

    private static void screenshot(Activity screen, File png) throws IOException {
        View root = screen.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
