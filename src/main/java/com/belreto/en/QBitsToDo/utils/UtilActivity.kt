package com.belreto.en.QBitsToDo.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.events.ActivityEvent
import com.belreto.en.QBitsToDo.model.Activity
import com.belreto.en.QBitsToDo.model.ActivityRecord
import com.belreto.en.QBitsToDo.model.CalendarEvent
import com.belreto.en.QBitsToDo.pagos.model.Payment
import com.belreto.en.QBitsToDo.profile.model.ProfileManager
import com.belreto.qbitsapp.todo.monarchleaders.R
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Activity helpers shared by the screens: local activities made from pushes, payments and
 * calendar events, the controlled zones, and the permission bits of an activity.
 */
object UtilActivity {

    /** Told which payment the user chose in the payment dialog. */
    interface PaymentListener {
        fun onPaymentSelected(transactionKey: String, clientKey: String, payment: Payment)
    }

    /** Bit of each attachment kind (by note type id, or the list/chat key) in ActivityPermissions.mask. */
    private val accessBits = mapOf(
        "TODO_LIST" to 1,
        "INSTANT_MESSAGING" to 16,
        "E58E6CAB-1C81-4574-8A63-F3C6812BA869" to 32,        // audio
        "38ABA34C-91CF-4A6F-90B0-D25DA036EA36" to 2048,      // image
        "D7D7F652-F550-46BE-9644-4C686AE2C3EF" to 16384,     // text note
        "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D" to 131072,    // url
        "787B16D1-A009-4A54-8938-AF3224845C1D" to 1048576,   // video
        "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1" to 8388608    // multiform
    )

    /** The access bit of key when the activity's mask grants it, else 0. */
    fun revisaMaskaraAcceso(key: String, activityId: String): Int {
        return granted(accessBits[key] ?: 0, activityId)
    }

    /** The delete bit of a note type (two places above its access bit) when granted, else 0. */
    fun revisaMaskara(noteTypeId: String, activityId: String): Int {
        return granted((accessBits[noteTypeId] ?: 0) shl 2, activityId)
    }

    private fun granted(bit: Int, activityId: String): Int {
        val permissions = LocalDatabase.permissions().getByActivityID(activityId) ?: return 0
        return permissions.mask and bit
    }

    /** Whether the signed-in user owns the activity. */
    fun isOwner(activityId: String): Boolean {
        val activity = LocalDatabase.activities().get(activityId) ?: return false
        return activity.ownerID == ProfileManager.getInstance().profile.userId
    }

    /** Whether the user only takes part in the activity: it is someone else's. */
    fun isInvited(activityId: String): Boolean {
        val activity = LocalDatabase.activities().get(activityId) ?: return false
        return !activity.ownerID.isNullOrEmpty() && !isOwner(activityId)
    }

    /** The zones: the enabled places grouped by anchor point, in the order first met. */
    fun initPoligons(): List<PolygonControlVisits> {
        val zones = LinkedHashMap<String, MutableList<com.belreto.en.QBitsToDo.model.Place>>()
        for (place in LocalDatabase.places().getAll()) {
            val anchor = place.anchorPointID
            if (!place.isDisabled && !anchor.isNullOrEmpty()) {
                zones.getOrPut(anchor) { ArrayList() }.add(place)
            }
        }
        return zones.map { PolygonControlVisits(it.key, it.value) }
    }

    /**
     * Keeps a calendar event as an activity of categoryId, found again by the event id
     * (InternalModuleID) among the activities of moduleId: a known event is updated, a new one
     * inserted.
     */
    fun createActivityCalendar(categoryId: String, event: CalendarEvent, moduleId: String, context: Context) {
        val known = LocalDatabase.activities().getCalendars(moduleId)?.firstOrNull { it.internalModuleID == event.id }
        val activity = known ?: newActivity(event.title, categoryId, "", moduleId, "", event.description)
        activity.internalModuleID = event.id
        activity.title = event.title
        activity.description = event.description
        activity.descriptionToShow = event.description
        activity.location = event.location
        activity.startDate = DateFormatter.format(event.startDate)
        activity.startDateTimeIntervalSince1970 = event.startDate.time
        activity.endDate = DateFormatter.format(event.endDate)
        activity.endDateTimeIntervalSince1970 = event.endDate.time
        if (known == null) {
            LocalDatabase.activities().insert(activity)
        } else {
            activity.updatedAt = AppUtils.getCurrentDate()
            activity.updatedAtTimeIntervalSince1970 = AppUtils.getCurrentTimeMillis()
            LocalDatabase.activities().update(activity)
        }
    }

    /** Stores an activity starting now (e.g. a payment), with a record of typeId. */
    fun createActivityGeneric(title: String, categoryId: String, activityId: String, moduleId: String,
                              typeId: String, completed: Boolean, description: String) {
        val activity = newActivity(title, categoryId, activityId, moduleId, "", description)
        activity.isCompleted = completed
        save(activity, typeId)
    }

