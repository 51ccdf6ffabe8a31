/*
 * Lazily created singleton holding mutable, nullable verification fields; every caller of instance
 * reads and changes the same values.
 */
package com.cysaria.verifyMobileNumber

class VerifyManager private constructor() {
    var trafficFileNumber: String? = ""
    var updatedEmail: String? = ""
    var updatedNumber: String? = ""
    var transactionRef: String? = ""
    var isFirstTime: Boolean? = true

    companion object {
        val instance: VerifyManager by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = VerifyManager()
    }
}
