package com.free.save;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in its host, Robolectric, and writes its start screen to target/screen.png. Kept
 * out of the test run: mvn test -Dtest=ScreenShot
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShot {

    @Test
    public void start() throws IOException {
        save(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView(), "target/screen.png");
    }

    static void save(View view, String file) throws IOException {
        // A view never laid out has width 0, and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
