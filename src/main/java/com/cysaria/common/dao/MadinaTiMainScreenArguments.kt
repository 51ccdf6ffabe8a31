/*
 * Holds one flow type string, and toString returns it as URL-encoded Gson JSON.
 */
package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson

data class MadinaTiMainScreenArguments(
    val flowType: String = "",
) {
    override fun toString(): String = Uri.encode(Gson().toJson(this))
}
