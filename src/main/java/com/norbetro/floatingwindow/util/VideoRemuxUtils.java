/*
 * Copies the first video track of a file into a new MP4 container without decoding it. The
 * rotation tag is kept, and sample timestamps are rewritten from the frame rate. Other tracks,
 * such as audio, are not written. The extractor feeds raw samples one at a time into the muxer
 * until it runs out.
 */
package com.norbetro.floatingwindow.util;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 视频容器转换工具类。
 */
public class VideoRemuxUtils {
    public static void remuxVideo(String inputPath, String outputPath) throws Exception {
        int rotation = getVideoRotation(inputPath);

        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(inputPath);
        int trackIndex = findTrackIndex(extractor, "video/");
        // Without a video track no output file is created and the method returns normally.
        if (trackIndex < 0) {
            extractor.release();
            return;
        }

        MediaFormat format = extractor.getTrackFormat(trackIndex);
        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // The orientation hint has to be set before muxer.start(); the muxer does not accept it
        // afterwards.
        muxer.setOrientationHint(rotation);

        // Fallback buffer capacity for a track format that states no maximum sample size;
        // getInteger throws when the key is absent, hence the empty catch.
        int maxInputSize = 524288;
        try {
            maxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
        } catch (Exception ignored) {
        }

        int frameRate = 30;
        try {
            frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        } catch (Exception ignored) {
        }
        // Fixed time per frame in microseconds, by integer division: 30 fps gives 1000000 / 30 =
        // 33333.
        long duration = 1000000 / frameRate;

        int muxerTrackIndex = muxer.addTrack(format);
        muxer.start();

        ByteBuffer buffer = ByteBuffer.allocateDirect(maxInputSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        extractor.selectTrack(trackIndex);

        int sampleSize = 0;
        int sampleIndex = 1;
        while (true) {
            // Timestamps are generated, not copied: at 30 fps the first sample gets 33333 µs and
            // the second 66666 µs, so variable frame timing in the source is not kept.
            info.presentationTimeUs = sampleIndex * duration;
            sampleSize = extractor.readSampleData(buffer, 0);
            info.flags = extractor.getSampleFlags();
            if (sampleSize <= 0) {
                break;
            }
            info.size = buffer.limit() - buffer.position();
            info.offset = buffer.position();
            muxer.writeSampleData(muxerTrackIndex, buffer, info);
            // clear() restores the full capacity so the next readSampleData can fill the buffer
            // from offset 0.
            buffer.clear();
            extractor.advance();
            sampleIndex++;
        }

        muxer.stop();
        muxer.release();
        extractor.release();
    }

    /**
     * 获取与 mime 类型匹配的轨道索引。
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static int findTrackIndex(MediaExtractor extractor, String mimePrefix) {
        // Returns the first track whose MIME type starts with the prefix, so "video/" matches
        // "video/avc"; returns -1 when none does.
        int count = extractor.getTrackCount();
        for (int i = 0; i < count; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    private static int getVideoRotation(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            retriever.release();
            // The retriever reports the rotation in degrees as text, such as "90", which is parsed
            // into the hint passed to the muxer.
            return Integer.valueOf(rotation);
        } catch (IllegalArgumentException | IOException exception) {
            exception.printStackTrace();
            return 0;
        }
    }
}
