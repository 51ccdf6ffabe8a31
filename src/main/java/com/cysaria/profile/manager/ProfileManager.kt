/*
 * Keeps pending profile values in one lazily created instance that every caller shares.
 */
package com.cysaria.profile.manager

class ProfileManager private constructor() {

    var updatedNumber : String = ""
    var updatedEmail : String = ""
    var trafficFileNumber : String = ""
    var transactionRef : String = ""
    var isFirstTime : Boolean? = true

    private object Holder {
        val INSTANCE = ProfileManager()
    }

    companion object {
        /**
         * The private constructor means only Holder creates it, once, on first access.
         */
        val instance: ProfileManager by lazy { Holder.INSTANCE }
    }
}
