package com.belreto.en.QBitsToDo.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.QBitsToDo.activity.HomeTabActivity;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.application.KickedUserEvent;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ActivityEvent2;
import com.belreto.en.QBitsToDo.events.MessageMarkerEvent;
import com.belreto.en.QBitsToDo.events.TaskEvent;
import com.belreto.en.QBitsToDo.lists.ImageRefreshEvent;
import com.belreto.en.QBitsToDo.login.LoginActivity;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.AttachmentItem;
import com.belreto.en.QBitsToDo.model.MiniChatMessage;
import com.belreto.en.QBitsToDo.multimedia.MultimediaGridActivity;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.temas.ThemeApplier;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.en.QBitsToDo.utils.JabberId;
import com.belreto.en.QBitsToDo.xmpp.XmppEvents;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang3.BooleanUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen for one activity. It shows the stored messages and the attachment count badges,
 * sends new messages, and receives live messages as the XMPP MessageListener.
 */
public class ChatActivity extends AppCompatActivity implements MessageListener {

    String activityId;

    Toolbar toolbar;

    MessageAdapter messageAdapter;

    private FloatingActionButton sendButton;

    private TextView imageCountView;

    private TextView audioCountView;

    private TextView videoCountView;

    private TextView textCountView;
    private ListView messageList;

    /**
     * This is set in onCreate only after the login check passes, so it stays null when that check
     * finishes the screen early.
     */
    private ChatActivity self;

    String startDate;

    EditText messageInput;

    private TextView titleView;
    private String title;
    private ArrayList<String> memberJids = new ArrayList<>();
    private ArrayList<MiniChatMessage> miniChatMessages;

    private Intent intent;
    String dateLabel = "";


    boolean loaded = false;

    /**
     * These are the messages marked by the user in the list. toggleSelection keeps at most one
     * entry per message id.
     */
    ArrayList<SelectedMessage> selectedMessages = new ArrayList<>();
    ActionMode actionMode;
    /**
     * This is read from the "INMOBILIARIA" extra. onCreate only lets "1" or "0" through, and
     * onBackPressed calls finish directly for any other non-null value.
     */
    private String inmobiliariaFlag = "1";
    private String externalOriginType = "";
    private boolean externalOriginIsChat = false;
    private boolean completed = false;