    /**
     * Stores an activity sent by push, owned by ownerId and starting at startDate (ms); it goes
     * under subcategoryId when one is given.
     */
    fun createActivityGenericDate(title: String, categoryId: String, activityId: String, ownerId: String,
                                  typeId: String, completed: Boolean, description: String, startDate: Long,
                                  subcategoryId: String) {
        val activity = newActivity(title, if (subcategoryId.isEmpty()) categoryId else subcategoryId,
            activityId, "", ownerId, description)
        activity.isCompleted = completed
        activity.startDate = DateFormatter.format(Date(startDate))
        activity.startDateTimeIntervalSince1970 = startDate
        save(activity, typeId)
    }

    private fun newActivity(title: String, categoryId: String, activityId: String, moduleId: String,
                            ownerId: String, description: String): Activity {
        val now = Date()
        val activity = Activity()
        activity.activityID = activityId
        activity.categoryID = categoryId
        activity.moduleID = moduleId
        activity.ownerID = ownerId
        activity.createdBy = ownerId
        activity.title = title
        activity.description = description
        activity.descriptionToShow = description
        activity.startDate = DateFormatter.format(now)
        activity.startDateTimeIntervalSince1970 = now.time
        activity.endDate = activity.startDate
        activity.endDateTimeIntervalSince1970 = now.time
        activity.createdAt = AppUtils.getCurrentDate()
        activity.createdAtTimeIntervalSince1970 = now.time
        activity.updatedAt = activity.createdAt
        activity.updatedAtTimeIntervalSince1970 = now.time
        return activity
    }

    private fun save(activity: Activity, typeId: String) {
        if (LocalDatabase.activities().insert(activity)) {
            val record = ActivityRecord()
            record.activityId = activity.activityID
            record.typeId = typeId
            record.createdAt = AppUtils.getCurrentDateTime()
            record.updatedAt = AppUtils.getCurrentTimeMillis()
            LocalDatabase.records().insert(record)
        }
    }

