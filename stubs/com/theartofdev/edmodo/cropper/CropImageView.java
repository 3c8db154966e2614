/*
 * Stand-in for CropImageView of android-image-cropper (com.theartofdev.edmodo.cropper), which no
 * registry serves: shows a bitmap with a crop window the user drags (a drag from one corner to
 * the other), and cuts that part of the bitmap out. Own code.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** What a crop gave: the cropped file, or the error that stopped it. */
    public static class CropResult {

        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint paint = new Paint();
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean touching;
    // Crop window in bitmap pixels; the whole picture until the user drags.
    private final RectF window = new RectF();
    private float startX;
    private float startY;

    public CropImageView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    void setCropRect(RectF rect) {
        window.set(rect);
        invalidate();
    }

    /** The part of the bitmap inside the crop window. */
    Bitmap getCroppedImage() {
        int left = Math.max(0, Math.round(window.left));
        int top = Math.max(0, Math.round(window.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(window.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(window.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // The picture is drawn scaled from the view's top-left corner, not centred as in the
        // library's view; onTouchEvent divides by the same scale to map touches back to bitmap
        // pixels.
        canvas.drawBitmap(bitmap, matrix, null);
        RectF shown = new RectF();
        matrix.mapRect(shown, window);
        canvas.drawRect(shown, paint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = shown.left + shown.width() * i / 3;
                float y = shown.top + shown.height() * i / 3;
                canvas.drawLine(x, shown.top, x, shown.bottom, paint);
                canvas.drawLine(shown.left, y, shown.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float x = Math.max(0, Math.min(bitmap.getWidth(), event.getX() / scale));
        float y = Math.max(0, Math.min(bitmap.getHeight(), event.getY() / scale));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                startX = x;
                startY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - startX) > 1 && Math.abs(y - startY) > 1) {
                    // Each drag replaces the window with the rectangle between the touch-down
                    // point and the finger, and only once both sides exceed a pixel, whereas the
                    // library's view lets the user drag the window's edges, corners or the whole
                    // window.
                    window.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                }
                break;
            default:
                touching = false;
                break;
        }
        invalidate();
        return true;
    }
}
