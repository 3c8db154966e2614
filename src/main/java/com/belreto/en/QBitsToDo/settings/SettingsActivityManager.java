/*
 * Builds the settings screen from the preferences XML, then removes categories and attaches
 * listeners according to flags on the current profile (admin, session, waiter menu, home menu,
 * ticket printing, panic alert). Each kept switch is first set from its stored AppPreferences
 * value and then given its listener, and onResume sets the outlook switch again from storage. The
 * helper methods export and upload backups, stamp the backup time, check connectivity, show toasts
 * and switch the locale. The floating widget starts in one of two ways: requestOverlayPermission
 * starts it directly, or it asks for overlay permission with request code 2084 and
 * onActivityResult starts it once that permission is held.
 */
package com.belreto.en.QBitsToDo.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.model.ConnectionEvent;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.services.FloatingWidgetPanicService;
import com.belreto.en.QbitsChat.utils.Utils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Preference fragment whose onCreate must run before any helper, since every preference lookup
 * depends on the hierarchy inflated there.
 */
public class SettingsActivityManager extends PreferenceFragment {
    /**
     * Holds the last Intent used to start the panic widget service; it is replaced on each start.
     */
    Intent panicServiceIntent;
    /**
     * List preference for how often backups run, with entries and values filled in onCreate.
     */
    ListPreference backupPreference;
    boolean busy = false;
    /**
     * List preference for which network backups may use: label index 0 maps to value "1", index 1
     * to value "2".
     */
    ListPreference backupOverOption;

    /**
     * The Intent is kept in panicServiceIntent. The service is started on the host activity, so
     * getActivity() must not be null here.
     */
    private void startFloatingWidget() {
        panicServiceIntent = new Intent(getActivity(), FloatingWidgetPanicService.class);
        getActivity().startService(panicServiceIntent);
    }

    @Override
    public void onActivityResult(int code, int result, Intent data) {
        // 2084 must match the request code used in requestOverlayPermission. The widget starts
        // only when overlay permission is now held, and every other request code goes to the superclass.
        if (code == 2084) {
            // The SDK check must come first, because Settings.canDrawOverlays exists only from API
            // 23; below that, overlay drawing needs no runtime grant, so the widget starts at
            // once.
            if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(getActivity()))
                startFloatingWidget();
        } else
            super.onActivityResult(code, result, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating must happen before any findPreference call; without it every lookup below
        // would return null.
        addPreferencesFromResource(R.xml.preferences);


        // The session category stays only for admins or profiles with sessions enabled, and the
        // signOff listener is attached only in that branch, where the preference is still on the
        // screen.
        if (!ProfileManager.getInstance().getProfile().isAdmin() && !ProfileManager.getInstance().getProfile().isSessionEnabled())
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("session"));
        else
            getPreferenceManager().findPreference("signOff").setOnPreferenceClickListener(new SignOffListener(this));
        getPreferenceManager().findPreference("depuration").setOnPreferenceClickListener(new DepurationListener(this));
        Preference prefLastBackup = getPreferenceManager().findPreference("lastbackup");
        // The summary shows the stored last-backup text, which backupDatabase writes in the
        // pattern dd-MM-yyyy HH:mm:ss.
        prefLastBackup.setSummary(getResources().getString(R.string.LabelLastBackup) + ": " + AppPreferences.getBackupServer());
        prefLastBackup.setOnPreferenceClickListener(new LastBackupListener(this));

        getPreferenceManager().findPreference("nuevapantalla").setOnPreferenceClickListener(new NewScreenListener(this));
        getPreferenceManager().findPreference("nuevotema").setOnPreferenceClickListener(new NewThemeListener(this));
        // The themes category is removed from the screen after its two preferences above have been
        // given listeners.
        getPreferenceScreen().removePreference((PreferenceCategory) findPreference("temas"));

        if (ProfileManager.getInstance().getProfile().isAdmin()) {
            final SwitchPreference allowKickWaiter = (SwitchPreference) getPreferenceScreen().findPreference("kickmesero");
            // From here on, each switch's checked state is copied from its stored flag before its
            // listener is attached, so the screen opens showing the saved values.
            if (AppPreferences.isAllowKick())
                allowKickWaiter.setChecked(true);
            else
                allowKickWaiter.setChecked(false);
            allowKickWaiter.setOnPreferenceChangeListener(new KickMeWaiterListener(this));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("kick"));

