/*
 * Converts TransactionHistoryFilterArguments to and from plain Gson JSON for the JsonNavType base
 * class.
 */
package com.cysaria.common.dao.transactionHistory

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType

class TransactionHistoryFilterArgumentsArgType : JsonNavType<TransactionHistoryFilterArguments>() {
    override fun TransactionHistoryFilterArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }

    /**
     * No URI decoding happens here, unlike the encoding in the data class's toString.
     */
    override fun fromJsonParse(value: String): TransactionHistoryFilterArguments {
        return Gson().fromJson(value, TransactionHistoryFilterArguments::class.java)
    }
}
