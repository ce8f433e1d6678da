/*
 * Static Glide helpers that load server paths, local paths, resource ids, bitmaps, drawables and
 * Uris into ImageViews or targets, with variants for center crop, circles, rounded corners,
 * borders, placeholders and cache bypass. Many overloads pass a server path through
 * ApiService.getFileUrl before loading, while others hand the string to Glide as given. Several
 * size-aware loaders first fetch a Bitmap into a SimpleTarget, size the view from the bitmap's
 * height/width ratio, and then start a second request into the view. The class keeps no state
 * between calls. Separately, getBitmapFormUri decodes a Uri at a reduced sample size and hands the
 * result to compressImage, and clearCache empties Glide's memory and disk caches.
 */
package com.lemon.apairofdoctors.utils;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.HealthyDetailsBean;
import com.lemon.apairofdoctors.net.ApiService;
import com.lemon.apairofdoctors.utils.glide.RoundAndBorder;
import com.lemon.apairofdoctors.utils.glide.RoundTransform;
import com.lemon.apairofdoctors.utils.glide.RoundedAndCenterCorpTransformation;
import com.lemon.apairofdoctors.views.ScaleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * 图片  工具类
 */
public class ImageUtils {
    /**
     * No skipMemoryCache or diskCacheStrategy is set here, so Glide's default caching applies. The
     * path goes through ApiService.getFileUrl before loading.
     */
    public static void skipCacheloadImg(Context mContext, String url, ImageView imageView) {

        Glide.with(mContext).load(ApiService.getFileUrl(url)).into(imageView);
    }

    /**
     * Shows the gray shape drawable while the request runs. No error drawable is set, and caching
     * stays at Glide's defaults.
     */
    public static void skipCacheloadImgGray(Context mContext, String url, ImageView imageView) {
        Glide.with(mContext)
                .load(ApiService.getFileUrl(url))
                .placeholder(R.drawable.shape_gray_bg_img)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param mContext
     * @param url
     */
    public static void loadImg(Context mContext, String url, ImageView imageView) {

        // The String overload that goes through ApiService.getFileUrl. Compare Image, which loads
        // the string unchanged.
        Glide.with(mContext)
                .load(ApiService.getFileUrl(url))
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param mContext
     * @param url
     */
    public static void Image(Context mContext, String url, ImageView imageView) {

        // The url reaches Glide without ApiService.getFileUrl, so it must already be a form Glide
        // can load on its own.
        Glide.with(mContext)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param mContext
     * @param url
     */
    public static void Image(Context mContext, String url, ImageView imageView, int error) {

        // The same resource id serves as both placeholder and error image, so a failed load keeps
        // the placeholder look.
        Glide.with(mContext)
                .load(url)
                .placeholder(error)
                .error(error)
                .into(imageView);
    }

    /**
     * 加载来自药品的图片
     *
     * @param mContext
     * @param url
     */
    public static void loadImageBitmapDrugs(Context mContext, String url, final ImageView imageView, final int dra) {

        // Two requests run. The first decodes a Bitmap only to read its size and set the view
        // width. The callback then loads the same url again into the view with the same
        // placeholder and error drawable.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .placeholder(dra)
                .error(dra)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Reading the size as double keeps the ratio fractional: a 1000x1500
                        // bitmap gives 1.5, where int division would give 1.
                        double width = resource.getWidth();
                        double height = resource.getHeight();
                        double proportion = height / width;
                        // Only portraits with a ratio strictly between 1 and 1.8 get a narrower
                        // width, so the 60dp height budget is kept. For example, if dp2px(60)
                        // returns 180, a ratio of 1.5 gives width 120. Landscape, square and
                        // ratios of 1.8 or more all get the full 60dp width.
                        if (proportion > 1 && proportion < 1.8) {
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = (int) Math.round(DensityUtil.dp2px(60) / proportion);
                            imageView.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = Math.round(DensityUtil.dp2px(60));
                            imageView.setLayoutParams(layoutParams);
                        }
                        // Setting the layout params before this load lets the view be measured at
                        // its new width before the image is bound.
                        Glide.with(mContext)
                                .load(url)
                                .placeholder(dra)
                                .error(dra)
                                .into(imageView);
                    }
                });
    }

