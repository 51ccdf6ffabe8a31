/*
 * Shares a UAE Pass token, a list of User and a username through one lazily created instance; the
 * token starts as null.
 */
package com.cysaria.manager

import com.cysaria.dao.User

class LinkUaePassManager private constructor() {
    companion object {
        fun getInstance(): LinkUaePassManager = instance

        /**
         * The getter is renamed for Java so it does not clash with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: LinkUaePassManager by lazy {
            LinkUaePassManager()
        }
    }

    var uaePassToken: String? = null

    var listUsername: ArrayList<User> = arrayListOf()

    var username: String? = ""
}
