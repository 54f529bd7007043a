/*
 * Records microphone audio into a file chosen beforehand, as 3GPP with the AMR narrowband encoder.
 * setOutputFile must be called before startRecording, which returns false without a file and
 * otherwise builds a fresh MediaRecorder on each call. stopRecording stops and drops that
 * recorder, and the public recording flag shows whether capture is running.
 */
package com.elnodor.thai.leight.core;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder recorder;

    public File outputFile;

    /**
     * Set true only after start succeeds; stopRecording reads it to decide whether stop may be
     * called.
     */
    public boolean recording = false;

    public void setOutputFile(File file) {
        this.outputFile = file;
    }

    public boolean startRecording() {
        if (outputFile == null) {
            return false;
        }
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs the source, then the format, then the encoder and path before
            // prepare; a wrong order throws IllegalStateException, which the catch turns into a
            // false result.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recording = true;
            return true;
        } catch (IOException | RuntimeException e) {
            // A failed prepare or start (no microphone or permission) releases the recorder.
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
            e.printStackTrace();
        }
        return false;
    }

    public void stopRecording() {
        if (recorder != null) {
            // stop is only attempted on a started recorder, since stopping one that never started
            // throws.
            if (recording) {
                try {
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recorder.release();
            }
            // Released and dropped even if stop throws, so the next start builds a new recorder.
            recorder = null;
            recording = false;
        }
    }
}
