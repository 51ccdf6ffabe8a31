/*
 * Converts a LicensingAuthPayload to a Gson JSON tree, strips null-valued keys, then returns the
 * tree as JSON text.
 */
@file:JvmName("LicensingAuthPayloadKt")

package com.cysaria.vldl.dao.identityverification

import android.os.Build

import com.google.gson.Gson

fun LicensingAuthPayload.toJsonWithNonNullValues(): String {
    val jsonObject = Gson().toJsonTree(this).asJsonObject
    // Below API 24 removeIf is unavailable, so any JsonNull entries stay in the output.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        jsonObject.entrySet().removeIf {
            it.value.isJsonNull
        }
    }
    return jsonObject.toString()
}
