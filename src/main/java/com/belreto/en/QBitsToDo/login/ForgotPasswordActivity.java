package com.belreto.en.QBitsToDo.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belreto.qbitsapp.todo.monarchleaders.R;

import org.jetbrains.annotations.NotNull;

/**
 * Password recovery, opened from the login page for result (request code 2). The user asks for a
 * code by e-mail, then enters it with a new password; or asks for the reset by e-mail alone. On
 * success the e-mail goes back to the login page under "signUpUser".
 */
public class ForgotPasswordActivity extends AppCompatActivity implements LoginView {

    private final ForgotPasswordPresenter presenter = new ForgotPasswordPresenter();
    private ProgressBar progressBar;
    private EditText emailInput;
    private LinearLayout codeForm;
    private EditText codeInput;
    private EditText passInput;
    private ImageView passView;
    private EditText confirmPassInput;
    private ImageView confirmPassView;
    private Button sendButton;
    private boolean codeRequested;

    /** One flag for both eye icons, as the visibility listeners use it. */
    boolean showPass;

    /* The visibility listeners reach the fields through these accessors. */
    static EditText access$getPassInput$p(ForgotPasswordActivity activity) {
        return activity.passInput;
    }

    static ImageView access$getPassView$p(ForgotPasswordActivity activity) {
        return activity.passView;
    }

    static EditText access$getConfirmPassInput$p(ForgotPasswordActivity activity) {
        return activity.confirmPassInput;
    }

    static ImageView access$getConfirmPassView$p(ForgotPasswordActivity activity) {
        return activity.confirmPassView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        presenter.setView(this);

        progressBar = findViewById(R.id.forgot_progress);
        emailInput = findViewById(R.id.forgot_email);
        codeForm = findViewById(R.id.forgot_code_form);
        codeInput = findViewById(R.id.forgot_code);
        passInput = findViewById(R.id.forgot_pass);
        passView = findViewById(R.id.forgot_pass_eye);
        confirmPassInput = findViewById(R.id.forgot_confirm_pass);
        confirmPassView = findViewById(R.id.forgot_confirm_pass_eye);
        sendButton = findViewById(R.id.forgot_send);

        passView.setOnClickListener(new PasswordVisibilityListener(this));
        confirmPassView.setOnClickListener(new ConfirmPasswordVisibilityListener(this));
        sendButton.setOnClickListener(v -> send());
        findViewById(R.id.forgot_by_email).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            presenter.requestPasswordWithEmail(emailInput.getText().toString().trim());
        });
    }

    private void send() {
        String email = emailInput.getText().toString().trim();
        if (!codeRequested) {
            progressBar.setVisibility(View.VISIBLE);
            presenter.requestPassword(email);
        } else if (!passInput.getText().toString().equals(confirmPassInput.getText().toString())) {
            showToast(getString(R.string.forgot_password_mismatch));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            presenter.validateRequestPassCode(codeInput.getText().toString().trim(), email, passInput.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        presenter.setView(null);
        super.onDestroy();
    }

    /** The code was sent: the e-mail stays, and the code and new password are asked for. */
    @Override
    public void replaceInput() {
        codeRequested = true;
        emailInput.setEnabled(false);
        codeForm.setVisibility(View.VISIBLE);
        sendButton.setText(R.string.forgot_password_change);
    }

    @Override
    public void showToast(@NotNull String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.login_message_forgot_password_enter_code)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Done: the login page gets the e-mail back, and the dialog's button closes this screen. */
    @Override
    public void showSuccessDialog() {
        setResult(RESULT_OK, new Intent().putExtra("signUpUser", emailInput.getText().toString().trim()));
        new AlertDialog.Builder(this)
                .setMessage(R.string.forgot_password_success)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new FinishActivityListener(this))
                .show();
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }
}
