/*
 * Lets the user draw a signature with a finger on a custom view, then renders the strokes onto a
 * white bitmap and writes it as a PNG. The result intent carries the file path. Separate static
 * helpers decode a file at reduced size, write a bitmap as JPEG and cut a picture into a labelled
 * circle.
 */
package com.belreto.en.QBitsToDo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature screen (extras activityId, FROM, Activity_ID_ORIGEN, imgBackground): the user signs
 * on a pad and the signature is saved as a PNG under the app's Pictures/Qbits folder; the result
 * carries its path ("path"). Also holds the bitmap helpers the profile screens use.
 */
public class SignActivity extends AppCompatActivity {
    private SignPad pad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        setTitle(R.string.profile_sign_title);
        // The pad is created in code and placed inside the layout's FrameLayout, so its size is
        // whatever that frame gives it.
        pad = new SignPad(this);
        ((FrameLayout) findViewById(R.id.sign_pad)).addView(pad);
        findViewById(R.id.sign_clear).setOnClickListener(v -> pad.clear());
        findViewById(R.id.sign_save).setOnClickListener(v -> save());
    }

    private void save() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits");
        // The current millisecond time keeps repeated saves from overwriting each other. A missing
        // activityId extra becomes the text "null" in the name.
        File file = new File(dir, "sign_" + getIntent().getStringExtra("activityId") + "_" + System.currentTimeMillis() + ".png");
        // Bitmap.createBitmap throws on a zero width or height, so a pad that has not been laid
        // out still yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(pad.getWidth(), 1), Math.max(pad.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling white first matters because the strokes are drawn on a transparent ARGB bitmap;
        // without it the PNG background would be transparent.
        canvas.drawColor(Color.WHITE);
        // draw runs the pad's onDraw into this canvas, so only the strokes, at the pad's own size,
        // end up in the file.
        pad.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "The signature could not be saved", Toast.LENGTH_LONG).show();
            // On a write error no result is set and the screen stays open, so the user can try
            // again.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }

    /** Decodes the file scaled down by a power of two so it is no smaller than reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // The sample doubles while the next halving still meets both targets. For a 4000x3000 file
        // and a 1000x750 request: 2000x1500 passes, so the sample is 2; 1000x750 passes, so it is
        // 4; 500x375 fails. The decode then uses 4 and returns 1000x750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Same result as decodeSampledBitmap, which it calls directly.
     */
    public static Bitmap decodeScaledFile(File file, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(file, reqWidth, reqHeight);
    }

    /** Writes the bitmap as JPEG over path and returns it. */
    public static Bitmap saveBitmap(Bitmap bitmap, String path) throws IOException {
        // Overwrites any file at path. Quality 100 is the highest JPEG setting, and the same
        // bitmap object is returned.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return bitmap;
    }

    /** The picture cut to a circle, with the label written across its lower part when not empty. */
    public static Bitmap createProfileBitmap(Bitmap bitmap, String label) {
        // The output is a square of the shorter side. The shader has no matrix, so it samples from
        // the picture's top-left corner: a 400x300 picture gives a 300x300 circle taken from its
        // left part.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        if (label != null && !label.isEmpty()) {
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setColor(Color.WHITE);
            // Text size is one eighth of the side, centred horizontally with its baseline at 85%
            // of the height. For a side of 300 that is 37.5 px at y 255.
            text.setTextSize(size / 8f);
            text.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, size / 2f, size * 0.85f, text);
        }
        return output;
    }

    /** Draws the finger's strokes. */
    static class SignPad extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignPad(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        void clear() {
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each finger-down starts a new subpath, so separate strokes are not joined. Every
            // other action, including the lift, extends the current stroke with a line.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, so this view keeps receiving the moves and the
            // lift.
            return true;
        }
    }
}
