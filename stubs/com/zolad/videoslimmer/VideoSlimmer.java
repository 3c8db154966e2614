/*
 * Stand-in for the VideoSlimmer video compressor (com.zolad.videoslimmer), which no registry
 * serves: its progress listener type, and convertVideo. No video engine is at hand, so the
 * conversion is a plain stand-in: it copies the source into the destination on a background
 * thread and reports start, progress and the outcome on the main thread.
 */
package com.zolad.videoslimmer;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoSlimmer {

    public static void convertVideo(final String srcPath, final String destPath, int outputWidth, int outputHeight, int bitrate, final ProgressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            boolean ok;
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
            final boolean result = ok;
            main.post(() -> {
                listener.onProgress(100f);
                listener.onFinish(result);
            });
        }).start();
    }

    public interface ProgressListener {

        void onStart();

        void onFinish(boolean result);

        void onProgress(float percent);
    }
}
