/*
 * Stand-in for CropImageActivity of android-image-cropper (com.theartofdev.edmodo.cropper), which
 * no registry serves: shows the source picture in CropImageView; "Crop" writes the chosen part to
 * a JPEG in the cache and returns its Uri (RESULT_OK), a picture that can't be read returns
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE. Own code.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    private static final int MENU_CROP = 1;

    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropImageView = new CropImageView(this);
        cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(getIntent().getStringExtra(CropImage.EXTRA_GUIDELINES)));
        setContentView(cropImageView);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        Bitmap bitmap = null;
        // The whole picture is decoded at full size on the main thread, whereas the library's
        // activity loads it in the background and scales large pictures down.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }
        if (bitmap == null) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, new IOException("Can't read " + source));
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a Crop item is offered, whereas the library's activity also offers rotating and
        // flipping the picture.
        menu.add(0, MENU_CROP, 0, "Crop").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_CROP) {
            return super.onOptionsItemSelected(item);
        }
        File output = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(output)) {
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
            finishWith(RESULT_OK, Uri.fromFile(output), null);
        } catch (IOException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, null, null);
    }

    private void finishWith(int resultCode, Uri uri, Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_URI, uri);
        data.putExtra(CropImage.EXTRA_ERROR, error);
        setResult(resultCode, data);
        finish();
    }
}
