/*
 * A Glide bitmap transformation that blurs an image. It first downsamples the source by the
 * sampling factor onto a bitmap from the pool, then blurs that bitmap in place with StackBlur at
 * the given radius. The radius and sampling pair also forms the disk cache key, equality and hash.
 * As a result, Glide's caching treats two instances with the same pair as the same transformation.
 */
package com.briribex.movieshows.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import kotlin.jvm.internal.Intrinsics;

public final class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private static final int DEFAULT_SAMPLING = 1;
    private static final int MAX_RADIUS = 25;
    /**
     * The class's simple name, used as the prefix of the cache key and as the base of hashCode.
     */
    private static final String TAG;
    public static final BlurCompanion Companion;
    private final int radius;
    private final int sampling;

    static {
        BlurCompanion blurCompanion = new BlurCompanion(null);
        Companion = blurCompanion;
        String simpleName = BlurTransformation.class.getSimpleName();
        TAG = simpleName;
    }

    /**
     * Sampling must be at least 1, because transform divides the source dimensions by it. A radius
     * below 1 makes StackBlur return null.
     */
    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        // The key text is the tag directly followed by radius and sampling with no separator; for
        // example, radius 25 with sampling 1 appends "251".
        StringBuilder sb = new StringBuilder();
        sb.append(TAG);
        sb.append(this.radius);
        sb.append(this.sampling);
        Charset charset = com.bumptech.glide.load.Key.CHARSET;
        Intrinsics.checkNotNullExpressionValue(charset, "CHARSET");
        byte[] bytes = sb.toString().getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        messageDigest.update(bytes);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "toTransform");
        // Integer division truncates; for example, a 1001x500 source with sampling 4 gives a
        // 250x125 target.
        int width = toTransform.getWidth() / this.sampling;
        int height = toTransform.getHeight() / this.sampling;
        Bitmap scaled = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNull(scaled);
        Canvas canvas = new Canvas(scaled);
        float f = 1;
        // Scaling the canvas by 1/sampling makes the full-size source, drawn at the origin, land
        // exactly on the smaller target.
        canvas.scale(f / ((float) this.sampling), f / ((float) this.sampling));
        Paint paint = new Paint();
        paint.setFlags(2);
        canvas.drawBitmap(toTransform, 0.0f, 0.0f, paint);
        // Passing true lets StackBlur blur the pooled bitmap in place rather than allocate a copy.
        return StackBlur.INSTANCE.blur(scaled, this.radius, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlurTransformation) {
            BlurTransformation blurTransformation = (BlurTransformation) obj;
            if (blurTransformation.radius == this.radius && blurTransformation.sampling == this.sampling) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal instances hash alike; for
        // example, radius 25 and sampling 1 add 25010 to the tag's hash.
        return TAG.hashCode() + (this.radius * 1000) + (this.sampling * 10);
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ')';
    }
}
