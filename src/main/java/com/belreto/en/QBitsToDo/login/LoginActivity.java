/*
 * Runs a five-page login and sign-up flow in a ViewPager whose pages are inflated on demand by the
 * inner adapter, with touch swiping blocked so only button listeners change pages. Credentials
 * typed on the last page pass through attemptLogin's checks into login, which starts one ApiClient
 * request at a time, guarded by the static loginInProgress flag. Outcomes arrive as EventBus
 * events handled on the main thread: a connection holder, value holders carrying string resources,
 * a restore result and a logout message. The sign-up path runs in order: requestPasswordReset
 * stores the credentials and asks the license service for a code, submitVerificationCode checks
 * it, and loginWithLicense registers the user, then fills the fields and calls attemptLogin.
 * Server errors are read from a JSON "message" field and translated from Spanish to English when
 * the language flag is false.
 */
package com.belreto.en.QBitsToDo.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.license.ConfirmationCheck;
import app.license.ConfirmationCodeRequest;
import shared.license.api.service.LicenseApiClient;
import shared.license.api.service.LicenseService;
import shared.security.core.client.session.LoginSession;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.activity.RestorationActivity;
import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.gasstations.util.GasStationsUtils;
import com.belreto.en.QBitsToDo.monarch.LocaleHelper;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.utils.AppFlags;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.BusinessUtil;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.en.QBitsToDo.xmpp.ConnectionManager;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.mannan.translateapi.TranslateAPI;
import com.qbits.license.data.LicenseRequest;