        final SwitchPreference spanish = (SwitchPreference) getPreferenceScreen().findPreference("spanish");
        final SwitchPreference english = (SwitchPreference) getPreferenceScreen().findPreference("english");
        // The language flag is false for English and true for Spanish, so exactly one of the two
        // switches starts checked.
        if (!AppPreferences.isLanguage()) {
            english.setChecked(true);
            spanish.setChecked(false);
        } else {
            english.setChecked(false);
            spanish.setChecked(true);
        }
        // Each language listener receives the opposite switch as well as this fragment.
        spanish.setOnPreferenceChangeListener(new SpanishListener(this, english));
        english.setOnPreferenceChangeListener(new EnglishListener(this, spanish));
        final SwitchPreference alert = (SwitchPreference) getPreferenceScreen().findPreference("alerta");
        // The unconditional false is overwritten at once by the branch below, which copies the
        // panic-service state.
        alert.setChecked(false);
        if (AppPreferences.isServicePanicStarted())
            alert.setChecked(true);
        else
            alert.setChecked(false);

        // There are three outcomes. A profile with panic alerts gets a change listener; otherwise,
        // API 21 and above gets a click listener; below that the switch is disabled.
        if (ProfileManager.getInstance().getProfile().hasPanicAlert())
            alert.setOnPreferenceChangeListener(new AlertListener(this));
        else if (Build.VERSION.SDK_INT >= 21)
            alert.setOnPreferenceClickListener(new AlertClickListener(this));
        else
            alert.setEnabled(false);

        final SwitchPreference gmail = (SwitchPreference) getPreferenceScreen().findPreference("gmail");
        if (AppPreferences.isGmail())
            gmail.setChecked(true);
        else
            gmail.setChecked(false);
        gmail.setOnPreferenceChangeListener(new GmailListener(this));

        final SwitchPreference gmailReminder = (SwitchPreference) getPreferenceScreen().findPreference("gmailreminder");
        if (AppPreferences.isGmailReminder())
            gmailReminder.setChecked(true);
        else
            gmailReminder.setChecked(false);
        gmailReminder.setOnPreferenceChangeListener(new GmailReminderListener(this));

        final SwitchPreference outlook = (SwitchPreference) getPreferenceScreen().findPreference("outlook");
        if(AppPreferences.isOutlook())
            outlook.setChecked(true);
        else
            outlook.setChecked(false);
        // This listener also receives the outlook switch itself, and onResume copies the stored
        // value onto the switch again when the screen returns.
        outlook.setOnPreferenceChangeListener(new OutlookListener(this, outlook));

        final SwitchPreference outlookReminder = (SwitchPreference) getPreferenceScreen().findPreference("outlookreminder");
        if(AppPreferences.isOutlookReminder())
            outlookReminder.setChecked(true);
        else
            outlookReminder.setChecked(false);
        outlookReminder.setOnPreferenceChangeListener(new OutlookReminderListener(this));

