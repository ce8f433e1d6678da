/*
 * Center-crops a bitmap to the requested size and clips it to a rectangle whose four corners each
 * have their own radius in pixels. transform crops through Glide's TransformationUtils, then fills
 * the outline from getPath with a paint whose shader is the cropped bitmap, so pixels outside the
 * outline stay transparent. The four radii are the only state: equals compares them,
 * updateDiskCacheKey hashes them after the class name, and hashCode is a constant shared by all
 * instances.
 */
package com.lemon.apairofdoctors.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedAndCenterCorpTransformation extends BitmapTransformation {

    private int leftTop;   //左上角圆角
    private int rightTop;   //右上角圆角
    private int leftBottom;   //左下角圆角
    private int rightBottom;   //右下角圆角

    public RoundedAndCenterCorpTransformation(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;


    }

    public RoundedAndCenterCorpTransformation(int round) {
       // One radius is used for all four corners.
       this(round,round,round,round);
    }

    /**
     * The red color is replaced by the shader that transform sets, and the fill style makes
     * drawPath paint the inside of the outline.
     */
    private Paint newPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        return paint;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap centerCrop = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight);
        BitmapShader shader = new BitmapShader(centerCrop, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = newPaint();
        paint.setShader(shader);
        // The output is always a new bitmap of the cropped size, not one taken from the pool.
        Bitmap resultBitmap = Bitmap.createBitmap(centerCrop.getWidth(), centerCrop.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        // 绘制圆角矩形
        canvas.drawPath(getPath(centerCrop.getWidth(), centerCrop.getHeight()), paint);

        // Detaches the canvas from the result before the bitmap is handed back.
        canvas.setBitmap(null);
        return resultBitmap;
    }

    /**
     * Traces the outline clockwise from the left edge, each corner an arc in a square box twice
     * its radius wide; e.g. 200x100 with radius 10 everywhere: start (0,10), arc to (10,0), line
     * to (190,0), arc to (200,10), down to (200,90), arc to (190,100), line to (10,100), arc to
     * (0,90), back to (0,10). A radius of 0 collapses its arc to the corner point, giving a square
     * corner.
     */
    private Path getPath(int width, int height) {
        Path path = new Path();
        path.moveTo(0, leftTop);
        path.arcTo(0, 0, leftTop * 2, leftTop * 2, 180, 90, false);   //左上
        path.lineTo(width-rightTop , 0);
        path.arcTo(width - (rightTop) * 2, 0, width, rightTop * 2, 270, 90, false);   //右上
        path.lineTo(width, height - rightBottom);
        path.arcTo(width - (rightBottom) * 2, height - (rightBottom) * 2, width, height, 0, 90, false);     //右下
        path.lineTo(leftBottom, height);
        path.arcTo(0, height - (leftBottom) * 2, leftBottom * 2, height, 90, 90, false);      //左下
        path.lineTo(0, leftTop);
        path.close();
        return path;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Each radius adds four big-endian bytes, in the fixed order leftTop, rightTop,
        // rightBottom, leftBottom.
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(leftTop).array());
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(rightTop).array());
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(rightBottom).array());
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(leftBottom).array());
    }

    private static final String ID = "com.lemon.apairofdoctors.utils.glide.RoundedAndCenterCorpTransformation";
    private static final byte[] ID_BYTES = RoundedAndCenterCorpTransformation.class.getName().getBytes(CHARSET);


    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedAndCenterCorpTransformation) {
            RoundedAndCenterCorpTransformation transformation = (RoundedAndCenterCorpTransformation) o;
            return ((transformation.leftBottom == leftBottom)&&
                    (transformation.leftTop == leftTop)&&
                    (transformation.rightBottom == rightBottom)&&(
                    transformation.rightTop == rightTop)
            );
        }
        return false;
     }

    @Override
    public int hashCode() {
        // Every instance returns the same value, which stays consistent with equals since equal
        // objects only need equal hashes.
        return ID.hashCode();
    }
}
