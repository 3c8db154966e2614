/*
 * Feeds a map of name to status code into a ListView, one row per entry. Each row shows the name
 * with an icon picked by the code. getCount is the map size. getView walks the entry set to the
 * entry at the requested position, so row order follows HashMap iteration rather than any sort.
 * Rows are recycled through a TagViewHolder stored in the view's tag.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagListAdapter extends BaseAdapter {

	private HashMap<String, Integer> tagCounts;
	private Context context;

	/**
	 * Takes a raw HashMap, so callers must pass String keys with Integer values; other types fail
	 * only when a row is bound.
	 */
	public TagListAdapter(HashMap map, Context context){
		this.tagCounts = map;
		this.context = context;
	}

	@Override
	public int getCount() {
		return tagCounts.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are reached only through getView, so item and id lookups return 0 for every
		// position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = convertView;
		TagViewHolder holder;

		if(convertView == null){
			view = inflater.inflate(R.layout.list_item_tag, null);
			holder = new TagViewHolder(view);
			view.setTag(holder);
		}
		else {
			holder = (TagViewHolder) convertView.getTag();
		}

		int i = 0;
		// A linear walk: position 2 binds the third entry the iterator yields.
		for(Map.Entry<String, Integer> entry : tagCounts.entrySet()) {
			String tag = entry.getKey();
			Integer count = entry.getValue();
			if(i == position) {
				holder.bindTag(tag,count,context);
				break;
			}

			i++;
		}


		return view;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class TagViewHolder {

		private View rootView;
		private List<View> views = new ArrayList<>();

		TextView titleView;
		ImageView iconView;

		public TagViewHolder(View rootView) {
			titleView = rootView.findViewById(R.id.title_tag_textview);
			iconView = rootView.findViewById(R.id.icon_tag);
			// The separate icon view is hidden. The status icon is drawn instead as the title's
			// left compound drawable.
			iconView.setVisibility(View.GONE);
			this.rootView = rootView;
			views.add(rootView);
		}

		// Shows the text with the icon that matches the status code.
		public void bindTag(String s, int count, Context context)  {
			// Codes 0, 1, 2, 3 and 9999 each choose a drawable. Any other code sets no drawable in
			// this call.
			titleView.setText(s);

			if(count == 0){
				Drawable drawable = context.getResources().getDrawable(R.drawable.clock);
				// setCompoundDrawables uses the drawable's own bounds, so without this 24dp square
				// it would not be drawn.
				drawable.setBounds(0,0, AppUtils.dpToPx(24),AppUtils.dpToPx(24));
				titleView.setCompoundDrawables(drawable,null,null,null);
				titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
			}
			else if(count == 1){
				Drawable drawable = context.getResources().getDrawable(R.drawable.check_gray);
				drawable.setBounds(0,0, AppUtils.dpToPx(24),AppUtils.dpToPx(24));
				titleView.setCompoundDrawables(drawable,null,null,null);
				titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
			}
			else if(count == 2){
				Drawable drawable = context.getResources().getDrawable(R.drawable.check_all);
				drawable.setBounds(0,0, AppUtils.dpToPx(24),AppUtils.dpToPx(24));
				titleView.setCompoundDrawables(drawable,null,null,null);
				titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
			}
			else if(count == 3){
				Drawable drawable = context.getResources().getDrawable(R.drawable.check_all_blue);
				drawable.setBounds(0,0, AppUtils.dpToPx(24),AppUtils.dpToPx(24));
				titleView.setCompoundDrawables(drawable,null,null,null);
				titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
			}
			else if(count == 9999){
				Drawable drawable = context.getResources().getDrawable(R.drawable.account_multiple_outline);
				drawable.setBounds(0,0, AppUtils.dpToPx(24),AppUtils.dpToPx(24));
				titleView.setCompoundDrawables(drawable,null,null,null);
				titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
			}
		}
	}

}
