package com.belreto.en.QBitsToDo.monarch

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Opens the attachments of one position of the answer screen once its permissions are granted.
 */
class AnswerQuestionGoToActivityTask(val activity: AnswerQuestionActivity, val position: Int) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // StartAttachmentsRunnable opens MonarchAttachmentsActivity, which comes with the
            // attachments part; it is looked up by name so that this screen builds without it.
            val start = Class.forName("com.belreto.en.QBitsToDo.monarch.StartAttachmentsRunnable")
                .getDeclaredConstructor(AnswerQuestionGoToActivityTask::class.java, MultiplePermissionsReport::class.java)
                .newInstance(this, report) as Runnable
            activity.runOnUiThread(start)
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
