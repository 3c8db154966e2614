package com.belreto.en.QBitsToDo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Response;

/** Small helpers the screens share: clock, ids, files, images, network and short notices. */
public class AppUtils {

    /** Background work that must not run on the main thread (media loading). */
    public static final Executor executor = Executors.newCachedThreadPool();

    private static final int THUMBNAIL_SIZE = 200;
    private static final int MAX_IMAGE_SIDE = 1280;

    // ---- clock ----

    /** Now, in the stored date form (see DateFormatter). */
    public static String getCurrentDate() {
        return DateFormatter.format(new Date());
    }

    public static String currentDate() {
        return getCurrentDate();
    }

    public static String getCurrentDateTime() {
        return getCurrentDate();
    }

    public static String getNowFormatted() {
        return getCurrentDate();
    }

    /** Now in milliseconds since 1970, as the *TimeIntervalSince1970 fields hold it. */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return getCurrentTimeMillis();
    }

    public static long currentEpoch() {
        return getCurrentTimeMillis();
    }

    public static long getTimestamp() {
        return getCurrentTimeMillis();
    }

    public static long getCurrentTimestamp() {
        return getCurrentTimeMillis();
    }

    public static long getModifiedTimestamp() {
        return getCurrentTimeMillis();
    }

    public static Long getCurrentTime() {
        return getCurrentTimeMillis();
    }

    /** The device's time zone id, such as "America/Mexico_City". */
    public static String currentTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** Now plus days. */
    public static Date createDate(int days) {
        return DateFormatter.addDays(new Date(), days);
    }

    // ---- ids ----

    /** A new record id: an upper-case GUID like the ids the server sends. */
    public static String generateId() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    public static String newGuid() {
        return generateId();
    }

    // ---- errors ----

    public static String describe(Throwable t) {
        return t.getMessage() == null ? t.getClass().getSimpleName() : t.getClass().getSimpleName() + ": " + t.getMessage();
    }

    /** Such as "404 Not Found (GET https://host/path)". */
    public static String describe(Response<?> response) {
        return response.code() + " " + response.message() + " (" + response.raw().request().method() + " "
                + response.raw().request().url() + ")";
    }

    // ---- screen ----

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showAccessDenied(Context context) {
        Toast.makeText(context, R.string.utils_access_denied, Toast.LENGTH_SHORT).show();
    }

    public static void showPermissionDenied(Context context) {
        Toast.makeText(context, R.string.utils_permission_denied, Toast.LENGTH_SHORT).show();
    }

    public static void showNoPermissionDialog(Context context) {
        DialogUtils.showMessage(context, context.getString(R.string.utils_no_permission));
    }

    /** A tap on something the user's licence or role doesn't allow. */
    public static void handleRestrictedClick(Context context) {
        showNoPermissionDialog(context);
    }

    // ---- network ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    // ---- folders ----

    /** The app's picture folder, Pictures/Qbits in its external files (as the backups use). */
    public static File getImagesDirectory() {
        return ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits");
    }

    private static File folder(String name) {
        File dir = new File(getImagesDirectory(), name);
        dir.mkdirs();
        return dir;
    }

    private static File themeFolder(String theme, String part) {
        return new File(new File(new File(getImagesDirectory(), "Themes"), theme), part);
    }

    public static void createThemeFolders(String theme) {
        getHeaderDirectory(theme).mkdirs();
        getFooterDirectory(theme).mkdirs();
        getBackgroundDirectory(theme).mkdirs();
    }

    public static File getHeaderDirectory(String theme) {
        return themeFolder(theme, "Header");
    }

    public static File getFooterDirectory(String theme) {
        return themeFolder(theme, "Footer");
    }

    public static File getBackgroundDirectory(String theme) {
        return themeFolder(theme, "Background");
    }

    /** Where a downloaded attachment is kept, by its remote id. */
    public static File getImageFile(String id) {
        return new File(folder("Images"), id + ".jpg");
    }

    public static File getVideoFile(String id) {
        return new File(folder("Videos"), id + ".mp4");
    }

    public static File getAudioFile(String id) {
        return new File(folder("Audios"), id + ".m4a");
    }

    public static File getDocumentFile(String id) {
        return new File(folder("Documents"), id + ".pdf");
    }

    public static File getDrawingFile(String id) {
        return new File(folder("Drawings"), id + ".png");
    }

    public static File getThumbnailDir() {
        return folder("Thumbnails");
    }

    public static int getThumbnailSize() {
        return THUMBNAIL_SIZE;
    }

    // ---- files ----

    /** A name for a new file: the time to the second and a short random part. */
    public static String newFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + generateId().substring(0, 8);
    }

    public static String newImageFileName() {
        return "IMG_" + newFileName();
    }

    public static String getImageFileName() {
        return newImageFileName();
    }

    /** The name without folders or extension, so a path or a plain name can be given. */
    private static String baseName(String nameOrPath) {
        String name = new File(nameOrPath).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A new empty image file in the picture folder, named after nameOrPath. */
    public static File createImageFile(String nameOrPath) throws IOException {
        File file = new File(folder("Images"), baseName(nameOrPath) + ".jpg");
        file.createNewFile();
        return file;
    }

    public static File createPhotoFile(String path) throws IOException {
        return createImageFile(path);
    }

    /** A new empty file to copy the file at path into, with the same name and extension. */
    public static File createCopyFile(String path) throws IOException {
        File file = new File(folder("Copies"), new File(path).getName());
        file.createNewFile();
        return file;
    }

    public static File createTextFile(String name) throws IOException {
        File file = new File(folder("Notes"), name + ".txt");
        file.createNewFile();
        return file;
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Deletes a file, or a folder with all it holds. True when nothing is left. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }

    // ---- images ----

    /** The file a compressed copy of the image at path goes to. */
    public static File createCompressedFile(String path) {
        return new File(folder("Compressed"), baseName(path) + ".jpg");
    }

    /** A JPEG copy scaled so no side passes 1280 px; the original if it can't be read. */
    public static File compressImage(File image) {
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
        if (bitmap == null) {
            return image;
        }
        File target = createCompressedFile(image.getAbsolutePath());
        return writeJpeg(scale(bitmap, MAX_IMAGE_SIDE), target, 80) ? target : image;
    }

    public static File createThumbnail(String path, String name) {
        return createThumbnail(path, getThumbnailDir(), baseName(name), THUMBNAIL_SIZE);
    }

    public static File createThumbnail(String path, int size) {
        return createThumbnail(path, getThumbnailDir(), baseName(path), size);
    }

    public static File createThumbnail(String path, File dir) {
        return createThumbnail(path, dir, baseName(path), THUMBNAIL_SIZE);
    }

    /** A JPEG no larger than size px a side; null when the image can't be read or written. */
    private static File createThumbnail(String path, File dir, String name, int size) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        dir.mkdirs();
        File target = new File(dir, "thumb_" + name + ".jpg");
        return writeJpeg(scale(bitmap, size), target, 70) ? target : null;
    }

    private static Bitmap scale(Bitmap bitmap, int maxSide) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= maxSide) {
            return bitmap;
        }
        float f = (float) maxSide / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * f), Math.round(bitmap.getHeight() * f), true);
    }

    private static boolean writeJpeg(Bitmap bitmap, File target, int quality) {
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes bitmap as name.png in the app's cache; null when it can't be written. */
    public static File saveBitmap(Bitmap bitmap, String name, Context context) {
        File file = new File(context.getCacheDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** A black-on-white QR code of text, 512 px square. */
    public static Bitmap generateQrCode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** The QR code of text, or null when text can't be encoded. */
    public static Bitmap createCodeBitmap(String text) {
        try {
            return generateQrCode(text);
        } catch (WriterException e) {
            return null;
        }
    }

    // ---- current user ----

    public static String getUserId() {
        return ProfileManager.getInstance().getProfile().getUserId();
    }

    public static String getUserName() {
        return ProfileManager.getInstance().getUserName();
    }

    public static String currentUserJid() {
        return ProfileManager.getInstance().getUserJid();
    }

    /** The name the note was written under (its CreatedBy). */
    public static String getCreatorName(ActivityNote note) {
        return note.getCreatedBy();
    }

    public static String newLocalId() {
        return generateId();
    }

    /** A new id for a payment, sent with the charge and kept on its receipt. */
    public static String getPayUuid() {
        return generateId();
    }

    /** Where the attachment with this id is kept on the device. */
    public static File getFile(String id) {
        return getImageFile(id);
    }

    // ---- device ----

    /** Whether this build runs on a point-of-sale terminal (TPV); see AppFlags. */
    public static boolean isPosDevice() {
        return AppFlags.posDevice;
    }

    public static boolean isTpvDevice() {
        return isPosDevice();
    }

    /** Whether codes are typed in by a barcode reader (the hidden barcode field of the task list). */
    public static boolean isBarcodeEnabled() {
        return AppFlags.barcodeEnabled;
    }

    /**
     * Whether a notification for message should be shown: when requireText, only for a non-empty
     * message; when requireEnabled, only if the user allows the app's notifications.
     */
    public static boolean shouldShowNotification(String message, boolean requireText, boolean requireEnabled) {
        if (requireText && (message == null || message.trim().isEmpty())) {
            return false;
        }
        return !requireEnabled || NotificationManagerCompat.from(ApplicationSingleton.getInstance()).areNotificationsEnabled();
    }

    public static boolean shouldNotify(String message, boolean requireText, boolean requireEnabled) {
        return shouldShowNotification(message, requireText, requireEnabled);
    }
}
