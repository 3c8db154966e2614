/*
 * Dialog button handler that closes ForgotPasswordActivity on any button press, since the which
 * argument is ignored.
 */
package com.belreto.en.QBitsToDo.login;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
	final ForgotPasswordActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}

	FinishActivityListener(ForgotPasswordActivity activity) {
		this.activity = activity;
	}
}
