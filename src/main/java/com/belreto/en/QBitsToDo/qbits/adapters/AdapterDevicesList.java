/*
 * Lists devices by name in the platform's one-line row; binding gives each row a click handler
 * that asks the backend to open that device for the current profile user's id, then posts a
 * DialogDismissEvent on the default EventBus.
 */
package com.belreto.en.QBitsToDo.qbits.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.events.DialogDismissEvent;
import com.belreto.en.QBitsToDo.model.Device;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.profile.model.ProfileManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The devices of the zone the user is in, by name; a tap opens that device and closes the picker.
 */
public class AdapterDevicesList extends RecyclerView.Adapter<AdapterDevicesList.DeviceHolder> {

    private final Context context;
    private final ArrayList<Device> devices;

    public AdapterDevicesList(Context context, ArrayList<Device> devices) {
        this.context = context;
        this.devices = devices;
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView name;

        DeviceHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
        }
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        Device device = devices.get(position);
        holder.name.setText(device.getName());
        // The handler is replaced on every bind and captures this position's device, so a recycled
        // row opens the device it now shows.
        holder.itemView.setOnClickListener(v -> {
            // The user id comes from ProfileManager's profile; before the backend profile is set,
            // that is the stored user's id, which is null when no user is stored.
            ApiClient.getInstance().openDevice(context, device.getId(), ProfileManager.getInstance().getProfile().getUser().getId());
            EventBus.getDefault().post(new DialogDismissEvent());
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
