package com.belreto.en.QBitsToDo.documents.model

import org.json.JSONException
import org.json.JSONObject

/** A car insurance kept in the documents database: its row id and its fields as JSON. */
class CarInsurance(val documentId: String, var json: String) {

    /** True once a row has built its table for this item. */
    var estado: Boolean = false

    @Throws(JSONException::class)
    fun getJSONObject(): JSONObject {
        return JSONObject(json)
    }

    companion object {
        /** Its Type in the Document table. */
        const val TYPE = 1
    }
}
