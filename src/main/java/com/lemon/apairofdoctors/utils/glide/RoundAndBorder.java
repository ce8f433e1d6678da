/*
 * Glide transformation that turns an image into a circle with a colored ring around it. transform
 * center-crops to the requested size, masks a centered square to a circle and strokes the border
 * on top. updateDiskCacheKey, equals and hashCode tie cache entries to the border width and color,
 * so different rings are cached apart.
 */
package com.lemon.apairofdoctors.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundAndBorder extends BitmapTransformation {
    private int borderWidth;
    private int borderColor;
    private static final String ID = "com.lemon.apairofdoctors.utils.glide.RoundAndBorder";
    private static final byte[] ID_BYTES = RoundAndBorder.class.getName().getBytes(CHARSET);
    public RoundAndBorder(int borderWidth,int borderColor){
        super();
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The rest of the method works on whatever size the crop returns, not on outWidth and
        // outHeight directly.
        Bitmap transform = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Paint paint = newPaint();

        int w = transform.getWidth();
        int h = transform.getHeight();
        int size = Math.min(w,h);
        // The result is a square of the shorter side, e.g. 300 by 200 gives 200 by 200. It sits on
        // a transparent ARGB canvas so the corners outside the circle stay clear.
        Bitmap circle = Bitmap.createBitmap(size,size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        paint.setAntiAlias(true);
        canvas.drawARGB(0,0,0,0);//透明区域
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The white circle is only a mask; its alpha decides where the image may land.
        canvas.drawCircle(size/2,size/2,size/2,paint);//画圆
        // reset also clears anti-aliasing, which is why it is enabled again before the ring is
        // drawn.
        paint.reset();
        // SRC_IN keeps image pixels only where the mask circle is already opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//设置相交模式
        Rect src = new Rect();
        // src is the centered square of the crop; for 300 by 200 with size 200 it spans 50,0 to
        // 250,200. dst is inset by half the border, e.g. width 10 gives 5,5 to 195,195, so the
        // image is scaled slightly inside the ring.
        src.left = (w-size)/2;
        src.top = (h-size)/2;
        src.right = (w+size)/2;
        src.bottom = (h+size)/2;
        Rect dst = new Rect();
        dst.left = borderWidth/2;
        dst.top = borderWidth/2;
        dst.right = size-borderWidth/2;
        dst.bottom = size-borderWidth/2;
        canvas.drawBitmap(transform,src,dst,paint);
        //绘制边框
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.STROKE);//线条（边框）
        paint.setShader(null);
        paint.setStrokeWidth(borderWidth);//边框宽度
        paint.setColor(borderColor);
        // The stroke is centered on the circle of radius size/2, whose edge meets the image inset
        // by half the border.
        canvas.drawCircle(size/2,size/2,size/2,paint);
        // Detaches the canvas so it no longer refers to the returned bitmap.
        canvas.setBitmap(null);
        return circle;
    }
    /**
     * Fills a circle of diameter size with the bitmap through a shader clamped at its edges,
     * drawing from the bitmap's top-left.
     */
    private void drawBitmapByShader(Bitmap toTransform, Paint paint, int size, Canvas finalCanvas) {
        BitmapShader bitmapShader = new BitmapShader(toTransform,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setStyle(Paint.Style.FILL);
        finalCanvas.drawCircle(size/2,size/2,size/2,paint);
    }
    private Paint newPaint() {
        Paint m_paint = new Paint();
        m_paint.setAntiAlias(true); //This specifies smooth edges
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setColor(borderColor);
        return m_paint;
    }
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key bytes are the class name plus the 4-byte big-endian width and color, so changing
        // either gives a new disk cache entry.
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(borderWidth).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(borderColor).array());
    }
    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundAndBorder) {
            RoundAndBorder other = (RoundAndBorder) o;
            return other.borderWidth == borderWidth
                    && other.borderColor == borderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance shares one hash. This stays consistent with equals, which only adds the
        // width and color checks.
        return ID.hashCode();
    }
}
