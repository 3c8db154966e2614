/*
 * A compound LinearLayout that shows a title, a count badge, an icon and a hidden ListView of
 * contacts or attendees. All three clickable views share one handler, and the int code set through
 * setIntResult decides what a click does. 999999 goes to AppUtils.handleRestrictedClick and 100
 * opens SchoolGroupsActivity. Any other code makes the title or badge toggle the list, and makes
 * the icon start ContactsGroupsActivity for a result, passing both maps and using the code as the
 * request code. The list is filled through setStringAdapter or setAttendees, and multiSelect is
 * read only when an adapter is built, so it must be set before filling.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belreto.en.QBitsToDo.activity.SchoolGroupsActivity;
import com.belreto.en.QBitsToDo.groups.ContactsGroupsActivity;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import common.base.app.util.views.ListViewUtils;

import java.util.HashMap;
import java.util.List;

public class AddContactView extends LinearLayout
{
	public AddContactView(Context context)
	{
		super(context);
		initViews(context);
	}

	public AddContactView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);		
	}

	public AddContactView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	TextView titleView;
	TextView badgeView;
	ListView contactList;
	TaskListAdapter adapter;
	HashMap<String, String> contactsMap;
	HashMap<String, String> groupsMap;
	/**
	 * Defaults to 99, which showListIfAllowed treats as allowed and which the click handler treats
	 * like any code other than 100 or 999999.
	 */
	int intResult=99;
	boolean multiSelect=true;
	private void initViews(Context context) 
	{
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the layout's views become children of this view and the
		// findViewById calls below can find them.
		mInflater.inflate(R.layout.view_add_contact, this, true);
		titleView=(TextView) findViewById(R.id.textview_title_add_contact);
		badgeView=(TextView) findViewById(R.id.badge_textview);
		ImageView icon=(ImageView)findViewById(R.id.img_for);
		
		// All three views share one handler, which tells them apart by view id.
		titleView.setOnClickListener(clickHandler);
		icon.setOnClickListener(clickHandler);
		badgeView.setOnClickListener(clickHandler);
		
		contactList=(ListView)findViewById(R.id.list_contact_add);
		contactList.setVisibility(View.GONE);
	}

	public void hideList()
	{
		contactList.setVisibility(View.GONE);
	}

	/**
	 * Shows the list only for code 101 or 99. Any other code leaves the visibility unchanged
	 * rather than hiding the list.
	 */
	public void showListIfAllowed() {
		int result=intResult;
		if(result == 101 || result == 99)
		{
			contactList.setVisibility(View.VISIBLE);
		}
	}

	public void showList()
	{
		contactList.setVisibility(View.VISIBLE);
		// Switching multiSelect off here affects only adapters built afterwards by
		// setStringAdapter or setAttendees. An adapter already set keeps the mode it was built
		// with.
		setMultiSelect(false);
	}
	
	public TaskListAdapter getAdpter()
	{
		return adapter;
	}
	
	/**
	 * The text must parse as an int, or Integer.parseInt throws NumberFormatException. For
	 * example, "3" shows the badge with 3, while "0" or "-2" hides it.
	 */
	public void setBadge(CharSequence cs)
	{
		int mcount=Integer.parseInt(cs.toString());
		if(mcount > 0)
		{
			badgeView.setText(cs);
			badgeView.setVisibility(View.VISIBLE);
		}else{
			badgeView.setVisibility(View.GONE);
		}
	}

	public void setHashMapContactos(HashMap<String, String> contactos)
	{
		// Keeps the caller's map itself, whereas setHashMapGroups copies the entries into a new
		// map, so later changes to the groups map passed in are not seen here.
		this.contactsMap = contactos;
	}
	public void setHashMapGroups(HashMap<String, String> grupos)
	{
		this.groupsMap=new HashMap<String, String>();
		this.groupsMap.putAll(grupos);
	}
	
	public void setIntResult(int result)
	{
		this.intResult = result;
	}
	
	/**
	 * The listener is stored in clickHandler instead of being registered on this view, and
	 * super.setOnClickListener is never called, so a click on the view's background is not routed
	 * to it.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) 
	{
	 
		clickHandler.setListener(listener);
    }
	
	private final ClickHandler clickHandler=new ClickHandler();
	private class ClickHandler implements View.OnClickListener
	{

		private View.OnClickListener listener=null;
		public void setListener(View.OnClickListener listener) 
		{
			this.listener = listener;
		}
		@Override
		public void onClick(View v) {
			
			// The cast requires this view to live in an Activity context; any other context throws
			// ClassCastException on the first click.
			Activity activity= (Activity) getContext();
			int result = intResult;
			if(result == 999999)
			{
					AppUtils.handleRestrictedClick(getContext());
				return;
			}
			if(result == 100)
			{
				
				Intent intent= new Intent(AddContactView.this.getContext(),SchoolGroupsActivity.class); 
				activity.startActivity(intent);
				
			}else {
				if(result == 100)
				{
					if (v.getId() == R.id.badge_textview || v.getId() == R.id.textview_title_add_contact) {

						if (contactList.getVisibility() == View.VISIBLE) {
							contactList.setVisibility(View.GONE);
						} else {
							contactList.setVisibility(View.VISIBLE);
						}
					}
				}else{
					if (v.getId() == R.id.badge_textview || v.getId() == R.id.textview_title_add_contact) {

						if (contactList.getVisibility() == View.VISIBLE) {
							contactList.setVisibility(View.GONE);
						} else {
							contactList.setVisibility(View.VISIBLE);
						}
					} else {
						if (v.getId() == R.id.img_for) {
							// The request code equals intResult, so the result returns to the
							// hosting activity tagged with this view's code.
							Intent intent = new Intent(AddContactView.this.getContext(), ContactsGroupsActivity.class); 
							//Pasamos el hashmap completo
							intent.putExtra("contactos", contactsMap);
							intent.putExtra("groups", groupsMap);
							intent.putExtra("intresult", intResult);
							activity.startActivityForResult(intent, intResult);
							
						}
					}
				}
				
			}
		}
		
	}
	
	public void setText(CharSequence cs)
	{
		titleView.setText(cs);
	}
	public void setText(int res)
	{
		titleView.setText(res);
	}
	public void setMultiSelect(boolean multiSelect)
	{
		this.multiSelect = multiSelect;
	}

	public void setStringAdapter(String[] sitems, Context context, int nombre, int[] ids, int[] arg4)
	{
		StringArrayAdapter stringAdapter = new StringArrayAdapter(context,
				sitems, nombre, ids, arg4, multiSelect);
		contactList.setAdapter(stringAdapter);
		// The height is recomputed from the new rows after each adapter change; refreshList
		// repeats this after content changes.
		ListViewUtils.setListViewHeightBasedOnChildren(contactList);
	}
	
	/** Shows the recipients of list label (0 To, 1 CC) with their rights and rights masks. */
	public void setContacts(String[] items, Activity activity, int label, int[] rights, int[] masks)
	{
		setStringAdapter(items, activity, label, rights, masks);
	}

	public void setAttendees(List<ActivityMember> items, Context context, int nombre, int desc)
	{
		this.adapter = new TaskListAdapter(context, items,nombre,desc, multiSelect);
		contactList.setAdapter(adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(contactList);
	}
	public void clearItems()
	{
		// Requires setAttendees to have run first, since adapter is otherwise null. It clears the
		// adapter's list without notifying it, so refreshList is needed to redraw.
		adapter.getItems().clear();
	}
	public void refreshList(List<ActivityMember> authors)
	{

		// Redraws from the adapter's current items and then re-sizes the list to match.
		adapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeightBasedOnChildren(contactList);
	}
}
