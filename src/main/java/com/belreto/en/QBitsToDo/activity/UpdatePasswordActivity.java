/*
 * A two-step form. The first button asks the server to send a code to the entered e-mail. The
 * second sends the code, the e-mail and the new password. Each tap creates its own Answer, and
 * only the second step's Answer closes the screen on success.
 */
package com.belreto.en.QBitsToDo.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.qbitsapp.todo.monarchleaders.R;

/** Changes the password: a code is sent to the e-mail, then the code and the new password are sent. */
public class UpdatePasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        setTitle(R.string.profile_password_title);
        final EditText email = findViewById(R.id.password_email);
        final EditText code = findViewById(R.id.password_code);
        final EditText password = findViewById(R.id.password_new);
        // The field texts are read when the button is tapped, so edits made after the code request
        // still count.
        findViewById(R.id.password_send_code).setOnClickListener(v ->
                ApiClient.getInstance().requestPasswordWithEmail(email.getText().toString(), new Answer(R.string.profile_code_sent, false)));
        findViewById(R.id.password_save).setOnClickListener(v ->
                ApiClient.getInstance().validateRequestPassCode(code.getText().toString(), email.getText().toString(),
                        password.getText().toString(), new Answer(R.string.profile_password_changed, true)));
    }

    /** Shows the outcome; a changed password closes the screen. */
    private class Answer implements ApiClient.ResponseCallback {
        /**
         * A string resource id, shown as the success toast.
         */
        private final int done;
        private final boolean finishOnDone;

        Answer(int done, boolean finishOnDone) {
            this.done = done;
            this.finishOnDone = finishOnDone;
        }

        @Override
        public void onFinished(Object result) {
            // The int overload of Toast.makeText resolves done as a string resource.
            Toast.makeText(UpdatePasswordActivity.this, done, Toast.LENGTH_SHORT).show();
            if (finishOnDone) {
                finish();
            }
        }

        @Override
        public void onFailed(String message) {
            // The server's message is shown as is, and the screen stays open so the user can
            // retry.
            Toast.makeText(UpdatePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
