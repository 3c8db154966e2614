/*
 * Handles the two buttons of the image source dialog for SettFragment. The negative button starts
 * a gallery pick. The positive button works only when a camera app resolves: it creates a file
 * through AppUtils, stores it in the fragment's photoFile, grants URI access to each matching
 * camera activity and launches the capture. The fragment matches results by RESULT_LOAD_IMAGE or
 * REQUEST_IMAGE_CAPTURE.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.belreto.en.QBitsToDo.utils.AppUtils
import java.io.IOException

internal class CameraPickerListener(private val fragment: SettFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                // Create intent to Open Image applications like Gallery, Google Photos
                val galleryIntent = Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Start the Intent
                fragment.startActivityForResult(galleryIntent, fragment.RESULT_LOAD_IMAGE)
            }
            DialogInterface.BUTTON_POSITIVE -> {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(fragment.activity!!.packageManager) != null) {
                    // Create the File where the photo should go
                    fragment.photoFile = null
                    // An IOException leaves photoFile null, so the null check below skips the
                    // launch without any message.
                    try {
                        fragment.photoFile = AppUtils.createImageFile(AppUtils.newImageFileName())
                    } catch (ignored: IOException) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (fragment.photoFile != null) {
                        takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        // getUriForFile throws IllegalArgumentException if this authority is not a
                        // configured FileProvider or if the file lies outside its paths.
                        val uri = FileProvider.getUriForFile(fragment.context!!, "com.belreto.qbitsapp.todo.monarchleaders.fileprovider", fragment.photoFile!!)
                        val resInfoList = fragment.activity!!.packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        // Every activity that can handle the capture intent gets read and write
                        // access to the URI, because the camera app writes the photo into it.
                        for (resolveInfo in resInfoList) {
                            val packageName = resolveInfo.activityInfo.packageName
                            fragment.activity!!.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        if (Build.VERSION.SDK_INT < 23) {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.photoFile))
                        }
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 960)
                        fragment.startActivityForResult(takePictureIntent, fragment.REQUEST_IMAGE_CAPTURE)
                    }
                }
            }
        }
    }
}
