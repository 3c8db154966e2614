/*
 * Toggles the new-password field of ForgotPasswordActivity between shown and masked and swaps its
 * eye icon. It shares the activity's showPass flag with ConfirmPasswordVisibilityListener, so
 * after one field is revealed, a tap on the other field's icon masks that field instead of
 * revealing it.
 */
package com.belreto.en.QBitsToDo.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belreto.qbitsapp.todo.monarchleaders.R;

final class PasswordVisibilityListener implements View.OnClickListener {
	final ForgotPasswordActivity activity;

	@Override
	public final void onClick(View view) {
		// showPass true means text is shown, so this branch masks it and shows the ic_hide icon.
		if(this.activity.showPass) {
			ForgotPasswordActivity.access$getPassInput$p(this.activity).setTransformationMethod(new PasswordTransformationMethod());
			ForgotPasswordActivity.access$getPassInput$p(this.activity).setSelection(ForgotPasswordActivity.access$getPassInput$p(this.activity).getText().toString().length());
			ForgotPasswordActivity.access$getPassView$p(this.activity).setImageDrawable(null);
			ForgotPasswordActivity.access$getPassView$p(this.activity).setImageResource(R.drawable.ic_hide);
			this.activity.showPass = false;
		} else {
			ForgotPasswordActivity.access$getPassInput$p(this.activity).setTransformationMethod(null);
			// A null transformation shows plain text; the cursor is then put back at the end.
			ForgotPasswordActivity.access$getPassInput$p(this.activity).setSelection(ForgotPasswordActivity.access$getPassInput$p(this.activity).getText().toString().length());
			ForgotPasswordActivity.access$getPassView$p(this.activity).setImageDrawable(null);
			ForgotPasswordActivity.access$getPassView$p(this.activity).setImageResource(R.drawable.ic_show);
			this.activity.showPass = true;
		}

	}

	PasswordVisibilityListener(ForgotPasswordActivity activity) {
		this.activity = activity;
	}
}
