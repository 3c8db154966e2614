package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

public class TaskListAdapter extends BaseAdapter {

	Context context;
    /**
     * iconMode 1 shows each row's icon; any other value hides it and frees its space.
     */
    int iconMode = 0;
    boolean checkable = true;

    int displayStyle;
	List<ActivityMember> items;

    /**
     * Static, so every instance shares one inflater, which each constructor call replaces.
     */
    private static LayoutInflater inflater = null;

	public TaskListAdapter(Context context, List<ActivityMember> items, int iconMode, int displayStyle, boolean checkable) {
		this.items = items;
		this.context = context;
		this.iconMode = iconMode;
		this.checkable = checkable;
		this.displayStyle = displayStyle;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the member; getItems() gives access to the members.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = new ViewHolder();
		View vi = inflater.inflate(R.layout.view_add_contact_list, null);
		holder.title = (TextView) vi.findViewById(R.id.textView1);
		holder.icon = (ImageView) vi.findViewById(R.id.imageView1);
			
		if(iconMode==1){
			holder.icon.setVisibility(ImageView.VISIBLE);
		}
		else{
			holder.icon.setVisibility(ImageView.GONE);
		}
		
		ActivityMember cat  = items.get(position);

		holder.title.setText(cat.getName());

		// Status picks the title's left drawable: 0 clock, 1 check_gray, 2 check_all, 3
		// check_all_blue; any other status gets none.
		if(cat.getStatus()==0){

			Drawable dw = this.context.getResources().getDrawable(R.drawable.clock);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to 24dp
			// square first, with 16dp of padding between icon and text.
			dw.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));

			holder.title.setCompoundDrawables(dw, null, null, null);
			holder.title.setCompoundDrawablePadding(AppUtils.dpToPx(16f));

		}else if(cat.getStatus()==1){

			Drawable dw = this.context.getResources().getDrawable(R.drawable.check_gray);
			dw.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));

			holder.title.setCompoundDrawables(dw, null, null, null);
			holder.title.setCompoundDrawablePadding(AppUtils.dpToPx(16f));

		}else if(cat.getStatus()==2){

			Drawable dw = this.context.getResources().getDrawable(R.drawable.check_all);
			dw.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));

			holder.title.setCompoundDrawables(dw, null, null, null);
			holder.title.setCompoundDrawablePadding(AppUtils.dpToPx(16f));

		}else if(cat.getStatus()==3){

			Drawable dw = this.context.getResources().getDrawable(R.drawable.check_all_blue);
			dw.setBounds(0, 0, AppUtils.dpToPx(24f), AppUtils.dpToPx(24f));

			holder.title.setCompoundDrawables(dw, null, null, null);
			holder.title.setCompoundDrawablePadding(AppUtils.dpToPx(16f));

		}

		holder.icon.setOnClickListener(new TaskListIconClickListener(this, position));
		
		holder.title.setOnClickListener(new TaskListTitleClickListener(this, position));


		return vi;
	}

	public class ViewHolder {
		TextView title;
		ImageView icon;
	}

	public List<ActivityMember> getItems() {
		return items;
	}

}