import io.paperdb.Paper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.XMPPConnection;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements DebouncedClickListener.OnDebouncedClickListener {

    final Boolean isEmailValid(final String email) {
        Pattern emailValidator = Pattern.compile("^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?!-)(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$");
        return emailValidator.matcher(email).matches();
    }

    /**
     * Set to this in onCreate and used as the Context for intents and dialogs started from
     * callbacks and event handlers.
     */
    LoginActivity loginContext;
    private ProgressBar progressBar;
    String savedUser;
    String savedLastName;
    String email;
    private String password;

    private Typeface condensedItalicFont;
    private Typeface lightFont;
    private Typeface condensedFont;

    ViewPager viewPager;
    private LoginPagerAdapter pagerAdapter;
    private int[] pageLayouts;
    private LinearLayout registeredLayout;
    private LinearLayout registerLayout;

    /**
     * These view fields stay null until the adapter instantiates page 4 and bindViews assigns
     * them, so any method that reads them needs that page to exist first.
     */
    private LinearLayout emailLoginForm;
    private EditText usernameInput;
    EditText passwordInput;
    private TextView forgotPasswordLink;
    private ImageView signInButton;
    ImageView passwordToggle;
    private TextView termsLink;
    private TextView tpvLink;

    private LicenseService apiService;

    TranslateAPI translator;

    /**
     * Static, so it is shared by every instance of the activity. login sets it, and onStart,
     * showLoginError and a failed authentication clear it, so a second request cannot start while
     * one is pending.
     */
    static boolean loginInProgress;
    static boolean pendingFlag;

    /**
     * Requires at least five characters: "abcd" is rejected and "abcde" is accepted. attemptLogin
     * calls it only with a non-empty password.
     */
    private boolean isPasswordValid(final String password) {
        return password.length() > 4;
    }
 
    final void showMsg(final String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    Resources resources;

    GasStationsUtils progressDialogHelper = new GasStationsUtils();

    /**
     * Hiding dismisses the dialog only when the helper has one that is showing, so repeated hide
     * calls, or a hide before any show, do nothing.
     */
    final void showProgress(boolean shown) {
        if (shown){
            progressDialogHelper.showProgressDialog(this, false);
        }else{
            if (progressDialogHelper.getProgressDialog() != null && progressDialogHelper.getProgressDialog().isShowing()){
                progressDialogHelper.getProgressDialog().dismiss();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oRestaBackup(final ResultEvent event) {
        if (event.getSuccess()) {
            showProgress(false);
            Intent intent = new Intent(loginContext, RestorationActivity.class);
            intent.putExtras(event.getBundle());
            intent.putExtra("usuario", usernameInput.getText().toString());
            intent.putExtra("pass", passwordInput.getText().toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            ConnectionManager.getInstance().continueLogin();
        }
    }

    private final int signUpRequestCode = 1;
    private final int signUpUserRequestCode = 2;

    /**
     * Fills in the credentials returned by the sign-up screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 fills both fields and logs in at once; code 2 fills only the email.
        // Cancelled results and other request codes are ignored.
        if (requestCode == signUpRequestCode && resultCode == RESULT_OK) {
            String userEmail = data.getStringExtra("signUpUser");
            String userPassword = data.getStringExtra("signUpPassword");

            usernameInput.setText(userEmail);
            passwordInput.setText(userPassword);

            attemptLogin();
        }else if (requestCode == signUpUserRequestCode && resultCode == RESULT_OK){
            String userEmail = data.getStringExtra("signUpUser");
            usernameInput.setText(userEmail);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticatedLogin(ConnectionHolder holder) {
        XMPPConnection connection = holder.connection;
        showProgress(false);

        if (connection.isAuthenticated()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            AppPreferences.setLastLoginDate(dateFormat.format(new Date()));
            AppPreferences.setSessionState(3);
            Intent intent = new Intent(loginContext, HomeTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }else{
            passwordInput.setError(resources.getString(R.string.error_incorrect_password));
            passwordInput.requestFocus();
            loginInProgress = false;
        }
    }

    @Override
    public void onClick(View v) {
        LoginSession.setAppCode(82);
        attemptLogin();
    }

    /**
     * Inflates the layout for each position from pageLayouts and wires its buttons. Pages 0 and 4
     * also assign activity view fields, so those fields follow whichever view of the page was
     * inflated last.
     */
    public class LoginPagerAdapter extends PagerAdapter {

        final LoginActivity activity = LoginActivity.this;
        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(pageLayouts[position], container, false);
            container.addView(view);

            // registerLayout is assigned here but read by updateRegisterVisibility when page 4 is
            // built, so page 0 must be instantiated first. It is, because the pager opens on page
            // 0.
            if (position == 0){
                registeredLayout = view.findViewById(R.id.registrado);
                registerLayout = view.findViewById(R.id.registrarme);
                termsLink = view.findViewById(R.id.terminos);

                registerLayout.setOnClickListener(new ShowPageTwoListener(this));

                registeredLayout.setOnClickListener(new ShowPageFiveListener(this));

                termsLink.setOnClickListener(new OpenTermsListener(this));

            }else if (position == 1){
                LinearLayout backPage1 = view.findViewById(R.id.back);
                backPage1.setOnClickListener(new ReturnToPageOneListener(this));
                final EditText extras = view.findViewById(R.id.correo);
                final ImageView nextPage1 = view.findViewById(R.id.next);
                nextPage1.setOnClickListener(new ValidateEmailListener(this, extras));
            }else if (position == 2){
                final LinearLayout backPage2 = view.findViewById(R.id.back);
                backPage2.setOnClickListener(new ReturnToPageTwoListener(this));
                final EditText name = view.findViewById(R.id.name);
                final EditText lastName = view.findViewById(R.id.paterno);
                final CheckBox termsAcceptance = view.findViewById(R.id.terminoscheck);
                final ImageView login = view.findViewById(R.id.next);

                login.setOnClickListener(new LoginSubmitListener(this, name, lastName, termsAcceptance));
            }else if (position == 3){
                LinearLayout backPage3 = view.findViewById(R.id.back);
                backPage3.setOnClickListener(new NextPageClickListener(this));
                TextView resendCode = view.findViewById(R.id.resend);
                resendCode.setOnClickListener(new CancelLoginClickListener(this));
                final EditText code = view.findViewById(R.id.code);
                final ImageView nextPage3 = view.findViewById(R.id.next);
                nextPage3.setOnClickListener(new SendResetLinkListener(this, code));
            }else if (position == 4){
                // Fonts
                loadFonts();

                // Binds
                bindViews(view);

                setupListeners();

                updateRegisterVisibility();

                setupFieldStyles();

                initTracking();

                LinearLayout backPage4 = view.findViewById(R.id.back);
                backPage4.setOnClickListener(new ShowPageOneListener(this));
            }

            return view;
        }

        @Override
        public int getCount() {
            // Five pages, one per layout listed in onCreate.
            return pageLayouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        try {

            // Get the ViewPager
            viewPager = (ViewPager) findViewById(R.id.view_pager);

            // Layouts of welcome sliders
            pageLayouts = new int[]{
                    R.layout.login_activity,
                    R.layout.activity_email,
                    R.layout.activity_datauser,
                    R.layout.activity_code,
                    R.layout.layout_login};
            // Adapter class
            pagerAdapter = new LoginPagerAdapter();

            // Adding adapter to pager
            viewPager.setAdapter(pagerAdapter);

            // Swiping between pages is disabled; pages change only through the buttons
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // Everything after this point runs inside a catch-all, so an exception skips the
            // remaining setup steps and is only printed.
            DialogUtils.init(this);

            resources = getResources();
            loginContext = this;

            // Shared by requestPasswordReset, submitVerificationCode and loginWithLicense.
            apiService = LicenseApiClient.getInstance().create(LicenseService.class);

            // Paper must be initialised before the book read below.
            Paper.init(this);

            String savedLanguage = Paper.book().read("language");

            // A stored null, an empty string or the literal text "null" counts as unset. A device
            // language of "en" sets the flag to false and stores "en"; any other language, such as
            // "fr", sets it to true and stores "es". The value is then read back and applied.
            if (savedLanguage == null || savedLanguage.equals("") || savedLanguage.equals("null")){

                String userLanguage = Locale.getDefault().getLanguage();

                Log.d("Locale","Locale: " + userLanguage);

                if (userLanguage.equals("en")){
                    AppPreferences.setLanguage(false);
                }else{
                    AppPreferences.setLanguage(true);
                }

                if (!AppPreferences.isLanguage()){
                    Paper.book().write("language", "en");
                }else {
                    Paper.book().write("language", "es");
                }

                savedLanguage = Paper.book().read("language");
            }

            applyLanguage(savedLanguage);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Registration happens in onStart, which checks isRegistered because it can run several
        // times before onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ValueHolder2 event) {
        showProgress(false);
        // The event's value is used as a string resource id, and showLoginError also resets the
        // session and the in-progress flag.
        showLoginError(getString(event.getValue()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns off the transition animation when this screen is left.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationSingleton.getInstance().trackScreen("Inicio Sesion");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is static, so it is reset on every start; otherwise a value left by an earlier
        // instance would block login.
        loginInProgress = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppPreferences.setLoginScreenActive(true);
    }

    @Override
    public void onBackPressed() {
        // Do nothing. We do this to prevent back click.
    }

    private void loadFonts() {
        condensedItalicFont = Typeface.createFromAsset(getAssets(), "fonts/robotocondenseditalic.ttf");
        lightFont = Typeface.createFromAsset(getAssets(), "fonts/robotolight.ttf");
        condensedFont = Typeface.createFromAsset(getAssets(), "fonts/robotocondense.ttf");
    }

    private void setupListeners() {
        // Clicks go through DebouncedClickListener, which calls back into onClick.
        signInButton.setOnClickListener(new DebouncedClickListener(loginContext));
        forgotPasswordLink.setOnClickListener(new OpenForgotPasswordListener(this));
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        passwordToggle.setOnClickListener(new PasswordToggleListener(this));
    }

    private void initTracking() {
        LoginSession.setAppCode(82);
    }

    private void updateRegisterVisibility() {
        // On a TPV device, registration is always hidden; otherwise AppFlags.registrationEnabled
        // decides.
        if (AppUtils.isTpvDevice()) {
            registerLayout.setVisibility(View.GONE);
        } else {
            if (AppFlags.registrationEnabled) {
                registerLayout.setVisibility(View.VISIBLE);
            }else{
                registerLayout.setVisibility(View.GONE);
            }
        }
    }

    private void applyLanguage(final String language) {
        LocaleHelper.setLocale(getApplicationContext(), language);
    }

    private void setupFieldStyles() {

        usernameInput.setTypeface(condensedFont);
        passwordInput.setTypeface(condensedFont);
        forgotPasswordLink.setTypeface(condensedFont);

        // Clears any drawable, then sets the hide icon as the toggle's starting image.
        passwordToggle.setImageDrawable(null);
        passwordToggle.setImageResource(R.drawable.ic_hide);

        if(AppUtils.isTpvDevice()){
            tpvLink.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LogoutMessage msg) {
        // Shows the message, then finishes and restarts this activity with its own intent to get a
        // fresh login screen.
        showProgress(false);
        DialogUtils.showMessage(loginContext, msg.getMessage());
        finish();
        startActivity(getIntent());
    }

    final void showActiveSessionDialog(final String mess) {
        // A non-empty message from BusinessUtil replaces the text passed in. The dialog cannot be
        // cancelled, so only the OK button closes it.
        String users = new BusinessUtil().getActiveSessionMessage(this);
        String message = mess;

        if (!users.isEmpty()) {
            message = users;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(loginContext);
        alertDialogBuilder.setTitle(R.string.login_message_active_session);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogDismissListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void loginWithLicense() {
        // Registers the credentials stored by requestPasswordReset. On success, it copies the
        // email and password into the fields and runs attemptLogin, which shows the spinner again.
        // On an error response, the JSON "message" is shown, or the exception's message if reading
        // or parsing fails. It is translated first when the language flag is false.
        apiService.registerUser(credentials).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                showProgress(false);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                showProgress(false);
                if (response.isSuccessful()) {
                    usernameInput.setText(credentials.getEmail());
                    passwordInput.setText(credentials.getPassword());
                    attemptLogin();
                } else {
                    String errorMessage = "";

                    try {
                        JSONObject jObj = new JSONObject(response.errorBody().string());
                        errorMessage = jObj.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    }

                    if (!AppPreferences.isLanguage()){
                        translateMessage(errorMessage);
                    }else{
                        showMsg(errorMessage);
                    }
                }
            }
        });
    }

    final void attemptLogin() {
        if (!AppUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(loginContext, resources.getString(R.string.no_internet));
            showProgress(false);
            return;
        }

        // Get values in the textboxes
        email = usernameInput.getText().toString();
        password = passwordInput.getText().toString();

        // Check for a valid email address and password; only the first error found is shown.
        if (TextUtils.isEmpty(email)) {
            usernameInput.setError(resources.getString(R.string.error_field_required));
            usernameInput.requestFocus();
        } else if (!isEmailValid(email)) {
            usernameInput.setError(getString(R.string.invalid_email));
            usernameInput.requestFocus();
        } else if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            passwordInput.setError(resources.getString(R.string.error_invalid_password));
            passwordInput.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            passwordInput.setError(resources.getString(R.string.require_field));
            passwordInput.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to perform the user login attempt.
            showProgress(true);
            login(email, password);
        }
    }

    /**
     * Open any URL in the web browser.
     */
    final void openUrl(String url)  {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    final void showLoginError(String msg) {
        // Clears the stored session and resets the in-progress flag so another attempt can start.
        showProgress(false);
        DialogUtils.showMessage(loginContext, msg);
        AppPreferences.clearSession();
        loginInProgress = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ValueHolder event) {
        showProgress(false);
        showLoginError(getString(event.getValue()));
    }

    final void translateMessage(String text){
        // Translates from "es" to "en". The result goes to TranslationCallback together with the
        // original text, and the translator stays referenced in a field.
        translator = new TranslateAPI("es", "en", text);

        translator.setTranslateListener(new TranslationCallback(this, text));
    }

    private void bindViews(View view) {
        progressBar = view.findViewById(R.id.login_progress);
        emailLoginForm = view.findViewById(R.id.email_login_form);
        usernameInput = view.findViewById(R.id.username);
        passwordInput = view.findViewById(R.id.password);
        forgotPasswordLink = view.findViewById(R.id.forget);
        signInButton = view.findViewById(R.id.sign_in_button);
        passwordToggle = view.findViewById(R.id.passeye);
        tpvLink = view.findViewById(R.id.tpv);
    }
 
    LicenseRequest credentials;

    final void submitVerificationCode(String code) {

        showProgress(true);
        ConfirmationCheck confirmationCheck = new ConfirmationCheck(1, email, code);

        apiService.checkCode(confirmationCheck).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                showProgress(false);
                showMsg(getResources().getString(R.string.codigosepudo));
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    loginWithLicense();
                } else {
                    showProgress(false);
                    String errorMessage = "";

                    try {
                        JSONObject jObj = new JSONObject(response.errorBody().string());
                        errorMessage = jObj.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    }

                    if (!AppPreferences.isLanguage()){
                        translateMessage(errorMessage);
                    }else{
                        showMsg(errorMessage);
                    }
                }
            }
        });
    }

    public static void start(Context context) {
        // Starts the screen with a plain intent and no task flags.
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    private void login(String userEmail, String userPassword) {
        // Does nothing while a request is already in progress. Otherwise it sets the flag, clears
        // the user token and sends the credentials with the device token. The flag stays set until
        // one of its reset points runs.
        if (!loginInProgress){
            loginInProgress = true;
            LoginSession.setUserToken("");
            LoginResultCallback loginCallback = new LoginResultCallback(this, userPassword);
            ApiClient.getInstance().login(userEmail, userPassword, LoginSession.getDeviceToken(), loginCallback);
        }
    }

    void requestPasswordReset(final LicenseRequest credentials, final boolean nextPage) {
        // Asks for a confirmation code for the given email with fixed request arguments. It stores
        // the credentials so loginWithLicense can register them once the code is verified. On
        // success, it shows the enter-code message and, when nextPage is true, moves to page 3,
        // the code page. Errors are handled as in the other license calls.
        showProgress(true);
        ConfirmationCodeRequest request = new ConfirmationCodeRequest(1, credentials.getEmail(), 82, "Alphanumeric", 8);
        this.credentials = credentials;
        apiService.requestCode(request).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                showProgress(false);
                showMsg(getResources().getString(R.string.codigosepudo));
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                showProgress(false);
                if (response.isSuccessful()) {
                    showMsg(getResources().getString(R.string.login_message_forgot_password_enter_code));
                    if (nextPage) {
                        viewPager.setCurrentItem(3);
                    }
                } else {
                    String errorMessage = "";

                    try {
                        showProgress(false);
                        JSONObject jObj = new JSONObject(response.errorBody().string());
                        errorMessage = jObj.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMessage = e.getMessage();
                    }

                    if (!AppPreferences.isLanguage()) {
                        translateMessage(errorMessage);
                    } else {
                        showMsg(errorMessage);
                    }
                }
            }
        });
    }
}
