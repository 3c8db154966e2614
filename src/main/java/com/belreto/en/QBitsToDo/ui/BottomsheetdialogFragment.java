/*
 * Shows a bottom sheet of actions for one activity record. It parses a JSON array of display
 * values passed as an argument, reads counts and permissions from LocalDatabase, and paints the
 * title, dates, header media and badge counters. onCreateView binds the action rows, then
 * loadContent fills activityId, completed and the other parsed fields, then refreshCounters paints
 * the badges; refreshCounters needs both earlier steps, so that order must stay. onClick checks a
 * permission bit per row and then opens a screen, shows a confirm dialog, or starts a location or
 * payment flow. Results return through onActivityResult and through EventBus subscribers
 * registered in onResume and dropped in onStop.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belreto.en.QBitsToDo.activity.CheckInActivity;
import com.belreto.en.QBitsToDo.activity.SignActivity;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.application.IconResolver;
import com.belreto.en.QBitsToDo.application.ReceiptBuilder;
import com.belreto.en.QBitsToDo.chat.ChatActivity;
import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ActionReceived;
import com.belreto.en.QBitsToDo.events.ActivityEvent;
import com.belreto.en.QBitsToDo.events.ActivityIdEvent;
import com.belreto.en.QBitsToDo.events.ActivityReadEvent;
import com.belreto.en.QBitsToDo.events.ActivityRefreshEvent;
import com.belreto.en.QBitsToDo.events.AttachmentUpdateEvent;
import com.belreto.en.QBitsToDo.events.CounterUpdateEvent;
import com.belreto.en.QBitsToDo.events.NoteUpdateEvent;
import com.belreto.en.QBitsToDo.events.TaskEvent;
import com.belreto.en.QBitsToDo.lists.ImageRefreshEvent;
import com.belreto.en.QBitsToDo.lists.ListsActivity;
import com.belreto.en.QBitsToDo.model.Action;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.model.ActivityCount;
import com.belreto.en.QBitsToDo.model.ActivityCounters;
import com.belreto.en.QBitsToDo.model.ActivityDetail;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.model.ActivityPermissions;
import com.belreto.en.QBitsToDo.model.AttachmentItem;
import com.belreto.en.QBitsToDo.model.Category;
import com.belreto.en.QBitsToDo.model.PaymentCard;
import com.belreto.en.QBitsToDo.model.Place;
import com.belreto.en.QBitsToDo.multimedia.MultimediaGridActivity;
import com.belreto.en.QBitsToDo.multimedia.PhotoViewerActivity;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.pagos.PagoReaderActivity;
import com.belreto.en.QBitsToDo.pagos.events.TransactionEvent;
import com.belreto.en.QBitsToDo.pagos.events.TransactionStatusEvent;
import com.belreto.en.QBitsToDo.pagos.model.PaymentClient;
import com.belreto.en.QBitsToDo.pagos.model.StatusPay;
import com.belreto.en.QBitsToDo.pagos.model.StatusPayResponse;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.qbits.DecorationCardActivity;
import com.belreto.en.QBitsToDo.qbits.events.CancelResultEvent;
import com.belreto.en.QBitsToDo.qbits.events.ReservationResponseEvent;
import com.belreto.en.QBitsToDo.qbits.model.CheckInRequest;
import com.belreto.en.QBitsToDo.qbits.model.PlaceAffiliation;
import com.belreto.en.QBitsToDo.qbits.model.ReservationResponse;
import com.belreto.en.QBitsToDo.school.MapPickUpStudentsActivity;
import com.belreto.en.QBitsToDo.temas.ThemeApplier;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.BusinessUtil;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.en.QBitsToDo.utils.MediaOpener;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.en.QBitsToDo.waiter.PagoReservacion;
import com.belreto.en.QBitsToDo.xmpp.ChatRoom;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.logging.core.Logger;
import io.nlopez.smartlocation.SmartLocation;

/**
 * Acts as the single click listener that bindViews and loadContent attach to the action rows, so
 * onClick tells the rows apart by view id.
 */