    /**
     * 医院详情图片集合
     *
     * @param mContext
     * @param url
     * @param imageView
     */
    public static void HospitalImage(Context mContext, String url, ImageView imageView) {

        // No placeholder is set, so the hospital default drawable appears only after a failed
        // load. The url is used unchanged.
        Glide.with(mContext)
                .load(url)
                .error(R.drawable.img_hospital_details_default)
                .into(imageView);
    }

    public static void loadImg(String url, ImageView imageView) {

        // Uses the view's own context, so the request follows the lifecycle of whatever hosts the
        // view.
        Glide.with(imageView.getContext())
                .load(ApiService.getFileUrl(url))
                .into(imageView);
    }

    public static void loadImg(Context mContext, String url, CustomTarget imageView) {

        // Loads into a caller-supplied CustomTarget rather than a view. CenterInside scales the
        // image down to fit the target's requested size, without cropping and without enlarging.
        Glide.with(mContext)
                .load(ApiService.getFileUrl(url))
                .transform(new CenterInside())
                .into(imageView);
    }

    public static void loadImgWithCenterBorder(String url, ImageView imageView, int borderWidth, int borderColor) {

        // RoundAndBorder receives the color first and the width second, the reverse of this
        // method's parameter order.
        Glide.with(imageView.getContext())
                .load(ApiService.getFileUrl(url))
                .apply(new RequestOptions().transform(new RoundAndBorder(borderColor, borderWidth)))
                .into(imageView);
    }

    public static void loadImg(String url, ImageView imageView, int errorImg) {

        // Only an error drawable is set, so nothing shows while the load is in progress.
        Glide.with(imageView.getContext())
                .load(ApiService.getFileUrl(url))
                .error(errorImg)
                .into(imageView);
    }

