/*
 * Prepares photos for upload or saving: decodes an image file at reduced size, turns it upright
 * from its EXIF orientation and re-encodes it as JPEG at quality 50. getSmallBitmap does the
 * decoding, with calculateInSampleSize picking a coarse power-of-two step and an exact rescale
 * fitting the result to 1080 px wide or 5400 px tall. compressImage writes the JPEG into a folder
 * under the public DCIM directory and returns its path, while compressImage2 returns the bytes
 * instead. createCircleImage and getParentDir are not called by the other methods here.
 */
package com.lemon.apairofdoctors.utils.image_zip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;

import androidx.exifinterface.media.ExifInterface;

import com.lemon.apairofdoctors.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageZipUtils {
    //压缩后的默认图片质量
    private static final int TARGET_QUALITY = 50;

    //压缩后的最大宽度
    private static final int MAX_WIDTH = 1080;
    //压缩后的最大高度
    private static final int MAX_HEIGHT = (int)(MAX_WIDTH*5.0);

    /**
     * Name of the folder under DCIM where compressImage stores its output.
     */
    private final static String parentDirName = "功能测试图片压缩";

    private static String PHOTO_FILE_NAME = "PMSManagerPhoto";

    /**
     * 针对拍摄的图片进行旋转校正
     *
     * @param path
     * @return
     */
    public static int getRotateAngle(String path) {
        int angle = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // EXIF orientations other than the three rotations, such as flipped ones, and any read
            // error give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return angle;
    }

    public static Bitmap setRotateAngle(int angle, Bitmap bitmap) {
        if (bitmap != null) {
            //旋转图片 动作
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // Builds a new rotated bitmap with filtering; 90 or 270 swaps width and height, and a
            // null bitmap is returned as is.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * 生成圆形图片
     *
     * @param ret
     * @return
     */
    public static Bitmap createCircleImage(Bitmap ret) {
        // The shorter side sets the diameter and the image is drawn at the origin, so the top-left
        // square is kept; e.g. 300x200 gives a 200 px circle centered at (100,100).
        int diameter = ret.getWidth() < ret.getHeight() ? ret.getWidth() : ret.getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap targetBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
        // SRC_IN keeps the image only where the circle was drawn, leaving the rest transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(ret, 0, 0, paint);
        return targetBitmap;
    }

    public static String compressImage(String imgStr) {
        File file = new File(imgStr);
        //保留本地图片
        Bitmap bitmap = getSmallBitmap(imgStr);
        int angle = getRotateAngle(imgStr);
        if (angle != 0) {
            //校正图片方向
            bitmap = setRotateAngle(angle, bitmap);
        }
        // Rotation may run first because setRotateAngle passes a null bitmap through; an
        // undecodable file returns the original path unchanged.
        if (bitmap == null) return imgStr;
        // The target is DCIM/parentDirName/<name>, and getTargetPath deletes any existing file
        // there.
        String savePath = getTargetPath(file.getName());
        File compressedImageFile = new File(savePath);
        try {
            if (!compressedImageFile.exists()) {
                compressedImageFile.getParentFile().mkdirs();   //创建父目录
            } else {
                compressedImageFile.delete();   //先删除后创建
            }
            FileOutputStream out = new FileOutputStream(compressedImageFile);
            // Any exception while writing is caught here.
            bitmap.compress(Bitmap.CompressFormat.JPEG, TARGET_QUALITY, out);
            out.close();
            // On success the caller gets the path of the new JPEG.
            return compressedImageFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the caller gets the untouched source path.
        return imgStr;
    }

    /*************************************质量压缩*******************************************/

    public static byte[] compressImage2(String imgStr) {
        byte[] bytes = null;
        //保留本地图片
        Bitmap bitmap = getSmallBitmap(imgStr);
        int angle = getRotateAngle(imgStr);
        if (angle != 0) {
            //校正图片方向
            bitmap = setRotateAngle(angle, bitmap);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // If decoding failed the bitmap is null, this call throws, the catch prints it and the
            // method returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, TARGET_QUALITY, out);
            byte[] buf = out.toByteArray();
            bytes = buf;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /*********************************图片大小压缩 start***********************************/

    public static String getTargetPath(String fileName) {
        // Only builds the path and removes an old file; the folder is not created here, so
        // compressImage makes the parent directories itself.
        String targetPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath();
        File parentFile = new File(targetPath, parentDirName);
        File targetFile = new File(parentFile, fileName);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        return targetFile.getAbsolutePath();
    }

    public static String getParentDir() {
        String targetPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath();
        File parentFile = new File(targetPath, parentDirName);
        // Unlike getTargetPath, this creates the folder when it is missing.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return parentFile.getAbsolutePath();
    }

    /**
     * 返回压缩后的图片数据
     *
     * @param path
     * @return
     */
    public static Bitmap getSmallBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions without allocating pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // These stay the original dimensions and feed the aspect-ratio test below even after
        // sampling.
        int width = options.outWidth;
        int height = options.outHeight;

        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;

        Bitmap bm = BitmapFactory.decodeFile(path, options);
        // A file that can't be decoded yields null here.
        if (bm == null) return null;
        LogUtil.getInstance().e("原图片bm大小：" + bm.getByteCount());

        int targetWidth = bm.getWidth();
        int targetHeight = bm.getHeight();
        // E.g. a 4000x3000 photo gets sample size 1, decodes at full size and, with a ratio of
        // 1.33 (at least 0.2), becomes 1080 wide and 3000*1080/4000 = 810 high; a 1000x8000 image
        // has ratio 0.125, so it becomes 5400 high and 675 wide.
        if (targetWidth > MAX_WIDTH || targetHeight > MAX_HEIGHT) { //根据最大尺寸限制进行图片压缩
            //超过设置的目标尺寸，按原图宽高比决定缩放方式
            if (((float)width / height) >= 0.2f) {
                //按最大宽度等比缩放
                targetHeight = (int) (targetHeight * (float) MAX_WIDTH / targetWidth);
                targetWidth = MAX_WIDTH;
            } else {
                //按最大高度等比缩放
                targetWidth = (int) (targetWidth * (float) MAX_HEIGHT / targetHeight);
                targetHeight = MAX_HEIGHT;
            }
        }
        if (targetWidth != bm.getWidth() || targetHeight != bm.getHeight()) {
            // Filter false picks nearest pixels without smoothing; this step is skipped when the
            // decoded size is already within the limits.
            bm = Bitmap.createScaledBitmap(bm, targetWidth, targetHeight, false);
        }
        LogUtil.getInstance().e("压缩后图片bm大小：" + bm.getByteCount());
        return bm;
    }

    /**
     * 计算缩放的大小
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Keeps doubling until either side fits its limit, then steps back one doubling, so any
        // result above 1 still leaves both sides larger than the limits. E.g. 24000x16000 with
        // limits 1080 and 5400: 1 and 2 fail, 4 gives 6000x4000 where the height fits, so 2 is
        // returned; a 12000x8000 image stops at 2 and gets 1. A failed bounds read reports -1
        // sizes, stops at once and gives 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        //两边都大于目标尺寸时才继续加倍采样率
        while (true) {
            if ((width / inSampleSize) <= reqWidth || (height / inSampleSize) <= reqHeight) {
                break;
            }
            inSampleSize *= 2;
        }
        if (inSampleSize != 1) {
            inSampleSize /= 2;
        }
        return inSampleSize;
    }

}
