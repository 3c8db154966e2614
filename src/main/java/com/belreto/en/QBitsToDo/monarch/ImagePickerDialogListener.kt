/*
 * Handles the buttons of the image-source dialog for ListMonarchDocumentsActivity. The negative
 * button opens the gallery picker, and the positive button launches the camera so that it writes
 * into a newly created file. Both start activities for result, so the image comes back to the
 * activity under RESULT_LOAD_IMAGE or REQUEST_IMAGE_CAPTURE.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider

import com.belreto.en.QBitsToDo.utils.AppUtils

import java.io.IOException

/**
 * On click de las opciones del diálogo: tomar de cámara o de galería.
 */
internal class ImagePickerDialogListener(private val activity: ListMonarchDocumentsActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (i) {

            DialogInterface.BUTTON_NEGATIVE -> {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                activity.startActivityForResult(intent, activity.RESULT_LOAD_IMAGE)
            }
            DialogInterface.BUTTON_POSITIVE -> {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // When no app can handle image capture, the tap does nothing.
                if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                    // Cleared first, so a failed file creation leaves it null and the camera
                    // launch below is skipped.
                    activity.photoFile = null
                    try {
                        activity.photoFile = AppUtils.createImageFile(AppUtils.getImageFileName())
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        Log.e("ImagePickerDialog", "Could not create the image file", ex)
                        Toast.makeText(activity, "Could not create the image file", Toast.LENGTH_SHORT).show()
                    }

                    if (activity.photoFile != null) {
                        // Assigning flags replaces any earlier flags rather than adding to them.
                        takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        // The authority string must match a FileProvider declared in the app
                        // manifest, or getUriForFile throws IllegalArgumentException.
                        val photoURI = FileProvider.getUriForFile(activity,
                            "com.belreto.qbitsapp.todo.monarchleaders.fileprovider",
                            activity.photoFile!!)
                        // Grants read and write on the content URI to every app that can handle
                        // the capture intent, so whichever camera app runs can write the photo
                        // into the file.
                        val resInfoList = activity.packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        for (resolveInfo in resInfoList) {
                            val packageName = resolveInfo.activityInfo.packageName
                            activity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile!!))
                        }

                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 960)

                        activity.startActivityForResult(takePictureIntent, activity.REQUEST_IMAGE_CAPTURE)
                    }
                }
            }
        }
    }
}
