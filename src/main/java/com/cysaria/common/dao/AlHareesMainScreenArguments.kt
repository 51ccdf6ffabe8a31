/*
 * Carries a flow type, and toString returns its Gson JSON encoded with Uri.encode.
 */
package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson

data class AlHareesMainScreenArguments(
    val flowType: String = "",
) {
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
