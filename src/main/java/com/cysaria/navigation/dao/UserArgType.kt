/*
 * Converts User values to and from JSON with Gson for its JsonNavType base, and User needs no
 * import here.
 */
package com.cysaria.navigation.dao

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType

internal class UserArgType : JsonNavType<User>() {
    override fun fromJsonParse(value: String): User {
        return Gson().fromJson(value, User::class.java)
    }

    override fun User.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
