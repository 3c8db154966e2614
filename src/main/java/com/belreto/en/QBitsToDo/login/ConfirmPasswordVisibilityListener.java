/*
 * Toggles whether the confirm-password field of ForgotPasswordActivity shows its text or masks it,
 * and swaps the eye icon to match. The state lives in the activity's showPass field, which
 * PasswordVisibilityListener also flips, so a tap on either icon changes which branch the other
 * takes next.
 */
package com.belreto.en.QBitsToDo.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belreto.qbitsapp.todo.monarchleaders.R;

final class ConfirmPasswordVisibilityListener implements View.OnClickListener {
	final ForgotPasswordActivity activity;

	@Override
	public final void onClick(View view) {
		// showPass true means the text is currently visible, so this branch masks it, shows the
		// ic_hide icon and records the hidden state.
		if(this.activity.showPass) {
			ForgotPasswordActivity.access$getConfirmPassInput$p(this.activity).setTransformationMethod(new PasswordTransformationMethod());
			// Puts the cursor after the last character so editing continues at the end once the
			// masking changes.
			ForgotPasswordActivity.access$getConfirmPassInput$p(this.activity).setSelection(ForgotPasswordActivity.access$getConfirmPassInput$p(this.activity).getText().toString().length());
			ForgotPasswordActivity.access$getConfirmPassView$p(this.activity).setImageDrawable(null);
			ForgotPasswordActivity.access$getConfirmPassView$p(this.activity).setImageResource(R.drawable.ic_hide);
			this.activity.showPass = false;
		} else {
			ForgotPasswordActivity.access$getConfirmPassInput$p(this.activity).setTransformationMethod(null);
			ForgotPasswordActivity.access$getConfirmPassInput$p(this.activity).setSelection(ForgotPasswordActivity.access$getConfirmPassInput$p(this.activity).getText().toString().length());
			ForgotPasswordActivity.access$getConfirmPassView$p(this.activity).setImageDrawable(null);
			ForgotPasswordActivity.access$getConfirmPassView$p(this.activity).setImageResource(R.drawable.ic_show);
			this.activity.showPass = true;
		}

	}

	ConfirmPasswordVisibilityListener(ForgotPasswordActivity activity) {
		this.activity = activity;
	}
}
