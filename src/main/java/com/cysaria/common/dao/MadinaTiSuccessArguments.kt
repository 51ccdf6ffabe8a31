/*
 * Carries three strings, each empty by default.
 */
package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson

data class MadinaTiSuccessArguments(
    val caseNumber:String = "",
    val reportDateTime:String = "",
    val flowType: String = ""
) {
    /**
     * Overrides the data-class toString, so string templates and logs get URI-encoded Gson JSON of
     * all fields, not readable values.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
