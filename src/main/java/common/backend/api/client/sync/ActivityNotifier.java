package common.backend.api.client.sync;

import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.replicate.model.ActivityReplicate;
import com.belreto.en.QBitsToDo.replicate.model.CategoryReplicate;
import com.belreto.en.QBitsToDo.replicate.model.ReplicateEntry;
import com.belreto.en.QBitsToDo.replicate.model.ReplicateNote;

import java.util.List;

/**
 * Replicates what was made on this device to the backend, so the people an activity is shared
 * with get it: the activity, its shared contacts, categories, list and notes.
 */
public final class ActivityNotifier {

    private ActivityNotifier() {
    }

    public static void replicateActivity(ActivityReplicate activity, String activityId) {
        ApiClient.getInstance().replicate("activities", activityId, activity);
    }

    public static void replicateEntries(List<ReplicateEntry> entries, String activityId) {
        ApiClient.getInstance().replicate("entries", activityId, entries);
    }

    public static void replicateCategories(List<CategoryReplicate> categories, String activityId) {
        ApiClient.getInstance().replicate("categories", activityId, categories);
    }

    public static void replicateList(String listId) {
        ApiClient.getInstance().replicate("lists", listId, listId);
    }

    public static void notifyReplicateNotes(List<ReplicateNote> notes, String activityId) {
        ApiClient.getInstance().replicate("notes", activityId, notes);
    }
}
