/*
 * Builds a fee request for an account and order type. The digital-order flag goes to the parent
 * class, a blank account fails validation with a parameter error, and the headers carry the
 * account and the CPLC.
 */
package com.elterix.transit.rta.api

import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitOrderType
import unnamed.isDigitalOrderType

class FeeRequest(val account: String, val orderType: TransitOrderType) :
    GenerateWithOEMRequest(orderType.isDigitalOrderType()) {

    var cardNumber: String = ""

    override fun checkParams(): Boolean {
        if (account.isBlank()) {
            throw TransitException(
                TransitErrorCode.ERROR_PARAMS,
                Transit.context.getString(R.string.transit_sdk_error_param_account_blank)
            )
        }
        return true
    }

    override fun getHeader(): Map<String, String> {
        // Missing OEM info or CPLC yields an empty header value, not a missing key.
        val cplc = oemInfo?.cplc.orEmpty()
        return mapOf(
            "x-snbps-account-id" to account,
            "x-snbps-cplc" to cplc
        )
    }

}
