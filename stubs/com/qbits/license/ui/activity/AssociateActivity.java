/*
 * Stand-in for the licence module's screen that associates the user's chat account with a licence
 * (com.qbits.license.ui.activity), which can't be had. The licence service refuses: the screen
 * shows the refusal and closes.
 */
package com.qbits.license.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import shared.license.api.service.LicenseApiClient;

public class AssociateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, LicenseApiClient.REFUSAL, Toast.LENGTH_LONG).show();
        finish();
    }
}
