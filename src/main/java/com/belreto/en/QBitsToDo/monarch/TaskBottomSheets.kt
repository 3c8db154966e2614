/*
 * Opens the right bottom sheet for a task and builds the payload each sheet receives.
 * showTaskSheet uses the task's module and category IDs to pick a restaurant sheet, a restaurant
 * confirmation sheet, a valet sheet or the default monarch sheet. Profile access chooses between
 * the two valet variants. It passes task fields as a serialized JSONArray whose order is shared
 * with the sheet, then sends a "displayed" status through XmppEvents unless the module is
 * excluded. showActionSheet does the same for the generic task sheet, and getStatusIcon maps a
 * status code to a 24 dp icon.
 */
package com.belreto.en.QBitsToDo.monarch

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.belreto.en.QBitsToDo.model.Activity
import com.belreto.en.QBitsToDo.profile.model.ProfileManager
import com.belreto.en.QBitsToDo.ui.BottomSheetDialogValetParking
import com.belreto.en.QBitsToDo.ui.BottomSheetdialogRestaurantConfirmationFragment
import com.belreto.en.QBitsToDo.ui.BottomSheetdialogRestaurantFragment
import com.belreto.en.QBitsToDo.ui.BottomSheetdialogValet
import com.belreto.en.QBitsToDo.ui.BottomsheetdialogFragment
import com.belreto.en.QBitsToDo.utils.AppUtils
import com.belreto.en.QBitsToDo.xmpp.XmppEvents
import com.belreto.qbitsapp.todo.monarchleaders.R
import org.json.JSONArray

object TaskBottomSheets {
    fun showTaskSheet(task: Activity, activity: FragmentActivity) {
        val textNotes: String? = if (task.getTextNotes() != null && task.getTextNotes() != "null") {
            task.getTextNotes()
        } else {
            ""
        }

        // Order matters: in every branch, positions 0 to 4 hold title, description, internal
        // module ID, activity ID and completed flag.
        val sheetData = JSONArray()
        // Module ID checks come before the category check. A task matching one of these module IDs
        // gets that module's sheet even if its category is also the valet one.
        if (task.getModuleID() == "107BA1EF-H186-6A82-C593-88B73153D58C") {
            sheetData.put(task.getTitle())
            sheetData.put(task.getDescriptionToShow())
            sheetData.put(task.getInternalModuleID())
            sheetData.put(task.getActivityID())
            sheetData.put(task.isCompleted())

            val bottomSheetdialogFragment = BottomSheetdialogRestaurantFragment.newInstance(sheetData.toString())
            bottomSheetdialogFragment.show(activity.supportFragmentManager, bottomSheetdialogFragment.tag)
        } else if (task.getModuleID() == "507CA1EF-H671-0A82-C593-66B65876D91Q") {
            sheetData.put(task.getTitle())
            sheetData.put(task.getDescriptionToShow())
            sheetData.put(task.getInternalModuleID())
            sheetData.put(task.getActivityID())
            sheetData.put(task.isCompleted())

            val bottomSheetdialogFragment = BottomSheetdialogRestaurantConfirmationFragment.newInstance(sheetData.toString())
            bottomSheetdialogFragment.show(activity.supportFragmentManager, bottomSheetdialogFragment.tag)
        } else if (task.getCategoryID() == "D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C") {
            sheetData.put(task.getTitle())
            sheetData.put(task.getDescriptionToShow())
            sheetData.put(task.getInternalModuleID())
            sheetData.put(task.getActivityID())
            sheetData.put(task.isCompleted())
            // The profile's access decides between the two valet sheets; the payload is identical
            // for both.
            val profileAccess = ProfileManager.getInstance().access
            if (profileAccess.hasValetParking()) {
                val bottomSheetDialog = BottomSheetDialogValetParking.newInstance(sheetData.toString())
                bottomSheetDialog.show(activity.supportFragmentManager, bottomSheetDialog.tag)
            } else {
                val bottomSheetdialogFragment: BottomSheetdialogValet = BottomSheetdialogValet.newInstance(sheetData.toString())
                bottomSheetdialogFragment.show(activity.supportFragmentManager, bottomSheetdialogFragment.tag)
            }
        } else {
            // The default sheet gets two more entries: the start date at index 5 and the marker
            // "bottom" at index 6.
            sheetData.put(task.getTitle())
            sheetData.put(task.getDescriptionToShow())
            sheetData.put(task.getInternalModuleID())
            sheetData.put(task.getActivityID())
            sheetData.put(task.isCompleted())
            sheetData.put(task.getStartDate())
            sheetData.put("bottom")

            val monarchBottomSheetDialogFragment = BottomMonarchFragment.newInstance(sheetData.toString())
            monarchBottomSheetDialogFragment.show(activity.supportFragmentManager, monarchBottomSheetDialogFragment.tag)
        }

        // Tasks with this module ID are shown without sending a status; all others send
        // "displayed" for their activity ID.
        if (task.getModuleID() != "C4E560BB-C52E-78B2-803C-73B3E16AffE4") {
            XmppEvents.getInstance().sendStatus(task.getActivityID(), "displayed")
        }
    }

    /**
     * The task action sheet of the task lists (ui.BottomsheetdialogFragment), with the ten values it
     * reads: title, start, end, description, activity type, activity ID, completed, all day, module
     * ID ("NO APLICA" when there is none) and priority (1 marks the title).
     */
    fun showActionSheet(task: Activity, activity: FragmentActivity) {
        val sheetData = JSONArray()
        sheetData.put(task.getTitle())
        sheetData.put(task.getStartDate())
        sheetData.put(task.getEndDate())
        sheetData.put(task.getDescriptionToShow())
        sheetData.put(task.getActivityType())
        sheetData.put(task.getActivityID())
        sheetData.put(task.isCompleted())
        sheetData.put(task.isAllDay())
        // A null or empty module ID is sent as "NO APLICA", so index 8 always holds a string.
        sheetData.put(if (task.getModuleID().isNullOrEmpty()) "NO APLICA" else task.getModuleID())
        sheetData.put(task.getPriority())

        val sheet = BottomsheetdialogFragment.newInstance(sheetData.toString(), "normal")
        sheet.show(activity.supportFragmentManager, sheet.tag)
    }

    /**
     * Returns a 24 by 24 dp drawable for status -1 (ic_status_leido) or status 0 (clock). Every
     * other status returns null, so callers must handle null.
     */
    fun getStatusIcon(status: Int, context: Context): Drawable? {
        when (status) {
            -1 -> {
                val img = context.getResources().getDrawable(R.drawable.ic_status_leido)
                // Bounds are set here so the drawable can be drawn directly, for instance as a
                // TextView compound drawable, without the caller sizing it.
                img.setBounds(0, 0, AppUtils.dpToPx(24.0f), AppUtils.dpToPx(24.0f))
                return img
            }

            0 -> {
                val img = context.getResources().getDrawable(R.drawable.clock)
                img.setBounds(0, 0, AppUtils.dpToPx(24.0f), AppUtils.dpToPx(24.0f))
                return img
            }

            else -> return null
        }
    }
}
