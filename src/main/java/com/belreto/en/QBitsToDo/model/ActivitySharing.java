package com.belreto.en.QBitsToDo.model;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.permisos.PermissionEntry;
import com.belreto.en.QBitsToDo.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shares an activity: every To and CC contact (key: the contact's JID, value: its contact id)
 * becomes a member of the activity, with the state of its permission entry.
 */
public class ActivitySharing {

    public static void share(String activityId, HashMap<String, String> to, HashMap<String, String> cc,
                             List<PermissionEntry> permissions, String message, boolean notify,
                             HashMap<String, String> bcc, String origin) {
        HashMap<String, String> all = new HashMap<>();
        all.putAll(to);
        all.putAll(cc);
        all.putAll(bcc);
        for (Map.Entry<String, String> contact : all.entrySet()) {
            int status = 0;
            for (PermissionEntry permission : permissions) {
                if (permission.getContactId().equals(contact.getValue())) {
                    status = permission.getState();
                }
            }
            LocalDatabase.members().insert(new ActivityMember(AppUtils.generateId(), activityId, contact.getKey(),
                    contact.getValue(), contact.getValue(), contact.getKey(), status, false,
                    AppUtils.getCurrentDateTime(), AppUtils.getCurrentTimeMillis()));
        }
    }
}
