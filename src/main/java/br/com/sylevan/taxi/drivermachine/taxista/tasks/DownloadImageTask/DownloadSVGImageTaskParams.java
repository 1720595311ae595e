/*
 * Carries the URL and the optional target size and fill colour for one DownloadSVGImageTask run.
 */
package br.com.sylevan.taxi.drivermachine.taxista.tasks.DownloadImageTask;

public class DownloadSVGImageTaskParams {
    String url;
    Integer color;
    Integer width;
    Integer height;

    public DownloadSVGImageTaskParams(String url, Integer width, Integer height, Integer color) {
        this.url = url;
        this.height = height;
        this.width = width;
        this.color = color;
    }

    public DownloadSVGImageTaskParams(String url, Integer width, Integer height) {
        this(url, width, height, null);
    }

    /**
     * Width, height and colour are all left null, so the SVG keeps its own size and colours.
     */
    DownloadSVGImageTaskParams(String url) {
        this(url, null, null, null);
    }
}
