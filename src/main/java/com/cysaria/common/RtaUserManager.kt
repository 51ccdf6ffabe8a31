/*
 * A single shared instance holds the login flag and the user type, starting logged out with an
 * empty type.
 */
package com.cysaria.common

class RtaUserManager private constructor() {
    var userLogged: Boolean = false
    var userType: String = ""

    private object Holder {
        val INSTANCE: RtaUserManager = RtaUserManager()
    }

    companion object {
        /**
         * The private constructor makes this the only way to obtain the object.
         */
        val instance: RtaUserManager by lazy {
            Holder.INSTANCE
        }
    }
}
