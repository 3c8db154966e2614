/*
 * Runnable that opens the recurrent payment screen on behalf of a BottomsheetdialogFragment,
 * passing the fragment's activity id and the given enrollment id as extras.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;

import com.belreto.en.QBitsToDo.pagos.RecurrentPayActivity;

/**
 * Opens RecurrentPayActivity for the fragment's activity and enrollment, and the result returns to
 * the fragment under fragment.refreshRequestCode.
 */
class LaunchRecurrentPayRunnable implements Runnable {

    final String schoolEnrollmentId;
    final BottomsheetdialogFragment fragment;
    LaunchRecurrentPayRunnable(BottomsheetdialogFragment fragment, String SchoolEnrollmentId)
    {
        this.fragment = fragment;
        this.schoolEnrollmentId=SchoolEnrollmentId;
    }
@Override
    public void run() {
        // The fragment must still be attached when run executes, since its activity serves as the
        // intent's context.
        Intent intent = new Intent(this.fragment.getActivity(), RecurrentPayActivity.class);
        intent.putExtra("Activity_ID", this.fragment.activityId);
        intent.putExtra("SchoolEnrollmentID", this.schoolEnrollmentId);
        // Starting through the fragment, not its activity, is what delivers onActivityResult to
        // the fragment.
        this.fragment.startActivityForResult(intent, this.fragment.refreshRequestCode);
    }
}
