/*
 * Screen for purging one category's list data within a date range. onCreate applies the locale and
 * theme, fills the spinner with only the categories that have a count above zero, and sets the
 * default range from now to one day later. Selecting a spinner item stores that category's id.
 * DoInBack calls ListDataCleaner.clean for the matching category in the background, then reloads
 * the categories and reports the result in a toast. The cleaned flag is shared between the
 * background step and the post-execute step and is reset after each run.
 */
package com.belreto.en.QBitsToDo.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.lists.ListDataCleaner;
import com.belreto.en.QBitsToDo.model.CategoryItem;
import com.belreto.en.QBitsToDo.monarch.LocaleHelper;
import com.belreto.en.QBitsToDo.temas.ThemeApplier;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.snackbar.Snackbar;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SettingsCleanDataActivity extends AppCompatActivity {

    SettingsCleanDataActivity activity;
    LinearLayout startLayout;
    LinearLayout endLayout;
    TextView startText;
    TextView endText;
    Date startDate;
    Date endDate;
    String startDateLabel;
    String endDateLabel;
    String endDateFormatted;
    String startDateFormatted;
    SimpleDateFormat dateFormat;
    /**
     * These are the filtered categories in spinner order, so a spinner position indexes straight
     * into this list.
     */
    List<CategoryItem> categories = new ArrayList();
    private Spinner categorySpinner;
    private String selectedCategoryId;
    private Switch debugSwitch;
    private Button cleanButton;
    private LinearLayout background;

    /**
     * This copy of the switch state is passed as the last argument to ListDataCleaner.clean.
     */
    boolean debugChecked;
    boolean cleaned = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Locale choice follows the stored language flag: false gives "en" and true gives "es".
        if (!AppPreferences.isLanguage())
            super.attachBaseContext(LocaleHelper.setLocale(newBase, "en"));
        else
            super.attachBaseContext(LocaleHelper.setLocale(newBase, "es"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        this.setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.layout_clean_data);
            // Paper must be initialised before Paper.book() is used. The "language" key falls back
            // to the code derived from the preference flag.
            Paper.init(this);
            LocaleHelper.updateResources(this, Paper.book().read("language", AppPreferences.isLanguage() ? "es" : "en"));
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);
            new ThemeApplier(toolbar, fondo, 5);
            DialogUtils.configureActionBar(getSupportActionBar());
            DialogUtils.styleActivity(this);
            ((TextView) findViewById(R.id.bartitle)).setText(getString(R.string.depurar));
            // Kept so that DoInBack can show toasts on this activity.
            activity = this;
            debugSwitch = (Switch) findViewById(R.id.depurar);
            debugChecked = debugSwitch.isChecked();
            endLayout = (LinearLayout) findViewById(R.id.layout_end);
            startLayout = (LinearLayout) findViewById(R.id.layout_start);
            endText = (TextView) findViewById(R.id.txt_end);
            startText = (TextView) findViewById(R.id.txt_start);
            background = (LinearLayout) findViewById(R.id.fondo);
            cleanButton = (Button) findViewById(R.id.clean);
            categorySpinner = (Spinner) findViewById(R.id.spinner);
            categorySpinner.setOnItemSelectedListener(new CategorySelectListener());
            loadCategories();
            debugSwitch.setOnCheckedChangeListener(new DebugToggleListener(this));
            startLayout.setOnClickListener(new StartDateClickListener(this));
            endLayout.setOnClickListener(new EndDateClickListener(this));
            cleanButton.setOnClickListener(new CleanClickListener(this));
            startDate = new Date();
            // The default range spans exactly one day, starting from the moment the screen opens.
            endDate = org.apache.commons.lang3.time.DateUtils.addDays(startDate, 1);
            updateStartDateLabels();
            // This fixed id is the default until the spinner listener stores the id of a selected
            // category.
            selectedCategoryId = "C1D518D6-11A8-4D49-8025-C30399F62DD3";
        } catch (Exception e) {
            // Any failure during setup is printed, and the activity stays open with whatever views
            // were bound before it.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, which finishes the activity.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears and refills the shared list, then rebuilds the adapter from it, so positions stay in
     * step with categories. If no category has a count above zero, the spinner is empty.
     */
    private void loadCategories() {
        List<CategoryItem> allCategories = LocalDatabase.categories().getAllCategoriesDetail();

        categories.clear();

        for (CategoryItem ci : allCategories) {
            if (ci.getCount() > 0) {
                categories.add(ci);
            }
        }

        List<String> categoryNames = new ArrayList();

        for (CategoryItem ci : categories) {
            categoryNames.add(ci.getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter(this.getApplicationContext(), R.layout.spinner_item, categoryNames);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);
    }

    final void showConfirmDialog(int pos) {
        DialogUtils.showConfirmDialog(this, true, new CleanConfirmListener(this, pos));
    }

    /**
     * The end label shows startDate plus one day, but the endDate field itself is changed only by
     * updateEndDate.
     */
    public void updateStartDateLabels() {
        dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        Date tmp = org.apache.commons.lang3.time.DateUtils.addDays(startDate, 1);
        startDateLabel = org.apache.commons.lang3.text.WordUtils.capitalize(dateFormat.format(startDate));
        startText.setText(startDateLabel);
        endDateLabel = org.apache.commons.lang3.text.WordUtils.capitalize(dateFormat.format(tmp));
        endText.setText(endDateLabel);
    }

    /**
     * Recomputes endDate from startDate. endDateFormatted keeps the plain formatted text, while
     * the label passes through WordUtils.capitalize.
     */
    public void updateEndDate() {
        dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        this.endDate = org.apache.commons.lang3.time.DateUtils.addDays(startDate, 1);
        endText.setText(org.apache.commons.lang3.text.WordUtils.capitalize(dateFormat.format(endDate)));
        dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        endDateFormatted = dateFormat.format(endDate);
        endDateLabel = org.apache.commons.lang3.text.WordUtils.capitalize(dateFormat.format(endDate));
    }

    public void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(background, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // The snackbar's message view is found by id so its colour and size can be changed before
        // it is shown.
        TextView textView = (TextView) sbView.findViewById(com.karumi.dexter.R.id.snackbar_text);
        textView.setTextColor(Color.RED);
        textView.setTextSize(16);
        snackbar.show();
    }

    public class CategorySelectListener implements AdapterView.OnItemSelectedListener {
        public CategorySelectListener() {
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
            // The spinner position maps directly to categories, because the adapter was built from
            // that list in the same order.
            selectedCategoryId = categories.get(pos).getId();
        }
    }

    /**
     * Shows a non-cancellable progress dialog while cleaning. doInBackground cleans the selected
     * category with the shared startDate, endDate and debugChecked.
     */
    class DoInBack extends AsyncTask<String, Void, String> {
        private Context mContext;
        private ProgressDialog pd;

        public DoInBack(Context ctx) {
            mContext = ctx;
            pd = new ProgressDialog(mContext);
            pd.setMessage(ctx.getResources().getString(R.string.depuradando));
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only a category whose id equals the selection is cleaned. One true result from clean
            // is enough to set cleaned and clear the QR flag.
            for (CategoryItem ci : categories) {
                if (!ci.getId().equals(selectedCategoryId)) continue;
                boolean cleanedAux = ListDataCleaner.clean(ci.getId(), startDate, endDate, debugChecked);
                if (cleanedAux) {
                    cleaned = true;
                    AppPreferences.setQrMonarch(false);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog is dismissed only if it exists and is still showing.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

            // The list is reloaded so that categories left with no count drop out of the spinner.
            loadCategories();
            if (cleaned) {
                // After a successful clean, the stored JSON is reset to an empty string.
                AppPreferences.setJsonMonarch("");
                Toast.makeText(activity, activity.getResources().getString(R.string.depurado), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(activity, activity.getResources().getString(R.string.nodepurado), Toast.LENGTH_SHORT).show();

            // The flag is reset so that the next run reports only its own outcome.
            cleaned = false;
        }
    }
}
