/*
 * Handles the response to a card payment started by PaymentThread and updates the bottom-sheet
 * fragment, the local database and the event bus. On failure it closes both progress dialogs and
 * shows the message. On success it builds a billing JSON and a text summary, adds the summary to
 * the activity description, and creates a generic activity record and a receipt image. It then
 * adds the charge to the amount already paid and, depending on category ids and on whether the new
 * total matches the total amount, stores billing, posts events, sends follow-up requests or closes
 * the sheet.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.widget.Toast;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.application.CardNumberFormatter;
import com.belreto.en.QBitsToDo.application.ReceiptBuilder;
import com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.events.ActivityEvent;
import com.belreto.en.QBitsToDo.events.ActivityIdEvent;
import com.belreto.en.QBitsToDo.interiordesign.model.ChargeRequest;
import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.model.ActivityMember;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.pagos.b.PaymentRequest;
import com.belreto.en.QBitsToDo.pagos.c.PaymentFactory;
import com.belreto.en.QBitsToDo.pagos.model.Transaction;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.qbits.model.PlaceAffiliation;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.en.QBitsToDo.utils.DialogUtils;
import com.belreto.en.QBitsToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PaymentResultCallback2 implements ApiClient.ResponseCallback {
    final PaymentThread paymentThread;

    PaymentResultCallback2(PaymentThread paymentThread) {
        this.paymentThread = paymentThread;
    }

    @Override
    public void onFailed(String message) {
        // Both dialogs are dismissed here. waitingPayment is reset in both callbacks, so it is
        // false after any response.
        this.paymentThread.owner.fragment.waitDialog.dismiss();
        this.paymentThread.owner.fragment.paymentProgress.dismiss();
        this.paymentThread.owner.fragment.waitingPayment = false;
        Toast.makeText(this.paymentThread.owner.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object object) {
        // Only paymentProgress is closed at the start of onFinished, and waitDialog stays as it
        // is.
        this.paymentThread.owner.fragment.waitingPayment = false;
        this.paymentThread.owner.fragment.paymentProgress.dismiss();
        // The cast expects a Transaction, and any other object type throws ClassCastException
        // here.
        Transaction response = (Transaction) object;
        // Only a message equal to this exact literal takes the success path. Any other message is
        // just shown as a toast.
        if (response.getMessage().equals("Cargo exitoso")) {
            Toast.makeText(this.paymentThread.owner.fragment.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            // Both records must exist for this activity id, because they are used below without
            // null checks.
            ActivityBilling activityBilling = LocalDatabase.billing().getByActivityID(this.paymentThread.owner.fragment.activityId);
            Activity currentActivity = LocalDatabase.activities().get(this.paymentThread.owner.fragment.activityId);
            // The response amount is in hundredths, so "12345" parses to 12345.0 and becomes
            // 123.45.
            double amountNumber = Double.parseDouble(response.getMessageObject().getAmount()) / 100.0d;
            JSONObject billingRequest = new JSONObject();
            // A JSONException is only printed, so billingRequest may lack the later keys while
            // processing goes on.
            try {
                billingRequest.put("amount", String.valueOf(amountNumber));
                billingRequest.put("brand", this.paymentThread.owner.fragment.paymentCard.getBrand());
                billingRequest.put("bank", this.paymentThread.owner.fragment.paymentCard.getBank());
                billingRequest.put("type", this.paymentThread.owner.fragment.paymentCard.getType());
                billingRequest.put("authorizationCode", response.getMessageObject().getAuthorizationCode());
                billingRequest.put("traceNumber", response.getMessageObject().getTraceNumber());
                billingRequest.put("origin", this.paymentThread.owner.fragment.paymentClient.getOrigin());
                billingRequest.put("clientId", this.paymentThread.owner.fragment.paymentClient.getClientId());
                billingRequest.put("payuuid", AppUtils.getPayUuid());
                billingRequest.put("transactionIdentifier", response.getTransactionIdentifier());
                billingRequest.put("cardDigits", response.getMessageObject().getCardDigits());
                // A purse value of 1 or more selects COIN_PURSE and anything lower selects
                // ECOMMERCE, so purse 0 gives ECOMMERCE. The same threshold picks the receipt
                // title and the receipt variant below.
                if (this.paymentThread.owner.fragment.paymentCard.getPurse() >= 1) {
                    billingRequest.put("paymentFormCode", "COIN_PURSE");
                } else {
                    billingRequest.put("paymentFormCode", "ECOMMERCE");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StringBuilder paymentSummary = new StringBuilder();
            paymentSummary.append(this.paymentThread.owner.fragment.getString(R.string.searchpay_amount));
            // "%.2f" formats with the default locale, so the decimal separator can differ between
            // devices, unlike String.valueOf used in the JSON.
            paymentSummary.append(String.format("%.2f", Double.valueOf(amountNumber)));
            paymentSummary.append("\n");
            paymentSummary.append(this.paymentThread.owner.fragment.getString(R.string.searchpay_autorization_code));
            paymentSummary.append(response.getMessageObject().getAuthorizationCode());
            paymentSummary.append("\n");
            paymentSummary.append(this.paymentThread.owner.fragment.getString(R.string.searchpay_trace_number));
            paymentSummary.append(response.getMessageObject().getTraceNumber());
            String summary = paymentSummary.toString();
            // The summary lines are label plus value joined by newlines and appended after a
            // newline. This change is saved only where currentActivity is later passed to
            // activities().update.
            currentActivity.setDescriptionToShow(currentActivity.getDescriptionToShow() + "\n" + summary);
            String accountName = ProfileManager.getInstance().getName();
            // The receipt shows pesos: 123.45 gives "123.45".
            String amount = String.format("%.2f", Double.valueOf(amountNumber));
            String traceNumber = response.getMessageObject().getTraceNumber();
            String authorizationCode = response.getMessageObject().getAuthorizationCode();
            String purseTitle = "Ticket: ";
            // A purse below 1 gives "Voucher: ", otherwise "Ticket: ", and that prefix goes before
            // activityDetail's title.
            if (this.paymentThread.owner.fragment.paymentCard.getPurse() < 1) {
                purseTitle = "Voucher: ";
            }
            String transactionID = purseTitle + this.paymentThread.owner.fragment.activityDetail.getTitle();
            // payUuid is read once and passed to both createActivityGeneric and textAsBitmap.
            String payUuid = AppUtils.getPayUuid();
            UtilActivity.INSTANCE.createActivityGeneric(transactionID, "47934E47-52AD-4B49-AB3F-CF7005837782", payUuid, "ECE2AC46E-6B29-11E8-ADC0-FA7AE01BBEBC", "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F", false, summary);
            StringBuilder qrCode = new StringBuilder();
            // The card string joins the formatted number, expiry and brand with "/" and is
            // upper-cased before going on the receipt.
            qrCode.append(CardNumberFormatter.format(response.getCard().getNumber()));
            qrCode.append("/");
            qrCode.append(response.getCard().getExpiry());
            qrCode.append("/");
            qrCode.append(response.getCard().getBrand());
            String card = qrCode.toString();
            // With a purse below 1 the receipt carries the terminal id. Otherwise a receipt is
            // drawn only when fiscal data is present, with its RFC in that slot, so a purse of 1
            // or more with no fiscal data draws no receipt.
            if (this.paymentThread.owner.fragment.paymentCard.getPurse() < 1) {
                UtilActivity.INSTANCE.textAsBitmap(ReceiptBuilder.build(accountName, amount, traceNumber, authorizationCode,
                        response.getAffiliation().getTerminalId(), response.getAffiliation().getMerchantName(),
                        response.getAffiliation().getAddress(), response.getAffiliation().getPhone(),
                        response.getMessageObject().getCardDigits(), card.toUpperCase()), 12.0f, Color.BLACK,
                        this.paymentThread.owner.fragment.getContext(), payUuid, false);
            } else if (response.getFiscalDataResponse() != null) {
                UtilActivity utilActivity = UtilActivity.INSTANCE;
                String fiscalAmount = amount;
                // process() runs before getRfc is read.
                response.getFiscalDataResponse().process();
                utilActivity.textAsBitmap(ReceiptBuilder.build(accountName, fiscalAmount, traceNumber, authorizationCode, response.getFiscalDataResponse().getRfc(),
                        response.getAffiliation().getMerchantName(), response.getAffiliation().getAddress(), response.getAffiliation().getPhone(),
                        response.getMessageObject().getCardDigits(), card.toUpperCase()), 12.0f, Color.BLACK,
                        this.paymentThread.owner.fragment.getContext(), payUuid, false);
            }
            // A stored amountPaid of "null" or empty counts as 0. With nothing paid and a 123.45
            // charge, newTotal is 123.45, and with "100.0" already paid it is 223.45.
            String previousPaid = activityBilling.getAmountPaid();
            if (previousPaid.equals("null") || previousPaid.isEmpty()) {
                previousPaid = "0";
            }
            double amountPaid = Double.parseDouble(previousPaid);
            double newTotal = amountPaid + amountNumber;
            // For these three category ids the activity is marked completed before the branches
            // below, whichever branch then runs.
            if (this.paymentThread.owner.fragment.categoryId.equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3") || this.paymentThread.owner.fragment.categoryId.equals("D2B422EF-B472-46F3-B905-539AC6234A7F") || this.paymentThread.owner.fragment.categoryId.equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB")) {
                BottomsheetdialogFragment.markActivityCompleted(this.paymentThread.owner.fragment.activityId);
            }
            // This category saves billing, resolves the place affiliation, posts the end events,
            // shows a new wait dialog, and sends both a payment request and a place notification,
            // without comparing newTotal to the total amount.
            if (this.paymentThread.owner.fragment.activityDetail.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C")) {
                activityBilling.setBillingJson(billingRequest.toString());
                activityBilling.setAmountPaid(String.valueOf(newTotal));
                LocalDatabase.billing().insert(activityBilling);
                String placeId = "";
                String affiliationType = "ATE";
                // AMEX cards look for affiliation type "ATE" and every other brand looks for
                // "PTE".
                if (!response.getCard().getBrand().equals("AMEX")) {
                    affiliationType = "PTE";
                }
                // The TypeToken keeps the generic ArrayList<PlaceAffiliation> type, so Gson builds
                // PlaceAffiliation items from sessionModel's billing JSON.
                Type listType = new TypeToken<ArrayList<PlaceAffiliation>>() {
                }.getType();
                // When several affiliations match the type, the last one wins for the place id and
                // the stored item and user ids. If none matches, placeId stays empty.
                for (PlaceAffiliation item : (List<PlaceAffiliation>) new Gson().fromJson(this.paymentThread.owner.sessionModel.getBillingJson(), listType)) {
                    if (item.getAffiliationType().equals(affiliationType)) {
                        placeId = item.getPlaceId();
                        AppPreferences.setItemId(item.getItemId());
                        AppPreferences.setUserTodoId(item.getUserId());
                    }
                }
                LocalDatabase.activities().update(currentActivity);
                this.paymentThread.owner.fragment.setActionsEnabled(false);
                // The end tag event carries a JSON array of the literal "end" and the activity id,
                // such as ["end", activityId].
                JSONArray endMessage = new JSONArray();
                endMessage.put("end");
                endMessage.put(this.paymentThread.owner.fragment.activityId);
                EventBus.getDefault().post(new ChangedTagEvent(endMessage.toString()));
                this.paymentThread.owner.fragment.completed = true;
                EventBus.getDefault().post(new ActivityEvent(this.paymentThread.owner.fragment.activityId, ""));
                EventBus.getDefault().post(new ActivityIdEvent(this.paymentThread.owner.fragment.activityId));
                BottomsheetdialogFragment bottomsheetdialogFragment = this.paymentThread.owner.fragment;
                // A new non-cancelable wait dialog (last argument false) replaces the waitDialog
                // reference, and this method never dismisses it.
                bottomsheetdialogFragment.waitDialog = ProgressDialog.show(bottomsheetdialogFragment.getContext(), "", this.paymentThread.owner.fragment.getString(R.string.title_progres_espere), true, false);
                // The payment request carries newTotal, which is the cumulative amount paid and
                // not just this charge.
                PaymentRequest paymentRequest = PaymentFactory.create(response.getMessageObject().getTraceNumber(), response.getMessageObject().getAuthorizationCode(),
                        response.getTransactionIdentifier(), placeId, newTotal, "", AppUtils.getPayUuid());
                new SendRequestThread(this, paymentRequest).start();
                // notifyPlace is called right after SendRequestThread starts and does not wait for
                // it. Both use the same placeId, which is "" when no affiliation matched.
                ApiClient.getInstance().notifyPlace(placeId, this.paymentThread.owner.fragment.activityId, new NoOpResultCallback(this));
            } else {
                // The totals are compared as doubles for exact equality. A first charge of 123.45
                // against a total of "123.45" takes this branch, while a 50.00 charge against the
                // same total takes the else branch.
                if (newTotal == Double.parseDouble(activityBilling.getTotalAmount())) {
                    activityBilling.setBillingJson(billingRequest.toString());
                    activityBilling.setAmountPaid(String.valueOf(newTotal));
                    LocalDatabase.billing().insert(activityBilling);
                    LocalDatabase.activities().update(currentActivity);
                    this.paymentThread.owner.fragment.setActionsEnabled(false);
                    JSONArray endMessage = new JSONArray();
                    endMessage.put("end");
                    endMessage.put(this.paymentThread.owner.fragment.activityId);
                    EventBus.getDefault().post(new ChangedTagEvent(endMessage.toString()));
                    this.paymentThread.owner.fragment.completed = true;
                    EventBus.getDefault().post(new ActivityEvent(this.paymentThread.owner.fragment.activityId, ""));
                    EventBus.getDefault().post(new ActivityIdEvent(this.paymentThread.owner.fragment.activityId));
                    // After a full payment the category decides what happens next. One id shows
                    // the recurrente_pay dialog backed by CardPaymentCallback, another sends a
                    // charge request, and any other closes the sheet.
                    if (this.paymentThread.owner.fragment.activityDetail.getCategoryID().equals("C11A2984-E60A-4CEA-B85C-CA06128A51B6")) {
                        DialogUtils.showDialog(this.paymentThread.owner.fragment.getContext(), this.paymentThread.owner.fragment.getString(R.string.recurrente_pay), new CardPaymentCallback(this, response), true);
                    } else if (this.paymentThread.owner.fragment.activityDetail.getCategoryID().equals("0A55988C-AFA7-47A4-B5EB-F00772781857")) {
                        try {
                            // The member with recipient type "0" supplies the name sent with the
                            // charge.
                            ActivityMember member = LocalDatabase.recipientDao().getByActivityAndRecipientType(this.paymentThread.owner.fragment.activityId, "0");
                            String cedula = "";
                            String placeId = "";
                            String affiliationType = "ATE";
                            if (!response.getCard().getBrand().equals("AMEX")) {
                                affiliationType = "PTE";
                            }
                            Type listType = new TypeToken<ArrayList<PlaceAffiliation>>() {
                            }.getType();
                            for (PlaceAffiliation item : (List<PlaceAffiliation>) new Gson().fromJson(this.paymentThread.owner.sessionModel.getBillingJson(), listType)) {
                                if (item.getAffiliationType().equals(affiliationType)) {
                                    placeId = item.getPlaceId();
                                    cedula = item.getAffiliationNumber();
                                }
                            }
                            TimeZone tz = TimeZone.getDefault();
                            // If no such member is stored, the name "Demo" is sent instead.
                            String memberName = member != null ? member.getName() : "Demo";
                            String fPago = "ECOMMERCE";
                            if (this.paymentThread.owner.fragment.paymentCard.getPurse() >= 1) {
                                fPago = "COIN_PURSE";
                            }
                            // Long.parseLong fails when no affiliation matched and placeId is
                            // empty. The catch below only logs it, so no charge request is sent.
                            ChargeRequest chargeRequest = new ChargeRequest(cedula, String.valueOf(newTotal),
                                    response.getMessageObject().getAuthorizationCode(), AppUtils.getTimestamp(),
                                    response.getMessageObject().getTraceNumber(), fPago,
                                    response.getMessageObject().getCardDigits(), this.paymentThread.owner.fragment.paymentClient.getOrigin(),
                                    response.getTransactionIdentifier(), this.paymentThread.owner.fragment.activityId, tz.getID(),
                                    ProfileManager.getInstance().getProfile().getAccount().getId(), Long.parseLong(placeId), memberName);
                            // ReloadCallback handles the charge result, and the sheet is not
                            // dismissed in this branch.
                            ApiClient.getInstance().charge(chargeRequest, new ReloadCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        this.paymentThread.owner.fragment.dismiss();
                    }
                } else {
                    // When newTotal differs from the total, billing keeps this charge and the new
                    // cumulative amountPaid. The activity is then re-read and, if found, gets a
                    // completion date and update times, has its data cleaned and an ActivityEvent
                    // with its start date posted, and the sheet is dismissed.
                    activityBilling.setBillingJson(billingRequest.toString());
                    activityBilling.setAmountPaid(String.valueOf(newTotal));
                    LocalDatabase.billing().insert(activityBilling);
                    Activity placeActivity = LocalDatabase.activities().get(this.paymentThread.owner.fragment.activityId);
                    if (placeActivity != null) {
                        placeActivity.setCompletitionDate(DateFormatter.format(new Date()));
                        placeActivity.setUpdatedAt(AppUtils.getNowFormatted());
                        placeActivity.setUpdatedAtTimeIntervalSince1970(AppUtils.getTimestamp());
                        LocalDatabase.activities().update(placeActivity);
                        // Cleaning runs only after the updated activity has been saved.
                        ActivityDataCleaner.clean(this.paymentThread.owner.fragment.activityId, false);
                        EventBus.getDefault().post(new ActivityEvent(placeActivity.getActivityID(), placeActivity.getStartDate()));
                    }
                    this.paymentThread.owner.fragment.dismiss();
                }
            }
        } else {
            // A response that is not a success only shows its message, nothing is stored, and
            // paymentProgress was already dismissed above.
            Toast.makeText(this.paymentThread.owner.fragment.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
