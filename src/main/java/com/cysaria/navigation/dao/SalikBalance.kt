/*
 * Holds a check type, an account number and a balance as strings, each defaulting to empty.
 */
package com.cysaria.navigation.dao

import android.net.Uri
import com.google.gson.Gson

data class SalikBalance(var typeCheck: String="",
                        var accountNmber: String="",
                        var accountBalance: String="")
    {
    /**
     * Replaces the data class's generated toString with percent-encoded JSON.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
