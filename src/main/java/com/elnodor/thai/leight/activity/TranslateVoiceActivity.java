/*
 * One SpeechRecognizer is created in init and shared by both buttons. Each press goes through the
 * RECORD_AUDIO permission request, then sets a fresh listener and starts one listening session in
 * the chosen language. A result adds a row at once with the heard text. The translation arrives
 * later through Translator's callback, which writes into that same model and refreshes the list.
 * The recognizer is destroyed in onDestroy.
 */
package com.elnodor.thai.leight.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.ad.AdActivity;
import com.elnodor.thai.leight.adapter.TranslateVoiceAdapter;
import com.elnodor.thai.leight.core.PermissionUtils;
import com.elnodor.thai.leight.core.translate.Translator;
import com.elnodor.thai.leight.entity.TranslateVoiceModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import youtoube.yinshipin.clip.R;

/**
 * 语音翻译: each button listens once through the platform's SpeechRecognizer, in Chinese (a left
 * row, translated into English) or in English (a right row, translated into Chinese).
 */
public class TranslateVoiceActivity extends AdActivity {
    private TranslateVoiceAdapter adapter;
    /**
     * Created once; because the listener is replaced before each start, only the listener of the
     * latest press receives results.
     */
    private SpeechRecognizer recognizer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate_voice;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("语音翻译");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_voice);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TranslateVoiceAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        findViewById(R.id.btn_left).setOnClickListener(v -> listen(true));
        findViewById(R.id.btn_right).setOnClickListener(v -> listen(false));
    }

    private void listen(boolean left) {
        // The listening block is handed to PermissionUtils together with RECORD_AUDIO, the
        // permission the recognizer needs to record.
        PermissionUtils.requestPermissions(this, () -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Left chooses Chinese recognition and right chooses English; onHeard reverses the
            // pair for the translation.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, left ? "zh-CN" : "en-US");
            recognizer.setRecognitionListener(new Listener(left));
            recognizer.startListening(intent);
        }, Manifest.permission.RECORD_AUDIO);
    }

    private void onHeard(boolean left, String text) {
        // Each model carries its own row layout, so left and right rows share one list yet sit on
        // opposite sides.
        TranslateVoiceModel model = new TranslateVoiceModel(left ? R.layout.item_translate_voice_left : R.layout.item_translate_voice_right);
        model.setContent(text);
        adapter.addData(model);
        // The left button translates zh to en and the right button en to zh.
        Translator.translate(this, text, left ? "zh" : "en", left ? "en" : "zh", result -> {
            model.setTranslation(result);
            // The model was changed in place after it was added, so the list is redrawn to show
            // the new translation.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the recognizer's connection to the speech service; it must not be used after this.
        recognizer.destroy();
        super.onDestroy();
    }

    /**
     * An inner class so it can reach onHeard and showToast; left records which button started the
     * session.
     */
    private class Listener implements RecognitionListener {
        private final boolean left;

        Listener(boolean left) {
            this.left = left;
        }

        @Override
        public void onResults(Bundle results) {
            List<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // Only the first candidate is used; a null or empty list adds no row.
            if (texts != null && !texts.isEmpty()) {
                onHeard(left, texts.get(0));
            }
        }

        @Override
        public void onError(int error) {
            // Every error code gets the same ask-again prompt.
            showToast("没有听清，请再说一遍");
        }

        /**
         * The remaining callbacks are required by the interface and do nothing.
         */
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
