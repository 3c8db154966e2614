/*
 * On a tap, the shortcuts dialog closes and an empty image file is created for a new id. Its path
 * is kept on the fragment's photoFile. The file is then wrapped in a FileProvider content URI and
 * given to the camera app as the output target, with write permission. The camera is started from
 * the fragment with request code 1, so the result comes back to the fragment.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.belreto.en.QBitsToDo.utils.AppUtils;

import java.io.IOException;

/**
 * Shortcut: takes a photo for the task. The sheet's onActivityResult (request 1) hands it to the
 * photo viewer and then to an image note.
 */
class ImageShortcutListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    ImageShortcutListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is gone even when file creation fails below.
        fragment.shortcutsDialog.dismiss();
        try {
            // The path is stored on the fragment because with EXTRA_OUTPUT the camera writes the
            // photo to that file and does not return the path.
            fragment.photoFile = AppUtils.createImageFile(AppUtils.generateId());
        } catch (IOException e) {
            Toast.makeText(fragment.getContext(), "Error en la camara, intenta nuevamente", Toast.LENGTH_SHORT).show();
            // When the file cannot be created, only the toast is shown and the camera is never
            // started.
            return;
        }
        // The authority must match a provider declared in the manifest, and the file must sit
        // under that provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(fragment.getContext(), "com.belreto.qbitsapp.todo.monarchleaders.fileprovider", fragment.photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant lets the camera app write to the content URI, since it cannot open the app's
        // file directly.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Calling startActivityForResult on the fragment, not the activity, sends the result to
        // the fragment's own onActivityResult.
        fragment.startActivityForResult(intent, 1);
    }
}
