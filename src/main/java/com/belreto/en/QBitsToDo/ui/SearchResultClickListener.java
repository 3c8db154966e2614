/*
 * Opens a tapped search result on the tasks screen. Activities of one fixed category go straight
 * to ResultSearchActivity with no parent. Any other activity is resolved through its billing
 * record to a parent activity, which must start today. Then, for two fixed parent categories, the
 * user's access rights choose between opening ResultSearchActivity, calling the fragment's option
 * methods, or showing a toast.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.widget.Toast;

import app.data.profile.access.model.ProfileAccess;

import com.belreto.en.QBitsToDo.model.Activity;
import com.belreto.en.QBitsToDo.model.ActivityBilling;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;
import com.belreto.en.QBitsToDo.searchdialog.OnSearchItemClickListener;
import com.belreto.en.QBitsToDo.searchdialog.ResultSearchActivity;
import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.searchdialog.model.SearchItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class SearchResultClickListener implements OnSearchItemClickListener {
    final TasksFragment fragment;

    SearchResultClickListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position, SearchItem item) {
        // The tapped item's ID must exist in the local activities table, since its category is
        // read at once.
        Activity activid = LocalDatabase.activities().get(item.getId());
        if (activid.getCategoryID().equals("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C")) {
            Intent intent = new Intent(fragment.getContext(), ResultSearchActivity.class);
            intent.putExtra("activityId", item.getId());
            intent.putExtra("activityIdPadre", "");
            fragment.getContext().startActivity(intent);

        } else {

            ActivityBilling actividadDetalle = LocalDatabase.billing().getByActivityID(item.getId());
            String[] dato;
            int tipoDato;
            Activity activity;
            // Without a billing record, or when the parent activity is not found, the tap does
            // nothing.
            if (actividadDetalle != null) {
                // ActivityExtraData1 is split on ':' and its second part on '|'. For "x:113|A|B"
                // the type code is 113, the parent activity ID is "A", and "B" is passed along
                // with it to dialogOption or typeOption.
                dato = actividadDetalle.getActivityExtraData1().split("\\:");
                dato = dato[1].split("\\|");
                tipoDato = Integer.parseInt(dato[0]);
                ProfileAccess accessPermission = ProfileManager.getInstance().getAccess();
                activity = LocalDatabase.activities().get(dato[1]);

                if (activity != null) {
                    // The start date is written as an ISO timestamp and re-read with yyyy-MM-dd,
                    // which parses only its leading date and drops the time.
                    String fechaComparar = DateFormatter.formatDateTime(activity.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar c = Calendar.getInstance();

                    String dateActual;
                    String year = String.valueOf(c.get(Calendar.YEAR));
                    String month = String.valueOf(c.get(Calendar.MONTH) + 1);
                    String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

                    // Today is built from Calendar fields without zero padding, such as month 3
                    // rather than 03. The yyyy-MM-dd parser still accepts these, so both dates end
                    // up at midnight of their day.
                    dateActual = year + "-" + month + "-" + day;
                    Date fechaNueva = null;
                    Date fechaSeleccionada = null;
                    try {
                        fechaNueva = sdf.parse(fechaComparar);
                        fechaSeleccionada = sdf.parse(dateActual);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A parent starting on any other day gets the invalid_visit toast showing its
                    // start date. A parent of some other category that starts today gets no
                    // response.
                    if (fechaSeleccionada.equals(fechaNueva)) {
                        if (activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")
                                || activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")) {
                            // Type code 113 takes the check-in path, gated by check, supervisor or reviewer rights. Every
                            // other code takes the check-out path.
                            if (tipoDato == 113) {
                                // Check-in needs any one of check, supervisor or reviewer rights.
                                // The parent's ID goes to ResultSearchActivity as activityIdPadre.
                                if (accessPermission.isCheckAllowed() || accessPermission.isSupervisor() || accessPermission.isReviewer()) {
                                    Intent intent = new Intent(fragment.getContext(), ResultSearchActivity.class);
                                    intent.putExtra("activityId", item.getId());
                                    intent.putExtra("activityIdPadre", activity.getActivityID());
                                    fragment.getContext().startActivity(intent);
                                } else {
                                    Toast.makeText(fragment.getContext(), "Su licencia no puede realziar el checkIn", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Check-out needs check, check-out or check-in rights. A user with
                                // none of the three gets the check-out toast.
                                if (accessPermission.isCheckAllowed() || accessPermission.isCheckOutAllowed() || accessPermission.isCheckInAllowed()) {
                                    // With both check-out and check-in rights, the user picks in a dialog. Check-in alone
                                    // passes true, the same flag TypeChoiceListener sets for
                                    // "Revisor". Check or check-out alone passes false.
                                    if (accessPermission.isCheckOutAllowed() && accessPermission.isCheckInAllowed()) {
                                        // dialogOption receives the parent ID, the third
                                        // extra-data part and the billing record, and the role is
                                        // then chosen in its dialog.
                                        fragment.dialogOption(dato[1], dato[2], actividadDetalle);
                                    } else {
                                        if (accessPermission.isCheckInAllowed()) {
                                            fragment.typeOption(dato[1], dato[2], actividadDetalle, true);
                                        } else {
                                            if (accessPermission.isCheckAllowed() || accessPermission.isCheckOutAllowed()) {
                                                fragment.typeOption(dato[1], dato[2], actividadDetalle, false);
                                            }
                                        }
                                    }

                                } else {
                                    Toast.makeText(fragment.getContext(), "Su licencia no puede realziar el checkOut", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    } else {
                        String fecha = DateFormatter.formatDateTime(activity.getStartDate(), "EE, MMM dd, yyyy");
                        Toast.makeText(fragment.getContext(), String.format(fragment.getString(R.string.invalid_visit), fecha), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
