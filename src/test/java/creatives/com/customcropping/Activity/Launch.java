/*
 * Runs EditActivity through its whole lifecycle under Robolectric with an ACTION_EDIT intent for a
 * file URI. It drains the main looper, then draws the decor view into an ARGB bitmap and saves it
 * as PNG.
 */
package creatives.com.customcropping.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: Robolectric plays the host and opens the editor on the photo given as
 * -Dphoto=PATH, then writes what the screen shows to -Dscreen (target/screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        // If -Dphoto is missing, this throws NullPointerException, because File rejects a null
        // path.
        File photo = new File(System.getProperty("photo"));
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, new Intent(Intent.ACTION_EDIT, Uri.fromFile(photo))).setup().get();
        // Runs the tasks that setup queued on the main looper, so the draw sees their results.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // If the decor view was never laid out, createBitmap throws on its zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