    /**
     * 加载本地图片（剪切后的）
     *
     * @param mContext
     * @param path
     * @param imageView
     */
    public static void loadImgByPath(Context mContext, String path, ImageView imageView) {

        // Loads a local path unchanged, center-cropped to fill the view.
        Glide.with(mContext)
                .load(path)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    /**
     * 加载本地原图
     *
     * @param mContext
     * @param path
     * @param imageView
     */
    public static void LocalImgByPath(Context mContext, String path, ImageView imageView) {

        Glide.with(mContext)
                .load(path)
                .into(imageView);
    }

    public static void loadImageByPathTopCorner(String path, ImageView imageView, int topCorner) {
        // When called off the main thread, this method does nothing at all, and no request is
        // started.
        if (Util.isOnMainThread()) {
            // topCorner fills the first two radius arguments of
            // RoundedAndCenterCorpTransformation, and the last two are 0.
            Glide.with(imageView.getContext())
                    .load(path)
                    .apply(new RequestOptions()
                            .transform(new RoundedAndCenterCorpTransformation(topCorner, topCorner, 0, 0)))
                    .into(imageView);
        }
    }

    public static void loadImageTopCorner(String url, ImageView imageView, int topCorner) {
        // The same transformation as loadImageByPathTopCorner, but this one resolves a server path
        // and has no main-thread check.
        Glide.with(imageView.getContext())
                .load(ApiService.getFileUrl(url))
                .apply(new RequestOptions()
                        .transform(new RoundedAndCenterCorpTransformation(topCorner, topCorner, 0, 0)))
                .into(imageView);
    }

    public static void loadImgCenterCropAndCorner(String url, ImageView imageView, int topCorner) {
        // Uses the one-argument constructor of RoundedAndCenterCorpTransformation, passing only
        // topCorner.
        Glide.with(imageView.getContext())
                .load(ApiService.getFileUrl(url))
                .apply(new RequestOptions().transform(new RoundedAndCenterCorpTransformation(topCorner)))
                .into(imageView);
    }

    public static void loadImgByPath(String path, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(path)
                .into(imageView);
    }

    public static void loadImgByPath(Context context, String path, ImageView imageView, int rectAngle) {
        // MultiTransformation applies its transformations in order, so the image is first
        // center-cropped to the view size and then rounded with a rectAngle pixel radius.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(rectAngle))))
                .into(imageView);
    }

    /**
     * 图片固定宽高，高度自适应
     *
     * @param path
     * @param imageview
     */
    public static void loadImgHeightAuto(String path, ImageView imageview, int rectAngle) {
        // The path is used unchanged. All sizing and corner work is done by RoundTransform with
        // its second argument set to true.
        Glide.with(imageview.getContext())
                .load(path)
                .apply(new RequestOptions().transform(new RoundTransform(rectAngle, true)))
                .into(imageview);
    }

    /**
     * 图片充满并且居中显示
     *
     * @param mContext
     * @param url
     * @param img
     */
    public static void loadImageCenterCrop(Context mContext, String url, ImageView img) {

        // centerCrop fills the view and trims whichever dimension overflows.
        Glide.with(mContext)
                .load(ApiService.getFileUrl(url))
                .apply(new RequestOptions().centerCrop())
                .into(img);
    }

    public static void loadImageCenterCrop(Context mContext, String url, ImageView img, int errorImg) {

        // errorImg is shown both while loading and after a failure.
        Glide.with(mContext)
                .load(ApiService.getFileUrl(url))
                .apply(new RequestOptions().centerCrop())
                .placeholder(errorImg)
                .error(errorImg)
                .into(img);
    }

    /**
     * 加载圆形图片
     *
     * @param mContext
     * @param url
     * @param img
     */
    public static void loadCircularImg(Context mContext, String url, ImageView img) {

        // bitmapTransform builds options whose only transformation is CircleCrop, so the result is
        // circular.
        Glide.with(mContext)
                .load(ApiService.getFileUrl(url))
                .apply(bitmapTransform(new CircleCrop()))
                .into(img);
    }

    public static void loadCircularImg(Context mContext, int id, ImageView img) {

        // The int overload: Glide treats id as a resource id, not as a path.
        Glide.with(mContext)
                .load(id)
                .apply(bitmapTransform(new CircleCrop()))
                .into(img);
    }

    /**
     * 加载圆形图片
     *
     * @param mContext
     * @param url
     * @param img
     */
    public static void loadCircularImg(Context mContext, String url, ImageView img, int userType) {

        // userType 0 selects the user portrait for both placeholder and error. Any other value,
        // including negatives, selects the doctor portrait for both.
        Glide.with(mContext)
                .load(ApiService.getFileUrl(url))
                .placeholder(userType == 0 ? R.drawable.ic_user_head_portrait : R.drawable.ic_doctor_head_portrait)
                .error(userType != 0 ? R.drawable.ic_doctor_head_portrait : R.drawable.ic_user_head_portrait)
                .apply(bitmapTransform(new CircleCrop()))
                .into(img);

    }

    /**
     * 加载圆形头像，占位图按当前用户类型区分
     */
    public static void loadCircularCImg(Context mContext, String url, ImageView img) {
        String mycivTime = SPUtils.getInstance().getString("mycivTime", String.valueOf(System.currentTimeMillis()));
        RequestOptions requestOptions = RequestOptions.circleCropTransform()//选择显示方式为裁剪为圆形
                .signature(new ObjectKey("1"));

        RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new CircleCrop());
        // The placeholder and error expressions are written in opposite forms, but both pick the
        // doctor portrait when isDoctorType() is true and the user portrait otherwise.
        Glide.with(mContext)
                .load(ApiService.getFileUrl(url))
                .placeholder(SPUtils.getInstance().isDoctorType()?R.drawable.ic_my_doctor_head_portrait:R.drawable.ic_my_user_head_portrait)
                .error(!SPUtils.getInstance().isDoctorType()?R.drawable.ic_my_user_head_portrait:R.drawable.ic_my_doctor_head_portrait)
                .apply(requestOptions1)
                .into(img);
    }

