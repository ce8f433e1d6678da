/*
 * Shrinks a video file to at most 720 pixels wide and at most 1.5 Mbps, with the frame rate capped
 * at 30 when it can be read, and reports the result through CompressCallback. videoCompress reads
 * bitrate, rotation and size with MediaMetadataRetriever, gets the frame rate from getFrameRate
 * and clamps the bitrate with computeBitrate. It then configures VideoProcessor and calls
 * process() inline, so completion is reported only after that call returns. Afterwards it passes
 * the output to the media library and reports whichever of the source or output file is smaller.
 * getOutFile builds a target name from the current time under a videoCompress folder in the public
 * DCIM directory, for callers to pass as outFile.
 */
package com.lemon.apairofdoctors.utils.video;

import android.app.Application;
import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.hw.videoprocessor.VideoProcessor;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.utils.FileUtils;
import com.lemon.apairofdoctors.utils.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoCompressHelper {

    //最大分辨率宽度
    private static int MAX_VIDEO_WIDTH = 720;
    //限制最大码率 单位bps
    private static int MAX_BITRATE = 1500000;  //1.5Mbps
    //限制最小码率 单位bps
    private static int MIN_BITRATE = 100000;   //100Kbps

    /**
     * Any exception is caught and passed to onFailed with its message, including Integer.parseInt
     * failing when a metadata value is missing.
     */
    public static void videoCompress(Context context, String videoPath, File outFile, CompressCallback compressCallback) {
        try {
            LogUtil.getInstance().e("压缩视频原文件：" + videoPath);

            File outFileParent = outFile.getParentFile();
            //提取视频基本信息
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);

            //获取视频当前码率
            int videoBitRate = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            int originWidth = 0;
            int originHeight = 0;
            // Rotation stays the raw metadata string; only "90" and "270" count as rotated, and
            // any other value or null takes the unrotated branch.
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            //旋转90度或270度时交换宽高
            if ("90".equals(rotation) || "270".equals(rotation)) {
                // With a 90 or 270 degree rotation the stored width and height are swapped, so
                // originWidth and originHeight describe the frame as displayed.
                originWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                originHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            } else {
                originWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                originHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }
            // Released before the long processing step, because every value needed has already
            // been copied into locals.
            mmr.release();

            // A value of -1 means the rate could not be read; in that case no frame rate is set on
            // the processor.
            int videoFrameRate = getFrameRate(videoPath);
            LogUtil.getInstance().e("获取帧率2：" + videoFrameRate);

            LogUtil.getInstance().e("原始视频尺寸：" + originWidth + "   " + originHeight + "   比特率：" + videoBitRate);


            int outWidth = MAX_VIDEO_WIDTH;
            int outHeight = 0;
            // Scaling only ever narrows, so a width up to 720 keeps the original size. Wider input
            // keeps its aspect ratio with integer division, e.g. 1920x1080 gives 720 x
            // (720*1080/1920) = 720x405.
            if (originWidth <= MAX_VIDEO_WIDTH) {
                outWidth = originWidth;
                outHeight = originHeight;
            } else {
                outHeight = MAX_VIDEO_WIDTH * originHeight / originWidth;
            }
            //设置压缩后视频码率
            int outBitrate = computeBitrate(videoBitRate);

            LogUtil.getInstance().e("压缩后视频尺寸：" + outWidth + "   " + outHeight + "   比特率：" + outBitrate);


            if (!outFileParent.exists()) {
                outFileParent.mkdirs();
            }

            //开始执行压缩
            VideoProcessor.Processor processor = VideoProcessor
                    .processor(context)
                    .input(videoPath)
                    .output(outFile.getPath())
                    .bitrate(outBitrate);

            //旋转90度或270度时输出宽高对调
            if ("90".equals(rotation) || "270".equals(rotation)) {
                // The out sizes are in display orientation, so rotated input swaps them back to
                // the stored orientation. A stored 1920x1080 frame at 90 degrees displays as
                // 1080x1920, scales to 720x1280, and is passed as width 1280, height 720.
                processor.outWidth(outHeight);
                processor.outHeight(outWidth);
            } else {
                processor.outWidth(outWidth);
                processor.outHeight(outHeight);
            }

            //设置帧率,最高30
            if (videoFrameRate != -1 && videoFrameRate > 30) {
                // Known rates above 30 are capped at 30, and known rates at or below 30 are passed
                // unchanged.
                processor.frameRate(30);
            } else if (videoFrameRate != -1) {
                processor.frameRate(videoFrameRate);
            }

            // Progress values are forwarded directly to the callback, and the code after process()
            // treats the output file as finished.
            processor.progressListener(progress -> compressCallback.onProgress(progress))
                    .process();

            LogUtil.getInstance().e("压缩完成输出路径：" + outFile + "   是否存在：" + outFile.exists());

            //更新媒体库
            FileUtils.updateMedia(MyApplication.getInstance(), outFile.getAbsolutePath());

            // If the output is not smaller than the source, the source path is reported instead
            // and the output file stays on disk; e.g. a 4 MB source and a 5 MB output report the
            // source. If either file is missing or not a regular file, the output path is reported
            // without comparing sizes.
            File videoFile = new File(videoPath);
            if (videoFile.exists() && videoFile.isFile()
                    && outFile.exists() && outFile.isFile()) {
                if (videoFile.length() > outFile.length()) {
                    compressCallback.onComplete(outFile.getPath());
                } else {
                    //如果原始的文件比压缩后的还小，则不压缩了
                    compressCallback.onComplete(videoPath);
                }
            } else {
                compressCallback.onComplete(outFile.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            compressCallback.onFailed(e.getMessage());
        }

    }

    /**
     * Reads KEY_FRAME_RATE from track 0 only. If that track lacks the key or the file cannot be
     * opened, the exception is swallowed and -1 is returned. The extractor is released in finally
     * on both paths.
     */
    private static int getFrameRate(String filePath) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            File videoFile = new File(filePath);

            extractor.setDataSource(videoFile.getPath());
            MediaFormat mediaFormat = extractor.getTrackFormat(0);

            int length = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            return length;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        return -1;
    }

    /**
     * 计算视频码率
     */
    private static int computeBitrate(int bitrate) {
        // Only an upper bound is applied: 8,000,000 bps becomes 1,500,000, while 800,000 bps is
        // kept as is.
        if (bitrate > MAX_BITRATE) {
            bitrate = MAX_BITRATE;
        }
        return bitrate;
    }

    /**
     * 创建输出路径
     */
    public static File getOutFile(Application application) {
        //路径 TXVideo_yyyyMMdd_HHmmss.mp4
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // Seconds are turned back into milliseconds by appending "000", which drops the sub-second
        // part. For example, 12345678 ms becomes "12345" and then 12345000, so two calls within
        // the same second give the same file name.
        String timestamp = String.format("%s000", ts);
        String timestamp1 = String.format("TXVideo_%s.mp4", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(Long.valueOf(timestamp))));
        File dir = application.getFilesDir();

        //外部存储
        File publicMovies = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        // The folder is not created here, because videoCompress creates missing parent directories
        // before writing.
        File dir1 = new File(publicMovies, "videoCompress");
        return new File(dir1, timestamp1);
    }

    /**
     * onProgress fires while processing runs; onComplete receives the path to use, which may be
     * the original file, and onFailed receives an exception message.
     */
    public interface CompressCallback {
        void onProgress(float progress);

        void onFailed(String msg);

        void onComplete(String path);
    }
}
