// Stand-in for the full-screen image preview library (no registry here serves it): hands the image to a viewer.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ImagePreview {
    private static final ImagePreview instance = new ImagePreview();
    private Context context;
    private String url;
    private boolean h;
    private boolean i;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String url) {
        this.url = url;
        return this;
    }

    public ImagePreview H(boolean flag) {
        h = flag;
        return this;
    }

    public ImagePreview I(boolean flag) {
        i = flag;
        return this;
    }

    /** Opens the image in the device's image viewer, with the flags as extras. */
    public void start() {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*")
                .putExtra("H", h).putExtra("I", i);
        context.startActivity(intent);
    }
}
