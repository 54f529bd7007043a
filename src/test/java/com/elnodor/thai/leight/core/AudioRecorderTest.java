/*
 * Checks that AudioRecorder refuses to start without an output file and records into the file it
 * was given. It also checks that stopping clears its recording flag and releases the
 * MediaRecorder, whose state is read through Robolectric's shadow.
 */
package com.elnodor.thai.leight.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @Test
    public void refusesWithoutAFileAndRecordsToTheFileGiven() {
        AudioRecorder recorder = new AudioRecorder();
        // With no output file, startRecording returns false and the recording flag stays false.
        assertFalse(recorder.startRecording());
        assertFalse(recorder.recording);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.3gp");
        recorder.setOutputFile(file);
        assertTrue(recorder.startRecording());
        // The MediaRecorder is read from the private field "recorder" by reflection, as the class
        // exposes none.
        MediaRecorder media = ReflectionHelpers.getField(recorder, "recorder");
        assertEquals(file.getAbsolutePath(), shadowOf(media).getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(media).getState());

        recorder.stopRecording();
        assertFalse(recorder.recording);
        // After stopping, the same instance is released, so a new recording needs a new
        // MediaRecorder.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(media).getState());
    }
}
