/*
 * Downloads an SVG from a URL on a background thread, parses it with AndroidSVG, then on the main
 * thread sizes, optionally recolours and renders it into the ImageView given at construction. Only
 * the first params object is read, and a failed download or parse leaves the ImageView unchanged.
 */
package br.com.sylevan.taxi.drivermachine.taxista.tasks.DownloadImageTask;

import android.content.Context;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

import java.net.URL;

public class DownloadSVGImageTask extends AsyncTask<DownloadSVGImageTaskParams, Void, SVG> {

    ImageView bmImage;

    Context ctx;

    DownloadSVGImageTaskParams[] params;

    public DownloadSVGImageTask(Context ctx, ImageView bmImage) {
        this.ctx = ctx;
        this.bmImage = bmImage;
    }

    /**
     * Keeps the params so onPostExecute can read the size and colour, and returns null on any
     * exception after logging it.
     */
    protected SVG doInBackground(DownloadSVGImageTaskParams... params) {
        this.params = params;
        SVG svg = null;
        try {
            svg = SVG.getFromInputStream(new URL(params[0].url).openStream());
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        return svg;
    }

    protected void onPostExecute(SVG svg) {
        if (svg != null) {
            // The size is overridden only when both width and height are set; otherwise the
            // document's own size is kept.
            if (params[0].width != null && params[0].height != null) {
                svg.setDocumentWidth(params[0].width);
                svg.setDocumentHeight(params[0].height);
            }
            RenderOptions rOptions = RenderOptions.create();
            if (params[0].color != null) {
                // The mask drops the alpha byte, so 0xFF112233 becomes the CSS fill #112233.
                rOptions = rOptions.css(String.format("svg { fill: #%06X; }", 0xFFFFFF & params[0].color));
            }

            // Fractional document sizes are truncated to whole pixels.
            Picture pic = svg.renderToPicture((int) svg.getDocumentWidth(), (int) svg.getDocumentHeight(), rOptions);

            PictureDrawable drawable = new PictureDrawable(pic);
            bmImage.setImageDrawable(drawable);
        }
    }

}
