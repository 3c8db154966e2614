/*
 * Binds a list of Activity records to RecyclerView rows that show a title, description, icon and
 * start/end times. The list passed to the constructor is held by reference, so updateAll and
 * updatetask change the caller's list as well. onCreateViewHolder inflates one row layout into a
 * CategoryViewHolder. onBindViewHolder passes the item and its position to bind, which applies
 * completed or active styling and then reaches bindIconAndTimes through bindDates.
 * bindIconAndTimes looks up the item's ActivityDetail in LocalDatabase for the icon name and picks
 * the icon and the visible times by activity type.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.application.IconResolver;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityDetail;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CategoryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every bind to load drawables and colors.
     */
    private Context mContext;
    /**
     * Backing list shared with the caller; getItemCount and onBindViewHolder read it directly, so
     * a change to it reaches the screen only after a notify call.
     */
    private List<Activity> mParentItemList;

    public CategoryAdapter(
            Context context,
            List<Activity> parentItemList) {
        this.mContext = context;
        this.mParentItemList = parentItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.list_item_task_parent_layout,
                        parent,
                        false);

        return new CategoryAdapter.CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            final int position
    )
    {
        //PARENT VIEWHOLDER
        Activity parentItem = mParentItemList.get(position);
        ((CategoryAdapter.CategoryViewHolder) holder)
                .bind(parentItem, mContext, position);
    }

    @Override
    public int getItemCount()
    {
        return mParentItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type 0 for every position, so there is a single view type.
        return super.getItemViewType(position);
    }

    /**
     * Replaces the backing list. When a different list is passed, the old one is cleared first,
     * and since it is shared with whoever supplied it, that caller's list is emptied too. Passing
     * the same list skips the clear and only triggers a full refresh.
     */
    public void updateAll(List<Activity> activities){
        if (mParentItemList != activities) {
            mParentItemList.clear();
        }
        mParentItemList = activities;
        notifyDataSetChanged();
    }

    /**
     * Marks the item completed in place and rebinds only that row, so bind switches it to the
     * greyed completed style; position must be in 0..size-1 or get throws
     * IndexOutOfBoundsException.
     */
    public void updatetask(int position){
        mParentItemList.get(position).setCompleted(true);
        notifyItemChanged(position);
    }

    /**
     * Holds one row's views; holders are recycled across positions, so each bind must reset every
     * view property it may have changed for an earlier item.
     */
    public static class CategoryViewHolder
            extends RecyclerView.ViewHolder
    {
        public TextView initDateTextView;
        public TextView endDateTextView;
        public TextView titleTextView;
        public TextView descriptionTextView;
        public ImageView iconImageView;
        public ImageView collapseImageView;
        ImageView acceptanceImageView;
        public TextView badgeTextView;
        public TextView overdueInitDateTextView;
        public TextView overdueEndDateTextView;
        public View itemView;
        LinearLayout overdueLayout;
        LinearLayout currentLayout;
        LinearLayout containerLayout;
        /**
         * Title styling captured once in the constructor, before any bind, so the active branch of
         * bind can undo the completed styling on a recycled row.
         */
        private final ColorStateList titleTextColors;
        private final Drawable[] titleCompoundDrawables;
        private final int titleCompoundDrawablePadding;

        public CategoryViewHolder(View view)
        {
            super(view);
            itemView = view;
            initDateTextView = view.findViewById(R.id.task_init_date_textview);
            endDateTextView = view.findViewById(R.id.task_end_date_textview);
            titleTextView = view.findViewById(R.id.task_title_textview);
            titleTextColors = titleTextView.getTextColors();
            titleCompoundDrawables = titleTextView.getCompoundDrawables();
            titleCompoundDrawablePadding = titleTextView.getCompoundDrawablePadding();
            descriptionTextView = view.findViewById(R.id.task_description_textview);
            iconImageView = view.findViewById(R.id.task_icon);
            collapseImageView = view.findViewById(R.id.task_collaps);
            overdueInitDateTextView = view.findViewById(R.id.task_init_date_textview_vencida);
            overdueEndDateTextView = view.findViewById(R.id.task_end_date_textview_vencida);
            overdueLayout = view.findViewById(R.id.layout_vencidas);
            currentLayout = view.findViewById(R.id.layout_vigentes);
            // The row starts with the current layout shown and the overdue one gone;
            // bindIconAndTimes flips both on every bind.
            currentLayout.setVisibility(View.VISIBLE);
            overdueLayout.setVisibility(View.GONE);
            containerLayout = view.findViewById(R.id.layout_contenedor);
            badgeTextView = view.findViewById(R.id.task_badge_textview);
            acceptanceImageView = view.findViewById(R.id.task_aceptance_icon);
        }

        /**
         * Applies completed or active styling first, then description, icon and times, and finally
         * a fresh click listener, so a recycled row keeps nothing from the previous item.
         */
        public void bind(
                final Activity parentItem, final Context mContext, final int position
        ) {
            // The acceptance icon is hidden for every item in this list.
            acceptanceImageView.setVisibility(View.GONE);
            titleTextView.setText(parentItem.getTitle());

            // Completed items disable the text views so their disabled-state colors apply, force
            // the title gray and draw a 24dp drawable 16dp before the title. setCompoundDrawables
            // uses the drawable's own bounds, so setBounds has to run first or the drawable has
            // zero size.
            if(parentItem.isCompleted()){
                titleTextView.setEnabled(false);
                titleTextView.setTextColor(Color.GRAY);
                Drawable unwrappedDrawable = mContext.getResources().getDrawable(R.drawable.check_green);
                Drawable wrappedDrawable = mContext.getResources().getDrawable(R.drawable.ic_ok_red);
                wrappedDrawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                titleTextView.setCompoundDrawables(wrappedDrawable, null, null, null);
                titleTextView.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));
                descriptionTextView.setEnabled(false);
                initDateTextView.setEnabled(false);
                endDateTextView.setEnabled(false);
                overdueInitDateTextView.setEnabled(false);
                overdueEndDateTextView.setEnabled(false);
            } else {
                titleTextView.setEnabled(true);
                titleTextView.setTextColor(titleTextColors);
                titleTextView.setCompoundDrawables(titleCompoundDrawables[0], titleCompoundDrawables[1], titleCompoundDrawables[2], titleCompoundDrawables[3]);
                titleTextView.setCompoundDrawablePadding(titleCompoundDrawablePadding);
                descriptionTextView.setEnabled(true);
                initDateTextView.setEnabled(true);
                endDateTextView.setEnabled(true);
                overdueInitDateTextView.setEnabled(true);
                overdueEndDateTextView.setEnabled(true);
            }
            descriptionTextView.setText( parentItem.getDescriptionToShow() );
            // The activity type picks the icon and the time layout in bindIconAndTimes.
            bindDates(parentItem.getActivityType(), parentItem, mContext);
            collapseImageView.setImageResource(R.drawable.chevron_down);
            // The listener captures this holder, the item and the position as they are at bind
            // time.
            itemView.setOnClickListener(new TaskItemClickListener(this, parentItem, position));
        }

        /**
         * Hands the item, its type and the context to bindIconAndTimes, which does the view
         * updates for this part of the row.
         */
        private void bindDates(int type, Activity parentItem, Context context){
            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
            String year = String.valueOf( calendar.get(Calendar.YEAR) );
            String month = String.valueOf( calendar.get(Calendar.MONTH)+1 );
            String day = String.valueOf(  calendar.get(Calendar.DAY_OF_MONTH) );

            DateFormatter.format(parentItem.getStartDate(), "yyyy-MM-dd");
            bindIconAndTimes(parentItem, type, context);

        }

        /**
         * Shows the overdue layout and hides the current one for every item. It resets both time
         * views to VISIBLE so that hiding done in an earlier bind does not carry over, then lets
         * the type choose the icon, the times and which time view to hide. INVISIBLE keeps the
         * view's space, so the row does not shift.
         */
        private void bindIconAndTimes(Activity parentItem, int type, Context context){
            String startDate = "", endDate = "";

            currentLayout.setVisibility(View.GONE);
            overdueLayout.setVisibility(View.VISIBLE);
            initDateTextView.setVisibility(View.VISIBLE);
            endDateTextView.setVisibility(View.VISIBLE);
            // setMarginStart and setMarginEnd take pixels, so 16 here is 16px at any density,
            // unlike the dpToPx sizes below.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            params.setMarginEnd(16);
            params.setMarginStart(16);
            containerLayout.setLayoutParams(params);

            // One database lookup per bind; the icon is the detail's icon name with a _Blue
            // suffix, resolved to a drawable id through IconResolver.
            ActivityDetail detail = LocalDatabase.activities().getActivitiesDetail(parentItem.getActivityID());
            Drawable drawable;

            // Types 1 to 7, 9999 and default share the tinted icon and differ in which times they
            // write and show; 8 and 9 use a fixed icon and format no times.
            switch (type){
                case 1:
                    drawable = context.getResources().getDrawable(IconResolver.getDrawableId(detail.getIconName() + "_Blue"));
                    drawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                    // LightingColorFilter multiplies each pixel's RGB by the first color and adds
                    // the second; the multiplier's RGB is 0, so a pixel such as (200,120,40)
                    // becomes exactly colorPrimaryDark while its alpha is kept, giving a flat
                    // one-color icon.
                    drawable.setColorFilter( new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable);
                    // hh:mm a is a 12-hour time with marker, e.g. 14:05 shows as 02:05 PM. Type 1
                    // shows the start time and hides the end time.
                    startDate = DateFormatter.format(parentItem.getStartDate(), "hh:mm a");
                    initDateTextView.setText(startDate);
                    endDate = DateFormatter.format(parentItem.getEndDate(), "hh:mm a");
                    endDateTextView.setText(endDate);
                    endDateTextView.setVisibility(View.INVISIBLE);
                    break;
                // Types 2, 3 and 5 show both start and end times.
                case 2:
                    drawable = context.getResources().getDrawable(IconResolver.getDrawableId(detail.getIconName() + "_Blue"));
                    drawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                    drawable.setColorFilter( new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable);
                    startDate = DateFormatter.format(parentItem.getStartDate(), "hh:mm a");
                    initDateTextView.setText(startDate);
                    endDate = DateFormatter.format(parentItem.getEndDate(), "hh:mm a");
                    endDateTextView.setText(endDate);
                    break;
                case 3:
                    drawable = context.getResources().getDrawable(IconResolver.getDrawableId(detail.getIconName() + "_Blue"));
                    drawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                    drawable.setColorFilter( new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable);
                    startDate = DateFormatter.format(parentItem.getStartDate(), "hh:mm a");
                    initDateTextView.setText(startDate);
                    endDate = DateFormatter.format(parentItem.getEndDate(), "hh:mm a");
                    endDateTextView.setText(endDate);
                    break;
                // Type 4 fills both time views but hides both.
                case 4:
                    drawable = context.getResources().getDrawable(IconResolver.getDrawableId(detail.getIconName() + "_Blue"));
                    drawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                    drawable.setColorFilter( new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable);
                    startDate = DateFormatter.format(parentItem.getStartDate(), "hh:mm a");
                    initDateTextView.setText(startDate);
                    initDateTextView.setVisibility(View.INVISIBLE);
                    endDate = DateFormatter.format(parentItem.getEndDate(), "hh:mm a");
                    endDateTextView.setText(endDate);
                    endDateTextView.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    drawable = context.getResources().getDrawable(IconResolver.getDrawableId(detail.getIconName() + "_Blue"));
                    drawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                    drawable.setColorFilter( new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable);
                    startDate = DateFormatter.format(parentItem.getStartDate(), "hh:mm a");
                    initDateTextView.setText(startDate);
                    endDate = DateFormatter.format(parentItem.getEndDate(), "hh:mm a");
                    endDateTextView.setText(endDate);
                    break;
                // Types 6 and 9999 write only the start time view.
                case 6:
                    drawable = context.getResources().getDrawable(IconResolver.getDrawableId(detail.getIconName() + "_Blue"));
                    drawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                    drawable.setColorFilter( new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable);
                    startDate = DateFormatter.format(parentItem.getStartDate(), "hh:mm a");
                    initDateTextView.setText(startDate);
                    endDate = DateFormatter.format(parentItem.getEndDate(), "hh:mm a");
                    break;
                case 7:

                    if(detail.getIconName().equals("ToDoCategoryRealEstate")) {
                        drawable = context.getResources().getDrawable(IconResolver.getDrawableId("ToDoCategoryRealEstate_Blue"));
                        drawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                    }
                    else {
                        drawable = context.getResources().getDrawable(IconResolver.getDrawableId(detail.getIconName() + "_Blue"));
                        drawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                        drawable.setColorFilter( new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.colorPrimaryDark)));
                    }
                    iconImageView.setImageDrawable(drawable);
                    startDate = DateFormatter.format(parentItem.getStartDate(), "hh:mm a");
                    initDateTextView.setText(startDate);
                    endDate = DateFormatter.format(parentItem.getEndDate(), "hh:mm a");
                    endDateTextView.setText(endDate);
                    break;
                // Types 8 and 9 use a fixed resource icon and format no times.
                case 9:
                case 8:
                    iconImageView.setImageResource(R.drawable.account_multiple_outline);
                    break;
                case 9999:
                    drawable = context.getResources().getDrawable(IconResolver.getDrawableId(detail.getIconName() + "_Blue"));
                    drawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                    drawable.setColorFilter( new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable);
                    startDate = DateFormatter.format(parentItem.getStartDate(), "hh:mm a");
                    initDateTextView.setText(startDate);
                    endDate = DateFormatter.format(parentItem.getEndDate(), "hh:mm a");
                    break;
                // Any other type, including 0 or negative values, shows the tinted icon and start
                // time with the end time hidden.
                default:
                    drawable = context.getResources().getDrawable(IconResolver.getDrawableId(detail.getIconName() + "_Blue"));
                    drawable.setBounds(0,0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                    drawable.setColorFilter( new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable);
                    startDate = DateFormatter.format(parentItem.getStartDate(), "hh:mm a");
                    initDateTextView.setText(startDate);
                    endDate = DateFormatter.format(parentItem.getEndDate(), "hh:mm a");
                    endDateTextView.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
