/*
 * Error-state builder step that reads the error text from a JSON body held at construction.
 */
package com.cysaria.services.recharge_another_account

import org.json.JSONObject

class ParseErrorMessageAction(private val jsonObj: JSONObject) : (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(builder: RechargeAnotherAccountState.Builder) {
        // When the errorDescription key is absent, a fixed message is used instead, and the sheet
        // is shown either way.
        if (jsonObj.has("errorDescription")) {
            val errorMessage = jsonObj.getString("errorDescription")
            builder.errorApi = errorMessage ?: ""
        } else {
            builder.errorApi = "Internal server error"
        }
        builder.isRemoteErrorSheetVisible = true
    }

}
