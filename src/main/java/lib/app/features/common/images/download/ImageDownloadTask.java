package lib.app.features.common.images.download;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lib.logging.core.Logger;

/**
 * Downloads one theme image into folder as name.PNG, trying up to attempts times. position says
 * which image of the theme it is (header, footer or the background's index); the handler is not
 * needed: nothing is posted back.
 */
public class ImageDownloadTask implements Runnable {
    private final int position;
    private final int themeId;
    private final String url;
    private final String folder;
    private final String name;
    private final int attempts;

    public ImageDownloadTask(int position, int themeId, String url, String folder, String name, Handler handler, int attempts) {
        this.position = position;
        this.themeId = themeId;
        this.url = url;
        this.folder = folder;
        this.name = name;
        this.attempts = attempts;
    }

    @Override
    public void run() {
        for (int i = 0; i < attempts; i++) {
            try {
                download();
                return;
            } catch (IOException e) {
                Logger.error("ImageDownloadTask: theme " + themeId + " image " + position + ": " + e.getMessage());
            }
        }
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream();
             OutputStream out = new FileOutputStream(new File(folder, name + ".PNG"))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
    }
}
