/*
 * Carries two update flags, both false by default, and toString renders them as percent-encoded
 * JSON.
 */
package com.cysaria.common.dao.manageprofile

import android.net.Uri

import com.google.gson.Gson

data class UpdateEmailOrPhoneArguments(
    var runUpdateProfileApi : Boolean? = false,
    var isAPhoneUpdate : Boolean? = false
) {
    override fun toString(): String {
        val jsonString = Gson().toJson(this)
        return Uri.encode(jsonString)
    }
}
