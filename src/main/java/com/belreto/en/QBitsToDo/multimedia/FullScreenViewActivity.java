/*
 * Shows a note's media in a swipeable pager, with toolbar actions to share the current item, list
 * each member's acceptance status, or delete it. onCreate reads the launching intent's extras and
 * hands media loading to a task on AppUtils.executor, so `adapter` can still be null when the menu
 * is used. The pager callbacks keep the shared `position` field current, and every menu action
 * reads it. Deleting first compares a permission value from UtilActivity against one expected
 * value per note type, and only then shows a confirm dialog.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FullScreenViewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

	ViewPager pager;
	MediaPagerAdapter adapter;
	ActionBar actionBar;
	ArrayList<ActivityNote> mediaList;
	/**
	 * Index of the page on screen. onPageSelected and onPageScrolled update it, and share, info
	 * and delete read it.
	 */
	int position;
	String mediaId;
	int dialogId;
	String activityId;
	/**
	 * Either the literal "TASK" or another identifier. Delete uses activityId when it is "TASK"
	 * and uses this value otherwise.
	 */
	String originActivity;

	/**
	 * The toolbar home action also routes here, so both up and the system back button end the
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen_layout);

		mediaId = getIntent().getStringExtra("media_id");
		// Missing extras give 0 here and null from getStringExtra.
		dialogId = getIntent().getIntExtra("dialog_id", 0);
		activityId = getIntent().getStringExtra("activity_id");
		originActivity = getIntent().getStringExtra("origen_activity");

		pager = findViewById(R.id.pager);

		Toolbar toolbar = findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);

		actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

		// Loading runs off the main thread. Until it supplies the adapter, share, info and delete
		// return without acting.
		AppUtils.executor.execute(new MediaLoadTask(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.fullscreen_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_share:
				if (adapter == null) return true;
				shareMedia(adapter.getNote(position));
				return true;
			case R.id.action_information:
				if (adapter == null) return true;
				showTags();
				return true;
			case R.id.action_delete:
				if (adapter == null) return true;
				ActivityNote nota = adapter.getNote(position);

				String dato;
				// Opened from a task, the permission check keys on the task's activity id; from
				// anywhere else it keys on the origin value itself.
				if (originActivity.equals("TASK")) {
					dato = activityId;
				} else {
					dato = originActivity;
				}

				// Each handled type needs an exact match with its own value. A note type not
				// listed leaves isFile false, so deletion is refused with a toast.
				int permiso = UtilActivity.INSTANCE.revisaMaskara(nota.getNoteTypeID(), dato);
				boolean isFile = false;

				// each note type needs its own permission bit to be deleted
				switch (nota.getNoteTypeID()) {
					case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36": // image
						isFile = permiso == 8192;
						break;
					case "787B16D1-A009-4A54-8938-AF3224845C1D": // video
						isFile = permiso == 4194304;
						break;
					case "E58E6CAB-1C81-4574-8A63-F3C6812BA869": // audio
						isFile = permiso == 128;
						break;
					case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
						isFile = permiso == 65536;
						break;
				}

				if (isFile) {
					// The confirm dialog hands the user's answer to DeleteAttachmentListener,
					// which holds this activity.
					DialogUtils.showConfirmDialog(this, getString(R.string.elimina_adjunto), new DeleteAttachmentListener(this), true);
				} else {
					Toast.makeText(this, R.string.sin_permisos, Toast.LENGTH_SHORT).show();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void shareMedia(ActivityNote note) {
		lib.logging.core.Logger.debug("Url: " + Uri.parse("file://" + note.getContentPath()));
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		// Two type ids share image/jpeg. An unlisted type gets no MIME type and no stream, yet the
		// chooser still opens.
		switch (note.getNoteTypeID()) {
			case "61D37011-53B1-4AAC-A96A-662BD73D70B4":
			case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
				sharingIntent.setType("image/jpeg");
				// getUriForFile turns the local path into a content URI under this authority,
				// which must match the app's declared FileProvider, so the receiving app can read
				// the file.
				sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,"com.belreto.qbitsapp.todo.monarchleaders.fileprovider",new File(note.getContentPath())));
				break;
			case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
				sharingIntent.setType("audio/*");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,"com.belreto.qbitsapp.todo.monarchleaders.fileprovider",new File(note.getContentPath())));
				break;
			case "787B16D1-A009-4A54-8938-AF3224845C1D":
				sharingIntent.setType("video/*");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,"com.belreto.qbitsapp.todo.monarchleaders.fileprovider",new File(note.getContentPath())));
				break;
		}

		startActivity(Intent.createChooser(sharingIntent, "Share Media"));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int arg0) {
		position = arg0;

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Runs repeatedly while dragging, so the title follows the scroll. For example, on the
		// third of five pages the title is formatted with 3 and 5.
		this.position = position;

		String title = String.format(getString(R.string.MediaCount), position + 1, adapter.getCount());
		actionBar.setTitle(title);
	}

	private void showTags() {
		HashMap<String, Integer> map = new HashMap<>();
		map.clear();
		ActivityNote note = mediaList.get(position);
		// If someone else created the note, the dialog shows a single row: the creator's name with
		// code 9999, which TagListAdapter draws with the group icon. For the user's own notes it
		// shows the per-member map read from the database.
		if (!note.getCreatedBy().equals(ProfileManager.getInstance().getProfile().getUserId())) {
			map.put(AppUtils.getCreatorName(note), 9999);
		} else {
			map = LocalDatabase.members().SharedAcceptance(note.getNoteID());
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.layout_list_tags, null);
		builder.setView(view);

		ListView listView = view.findViewById(R.id.tag_list);
		TagListAdapter listAdapter = new TagListAdapter(map, this);
		listView.setAdapter(listAdapter);

		builder.create().show();
	}

}
