/*
 * Runs DownloadSVGImageTask under Robolectric with native graphics against a local file URI. It
 * checks what ends up in the ImageView: a drawable with the requested size and color, or none when
 * the file cannot be read.
 */
package br.com.sylevan.taxi.drivermachine.taxista.tasks.DownloadImageTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadSVGImageTaskTest {

    private static Drawable baixar(File svg) throws Exception {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        new DownloadSVGImageTask(imageView.getContext(), imageView)
                .execute(new DownloadSVGImageTaskParams(svg.toURI().toString(), 40, 20, 0xFF336699)).get();
        // get() only waits for the task itself; idling the main looper then runs anything posted
        // to the main thread before the drawable is read.
        shadowOf(Looper.getMainLooper()).idle();
        return imageView.getDrawable();
    }

    @Test
    public void desenhaOSvgNoTamanhoENaCorPedidos() throws Exception {
        File svg = File.createTempFile("icone", ".svg");
        svg.deleteOnExit();
        // A 10 by 10 rect with no fill, so SVG draws it black; scaled to 40 by 20 it still covers
        // the whole bitmap.
        Files.write(svg.toPath(), "<svg xmlns='http://www.w3.org/2000/svg' width='10' height='10'><rect width='10' height='10'/></svg>".getBytes());
        Drawable drawable = baixar(svg);
        assertEquals(40, drawable.getIntrinsicWidth());
        assertEquals(20, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 40, 20);
        drawable.draw(new Canvas(bitmap));
        // Pixel (5, 5) lies inside the scaled rect, so it must show the requested color rather
        // than the default black.
        assertEquals(0xFF336699, bitmap.getPixel(5, 5));
    }

    @Test
    public void urlIlegivelDeixaOImageViewSemDrawable() throws Exception {
        assertNull(baixar(new File("nao-existe.svg")));
    }
}
