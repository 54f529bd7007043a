/*
 * Opens the camera at once in init and again on each button press. Each time, takePhoto inserts a
 * new image row in the media store and passes its Uri to the TakePicture contract. On success
 * onPhoto shows that same Uri, reads it back through TextRecognizer and shows the text. When TYPE
 * is 1 it also sends the text to Translator with source auto and target zh, and the callback fills
 * the translation view.
 */
package com.elnodor.thai.leight.activity;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.elnodor.thai.leight.ad.AdActivity;
import com.elnodor.thai.leight.core.translate.Translator;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;
import java.io.InputStream;

import ocr.TextRecognizer;
import youtoube.yinshipin.clip.R;

/**
 * 拍照翻译: takes a photo with the camera app, shows it and its recognized text and, with extra
 * TYPE 1, translates that text into Chinese.
 */
public class PhotographActivity extends AdActivity {
    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires.
     */
    private final ActivityResultLauncher<Uri> camera = registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onPhoto);
    /**
     * Set by takePhoto just before launch and read by onPhoto, so it always points at the latest
     * capture.
     */
    private Uri photo;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photograph;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("TYPE", 0);
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("拍照翻译");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        findViewById(R.id.btn_photo).setOnClickListener(v -> takePhoto());
        takePhoto();
    }

    private void takePhoto() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "translate_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The row is created before the capture so the camera app writes the picture into it.
        photo = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        camera.launch(photo);
    }

    private void onPhoto(Boolean taken) {
        if (!taken) {
            // A cancelled capture leaves the earlier photo and text on screen.
            return;
        }
        ((ImageView) findViewById(R.id.iv_photo)).setImageURI(photo);
        String text;
        try (InputStream in = getContentResolver().openInputStream(photo)) {
            text = TextRecognizer.recognize(in);
        } catch (IOException e) {
            // A read failure is treated like a photo with no text.
            text = "";
        }
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        TextView translation = findViewById(R.id.tv_translation);
        // Cleared first so an earlier photo's translation is never shown next to the new text.
        translation.setText("");
        if (text.isEmpty()) {
            showToast("未识别到文字");
        } else if (type == 1) {
            Translator.translate(this, text, "auto", "zh", translation::setText);
        }
    }
}
