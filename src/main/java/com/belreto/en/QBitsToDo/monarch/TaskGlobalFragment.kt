/*
 * Shows today's date and the next three days as a date strip, lists the local database's
 * activities for the chosen day, and sends search results in two categories into check-in and
 * check-out flows. onResume either starts TaskRefreshThread when the stored last-tracking stamp is
 * at least a whole day old, or writes a new stamp and calls init(). init() sets myDateNow, draws
 * the strip through initDate() and addDay(), and loads the list. Every list load goes through
 * fillrecycler(), which builds a new adapter each time. EventBus events, registered from onStart,
 * reload the list and the home-tab badge, update row badges, or redraw rows after a language
 * change.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.QBitsToDo.activity.HomeTabActivity
import com.belreto.en.QBitsToDo.adapter.TaskGlobalAdapter
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.events.ActivityEvent
import com.belreto.en.QBitsToDo.events.BadgesUpdatedEvent
import com.belreto.en.QBitsToDo.model.ActivityBilling
import com.belreto.en.QBitsToDo.model.ActivityDetail
import com.belreto.en.QBitsToDo.model.LanguageChangedEvent
import com.belreto.en.QBitsToDo.profile.model.ProfileManager
import com.belreto.en.QBitsToDo.searchdialog.OnSearchItemClickListener
import com.belreto.en.QBitsToDo.searchdialog.ResultSearchActivity
import com.belreto.en.QBitsToDo.searchdialog.SearchDialog
import com.belreto.en.QBitsToDo.searchdialog.model.SearchItem
import com.belreto.en.QBitsToDo.ui.Placeholder
import com.belreto.en.QBitsToDo.ui.SpacingItemDecoration
import com.belreto.en.QBitsToDo.utils.AppUtils
import com.belreto.en.QBitsToDo.utils.BusinessUtil
import com.belreto.en.QBitsToDo.utils.DateFormatter
import com.belreto.en.QBitsToDo.utils.DialogUtils
import com.belreto.en.QBitsToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.monarchleaders.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view fields are null until onViewCreated fills them, so the !! uses in init, addDay and the
 * click listeners rely on onViewCreated having run first, as it does before onResume.
 */
class TaskGlobalFragment : Fragment() {
    var img_search: ImageView? = null
    var mdateNow_TextView: TextView? = null
    var mdate_one_TextView: TextView? = null
    var mdate_two_TextView: TextView? = null
    var mdate_three_TextView: TextView? = null
    /**
     * Despite its name this holds an ImageView; initDate sets its icon and attaches a
     * NextDayClickListener to it.
     */
    var mdate_nextDay_TextView: ImageView? = null
    var recyclertask: RecyclerView? = null
    var taskAdapter: TaskGlobalAdapter? = null
    var placeholderlayout: LinearLayout? = null
    /**
     * Midnight of the day init() ran, parsed from year, month and day only, so its time part is
     * zero. initDate, the three day buttons and onTaskReceived all count from it, and clicking a
     * day button does not change it.
     */
    var myDateNow: Date? = null
    var businessUtil = BusinessUtil()

    internal val messageHandler: Handler = MessageHandlerCallback(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu and onOptionsItemSelected below are not invoked.
        setHasOptionsMenu(true)
        mdateNow_TextView = view.findViewById(R.id.datenow_textview)
        mdate_one_TextView = view.findViewById(R.id.datenow_one_textview)
        mdate_two_TextView = view.findViewById(R.id.datenow_two_textview)
        mdate_three_TextView = view.findViewById(R.id.datenow_three_textview)
        mdate_nextDay_TextView = view.findViewById(R.id.nextday_textview)
        img_search = view.findViewById(R.id.img_search)
        recyclertask = view.findViewById(R.id.recycler_tasks)
        recyclertask!!.setHasFixedSize(true)
        val llm = LinearLayoutManager(context)
        recyclertask!!.setLayoutManager(llm)
        recyclertask!!.addItemDecoration(SpacingItemDecoration(context))
        placeholderlayout = view.findViewById(R.id.placeholderLayout)

        img_search!!.setOnClickListener { searchActivity() }
    }

