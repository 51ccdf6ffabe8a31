/*
 * Bundles a flow type and a vehicle list, both empty by default.
 */
package com.cysaria.common.dao.transactionHistory

import android.net.Uri
import com.google.gson.Gson
import com.cysaria.common.dao.GetUserVehicleResponse

data class TransactionHistoryFilterArguments(
    val flowType :String = "",
    val userVehicleList : List<GetUserVehicleResponse> = emptyList()
){
    /**
     * Gson JSON is percent-encoded, so braces and quotes can sit inside a URI string.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
