/*
 * Shows one day's tasks filtered by the selected tag, with a tag strip, three next-day buttons and
 * a four-days-ahead chevron. onResume runs init, directly or through RefreshHandler, which builds
 * TaskAdapter over shownTasks and then calls setDate and setupTagList. A chosen day goes through
 * onDateReceived: tag counts, header, a LocalDatabase reload, then filterActivities. EventBus
 * handlers patch rows by activity id and post ActivityIdEvent, whose handler updates the tag strip
 * and posts ActivityEvent to reload the day. These handlers read selectedDate, tagItems and
 * adapterTags, so init must run first.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.adapter.swipe.helper.RecyclerItemTouchHelper;
import com.base.adapter.swipe.helper.TaskActionListener;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.calendar.outlook.LoginOutlook;
import com.belreto.en.QBitsToDo.contactos.Contact;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ActionReceived;
import com.belreto.en.QBitsToDo.events.ActivityEvent;
import com.belreto.en.QBitsToDo.events.ActivityEvent2;
import com.belreto.en.QBitsToDo.events.ActivityEvent22;
import com.belreto.en.QBitsToDo.events.ActivityEvent3;
import com.belreto.en.QBitsToDo.events.ActivityEvent4;
import com.belreto.en.QBitsToDo.events.ActivityIdEvent;
import com.belreto.en.QBitsToDo.events.ActivityReadEvent;
import com.belreto.en.QBitsToDo.events.DateReceivedEvent;
import com.belreto.en.QBitsToDo.events.DeliveryStatusEvent;
import com.belreto.en.QBitsToDo.events.FavoritesEvent;
import com.belreto.en.QBitsToDo.events.NewsEvent;
import com.belreto.en.QBitsToDo.events.SearchPayEvent;
import com.belreto.en.QBitsToDo.events.TaskEvent;
import com.belreto.en.QBitsToDo.lists.events.ListItemEvent;
import com.belreto.en.QBitsToDo.monarch.TaskBottomSheets;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.model.ActivityCount;
import com.belreto.en.QBitsToDo.model.ActivityDetail;
import com.belreto.en.QBitsToDo.model.CategoryItem;
import com.belreto.en.QBitsToDo.model.TagModel;
import com.belreto.en.QBitsToDo.model.TagRow;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.searchdialog.SearchDialog;
import com.belreto.en.QBitsToDo.searchdialog.model.SearchItem;
import com.belreto.en.QBitsToDo.temas.ThemeApplier;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.BusinessUtil;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.en.QBitsToDo.utils.SplashInitializer;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.en.QBitsToDo.waiter.CashRegisterActivity;
import com.belreto.en.QBitsToDo.waiter.ReprintTicketActivity;
import com.belreto.en.QBitsToDo.waiter.WaiterAudit;
import com.belreto.en.QBitsToDo.waiter.WaiterTableActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class TasksFragment extends Fragment implements SearchView.OnQueryTextListener, TaskActionListener {
    /**
     * Static, so one value is shared by every instance; onOptionsItemSelected ignores a debounced
     * item pressed less than 3000 ms after the last accepted press of any debounced item.
     */
    private static long lastClickTime;
    /**
     * Created in init; the handlers and click listeners that call it assume init has already run.
     */
    TaskAdapter taskAdapter;
    RecyclerView mainlist;
    Handler handler = new Handler();
    private RecyclerView mRecyclerView;
    /**
     * Rows last loaded from LocalDatabase for the shown day; each reload replaces the whole list
     * rather than adding to it.
     */
    List<ActivityDetail> dayTasks;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Date lastDate;
    String formattedDate;
    List<SearchItem> arrayList;
    ProgressDialog progressDialog;
    LinearLayout empty_placeHolder;
    private TaskActionListener callback;
    private HorizontalAdapter adapterTags;
    /**
     * Day on screen, written by setDate and the date picker; onItemUpdate,
     * onTaskReceived(ActivityEvent), changeTag and updateBadgeNotas read it, so it is null until
     * the first setDate.
     */
    Date selectedDate;
    private LinearLayoutManager category_layout_manager;

    private ArrayList<Contact> contacts = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    TextView dateNowTextView;
    private TextView dateOne, dateTwo, dateThree;
    /**
     * Midnight of the day init ran; used as the filter date in init, by setupTagList and by the
     * updateTag branch of taskUpdate.
     */
    private Date currentDate;
    /**
     * Filled by addDay with the first, second and third day after the shown date; the click
     * listeners read these fields when clicked, not when they are set.
     */
    Date dateOneDate, dateTwoDate, dateThreeDate;
    /**
     * allTasks holds the unfiltered rows for the shown day and shownTasks the filtered subset that
     * TaskAdapter displays.
     */
    List<ActivityDetail> allTasks = new ArrayList<>(), shownTasks = new ArrayList<>();
    /**
     * Chips for the tag strip, built by setupTagList; showTagsForDate and showTagsForDateRaw
     * update their counts and selection in place, matched by code.
     */
    List<TagModel> tagItems;
    /**
     * Id of the tag whose tasks are listed; onCreateView replaces this starting value with
     * BusinessUtil's current tag, and changeTag and both showTagsFor methods overwrite it.
     */
    String tagRecived = "7602BD0F-7102-48CB-9E1A-A16082D57F90";
    boolean irA7 = true;
    private ArrayList<Contact> filteredContacts;
    private InputMethodManager imm;
    SearchDialog dialog;
    private ImageView nextDay;

    /**
     * Fills the three buttons after the header with the days one, two and three after fecha; each
     * shows day number and weekday, green when LocalDatabase counts any activity that day,
     * otherwise black with a grey weekday.
     */
    final void addDay(Date fecha) {

        // "dd EEE" yields the two-digit day, a space and the short weekday name, so splitting on
        // the space gives the day in dayParts[0] and the weekday in dayParts[1].
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd EEE");
        dateOneDate = DateFormatter.addDays(fecha, 1);
        String dayText = dayFormat.format(dateOneDate);
        String[] dayParts = dayText.split(" ");

        // toDateString's text is split on hyphens into year, month and a third part whose first
        // two characters are passed as the day, since the DAO takes day, month, year.
        String[] dateParts = com.belreto.en.QBitsToDo.utils.DateFormatter.toDateString(dateOneDate).split("-");
        ActivityCount actividadesCount = LocalDatabase.activities().getCountActityDate(dateParts[2].substring(0, 2), dateParts[1], dateParts[0]);
        if (actividadesCount.getCount() > 0) {
            dateOne.setText(Html.fromHtml("<font color='#8BC34A' size='10'>" + dayParts[0] + "</font><br><font color='#8BC34A'><small> " + dayParts[1] + ".</small></font>"));
        }else{
            dateOne.setText(Html.fromHtml("<font color='black' size='10'>" + dayParts[0] + "</font><br><font color='grey'><small> " + dayParts[1] + ".</small></font>"));
        }
        // The lambda reads dateOneDate when clicked, so a later addDay call changes which day it
        // loads; checked is reset before the day is loaded through onDateReceived.
        dateOne.setOnClickListener(v -> {

            taskAdapter.checked = 0;
            onDateReceived(new DateReceivedEvent(new SimpleDateFormat("dd/MM/yyyy").format(dateOneDate)));
        });

        dateTwoDate = DateFormatter.addDays(fecha, 2);
        dayText = dayFormat.format(dateTwoDate);
        dayParts = dayText.split(" ");

        dateParts = com.belreto.en.QBitsToDo.utils.DateFormatter.toDateString(dateTwoDate).split("-");

        actividadesCount = LocalDatabase.activities().getCountActityDate(dateParts[2].substring(0, 2), dateParts[1], dateParts[0]);
        if (actividadesCount.getCount() > 0) {
            dateTwo.setText(Html.fromHtml("<font color='#8BC34A' size='10'>" + dayParts[0] + "</font><br><font color='#8BC34A'><small> " + dayParts[1] + ".</small></font>"));
        }else{
            dateTwo.setText(Html.fromHtml("<font color='black' size='10'>" + dayParts[0] + "</font><br><font color='grey'><small> " + dayParts[1] + ".</small></font>"));
        }
        dateTwo.setOnClickListener(v -> {

            taskAdapter.checked = 0;
            onDateReceived(new DateReceivedEvent(new SimpleDateFormat("dd/MM/yyyy").format(dateTwoDate)));
        });

        dateThreeDate = DateFormatter.addDays(fecha, 3);
        dayText = dayFormat.format(dateThreeDate);
        dayParts = dayText.split(" ");

        dateParts = com.belreto.en.QBitsToDo.utils.DateFormatter.toDateString(dateThreeDate).split("-");
        actividadesCount = LocalDatabase.activities().getCountActityDate(dateParts[2].substring(0, 2), dateParts[1], dateParts[0]);
        if (actividadesCount.getCount() > 0) {
            dateThree.setText(Html.fromHtml("<font color='#8BC34A' size='10'>" + dayParts[0] + "</font><br><font color='#8BC34A'><small> " + dayParts[1] + ".</small></font>"));
        }else{
            dateThree.setText(Html.fromHtml("<font color='black' size='10'>" + dayParts[0] + "</font><br><font color='grey'><small> " + dayParts[1] + ".</small></font>"));
        }
        // The third button gets a DateSelectListener built with the base date fecha instead of a
        // lambda over dateThreeDate.
        dateThree.setOnClickListener(new DateSelectListener(this, fecha));
    }

    // Days elapsed since the last stored tracking date
    private long checkTracking() {
        // Stays zero when no tracking date is stored, so onResume takes its direct-init branch.
        long days = 0;
        if (!AppPreferences.getLastTracking().isEmpty()) {
            Date lastTrackingDate = com.belreto.en.QBitsToDo.utils.DialogUtils.parseDate(AppPreferences.getLastTracking());
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");
            String todayText = dayFormat.format(new Date());
            Date today = com.belreto.en.QBitsToDo.utils.DialogUtils.parseDate(todayText);

            // Today is taken at midnight by formatting and reparsing; the millisecond difference
            // is divided by 86400000 with integer truncation, so 129600000 ms gives 1, and a
            // stored moment after today's midnight gives 0 or less.
            long difference = (today.getTime() - lastTrackingDate.getTime()) / 86400000;

            days = difference;
        }

        return days;
    }

    /**
     * Sets HomeTabActivity's to-do badge for fecha: the day's total count on a green circle when
     * getCountActityDateNotReader counts any row, on a red circle when it counts none but the
     * total is above zero, hidden when the total is zero. Example: total 4 with a not-read count
     * of 1 shows "4" in green.
     */
    private void coutActividades(Date fecha) {
        // Unlike addDay, the day here is the whole third part of a "yyyy-MM-dd" format, with no
        // substring.
        String[] dateParts = com.belreto.en.QBitsToDo.utils.DateFormatter.format(fecha, "yyyy-MM-dd").split("-");
        ActivityCount actividadesCountNot = LocalDatabase.activities().getCountActityDateNotReader(dateParts[2], dateParts[1], dateParts[0]);
        ActivityCount actividadesCount = LocalDatabase.activities().getCountActityDate(dateParts[2], dateParts[1], dateParts[0]);
        if (actividadesCountNot.getCount() > 0) {
            HomeTabActivity.textBadgeTodo.setText(String.valueOf(actividadesCount.getCount()));
            HomeTabActivity.textBadgeTodo.setVisibility(View.VISIBLE);
            HomeTabActivity.textBadgeTodo.setBackgroundResource(R.drawable.circle_green);
        } else if (actividadesCount.getCount() > 0) {
            HomeTabActivity.textBadgeTodo.setText(String.valueOf(actividadesCount.getCount()));
            HomeTabActivity.textBadgeTodo.setVisibility(View.VISIBLE);
            HomeTabActivity.textBadgeTodo.setBackgroundResource(R.drawable.circle_red);
        } else {
            HomeTabActivity.textBadgeTodo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a single-choice dialog with the first row pre-selected; SingleChoiceListener and
     * TypeChoiceListener receive the label arrays and, for OK, the activity id, name and billing
     * row.
     */
    final void dialogOption(String activityId, String name, ActivityBilling activityBill) {
        final String[] itemsKey = {"Revisor"};
        final String[] itemsValue = {"Revisor", "Supervisor"};

        final AlertDialog.Builder dialog_1 = new AlertDialog.Builder(getContext());
        dialog_1.setTitle("Seleccione una opcion");
        dialog_1.setSingleChoiceItems(itemsValue, 0, new SingleChoiceListener(this, itemsKey, itemsValue)
        ).setPositiveButton("OK", new TypeChoiceListener(this, itemsKey, activityId, name, activityBill)
        ).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

        dialog_1.create().show();
    }

    /**
     * Loads today's rows, creates TaskAdapter over shownTasks, filters by BusinessUtil's current
     * tag, draws the header and tag strip, then reattaches swipe handling. Called from onResume,
     * through RefreshHandler, and from onStart when the day changed while stopped.
     */
    final void init() {


        Calendar cal = Calendar.getInstance();
        String str = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        String year = String.valueOf(cal.get(Calendar.YEAR));
        // Calendar months start at 0, so one is added; month and day are not zero-padded, which
        // SimpleDateFormat still parses for "yyyy-MM-dd", giving today's midnight.
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String date = String.valueOf(cal.get(Calendar.DATE));


        // Restaurant profiles load through getAllActivitiesDetailCompleted with the field
        // tagRecived; other profiles load every row for the day and let filterActivities pick by
        // tag.
        if (ProfileManager.getInstance().getProfile().isRestaurant()) {
            dayTasks = LocalDatabase.activities().getAllActivitiesDetailCompleted(date, month, year, tagRecived);


        } else {
            dayTasks = LocalDatabase.activities().getAllActivitiesDetail(date, month, year);

        }
        currentDate = null;

        try {
            currentDate = sdf.parse(year + "-" + month + "-" + date);
            // The adapter holds shownTasks itself, which filterActivities clears and refills
            // in place. The adapter must exist before filterActivities and setDate use it, and
            // setupTagList must build tagItems and adapterTags before any showTagsFor* call.
            taskAdapter = new TaskAdapter(getActivity(), shownTasks, callback, currentDate);
            mainlist.setAdapter(taskAdapter);
            filterActivities(dayTasks,currentDate,new BusinessUtil().getCurrentTagId());
            setDate(currentDate);
            setupTagList();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Swipe handling for the task list
        RecyclerItemTouchHelper swipeCallback = new RecyclerItemTouchHelper(taskAdapter, getActivity());
        // Detaches the helper from an earlier init before making a new one, so repeated init calls
        // leave one swipe handler on the list instead of stacking them.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(swipeCallback);

        this.itemTouchHelper.attachToRecyclerView(this.mainlist);

        checkOutlookLogin();
    }

    /**
     * Opens a SearchDialog over every searchable row; choosing one loads its start day when that
     * day is today or later, otherwise shows a toast and stays on the current day.
     */
    final void searchActivity() {
        arrayList = LocalDatabase.activities().getAllSearch();

        dialog = new SearchDialog(getActivity(), arrayList, "Buscar");
        dialog.setOnItemClickListener((position, item) -> {
            ActivityDetail activitiesDetail = LocalDatabase.activities().getActivitiesDetail(item.getId());

            try {
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                // Both dates are cut to midnight with the same "yyyy-MM-dd" pattern, so an
                // activity starting later today counts as today; text after the date part of
                // getStartDate is not read.
                Date fechaAct = s.parse(activitiesDetail.getStartDate());
                Date today = s.parse(s.format(new Date()));
                if (fechaAct.after(today)||fechaAct.equals(today)){
                    // Loads the chosen day as a picked date does.
                    onDateReceived(new DateReceivedEvent(new SimpleDateFormat("dd/MM/yyyy").format(fechaAct)));
                } else {
                    Toast.makeText(getContext(), "Regresar a las actividades", Toast.LENGTH_LONG).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


        });
        dialog.show();
    }

    /**
     * Opens the check-out dialog for a ticket only when its check-in activity is completed and its
     * check-out activity is not; otherwise it shows one of two toasts. Both billing lookups and
     * both activity lookups must return rows.
     */
    final void typeOption(String activityId, String name, ActivityBilling activityBill, boolean isReview) {

        // Check-in codes use 113 with final field 1; the matching check-out uses 114 with final
        // field 2. Both carry activityId and name in fields two and three.
        String codeCheckIN = "todo:113|" + activityId + "|" + name + "|1|1";
        // Looked up including disabled rows, so a disabled check-in code still counts, while the
        // check-out lookup below accepts only enabled codes.
        ActivityBilling codeCheckINDB = LocalDatabase.billing().getByCodeIncludingDisabled(codeCheckIN);

        // Valida si el checkIN del ticket ya se cerro
        if (LocalDatabase.activities().get(codeCheckINDB.getActivityId()).isCompleted()) {
            // Busca el codigo de checkOUT a partir del checkIN
            String codeCheckOUT = "todo:114|" + activityId + "|" + name + "|1|2";
            ActivityBilling codeCheckOUTDB = LocalDatabase.billing().getEnabledByCode(codeCheckOUT);

            // Valida si el checkOUT del ticket ya se cerro
            if (!LocalDatabase.activities().get(codeCheckOUTDB.getActivityId()).isCompleted()) {
                String stringActvity = activityBill.getActivityExtraData1();
                // Splits the billing row's first extra data on "|" and takes the third field as
                // the anchor point, so the text needs at least three fields; "a|b|c" gives "c".
                String[] parts = stringActvity.split("\\|");
                String anchorPoint = parts[2];
                // isReview and the check-in row's activity id are passed through unchanged to the
                // dialog helper.
                UtilActivity.INSTANCE.getDialogVisitCheckOut(activityId, activityBill.getActivityId(), anchorPoint, getContext(), activityBill.getActivityExtraData2(), codeCheckINDB.getActivityId(), isReview);
            } else {
                Toast.makeText(getContext(), getString(R.string.invalid_code), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.not_chekIn), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Requests the options menu here and again in onCreateView; either call lets
     * onCreateOptionsMenu run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing first drops every item already in the menu, so the inflate below does not add
        // duplicates.
        menu.clear();
        inflater.inflate(R.menu.menu_activities, menu);
        MenuItem favoritos = menu.findItem(R.id.favoritos_action);
        MenuItem boxC = menu.findItem(R.id.box_contable);
        MenuItem butacas = menu.findItem(R.id.news_action);
        MenuItem imprimir = menu.findItem(R.id.reprint_ticket);
        MenuItem remote = menu.findItem(R.id.remote_control);
        MenuItem pagarMesa = menu.findItem(R.id.pay_table);
        MenuItem search_pay = menu.findItem(R.id.search_pay);

        // butacas is the news item; the restaurant branch below turns on the cash box, reprint and
        // table payment items.
        if (!ProfileManager.getInstance().getProfile().canSeeNews()) {
            butacas.setVisible(false);
        }
        if (ProfileManager.getInstance().getProfile().isRestaurant()) {
            favoritos.setVisible(false);
            boxC.setVisible(true);
            imprimir.setVisible(true);
            remote.setVisible(false);
            pagarMesa.setVisible(true);
            search_pay.setVisible(false);

        }

        // These four items end hidden in every profile whatever the checks above set, so only
        // box_contable, reprint_ticket and pay_table follow the profile.
        butacas.setVisible(false);
        favoritos.setVisible(false);
        remote.setVisible(false);
        search_pay.setVisible(false);
    }

    /**
     * Inflates the layout, applies the theme background, wires the barcode field, pull-to-refresh,
     * header views and toolbar icons, and sets the list's layout manager; loading data is left to
     * onResume.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_tasks, container, false);
        setHasOptionsMenu(true);


        LinearLayout contraenerColor = v.findViewById(R.id.fondo);
        new ThemeApplier(contraenerColor, 1);
        SplashInitializer s = new SplashInitializer();
        s.applyBackground(contraenerColor);

        // The barcode field gets focus first; tagRecived is then taken from BusinessUtil so init
        // and the handlers start with the current tag.
        barcodeTextView = v.findViewById(R.id.txtBarcode);
        barcodeTextView.requestFocus();
        tagRecived = new BusinessUtil().getCurrentTagId();
        // imm is assigned only in this branch, and addSearchListener uses it once the field's text
        // contains a line break.
        if (AppUtils.isBarcodeEnabled()) {
            barcodeTextView.setVisibility(View.VISIBLE);
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(barcodeTextView, InputMethodManager.SHOW_FORCED);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            barcodeTextView.setVisibility(View.GONE);
        }

        mSwipeRefreshLayout = v.findViewById(R.id.swipeRefresh);

        // A pull starts SyncService with AUDITORIA_OPCION and clears the spinner at once, so the
        // indicator does not wait for the service.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {


            Intent i = new Intent(getActivity(), SyncService.class);
            i.putExtra(SyncService.KEY, SyncService.AUDITORIA_OPCION);

            getActivity().startService(i);
            mSwipeRefreshLayout.setRefreshing(false);


        });
        // Pull-to-refresh is disabled only when both preferences are off.
        if (!AppPreferences.isOutlook() && !AppPreferences.isAuditEnabled()) {
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            mSwipeRefreshLayout.setEnabled(true);
        }
        mainlist = v.findViewById(R.id.recycler_tasks);
        empty_placeHolder = v.findViewById(R.id.placeholder_layout);
        mRecyclerView = v.findViewById(R.id.horizontal_recycler_view);


        dateNowTextView = v.findViewById(R.id.datenow_textview);
        dateOne = v.findViewById(R.id.datenow_one_textview);
        dateTwo = v.findViewById(R.id.datenow_two_textview);
        dateThree = v.findViewById(R.id.datenow_three_textview);
        nextDay = v.findViewById(R.id.nextday_textview);
        ImageView datePicker = v.findViewById(R.id.img_calendar);
        datePicker.setOnClickListener(view -> showDatePicker());

        ImageView img_plus_actiity = v.findViewById(R.id.img_plus_actiity);
        // The add and category icons are hidden but keep their listeners, so making them visible
        // again restores their behaviour.
        img_plus_actiity.setVisibility(View.GONE);
        img_plus_actiity.setOnClickListener(view -> {
            // canCreate gates opening AgregarAct, which gets "flag" set to "home" as an extra.
            if (ProfileManager.getInstance().getProfile().canCreate()) {
                Intent i = new Intent(getContext(), AgregarAct.class);
                i.putExtra("flag", "home");
                startActivity(i);
            } else {
                AppUtils.showNoPermissionDialog(getContext());
            }

        });

        ImageView categoria = v.findViewById(R.id.img_categorias);
        categoria.setVisibility(View.GONE);
        categoria.setOnClickListener(view -> showTagDialog());


        ImageView searchPlus = v.findViewById(R.id.img_search);
        searchPlus.setOnClickListener(view -> searchActivity());

        // callback must be set before init creates TaskAdapter, which receives it; it is this
        // fragment itself.
        this.callback = this;
        category_layout_manager = new LinearLayoutManager(getContext());
        mainlist.setLayoutManager(category_layout_manager);
        mainlist.addItemDecoration(new SpacingItemDecoration(getActivity()));

        // Needs barcodeTextView, assigned earlier in this method.
        addSearchListener();
        return v;
    }

    /**
     * Loads the day in event.getDate(), given as "dd/MM/yyyy", and is also called directly by the
     * day buttons, chevron, search and date picker. Tag counts refresh through showTagsForDate for
     * today and earlier and showTagsForDateRaw for later days, then the header, rows and filter
     * are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateReceived(DateReceivedEvent event) {
        try {

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat currentDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date today = null;
            try {
                // Formatting and reparsing the current time gives today's midnight, so equality
                // holds exactly when the picked date is today.
                today = currentDateFormat.parse(currentDateFormat.format(Calendar.getInstance().getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date date = format.parse(event.getDate());
            if (date.before(today) || date.equals(today)) {
                showTagsForDate(tagRecived, date);

            } else {
                showTagsForDateRaw(tagRecived, date);
            }
            // setDate also updates selectedDate, which the event handlers reload from afterwards.
            setDate(date);



            String[] dateParts = com.belreto.en.QBitsToDo.utils.DateFormatter.format(date, "yyyy-MM-dd").split("-");
            // dateParts is [year, month, day]; the DAO takes day, month, year.
            dayTasks = LocalDatabase.activities().getAllActivitiesDetail(dateParts[2], dateParts[1], dateParts[0]);
            // This path loads through getAllActivitiesDetail for every profile; allTasks is
            // refilled before filtering so filterActivities does not seed it from older rows.
            allTasks.clear();
            allTasks.addAll(dayTasks);
            filterActivities(allTasks, date, tagRecived);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; the subscription lasts from the first onStart to
        // onDestroy, across stops and starts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reloads the selected day after a list item change, as onTaskReceived(ActivityEvent) does,
     * but passes the whole third date part as the day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(ListItemEvent event) {

        SimpleDateFormat currentDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date today = null;
        try {
            today = currentDateFormat.parse(currentDateFormat.format(Calendar.getInstance().getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // selectedDate must already be set by setDate.
        if (selectedDate.before(today) || selectedDate.equals(today)) {
            showTagsForDate(tagRecived, selectedDate);

        } else {
            showTagsForDateRaw(tagRecived, selectedDate);
        }
        String[] dateParts = DateFormatter.format(selectedDate, "yyyy-MM-dd").split("-");
        if (ProfileManager.getInstance().getProfile().isRestaurant()) {
            dayTasks = LocalDatabase.activities().getAllActivitiesDetailCompleted(dateParts[2], dateParts[1], dateParts[0], tagRecived);
        } else {
            dayTasks = LocalDatabase.activities().getAllActivitiesDetail(dateParts[2], dateParts[1], dateParts[0]);
        }
        allTasks.clear();
        allTasks.addAll(dayTasks);
        try {
            // dayTasks is filtered here; after the addAll it holds the same rows as allTasks.
            filterActivities(dayTasks, selectedDate, tagRecived);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each debounced item returns false when pressed inside the 3000 ms window and records the
     * time only when it acts. Example: an accepted press at 10000 ms blocks every debounced item
     * until 13000 ms.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.box_contable:
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return false;
                }
                Intent i = new Intent(getContext(), CashRegisterActivity.class);
                getContext().startActivity(i);
                lastClickTime = SystemClock.elapsedRealtime();
                return true;
            case R.id.favoritos_action:
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return false;
                }
                EventBus.getDefault().post(new FavoritesEvent());
                lastClickTime = SystemClock.elapsedRealtime();
                return true;
            case R.id.news_action:
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return false;
                }
                EventBus.getDefault().post(new NewsEvent());
                lastClickTime = SystemClock.elapsedRealtime();
                return true;
            case R.id.pay_table:
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return false;
                }
                Intent intent = new Intent(getContext(), WaiterAudit.class);
                startActivity(intent);
                lastClickTime = SystemClock.elapsedRealtime();
                return true;
            case R.id.remote_control:
                // remote_control checks permission first and debounces only when pickups exist; it
                // returns true even when it shows the toast or the permission dialog.
                if (ProfileManager.getInstance().getProfile().canUseRemoteControl()) {

                // The anchor point DAO is asked with two fixed arguments; a non-empty result opens
                // PickUpActivity, a null or empty one shows a toast.
                List<ActivityCount> pickups = LocalDatabase.anchorPointDao().getByDistinctAnchorPonit("1", "34E2467E-69A6-4AB3-8EAF-A6EAD79EA4C3");

                if (pickups != null && pickups.size() > 0) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                        return false;
                    }
                    Intent intent1 = new Intent(getContext(), PickUpActivity.class);
                    startActivity(intent1);
                    lastClickTime = SystemClock.elapsedRealtime();
                } else {
                    Toast.makeText(getContext(), "No cuenta con places", Toast.LENGTH_SHORT).show();
                }
                } else {
                    AppUtils.showNoPermissionDialog(getActivity());
                }
                return true;
            case R.id.reprint_ticket:
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return false;
                }
                Intent intent2 = new Intent(getContext(), ReprintTicketActivity.class);
                startActivity(intent2);
                lastClickTime = SystemClock.elapsedRealtime();
                return true;
            case R.id.scanner_qr:
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return false;
                }


                // With table view on, the scanner item opens WaiterTableActivity; otherwise it
                // posts ScanQrEvent for another subscriber.
                if (AppPreferences.isViewTable()) {
                    Intent tableActivity = new Intent(getContext(), WaiterTableActivity.class);
                    startActivity(tableActivity);
                } else {
                    EventBus.getDefault().post(new ScanQrEvent());
                }
                lastClickTime = SystemClock.elapsedRealtime();
                return true;

            case R.id.search_pay:
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return false;
                }
                EventBus.getDefault().post(new SearchPayEvent());
                lastClickTime = SystemClock.elapsedRealtime();
                return true;
            default:
                break;
        }
        // Items not handled above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning false leaves submit handling to the SearchView's default.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Stores the matches in filteredContacts; returning true marks the change as handled.
        filteredContacts = filterContacts(contacts, newText);

        return true;
    }

    /**
     * Holds a reference to this fragment; onResume sends it message 0 from a worker thread.
     */
    final RefreshHandler refreshHandler = new RefreshHandler(this);

    /**
     * Reloads on every resume: when a day or more has passed since the stored tracking date,
     * behind a progress dialog through refreshHandler, otherwise by recording the current time and
     * calling init directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActivityHelper.prepareActivity(getActivity());
        long days = checkTracking();
        // Both branches write a new tracking date; the positive-day one through RefreshHandler.
        if (days > 0) {
            progressDialog = ProgressDialog.show(getContext(), "", "Actualizando");

            Thread thread = new Thread() {

                @Override
                public void run() {

                    // init() touches views and adapters, so RefreshHandler runs it on the UI
                    // thread.
                    refreshHandler.sendEmptyMessage(0);

                }

            };
            thread.start();

        } else {
            // "dd-MM-yyyy HH:mm:ss" is the format written here for checkTracking to read back on
            // the next resume.
            AppPreferences.setLastTracking(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
            init();
        }
    }

    /**
     * Registers for EventBus and, when coming back from onStop, calls init only if the calendar
     * day differs from the one recorded in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();


        // EventBus rejects registering the same subscriber twice, so the check lets onStart run
        // many times while registration happens once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        Calendar cal = Calendar.getInstance();
        String str = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String date = String.valueOf(cal.get(Calendar.DATE));

        try {
            // resumedFromStop is cleared before comparing, so one stop leads to at most one check.
            if (resumedFromStop && lastStopDate != null) {
                resumedFromStop = false;
                Date today = sdf.parse(year + "-" + month + "-" + date);
                // Reload only when the day changed while stopped
                if (!lastStopDate.equals(today)) {
                    init();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Written by onStop as that day's midnight and read by the next onStart.
     */
    Date lastStopDate = null;
    boolean resumedFromStop = false;

    /**
     * Marks that the fragment stopped and records the day, built the same way as in onStart so the
     * two Dates compare equal on the same day.
     */
    @Override
    public void onStop() {
        super.onStop();
        Calendar cal = Calendar.getInstance();
        String str = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String date = String.valueOf(cal.get(Calendar.DATE));

        try {
            resumedFromStop = true;
            lastStopDate = sdf.parse(year + "-" + month + "-" + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the launcher icon count to getAllActivitiesCount through ShortcutBadger, then refreshes
     * the tag strip and reloads the selected day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityEvent event) throws ParseException {
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(getActivity(), LocalDatabase.activities().getAllActivitiesCount());

        String str = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(str);

        // A ParseException here leaves the handler, since the method declares it instead of
        // catching it.
        Date today = sdf.parse(sdf.format(Calendar.getInstance().getTime()));

        if (selectedDate.before(today) || selectedDate.equals(today)) {
            showTagsForDate(tagRecived, selectedDate);

        } else {
            showTagsForDateRaw(tagRecived, selectedDate);
        }
        String[] dateParts = DateFormatter.format(selectedDate, "yyyy-MM-dd").split("-");
        if (ProfileManager.getInstance().getProfile().isRestaurant()) {
            // Restaurant profiles reload only completed rows for tagRecived; the day is the first
            // two characters of the third part.
            dayTasks = LocalDatabase.activities().getAllActivitiesDetailCompleted(dateParts[2].substring(0, 2), dateParts[1], dateParts[0], tagRecived);

        } else {
            dayTasks = LocalDatabase.activities().getAllActivitiesDetail(dateParts[2].substring(0, 2), dateParts[1], dateParts[0]);
        }
        allTasks.clear();
        allTasks.addAll(dayTasks);


        filterActivities(dayTasks, selectedDate, tagRecived);
    }

    /**
     * Dispatches on the first element of a JSON array payload; later elements are arguments.
     * Example: ["category", id, title] opens that category, and ["changedDate", text in
     * "yyyy-MM-dd HH:mm", activityId] moves a row. An unknown first element does nothing, and a
     * missing element or bad date is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskUpdate(ChangedTagEvent event) {
        String resultRecived = event.getPayload();
        try {

            JSONArray message = new JSONArray(resultRecived);
            if (message.getString(0).equals("end")) {
                completeActivity(message.getString(1));

            } else if (message.getString(0).equals("delete")) {
                dismissActivity(message.getString(1));

            } else if (message.getString(0).equals("category")) {
                openCategory(message.getString(1), message.getString(2));
            } else if (message.getString(0).equals("changedDate")) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat currentDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateTime = format.parse(message.getString(1));
                // DateFormat.parse(String) reads from the start and ignores trailing text, so the
                // same "yyyy-MM-dd HH:mm" value gives midnight of that day here, while dateTime
                // keeps the hour and minute.
                Date dateFechado = currentDateFormat.parse(message.getString(1));

                updateActivityDate(message.getString(2), dateTime, dateFechado);
                // setDate moves the header to the new day, while the rows were already refiltered
                // for that day inside updateActivityDate.
                setDate(dateFechado);

            } else if (message.getString(0).equals("changedTag")) {

                changeTag(message.getString(1));


            } else if (message.getString(0).equals("updateTag")) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                Date today = format.parse(format.format(Calendar.getInstance().getTime()));

                // This branch compares currentDate, today's midnight from init, instead of
                // selectedDate.
                if (currentDate.before(today) || currentDate.equals(today)) {
                    showTagsForDate(message.getString(1), currentDate);

                } else {
                    showTagsForDateRaw(tagRecived, currentDate);
                }

            } else if (message.getString(0).equals("badgeupdate")) {

                // badgeupdate passes the id straight to the adapter without any reload.
                taskAdapter.updateBadge(message.getString(1));

            }


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the note badge for event.activityId in both adapters and refreshes the to-do badge
     * for the selected day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBadgeNotas(ActivityReadEvent event) {
        taskAdapter.updateBadgeTigres(event.activityId);

        int index = 0;
        int t = 0;
        // Finds the position of the selected tag in tagItems; with no match t stays 0, and with
        // several matches the last wins.
        for (TagModel tag : tagItems) {
            if (tag.getTagId().equals(tagRecived)) {
                t = index;
            }
            index++;
        }

        adapterTags.setUpdate(event.activityId, t);
        coutActividades(selectedDate);
    }

    /**
     * Passes the delivery status to the adapter for the row with event.activityId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGlobalDeliveryStatus(DeliveryStatusEvent event) {
        taskAdapter.updateAcceptance(event.activityId, event.status);
    }

    private void addSearchListener() {
        // Watches the barcode field; once its text contains a line break, the keyboard is hidden
        // and the field disappears.
        barcodeTextView.addTextChangedListener(new TextWatcher() {


            public void afterTextChanged(Editable s) {
                String incomeText = s.toString();

                if (incomeText.contains("\n")) {
                    imm.hideSoftInputFromWindow(barcodeTextView.getWindowToken(), 0);
                    barcodeTextView.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
    }

    private void checkOutlookLogin() {
        if (AppPreferences.isOutlook()) {
            LoginOutlook.syncOutlookEvents(getActivity());
        }
    }

    /**
     * Lists only categories whose count is above zero, appends an entry for a new category, and
     * shows them in a dialog whose choice goes to CategoryConfirmListener on Aceptar.
     */
    final void showTagDialog() {
        List<CategoryItem> itemArrayList = new ArrayList<>();

        for (CategoryItem category : LocalDatabase.categories().getAllCategoriesDetail()) {
            if (category.getCount() > 0) {
                itemArrayList.add(category);
            }
        }

        // This fixed id is the one openCategory checks to open NewCategory instead of a category
        // screen.
        CategoryItem newCategoryItem = new CategoryItem();
        newCategoryItem.setId("R341689B-8DC7-B7FE-4A3C-26164EC01CFF");
        newCategoryItem.setIcon("plus");
        newCategoryItem.setName(getString(R.string.nuevacategoria));
        itemArrayList.add(newCategoryItem);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        View alerLayout = getActivity().getLayoutInflater().inflate(R.layout.layout_list_tags, null);
        alertDialogBuilder.setView(alerLayout);


        // A one-element array so the listeners can share and change the chosen index; -1 means
        // nothing chosen yet.
        final int[] checkedItem = {-1};

        ListView lv = (ListView) alerLayout.findViewById(R.id.tag_list);

        CategoryListAdapter customAdapter = new CategoryListAdapter(this.getContext(), itemArrayList);

        lv.setAdapter(customAdapter);
        lv.setOnItemClickListener(new SelectionItemClickListener(this, customAdapter, checkedItem));

        alertDialogBuilder.setPositiveButton("Aceptar", new CategoryConfirmListener(this, checkedItem, customAdapter));
        alertDialogBuilder.setNegativeButton("Cancelar", (dialog, which) -> {
        });
        // Back and outside taps do not close the dialog; only its two buttons do.
        alertDialogBuilder.setCancelable(false);
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

    }

    /**
     * Builds tagItems from the tag rows for currentDate and wires adapterTags into the horizontal
     * list; both showTagsFor methods and the badge handlers need the two fields set here.
     */
    private void setupTagList() {
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");

        String dayText = dayFormat.format(currentDate);
        String[] partsTag = dayText.split("-");
        List<TagRow> allTagsDetail = new ArrayList<>();
        if (ProfileManager.getInstance().getProfile().isRestaurant()) {
            // The parts here are day, month, year because the pattern is "dd-MM-yyyy", unlike the
            // toDateString splits elsewhere.
            allTagsDetail = LocalDatabase.tags().getAllTagsDetailRestaunrantes(partsTag[0], partsTag[1], partsTag[2]);

        } else {
            allTagsDetail = LocalDatabase.tags().getAllTagsDetail(partsTag[0], partsTag[1], partsTag[2]);

        }
        tagItems = new ArrayList<>();
        for (TagRow tag : allTagsDetail) {
            // The chip whose tag id equals BusinessUtil's current tag is created selected; all
            // others start unselected.
            String t = new BusinessUtil().getCurrentTagId();

            if (tag.getTagId().equals(t)) {
                TagModel tagModel = new TagModel(tag.getCode(), tag.getName(), true, tag.getCount(), tag.getTagId());
                tagItems.add(tagModel);
            } else {
                TagModel tagModel = new TagModel(tag.getCode(), tag.getName(), false, tag.getCount(), tag.getTagId());
                tagItems.add(tagModel);
            }
        }


        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The width passed to HorizontalAdapter is trimmed on wide screens: 1080 becomes 1030 and
        // 1440 becomes 1340, while exactly 1000 and 1200 stay unchanged.
        if (width > 1000 && width < 1200) {
            width -= 50;
        } else if (width > 1200) {
            width -= 100;
        }
        int height = size.y;

        adapterTags = new HorizontalAdapter(tagItems, getActivity(), width);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        adapterTags.setDate(partsTag[0], partsTag[1], partsTag[2]);


        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adding the decoration only when none exists keeps repeated calls from stacking spacing.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new TagItemDecoration(getActivity()));
        }
        mRecyclerView.setAdapter(adapterTags);
        // The strip is built and filled but left hidden.
        mRecyclerView.setVisibility(View.GONE);
    }

    private void dismissActivity(String value) {
        String id = "";
        int pos = 0;
        // pos is the index of the first row with this id; with no match it equals
        // shownTasks.size(), and that value is still passed to onItemDismiss.
        for (ActivityDetail task : shownTasks) {
            id = task.getActivityID();
            if (!id.isEmpty() && id.equals(value)) {
                task.setClosed(true);
                break;
            }
            pos++;
        }
        int position = pos;
        taskAdapter.onItemDismiss(position);
    }

    /**
     * Marks the row with this id closed, refreshes tag counts for the current moment, has the
     * adapter redraw that row and passes the id to BottomsheetdialogFragment. As in
     * dismissActivity, pos equals shownTasks.size() when no id matches.
     */
    private void completeActivity(String value) {
        String id = "";
        int pos = 0;
        for (ActivityDetail task : shownTasks) {
            id = task.getActivityID();

            if (!id.isEmpty() && id.equals(value)) {
                task.setClosed(true);
                break;
            }
            pos++;
        }
        try {
            Date now = new Date();

            SimpleDateFormat currentDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date today = currentDateFormat.parse(currentDateFormat.format(Calendar.getInstance().getTime()));

            // today is midnight of this day and now is the current instant, so the first branch is
            // the one normally taken.
            if (today.before(now) || today.equals(now)) {
                showTagsForDate(tagRecived,now);

            } else {
                showTagsForDateRaw(tagRecived, now);
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        int position = pos;
        taskAdapter.updatetask(position);

        BottomsheetdialogFragment.markActivityCompleted(value);
    }

    /**
     * Returns contacts whose lowercased name contains the lowercased query; the name is "first
     * last" when both parts exist, else whichever part exists. Example: query "AN" becomes "an"
     * and matches any such name containing "an".
     */
    public ArrayList<Contact> filterContacts(ArrayList<Contact> contact_list, String query) {
        query = query.toLowerCase();
        String nameString = "";
        final ArrayList<Contact> filteredcontact_list = new ArrayList<>();
        for (Contact object : contacts) {

            if (object.getFirstName() != null && object.getLastName() != null) {
                nameString = object.getFirstName().toLowerCase() + " " + object.getLastName().toLowerCase();
            } else if (object.getFirstName() != null && object.getLastName() == null) {
                nameString = object.getFirstName().toLowerCase();
            } else if (object.getFirstName() == null && object.getLastName() != null) {
                nameString = object.getLastName().toLowerCase();
            }
            if (nameString.contains(query)) {
                filteredcontact_list.add(object);
            }
        }
        return filteredcontact_list;
    }

    /**
     * Same steps as showTagsForDate: reloads tag rows for date, copies each count onto the chip
     * with the same code, sets tagRecived to tag and marks its chip selected, notifying
     * adapterTags per changed position. Needs setupTagList to have built tagItems and adapterTags.
     */
    public void showTagsForDateRaw(String tag, Date date) {

        String[] parts = com.belreto.en.QBitsToDo.utils.DateFormatter.toDateString(date).split("-");
        List<TagRow> allTagsDetail = new ArrayList<>();
        if (ProfileManager.getInstance().getProfile().isRestaurant()) {
            allTagsDetail = LocalDatabase.tags().getAllTagsDetailRestaunrantes(parts[2].substring(0, 2), parts[1], parts[0]);

        } else {
            allTagsDetail = LocalDatabase.tags().getAllTagsDetail(parts[2].substring(0, 2), parts[1], parts[0]);

        }
        tagRecived = tag;
        // index restarts for each tag row, so it is the chip's position in tagItems; a row with no
        // matching code changes nothing.
        for (TagRow tagRow : allTagsDetail) {
            int index = 0;
            for (TagModel tag2 : tagItems) {
                if (tagRow.getCode().equals(tag2.getCode())) {
                    tag2.setCount(tagRow.getCount().longValue());
                    adapterTags.setDate(parts[2].substring(0, 2), parts[1], parts[0]);
                    adapterTags.notifyItemChanged(index);
                }
                index++;
            }
        }
        int index = 0;
        for (TagModel tag2 : tagItems) {
            if (tag2.getTagId().equals(tagRecived)) {
                tag2.setSelected(true);
                adapterTags.setDate(parts[2].substring(0, 2), parts[1], parts[0]);
                adapterTags.notifyItemChanged(index);
            }
            index++;
        }

    }

    /**
     * Refreshes the matching row's timestamp from LocalDatabase, redraws it, posts ActivityIdEvent
     * so the tag strip update and day reload follow, and updates the launcher count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityEvent2 event) {
        String s = event.getActivityId();
        ActivityDetail activitiesDetail = LocalDatabase.activities().getActivitiesDetail(s);
        String id = "";
        int pos = 0;
        // pos ends as the index of the matching row; with no match it equals
        // shownTasks.size().
        for (ActivityDetail task : shownTasks) {
            id = task.getActivityID();
            if (!id.isEmpty() && id.equals(s)) {
                // The stored detail for this id must exist when a row matches.
                task.setTimestamp(activitiesDetail.getTimestamp());
                break;
            }
            pos++;
        }
        int position = pos;
        taskAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new ActivityIdEvent(s));

        int index = LocalDatabase.activities().getAllActivitiesCount();
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(getActivity(), index);


    }

    /**
     * Fills shownTasks from receivedActivities: restaurant profiles keep every row in DAO order,
     * others keep rows whose tag id equals tag and sort them by priority, highest first. Then the
     * list or the empty placeholder is shown and the to-do badge is recomputed for receivedDate.
     */
    void filterActivities(List<ActivityDetail> receivedActivities, Date receivedDate, String tag) throws ParseException {
        // allTasks is seeded from dayTasks only while it is empty; callers that need fresh
        // rows clear and refill it before calling here.
        if (allTasks.size() < 1) {
            allTasks.clear();
            allTasks.addAll(dayTasks);
        }
        shownTasks.clear();

        List<Contact> receivedNombreTarea;
        List<ActivityDetail> filteredContacts;
        filteredContacts = new ArrayList<>();
        receivedNombreTarea = new ArrayList<>();
        if (ProfileManager.getInstance().getProfile().isRestaurant()) {
            shownTasks.addAll(receivedActivities);

        } else {
            for (ActivityDetail task : receivedActivities) {
                if (task.getTagId() != null && task.getTagId().equals(tag)) {
                    shownTasks.add(task);
                }
            }
        }
        if (!ProfileManager.getInstance().getProfile().isRestaurant()) {
            // Collections.sort is stable, so rows of equal priority keep their DAO order;
            // priorities 1, 3, 2 come out as 3, 2, 1.
            Collections.sort(shownTasks, new Comparator<ActivityDetail>() {

                public int compare(ActivityDetail o1, ActivityDetail o2) {
                    if (o2.getPriority() == o1.getPriority())
                        return 0;
                    return o2.getPriority() < o1.getPriority() ? -1 : 1;
                }
            });
        }

        // updateAll runs in both branches, so the adapter's date follows receivedDate even when
        // the list is empty.
        if (shownTasks.size() > 0) {
            mainlist.setVisibility(View.VISIBLE);
            empty_placeHolder.setVisibility(View.GONE);
            taskAdapter.updateAll(shownTasks, receivedDate);
        } else {
            taskAdapter.updateAll(shownTasks, receivedDate);
            empty_placeHolder.setVisibility(View.VISIBLE);
            mainlist.setVisibility(View.GONE);
        }

        coutActividades(receivedDate);
    }

    /**
     * Same row refresh as the ActivityEvent2 handler, without the launcher count update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityEvent22 event) {
        String s = event.getActivityId();
        ActivityDetail activitiesDetail = LocalDatabase.activities().getActivitiesDetail(s);
        String id = "";
        int pos = 0;
        for (ActivityDetail task : shownTasks) {
            id = task.getActivityID();
            if (!id.isEmpty() && id.equals(s)) {

                task.setTimestamp(activitiesDetail.getTimestamp());
                break;
            }
            pos++;
        }
        int position = pos;
        taskAdapter.notifyItemChanged(position);

        EventBus.getDefault().post(new ActivityIdEvent(event.getActivityId()));
    }


    /**
     * Refreshes and redraws only the matching row; it posts no ActivityIdEvent, so no day reload
     * follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityEvent3 event) {
        String s = event.getActivityId();
        ActivityDetail activitiesDetail = LocalDatabase.activities().getActivitiesDetail(s);
        String id = "";
        int pos = 0;
        for (ActivityDetail task : shownTasks) {
            id = task.getActivityID();
            if (!id.isEmpty() && id.equals(s)) {
                task.setTimestamp(activitiesDetail.getTimestamp());
                break;
            }
            pos++;
        }
        int position = pos;

        taskAdapter.notifyItemChanged(position);

    }

    /**
     * Changes the dateTime text of the first dayTasks row with this id, then refilters allTasks
     * for day with the current tag.
     */
    private void updateActivityDate(String id, Date dateTime, Date day) {
        // dayTasks and allTasks share the same ActivityDetail objects after addAll, so the
        // change made here shows up in the allTasks filter below.
        for (ActivityDetail task : dayTasks) {
            String idSubs = task.getActivityID();
            if (!idSubs.isEmpty() && idSubs.equals(id)) {
                // The stored value is what DateFormatter.reformat returns for the 12-hour
                // "yyyy-MM-dd hh:mm aa" text built from dateTime.
                String dateTimeText = DateFormatter.format(dateTime, "yyyy-MM-dd hh:mm aa");
                String formatOne = DateFormatter.reformat(dateTimeText, "yyyy-MM-dd hh:mm aa");

                task.setDateTime(formatOne);
                break;
            }
        }


        try {
            filterActivities(allTasks, day, tagRecived);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the activity in the tag strip at the selected tag's position, then posts
     * ActivityEvent, whose handler reloads the selected day; ActivityEvent2, ActionReceived and
     * TaskEvent reach that reload through here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityIdEvent event1) {
        int t = 0;
        int index = 0;
        for (TagModel tag : tagItems) {
            if (tag.getTagId().equals(tagRecived)) {
                t = index;
            }
            index++;
        }

        adapterTags.setUpdate(event1.getActivityId(), t);


        EventBus.getDefault().post(new ActivityEvent(event1.getActivityId(), ""));
    }

    /**
     * Same as the ActivityEvent3 handler: one row refreshed and redrawn, no further events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityEvent4 event) {
        String s = event.getActivityId();
        ActivityDetail activitiesDetail = LocalDatabase.activities().getActivitiesDetail(s);
        String id = "";
        int pos = 0;
        for (ActivityDetail task : shownTasks) {
            id = task.getActivityID();
            if (!id.isEmpty() && id.equals(s)) {

                task.setTimestamp(activitiesDetail.getTimestamp());
                break;
            }
            pos++;
        }
        int position = pos;

        taskAdapter.notifyItemChanged(position);
    }

    /**
     * The fixed new-category id opens NewCategory when the profile may create, or the permission
     * dialog; any other id opens CategoryFragment with the id and title as extras.
     */
    private void openCategory(String categoryId, String title) {
        if (categoryId.equals("R341689B-8DC7-B7FE-4A3C-26164EC01CFF")) {
            if (ProfileManager.getInstance().getProfile().canCreate()) {
                startActivity(new Intent(getActivity(), NewCategory.class));
            } else {
                AppUtils.showNoPermissionDialog(getContext());
            }

        } else {
            Intent intent = new Intent(getActivity(), CategoryFragment.class);
            intent.putExtra("category", categoryId);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    /**
     * Sets the matching row's timestamp to the stored one plus 5, so 1000 becomes 1005, then
     * redraws it and posts ActivityIdEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActionReceived event) {

        String s = event.getActionID();
        ActivityDetail activitiesDetail = LocalDatabase.activities().getActivitiesDetail(s);

        String id = "";
        int pos = 0;
        for (ActivityDetail task : shownTasks) {
            id = task.getActivityID();
            if (!id.isEmpty() && id.equals(s)) {

                long time = activitiesDetail.getTimestamp() + 5;
                task.setTimestamp(time);

                break;
            }
            pos++;
        }
        int position = pos;


        taskAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new ActivityIdEvent(s));

    }

    /**
     * Switches the listed tag and reloads the selected day; an unchanged tag returns at once
     * without a reload.
     */
    private void changeTag(String tag) {
        if (tagRecived.equals(tag)) {
            return;
        }
        tagRecived = tag;

        String[] dateParts = com.belreto.en.QBitsToDo.utils.DateFormatter.format(selectedDate, "yyyy-MM-dd").split("-");
        if (ProfileManager.getInstance().getProfile().isRestaurant()) {
            dayTasks = LocalDatabase.activities().getAllActivitiesDetailCompleted(dateParts[2], dateParts[1], dateParts[0], tagRecived);
        } else {
            dayTasks = LocalDatabase.activities().getAllActivitiesDetail(dateParts[2], dateParts[1], dateParts[0]);
        }

        allTasks.clear();
        allTasks.addAll(dayTasks);
        try {

            // selectedDate must be set; the filter date is selectedDate when it differs from
            // currentDate and currentDate when they are equal.
            if (!currentDate.equals(selectedDate)) {

                filterActivities(allTasks, selectedDate, tag);

            } else {
                filterActivities(allTasks, currentDate, tag);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    EditText barcodeTextView;

    /**
     * Runs DoFast with the event's activity id, date-time, reference and value in that order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(TaskArgs event) {

        new DoFast(getActivity()).execute(event.activityId, event.dateTime, event.reference, event.value);
    }

    /**
     * Opens the action sheet for the stored activity behind the selected row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskSelected(com.belreto.en.QBitsToDo.events.TaskSelectedEvent event) {
        TaskBottomSheets.INSTANCE.showActionSheet(LocalDatabase.activities().get(event.item.getActivityID()), getActivity());
    }

    /**
     * Forwards to the ActivityIdEvent handler, which updates the tag strip and triggers the day
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(TaskEvent event) {

        EventBus.getDefault().post(new ActivityIdEvent(event.getActivityId()));


    }

    String isoDate;

    /**
     * Makes fecha the shown day: stores it in selectedDate and isoDate, writes the header,
     * refreshes the three next-day buttons, and points the chevron four days ahead. Each call
     * replaces the chevron and header click listeners.
     */
    public void setDate(Date fecha) {
        selectedDate = fecha;
        DateFormat currentDateFormat = new SimpleDateFormat("dd EEE-MMM-yyyy");
        String isoPattern = "yyyy-MM-dd";
        DateFormat isoFormat = new SimpleDateFormat(isoPattern);
        // isoDate keeps the last date shown.
        isoDate = isoFormat.format(fecha);
        formattedDate = currentDateFormat.format(fecha);

        // "dd EEE-MMM-yyyy" splits into day with weekday, short month and year; the header shows
        // the first in bold and the other two on a smaller second line.
        String[] parts = formattedDate.split("-");


        dateNowTextView.setText(Html.fromHtml("<font color='black' size='10'><b>" + parts[0] + ".</b></font><br><font color='grey'><small> " + parts[1] + " " + parts[2] + ".</small></font>"));

        addDay(fecha);
        Date shownDay = DateFormatter.parseDate(isoDate, "yyyy-MM-dd");
        // Reparsing isoDate gives fecha's midnight, so the chevron target is four days after the
        // shown day, one past the last next-day button.
        Date nextDayDate = DateFormatter.addDays(shownDay, 4);
        String[] dateParts = com.belreto.en.QBitsToDo.utils.DateFormatter.toDateString(nextDayDate).split("-");

        Drawable iconNext;
        // The chevron is green when getCountActityDateNext counts any row for that target day.
        if (LocalDatabase.activities().getCountActityDateNext(dateParts[2].substring(0, 2), dateParts[1], dateParts[0]).getCount() > 0) {
            iconNext = getActivity().getResources().getDrawable(R.drawable.chevron_right_green);
        } else {
            iconNext = getActivity().getResources().getDrawable(R.drawable.chevron_right);
        }
        // 24 dp bounds are set on the drawable before it goes into the ImageView.
        iconNext.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
        nextDay.setImageDrawable(iconNext);
        nextDay.setOnClickListener(v -> {

            onDateReceived(new DateReceivedEvent(new SimpleDateFormat("dd/MM/yyyy").format(nextDayDate)));

        });

        // Tapping the header redraws the same day and resets the adapter's checked value, without
        // reloading rows.
        dateNowTextView.setOnClickListener(view -> {

            setDate(fecha);
            taskAdapter.checked = 0;
        });


    }

    /**
     * Shows a full-width date-only picker dialog; its set button loads the picked day through
     * onDateReceived, and cancel just closes it.
     */
    final void showDatePicker() {
        final Dialog dialog = new Dialog(getContext(), R.style.datepicker);
        dialog.setContentView(R.layout.date_picker_tasks);
        DatePicker datePicker = dialog.findViewById(R.id.date_picker);
        TimePicker timePickerFromLarge = dialog.findViewById(R.id.time_picker);
        timePickerFromLarge.setVisibility(View.GONE);


        dialog.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                Date fechaActivida = new Date();
                // DatePicker months start at 0, hence the +1; the unpadded text is parsed with
                // "yyyy-MM-dd".
                selectedDate = com.belreto.en.QBitsToDo.utils.DateFormatter.parseDate(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth(), "yyyy-MM-dd");

                try {
                    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                    // Format-and-parse cuts to midnight; if parsing fails, the current moment from
                    // new Date() is loaded instead.
                    fechaActivida = s.parse(s.format(selectedDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                onDateReceived(new DateReceivedEvent(new SimpleDateFormat("dd/MM/yyyy").format(fechaActivida)));
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.date_time_calcel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // now that the dialog is set up, it's time to show it
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's attributes so only width and height change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = R.style.CustomAnimations_slide;
        dialog.show();

    }

    /**
     * Refreshes chip counts and the selected chip for date, used for today and earlier days;
     * updates tagItems in place by code, sets tagRecived to tag, and needs setupTagList to have
     * run.
     */
    public void showTagsForDate(String tag, Date date) {

        String[] parts = com.belreto.en.QBitsToDo.utils.DateFormatter.toDateString(date).split("-");
        List<TagRow> allTagsDetail = new ArrayList<>();
        if (ProfileManager.getInstance().getProfile().isRestaurant()) {
            allTagsDetail = LocalDatabase.tags().getAllTagsDetailRestaunrantes(parts[2].substring(0, 2), parts[1], parts[0]);

        } else {
            allTagsDetail = LocalDatabase.tags().getAllTagsDetail(parts[2].substring(0, 2), parts[1], parts[0]);

        }
        tagRecived = tag;
        for (TagRow tagRow : allTagsDetail) {
            int index = 0;
            for (TagModel tag2 : tagItems) {
                if (tagRow.getCode().equals(tag2.getCode())) {
                    tag2.setCount(tagRow.getCount().longValue());
                    adapterTags.setDate(parts[2].substring(0, 2), parts[1], parts[0]);
                    adapterTags.notifyItemChanged(index);
                }
                index++;
            }
        }
        int index = 0;
        for (TagModel tag2 : tagItems) {
            if (tag2.getTagId().equals(tagRecived)) {
                tag2.setSelected(true);
                adapterTags.setDate(parts[2].substring(0, 2), parts[1], parts[0]);
                adapterTags.notifyItemChanged(index);
            }
            index++;
        }

    }

    /**
     * Updates one activity's date: a progress dialog shows in onPreExecute, doInBackground posts
     * the database work to the main thread, and onPostExecute dismisses the dialog if it is still
     * showing.
     */
    class DoFast extends AsyncTask<String, Void, String> {
        int position = 0;
        private Context context;
        private ProgressDialog pd;
        String activityID;

        public DoFast(Context ctx) {
            context = ctx;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be closed by back or by touching outside it.
            pd = new ProgressDialog(context);
            pd.setMessage(context.getResources().getString(R.string.loading));
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // params hold activity id, date-time text, reference and value, as passed by the
            // TaskArgs handler; the shown code reads the first two.
            activityID = params[0];
            // The database work has to run on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ActivityDetail activityDetail = LocalDatabase.activities().getActivitiesDetail(params[0]);
                    if (activityDetail != null) {
                        // The date-time text is read as "dd-MM-yyyy h:mm a"; after the update,
                        // ActivityIdEvent triggers the tag strip update and day reload, while a
                        // missing activity gives a toast instead.
                        Date date = DateFormatter.parseDate(params[1], "dd-MM-yyyy h:mm a");
                        LocalDatabase.activities().updateDateActivity(params[0], date);
                        EventBus.getDefault().post(new ActivityIdEvent(params[0]));
                    } else {
                        Toast.makeText(getContext(), "la actividad ya esta cerrada", Toast.LENGTH_LONG).show();
                    }
                }
            });


            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

        }
    }

}