    override fun onResume() {
        super.onResume()
        // A positive day count hands the work to TaskRefreshThread, and that branch neither writes
        // a new stamp nor calls init() here. Zero, a negative count or an empty stamp takes the
        // else branch.
        when {
            checkTracking() > 0 -> {
                val task = TaskRefreshThread(this)
                task.start()
            }
            else -> {
                // The stamp uses the same dd-MM-yyyy HH:mm:ss pattern that checkTracking later
                // hands to DialogUtils.parseDate.
                AppPreferences.setLastTracking(
                    if (!AppPreferences.isLanguage()) SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(Date())
                    else SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale("es", "MX")).format(Date())
                )
                init()
            }
        }
    }

    /**
     * Returns 0 when no stamp is stored. Otherwise it parses the stamp and today's date, which is
     * formatted as dd-MM-yyyy with no time, and turns the gap into days.
     */
    private fun checkTracking(): Long {
        val lastUpdate = AppPreferences.getLastTracking()
        var time = 0L
        if (lastUpdate.isNotEmpty()) {
            val lastTrackingDate: Date = DialogUtils.parseDate(AppPreferences.getLastTracking())
            var formatter: SimpleDateFormat
            formatter = if (!AppPreferences.isLanguage())
                SimpleDateFormat("dd-MM-yyyy", Locale.US)
            else
                SimpleDateFormat("dd-MM-yyyy", Locale("es", "MX"))
            val today: Date = DialogUtils.parseDate(formatter.format(Date()))
            // 1000*60*60*24 is 86,400,000, and the Long division drops any part of a day: a
            // 30-hour gap gives 1, a 6-hour gap gives 0.
            time = (today.time - lastTrackingDate.time) / (1000 * 60 * 60 * 24)
        }
        return time
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times while unregister only happens in onDestroy, so the guard
        // keeps a second register call from being made on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Handlers stay registered until here, so they can still run while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.task_global_fragment, container, false)
    }

    fun init() {
        var dateToday: String
        var dateMonth: String
        var dateYear: String

        // dateToday ends up holding the year and dateYear the day of month. The parts are not
        // zero-padded, and SimpleDateFormat's numeric parsing still accepts a one-digit month or
        // day. Both branches build the same digits, with only the formatter locale differing.
        val fechaHoy = Calendar.getInstance()
        if (!AppPreferences.isLanguage()!!) {
            val formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            dateToday = fechaHoy.get(Calendar.YEAR).toString()
            dateMonth = (fechaHoy.get(Calendar.MONTH) + 1).toString()
            dateYear = fechaHoy.get(Calendar.DAY_OF_MONTH).toString()
            myDateNow = formatDate.parse(dateToday + "-" + dateMonth + "-" + dateYear)
        } else {
            val formatDate = SimpleDateFormat("yyyy-MM-dd", Locale("es", "MX"))
            dateToday = fechaHoy.get(Calendar.YEAR).toString()
            dateMonth = (fechaHoy.get(Calendar.MONTH) + 1).toString()
            dateYear = fechaHoy.get(Calendar.DAY_OF_MONTH).toString()
            myDateNow = formatDate.parse(dateToday + "-" + dateMonth + "-" + dateYear)
        }

        initDate()
        // The arguments go day, month, year, and here they are unpadded. The day buttons and
        // onTaskReceived pass the zero-padded pieces of a yyyy-MM-dd string.
        val objTodoNow = LocalDatabase.activities().getAllActivitiesDetail(dateYear, dateMonth, dateToday)
        fillrecycler(objTodoNow, myDateNow!!)
    }

    /**
     * Draws the large today label from myDateNow, fills the three day buttons, picks the next-day
     * icon and wires the today and next-day clicks. myDateNow must already be set.
     */
    fun initDate() {
        val formatDateDay: SimpleDateFormat
        val formatDate: SimpleDateFormat

        if (!AppPreferences.isLanguage()!!) {
            formatDateDay = SimpleDateFormat("dd EEE-MMM-yyyy", Locale.US)
            formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        } else {
            formatDateDay = SimpleDateFormat("dd EEE-MMM-yyyy", Locale("es", "MX"))
            formatDate = SimpleDateFormat("yyyy-MM-dd", Locale("es", "MX"))
        }

        val stringDateNow = formatDate.format(myDateNow)
        val newDate = formatDateDay.format(myDateNow)
        // The dd EEE-MMM-yyyy output splits on '-' into three pieces: day number with weekday,
        // month abbreviation, and year. The first is shown bold, and the other two share a smaller
        // second line.
        val dateparts = newDate.split("-").toTypedArray()
        mdateNow_TextView?.text = Html.fromHtml("<font color='#000000' size='10'><b>" + dateparts[0] + ".</b></font>" +
                "<br><font color='#000000'><small> " + dateparts[1] + " " + dateparts[2] + ".</small></font>")

        addDay(myDateNow!!)

        // The next-day icon checks the date four days ahead, the first day past the three buttons
        // filled by addDay. substring(0, 2) keeps only the two day digits from the third piece of
        // the ISO string.
        val datenewDate = DateFormatter.parseDate(stringDateNow, "yyyy-MM-dd")
        val datenewDate4Day = DateFormatter.toIsoString(DateFormatter.addDays(datenewDate, 4))
        val datenewDate4DayP = datenewDate4Day.split("-").toTypedArray()

        val countNextDate = LocalDatabase.activities().getCountActityDateNext(datenewDate4DayP[2].substring(0, 2), datenewDate4DayP[1], datenewDate4DayP[0])

        var drawable: Drawable? = null
        // Green when that query reports any activities, black otherwise.
        if (countNextDate.getCount() > 0) {
            drawable = activity!!.resources.getDrawable(R.drawable.ic_verfechas_green)
        } else {
            drawable = activity!!.resources.getDrawable(R.drawable.ic_verfechas_black)
        }
        drawable.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f))
        mdate_nextDay_TextView?.setImageDrawable(drawable)
        // Listeners are set again on every initDate call, so each call replaces the previous ones.
        mdate_nextDay_TextView?.setOnClickListener(NextDayClickListener(this))
        mdateNow_TextView?.setOnClickListener(TodayClickListener(this))

    }

    /**
     * For offsets 1, 2 and 3 from dateNow it labels one button each. The dd EEE output is split on
     * the space into day number and weekday, for example "07 Tue" becomes "07" on top and "Tue."
     * below. It then sets a click listener that loads that day's list.
     */
    private fun addDay(dateNow: Date) {

        val formatDateDay: SimpleDateFormat

        if (!AppPreferences.isLanguage()!!) {
            formatDateDay = SimpleDateFormat("dd EEE", Locale.US)
        } else {
            formatDateDay = SimpleDateFormat("dd EEE", Locale("es", "MX"))
        }

        val datenewDate1 = DateFormatter.addDays(dateNow, 1)
        val newDate1 = formatDateDay.format(datenewDate1)
        val dateparts1 = newDate1.split(" ").toTypedArray()
        val datenewDate = DateFormatter.toIsoString(datenewDate1)
        val datenewDateP = datenewDate.split("-").toTypedArray()
        val countDate1 = LocalDatabase.activities().getCountActityDate(datenewDateP[2].substring(0, 2), datenewDateP[1], datenewDateP[0])
        if (countDate1.getCount() > 0) {
            mdate_one_TextView!!.text = Html.fromHtml("<font color='#000000' size='10'>" + dateparts1[0] + "</font>" +
                    "<br><font color='#000000'><small> " + dateparts1[1] + ".</small></font>")
        } else {
            mdate_one_TextView!!.text = Html.fromHtml("<font color='#000000' size='10'>" + dateparts1[0] + "</font>" +
                    "<br><font color='#000000'><small> " + dateparts1[1] + ".</small></font>")
        }

        // The listener captures dateNow and recomputes the offset at click time. fillrecycler
        // receives the clicked day, but myDateNow stays as it was, so a later ActivityEvent
        // reloads myDateNow's list instead of this one.
        mdate_one_TextView!!.setOnClickListener {
            val date = DateFormatter.addDays(dateNow, 1)
            val dateP = DateFormatter.formatDate(date, "yyyy-MM-dd")
            val dateFinal = dateP.split("-").toTypedArray()
            val obj = LocalDatabase.activities().getAllActivitiesDetail(dateFinal[2], dateFinal[1], dateFinal[0])
            fillrecycler(obj, date)
        }

        val datenewDate2 = DateFormatter.addDays(dateNow, 2)
        val newDate2 = formatDateDay.format(datenewDate2)
        val dateparts2 = newDate2.split(" ").toTypedArray()
        val datenewDate2b = DateFormatter.toIsoString(datenewDate2)
        val isoParts2 = datenewDate2b.split("-").toTypedArray()
        val countDate2 = LocalDatabase.activities().getCountActityDate(isoParts2[2].substring(0, 2), isoParts2[1], isoParts2[0])
        if (countDate2.getCount() > 0) {
            mdate_two_TextView!!.text = Html.fromHtml("<font color='#000000' size='10'>" + dateparts2[0] + "</font>" +
                    "<br><font color='#000000'><small> " + dateparts2[1] + ".</small></font>")

        } else {
            mdate_two_TextView!!.text = Html.fromHtml("<font color='#000000' size='10'>" + dateparts2[0] + "</font>" +
                    "<br><font color='#000000'><small> " + dateparts2[1] + ".</small></font>")

        }
        mdate_two_TextView!!.setOnClickListener {
            val date = DateFormatter.addDays(dateNow, 2)
            val dateP = DateFormatter.formatDate(date, "yyyy-MM-dd")
            val dateFinal = dateP.split("-").toTypedArray()
            val obj = LocalDatabase.activities().getAllActivitiesDetail(dateFinal[2], dateFinal[1], dateFinal[0])
            fillrecycler(obj, date)
        }

        val datenewDate3 = DateFormatter.addDays(dateNow, 3)
        val newDate3 = formatDateDay.format(datenewDate3)
        val dateparts3 = newDate3.split(" ").toTypedArray()
        val datenewDate3b = DateFormatter.toIsoString(datenewDate3)
        val isoParts3 = datenewDate3b.split("-").toTypedArray()
        val countDate3 = LocalDatabase.activities().getCountActityDate(isoParts3[2].substring(0, 2), isoParts3[1], isoParts3[0])
        if (countDate3.getCount() > 0) {
            mdate_three_TextView!!.text = Html.fromHtml("<font color='#000000' size='10'>" + dateparts3[0] + "</font>" +
                    "<br><font color='#000000'><small> " + dateparts3[1] + ".</small></font>")

        } else {
            mdate_three_TextView!!.text = Html.fromHtml("<font color='#000000' size='10'>" + dateparts3[0] + "</font>" +
                    "<br><font color='#000000'><small> " + dateparts3[1] + ".</small></font>")

        }
        mdate_three_TextView!!.setOnClickListener {
            val date = DateFormatter.addDays(dateNow, 3)
            val dateP = DateFormatter.formatDate(date, "yyyy-MM-dd")
            val dateFinal = dateP.split("-").toTypedArray()
            val obj = LocalDatabase.activities().getAllActivitiesDetail(dateFinal[2], dateFinal[1], dateFinal[0])
            fillrecycler(obj, date)
        }
    }

    /**
     * Hides the placeholder, shows the list, puts a header entry with viewType 1 at position 0,
     * and replaces the adapter with a new one filtered by dateFilter. The list passed in is
     * changed in place. Each caller here passes a list just returned by a query, so the header is
     * added once per load. context!! throws if the fragment is detached.
     */
    fun fillrecycler(data: MutableList<ActivityDetail>, dateFilter: Date) {
        if (placeholderlayout != null) placeholderlayout!!.visibility = View.GONE
        if (recyclertask != null) recyclertask!!.visibility = View.VISIBLE
        val activityB = ActivityDetail()
        activityB.viewType = 1
        data.add(0, activityB)
        taskAdapter = TaskGlobalAdapter(data, context!!, dateFilter, TaskAdapterListener(this))
        recyclertask?.adapter = taskAdapter
    }

    fun searchActivity() {
        val objAllActivity = LocalDatabase.activities().getAllSearch()
        // Offers every searchable activity. On click, only results whose category matches one of
        // the two IDs below start a flow; other results do nothing.
        val searchDialog = SearchDialog(activity, objAllActivity, "Buscar")
        searchDialog.setOnItemClickListener(object : OnSearchItemClickListener {
            override fun onClick(i: Int, item: SearchItem) {
                val activityS = LocalDatabase.activities().get(item.getId())

                if (activityS.getCategoryID() == "45CF9A18-1718-482A-A1C6-CA77E23D29B1" || activityS.getCategoryID() == "02AFAEAF-C858-44BB-B060-65997A5E9039") {

                    val activityExtraDataBilling = LocalDatabase.billing().getByActivityID(item.getId())
                    if (activityExtraDataBilling != null) {
                        val actionS = activityExtraDataBilling.activityExtraData1.split(":").toTypedArray()
                        val dataS = actionS[1].split("|").toTypedArray()
                        // 113 is the check-in action code
                        val actionType = Integer.parseInt(dataS[0])

                        // The access flags read here pick the branch below.
                        val profileAccess = ProfileManager.getInstance().access
                        val mActivityIn = LocalDatabase.activities().get(dataS[1])
                        if (mActivityIn != null) {

                            // df.parse reads only a leading yyyy-MM-dd from the string and ignores
                            // any trailing text, so only the calendar day of the start date is
                            // compared.
                            var formatDate = DateFormatter.reformatDate(mActivityIn.startDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            var df: SimpleDateFormat
                            when {
                                AppPreferences.isLanguage()!! == false -> df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                else -> df = SimpleDateFormat("yyyy-MM-dd", Locale("es", "MX"))
                            }

                            val calendar = Calendar.getInstance()
                            var dateToday: String = calendar.get(Calendar.YEAR).toString()
                            var dateMonth: String = (calendar.get(Calendar.MONTH) + 1).toString()
                            var dateYear: String = calendar.get(Calendar.DAY_OF_MONTH).toString()

                            var startDate: Date? = null
                            var currentDate: Date? = null
                            try {
                                startDate = df.parse(formatDate)
                                currentDate = df.parse(dateToday + "-" + dateMonth + "-" + dateYear)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }

                            // Kotlin == calls Date.equals, which needs the same millisecond. Both
                            // sides are parsed from date-only text with the same df, so this holds
                            // when the linked activity starts today.
                            if (currentDate == startDate) {

                                // Check-in opens ResultSearchActivity with the result and its
                                // linked activity for users with check, supervisor or reviewer
                                // access; anyone else gets a toast.
                                if (actionType == 113) {
                                    if (profileAccess.isCheckAllowed || profileAccess.isSupervisor || profileAccess.isReviewer) {
                                        val i = Intent(context, ResultSearchActivity::class.java)
                                        i.putExtra("activityId", item.getId())
                                        i.putExtra("activityIdPadre", mActivityIn.activityID)
                                        startActivity(i)
                                    } else {
                                        Toast.makeText(context, "Su licencia no puede realziar el checkIn", Toast.LENGTH_SHORT).show()
                                    }

                                } else {

                                    // The access flags are tested in order. None of the three
                                    // flags gives a toast. Check-in plus check-out asks the user
                                    // to choose through dialogOption. Check-in alone calls
                                    // typeOption with isReview true. Check or check-out without
                                    // check-in calls typeOption with false.
                                    if (!profileAccess.isCheckAllowed && !profileAccess.isCheckOutAllowed && !profileAccess.isCheckInAllowed) {
                                        Toast.makeText(context, "Su licencia no puede realziar el checkOut", Toast.LENGTH_SHORT).show()
                                    } else if (profileAccess.isCheckOutAllowed && profileAccess.isCheckInAllowed) {
                                        dialogOption(dataS[1], dataS[2], activityExtraDataBilling)
                                    } else if (profileAccess.isCheckInAllowed) {
                                        typeOption(dataS[1], dataS[2], activityExtraDataBilling, true)
                                    } else if (profileAccess.isCheckAllowed || profileAccess.isCheckOutAllowed) {
                                        typeOption(dataS[1], dataS[2], activityExtraDataBilling, false)
                                    }
                                }

                            } else {
                                // A visit on another day is refused, and the toast shows its start
                                // date reformatted for reading.
                                formatDate = DateFormatter.reformatDate(mActivityIn.startDate, "EE, MMM dd, yyyy")
                                Toast.makeText(context, String.format(getString(R.string.invalid_visit), formatDate), Toast.LENGTH_SHORT).show()
                            }
                        }

                    }
                }
            }
        })
        searchDialog.show()
    }

    /**
     * Asks the user to choose between "Revisor" and "Supervisor" and then calls typeOption.
     * isReview is true only for "Revisor".
     */
    fun dialogOption(activityId: String, name: String, activityExtraData: ActivityBilling) {

        val dialogOption = AlertDialog.Builder(context!!)
        // The one-element array is a mutable holder the click lambda can update. It starts as
        // "Revisor" to match the item preselected at index 0, so pressing OK without touching the
        // list still works.
        var mOptionSelected = arrayOf("Revisor")
        var mOption = arrayOf("Revisor", "Supervisor")

        dialogOption.setTitle("Seleccione una opcion")
        dialogOption.setSingleChoiceItems(mOption, 0, DialogInterface.OnClickListener { dialog, which ->
            mOptionSelected[0] = mOption[which]
        })

        dialogOption.setPositiveButton("OK", DialogInterface.OnClickListener { dialog, which ->
            typeOption(activityId, name, activityExtraData, mOptionSelected[0].equals("Revisor"))
        })

        dialogOption.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, which -> dialog!!.dismiss() })
        dialogOption.create().show()

    }

    fun typeOption(activityid: String, name: String, activityExtraData: ActivityBilling, isReview: Boolean) {

        // Looks up the check-in entry by its full code, disabled entries included; the check-out
        // lookup below takes enabled entries only. Both codes are built from the same activity ID
        // and name.
        val extraData1Input = "todo:113|" + activityid + "|" + name + "|1|1"
        val activityExtradataCheckIn = LocalDatabase.billing().getByCodeIncludingDisabled(extraData1Input)

        val mActivityIn = LocalDatabase.activities().get(activityExtradataCheckIn.activityId)
        // Check-out is allowed only after the check-in activity is completed and while the
        // check-out activity is not. Otherwise the user gets a not_chekIn or invalid_code toast.
        if (mActivityIn.isCompleted) {
            // obtener checkOut
            val extraData1Output = "todo:114|" + activityid + "|" + name + "|1|2"
            val activityExtraDataOut = LocalDatabase.billing().getEnabledByCode(extraData1Output)
            val mActivityCheckOut = LocalDatabase.activities().get(activityExtraDataOut.activityId)
            if (!mActivityCheckOut.isCompleted) {
                // validar si puede realizar el checkOut
                val mData1 = activityExtraData.activityExtraData1.split("|").toTypedArray()
                UtilActivity.getDialogVisitCheckOut(
                    activityid,
                    activityExtraData.activityId,
                    mData1[2],
                    context!!,
                    activityExtraData.activityExtraData2,
                    activityExtradataCheckIn.activityId,
                    isReview)
            } else {
                Toast.makeText(context, getString(R.string.invalid_code), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, getString(R.string.not_chekIn), Toast.LENGTH_SHORT).show()
        }

    }

    internal fun coutActividades(dateNow: Date) {

        val dateP = DateFormatter.formatDate(dateNow, "yyyy-MM-dd")
        val dateFinal = dateP.split("-").toTypedArray()
        val clearCount = LocalDatabase.activities().getCountActityDateNotReader(dateFinal[2], dateFinal[1], dateFinal[0])
        val countNumber = LocalDatabase.activities().getCountActityDate(dateFinal[2], dateFinal[1], dateFinal[0])

        // The badge always shows the total count, and its colour depends on the NotReader count.
        // NotReader 2 with total 5 shows 5 on green. NotReader 0 with total 5 shows 5 on red. Both
        // at 0 hide the badge.
        if (clearCount.getCount() > 0) {
            HomeTabActivity.textBadgeTodo.setText(countNumber.getCount().toString())
            HomeTabActivity.textBadgeTodo.setVisibility(View.VISIBLE)
            HomeTabActivity.textBadgeTodo.setBackgroundResource(R.drawable.circle_green)
        } else {
            if (countNumber.getCount() > 0) {
                HomeTabActivity.textBadgeTodo.setText(countNumber.getCount().toString())
                HomeTabActivity.textBadgeTodo.setVisibility(View.VISIBLE)
                HomeTabActivity.textBadgeTodo.setBackgroundResource(R.drawable.circle_red)
            } else {
                HomeTabActivity.textBadgeTodo.setVisibility(View.GONE)
            }
        }

    }

    /**
     * Reloads myDateNow's list and badge whenever an ActivityEvent is posted, so myDateNow must
     * already be set by init(). substring(0, 2) leaves the two-digit day as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskReceived(activityEvent: ActivityEvent?) {
        val dateP = DateFormatter.formatDate(myDateNow, "yyyy-MM-dd")
        val dateFinal = dateP.split("-").toTypedArray()

        val obj = LocalDatabase.activities().getAllActivitiesDetail(dateFinal[2].substring(0, 2), dateFinal[1], dateFinal[0])

        fillrecycler(obj, myDateNow!!)
        coutActividades(myDateNow!!)
    }

    /**
     * Empty action IDs are ignored, and so is an event that arrives before the first list load has
     * created an adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageReceived(badgesUpdated: BadgesUpdatedEvent) {
        if (badgesUpdated.actionID.length > 0) {
            if (taskAdapter != null) {
                taskAdapter!!.udpdateBadge(badgesUpdated.actionID)
            }
        }
    }

    /**
     * Only the list rows are redrawn; the date strip labels formatted in initDate keep their
     * earlier locale until init() runs again. taskAdapter!! requires a prior list load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateLanguage(event: LanguageChangedEvent?) {
        taskAdapter!!.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_activities, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The scanner item is not handled here; it posts a Placeholder event for whichever
            // subscriber listens for it.
            R.id.scanner_qr -> EventBus.getDefault().post(Placeholder())
        }
        // The superclass result is returned even when the scanner item was handled.
        return super.onOptionsItemSelected(item)
    }

}
