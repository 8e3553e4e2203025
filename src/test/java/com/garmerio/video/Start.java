/*
 * Resolves the launcher activity through the package manager instead of naming a class, builds it
 * with Robolectric, and calls StandInServerRule.settle before reading the screen. Then it walks
 * the visible view tree to collect texts and image descriptions, prints them, and draws the
 * window's root view into a PNG. The only assertion is that some text is visible.
 */
package com.garmerio.video;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StandInServerRule;

/**
 * The program's start in its host, as Android starts it: the stand-in server, then MyApplication
 * (Robolectric creates it from the manifest), then the launcher activity that the manifest names.
 * It prints what the screen shows and saves a screenshot as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Test
    public void startsTheLauncherScreen() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The intent is limited to the application's own package, so only its launcher entry can
        // be resolved.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup drives the activity through create, start and resume, so its views exist before
        // settle and the walk below.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        StandInServerRule.settle();

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        List<String> images = new ArrayList<>();
        collect(root, texts, images);
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + type.getName());
        System.out.println("Texts: " + texts);
        System.out.println("Images: " + images);

        // Bitmap.createBitmap throws on a width or height of zero, so each side is raised to at
        // least 1 in case the root was not laid out.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the directory must already exist for
        // FileOutputStream to open the file.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        assertTrue(texts.size() > 0);
    }

    /**
     * Walks the tree depth first, in child order. A view that is not VISIBLE is skipped together
     * with its whole subtree.
     */
    private static void collect(View view, List<String> texts, List<String> images) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // A view without an id has a negative id, so it gets the name "image" instead of a
            // resource entry name. A listed entry reads like "logo (BitmapDrawable)".
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "image";
            images.add(name + " (" + ((ImageView) view).getDrawable().getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, images);
            }
        }
    }
}
