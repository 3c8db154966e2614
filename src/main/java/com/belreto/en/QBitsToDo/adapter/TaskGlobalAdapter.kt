/*
 * Shows a RecyclerView list of ActivityDetail items in two layouts, chosen by each item's own
 * viewType: 0 (TYPE_TASK) inflates a task row and any other value inflates a category row.
 * onCreateViewHolder and onBindViewHolder switch on the same value, so each holder is cast to the
 * type that created it. A task row binds text, category styling, a status icon, a badge whose
 * colour comes from LocalDatabase counts, and a completed or overdue marker relative to
 * dateFilter. Clicks reach TaskActionCallback through TaskClickListener or CategoryClickListener.
 * The constructor properties are read at bind time, so changing them shows only after rows are
 * rebound, for example through udpdateBadge.
 */
package com.belreto.en.QBitsToDo.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belreto.en.QBitsToDo.application.IconResolver
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.model.ActivityDetail
import com.belreto.en.QBitsToDo.monarch.TaskBottomSheets
import com.belreto.en.QBitsToDo.utils.DateFormatter
import com.belreto.qbitsapp.todo.monarchleaders.R
import app.common.ui.task.callback.TaskActionCallback
import java.text.SimpleDateFormat
import java.util.Date

class TaskGlobalAdapter(
    internal var listDetail: List<ActivityDetail>,
    var context: Context,
    var dateFilter: Date,
    var callBack: TaskActionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indexes straight into listDetail, so a position outside 0 until size throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int): ActivityDetail {
        return listDetail[position]
    }

    /**
     * RecyclerView passes this value to onCreateViewHolder and exposes it as holder.itemViewType
     * in onBindViewHolder, so both when blocks must split the values the same way.
     */
    override fun getItemViewType(position: Int): Int {
        return listDetail[position].viewType
    }


    override fun getItemCount(): Int {
        return listDetail.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currenItem = listDetail[position]
        when (holder.itemViewType) {
            // The casts hold only because onCreateViewHolder builds a TaskViewHolder for exactly
            // TYPE_TASK and a CategoryViewHolder for every other type.
            TYPE_TASK -> (holder as TaskViewHolder).onBinTo(
                currenItem,
                position,
                context,
                callBack,
                dateFilter
            )
            else -> (holder as CategoryViewHolder).bindCategory(
                currenItem,
                position,
                context,
                callBack
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TASK -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_task_global,
                            parent,
                            false
                        )
                TaskViewHolder(view)

            }
            else -> {
                val view1 =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_task_categorie,
                            parent,
                            false
                        )
                CategoryViewHolder(view1)
            }
        }
    }

    companion object {
        /**
         * Only this value selects the task layout; every other viewType gets the category layout.
         */
        const val TYPE_TASK: Int = 0
    }


    /**
     * Linear scan for the first item whose activityID matches, e.g. ids [a, b, c] with "b" stops
     * at index 1. notifyItemChanged rebinds that row, which runs badgeActivtiy again and re-reads
     * the counts from LocalDatabase.
     */
    fun udpdateBadge(activityId: String) {
        //find index of item that must be updated and notify to the adapter
        var itPosition = 0
        for (item in listDetail) {
            if (item.activityID == activityId) break
            itPosition++
        }
        notifyItemChanged(itPosition)
    }

    /**
     * Views are looked up once per inflated row and then reused for many items, so each bind has
     * to set every property it changes, or a recycled row keeps the previous item's state.
     */
    class TaskViewHolder(var that: View) : RecyclerView.ViewHolder(that) {

        internal var iconType: ImageView = itemView.findViewById(R.id.iconType)
        internal var iconCategory: ImageView = itemView.findViewById(R.id.iconCategory)
        internal var txtDate: TextView = itemView.findViewById(R.id.txtDate)
        internal var txtTitulo: TextView = itemView.findViewById(R.id.txtTitulo)
        internal var txtDesc: TextView = itemView.findViewById(R.id.txtDesc)
        internal var imgActivity: ImageView = itemView.findViewById(R.id.imgActivity)
        internal var lPrincipal: LinearLayout = itemView.findViewById(R.id.lPrincipal)
        internal var lBorder: LinearLayout = itemView.findViewById(R.id.lBorder)
        internal var taskBadge: TextView = itemView.findViewById(R.id.taskBadge)
        internal var iconAcceptace: ImageView = itemView.findViewById(R.id.iconAcceptace)
        internal var txtnameCategory: TextView = itemView.findViewById(R.id.txtnameCategory)
        internal var iconTracking: ImageView = itemView.findViewById(R.id.iconTracking)
        internal var txtStatus: TextView = itemView.findViewById(R.id.txtStatus)

        fun onBinTo(
            detail: ActivityDetail,
            position: Int,
            context: Context,
            callBack: TaskActionCallback,
            dateFilter: Date
        ) {
            txtDate.text = DateFormatter.format(detail.startDate, "hh:mm a")
            txtDate.visibility = GONE
            txtTitulo.text = detail.title
            txtDesc.text = detail.description
            // A new listener on every bind makes a click report the item currently shown, not one
            // an earlier bind attached to this recycled view.
            that.setOnClickListener(TaskClickListener(callBack, detail))
            badgeActivtiy(detail.badgeCount, detail.activityID)
            // Only this one category (calendar events) gets the red style; every other gets the generic
            // background and icon. Both branches set the background, so a recycled row never keeps
            // the other style.
            if ("B0A8BE96-A392-4CCE-9B43-645AD7103524" == detail.categoryID) {
                lPrincipal.setBackgroundColor(context.resources.getColor(R.color.red2))
                lBorder.background = context.getDrawable(R.drawable.border_fill_tarea)
                if (detail.url.isNotEmpty()) {
                    imgActivity.visibility = GONE
                    Glide.with(context).load(detail.url).into(imgActivity)
                } else {
                    imgActivity.visibility = GONE
                }
            } else {
                lPrincipal.setBackgroundColor(context.resources.getColor(R.color.generic_color))
                lBorder.background = context.getDrawable(R.drawable.border_fill_generic)
                imgActivity.visibility = VISIBLE
                Glide.with(context).load(R.drawable.ic_task_generico).into(imgActivity)
            }
            // Status icon is picked from the item's status by TaskBottomSheets.
            iconAcceptace.setImageDrawable(TaskBottomSheets.getStatusIcon(detail.status, context))
            iconType.setImageDrawable(activityType(detail.iconName, context))
            txtnameCategory.text = context.resources.getString(R.string.question)
            // Decides the completed or overdue marker from the start date and the list's filter
            // date.
            tracking(detail.startDate, dateFilter, context, detail.isCompleted)
        }

        /**
         * The text is always the given count; only the colour varies. Four sources are checked in
         * order and the first non-zero one turns the badge green, so later queries are skipped,
         * e.g. listCount 0 and noteCount 2 give a sum of 2 and no list, note or message lookups.
         */
        fun badgeActivtiy(countBadge: Long, activityId: String) {
            taskBadge.text = countBadge.toString()
            // A null result leaves the sum at 0, which sends control into the unread-count
            // fallbacks below.
            val activity = LocalDatabase.activities().getFullActivityByID(activityId)
            var coutActivities = 0
            if (activity != null) {
                coutActivities =
                    activity.listCount.toInt() + activity.noteCount.toInt() + activity.messageCount.toInt()
                coutActivities += activity.itemCount.toInt()
            }
            if (coutActivities > 0) {
                taskBadge.setBackgroundResource(R.drawable.circle_green)
                taskBadge.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                // Sums unread items across every to-do list attached to the activity; an empty
                // list set leaves the total at 0.
                var unreadListItemsCount = 0
                var listsTable = LocalDatabase.categories()
                val ltsCategory = listsTable.getToDoListsByActivityID(activityId)
                for (item in ltsCategory) {
                    unreadListItemsCount += LocalDatabase.activities().getUnreadListItemsCountByListID(
                        item.categoryId
                    )
                }
                if (unreadListItemsCount > 0) {
                    taskBadge.setBackgroundResource(R.drawable.circle_green)
                    taskBadge.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    val unreadListNote =
                        LocalDatabase.notes().getUnreadListsItemsNotesCountByActivityID(activityId)
                    if (unreadListNote.count > 0) {
                        taskBadge.setBackgroundResource(R.drawable.circle_green)
                        taskBadge.setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        val unreadmessage =
                            LocalDatabase.messages().getUnreadListsInstantMessagingByActivityID(
                                activityId
                            )
                        if (unreadmessage.count > 0) {
                            taskBadge.setBackgroundResource(R.drawable.circle_green)
                            taskBadge.setTextColor(Color.parseColor("#FFFFFF"))
                        } else {
                            // Resetting text colour and clearing the background (resource 0) is
                            // needed so a recycled row does not keep an earlier item's green
                            // circle.
                            taskBadge.setTextColor(Color.parseColor("#000000"))
                            taskBadge.setBackgroundResource(0)
                        }
                    }
                }
            }
        }

        /**
         * IconResolver turns the stored icon name into a drawable resource id, which is loaded
         * from the row's context.
         */
        fun activityType(iconNameString: String, context: Context): Drawable? {
            val resourceId = IconResolver.resolve(iconNameString)
            return context.resources.getDrawable(resourceId)
        }

        /**
         * Completed takes priority over overdue; a task that is neither shows an empty square and
         * hides the status text.
         */
        fun tracking(
            dateTask: String,
            dateFilter: Date,
            context: Context,
            isCompeted: Boolean
        ) {

            // Formatting to yyyy-MM-dd and parsing back drops the time, so TaskDate is midnight of
            // the task's day, e.g. a task at 15:00 becomes 00:00 of that day.
            val time = DateFormatter.format(dateTask, "yyyy-MM-dd")
            // parse throws ParseException if the formatted text does not match yyyy-MM-dd.
            val TaskDate = SimpleDateFormat("yyyy-MM-dd").parse(time)

            var tracking: Drawable
            if (isCompeted) {
                tracking = context.resources.getDrawable(R.drawable.ic_check_box_outline_green)
                txtStatus.text = context.resources.getString(R.string.realizado)
                txtStatus.visibility = VISIBLE
                iconTracking.visibility = VISIBLE
            } else if (dateFilter.after(TaskDate)) {
                tracking = context.resources.getDrawable(R.drawable.ic_clock_red)
                txtStatus.text = context.resources.getString(R.string.atrasado)
                txtStatus.visibility = VISIBLE
                iconTracking.visibility = VISIBLE
            } else {
                txtStatus.visibility = GONE
                tracking = context.resources.getDrawable(R.drawable.ic_crop_square)
            }
            iconTracking.setImageDrawable(tracking)
        }
    }

    /**
     * The category layout's content comes only from its inflated XML; binding just attaches the
     * click handler for the current item.
     */
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindCategory(
            detail: ActivityDetail,
            position: Int,
            context: Context,
            callBack: TaskActionCallback
        ) {
            itemView.setOnClickListener(CategoryClickListener(callBack, detail))
        }
    }

}