public class BottomsheetdialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Row containers for each action. bindViews looks them all up except paymentsLayout, which
     * loadContent binds. setActionsEnabled later toggles their enabled state.
     */
    LinearLayout endLayout, sharedLayout, checkInLayout, checkOutLayout, removeLayout, mapLayout, paymentsLayout, attachLayout, editLayout, postponeLayout;
    LinearLayout chatLayout, listLayout, audioLayout, voucherLayout, imagesLayout, multiformLayout, notesLayout, urlLayout, videosLayout, signLayout;
    /**
     * Icons inside the rows. Blue drawables mark an active action and grey drawables a disabled
     * one; loadContent and setActionsEnabled swap between them.
     */
    ImageView editIcon, sharedIcon, checkInIcon, checkOutIcon, removeIcon, mapIcon, paymentsIcon, attachIcon, postponeIcon, endIcon;
    ImageView chatIcon, listIcon, audioIcon, voucherIcon, imagesIcon, multiformIcon, notesIcon, urlIcon, videosIcon, signIcon;
    /**
     * Badge views showing per-row counts. refreshCounters writes their text and uses INVISIBLE
     * rather than GONE for a zero count, so the row keeps its size.
     */
    TextView titleView, checkInBadge, checkOutBadge, mapBadge, sharedBadge, attachBadge;
    TextView chatBadge, listBadge, audioBadge, voucherBadge, imagesBadge, multiformBadge, notesBadge, urlBadge, videosBadge, signBadge;
    /**
     * Content areas of the sheet. loadContent hides tableLayout for some categories and shows one
     * of webViewLayout, titleLayout or imageLayout in its place.
     */
    LinearLayout bottomSheet, webViewLayout, titleLayout, imageLayout;
    TableLayout tableLayout;
    /**
     * Public so callers can reach the shortcut dialog; showShortcuts builds a new Dialog on every
     * call and stores it here.
     */
    public Dialog shortcutsDialog;
    /**
     * Created in onCreateView on the main thread. scheduleStatusPoll and payEnrollment post to it,
     * so neither may run before the view has been created.
     */
    Handler mainHandler;

    private ImageView headerImage;
    ImageView headerIcon;
    /**
     * Both are loaded in onCreate. checkDrawable is marked on the title of a completed activity;
     * unreadDrawable goes on attachBadge when the counters report pending items.
     */
    Drawable checkDrawable, unreadDrawable;

    /**
     * Assigned at the end of onCreateView. requestLocation, the location branch of
     * onActivityResult and openEditor all read it, so they need the view to exist first.
     */
    Activity hostActivity;

    /**
     * Shared by the check-in, token and account flows. cancelReservation dismisses it without a
     * null check, so the cancel flow must have shown it before its event arrives.
     */
    ProgressDialog waitDialog = null;
    /**
     * Created in onCreateView. TransactionResponse shows it while a card sale is pending, and the
     * status handler dismisses it when the transaction is reported as missing.
     */
    ProgressDialog paymentProgress;


    /**
     * Parsed from index 6 of the argument array. When true, actions turn grey and the sign row
     * refuses to open; a successful cancellation or a matching payment result also sets it to
     * true.
     */
    Boolean completed = false ;
    Boolean allDay;
    /**
     * Filled by loadContent from argument indices 0 to 5 and 8. categoryId is compared against
     * fixed id strings in many branches of onClick and loadContent.
     */
    String activityId, categoryId, title, startDate, endDate, description;
    /**
     * URL the web view or gif view loads. loadContent declares a local variable with the same name
     * and copies into this field, falling back to the note's content path when the remote id is
     * empty.
     */
    String mediaUrl = "";
    /**
     * Index 4 of the argument array. It picks how the date line is shown, and the value 5 makes
     * the share row refuse.
     */
    int typeCode;
    /**
     * Set to 1 by the check-in row and to 2 by the check-out row just before both open the same
     * confirmCheckIn dialog.
     */
    int checkAction;

    /**
     * Overwritten in onCreate with the "cate" argument, so the initial value only lasts until
     * onCreate runs.
     */
    private String categoryArg = "normal";
    /**
     * Raw JSON array from the "string" argument. loadContent reads its indices 0 to 9
     * positionally, so both sides must agree on the order.
     */
    String paramsJson;

    /**
     * Card payment state. TransactionResponse with a TransactionEvent fills these; the status
     * handler reads waitingPayment, pendingStatusPay and pendingTransactionRef to decide whether
     * to poll again or stop.
     */
    String transactionKey;
    PaymentClient paymentClient;
    PaymentCard paymentCard;
    boolean waitingPayment;
    StatusPay pendingStatusPay;
    String pendingTransactionRef;

    /**
     * Replaced by each confirm method before it builds a dialog, so only the builder of the most
     * recent dialog is kept.
     */
    private AlertDialog.Builder dialogBuilder;
    Action action;
    Location currentLocation  = null ;
    long totalCount = 0;
    /**
     * Static, so one SheetStateCallback instance serves every instance of this fragment.
     * cancelReservation calls it directly with STATE_HIDDEN instead of waiting for a sheet state
     * change.
     */
    static BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new SheetStateCallback();
    ActivityDetail activityDetail;
    private Category selectedCategory;

    /**
     * Matched in onActivityResult to read the extras amount, authorizationCode and traceNumber
     * returned by the payment screen.
     */
    private int paymentRequestCode = 10003;

    /**
     * A RESULT_OK returned for this request code dismisses the sheet.
     */
    int refreshRequestCode = 10010;
    /**
     * When non-null on a request code 1 result, its path goes to the photo viewer. It is then
     * replaced by the path the viewer returns and compressed.
     */
    File photoFile = null;
    /**
     * Once set to true, the reprint confirmation for that fixed category (off POS) is not shown
     * again while this instance lives.
     */
    boolean reprintRequested = false;

    /**
     * Handler built with a reference to this fragment.
     */
    Handler progressHandler = new ProgressDismissHandler(this);


    /**
     * The negative button has no listener, so Cancel only closes the dialog. The positive button
     * hands this fragment to CancelReservationListener, and cancelReservation later dismisses
     * waitDialog when a CancelResultEvent arrives.
     */
    private void confirmCancelReservation() {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.activity_title_cancel_reservation));
        dialogBuilder.setMessage(getResources().getString(R.string.activity_message_cancel_warning));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), new CancelReservationListener(this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
        dialogBuilder.show();
    }

    /**
     * Builds a yyyyMMdd key from the device clock in the default time zone, padding month and day
     * to two digits.
     */
    private String todayKey() {
        Calendar date = Calendar.getInstance();
        String result = "";
        result = String.valueOf(date.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1. A month index of 2 gives "3", which is
        // padded to "03".
        String previous = String.valueOf(date.get(Calendar.MONTH) + 1);
        if (previous.length() == 1)
            previous = "0" + previous;
        result += previous;
        previous = String.valueOf(date.get(Calendar.DAY_OF_MONTH));

        if (previous.length() == 1)
            previous = "0" + previous;

        // A day of 5 becomes "05", so the key always has eight digits for a four-digit year; month
        // 3 and day 5 give the suffix "0305".
        return result + previous;
    }

    /**
     * Stores the JSON array string under "string" and the category under "cate" in the arguments
     * bundle. onCreate reads them back, and the bundle survives the fragment being recreated.
     */
    public static BottomsheetdialogFragment newInstance(String string, String cate) {
        BottomsheetdialogFragment bottomsheetdialogFragment = new BottomsheetdialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("string", string);
        bundle.putString("cate", cate);

        bottomsheetdialogFragment.setArguments(bundle);
        return  bottomsheetdialogFragment;
    }



    /**
     * Recomputes every badge from LocalDatabase. onCreateView calls it after loadContent has set
     * activityId, and onResume and the event subscribers call it again whenever related data
     * changes.
     */
    final void refreshCounters() {
       // Reset here so that a failure before the sum is taken leaves zero instead of the previous
       // total.
       totalCount = 0;
        ActivityCounters counters = LocalDatabase.activities().getFullActivityByID(activityId);
        long multiformCount = 0;
        long notesCount = 0;
        long urlCount = 0;
        long audioCount = 0;
        long videosCount = 0;
        long imagesCount = 0;
        List<AttachmentItem> details = LocalDatabase.noteTypeDetails().getNoteTypeDetailByActivityIDAndNoteTypeID(activityId, "");

        // Compares each item's note type id against six fixed ids and copies its count into the
        // matching local counter. continue skips the remaining comparisons; if the same id appears
        // twice, the later item's count wins.
        for (AttachmentItem item : details) {

            if (item.getNoteTypeID().equals("E58E6CAB-1C81-4574-8A63-F3C6812BA869")) {
                audioCount = item.getCount();
                continue;
            }

            if (item.getNoteTypeID().equals("38ABA34C-91CF-4A6F-90B0-D25DA036EA36")) {
                imagesCount = item.getCount();
                continue;
            }

            if (item.getNoteTypeID().equals("A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1")) {
                multiformCount = item.getCount();
                continue;
            }

            if (item.getNoteTypeID().equals("D7D7F652-F550-46BE-9644-4C686AE2C3EF")) {
                notesCount = item.getCount();
                continue;
            }

            if (item.getNoteTypeID().equals("C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D")) {
                urlCount = item.getCount();
                continue;
            }

            if (item.getNoteTypeID().equals("787B16D1-A009-4A54-8938-AF3224845C1D")) {
                videosCount = item.getCount();
            }

        }

        // Everything below sits inside one try block. Any exception, such as counters being null,
        // ends in dismiss, so the sheet closes instead of showing partly painted badges.
        try {

            // The sign badge is hidden on every refresh, whatever the counters say.
            signBadge.setVisibility(View.INVISIBLE);


            // The text is written even when the badge is hidden, so it already holds the current
            // count if something makes it visible later.
            if (counters.getCheckInCount() == 0) {
                checkInBadge.setVisibility(View.INVISIBLE);
                checkInBadge.setText(String.valueOf(counters.getCheckInCount()));
            } else {
                checkInBadge.setVisibility(View.VISIBLE);
                checkInBadge.setText(String.valueOf(counters.getCheckInCount()));
            }


            if (counters.getCheckOutCount() == 0) {
                checkOutBadge.setVisibility(View.INVISIBLE);
                checkOutBadge.setText(String.valueOf(counters.getCheckOutCount()));
            } else {
                checkOutBadge.setVisibility(View.VISIBLE);
                checkOutBadge.setText(String.valueOf(counters.getCheckOutCount()));
            }

            // When polygon places exist for the activity, the badge reads "1" whatever the place
            // count is. For example, a count of 4 with one polygon place still shows "1".
            if (counters.getPlaceCount() == 0) {
                mapBadge.setVisibility(View.INVISIBLE);
                mapBadge.setText(String.valueOf(counters.getPlaceCount()));
            } else {
                List<Place> places = LocalDatabase.places().getByActivityIDByPoligone(activityId);

                mapBadge.setVisibility(View.VISIBLE);

                if (places != null && places.size() > 0) {
                    mapBadge.setText(String.valueOf(1));
                } else {
                    mapBadge.setText(String.valueOf(counters.getPlaceCount()));
                }


            }

            // For a completed activity, the share icon turns grey when the share count is 0 or
            // exactly 1. Any other count leaves the icon as it is.
            if (counters.getShareCount() == 0) {
                if (completed) {
                    sharedIcon.setImageResource(R.drawable.ic_compartir_grey);
                }

                sharedBadge.setVisibility(View.INVISIBLE);
                sharedBadge.setText(String.valueOf(counters.getShareCount()));
            } else {

                if (completed) {
                    if (counters.getShareCount() == 1) {
                        sharedIcon.setImageResource(R.drawable.ic_compartir_grey);
                    }

                }

                sharedBadge.setVisibility(View.VISIBLE);
                sharedBadge.setText(String.valueOf(counters.getShareCount()));

            }

            // The attach badge total is the sum of five counters. For example, notes 2, check-out
            // 0, check-in 1, messages 3 and lists 0 give 6.
            totalCount = counters.getNoteCount() + counters.getCheckOutCount() + counters.getCheckInCount() + counters.getMessageCount() + counters.getListCount();

            Logger.debug("Total: " + counters.getNoteCount() + " " + counters.getCheckOutCount() + " " + counters.getCheckInCount() + " " + counters.getMessageCount() + " " + counters.getListCount());


            if (totalCount == 0) {
                if (completed) {
                    attachIcon.setImageResource(R.drawable.ic_attach_grey);
                }

                attachBadge.setVisibility(View.INVISIBLE);

                attachBadge.setText(String.valueOf(totalCount));
            } else {
                attachBadge.setVisibility(View.VISIBLE);

                attachBadge.setText(String.valueOf(totalCount));

                // Once set, the unread drawable is never cleared in this method, so it stays on
                // the badge for the life of the view.
                if (counters.hasPendingItems()) {
                    attachBadge.setCompoundDrawables(unreadDrawable, null, null, null);
                }

                Logger.debug("Unread Total: " + counters.getUnreadNoteCount() + " " + counters.getUnreadCheckInCount() + " " + counters.getUnreadMessageCount() + " " + counters.getUnreadListCount() + " ");
                // The badge turns green if any direct unread count is positive. Otherwise the
                // method checks, in order, unread items of each list, unread list notes and unread
                // list messages, and falls back to red only when all of them are zero.
                if (counters.getUnreadNoteCount() > 0 || counters.getUnreadCheckInCount() > 0 || counters.getUnreadMessageCount() > 0 || counters.getUnreadListCount() > 0) {
                    attachBadge.setBackgroundResource(R.drawable.circle_green);
                } else {
                    // Adds up the unread item counts of every list category attached to this
                    // activity, querying each list id in turn.
                    List<ActivityCount> listsIds = LocalDatabase.categories().getCategoryIdByActivityID(activityId);
                    int aux = 0;
                    for (ActivityCount listCount : listsIds) {
                        aux += LocalDatabase.activities().getUnreadListItemsCountByListID(listCount.getCategoryID());
                    }

                    if (aux > 0) {
                        attachBadge.setBackgroundResource(R.drawable.circle_green);
                    } else {
                        long cantidadNotas = LocalDatabase.notes().getUnreadListsItemsNotesCountByActivityID(activityId).getCount();
                        if(cantidadNotas > 0){
                            attachBadge.setBackgroundResource(R.drawable.circle_green);
                        }else{
                            long cantidadMensajes = LocalDatabase.messages().getUnreadListsInstantMessagingByActivityID(activityId).getCount();

                            if(cantidadMensajes > 0){
                                attachBadge.setBackgroundResource(R.drawable.circle_green);
                            }else{
                                attachBadge.setBackgroundResource(R.drawable.circle_red);
                            }
                        }
                    }
                }
            }

            if (imagesCount > 0) {
                imagesBadge.setVisibility(View.VISIBLE);
                imagesBadge.setText(String.valueOf(imagesCount));
            } else {
                imagesBadge.setVisibility(View.INVISIBLE);
            }

            if (audioCount > 0) {
                audioBadge.setVisibility(View.VISIBLE);
                audioBadge.setText(String.valueOf(audioCount));
            } else {
                audioBadge.setVisibility(View.INVISIBLE);
            }

            // The voucher count comes from the notes table for the fixed note type id, not from
            // the details loop above. The badge is green if any of those notes is unread,
            // otherwise red.
            int voucherCount = LocalDatabase.notes().getNotesCountByActivityIdAndNoteType(activityId, "61D37011-53B1-4AAC-A96A-662BD73D70B4");
            if (voucherCount > 0) {
                voucherBadge.setVisibility(View.VISIBLE);
                voucherBadge.setText(String.valueOf(voucherCount));

                if (LocalDatabase.notes().getNotesCountByActivityIdAndNoteTypeUnread(activityId, "61D37011-53B1-4AAC-A96A-662BD73D70B4") > 0) {
                    voucherBadge.setBackgroundResource(R.drawable.circle_green);
                } else {
                    voucherBadge.setBackgroundResource(R.drawable.circle_red);
                }
            } else {
                voucherBadge.setVisibility(View.INVISIBLE);
            }

            if (multiformCount > 0) {
                multiformBadge.setVisibility(View.VISIBLE);
                multiformBadge.setText(String.valueOf(multiformCount));
            } else {
                multiformBadge.setVisibility(View.INVISIBLE);
            }

            if (notesCount > 0) {
                notesBadge.setVisibility(View.VISIBLE);
                notesBadge.setText(String.valueOf(notesCount));
            } else {
                notesBadge.setVisibility(View.INVISIBLE);
            }

            if (urlCount > 0) {
                urlBadge.setVisibility(View.VISIBLE);
                urlBadge.setText(String.valueOf(urlCount));
            } else {
                urlBadge.setVisibility(View.INVISIBLE);
            }

            if (videosCount > 0) {
                videosBadge.setVisibility(View.VISIBLE);
                videosBadge.setText(String.valueOf(videosCount));
            } else {
                videosBadge.setVisibility(View.INVISIBLE);
            }

            // The badge shows the total number of mini-chat messages and turns green when at least
            // one of them is unread.
            int unreadMessages = LocalDatabase.messages().getMiniChatUnreadMessages(activityId);
            int countMessage = LocalDatabase.messages().getMiniChatMessages(activityId).size();
            if (countMessage > 0) {
                chatBadge.setVisibility(View.VISIBLE);
                chatBadge.setText(String.valueOf(countMessage));
                if (unreadMessages > 0) {
                    chatBadge.setBackgroundResource(R.drawable.circle_green);
                } else {
                    chatBadge.setBackgroundResource(R.drawable.circle_red);
                }
            } else {
                chatBadge.setVisibility(View.INVISIBLE);
            }

            // The badge shows how many to-do lists the activity has, with a green background if
            // any list is unread.
            int todoSize = LocalDatabase.categories().getToDoListsCountByActivityID(activityId);
            int unreadTodoSize = LocalDatabase.categories().getUnreadToDoListCount(activityId);

            if (todoSize > 0) {
                listBadge.setVisibility(View.VISIBLE);
                listBadge.setText(String.valueOf(todoSize));
                if (unreadTodoSize > 0) {
                    listBadge.setBackgroundResource(R.drawable.circle_green);
                } else {
                    listBadge.setBackgroundResource(R.drawable.circle_red);
                }
            } else {
                listBadge.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // Closing the sheet is the only reaction to a failure here; nothing is logged.
            dismiss();
        }

    }

    /**
     * Stops with a toast when location services are off. Otherwise it shows a dialog that cannot
     * be cancelled and asks SmartLocation for a single fix; LocationFetchListener receives this
     * fragment and that dialog.
     */
    final void requestLocation() {
        if (!SmartLocation.with(hostActivity).location().state().locationServicesEnabled()) {
            Toast.makeText(hostActivity, getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
            return;
        }

        final ProgressDialog localDialog = new ProgressDialog(hostActivity);
        localDialog.setMessage(hostActivity.getResources().getString(R.string.getubicacion));
        localDialog.setCancelable(false);
        localDialog.setCanceledOnTouchOutside(false);
        localDialog.show();

        SmartLocation.LocationControl client = SmartLocation.with(hostActivity).location();
        client.oneFix();
        client.start(new LocationFetchListener(this, localDialog));
    }

    public void showNoPermissionDialog(String actionName) {

        // Casts getContext to Activity and shows the generic no-permission string. The same text
        // appears for every action name passed in.
        UtilActivity.INSTANCE.showDialog((Activity) getContext(),
                getString(R.string.sin_permisos),
                1);


    }

    /**
     * Runs on the main thread. It only passes the response to ReservationUpdateThread and calls
     * start on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReservationResponseList(ReservationResponseEvent event) {

        final ReservationResponse response = event.response;

        new ReservationUpdateThread(this,response).start();
    }

    /**
     * Called when a card transaction begins. It records the card id and its stored card, sets
     * waitingPayment, shows a progress dialog that cannot be cancelled, and prepares the StatusPay
     * used by later polls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TransactionResponse(TransactionEvent event) {

        transactionKey = event.cardId;
        paymentCard = LocalDatabase.cards().get(transactionKey);
        waitingPayment = true;
        paymentProgress.setMessage("Procesando...");
        paymentProgress.setCanceledOnTouchOutside(false);
        paymentProgress.setCancelable(false);
        paymentProgress.show();

        // paymentClient must already be set; onCreateView reads it from ProfileManager.
        pendingStatusPay = new StatusPay();
        pendingStatusPay.setClientId(paymentClient.getClientId());
        pendingStatusPay.setOrigin(paymentClient.getOrigin());
        pendingStatusPay.setTransactionIdentifier(event.transactionIdentifier);
        pendingStatusPay.setTransactionType("SALE");

        // Stamps the poll request with today's yyyyMMdd key from todayKey.
        pendingStatusPay.setDate(todayKey());

        pendingTransactionRef = event.reference;

    }

    /**
     * Reacts to a status reply by comparing the message text exactly. Any message other than the
     * two handled here leaves the progress dialog open and schedules no further poll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TransactionResponse(TransactionStatusEvent event) {
        StatusPayResponse response = event.response;
        if (response.getMessage().equals("Procesando Venta")) {
            if (waitingPayment) {
                Toast.makeText(getContext(), "Seguimos procesando...", Toast.LENGTH_SHORT).show();
                // Polls again after 12 seconds with the same reference and request. Once
                // waitingPayment is false, a late "Procesando Venta" reply no longer starts
                // another poll.
                scheduleStatusPoll(pendingTransactionRef, pendingStatusPay);
            }
        } else if (response.getMessage().equals("Transacci\u00f3n inexistente.") && waitingPayment) {
            waitingPayment = false;
            paymentProgress.dismiss();
            DialogUtils.showConfirmDialog(getContext(), "Vuelva a intentarlo algo salio mal", new PaymentRetryListener(this), false);
        }
    }

    /**
     * Handles the result of a reservation cancellation. On success it updates local records, tells
     * listeners the activity ended and greys out the sheet; on failure it shows a toast only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelReservation(CancelResultEvent event) {

        waitDialog.dismiss();
        if (event.success) {
            ActivityBilling billing = LocalDatabase.billing().getByActivityID(activityId);
            com.belreto.en.QBitsToDo.model.Activity sql_activity = LocalDatabase.activities().get(activityId);
            // billing must exist for this activity. An empty payment JSON skips the cancellation
            // mail.
            String json = billing.getPaymentData();

            if (!json.isEmpty()) {

                // Parse or mail failures are swallowed, so the local cancellation below still goes
                // ahead even if no mail is sent.
                try {

                    Gson gson = new Gson();
                    Type type = new TypeToken<HashMap<String, String>>() {
                    }.getType();

                    HashMap<String, String> map = gson.fromJson(json, type);

                    List<Place> places = LocalDatabase.places().getByActivityID(activityId);

                    // Uses the first place's name, or an empty string when the activity has no
                    // places.
                    String mPlace = places.size() > 0 ? places.get(0).getName() : "";
                    UtilActivity.INSTANCE.sendMailCancel(map, sql_activity.getTitle(), mPlace);
                } catch (Exception e) {

                }

            }

            // Keeps the part after the first dash. For example, "Aceptada - Mesa 4" splits into
            // "Aceptada " and " Mesa 4", giving "(Cancelada) -  Mesa 4" with two spaces. Text
            // without a dash is kept whole after the prefix.
            String bSheetShort = sql_activity.getDescriptionToShow();
            String[] bSheetParts = bSheetShort.split("-");

            if (bSheetParts.length > 1) {
                sql_activity.setDescriptionToShow("(Cancelada) - " + bSheetParts[1]);
            } else {
                sql_activity.setDescriptionToShow("(Cancelada) - " + bSheetShort);
            }
            LocalDatabase.activities().update(sql_activity);


            // Builds the JSON text ["end", activityId] carried by ChangedTagEvent.
            JSONArray array = new JSONArray();
            array.put("end");
            array.put(activityId);

            EventBus.getDefault().post(new ChangedTagEvent(array.toString()));
            completed = true;

            EventBus.getDefault().post(new ActivityEvent(activityId, ""));
            EventBus.getDefault().post(new ActivityIdEvent(activityId));

            Toast.makeText(getContext(), R.string.successful_cancellation, Toast.LENGTH_SHORT).show();

            // Marks the chat room INACTIVE and writes it back with insert. getRoomByID must return
            // a room for this activity.
            ChatRoom roomModel = LocalDatabase.rooms().getRoomByID(activityId);
            roomModel.status = "INACTIVE";
            LocalDatabase.rooms().insert(roomModel);

            // Calls the shared static callback directly with the root view and STATE_HIDDEN.
            bottomSheetCallback.onStateChanged(getView().getRootView(), BottomSheetBehavior.STATE_HIDDEN);

            titleView.setCompoundDrawables(checkDrawable, null, null, null);
            titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));


            // setActionsEnabled(false) runs after completed is set, matching the state loadContent
            // gives an activity that was already completed.
            setActionsEnabled(false);

        } else {
            Toast.makeText(getContext(), R.string.cancel_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches on request code: 10010 closes the sheet, 0 retries the location fix, 1 and 10
     * form the camera-to-viewer chain, and paymentRequestCode records a card payment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (requestCode == refreshRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                dismiss();
            }
        } else if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (!SmartLocation.with(hostActivity).location().state().locationServicesEnabled()) {
                    Toast.makeText(hostActivity, getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
                    return;
                }

                final ProgressDialog localDialog = new ProgressDialog(hostActivity);
                localDialog.setMessage(hostActivity.getResources().getString(R.string.getubicacion));
                localDialog.setCancelable(false);
                localDialog.setCanceledOnTouchOutside(false);
                localDialog.show();

                SmartLocation.LocationControl client = SmartLocation.with(hostActivity).location();
                client.oneFix();
                client.start(new LocationRetryListener(this, localDialog));
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (photoFile != null) {
                    Intent intent = new Intent(getActivity(), PhotoViewerActivity.class);
                    intent.putExtra("extra_photo_path", photoFile.getAbsolutePath());
                    intent.putExtra("extra_put_edit", true);
                    startActivityForResult(intent, 10);
                } else {
                    Toast.makeText(getActivity(), "Error en la camara, intenta nuevamente", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 10) {
            // The thumbnail is made from the uncompressed file before compressImage replaces
            // photoFile. MediaOpener then receives both files, the image note type id, zero
            // coordinates and the "TASK" origin.
            if (resultCode == Activity.RESULT_OK) {
                Bundle pics = result.getExtras();
                String auxPhotoPath = pics.getString("photoPath");

                if (auxPhotoPath != null) {
                    photoFile = new File(auxPhotoPath);

                    if (photoFile != null) {
                        File photoFileThumbnail = AppUtils.createThumbnail(photoFile.getAbsolutePath(), photoFile.getName());

                        photoFile = AppUtils.compressImage(photoFile);
                        new MediaOpener(activityId, ProfileManager.getInstance().getProfile().getUser().getId(), "", "","", "38ABA34C-91CF-4A6F-90B0-D25DA036EA36",0f, 0f,  ProfileManager.getInstance().getProfile().getFullName(), true, false, false, false, photoFile, photoFileThumbnail, getActivity(), "TASK");

                    }
                }
            }
        } else if (requestCode == paymentRequestCode) {
            // The amount extra must be an integer string. It becomes a double before dividing, so
            // 12345 gives 123.45 and 150 gives 1.5.
            if (resultCode == Activity.RESULT_OK) {
                ActivityBilling billing = LocalDatabase.billing().getByActivityID(activityId);

                String string_amount = result.getStringExtra("amount");
                double int_amount = Integer.parseInt(string_amount);
                // amount arrives in cents
                double amount = int_amount/100;

                JSONObject jsonObject = new JSONObject();

                // brand, bank and type are left empty. A JSONException is only printed, and any
                // fields put before the failure remain.
                try {

                    jsonObject.put("amount", String.valueOf(amount));
                    jsonObject.put("brand", "");
                    jsonObject.put("bank", "");
                    jsonObject.put("type", "");
                    jsonObject.put("authorizationCode", result.getStringExtra("authorizationCode"));
                    jsonObject.put("traceNumber", result.getStringExtra("traceNumber"));
                    jsonObject.put("origin", paymentClient.getOrigin());
                    jsonObject.put("clientId", paymentClient.getClientId());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                // Only this one category stores the payment, closes the activity and prints a
                // receipt. For other categories the result is ignored.
                if (activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C")) {
                    billing.setPaymentData(jsonObject.toString());
                    billing.setAmount(String.valueOf(amount));
                    LocalDatabase.billing().insert(billing);
                    setActionsEnabled(false);

                    JSONArray array = new JSONArray();
                    array.put("end");
                    array.put(activityId);

                    EventBus.getDefault().post(new ChangedTagEvent(array.toString()));
                    completed = true;

                    EventBus.getDefault().post(new ActivityEvent(activityId, ""));
                    EventBus.getDefault().post(new ActivityIdEvent(activityId));

                    String employee = ProfileManager.getInstance().getFullName();
                    String whole_value = String.valueOf(amount);
                    // The dot is escaped because split takes a regex. "123.45" yields the whole
                    // part "123", and "1.5" yields "1".
                    String[] whole_value_parts = whole_value.split("\\.");
                    String whole = whole_value_parts[0];
                    String autorizacion = result.getStringExtra("authorizationCode");
                    String reference = result.getStringExtra("traceNumber");

                    String rfc = "1234567";
                    String business = "Empresa Ejemplo";
                    String address1 = "Calle Ejemplo 100";
                    String address2 = "Colonia Ejemplo";
                    String address3 = "";
                    String address4 = "";

                    // ReceiptBuilder assembles the receipt text from the employee name, whole
                    // amount, authorization code, trace number and the business fields above.
                    String signature = ReceiptBuilder.build(employee, whole, autorizacion, reference, rfc, business, address1, address2, address3, address4);

                    // Renders the receipt text as a black bitmap at size 12, tied to this
                    // activity.
                    UtilActivity.INSTANCE.textAsBitmap(signature, 12, Color.BLACK, getContext(), activityId, true);
                }

            }
        }
    }




    /**
     * Routes each row tap by view id. Most rows first test a permission bit from the stored mask;
     * attachment rows instead ask UtilActivity.revisaMaskaraAcceso, and each branch returns after
     * handling its row.
     */
    @Override
    public void onClick(View view) {

        ActivityPermissions permissions= LocalDatabase.permissions().getByActivityID(activityId);
        // without stored permissions every action bit is granted
        int mask  = 0b1111111111;
        if(permissions!=null) {
            // A stored permissions row replaces the default mask completely.
            mask= permissions.getMask();
        }


        if (view.getId() == R.id.layout_end) {

            // (mask & (1<<k)) equals 1<<k only when bit k is set. For example, mask 5 (binary 101)
            // passes the end check (bit 0) and the edit check (bit 2) but fails postpone (bit 1).
            if( (mask & (1<<0)) != 1){
                showNoPermissionDialog("Finish");
                return;
            }

            // One fixed category routes Finish to the reservation cancel dialog; every other
            // category gets the normal finish confirmation.
            if (categoryId.equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3"))
                confirmCancelReservation();
            else
                confirmFinish();
            return;
        }

        if (view.getId() == R.id.layout_postpone) {

            if( (mask & (1<<1)) != 2){
                showNoPermissionDialog("Pospone");
                return;
            }

            // The sheet is dismissed before PosponeActivity starts, and the transitions are
            // switched off with FLAG_ACTIVITY_NO_ANIMATION and overridePendingTransition(0, 0).
            dismiss();
            Intent intent = new Intent(getActivity(), PosponeActivity.class);
            intent.putExtra("TAB_ACTIVITY", 8);
            intent.putExtra("ACTIVITYID", activityId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);

            return;
        }

        if (view.getId() == R.id.layout_edit) {

            // For this category, Edit means check-in. A completed activity does nothing, and
            // location services must be on even on a POS device.
            if (activityDetail.getCategoryID().equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0")) {
                if (completed)
                    return;

                if (!SmartLocation.with(hostActivity).location().state().locationServicesEnabled()) {
                    Toast.makeText(hostActivity, getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
                } else {

                    // On a POS device no fix is taken. A Location at latitude 0 and longitude 0
                    // goes straight to submitCheckIn. Elsewhere a single fix is requested and
                    // handed to LocationEditListener.
                    if (AppUtils.isPosDevice()) {
                        Location location = new Location("no_location");
                        location.setLatitude(0);
                        location.setLongitude(0);
                        waitDialog = ProgressDialog.show(getContext(), "", getString(R.string.title_progres_espere), true, false);
                        submitCheckIn(location);
                    } else {
                        waitDialog = ProgressDialog.show(getContext(), "", getString(R.string.getubicacion), true, false);
                        SmartLocation.LocationControl client = SmartLocation.with(hostActivity).location();
                        client.oneFix();
                        client.start(new LocationEditListener(this));
                    }

                }

            } else {

                // The edit permission bit is tested only outside the check-in category above.
                if( (mask & (1<<2)) != 4){
                    showNoPermissionDialog("Edit");
                    return;
                }

                if (categoryId.equals("E124E3A7-3A53-4EFA-8143-B4F037FDAE22")) {
                    return;
                }

                if (activityDetail.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || activityDetail.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {

                    // Only invited users get past this point. Users with any check, supervisor or
                    // reviewer access flag see "No disponible". Otherwise billing extra data
                    // holding the fixed marker opens AddEquipmentVisitActivity; if there is no
                    // billing row, nothing happens.
                    if (UtilActivity.INSTANCE.isInvited(activityId)) {

                        app.data.profile.access.model.ProfileAccess perm = ProfileManager.getInstance().getAccess();

                        if (perm.isCheckAllowed() || perm.isSupervisor() || perm.isReviewer() || perm.isCheckOutAllowed() || perm.isCheckInAllowed()) {
                            Toast.makeText(getContext(), "No disponible", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        ActivityBilling billing = LocalDatabase.billing().getByActivityID(activityId);
                        if (billing != null) {
                            String qrCode = billing.getActivityExtraData1();
                            if (qrCode.contains("|1|1")) {
                                Intent intent = new Intent(getContext(), AddEquipmentVisitActivity.class);
                                intent.putExtra("Activity_ID", activityId);
                                getContext().startActivity(intent);
                            } else {
                                showNoPermissionDialog("Edit");
                                return;
                            }
                        }
                    }

                } else if (activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C")) {
                    // On a POS device this category's edit does nothing.
                    if (AppUtils.isPosDevice())
                        return;
                    Intent intent = new Intent(getContext(), AddEquipmentVisitActivity.class);
                    intent.putExtra("Activity_ID", activityId);
                    getContext().startActivity(intent);

                } else if (activityDetail.getCategoryID().equals("0A55988C-AFA7-47A4-B5EB-F00772781857")) {

                    // Invited users cannot open the decoration editor.
                    if (UtilActivity.INSTANCE.isInvited(activityId))
                        return;

                    Intent intent = new Intent(getContext(), DecorationCardActivity.class);
                    intent.putExtra("activity_Id", activityId);
                    getContext().startActivity(intent);

                } else if (activityDetail.getCategoryID().equals("4BB572DF-E485-4198-8362-A21863EE4BAD")) {
                    startActivity(new Intent(getContext(), MapPickUpStudentsActivity.class));

                } else if (!completed) {
                    selectedCategory = LocalDatabase.categories().get(activityDetail.getCategoryID());

                    if (selectedCategory == null)
                        return;

                    switch (selectedCategory.getActivityType()) {
                        case 1:
                            openEditor(selectedCategory, TaskActivity.class);
                            break;

                        case 2:
                            openEditor(selectedCategory, MeetingActivity.class);
                            break;

                        case 3:
                            openEditor(selectedCategory, TravelActivity.class);
                            break;

                        case 4:
                            openEditor(selectedCategory, NotesActivity.class);
                            break;

                        case 5:
                            openEditor(selectedCategory, AlarmActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            }

            return;
        }

        if (view.getId() == R.id.layout_payments) {

            if((mask & (1<<3)) != 8){
                showNoPermissionDialog("Pagos");
                return;
            }

            // For the check-in category, a moduleID containing "{" is treated as JSON and opens
            // PagoReservacion. Otherwise moduleID is used as the account id for
            // fetchAccountAndPay.
            if (activityDetail.getCategoryID().equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0")) {
                if (activityDetail.getModuleID().contains("{")) {
                    Intent intent = new Intent(getContext(), PagoReservacion.class);
                    intent.putExtra("moduleId", activityDetail.getModuleID());
                    intent.putExtra("activityId", activityDetail.getActivityID());
                    intent.putExtra("title", activityDetail.getTitle());
                    getContext().startActivity(intent);
                } else {
                    fetchAccountAndPay(activityDetail.getModuleID());
                }

                return;
            }

            // For this fixed category, a POS device asks for reprint confirmation on every tap.
            // Off POS, only the first tap of this instance shows it, because reprintRequested is
            // set before the dialog.
            if( AppUtils.isPosDevice() && categoryId.equals("59DCCE29-C5DC-4B74-A76A-5D2C8EF28F4E") ){
                DialogUtils.showConfirmDialog(getContext(), getResources().getString(R.string.reimpresion_gasolina), new ReprintConfirmListener(this), true);
                return;
            }

            if( categoryId.equals("59DCCE29-C5DC-4B74-A76A-5D2C8EF28F4E")){
                if( ! reprintRequested ) {
                    reprintRequested = true;
                    DialogUtils.showConfirmDialog(getContext(), getResources().getString(R.string.reimpresion_gasolina), new ReprintFlagListener(this), true);
                }

                return;
            }


            // These categories need a billing row before any payment. POS devices whose profile
            // can pay with a reader open PagoReaderActivity; everyone else needs at least one
            // stored card before a payment token is requested.
            if( activityDetail.getCategoryID().equals("47934E47-52AD-4B49-AB3F-CF7005837782")
                    || (categoryId.equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3"))
                    || (activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C"))
                    || (categoryId.equals("D2B422EF-B472-46F3-B905-539AC6234A7F"))
                    || (categoryId.equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB"))
                    || (activityDetail.getCategoryID().equals("0A55988C-AFA7-47A4-B5EB-F00772781857"))
                    || (activityDetail.getCategoryID().equals("C11A2984-E60A-4CEA-B85C-CA06128A51B6"))
                    ) {

                ActivityBilling billing = LocalDatabase.billing().getByActivityID(activityDetail.getActivityID());
                if (billing == null) {
                    Toast.makeText(getContext(), "Informaci\u00f3n incompleta", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (AppUtils.isPosDevice() && ProfileManager.getInstance().getAccess().canPayWithReader()) {
                    Intent intent = new Intent(getContext(), PagoReaderActivity.class);
                    intent.putExtra("activityId", activityId);
                    startActivity(intent);
                } else {

                    if (LocalDatabase.cards().getAll().size() > 0) {
                        requestPaymentToken();
                    } else {
                        Toast.makeText(getContext(), "Sin tarjetas disponibles", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            return;
        }

        if (view.getId() == R.id.layout_remove) {

            if( (mask & (1<<4)) != 16){
                showNoPermissionDialog("Delete");
                return;
            }

            // Delete is refused for these categories, using the no-permission dialog with the
            // Finish label.
            if (activityDetail.getCategoryID().equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0")
                    || (activityDetail.getCategoryID().equals("47934E47-52AD-4B49-AB3F-CF7005837782"))
                    || ( activityDetail.getParentCategoryID().equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3"))
                    ) {
                showNoPermissionDialog("Finish");
                return;
            }

            // The 9999 argument is passed to the delivery query as it stands. If the first
            // delivery member is another user, the abandonment confirmation replaces the delete
            // dialog.
            List<ActivityMember> deliveries  = LocalDatabase.members().getAllByActivityIDDelivery(activityId, 9999);
            if(deliveries.size()>0) {
                if (!(deliveries.get(0).getUserId().equals(ProfileManager.getInstance().getProfile().getUser().getId()))) {
                    DialogUtils.showConfirmDialog(getContext(), getString(R.string.abandonment), new UpdateDialogListener(this), true);
                    return;
                }
            }

            confirmDelete();

            return;
        }


        if (view.getId() == R.id.layout_checkin) {

            if( (mask & (1<<5)) != 32){
                showNoPermissionDialog("Check In");
                return;
            }

            // checkAction tells the shared confirmCheckIn path that check-in was chosen; the
            // check-out row sets 2 instead.
            checkAction = 1;
            confirmCheckIn();

            return;
        }

        if (view.getId() == R.id.layout_checkout) {

            if( (mask & (1<<6)) != 64){
                showNoPermissionDialog("Check Out");
                return;
            }

            checkAction = 2;
            confirmCheckIn();
            return;
        }

        if (view.getId() == R.id.layout_map) {

            if( (mask & (1<<7)) != 128){
                showNoPermissionDialog("Chech Out");
                return;
            }

            // Polygon places are preferred. When there are none, all places of the activity are
            // used, and their JSON markers plus the first place's name go to CheckInActivity.
            List<Place> places = LocalDatabase.places().getByActivityIDByPoligone(activityId);

            if (places == null || places.size() == 0) {
                places = LocalDatabase.places().getByActivityID(activityId);
            }

            JSONArray markers = LocalDatabase.places().getJSONArray(places);

            if (places.size() > 0) {
                Intent intent = new Intent(getActivity(), CheckInActivity.class);
                intent.putExtra("markers", markers.toString());
                intent.putExtra("activityName", places.get(0).getName());
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_maps), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (view.getId() == R.id.layout_shared) {

            if( (mask & (1<<8)) != 256){
                showNoPermissionDialog("Shared");
                return;
            }

            // typeCode 5 can never be shared.
            if( typeCode == 5){
                Toast.makeText(getActivity(), getString(R.string.nocompartir), Toast.LENGTH_SHORT).show();
                return;
            }

            // For the two visit categories, only users who are not invited may open the share
            // screen. Other categories open it without that test.
            if (activityDetail.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || activityDetail.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                if (!UtilActivity.INSTANCE.isInvited(activityId)) {
                    Intent intent = new Intent(getActivity(), SharedActivity.class);
                    intent.putExtra("ACTIVITYID", activityId);
                    intent.putExtra("mTitle", title);
                    intent.putExtra("isActive", completed);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.v_compartir), Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(getActivity(), SharedActivity.class);
                intent.putExtra("ACTIVITYID", activityId);
                intent.putExtra("isActive", completed);
                intent.putExtra("mTitle", title);
                startActivity(intent);
            }
            return;
        }

        if (view.getId() == R.id.layout_attachs) {

            if( (mask & (1<<9)) != 512){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent intent = new Intent(getActivity(), AdjuntosActivity.class);
            intent.putExtra("activity", activityId);
            intent.putExtra("mTitle", title);
            intent.putExtra("completed", completed);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
            return;
        }

        if (view.getId() == R.id.layout_list) {

            int lista = UtilActivity.INSTANCE.revisaMaskaraAcceso("TODO_LIST", activityId);
            if( lista != 1){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent intent = new Intent(getContext(), ListsActivity.class);
            intent.putExtra("Activity_ID", activityId);
            intent.putExtra("mTitleList", activityDetail.getTitle());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            return;
        }

        if (view.getId() == R.id.layout_chat) {

            // The chat row needs an exact return of 16. Each member's JID is then wrapped in its
            // own JSON object for ChatActivity.
            int chat = UtilActivity.INSTANCE.revisaMaskaraAcceso("INSTANT_MESSAGING", activityId);
            if( chat != 16){
                showNoPermissionDialog("Attach");
                return;
            }

            List<ActivityMember> members = LocalDatabase.members().getAllByActivityID(activityId);
            JSONArray array = new JSONArray();

            for (ActivityMember member : members) {
                JSONObject object = new JSONObject();
                try {
                    object.put("memberJID", member.getMemberJID().toString());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                array.put(object);
            }

            com.belreto.en.QBitsToDo.model.Activity activity = LocalDatabase.activities().get(activityId);
            // Chat opens only when the activity has at least two members; otherwise a toast says
            // there are no participants.
            if (array.length() > 1) {

                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("members", array.toString());
                intent.putExtra("startDate", activity.getStartDate() + "");
                intent.putExtra("title", activity.getTitle());
                // ChatActivity receives completed as the integer 1 or 0, not as a boolean.
                int completedFlag = activityDetail.isCompleted() ? 1 : 0;
                org.apache.commons.lang3.BooleanUtils.toInteger(completedFlag != 0);
                intent.putExtra("completed", completedFlag);
                intent.putExtra("INMOBILIARIA", "0");
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);


            } else {
                Toast.makeText(getContext(), "Sin participantes", Toast.LENGTH_SHORT).show();
            }

            return;
        }

        if (view.getId() == R.id.layout_audio) {

            // As with each attachment row, the access result must equal one exact value, here 32.
            // Anything else shows the no-permission dialog.
            int audio = UtilActivity.INSTANCE.revisaMaskaraAcceso("E58E6CAB-1C81-4574-8A63-F3C6812BA869", activityId);
            if( audio != 32){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent intent = new Intent(getContext(), MultimediaGridActivity.class);
            intent.putExtra("Activity_ID", activityId);
            intent.putExtra("NoteTypeID", "E58E6CAB-1C81-4574-8A63-F3C6812BA869");
            intent.putExtra("TAB_ACTIVITY", 18);
            intent.putExtra("ORIGEN", "TASK");
            intent.putExtra("completed", completed);
            intent.putExtra("TITLE", getString(R.string.attachments_audios));
            startActivity(intent);
            return;
        }

        if (view.getId() == R.id.layout_voucher) {

            // The voucher grid opens directly with the voucher note type id and the current
            // completed flag.
            Intent intent = new Intent(getContext(), MultimediaGridActivity.class);
            intent.putExtra("Activity_ID", activityId);
            intent.putExtra("NoteTypeID", "61D37011-53B1-4AAC-A96A-662BD73D70B4");
            intent.putExtra("ORIGEN", "TASK");
            intent.putExtra("TITLE", getString(R.string.attachments_documents));

            intent.putExtra("NoteTypeID", "61D37011-53B1-4AAC-A96A-662BD73D70B4");
            intent.putExtra("completed", completed);
            startActivity(intent);

            return;
        }

        if (view.getId() == R.id.layout_imagenes) {

            int imagenes = UtilActivity.INSTANCE.revisaMaskaraAcceso("38ABA34C-91CF-4A6F-90B0-D25DA036EA36", activityId);
            // The images row expects exactly 2048 from the access lookup before opening the grid
            // for the image note type.
            if( imagenes != 2048){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent intent = new Intent(getContext(), MultimediaGridActivity.class);
            intent.putExtra("Activity_ID", activityId);
            intent.putExtra("NoteTypeID", "38ABA34C-91CF-4A6F-90B0-D25DA036EA36");
            intent.putExtra("TAB_ACTIVITY", 20);
            intent.putExtra("ORIGEN", "TASK");
            intent.putExtra("completed", completed);
            intent.putExtra("TITLE", getString(R.string.attachments_images));
            startActivity(intent);

            return;
        }

        if (view.getId() == R.id.layout_multiform) {

            int multiformula = UtilActivity.INSTANCE.revisaMaskaraAcceso("A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1", activityId);
            // The multiform row expects exactly 8388608 from the access lookup for its note type
            // id.
            if( multiformula != 8388608){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent intent = new Intent(getContext(), MultimediaGridActivity.class);
            intent.putExtra("Activity_ID", activityId);
            intent.putExtra("NoteTypeID", "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1");
            intent.putExtra("ORIGEN", "TASK");
            intent.putExtra("completed", completed);
            intent.putExtra("TITLE", getString(R.string.attachments_multiforms));
            startActivity(intent);

            return;
        }

        if (view.getId() == R.id.layout_txtnotes) {

            int textnotes = UtilActivity.INSTANCE.revisaMaskaraAcceso("D7D7F652-F550-46BE-9644-4C686AE2C3EF", activityId);
            // The text notes row expects exactly 16384 from the access lookup.
            if( textnotes != 16384){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent intent = new Intent(getContext(), MultimediaGridActivity.class);
            intent.putExtra("Activity_ID", activityId);
            intent.putExtra("completed", completed);
            intent.putExtra("NoteTypeID", "D7D7F652-F550-46BE-9644-4C686AE2C3EF");
            intent.putExtra("TAB_ACTIVITY", 22);
            intent.putExtra("ORIGEN", "TASK");
            intent.putExtra("TITLE", getString(R.string.attachments_text_notes));
            startActivity(intent);

            return;
        }

        if (view.getId() == R.id.layout_url) {

            int url = UtilActivity.INSTANCE.revisaMaskaraAcceso("C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D", activityId);
            // The URL row expects exactly 131072 from the access lookup, and opens its grid
            // without a transition.
            if( url != 131072){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent intent = new Intent(getContext(), MultimediaGridActivity.class);
            intent.putExtra("Activity_ID", activityId);
            intent.putExtra("completed", completed);
            intent.putExtra("NoteTypeID", "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D");
            intent.putExtra("ORIGEN", "TASK");
            intent.putExtra("TITLE", getString(R.string.attachments_url));
            intent.putExtra("NoteTypeID", "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);

            return;
        }

        if (view.getId() == R.id.layout_videos) {

            int video = UtilActivity.INSTANCE.revisaMaskaraAcceso("787B16D1-A009-4A54-8938-AF3224845C1D", activityId);
            // The videos row expects exactly 1048576 from the access lookup.
            if( video != 1048576){
                showNoPermissionDialog("Attach");
                return;
            }

            Intent intent = new Intent(getContext(), MultimediaGridActivity.class);
            intent.putExtra("Activity_ID", activityId);
            intent.putExtra("NoteTypeID", "787B16D1-A009-4A54-8938-AF3224845C1D");
            intent.putExtra("completed", completed);
            intent.putExtra("TAB_ACTIVITY", 24);
            intent.putExtra("ORIGEN", "TASK");
            intent.putExtra("TITLE", getString(R.string.attachments_videos));
            startActivity(intent);

            return;
        }

        if (view.getId() == R.id.layout_sign) {

            if (completed) {
                Toast.makeText(getContext(), "La actividad ya fue terminada", Toast.LENGTH_SHORT).show();
                return;
            }

            // These static fields on MultimediaGridActivity are set before SignActivity starts,
            // with the image note type id. Being static, they keep these values until another
            // caller overwrites them.
            MultimediaGridActivity.userId = ProfileManager.getInstance().getProfile().getUser().getId();
            MultimediaGridActivity.fromSign = true;
            MultimediaGridActivity.userName = ProfileManager.getInstance().getProfile().getFullName();
            MultimediaGridActivity.activityId = activityId;
            MultimediaGridActivity.noteTypeId = "38ABA34C-91CF-4A6F-90B0-D25DA036EA36";

            Intent intent = new Intent(getActivity(), SignActivity.class);
            intent.putExtra("Activity_ID_ORIGEN", "TASK");
            intent.putExtra("FROM", "BOTTOM");
            intent.putExtra("activityId", activityId);
            intent.putExtra("imgBackground", "");
            startActivity(intent);

            return;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, which holds when the fragment is created through
        // newInstance.
        categoryArg = getArguments().getString("cate");
        paramsJson = getArguments().getString("string");
        checkDrawable = getActivity().getResources().getDrawable(R.drawable.check_green);
        // setCompoundDrawables draws using the bounds already set on the drawable, so
        // checkDrawable gets a 24dp square here, once, before any use.
        checkDrawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));

        unreadDrawable = getActivity().getResources().getDrawable(R.drawable.circle_red);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound in a fixed order. bindViews must run before loadContent, because
        // loadContent enables and recolours the edit row and adds the payments row.
        View v = inflater.inflate(R.layout.layout_sheet, container, false);

        bottomSheet = (LinearLayout) v.findViewById(R.id.bottomSheet);

        LinearLayout fondo = (LinearLayout) v.findViewById(R.id.fondo);
        // Applies the theme to the sheet background view.
        new ThemeApplier(fondo, getContext());
        tableLayout = (TableLayout) v.findViewById(R.id.tableLayout);
        webViewLayout = (LinearLayout) v.findViewById(R.id.lLWebView);
        titleLayout = (LinearLayout) v.findViewById(R.id.lLTitle);
        imageLayout = (LinearLayout) v.findViewById(R.id.lLImagen);

        // The payment client is read once per view creation and reused by the payment handlers and
        // onActivityResult.
        paymentClient = ProfileManager.getInstance().getPaymentClient();

        bindViews(v);
        loadContent(v);


        // Runs after loadContent so activityId is already parsed. The value is then stored in
        // AppPreferences.
        refreshCounters();
        AppPreferences.setActivityIdFrom(activityId);

        // These three are created after loadContent and refreshCounters, so nothing in those two
        // calls may rely on them.
        paymentProgress = new ProgressDialog(getContext());
        mainHandler = new Handler();
        hostActivity = getActivity();

        return v;
    }

    /**
     * Builds a transparent dialog anchored bottom-right that closes on an outside touch. Each of
     * the five shortcut icons gets a listener holding this fragment.
     */
    public void showShortcuts() {

        shortcutsDialog = new Dialog(getActivity());
        shortcutsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        shortcutsDialog.setContentView(R.layout.shortcuts);
        shortcutsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        shortcutsDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.RIGHT;
        shortcutsDialog.setCanceledOnTouchOutside(true);

        ImageView imgAudio = (ImageView) shortcutsDialog.findViewById(R.id.img_shortcur_audio);
        imgAudio.setOnClickListener(new AudioShortcutListener(this));


        ImageView imgVideos = (ImageView) shortcutsDialog.findViewById(R.id.img_shortcur_videos);
        imgVideos.setOnClickListener(new VideoShortcutListener(this));

        ImageView imgImages = (ImageView) shortcutsDialog.findViewById(R.id.img_shortcur_images);
        imgImages.setOnClickListener(new ImageShortcutListener(this));

        ImageView imgFirma = (ImageView) shortcutsDialog.findViewById(R.id.img_shortcur_firma);
        imgFirma.setOnClickListener(new SignShortcutListener(this));

        ImageView imgFormas = (ImageView) shortcutsDialog.findViewById(R.id.img_shortcur_formas);
        imgFormas.setOnClickListener(new FormsShortcutListener(this));

        shortcutsDialog.show();
    }

    @Override
    public void onDetach() {
        // Asks the runtime for garbage collection after detaching; dismiss does the same.
        super.onDetach();
        System.gc();
        Runtime.getRuntime().gc();
    }



    @Override
    public void onResume() {

        super.onResume();

        // The isRegistered guard prevents a second registration when the fragment resumes again
        // before onStop has run.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Badges are recounted on every resume, so changes made in screens opened from the sheet
        // appear when it returns.
        refreshCounters();
    }

    /**
     * Confirms saving the location for check-in or check-out. The positive button hands this
     * fragment to LocationSaveListener; which action it is comes from checkAction.
     */
    public void confirmCheckIn() {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.activity_title_save_location));
        dialogBuilder.setMessage(getResources().getString(R.string.activity_message_location_confirmation));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), new LocationSaveListener(this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
        dialogBuilder.show();
    }



    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, so no event reaches the fragment after it stops;
        // onResume registers it again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Besides recounting, this handler posts ActivityIdEvent so listeners of the activity id are
     * refreshed too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActivityRefreshEvent event) {
        refreshCounters();
        EventBus.getDefault().post(new ActivityIdEvent(activityId));
    }

    /**
     * The remaining subscribers only recount badges, each for a different event type on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActionReceived event) {
        refreshCounters();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(TaskEvent event) {
        refreshCounters();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(CounterUpdateEvent event) {
        refreshCounters();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(AttachmentUpdateEvent event) {
        refreshCounters();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(NoteUpdateEvent event) {
        refreshCounters();
    }


    /**
     * Applies enabled to every row. Icons are switched to their grey drawables whatever enabled
     * is; every shown caller passes false.
     */
    void setActionsEnabled(boolean enabled) {
        endLayout.setEnabled(enabled);
        endIcon.setImageResource(R.drawable.ic_terminar_grey);

        postponeLayout.setEnabled(enabled);
        postponeIcon.setImageResource(R.drawable.ic_posponer_grey);

        // On a POS device the edit row keeps its state. Payments also stay untouched on POS and
        // for the check-in category.
        if (!AppUtils.isPosDevice()) {
            editLayout.setEnabled(enabled);
            editIcon.setImageResource(R.drawable.ic_editar_grey);
        }

        if (!AppUtils.isPosDevice() && !activityDetail.getCategoryID().equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0")) {
            paymentsLayout.setEnabled(enabled);
            paymentsIcon.setImageResource(R.drawable.ic_wallet_grey);
        }


        removeLayout.setEnabled(enabled);
        removeIcon.setImageResource(R.drawable.ic_borrar_grey);

        checkInLayout.setEnabled(enabled);
        checkInIcon.setImageResource(R.drawable.ic_checkin_grey);

        checkOutLayout.setEnabled(enabled);
        checkOutIcon.setImageResource(R.drawable.ic_checkout_grey);

        mapLayout.setEnabled(enabled);
        mapIcon.setImageResource(R.drawable.ic_mapa_grey);

        sharedLayout.setEnabled(enabled);
        sharedIcon.setImageResource(R.drawable.ic_compartir_grey);

        listLayout.setEnabled(enabled);
        listIcon.setImageResource(R.drawable.ic_listas_grey);

        chatLayout.setEnabled(enabled);
        chatIcon.setImageResource(R.drawable.ic_minichat_grey);

        audioLayout.setEnabled(enabled);
        audioIcon.setImageResource(R.drawable.ic_audio_grey);

        voucherLayout.setEnabled(enabled);
        voucherIcon.setImageResource(R.drawable.ic_voucher_grey);

        imagesLayout.setEnabled(enabled);
        imagesIcon.setImageResource(R.drawable.ic_imagen_grey);

        multiformLayout.setEnabled(enabled);
        multiformIcon.setImageResource(R.drawable.ic_multiforma_grey);

        notesLayout.setEnabled(enabled);
        notesIcon.setImageResource(R.drawable.ic_notas_grey);

        urlLayout.setEnabled(enabled);
        urlIcon.setImageResource(R.drawable.ic_url_grey);

        videosLayout.setEnabled(enabled);
        videosIcon.setImageResource(R.drawable.ic_video_grey);

        signLayout.setEnabled(enabled);
        signIcon.setImageResource(R.drawable.ic_firma_grey);
    }







    /**
     * Asks before finishing the activity; the positive button hands this fragment to
     * EndActivityDialogListener.
     */
    private void confirmFinish() {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.activity_title_finish_task));
        dialogBuilder.setMessage(getResources().getString(R.string.activity_message_finish_warning));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), new EndActivityDialogListener(this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
        dialogBuilder.show();
    }

    /**
     * Asks before deleting; the positive button hands this fragment to
     * DeleteActivityDialogListener.
     */
    private void confirmDelete() {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.activity_title_delete_task));
        dialogBuilder.setMessage(getResources().getString(R.string.activity_message_delete_warning));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), new DeleteActivityDialogListener(this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
        dialogBuilder.show();
    }

    /**
     * Shows a wait dialog that cannot be cancelled and requests a payment token;
     * PaymentTokenCallback receives this fragment.
     */
    final void requestPaymentToken() {
        waitDialog = ProgressDialog.show(getContext(), "", getString(R.string.title_progres_espere), true, false);
        ApiClient.getInstance().requestToken(new PaymentTokenCallback(this));
    }

    /**
     * Parses the argument array, fills the header, media area, date line and description, and sets
     * the edit and payment rows. Any exception is printed and swallowed, so fields after the
     * failing step keep their earlier values.
     */
    private void loadContent(View view) {


        try {

            // Expected layout: title, start, end, description, type code (int), activity id,
            // completed (bool), all-day (bool), category id, label flag. For example
            // ["Visit","s","e","d",7,"id",false,false,"cat","1"].
            JSONArray array = new JSONArray(paramsJson);

            title = array.getString(0);
            startDate = array.getString(1);
            endDate = array.getString(2);
            description = array.getString(3);
            typeCode = array.getInt(4);
            activityId = array.getString(5);

            completed = array.getBoolean(6);
            allDay = array.getBoolean(7);
            categoryId = array.getString(8);


            titleView = (TextView) view.findViewById(R.id.title_textview);
            headerImage = (ImageView) view.findViewById(R.id.header);

            String mediaUrl = "";
            String typeNote = "";
            String ActivityNoteID = "";
            String mediaPath = "";

            ActivityNote note = null;
            List<ActivityNote> listNotes = LocalDatabase.notes().getByActivityID(activityId);
            Logger.debug("Note: " + listNotes.toString());
            // Only notes with non-null extraData1 count here, and each later one overwrites
            // typeNote, mediaUrl and mediaPath. So the last such note decides the media;
            // ActivityNoteID keeps the last non-null extraData2.
            for (ActivityNote notes : listNotes) {
                if (notes.getExtraData1() != null) {
                    notes.getNoteID();
                    typeNote = notes.getNoteTypeID();
                    mediaUrl = notes.getRemoteContentID();
                    mediaPath = notes.getContentPath();
                    if (notes.getExtraData2() != null) {
                        ActivityNoteID = notes.getExtraData2();
                    }
                    // A note marked imageIsHeader shows its content path in the header image
                    // through Glide, with a placeholder drawable while loading or on error.
                    if (notes.getExtraData1().equals("imageIsHeader")) {
                        headerImage.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load(notes.getContentPath())
                                .apply(new RequestOptions()
                                        .error(R.drawable.afirme_publi)
                                        .placeholder(R.drawable.afirme_publi)
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                )
                                .into(headerImage);
                    }

                    note = notes;
                }
            }

            String taskLabel = array.getString(9);
            // A label flag of exactly "1" puts the mark drawable left of the title.
            if (taskLabel.equals("1")) {
                Drawable draw = getResources().getDrawable(R.drawable.mark);

                titleView.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
            }
            titleView.setText(title);

            // Later steps read activityDetail unchecked. If it is null, the rest of this method
            // stops in the generic catch.
            activityDetail = LocalDatabase.activities().getActivitiesDetail(activityId);

            // For these two categories the title is centred and the table replaced by media or
            // text, chosen by the note data collected above.
            if (categoryId.equals("C4E560BB-C52E-78B2-803C-73B3E16AffE4") || categoryId.equals("62EEB147-E707-40A6-9A02-3AF4F67788F6"))
            {
                titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                if (!ActivityNoteID.isEmpty()) {
                    // Draws a code image from a string that joins the user's code and the note id
                    // with "|", shown in place of the table.
                    Bitmap bitmap = AppUtils.createCodeBitmap("todo:85|" + ProfileManager.getInstance().getProfile().getUserCode() + "|" + ActivityNoteID);
                    tableLayout.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.VISIBLE);
                    ImageView imgFondo = (ImageView) view.findViewById(R.id.imgFondo);
                    imgFondo.setImageBitmap(bitmap);
                } else if (!typeNote.equals("C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D")) //URL
                {

                    // Image notes fill the background image only when the activity has more than
                    // one note.
                    if (typeNote.equals("38ABA34C-91CF-4A6F-90B0-D25DA036EA36") && listNotes.size() > 1) //IMAGE
                    {
                        tableLayout.setVisibility(View.GONE);
                        imageLayout.setVisibility(View.VISIBLE);
                        ImageView imgFondo = (ImageView) view.findViewById(R.id.imgFondo);

                        Glide.with(this)
                                .load(mediaPath)
                                .apply(new RequestOptions()
                                        .error(R.drawable.afirme_publi)
                                        .placeholder(R.drawable.afirme_publi)
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                )
                                .into(imgFondo);

                    } else {
                        // With no notes, the description is split on newlines. Two parts become
                        // central title and description, and one part is used for both. Three or
                        // more parts leave both unchanged.
                        if (listNotes.size() == 0) {
                            tableLayout.setVisibility(View.GONE);
                            titleLayout.setVisibility(View.VISIBLE);
                            TextView tituloCentral = (TextView) view.findViewById(R.id.idTituloCental);
                            String[] Partes = description.split("\n");
                            if (Partes.length == 2) {
                                description = Partes[1];
                                tituloCentral.setText(Partes[0]);
                            } else if (Partes.length == 1) {
                                tituloCentral.setText(Partes[0]);
                                description = Partes[0];
                            }
                        }
                    }
                } else //URL
                {

                    // Offline, the media area shows the no-internet text and loads no URL.
                    boolean conectado = AppUtils.isConnected(getContext());
                    if (!conectado) {
                        tableLayout.setVisibility(View.GONE);
                        titleLayout.setVisibility(View.VISIBLE);
                        TextView tituloCentral = (TextView) view.findViewById(R.id.idTituloCental);
                        tituloCentral.setText(R.string.no_internet);
                    } else {

                        // The URL note is marked read only once. Its read events and the business
                        // event are sent only when it was unread, and a failing business event is
                        // logged without stopping the load.
                        if(note != null){
                            if(!note.wasRead()){
                                LocalDatabase.notes().updateWasReadByID(note.getNoteID(), AppUtils.getCurrentDate(), AppUtils.getCurrentTimestamp());

                                EventBus.getDefault().post(new ImageRefreshEvent());
                                EventBus.getDefault().post(new ActivityReadEvent(activityId) );

                                try{
                                    new BusinessUtil().sendEvent(ApplicationSingleton.getInstance().getApplicationContext(), categoryId, note.getNoteID(),4,2, false);
                                }catch (Exception e){
                                    Logger.error(e.getMessage());
                                    Crashlytics.logException(e);
                                }
                            }

                        }


                        tableLayout.setVisibility(View.GONE);
                        webViewLayout.setVisibility(View.VISIBLE);
                        ImageView fullViewVideo = (ImageView) view.findViewById(R.id.fullscreenVideo);
                        fullViewVideo.setVisibility(View.VISIBLE);

                        // An empty remote id falls back to the local content path in the field
                        // this.mediaUrl.
                        if (mediaUrl.equals("") || mediaUrl.isEmpty())
                            this.mediaUrl = mediaPath;
                        else
                            this.mediaUrl = mediaUrl;


                        fullViewVideo.setOnClickListener(new FullscreenClickListener(this));

                        WebView myWebView = (WebView) view.findViewById(R.id.webview);
                        WebSettings settings = myWebView.getSettings();

                        myWebView.setWebViewClient(new WebViewClient());

                        // JavaScript, pop-ups and autoplay without a user gesture are enabled so
                        // embedded players can start in the page.
                        settings.setJavaScriptEnabled(true);
                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                        settings.setPluginState(WebSettings.PluginState.ON);
                        settings.setMediaPlaybackRequiresUserGesture(false);
                        myWebView.setWebChromeClient(new WebChromeClient());

                        // From API 21 mixed content is allowed and hardware layers are used. API
                        // 19 and 20 use hardware layers; API 11 to 18 use software rendering.
                        if (Build.VERSION.SDK_INT >= 21) {
                            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                            myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        } else if (Build.VERSION.SDK_INT >= 19) {
                            myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        } else if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
                            myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }

                        ImageView gifImageView = (ImageView) view.findViewById(R.id.gif);
                        // A URL containing ".gif" goes to the image view through Glide with
                        // centerCrop, hiding the web view. Anything else loads in the web view,
                        // again preferring the remote id.
                        if (this.mediaUrl.contains(".gif")) {
                            gifImageView.setVisibility(View.VISIBLE);
                            webViewLayout.setVisibility(View.GONE);
                            Glide.with(getContext())
                                    .load(this.mediaUrl)
                                    .apply(new RequestOptions()
                                            .centerCrop())
                                    .apply(new RequestOptions()
                                            .error(R.drawable.no_image)
                                            .placeholder(R.drawable.no_image)
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    )
                                    .into(gifImageView);
                        } else {
                            gifImageView.setVisibility(View.GONE);
                            webViewLayout.setVisibility(View.VISIBLE);
                            myWebView.loadUrl(mediaUrl.isEmpty() ? mediaPath : mediaUrl);
                        }
                    }
                }

            }

            if (AppUtils.isPosDevice()) {
                activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C");
            }

            // For an open activity, the edit row is enabled when the category is outside the
            // listed set. Within the set, the two visit categories enable it only for invited
            // users; the rest enable it always.
            if (!completed) {
                if (!categoryId.equals("E124E3A7-3A53-4EFA-8143-B4F037FDAE22")
                        && !categoryId.equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3")
                        && !activityDetail.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")
                        && !activityDetail.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")
                        && !activityDetail.getCategoryID().equals("0A55988C-AFA7-47A4-B5EB-F00772781857")
                        && !categoryId.equals("D2B422EF-B472-46F3-B905-539AC6234A7F")
                        && !categoryId.equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB")
                        && !activityDetail.getCategoryID().equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0")
                        && !activityDetail.getCategoryID().equals("4BB572DF-E485-4198-8362-A21863EE4BAD")
                        && !activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C")) {
                    editLayout.setEnabled(false);
                    editIcon.setImageResource(R.drawable.ic_editar_grey);
                } else if (!activityDetail.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")
                        && !activityDetail.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                    editLayout.setEnabled(true);
                    editIcon.setImageResource(R.drawable.ic_editar_blue);
                } else if (!UtilActivity.INSTANCE.isInvited(activityId)) {
                    editLayout.setEnabled(false);
                    editIcon.setImageResource(R.drawable.ic_editar_grey);
                } else {
                    editLayout.setEnabled(true);
                    editIcon.setImageResource(R.drawable.ic_editar_blue);
                }

                // A POS device always enables edit for an open activity, overriding the checks
                // above.
                if (AppUtils.isPosDevice()) {
                    editLayout.setEnabled(true);
                    editIcon.setImageResource(R.drawable.ic_editar_blue);
                }
            }

            if (completed) {
                editIcon.setImageResource(R.drawable.ic_editar_grey);
            }

            // Owners get edit enabled even on completed activities. However,
            // setActionsEnabled(false) below runs later for completed ones and disables it again
            // off POS.
            if (UtilActivity.INSTANCE.isOwner(activityId)) {
                editLayout.setEnabled(true);
                editIcon.setImageResource(R.drawable.ic_editar_blue);
            }

            ((TextView) editLayout.findViewById(R.id.nombre_textview)).setText(getString(R.string.edit));

            // The payments row is bound here rather than in bindViews, so it exists only after
            // loadContent reaches this point.
            paymentsLayout = (LinearLayout) view.findViewById(R.id.layout_payments);
            paymentsIcon = (ImageView) paymentsLayout.findViewById(R.id.img_icon);

            // Only the listed categories get an active wallet; all others start disabled and grey.
            if( activityDetail.getCategoryID().equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0")
                || ( activityDetail.getCategoryID().equals("47934E47-52AD-4B49-AB3F-CF7005837782"))
                || ( activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C"))
                || (categoryId.equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3"))
                || (categoryId.equals("D2B422EF-B472-46F3-B905-539AC6234A7F"))
                || (categoryId.equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB"))
                || (categoryId.equals("59DCCE29-C5DC-4B74-A76A-5D2C8EF28F4E"))
                || (activityDetail.getCategoryID().equals("0A55988C-AFA7-47A4-B5EB-F00772781857"))
                || (activityDetail.getCategoryID().equals("C11A2984-E60A-4CEA-B85C-CA06128A51B6"))
                    ){
                paymentsLayout.setEnabled(true);
                paymentsIcon.setImageResource(R.drawable.ic_wallet_blue);
            }else {
                paymentsLayout.setEnabled(false);
                paymentsIcon.setImageResource(R.drawable.ic_wallet_grey);
            }

            ((TextView) paymentsLayout.findViewById(R.id.nombre_textview)).setText(getString(R.string.pagos));
            paymentsLayout.setOnClickListener(this);


            // Completed activities get the check drawable with 16dp padding beside the title, and
            // every action row is disabled.
            if (completed) {
                titleView.setCompoundDrawables(checkDrawable, null, null, null);
                titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));

                setActionsEnabled(false);


            }

            // Both times use the 12-hour "hh:mm a" pattern.
            String startDateTime = DateFormatter.format(startDate, "hh:mm a");

            String endDateTime = DateFormatter.format(endDate, "hh:mm a");

            TextView dateView = (TextView) view.findViewById(R.id.date_textview);
            dateView.setVisibility(View.VISIBLE);
            // Reservation-like and visit categories show only the start time. Type codes 1 and 15
            // hide the line, 7, 16 and 17 show the start time, and 4 hides it. Otherwise start and
            // end are shown as a range when an end time exists.
            if (categoryId.equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3") || categoryId.equals("D2B422EF-B472-46F3-B905-539AC6234A7F") || categoryId.equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB")
                    || activityDetail.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || activityDetail.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                dateView.setText(startDateTime);
            } else if (typeCode == 1 || typeCode == 15) {
                dateView.setText(startDateTime);
                dateView.setVisibility(View.GONE);
            } else if (typeCode == 7 || typeCode == 16 || typeCode == 17) {
                dateView.setText(startDateTime);
            } else if (typeCode == 4) {
                dateView.setVisibility(View.GONE);
            } else if (!endDateTime.isEmpty()) {
                dateView.setText(startDateTime + " - " + endDateTime);
            }


            // All-day activities replace whatever the branches above wrote with the all-day text.
            if (allDay) {
                dateView.setText(R.string.AllDay);
            }

            TextView descriptionTextView = (TextView) view.findViewById(R.id.description_textview);
            descriptionTextView.setText(description);

            headerIcon = (ImageView) view.findViewById(R.id.header_img_icon);

            // This category puts the full date above the description, centred, and hides the date
            // line and category icon.
            if (categoryId.equals("C4E560BB-C52E-78B2-803C-73B3E16AffE4")) {
                descriptionTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                descriptionTextView.setText(DateFormatter.format(startDate, "MMM dd, yyyy hh:mm a") + "\n" + description);
                dateView.setVisibility(View.GONE);
                headerIcon.setVisibility(View.GONE);

            }
            applyCategoryIcon(activityDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }



    /**
     * Opens the editor screen for the category with the edit flag set and this activity id; it
     * relies on hostActivity already being assigned.
     */
    private void openEditor(Category category, Class activityClass) {
        Intent intent = new Intent(hostActivity, activityClass);
        intent.putExtra("Category", category);
        intent.putExtra("edit", true);
        intent.putExtra("activityID", activityId);
        startActivity(intent);
    }

    /**
     * One icon name keeps its own colours. Every other icon is tinted with a LightingColorFilter
     * built from colorPrimaryDark; both get 24dp bounds.
     */
    private void applyCategoryIcon(ActivityDetail detail) {
        if (detail.getIconName().equals("ToDoCategoryRealEstate")) {
            Drawable drawable = getActivity().getResources().getDrawable(IconResolver.getIconResource("ToDoCategoryRealEstate"));
            drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            headerIcon.setImageDrawable(drawable);
        } else {
            Drawable drawable = getActivity().getResources().getDrawable(IconResolver.getIconResource(detail.getIconName()));
            drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            drawable.setColorFilter(new LightingColorFilter(getResources().getColor(R.color.colorPrimaryDark), -1));
            headerIcon.setImageDrawable(drawable);
        }
    }

    /**
     * moduleID must be a JSON object with placeId and orderGroupId. The coordinates and the
     * current user id become a CheckInRequest sent through ApiClient, and a JSON error closes the
     * wait dialog without sending anything.
     */
    void submitCheckIn(Location location) {
        try {
            JSONObject module = new JSONObject(activityDetail.getModuleID());
            String placeId = module.getString("placeId");
            String orderGroupId = module.getString("orderGroupId");
            CheckInRequest.Coordinates coordinates = new CheckInRequest.Coordinates(location.getLatitude(), location.getLongitude(), placeId);
            CheckInRequest request = new CheckInRequest(orderGroupId, ProfileManager.getInstance().getProfile().getUser().getId(), coordinates);
            ApiClient.getInstance().checkIn(request, new CheckInCallback(this));
        } catch (JSONException e) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }

    /**
     * Finds each row, sets its blue icon and label, and registers this fragment as click listener.
     * The attach row also gets a long-click listener.
     */
    private void bindViews(View view) {
        endLayout = (LinearLayout) view.findViewById(R.id.layout_end);
        endIcon = (ImageView) endLayout.findViewById(R.id.img_icon);
        endIcon.setImageResource(R.drawable.ic_terminar_azul);
        ((TextView) endLayout.findViewById(R.id.nombre_textview)).setText(getString(R.string.terminar));
        endLayout.setOnClickListener(this);


        postponeLayout = (LinearLayout) view.findViewById(R.id.layout_postpone);
        postponeIcon = (ImageView) postponeLayout.findViewById(R.id.img_icon);
        postponeIcon.setImageResource(R.drawable.ic_posponer_blue);
        ((TextView) postponeLayout.findViewById(R.id.nombre_textview)).setText(getString(R.string.posponer));
        postponeLayout.setOnClickListener(this);

        removeLayout = (LinearLayout) view.findViewById(R.id.layout_remove);
        removeIcon = (ImageView) removeLayout.findViewById(R.id.img_icon);
        removeIcon.setImageResource(R.drawable.ic_borrar_blue);
        ((TextView) removeLayout.findViewById(R.id.nombre_textview)).setText(getString(R.string.eliminar));
        removeLayout.setOnClickListener(this);

        checkInLayout = (LinearLayout) view.findViewById(R.id.layout_checkin);
        checkInIcon = (ImageView) checkInLayout.findViewById(R.id.icon_badge_textview);
        checkInIcon.setImageResource(R.drawable.ic_checkout_blue);
        ((TextView) checkInLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.checkin));
        checkInBadge = (TextView) checkInLayout.findViewById(R.id.badge_textview);
        // These badge texts are only initial values; refreshCounters overwrites them from the
        // database.
        checkInBadge.setText("1");
        checkInLayout.setOnClickListener(this);

        checkOutLayout = (LinearLayout) view.findViewById(R.id.layout_checkout);
        checkOutIcon = (ImageView) checkOutLayout.findViewById(R.id.icon_badge_textview);
        checkOutIcon.setImageResource(R.drawable.ic_checkin_blue);
        ((TextView) checkOutLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.checkout));
        checkOutBadge = (TextView) checkOutLayout.findViewById(R.id.badge_textview);
        checkOutBadge.setText("2");
        checkOutLayout.setOnClickListener(this);



        mapLayout = (LinearLayout) view.findViewById(R.id.layout_map);
        mapIcon = (ImageView) mapLayout.findViewById(R.id.icon_badge_textview);
        mapIcon.setImageResource(R.drawable.ic_mapa_blue);
        ((TextView) mapLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.showmap));
        mapBadge = (TextView) mapLayout.findViewById(R.id.badge_textview);
        mapBadge.setText("3");
        mapLayout.setOnClickListener(this);


        sharedLayout = (LinearLayout) view.findViewById(R.id.layout_shared);
        sharedIcon = (ImageView) sharedLayout.findViewById(R.id.icon_badge_textview);
        sharedIcon.setImageResource(R.drawable.ic_compartir_blue);
        ((TextView) sharedLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.sharein));
        sharedBadge = (TextView) sharedLayout.findViewById(R.id.badge_textview);
        sharedBadge.setText("4");
        sharedLayout.setOnClickListener(this);

        attachLayout = (LinearLayout) view.findViewById(R.id.layout_attachs);
        attachIcon = (ImageView) attachLayout.findViewById(R.id.icon_badge_textview);
        attachIcon.setImageResource(R.drawable.ic_anexar_blue);
        ((TextView) attachLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.atach));
        attachBadge = (TextView) attachLayout.findViewById(R.id.badge_textview);
        attachBadge.setText("5");
        attachLayout.setOnClickListener(this);
        attachLayout.setOnLongClickListener(new AttachLongClickListener(this));

        listLayout = (LinearLayout) view.findViewById(R.id.layout_list);
        listIcon = (ImageView) listLayout.findViewById(R.id.icon_badge_textview);
        listIcon.setImageResource(R.drawable.ic_listas_blue);
        ((TextView) listLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.list));
        listBadge = (TextView) listLayout.findViewById(R.id.badge_textview);
        listBadge.setText("0");
        listLayout.setOnClickListener(this);

        chatLayout = (LinearLayout) view.findViewById(R.id.layout_chat);
        chatIcon = (ImageView) chatLayout.findViewById(R.id.icon_badge_textview);
        chatIcon.setImageResource(R.drawable.ic_chat_azul);
        ((TextView) chatLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.mini_chat));
        chatBadge = (TextView) chatLayout.findViewById(R.id.badge_textview);
        chatBadge.setText("0");
        chatLayout.setOnClickListener(this);


        signLayout = (LinearLayout) view.findViewById(R.id.layout_sign);
        signIcon = (ImageView) signLayout.findViewById(R.id.icon_badge_textview);
        signIcon.setImageResource(R.drawable.ic_firma_blue);
        ((TextView) signLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.sign));
        signBadge = (TextView) signLayout.findViewById(R.id.badge_textview);
        signBadge.setText("0");
        signLayout.setOnClickListener(this);

        audioLayout = (LinearLayout) view.findViewById(R.id.layout_audio);
        audioIcon = (ImageView) audioLayout.findViewById(R.id.icon_badge_textview);
        audioIcon.setImageResource(R.drawable.ic_audio_blue);
        ((TextView) audioLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.attachments_audios));
        audioBadge = (TextView) audioLayout.findViewById(R.id.badge_textview);
        audioBadge.setText("0");
        audioLayout.setOnClickListener(this);

        voucherLayout = (LinearLayout) view.findViewById(R.id.layout_voucher);
        voucherIcon = (ImageView) voucherLayout.findViewById(R.id.icon_badge_textview);
        voucherIcon.setImageResource(R.drawable.ic_voucher_blue);
        ((TextView) voucherLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.voucher));
        voucherBadge = (TextView) voucherLayout.findViewById(R.id.badge_textview);
        voucherBadge.setText("0");
        voucherLayout.setOnClickListener(this);

        imagesLayout = (LinearLayout) view.findViewById(R.id.layout_imagenes);
        imagesIcon = (ImageView) imagesLayout.findViewById(R.id.icon_badge_textview);
        imagesIcon.setImageResource(R.drawable.ic_imagen_blue);
        ((TextView) imagesLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.attachments_images));
        imagesBadge = (TextView) imagesLayout.findViewById(R.id.badge_textview);
        imagesBadge.setText("0");
        imagesLayout.setOnClickListener(this);

        multiformLayout = (LinearLayout) view.findViewById(R.id.layout_multiform);
        multiformIcon = (ImageView) multiformLayout.findViewById(R.id.icon_badge_textview);
        multiformIcon.setImageResource(R.drawable.ic_multiforma_blue);
        ((TextView) multiformLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.attachments_multiforms));
        multiformBadge = (TextView) multiformLayout.findViewById(R.id.badge_textview);
        multiformBadge.setText("0");
        multiformLayout.setOnClickListener(this);

        notesLayout = (LinearLayout) view.findViewById(R.id.layout_txtnotes);
        notesIcon = (ImageView) notesLayout.findViewById(R.id.icon_badge_textview);
        notesIcon.setImageResource(R.drawable.ic_notes_blue);
        ((TextView) notesLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.notes));
        notesBadge = (TextView) notesLayout.findViewById(R.id.badge_textview);
        notesBadge.setText("0");
        notesLayout.setOnClickListener(this);

        urlLayout = (LinearLayout) view.findViewById(R.id.layout_url);
        urlIcon = (ImageView) urlLayout.findViewById(R.id.icon_badge_textview);
        urlIcon.setImageResource(R.drawable.ic_url_blue);
        ((TextView) urlLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.attachments_url));
        urlBadge = (TextView) urlLayout.findViewById(R.id.badge_textview);
        urlBadge.setText("0");
        urlLayout.setOnClickListener(this);

        videosLayout = (LinearLayout) view.findViewById(R.id.layout_videos);
        videosIcon = (ImageView) videosLayout.findViewById(R.id.icon_badge_textview);
        videosIcon.setImageResource(R.drawable.ic_video_blue);
        ((TextView) videosLayout.findViewById(R.id.nombre_badge_textview)).setText(getString(R.string.attachments_videos));
        videosBadge = (TextView) videosLayout.findViewById(R.id.badge_textview);
        videosBadge.setText("0");
        videosLayout.setOnClickListener(this);

        // No icon is set for the edit row here; loadContent chooses blue or grey later.
        editLayout = (LinearLayout) view.findViewById(R.id.layout_edit);
        editIcon = (ImageView) editLayout.findViewById(R.id.img_icon);
        editLayout.setOnClickListener(this);
    }

    /**
     * Posts the message to the UI thread through UiUpdateRunnable, and drops it when the fragment
     * has no activity.
     */
    final void updateOnUiThread(String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new UiUpdateRunnable(this, message));
        }
    }

    /**
     * Static, so it works without a sheet instance. It marks the stored activity completed with
     * completion and update stamps, cleans its data and posts ActivityEvent; a missing activity is
     * ignored.
     */
    public static void markActivityCompleted(String activityID) {
        com.belreto.en.QBitsToDo.model.Activity activity = LocalDatabase.activities().get(activityID);
        if (activity == null)
            return;

        // Visit categories first close their visit item through UtilActivity before being marked
        // completed.
        if(activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") ||
                activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")){
            UtilActivity.INSTANCE.closedItemVisit(activityID);
        }

        activity.setCompleted(true);
        activity.setCompletitionDate(DateFormatter.formatDate(new Date()));
        activity.setUpdatedAt(AppUtils.getCurrentDate());
        activity.setUpdatedAtTimeIntervalSince1970(AppUtils.getCurrentTimestamp());


        LocalDatabase.activities().update(activity);
        ActivityDataCleaner.clean(activityID, false);
        EventBus.getDefault().post(new ActivityEvent(activity.getActivityID(), activity.getStartDate()));
    }

    /**
     * Same steps as markActivityCompleted, but it sets the disabled flag and leaves the completion
     * date alone.
     */
    public static void disableActivity(String activityID) {
        com.belreto.en.QBitsToDo.model.Activity activity = LocalDatabase.activities().get(activityID);
        if (activity == null)
            return;

        activity.setDisabled(true);
        activity.setUpdatedAt(AppUtils.getCurrentDate());
        activity.setUpdatedAtTimeIntervalSince1970(AppUtils.getCurrentTimestamp());

        LocalDatabase.activities().update(activity);
        ActivityDataCleaner.clean(activityID, false);
        EventBus.getDefault().post(new ActivityEvent(activity.getActivityID(), activity.getStartDate()));
    }

    public void fetchAccountAndPay(String moduleId) {
        // Shows a wait dialog that cannot be cancelled, then hands the module id to
        // OrderRequestThread and calls start on it.
        waitDialog = ProgressDialog.show(getContext(), "", "Obteniendo tu cuenta..", true, false);
        new OrderRequestThread(this,moduleId).start();
    }

    /**
     * For reservation categories, payment waits until the status is accepted. The status
     * description is split on "-"; with one part, or a first part lacking either keyword, a toast
     * asks the user to wait.
     */
    final void startPaymentDispatch(String referenceRest, List<PlaceAffiliation> affiliations, double amount) {
        ActivityBilling billingLocal = LocalDatabase.billing().getByActivityID(activityId);

        if (categoryId.equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3") || categoryId.equals("D2B422EF-B472-46F3-B905-539AC6234A7F") || categoryId.equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB")) {
            String[] mods = activityDetail.getStatusDescription().split("-");

            if (mods.length <= 1) {
                Toast.makeText(getContext(), "Espere a que su reservaci\u00f3n sea aceptada", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // For example "Aceptada - Mesa 4" passes, while "Pendiente - Mesa 4" or
                // "Pendiente" alone stop the payment.
                boolean accepted = mods[0].contains("Aceptada") || mods[0].contains("seguimiento");

                if (!accepted) {
                    Toast.makeText(getContext(), "Espere a que su reservaci\u00f3n sea aceptada", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // The amount uses "%.2f" in the default locale, so 123.4 becomes "123.40". The
        // affiliations list must be an ArrayList because of the cast.
        UtilActivity.INSTANCE.dialogPayDistpacher(getContext(), String.format("%.2f", amount), referenceRest, (ArrayList<PlaceAffiliation>) affiliations, false, false, true, activityDetail.getCategoryID(), activityId, new PaymentConfirmCallback(this,billingLocal));
    }

    /**
     * Posts a StatusPollRunnable on mainHandler to run after 12000 ms (12 seconds) with the given
     * reference and pending request.
     */
    public void scheduleStatusPoll(String transactionRef, StatusPay pendingPay) {
        StatusPollRunnable callback = new StatusPollRunnable(this, transactionRef, pendingPay);
        mainHandler.postDelayed(callback, 12000);
    }

    /** Recurring school payment of the enrollment: RecurrentPayActivity, opened on the main thread. */
    final void payEnrollment(String schoolEnrollmentId) {
        // mainHandler must already exist, which means onCreateView has run.
        mainHandler.post(new LaunchRecurrentPayRunnable(this, schoolEnrollmentId));
    }

    @Override
    public void dismiss() {
        // Runs the normal dismiss, then asks the runtime for garbage collection as onDetach does.
        super.dismiss();
        System.gc();
        Runtime.getRuntime().gc();
    }


}