        // The payment-type entry is wired for admins only, and everyone else loses the whole
        // payments category.
        if (ProfileManager.getInstance().getProfile().isAdmin())
            getPreferenceManager().findPreference("typePay").setOnPreferenceClickListener(new TypePayListener(this));
        else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("pays"));

        // The main-menu switch is kept for admins and for profiles with the waiter menu.
        if (ProfileManager.getInstance().getProfile().isAdmin()||ProfileManager.getInstance().getProfile().hasWaiterMenu()){
            SwitchPreference mainMenu = (SwitchPreference) getPreferenceScreen().findPreference("menuWaiter");
            if(AppPreferences.isMainMenu())
                mainMenu.setChecked(true);
            else
                mainMenu.setChecked(false);
            mainMenu.setOnPreferenceChangeListener(new MenuWaiterListener(this));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("mainMenu"));

        if (ProfileManager.getInstance().getProfile().hasHomeMenu()){
            SwitchPreference menuHome = (SwitchPreference) getPreferenceScreen().findPreference("menuHomeWaiter");
            if(AppPreferences.isMenuHome())
                menuHome.setChecked(true);
            else
                menuHome.setChecked(false);
            menuHome.setOnPreferenceChangeListener(new MenuHomeWaiterListener(this));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("menuHome"));

        // Labels and stored values are parallel arrays: label i is saved as value i+1. For
        // example, the daily label at index 2 is stored as "3".
        final String[] opcionesBackup = {getString(R.string.UseNever), getString(R.string.UseTapBackUp), getString(R.string.UseDaily), getString(R.string.UseWeekly),getString(R.string.UseMonthly)};
        final String[] opcionesValues = {"1", "2", "3", "4","5"};

        // Same pairing for the backup network: the Wi-Fi-only label is stored as "1" and
        // Wi-Fi-or-cellular as "2".
        final String[] opcionesBackupOver = {getString(R.string.UseWifiOnly), getString(R.string.UseWifiOrCellular)};
        final String[] opcionesValuesOver = {"1", "2"};

        backupPreference = (ListPreference) findPreference("backup_option");
        backupPreference.setEntries(opcionesBackup);
        backupPreference.setEntryValues(opcionesValues);


        backupOverOption = (ListPreference) findPreference("backup_over_option");
        backupOverOption.setEntries(opcionesBackupOver);
        backupOverOption.setEntryValues(opcionesValuesOver);

        // With nothing stored yet, the value comes from AppPreferences.getServerBackup() as text.
        // A stored 4 gives "4", which is index 3, the weekly label.
        if (backupPreference.getValue() == null) {
            // to ensure we don't get a null value
            backupPreference.setValueIndex(backupPreference.findIndexOfValue(String.valueOf(AppPreferences.getServerBackup())));
        }
        // The summary is set after the value is seeded, so getEntry returns the label for the
        // current value.
        backupPreference.setSummary(backupPreference.getEntry());
        backupPreference.setOnPreferenceChangeListener(new BackupOptionListener(this));


        // Same seeding for the network option: a server value of 2 gives "2", which is index 1,
        // Wi-Fi or cellular.
        if (backupOverOption.getValue() == null) {
            // to ensure we don't get a null value
            backupOverOption.setValueIndex(backupOverOption.findIndexOfValue(String.valueOf(AppPreferences.getServerBackupOver())));
        }
        backupOverOption.setSummary(backupOverOption.getEntry());
        backupOverOption.setOnPreferenceChangeListener(new BackupOverOptionListener(this));

        // The table-number field is kept only for home-menu profiles. Otherwise it is removed
        // directly as a preference, not as a category.
        if (ProfileManager.getInstance().getProfile().hasHomeMenu()) {
            EditTextPreference tableNum = (EditTextPreference) findPreference("tableNum");
            tableNum.setOnPreferenceChangeListener(new TableNumListener(this, tableNum));
        } else
            getPreferenceScreen().removePreference((EditTextPreference) findPreference("tableNum"));

        if (ProfileManager.getInstance().getProfile().hasTicketPrinting()) {
            SwitchPreference print = (SwitchPreference) getPreferenceScreen().findPreference("print");
            if(AppPreferences.isPrintTicket())
                print.setChecked(true);
            else
                print.setChecked(false);
            print.setOnPreferenceChangeListener(new PrintListener(this));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("printTicket"));

        // The entry and exit switches are checked by the same ticket-printing flag. An entry/exit
        // flag of false checks exit, and true checks entry.
        if (ProfileManager.getInstance().getProfile().hasTicketPrinting()) {
            final SwitchPreference entry = (SwitchPreference) getPreferenceScreen().findPreference("entry");
            final SwitchPreference exit = (SwitchPreference) getPreferenceScreen().findPreference("exit");

            if (!AppPreferences.isEntryExit()) {
                exit.setChecked(true);
                entry.setChecked(false);
            } else {
                exit.setChecked(false);
                entry.setChecked(true);
            }
            entry.setOnPreferenceChangeListener(new EntryListener(this, exit));
            exit.setOnPreferenceChangeListener(new ExitListener(this, entry));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("entryExit"));

        if(ProfileManager.getInstance().getProfile().isAdmin()) {
            final SwitchPreference gruporder = (SwitchPreference) getPreferenceScreen().findPreference("orders");
            if (AppPreferences.isGroupOrder())
                gruporder.setChecked(true);
            else
                gruporder.setChecked(false);
            gruporder.setOnPreferenceChangeListener(new OrdersListener(this));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("groupOrdes"));
        // The manual token entry is wired for every profile, whatever its flags.
        getPreferenceManager().findPreference("manualtoken").setOnPreferenceClickListener(new ManualTokenListener(this));

        if (ProfileManager.getInstance().getProfile().isAdmin()) {
            SwitchPreference qrpayment = (SwitchPreference) getPreferenceScreen().findPreference("QRPayment");
            if(AppPreferences.isPaymentQr())
                qrpayment.setChecked(true);
            else
                qrpayment.setChecked(false);
            qrpayment.setOnPreferenceChangeListener(new QrPaymentListener(this));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("paymentQR"));

        // This admin-only switch and the ones below use the same set-then-listen pattern as the
        // switches above.
        if (ProfileManager.getInstance().getProfile().isAdmin()) {
            SwitchPreference qrpayment = (SwitchPreference) getPreferenceScreen().findPreference("BixolonPrint");
            if(AppPreferences.isModeBixolon())
                qrpayment.setChecked(true);
            else
                qrpayment.setChecked(false);
            qrpayment.setOnPreferenceChangeListener(new BixolonPrintListener(this));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("PrintBixolon"));

        if (ProfileManager.getInstance().getProfile().isAdmin()) {
            SwitchPreference tableist = (SwitchPreference) getPreferenceScreen().findPreference("tableList");
            if(AppPreferences.isViewTable())
                tableist.setChecked(true);
            else
                tableist.setChecked(false);
            tableist.setOnPreferenceChangeListener(new TableListListener(this));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("listTable"));


        if (ProfileManager.getInstance().getProfile().isAdmin()) {
            SwitchPreference printpermiso = (SwitchPreference) getPreferenceScreen().findPreference("PermisoPrint");
            if (AppPreferences.isPermisoPrint())
                printpermiso.setChecked(true);
            else
                printpermiso.setChecked(false);
            printpermiso.setOnPreferenceChangeListener(new PermissionPrintListener(this));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("PrintPermiso"));

        if (ProfileManager.getInstance().getProfile().isAdmin()) {
            SwitchPreference cancelRemot = (SwitchPreference) getPreferenceScreen().findPreference("canlceRemot");
            if(AppPreferences.isCancelRemote())
                cancelRemot.setChecked(true);
            else
                cancelRemot.setChecked(false);
            cancelRemot.setOnPreferenceChangeListener(new CancelRemoteListener(this));
        } else
            getPreferenceScreen().removePreference((PreferenceCategory) findPreference("RemotCancel"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The outlook switch is set from storage again on each resume, so a value that changed
        // while another screen was showing appears here.
        final SwitchPreference outlook = (SwitchPreference) getPreferenceScreen().findPreference("outlook");
        if(AppPreferences.isOutlook())
            outlook.setChecked(true);
        else
            outlook.setChecked(false);
    }

    /**
     * Returns true only when an active network exists and reports itself connected. With no active
     * network the result is false.
     */
    final boolean isNetworkConnected() {
        ConnectionEvent.getInstance();
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        if (activeNetwork != null) {
            if (ConnectivityManager.TYPE_WIFI == activeNetwork.getType()) ;

            if (ConnectivityManager.TYPE_MOBILE == activeNetwork.getType()) ;

            if (activeNetwork.isConnected()) isConnected =
                    true;
        }

        return isConnected;
    }

    /**
     * The database is uploaded and the backup time recorded only when its export succeeds. The
     * documents are exported and uploaded separately, whatever the database result.
     */
    final void backupDatabase() {
        boolean exported = Utils.INSTANCE.exportDatabase();
        if (exported) {
            Utils.INSTANCE.uploadDatabase(getActivity());
            // This timestamp is the text that onCreate later shows in the last-backup summary.
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String formattedDate = df.format(new Date());
            AppPreferences.setBackupServer(formattedDate);
        }
        boolean exportedDocs = Utils.INSTANCE.exportDatabaseDocuments();
        if (exportedDocs)
            Utils.INSTANCE.uploadDatabaseDocuments(getActivity());
    }

    /**
     * From API 23 on, this opens the system overlay settings for this package under request code
     * 2084, and onActivityResult continues from there. Otherwise the widget starts at once.
     */
    final void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(getActivity())) {
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(myIntent, 2084);
        } else
            startFloatingWidget();
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        // Centred, long-duration toast shown on the host activity.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Changes the resources' locale, then finishes the host activity and starts it again with its
     * own Intent, so its views are rebuilt in the new language.
     */
    public void changeLanguage(String lang) {
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
        getActivity().finish();
        startActivity(getActivity().getIntent());
    }
}
