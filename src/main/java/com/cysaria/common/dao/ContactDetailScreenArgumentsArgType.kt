/*
 * Implements the two conversion hooks that JsonNavType declares, turning
 * ContactDetailScreenArguments into a JSON string with Gson and parsing it back.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class ContactDetailScreenArgumentsArgType: JsonNavType<ContactDetailScreenArguments>() {
    override fun fromJsonParse(value: String): ContactDetailScreenArguments {
        // A new Gson instance is built on every call; the JSON it reads must match what
        // getJsonParse writes.
        return Gson().fromJson(value, ContactDetailScreenArguments::class.java)
    }

    override fun ContactDetailScreenArguments.getJsonParse(): String {
        return Gson().toJson(this@getJsonParse)
    }
}
