/*
 * Decides whether the client home list comes from the local cache or from the API. It reads the
 * cached entries for one fixed resource ID. When any entry is dated on an earlier day than now, it
 * deletes that resource's cache and asks ApiClient to fetch controls again; otherwise it shows the
 * cached entries in the fragment's RecyclerView. A null or empty cache goes straight to the API
 * fetch.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.adapter.ClientHomeAdapter;
import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.CacheEntry;
import com.belreto.en.QBitsToDo.model.PlaceNote;
import com.belreto.en.QBitsToDo.network.ApiClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ClientHomeRefreshTask implements Runnable {
    final ClientHomeFragment fragment;

    ClientHomeRefreshTask(ClientHomeFragment fragmento) {
        this.fragment = fragmento;
    }

    @Override
    public void run() {
        String id = "ADC55E70-06D2-11E8-BA89-0ED5F89F718B";
        List<CacheEntry> cachelist = LocalDatabase.getCacheDao().getByResourceID(id);
        if (cachelist != null && cachelist.size() > 0) {
            List<PlaceNote> list = new ArrayList<>();
            boolean updateCalenders = false;
            Date today = new Date();
            Date fecha;
            lib.logging.core.Logger.info("Control size: " + cachelist.size());
            // Every entry becomes a PlaceNote, but a single entry dated on a previous calendar day
            // marks the whole cache stale. An entry from yesterday sets the flag, while one from
            // earlier today or from tomorrow does not.
            for (CacheEntry item : cachelist) {
                PlaceNote control = new PlaceNote(item.getTitle(), item.getMessage());
                list.add(control);
                fecha = new Date(item.getDate());
                lib.logging.core.Logger.info("Control: " + today.toString() + " " + fecha.toString());
                if(!org.apache.commons.lang3.time.DateUtils.isSameDay(today, fecha)){
                    if (today.after(fecha)) {
                        updateCalenders = true;
                    }
                }
            }

            if (updateCalenders) {
                lib.logging.core.Logger.info("Actualizo api");
                int deleted = LocalDatabase.getCacheDao().deleteAll(id);
                // The fetch runs only when deleteAll removed at least one row. With zero deletions
                // nothing is fetched and the list is left as it was.
                if(deleted > 0){
                    lib.logging.core.Logger.info("delete");
                    ApiClient.getInstance().fetchControls();
                }
            } else {
                //Dato el caso que no haya ningun cambio en las fechas
                lib.logging.core.Logger.info("Actualizo from db");
                fragment.adapter = new ClientHomeAdapter(fragment.getContext(), list);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            lib.logging.core.Logger.info("Actualizo api primera vez");
            ApiClient.getInstance().fetchControls();
        }
    }
}
