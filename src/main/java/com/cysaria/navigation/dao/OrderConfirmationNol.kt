/*
 * Holds an amount and an order type, and its text form is percent-encoded JSON.
 */
package com.cysaria.navigation.dao

import android.net.Uri
import com.google.gson.Gson

class OrderConfirmationNol(var amount: String? = "",
                           var orderType: String? = ""){

    /**
     * Uri.encode escapes the JSON's quotes and braces, so the returned string is no longer plain
     * JSON.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
