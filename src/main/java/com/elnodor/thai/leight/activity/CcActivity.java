/*
 * Reads the video path from the intent and sizes two seek bars to the file's longest track, in
 * milliseconds. On save it converts their positions back to microseconds. Clipping runs on a
 * background thread and copies samples into a new MP4 without re-encoding. The UI thread then
 * deletes the output on failure, or on success registers it with the media store, notifies
 * listeners and closes.
 */
package com.elnodor.thai.leight.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.core.ClipboardHelper;
import com.elnodor.thai.leight.core.MediaLoader;
import com.elnodor.thai.leight.entity.RefshEvent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import youtoube.yinshipin.clip.R;

/**
 * Clips the video between the chosen start and end (in ms) into App.getSavePath(), with the
 * platform's MediaExtractor and MediaMuxer, then posts RefshEvent and closes.
 */
public class CcActivity extends BaseActivity {
    private String path;
    private SeekBar start;
    private SeekBar end;
    private TextView range;

    /**
     * The only place the path extra is set; init reads it without a check, so it must be non-null.
     */
    public static void start(Context context, String path) {
        context.startActivity(new Intent(context, CcActivity.class).putExtra("path", path));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cc;
    }

    @Override
    protected void init() {
        path = getIntent().getStringExtra("path");
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(new File(path).getName());
        topBar.addLeftImageButton(R.mipmap.icon_back, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        range = findViewById(R.id.tv_range);
        start = findViewById(R.id.sb_start);
        end = findViewById(R.id.sb_end);
        // Microseconds to milliseconds: 95,500,000 µs becomes 95500, which caps both bars. A file
        // that fails to open gives 0, and both bars stay at 0.
        int duration = (int) (durationUs() / 1000);
        start.setMax(duration);
        end.setMax(duration);
        // The end bar starts at full length, so the default range is the whole video.
        end.setProgress(duration);
        // One listener serves both bars and only refreshes the label; nothing keeps start below
        // end while dragging, and save checks that instead.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        start.setOnSeekBarChangeListener(listener);
        end.setOnSeekBarChangeListener(listener);
        showRange();
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void showRange() {
        range.setText("开始 " + ClipboardHelper.formatDuration(start.getProgress()) + "    结束 " + ClipboardHelper.formatDuration(end.getProgress()));
    }

    private long durationUs() {
        MediaExtractor extractor = new MediaExtractor();
        long duration = 0;
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    // Tracks can differ in length, and the longest one counts as the file's
                    // duration; tracks without a duration key are skipped.
                    duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
                }
            }
        } catch (IOException ignored) {
        } finally {
            // Released in finally so the native extractor is freed even when setDataSource throws.
            extractor.release();
        }
        return duration;
    }

    private void save() {
        // Progress is in milliseconds; multiplying by 1000L gives microseconds as a long, so 2000
        // becomes 2,000,000.
        long from = start.getProgress() * 1000L;
        long to = end.getProgress() * 1000L;
        // Equal positions are rejected too, so a clip is at least 1 ms long.
        if (to <= from) {
            showToast("结束时间需晚于开始时间");
            return;
        }
        showLoading("正在剪辑...");
        // The timestamp in the name keeps one save from overwriting another.
        File out = new File(App.getInstance().getSavePath(), "clip_" + System.currentTimeMillis() + ".mp4");
        new Thread(() -> {
            boolean ok = clip(out.getPath(), from, to);
            // Views and toasts must be touched on the main thread, so the outcome is handed back
            // through runOnUiThread.
            runOnUiThread(() -> {
                hideLoading();
                if (!ok) {
                    // A failed clip can leave a partly written file, and it is removed here.
                    out.delete();
                    showToast("剪辑失败");
                    return;
                }
                MediaLoader.refreshMedia(this, out.getPath());
                EventBus.getDefault().post(new RefshEvent());
                showToast("已保存");
                finish();
            });
        }).start();
    }

    /**
     * Copies every track's samples from the sync frame before fromUs up to toUs, times shifted to
     * start at 0.
     */
    private boolean clip(String out, long fromUs, long toUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(path);
            muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = new int[extractor.getTrackCount()];
            // Every track is selected and mapped in order; tracks[i] holds the muxer index for
            // extractor track i.
            for (int i = 0; i < tracks.length; i++) {
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
            }
            // start must come after all addTrack calls, because the muxer takes no new tracks once
            // started.
            muxer.start();
            // Seeking to the previous sync frame lets the clip start slightly before fromUs, so
            // its first video frame can be decoded.
            extractor.seekTo(fromUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // One 1 MiB buffer is reused, and each sample is written before the next read
            // overwrites it.
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // -1 means no sample has been seen yet. If the seek lands at 1,960,000 µs, that sample
            // gets time 0 and one at 2,500,000 gets 540,000.
            long base = -1;
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                long time = extractor.getSampleTime();
                // Samples arrive interleaved across all selected tracks, so the first one past
                // toUs ends copying for every track.
                if (time > toUs) break;
                if (base < 0) base = time;
                info.offset = 0;
                info.presentationTimeUs = time - base;
                // Only the sync bit of the extractor's flags is kept.
                info.flags = extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    // A throw from release is swallowed so cleanup cannot override the result
                    // already chosen.
                    muxer.release();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }
}
