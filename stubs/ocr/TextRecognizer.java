// Stand-in for text recognition (no recognition engine or service here): reads the text kept with the photo, its EXIF image description.
package ocr;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class TextRecognizer {

    /**
     * The photo's text, or "" when it has none.
     */
    public static String recognize(InputStream photo) throws IOException {
        String text = new ExifInterface(photo).getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION);
        return text == null ? "" : text.trim();
    }
}
