/*
 * Shows the equipment notes of one activity as cards, one table per note, built from the JSON
 * stored in each note. The adapter loads its notes once from the local database, filtered by
 * activity id and a fixed note-type id, and binds each one through EquipmentViewHolder. Binding
 * marks the note read, parses its JSON into key and value lists kept in the same order, then adds
 * one labelled row per key, skipping internal keys and turning numeric hardware types into names.
 */
package com.belreto.en.QBitsToDo.multimedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.lists.ImageRefreshEvent;
import com.belreto.en.QBitsToDo.model.ActivityNote;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterEquipment extends RecyclerView.Adapter<AdapterEquipment.EquipmentViewHolder> {
    /**
     * Loaded once in the constructor; getItemCount and onBindViewHolder read it by position, so
     * later database changes appear only in a new adapter.
     */
    List<ActivityNote> noteList;
    Context context;

    public AdapterEquipment(String activityId, Context context) {

        // equipment note type
        noteList = (ArrayList<ActivityNote>) LocalDatabase.notes().getNotesByActivityIdAndNoteTypeId(activityId, "2CEEF1C5-80BD-44D3-B2F9-FBA38343D4FB");
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }

    @Override
    public void onBindViewHolder(EquipmentViewHolder holder, int position) {
        ActivityNote note = noteList.get(position);
        holder.bind(note, context);
        // The note is also stored as the item view's tag, so code that has only the view can get
        // back to the bound note.
        holder.itemView.setTag(note);
    }

    @Override
    public EquipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_equipment, parent, false);

        return new EquipmentViewHolder(itemView);
    }

    public class EquipmentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled with rows in bind; the inflated layout supplies it through the id
         * table_equipment.
         */
        TableLayout table;

        public EquipmentViewHolder(View itemView) {
            super(itemView);
            table = (TableLayout) itemView.findViewById(R.id.table_equipment);
        }

        /**
         * Rows are rebuilt on every bind. An unread note is first marked read in memory and in
         * the database, and an ImageRefreshEvent is posted.
         */
        public void bind(ActivityNote note, Context context) {
            // Holders are recycled, so rows from the note previously bound here are dropped before
            // new ones are added.
            table.removeAllViews();


            try {
                // The in-memory flag is set as well, so binding the same note object again neither
                // writes to the database nor posts the event a second time.
                if (!note.wasRead()) {
                    note.setWasRead(true);
                    LocalDatabase.notes().updateWasReadByID(note.getId(), AppUtils.getCurrentDate(), AppUtils.getCurrentTimestamp());
                    EventBus.getDefault().post(new ImageRefreshEvent());
                }

                    // The content may be either a JSON array of objects or a single object. If the
                    // array parse throws, jsonArray is still the empty array created here and the
                    // lone object is put into it. If both parses fail, the outer catch prints the
                    // error and the table stays empty.
                    JSONArray jsonArray = new JSONArray();
                    try {
                        jsonArray = new JSONArray(note.getRemoteContentID());
                    } catch (JSONException e) {
                        jsonArray.put(new JSONObject(note.getRemoteContentID()));
                    }
                    // key and value are parallel lists, so index n in one matches index n in the
                    // other. pos is a running index across all objects, so keys from the second
                    // object continue after those of the first.
                    List<String> key = new ArrayList<>();
                    List<String> value = new ArrayList<>();
                    int pos = 0;
                    String aux_key;
                    JSONObject json;


                    for (int i = 0; i < jsonArray.length(); i++) {
                        json = jsonArray.optJSONObject(i);

                        for (Iterator iterador = json.keys(); iterador.hasNext(); ) {
                            aux_key = (String) iterador.next();
                            key.add(aux_key);
                            // getString turns non-string JSON values into text, so a number 3
                            // becomes "3", which lets the HardwareType branch below compare
                            // against strings.
                            value.add(json.getString(key.get(pos)));

                            pos = pos + 1;

                        }
                    }

                    //En este caso pos vuelve a contar al comenzar un nuevo for
                    pos = 0;
                    for (; pos < key.size(); pos++) {
                        TableRow row = new TableRow(context);

                        TextView textKey = new TextView(context);
                        TextView textValue = new TextView(context);

                        // The internal keys rlmID, UUID and isFavorite get no row; any other key
                        // is shown, with a string resource as the label for the seven known keys
                        // and the raw key name otherwise.
                        if (!key.get(pos).equals("rlmID") && !key.get(pos).equals("UUID") && !key.get(pos).equals("isFavorite")) {
                            String label = key.get(pos);
                            if (key.get(pos).equals("brand")) {
                                label = context.getString(R.string.brand);
                            } else if (key.get(pos).equals("model")) {
                                label = context.getString(R.string.model_equip);
                            } else if (key.get(pos).equals("HardwareType")) {
                                label = context.getString(R.string.hardwaretype);
                            } else if (key.get(pos).equals("SerialNumber")) {
                                label = context.getString(R.string.number_serial);
                            } else if (key.get(pos).equals("color")) {
                                label = context.getString(R.string.v_color);
                            } else if (key.get(pos).equals("licensePlate")) {
                                label = context.getString(R.string.v_placas);
                            } else if (key.get(pos).equals("year")) {
                                label = context.getString(R.string.v_anio);
                            }


                            // Only the codes "0" to "7" are replaced, and every branch does the
                            // same lookup, so "2" becomes "Computadora portatil". A value such as
                            // "9" or "abc" is shown unchanged and never reaches parseInt.
                            if (key.get(pos).equals("HardwareType")) {

                                if (value.get(pos).equals("0")) {
                                    value.set(pos, hardwareTypeName(Integer.parseInt(value.get(pos))));
                                } else if (value.get(pos).equals("1")) {
                                    value.set(pos, hardwareTypeName(Integer.parseInt(value.get(pos))));

                                } else if (value.get(pos).equals("2")) {
                                    value.set(pos, hardwareTypeName(Integer.parseInt(value.get(pos))));

                                } else if (value.get(pos).equals("3")) {
                                    value.set(pos, hardwareTypeName(Integer.parseInt(value.get(pos))));

                                } else if (value.get(pos).equals("4")) {
                                    value.set(pos, hardwareTypeName(Integer.parseInt(value.get(pos))));

                                } else if (value.get(pos).equals("5")) {
                                    value.set(pos, hardwareTypeName(Integer.parseInt(value.get(pos))));

                                } else if (value.get(pos).equals("6")) {
                                    value.set(pos, hardwareTypeName(Integer.parseInt(value.get(pos))));

                                } else if (value.get(pos).equals("7")) {
                                    value.set(pos, hardwareTypeName(Integer.parseInt(value.get(pos))));

                                }
                            }
                            textKey.setText(label + ": ");
                            textValue.setText(value.get(pos));
                            row.addView(textKey);
                            row.addView(textValue);
                            // Each row spans the table width and wraps its height; a row is added
                            // only for keys that were not skipped above.
                            table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

                        }
                    }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Maps a hardware code to its Spanish name; any code outside 0 to 7 gives an empty string.
         */
        private String hardwareTypeName(int HardwareType) {
            String hardware = "";
            switch (HardwareType) {

                case 0:
                    hardware = "Otro";
                    break;
                case 1:
                    hardware = "Computadora de escritorio";
                    break;

                case 2:
                    hardware = "Computadora portatil";
                    break;
                case 3:
                    hardware = "Ratón";
                    break;
                case 4:
                    hardware = "Cargador computadora portatil";
                    break;
                case 5:
                    hardware = "Teclado";
                    break;
                case 6:
                    hardware = "Tableta";
                    break;
                case 7:
                    hardware = "Disco duro externo";
                    break;
            }
            return hardware;

        }
    }
}