    /**
     * Renders a receipt text (one line per row, textSize px, colour) on white into a PNG named
     * after the activity it belongs to, under files/receipts (files/receipts/reader for a card
     * reader's receipt). Returns the file.
     */
    fun textAsBitmap(text: String, textSize: Float, textColor: Int, context: Context, activityId: String,
                     fromReader: Boolean): java.io.File {
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        paint.color = textColor
        val lines = text.split("\n")
        val lineHeight = paint.descent() - paint.ascent()
        val width = Math.max(1f, lines.maxOf { paint.measureText(it) }).toInt() + 8
        val bitmap = android.graphics.Bitmap.createBitmap(width, (lineHeight * lines.size).toInt() + 8,
            android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        canvas.drawColor(android.graphics.Color.WHITE)
        lines.forEachIndexed { i, line -> canvas.drawText(line, 4f, 4 - paint.ascent() + i * lineHeight, paint) }
        val dir = java.io.File(context.filesDir, if (fromReader) "receipts/reader" else "receipts")
        dir.mkdirs()
        val file = java.io.File(dir, "$activityId.png")
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Stores a to-do list of activityId, named title. */
    fun createList(listId: String, activityId: String, title: String, shared: Boolean) {
        val list = newActivity(title, "", listId, "TODO_LIST", ProfileManager.getInstance().profile.user.id, "")
        list.parentActivityID = activityId
        list.isShared = shared
        LocalDatabase.activities().insert(list)
    }

    /**
     * Stores item itemId of list listId under activityId: its kind (0 check-in, 1 check-out), the
     * item it follows (parentItemId) and its position ("01", "01.1").
     */
    fun createItemList(itemId: String, title: String, description: String, kind: Int, listId: String,
                       parentItemId: String, activityId: String, position: String, number: Int, shared: Boolean) {
        val item = newActivity(title, listId, itemId, "TODO_LIST", ProfileManager.getInstance().profile.user.id, description)
        item.depth = kind + 1
        item.position = number
        item.numericalMapping = position
        item.internalModuleID = parentItemId
        item.isShared = shared
        if (LocalDatabase.activities().insert(item)) {
            com.belreto.en.QBitsToDo.data.local.ActivityDataCleaner.addChildren(activityId, listOf(item), true)
        }
    }

    /** Attaches a text note to activityId (its parent activity: parentId). */
    fun createNoteText(text: String, context: Context, activityId: String, parentId: String) {
        val file = java.io.File(context.filesDir, AppUtils.generateId() + ".txt")
        file.writeText(text)
        MediaOpener(activityId, ProfileManager.getInstance().profile.user.id, "", "", "",
            "D7D7F652-F550-46BE-9644-4C686AE2C3EF", 0.0, 0.0, ProfileManager.getInstance().fullName,
            true, false, false, false, file, parentId, context)
    }

    /**
     * Confirms a guest's check-out of a visit: on OK the check-out activity is completed and the
     * lists showing it are told. The dialog names the role (reviewer or supervisor) doing it.
     */
    fun getDialogVisitCheckOut(visitId: String, checkOutId: String, anchorPoint: String, context: Context,
                               guest: String?, checkInId: String, isReview: Boolean) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.editor_checkout, guest ?: ""))
            .setMessage(if (isReview) "Revisor" else "Supervisor")
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val activity = LocalDatabase.activities().get(checkOutId) ?: return@setPositiveButton
                activity.isCompleted = true
                LocalDatabase.activities().update(activity)
                EventBus.getDefault().post(ActivityEvent(checkOutId, activity.startDate))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** A message dialog with an OK button; kind 1 titles it as a notice. */
    fun showDialog(activity: android.app.Activity, message: String, kind: Int) {
        val builder = AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null)
        if (kind == 1) builder.setTitle(R.string.app_name)
        builder.show()
    }

    /** Mails the user that the paid reservation title at place was cancelled (paymentData: the billing JSON). */
    fun sendMailCancel(paymentData: HashMap<String, String>, title: String, place: String) {
        val user = ProfileManager.getInstance().profile.user
        val data = common.backend.api.client.mail.request.InvitationData()
        data.setTitle(title)
        data.setAddress(place)
        data.setGuestName(user.name)
        data.setDate(DateFormatter.format(Date()) + " " + (paymentData["amount"] ?: ""))
        val request = common.backend.api.client.mail.request.InvitationRequest()
        request.setRecipients(arrayListOf(user.email))
        request.setSubject("(Cancelada) - $title")
        request.setData(data)
        com.belreto.en.QBitsToDo.network.ApiClient.getInstance().sendEmail(request, "email_reservaciones/Cancelacion.html")
    }

    /** Completes the check-in and check-out items of a visit's lists. */
    fun closedItemVisit(visitId: String) {
        for (item in LocalDatabase.activities().getListItemsByActivityID(visitId)) {
            if (!item.isCompleted) {
                item.isCompleted = true
                item.updatedAt = AppUtils.getCurrentDate()
                item.updatedAtTimeIntervalSince1970 = AppUtils.getCurrentTimeMillis()
                LocalDatabase.activities().update(item)
            }
        }
    }

    /**
     * The payment dialog: the amount to pay for reference and the saved cards; the card picked is
     * handed to listener as the Payment, with the first affiliation's number as the client key.
     */
    fun dialogPayDistpacher(context: Context, amount: String, reference: String,
                            affiliations: ArrayList<com.belreto.en.QBitsToDo.qbits.model.PlaceAffiliation>,
                            delivery: Boolean, tip: Boolean, showCards: Boolean, categoryId: String,
                            activityId: String, listener: PaymentListener) {
        val cards = LocalDatabase.cards().all
        val clientKey = affiliations.firstOrNull()?.affiliationNumber ?: ""
        AlertDialog.Builder(context)
            .setTitle("$ $amount")
            .setItems(cards.map { it.alias + " " + it.number }.toTypedArray()) { _, which ->
                listener.onPaymentSelected(reference, clientKey, Payment(cards[which].bovedaCardID, amount, reference))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Lists the zones in a dialog; tapping one removes it (RemovePermissionAdapter). */
    fun dialogRemovePermission(activity: android.app.Activity, polygons: List<PolygonControlVisits>) {
        val dialog = android.app.Dialog(activity)
        dialog.setContentView(R.layout.activity_ubicaciones)
        val list = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        list.adapter = com.belreto.en.QBitsToDo.adapter.RemovePermissionAdapter(activity, polygons, dialog)
        dialog.findViewById<android.view.View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<android.view.View>(R.id.aceptar).visibility = android.view.View.GONE
        dialog.show()
    }

    /** Draws the outline of the points ("lat,lng|lat,lng|...") into the image, north up. */
    fun getMapPoligon(points: String, image: android.widget.ImageView, context: Context) {
        val size = (96 * context.resources.displayMetrics.density).toInt()
        val corners = points.split("|").map { it.split(",") }.map { Pair(it[1].toDouble(), it[0].toDouble()) }
        val minX = corners.minOf { it.first }
        val maxX = corners.maxOf { it.first }
        val minY = corners.minOf { it.second }
        val maxY = corners.maxOf { it.second }
        val scale = (size - 8) / maxOf(maxX - minX, maxY - minY, 1e-9)
        val path = android.graphics.Path()
        corners.forEachIndexed { i, (x, y) ->
            val px = (4 + (x - minX) * scale).toFloat()
            val py = (4 + (maxY - y) * scale).toFloat()
            if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
        }
        path.close()
        val bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        paint.style = android.graphics.Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.color = android.graphics.Color.RED
        android.graphics.Canvas(bitmap).drawPath(path, paint)
        image.setImageBitmap(bitmap)
    }
}
