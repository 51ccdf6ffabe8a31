/*
 * Process-wide singleton that holds the link-account form values as mutable fields. Every caller
 * reading instance shares the same values.
 */
package com.cysaria.services.linkaccount

class LinkSalikManager private constructor() {
    var currentPage = 0
    var phoneCode = "971"
    var phoneNumber = ""
    var vehicleCountry = ""
    var emirate = ""
    var vehicleCategory = ""
    var plateCode = ""
    var plateNumber = ""
    var accountNumber = ""
    var otpguid = ""
    var balance: String? = ""
    var amount = ""

    companion object {
        /**
         * Created on first access through the holder object, then reused.
         */
        val instance: LinkSalikManager by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = LinkSalikManager()
    }
}