    /**
     * 加载圆角图片
     *
     * @param mContext
     * @param url
     * @param img
     */
    public static void loadFilletImg(Context mContext, String url, ImageView img, int radius) {

        // asBitmap makes the decoded result a Bitmap. RoundedCorners takes its radius in pixels,
        // not dp.
        Glide.with(mContext)
                .asBitmap()
                .load(ApiService.getFileUrl(url))
                .apply(bitmapTransform(new RoundedCorners(radius)))
                .into(img);
    }

    public static void loadImage(Context mContext, String url, ImageView img, int radius) {

        // The rounding is done by GlideRoundTransformBorder. dontAnimate turns off any transition,
        // so the image swaps in directly. The url is used unchanged.
        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransformBorder(mContext, radius))
                .dontAnimate();
        Glide.with(mContext).load(url)
                .apply(requestOptions)
                .into(img);
    }

    public static void loadImage(Context mContext, String url, ImageView img, int radius, int errorImg) {

        // Placeholder and error live in the same options as the transform, and they share
        // errorImg.
        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransformBorder(mContext, radius))
                .placeholder(errorImg)
                .error(errorImg)
                .dontAnimate();
        Glide.with(mContext).load(url)
                .apply(requestOptions)
                .into(img);
    }

    public static void loadImage(Context mContext, int id, ImageView img, int radius) {

        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransformBorder(mContext, radius))
                .dontAnimate();
        Glide.with(mContext).load(id)
                .apply(requestOptions)
                .into(img);
    }

    public static void loadImage(Context mContext, String url, ImageView img, int radius, String borderColor, float borderWidth) {

        // borderColor is a String and borderWidth a float. Both go straight to
        // GlideRoundTransformBorder.
        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransformBorder(mContext, radius, borderColor, borderWidth))
                .dontAnimate();
        // The gray placeholder is set before apply. The applied options set no placeholder of
        // their own, so the gray one is kept.
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.shape_gray_bg_img)
                .apply(requestOptions)
                .into(img);
    }

    public static void loadImage(Context mContext, int drawableId, ImageView img, int radius, String borderColor, float borderWidth) {

        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransformBorder(mContext, radius, borderColor, borderWidth))
                .dontAnimate();
        // Loads a drawable resource id through the same rounded-border transform as the String
        // overload.
        Glide.with(mContext).load(drawableId)
                .placeholder(R.drawable.shape_gray_bg_img)
                .apply(requestOptions)
                .into(img);
    }

    public static void loadImageWhite(Context mContext, int drawableId, ImageView img, int radius, String borderColor, float borderWidth) {

        // Builds exactly the same request as the int-drawableId overload of loadImage with a
        // border.
        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransformBorder(mContext, radius, borderColor, borderWidth))
                .dontAnimate();
        Glide.with(mContext).load(drawableId)
                .placeholder(R.drawable.shape_gray_bg_img)
                .apply(requestOptions)
                .into(img);
    }

    /**
     * 加载圆角图片
     *
     * @param mContext
     * @param url
     * @param img
     */
    public static void loadImg(Context mContext, String url, ImageView img, int radius) {

        // Unlike the other loadImg overloads, this one loads the url unchanged, without
        // ApiService.getFileUrl. It uses the hospital default drawable as both placeholder and
        // error.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.img_hospital_details_default)
                .error(R.drawable.img_hospital_details_default)
                .apply(bitmapTransform(new RoundedCorners(radius)))
                .into(img);
    }

    public static void loadImage(String url, ImageView img) {

        // A plain load into the view using the view's own context. No options are set.
        Glide.with(img.getContext())
                .load(url)
                .into(img);
    }


    /**
     * 实现宽高自适应
     * Waits for the image, so it is called off the main thread. A load that fails gives 0.
     *
     * @param url
     */
    public static float loadBitmapHeight(Context mContext, String url) {
        try {
            // submit() with no size asks Glide for the image at its original dimensions, so the
            // ratio reflects the source and not any view size.
            Bitmap resource = Glide.with(mContext)
                    .asBitmap()
                    .load(ApiService.getFileUrl(url))
                    .submit()
                    .get();
            int width = resource.getWidth();
            int height = resource.getHeight();
            // The float cast happens before the division, so a 1000x1500 image returns 1.5 rather
            // than 1.
            return (float) height / width;
        } catch (ExecutionException | InterruptedException e) {
            return 0;
        }
    }

    /**
     * 实现宽高自适应
     *
     * @param url
     */
    public static float loadFilletImgBitmap(Context mContext, String url, ScaleImageView img, int radius) {
        // A one-element array lets the anonymous callback write a value that the enclosing method
        // can read. It stays 0 until onResourceReady runs.
        final float[] proportion = {0};
        Glide.with(mContext)
                .asBitmap()
                .load(ApiService.getFileUrl(url))
                .apply(bitmapTransform(new RoundedCorners(radius)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // The bitmap measured here has already had RoundedCorners applied. That
                        // transform does not change its dimensions, so the ratio matches the
                        // source.
                        proportion[0] = (float) height / width;
                        // The screen width is converted to dp, and 30 is subtracted for the
                        // display width. For example, if px2dp gives 360, imgW is 330, and a
                        // 600x400 bitmap gives imgH of about 220. Both values are rounded for
                        // setInitSize.
                        float screenW = DensityUtil.px2dp(ScreenUtils.getScreenWidth(mContext));
                        float imgW = screenW - 30;
                        float imgH = proportion[0] * imgW;
                        img.setInitSize(Math.round(imgW), Math.round(imgH));
                        img.setImageBitmap(resource);
                    }
                });
        // This returns whatever proportion[0] holds at this moment. The callback above sets it
        // only when the load completes.
        return proportion[0];
    }

    public static void loadImageBitmap(Context mContext, String url, ImageView imageView) {

        // The bitmap is set directly from the callback, so the view receives the fully decoded
        // image after its height has been adjusted.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        double width = resource.getWidth();
                        double height = resource.getHeight();
                        double proportion = height / width;
                        float screenW = ScreenUtils.getScreenWidth(mContext);
                        double imgH = 0;
                        // The height is capped at 2.5 screen widths. On a 1080-pixel-wide screen,
                        // an image with ratio 3 gets height 2700, while ratio 0.75 gets 810.
                        if (proportion > 2.5) {
                            imgH = screenW * 2.5;

                        } else {
                            imgH = screenW * proportion;
                        }
                        // Only the height is changed. The width stays whatever the layout already
                        // gave the view.
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = (int) Math.round(imgH);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    }
                });
    }


    /**
     * 实现宽高自适应
     *
     * @param healthyDetailsBean 使用bean对象
     */
    public static HealthyDetailsBean loadImageBitmapHealthy(Context mContext, HealthyDetailsBean healthyDetailsBean, ImageView imageView) {
        // The decoded Bitmap is used only for its size. The image is then loaded a second time
        // into the view, either with an override or without one.
        Glide.with(mContext)
                .asBitmap()
                .load(healthyDetailsBean.getImg())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        double width = resource.getWidth();
                        double height = resource.getHeight();
                        double proportion = height / width;

                        float screenW = ScreenUtils.getScreenWidth(mContext);
                        double imgH = 0;
                        // Unlike loadImageBitmap, the height is not capped: a ratio of 4 on a
                        // 1080-pixel screen gives 4320.
                        imgH = screenW * proportion;

                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = (int) Math.round(imgH);
                        imageView.setLayoutParams(layoutParams);

                        //为了解决 个别的图片太大 由于Android的内存管理机制  生成Bitmap 对象导致crash的情况
                        // 所以判断图片大于8000   直接指定大小  会有压缩范围，但是避免了OOM效果
                        if (height > 8000 || width > 8000) {
                            // Each pass scales width and height by 0.9, keeping the ratio, until
                            // both are at most 8000. For example, height 10000 becomes 9000, then
                            // 8100, then 7290, and the loop stops.
                            while (height > 8000 || width > 8000) {
                                width = width * 0.9;
                                height = height * 0.9;
                            }
                            // The override passes the scaled-down size that keeps the original
                            // ratio, so Glide decodes at most 8000 on each side.
                            Glide.with(mContext)
                                    .load(healthyDetailsBean.getImg())
                                    .override((int) Math.round(width), (int) Math.round(height))
                                    .into(imageView);
                        } else {
                            Glide.with(mContext)
                                    .load(healthyDetailsBean.getImg())
                                    .into(imageView);
                        }

                        // The computed view height is written back onto the same bean the caller
                        // passed in.
                        healthyDetailsBean.setHeightImg((int) Math.round(imgH));
                    }
                });
        // The bean is returned before the load finishes. setHeightImg runs later, inside the
        // callback.
        return healthyDetailsBean;
    }

    /**
     * 实现宽高自适应
     *
     * @param url
     */
    public static void loadImageBitmapHealthy(Context mContext, String url, ImageView imageView) {

        // Does the same work as the bean overload, using the url directly and not recording the
        // height anywhere.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        double width = resource.getWidth();
                        double height = resource.getHeight();
                        double proportion = height / width;

                        float screenW = ScreenUtils.getScreenWidth(mContext);
                        double imgH = 0;
                        imgH = screenW * proportion;

                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = (int) Math.round(imgH);
                        imageView.setLayoutParams(layoutParams);

                        //为了解决 个别的图片太大 由于Android的内存管理机制  生成Bitmap 对象导致crash的情况
                        // 所以判断图片大于8000   直接指定大小  会有压缩范围，但是避免了OOM效果
                        if (height > 8000 || width > 8000) {
                            // Each pass scales width and height by 0.9, keeping the ratio, until
                            // both are at most 8000. For example, height 10000 ends at 7290.
                            while (height > 8000 || width > 8000) {
                                width = width * 0.9;
                                height = height * 0.9;
                            }
                            Glide.with(mContext)
                                    .load(url)
                                    .override((int) Math.round(width), (int) Math.round(height))
                                    .into(imageView);
                        } else {
                            Glide.with(mContext)
                                    .load(url)
                                    .into(imageView);
                        }
                    }
                });
    }

    /**
     * 获取图片的 Bitmap，加载为异步，返回时可能仍为 null
     */
    public static Bitmap getBitmap(Context mContext, String url) {
        // The array is needed because the anonymous CustomTarget cannot assign a local variable.
        // onResourceReady fills slot 0 when it runs.
        final Bitmap[] proportion = {null};
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        proportion[0] =resource;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        return proportion[0];
    }


    public static void skipCacheloadImgGray(Context mContext, HealthyDetailsBean healthyDetailsBean, ImageView imageView) {
        // skipMemoryCache keeps this request out of the memory cache. The disk cache stays at
        // Glide's default.
        Glide.with(mContext)
                .load(healthyDetailsBean.getImg())
                .skipMemoryCache(true)
                .placeholder(R.drawable.shape_gray_bg_img)
                .into(imageView);
    }

    /**
     * 加载圆角图片并居中剪裁
     *
     * @param mContext   上下文
     * @param url        图片加载地址
     * @param imageView  要展示的视图
     * @param cornersize 圆角大小
     */
    public static void loadFilletAndCenterCropImgByUrl(Context mContext, String url, ImageView imageView, int cornersize) {
        // The resolved address replaces the parameter, so the load below uses the result of
        // ApiService.getFileUrl.
        url = ApiService.getFileUrl(url);

        // With the memory cache skipped and DiskCacheStrategy.NONE, every call fetches and decodes
        // the image again. The crop runs before the rounding, so the corners fall on the cropped
        // bounds.
        Glide.with(mContext)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(cornersize))))
                .into(imageView);
    }

    /**
     * 加载圆角图片并居中剪裁
     *
     * @param mContext   上下文
     * @param path       图片加载地址
     * @param imageView  要展示的视图
     * @param cornersize 圆角大小
     */
    public static void loadFilletAndCenterCropImgByPath(Context mContext, String path, ImageView imageView, int cornersize) {
        // The same request as the Url variant, but the path is used unchanged.
        Glide.with(mContext)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(cornersize))))
                .into(imageView);
    }

    /**
     * 加载带圆角的图片
     *
     * @param mContext
     * @param url
     * @param imageView
     * @param cornerSize
     * @param left
     * @param right
     */
    public static void loadTopFilletImg(Context mContext, String url, ImageView imageView, int cornerSize, int left, int right) {
        // Priority.HIGH asks Glide to start this request ahead of lower-priority ones that are
        // queued at the same time.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .transform(new GlideTopFillet(cornerSize));//圆角弧度
        Glide.with(mContext)
                .load(ApiService.getFileUrl(url))
                .apply(options)
                .into(imageView);
    }

    public static void loadTopFilletImg(Context mContext, String url, ImageView imageView, int cornerSize) {
        // The same options and load as the six-argument overload.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .transform(new GlideTopFillet(cornerSize));//圆角弧度
        Glide.with(mContext)
                .load(ApiService.getFileUrl(url))
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param mContext
     * @param integer
     * @param imageView
     */
    public static void loadImg(Context mContext, Integer integer, ImageView imageView) {

        // With an Integer model, Glide loads a resource id. A null Integer is passed through to
        // Glide unchanged.
        Glide.with(mContext)
                .load(integer)
                .into(imageView);
    }

    public static void loadImg(Context mContext, Bitmap bitmap, ImageView imageView) {
        // Loads an in-memory Bitmap through Glide, so it can be cleared and lifecycle-bound like
        // the other loads.
        Glide.with(mContext)
                .load(bitmap)
                .into(imageView);
    }

    public static void loadImg(Context mContext, Drawable drawable, ImageView imageView) {
        // Loads an existing Drawable through Glide, with no options set.
        Glide.with(mContext)
                .load(drawable)
                .into(imageView);
    }

    public static void loadImg(Context mContext, Uri uri, ImageView imageView) {
        // Loads a Uri as given, such as a content Uri.
        Glide.with(mContext)
                .load(uri)
                .into(imageView);
    }


    /**
     * 角度旋转
     *
     * @param bm
     * @param orientationDegree
     * @return
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int orientationDegree) {

        // postRotate rotates around the origin. createBitmap then sizes the output to the rotated
        // bounds, so 90 degrees on a 400x300 bitmap yields 300x400.
        Matrix m = new Matrix();
        m.postRotate(orientationDegree);
        Bitmap bm1 = null;
        try {
            // The final true enables bilinear filtering, which smooths edges for angles that are
            // not multiples of 90.
            bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (OutOfMemoryError ex) {

        }

        // If memory ran out during createBitmap, bm1 is still null, and the original bitmap is
        // returned unrotated.
        if (bm1 == null) {
            bm1 = bm;
        }
        // The source is recycled only when a different bitmap came back. After a successful
        // rotation, callers must not use bm again.
        if (bm != bm1) {
            bm.recycle();
        }
        return bm1;
    }

    /**
     * 压缩图片大小
     *
     * @param image
     * @param sizeKB
     * @return
     */
    public static Bitmap compressImage(Bitmap image, int sizeKB) {

        // The first encode at quality 100 measures the starting size before the loop decides
        // whether to go lower.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);//压缩位数
        // Integer division compares whole kilobytes, so 100.9 KB counts as 100 and passes a sizeKB
        // of 100. The loop also stops once options drops below 0, meaning the last encode is at
        // quality 0.
        while (baos.toByteArray().length / 1024 > sizeKB && options >= 0) { // 循环判断压缩后图片是否大于sizeKB kb,大于继续压缩
            baos.reset();//重置baos即让下一次写入的数据覆盖之前的数据
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后返回的数据存放到baos中
            options -= 10;//每次都减少10
        }
        // The result is decoded from the final JPEG bytes. It is a new bitmap with no alpha
        // channel, and the input image is left as it was.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * 通过Uri 获取bitmap
     *
     * @param activity
     * @param local_work_path_uri 图片本地uri
     * @param width               宽度限制
     * @param height              高度限制
     * @param sizeKB              大小限制 kb
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri local_work_path_uri, float width, float height, int sizeKB) throws FileNotFoundException, IOException {
        // The first pass sets inJustDecodeBounds, so only the dimensions are read and no pixel
        // memory is allocated.
        InputStream input = activity.getContentResolver().openInputStream(local_work_path_uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();

        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;

        // BitmapFactory reports -1 in outWidth or outHeight when the stream cannot be decoded, so
        // the method returns null.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }

        //图片分辨率以480x800为标准
        if (height == 0) {
            height = 800f;
        }
        if (width == 0) {
            width = 480f;
        }

        // Zero limits fall back to 480x800. be is the sample size: 1 keeps the full resolution.
        int be = 1;//be=1表示不缩放  即原始图片
        // Only the longer side is compared against its own limit. A 4000x3000 image with width 480
        // gives be 8 (4000/480 = 8.33, truncated). A square image takes neither branch and keeps
        // be at 1.
        if (originalWidth > originalHeight && originalWidth > width) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / width);
        } else if (originalWidth < originalHeight && originalHeight > height) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / height);
        }
        // Keeps inSampleSize at least 1 in case a limit passed in makes the division zero or
        // negative.
        if (be <= 0) {
            be = 1;
        }

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // BitmapFactory rounds inSampleSize down to a power of two, so 8 stays 8 and 5 decodes as
        // 4.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The first stream was read and closed during the bounds pass, so a fresh stream is opened
        // for the real decode.
        input = activity.getContentResolver().openInputStream(local_work_path_uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        // The sampled bitmap is then shrunk by JPEG quality until it reaches sizeKB, as
        // compressImage does.
        return compressImage(bitmap, sizeKB);//再进行质量压缩
    }

    public static void clearCache() {
        // Glide requires clearMemory to run on the main thread, so clearCache must be called from
        // there.
        Glide.get(MyApplication.getInstance()).clearMemory();
        LogUtil.getInstance().e("内存缓存已清空");
        // Glide does not allow clearDiskCache on the main thread. A new Thread runs it, and the
        // method returns before the disk work is finished.
        new Thread(){
            @Override
            public void run() {
                super.run();
                //清理磁盘缓存需要在子线程中执行
                Glide.get(MyApplication.getInstance()).clearDiskCache();
                LogUtil.getInstance().e("磁盘缓存已清空");
            }
        }.start();
    }

    /**
     *  裁剪到四边产生圆角
     * @param context
     * @param url
     * @param imageView
     * @param type
     */
    public static void loadImageCenterCropCorner(Context context, String url, ImageView imageView, int type){
        // type is used as the corner radius in pixels, applied after the center crop.
        Glide.with(context)
                .load(ApiService.getFileUrl(url))
                .apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(type))))
                .into(imageView);
    }

    /**
     *  裁剪到四边产生圆角
     * @param context
     * @param url
     * @param imageView
     * @param type
     */
    public static void loadImageCenterCropCorner(Context context, int url, ImageView imageView, int type){
        // The int overload loads url as a resource id, with the same crop-then-round transforms.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(type))))
                .into(imageView);
    }


    /**
     * 清理View
     * @param imageView
     */
    public static void clear(ImageView imageView) {
        // Cancels any pending load for this view and releases the resource Glide bound to it.
        Glide.with(imageView.getContext()).clear(imageView);
    }
    public static void loadDoctorProfession(ImageView imageView,long proId) {
        // A proId of 0 starts no request, so the view keeps whatever it showed before. Otherwise
        // the image address is built from proId, with the doctor icon as the error image.
        if(proId!=0){
            ImageUtils.loadImg("http://img.clinic.example/jobbadge/" + proId + ".png", imageView, R.mipmap.ic_chat_user_type_doctor);
        }
    }
}