    /**
     * The soft keyboard is hidden before finishing so it does not stay open over the next screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void KickedUser(KickedUserEvent event) {
        if (isSameUser(event.user)) {
            System.out.println("kicked in chat");
            View view = self.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            finish();
        }
    }

    /**
     * Both the badges and the message rows are refreshed, since either may depend on the updated
     * attachments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WasRedNote(ImageRefreshEvent event) {
        updateCountBadges();
        messageAdapter.notifyDataSetChanged();
    }


    /**
     * Opens the attachment grid for audio notes. The four go* methods differ only in NoteTypeID,
     * TAB_ACTIVITY and title. Each NoteTypeID must match the case for the same media type in
     * updateCountBadges.
     */
    public void goAudio(View view) {
        try {
            // The activity is read again at tap time so the "completed" extra reflects its current
            // state. A missing row shows the no-channel toast instead of opening the grid.
            Activity activity = LocalDatabase.activities().get(this.activityId);
            if (activity != null) {
                this.intent = new Intent(this, MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", this.activityId);
                intent.putExtra("NoteTypeID", "E58E6CAB-1C81-4574-8A63-F3C6812BA869");
                intent.putExtra("TAB_ACTIVITY", 18);
                intent.putExtra("ORIGEN", "TASK");
                intent.putExtra("TITLE", this.getString(R.string.attachments_audios));
                intent.putExtra("completed", activity.isCompleted());
                // Animation is turned off twice, by this flag and by the zero transitions after
                // startActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                showNoChannelToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as goAudio, for images, with TAB_ACTIVITY 20.
     */
    public void goCamera(View view) {
        try {
            Activity activity = LocalDatabase.activities().get(this.activityId);
            if (activity != null) {
                this.intent = new Intent(this, MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", this.activityId);
                intent.putExtra("NoteTypeID", "38ABA34C-91CF-4A6F-90B0-D25DA036EA36");
                intent.putExtra("TAB_ACTIVITY", 20);
                intent.putExtra("completed", activity.isCompleted());
                intent.putExtra("ORIGEN", "TASK");
                intent.putExtra("TITLE", this.getString(R.string.attachments_images));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                showNoChannelToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as goAudio, for text notes, with TAB_ACTIVITY 22.
     */
    public void goTextNote(View view) {
        try {
            Activity activity = LocalDatabase.activities().get(this.activityId);
            if (activity != null) {
                this.intent = new Intent(this, MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", this.activityId);
                intent.putExtra("NoteTypeID", "D7D7F652-F550-46BE-9644-4C686AE2C3EF");
                intent.putExtra("TAB_ACTIVITY", 22);
                intent.putExtra("ORIGEN", "TASK");
                intent.putExtra("TITLE", this.getString(R.string.attachments_text_notes));
                intent.putExtra("completed", activity.isCompleted());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                showNoChannelToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as goAudio, for videos, with TAB_ACTIVITY 24.
     */
    public void goVideo(View view) {
        try {
            Activity activity = LocalDatabase.activities().get(this.activityId);
            if (activity != null) {
                this.intent = new Intent(this, MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", this.activityId);
                intent.putExtra("completed", activity.isCompleted());
                intent.putExtra("NoteTypeID", "787B16D1-A009-4A54-8938-AF3224845C1D");
                intent.putExtra("TAB_ACTIVITY", 24);
                intent.putExtra("ORIGEN", "TASK");
                intent.putExtra("TITLE", this.getString(R.string.attachments_videos));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                showNoChannelToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets each badge from this activity's per-note-type counts. A badge is green when its read
     * count is above 0 and red otherwise. For example, a count of 3 with a read count of 0 shows
     * "3" on red. A count of 0 removes the background.
     */
    private void updateCountBadges() {
        ArrayList<AttachmentItem> items = LocalDatabase.noteTypeDetails().getNoteTypeDetailByActivityIDAndNoteTypeID(this.activityId, "");
        for (AttachmentItem item : items) {
            // Each case id matches the NoteTypeID that the go* method for that media type passes.
            // Items with any other id are ignored.
            switch (item.getNoteTypeID()) {
                case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                    if (item.getCount() > 0) {
                        this.audioCountView.setText("" + item.getCount());

                        if (item.getReadCount() > 0) {
                            audioCountView.setBackground(getResources().getDrawable(R.drawable.circle_green));
                        } else {
                            audioCountView.setBackground(getResources().getDrawable(R.drawable.circle_red));
                        }

                    } else {
                        audioCountView.setText("");
                        audioCountView.setBackground(null);
                    }
                    break;
                case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                    if (item.getCount() > 0) {
                        this.imageCountView.setText("" + item.getCount());

                        if (item.getReadCount() > 0) {
                            imageCountView.setBackground(getResources().getDrawable(R.drawable.circle_green));
                        } else {
                            imageCountView.setBackground(getResources().getDrawable(R.drawable.circle_red));
                        }

                    } else {
                        imageCountView.setText("");
                        imageCountView.setBackground(null);
                    }
                    break;
                case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                    if (item.getCount() > 0) {
                        this.textCountView.setText("" + item.getCount());

                        if (item.getReadCount() > 0) {
                            textCountView.setBackground(getResources().getDrawable(R.drawable.circle_green));
                        } else {
                            textCountView.setBackground(getResources().getDrawable(R.drawable.circle_red));
                        }

                    } else {
                        textCountView.setText("");
                        textCountView.setBackground(null);
                    }
                    break;
                case "787B16D1-A009-4A54-8938-AF3224845C1D":
                    if (item.getCount() > 0) {
                        this.videoCountView.setText("" + item.getCount());

                        if (item.getReadCount() > 0) {
                            videoCountView.setBackground(getResources().getDrawable(R.drawable.circle_green));
                        } else {
                            videoCountView.setBackground(getResources().getDrawable(R.drawable.circle_red));
                        }

                    } else {
                        videoCountView.setText("");
                        videoCountView.setBackground(null);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * Any ActivityEvent2 only refreshes the badges, not the message list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityEvent2 event) {
        updateCountBadges();
    }

    /**
     * Unregistering and clearing the XMPP listener stop callbacks from reaching this destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            EventBus.getDefault().unregister(this);

            XmppEvents.getInstance().setMessageListener((MessageListener) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An incoming task message gets a displayed marker right away because this chat is on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRecivided(TaskEvent event) {
        XmppEvents.getInstance().sendDisplayedMarker(event.getSender(), event.getMessageId(), event.getThreadId());
    }

    /**
     * The messages are reloaded from the database so the rows show the stored marker state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRecividedMarker(MessageMarkerEvent event) {
        ArrayList<MiniChatMessage> messages = LocalDatabase.messages().getMiniChatMessages(activityId);
        messageAdapter.setMessages(messages);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_home:
                goHome();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        View view = self.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        if (inmobiliariaFlag != null && !inmobiliariaFlag.equals("1")) {
            finish();
        } else {
            onBackPressedNoop();
        }
        super.onBackPressed();
    }

    public void onBackPressedNoop() { }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView for it to apply to this
        // layout.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        String jsonString;
        // The login check comes before any extras are read. A user who is not logged in is sent to
        // login and nothing else is set up.
        if (!ApplicationSingleton.getInstance().isLoggedIn()) {
            LoginActivity.start(this);
            finish();
            return;
        }
        self = this;
        this.audioCountView = findViewById(R.id.countaudio);
        this.imageCountView = findViewById(R.id.countimg);
        this.videoCountView = findViewById(R.id.countvideo);
        this.textCountView = findViewById(R.id.counttxt);

        this.activityId = getIntent().getExtras().getString("activityId");
        jsonString = getIntent().getExtras().getString("members");
        startDate = getIntent().getExtras().getString("startDate");
        title = getIntent().getExtras().getString("title");
        String compled = String.valueOf(getIntent().getExtras().getInt("completed"));
        // A missing or empty "completed" extra counts as 0. A value that is not a number is
        // treated as completed.
        if (compled == null || compled.isEmpty()) {
            compled = "0";
        }
        try{
            this.completed = BooleanUtils.toBoolean(Integer.parseInt(compled));
        }catch (Exception e){
            this.completed = true;
        }
        this.inmobiliariaFlag = getIntent().getExtras().getString("INMOBILIARIA");
        // Only "1" or "0" continue. Any other value sends the user home.
        if(!isInmobiliariaFlag(inmobiliariaFlag)){
            goHome();
            return;
        }

        String extOriginFlagStr = getIntent().getExtras().getString("externalOriginIsChat");
        // A missing flag defaults to "0". Anything other than "1" or "0" goes home, so the
        // parseInt below only ever sees those two values.
        if (extOriginFlagStr == null || extOriginFlagStr.isEmpty()) {
            extOriginFlagStr = "0";
        }
        if(!isExternalOriginFlag(extOriginFlagStr)){
            goHome();
            return;
        }
        this.externalOriginIsChat = BooleanUtils.toBoolean(Integer.parseInt(extOriginFlagStr));

        String extOriginType = getIntent().getExtras().getString("externalOriginType");
        if (extOriginType == null || extOriginType.isEmpty()) {
            extOriginType = "";
        }

        this.externalOriginType = extOriginType;

        // Load badge counts
        this.updateCountBadges();

        // Members must parse as a JSON array with at least one entry. An unparsable or empty array
        // sends the user home.
        JSONArray membersArray;
        try {
            membersArray = new JSONArray(jsonString);
        } catch (Exception e) {
            goHome();
            return;
        }

        if (membersArray.length() > 0) {
            String memberJid;

            // Load Members
            try {
                for (int i = 0; i < membersArray.length(); i++) {
                    JSONObject memberItem = membersArray.getJSONObject(i);
                    // A member without "memberJID" is still added, with optString's default value.
                    memberJid = memberItem.optString("memberJID");
                    memberJids.add(memberJid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                goHome();
                return;
            }
        } else {
            goHome();
            return;
        }


        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.bartitle);
        setSupportActionBar(toolbar);
        DialogUtils.styleActionBar(getSupportActionBar());
        new ThemeApplier(toolbar, 1);

        DialogUtils.styleStatusBar(this);

        this.titleView.setText(title);

        toolbar.setNavigationOnClickListener(new BackButtonListener(this));

        // initViews must run before the activity lookup below, because that lookup may disable
        // sendButton.
        initViews();


        Activity activity = LocalDatabase.activities().get(this.activityId);
        if (activity == null) {
            // Activity not found locally: go home
            goHome();
            return;
        }

        // Opening the chat marks all its messages read and sends displayed markers for the ones
        // still waiting for one.
        LocalDatabase.messages().updateInstantMessegingWasReadByActivityID(AppUtils.currentDate(), this.activityId);

        ArrayList<TaskEvent> events = LocalDatabase.messages().updateDisplayMarker(this.activityId);
        for (TaskEvent event : events) {
            // The marker goes to the part of the sender before "@". For example, "u1@host" becomes
            // "u1".
            String[] emisor = event.getSender().split("@");
            XmppEvents.getInstance().sendDisplayedMarker(emisor[0], event.getMessageId(), event.getThreadId());
        }

        // For type 9999, the read date of the item and of its category are also updated. Both
        // branches disable sending for a completed activity.
        if (activity.getActivityType() == 9999) {
            LocalDatabase.activities().updateToDoListItemWasReadByID(AppUtils.currentDate(), this.activityId);
            LocalDatabase.categories().updateToDoListWasReadByID(AppUtils.currentDate(), activity.getCategoryID());

            if (activity.isCompleted()) {
                sendButton.setEnabled(false);
            }
        } else {
            if (activity.isCompleted()) {
                sendButton.setEnabled(false);
            }
        }
    }

    /**
     * Only the exact strings "1" and "0" are accepted.
     */
    private boolean isExternalOriginFlag(String externalOriginFlag) {
        return externalOriginFlag.equals("1") || externalOriginFlag.equals("0");
    }

    private boolean isInmobiliariaFlag(String inmobiliariaFlag) {
        return "1".equals(inmobiliariaFlag) || "0".equals(inmobiliariaFlag);
    }

    /**
     * The views must be found before initMessageList, which uses messageList.
     */
    private void initViews() {
        messageList = findViewById(R.id.messagesContainer);
        messageInput = findViewById(R.id.messageEdit);
        sendButton = findViewById(R.id.chatSendButton);

        sendButton.bringToFront();

        initMessageList();

        sendButton.setOnClickListener(new SendButtonListener(this));
        messageList.setOnItemLongClickListener(new MessageLongClickListener(this));
        messageList.setOnItemClickListener(new MessageClickListener(this));
    }

    /**
     * The adapter starts empty and each stored message goes through addMessageToList, so each one
     * is marked read and the list ends scrolled to the bottom.
     */
    private void initMessageList() {
        miniChatMessages = LocalDatabase.messages().getMiniChatMessages(activityId);
        messageAdapter = new MessageAdapter(this, new ArrayList<>());
        messageList.setAdapter(messageAdapter);

        for (int i = 0; i < miniChatMessages.size(); i++) {
            addMessageToList(miniChatMessages.get(i));
        }
    }

    public void showNoChannelToast() {
        Toast.makeText(this, this.getResources().getString(R.string.fallacanal),
                Toast.LENGTH_SHORT).show();
    }

    private boolean isSameUser(String user) {
        String usr = ProfileManager.getInstance().getUserJid();
        return user.equals(usr);
    }

    /**
     * The comparison is by activity id only.
     */
    boolean isFromThisActivity(MiniChatMessage m) {
        return m.getActivityId().equals(this.activityId);
    }

    MiniChatMessage createMessage(String text) {


        long epoch = AppUtils.currentEpoch();
        String dateUTC = DateFormatter.format(new Date());

        JabberId jidBuilder = JabberId.fromUserId(ProfileManager.getInstance().getProfile().getUser().getId());
        String roomIdentifier = jidBuilder.node + "@conference.chat.example";

        String _id = "";
        String itemId = this.activityId;
        MiniChatMessage message = new MiniChatMessage(_id, itemId,
                /*Activity*/          itemId,
                                      roomIdentifier,
                                      ProfileManager.getInstance().getUserJid(),
                                      AppUtils.getUserName(),
                                      text,
                                      dateUTC,
                                      epoch,
                                      dateUTC,
                                      epoch,
                                      dateUTC,
                                      epoch,
                                      dateUTC,
                                      epoch,
                                      true,
                                      true,
                                      0);

        LocalDatabase.messages().insert(message);

        return message;
    }

    /**
     * Appends the message, marks it read in memory and in the database for its activity, then
     * scrolls to the bottom. Errors are printed, so one bad message does not stop the loop in
     * initMessageList.
     */
    public void addMessageToList(final MiniChatMessage msg) {
        try{
            messageAdapter.addMessage(msg);
            messageAdapter.notifyDataSetChanged();

            msg.setRead(true);
            String currentDate = DateFormatter.format(new Date());
            LocalDatabase.messages().updateInstantMessegingWasReadByActivityID(currentDate, msg.getActivityId());
            scrollToBottom();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void scrollToBottom() {
        messageList.setSelection(messageList.getCount() - 1);
    }

    /**
     * Every invalid-input exit in onCreate uses this method. It opens the home screen and finishes
     * this chat.
     */
    public void goHome() {
        Intent intent = new Intent(this, HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("goToDoTab", "false");
        startActivity(intent);
        finish();
    }

    /**
     * Pairs a selected message with the row view whose background shows the selection.
     */
    public class SelectedMessage {
        private MiniChatMessage message;
        private View view;

        public SelectedMessage(MiniChatMessage m, View view) {
            this.message = m;
            this.view = view;
        }

        public MiniChatMessage getMessage() {
            return this.message;
        }

        public View getView() {
            return this.view;
        }
    }

    /**
     * Selection is keyed by message id. A second call for the same id removes the entry and makes
     * the row transparent, while a first call adds it and shades the row light gray.
     */
    final void toggleSelection(MiniChatMessage message, View selectedView) {
        int index = 0;
        boolean exists = false;

        Iterator iterator = selectedMessages.iterator();
        while (iterator.hasNext()) {
            SelectedMessage msg = (ChatActivity.SelectedMessage) iterator.next();
            if(msg.getMessage().getMessageId().equals(message.getMessageId())){
                exists = true;
                break;
            }
            // index counts the entries before the match, so remove(index) removes exactly the
            // matched entry.
            index++;
        }

        if(exists){
            selectedMessages.remove(index);
            selectedView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            SelectedMessage msg = new SelectedMessage(message, selectedView);
            selectedMessages.add(msg);
            selectedView.setBackgroundColor(Color.LTGRAY);
        }
    }

    /**
     * This is called from the XMPP side, so the view work is posted to the UI thread.
     */
    @Override
    public void onNewMessage(final MiniChatMessage message) {
        this.runOnUiThread(new UiMessageRunnable(this, message));
    }

    /**
     * Both onStart and onResume register, and EventBus rejects a second registration of the same
     * subscriber, so each one checks first.
     */
    @Override
    protected void onStart() {
        super.onStart();

        try{
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        try{
            // The badges are refreshed here because attachments may have changed while the grid
            // screen was open.
            updateCountBadges();

            if(messageAdapter != null){
                messageAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try{
            if(messageAdapter != null){
                messageAdapter.notifyDataSetChanged();
            }

            // The listener is set on every resume and cleared only in onDestroy.
            XmppEvents.getInstance().setMessageListener(this);

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the flag is taken from the new intent. Its other extras are ignored.
        this.inmobiliariaFlag = intent.getStringExtra("INMOBILIARIA");
    }

    /**
     * Callback for the contextual action mode that acts on selectedMessages.
     */
    ActionMode.Callback actionModeCallback = new SelectionActionModeCallback(this);
}
