/*
 * Maps UpdateEmailOrPhoneArguments to and from plain Gson JSON for JsonNavType, keeping the value
 * nullable on both sides.
 */
package com.cysaria.common.dao.manageprofile

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType

class UpdateEmailOrPhoneArgumentsType : JsonNavType<UpdateEmailOrPhoneArguments?>() {
    override fun fromJsonParse(value: String): UpdateEmailOrPhoneArguments? {
        return Gson().fromJson(value, UpdateEmailOrPhoneArguments::class.java)
    }

    /**
     * A null receiver serializes to the JSON literal null.
     */
    override fun UpdateEmailOrPhoneArguments?.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
