/*
 * A Picasso Transformation that only shrinks: it uses the smaller of the width and height ratios,
 * so pictures larger than the box fit it and smaller ones pass through unchanged.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a picture down to fit in maxWidth x maxHeight, keeping its proportions.
 */
class ImageResizeTransform implements Transformation {

    private final int maxWidth;
    private final int maxHeight;

    ImageResizeTransform(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Example: 4000x3000 into 1000x1000 gives min(0.25, 0.333) = 0.25, so the result is
        // 1000x750.
        float scale = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
        if (scale >= 1f) {
            return source;
        }
        Bitmap result = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), true);
        // Picasso expects the source to be recycled when a different bitmap is returned. The early
        // return above hands back the source untouched instead.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso caches results by this key, so the bounds are part of it and each size gets its
        // own entry.
        return "resize" + maxWidth + "x" + maxHeight;
    }
}
