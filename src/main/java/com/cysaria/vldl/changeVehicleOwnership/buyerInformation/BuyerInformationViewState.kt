/*
 * Holds the buyer-information screen state: loader and error flags, entered emirateIdNumber and
 * mobileNumber, and a count of message send attempts checked against maxAttempts, which defaults
 * to three.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

data class BuyerInformationViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var errorInfoComponentShow: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    var emirateIdNumber: String = "",
    var mobileNumber: String = "",
    var messageSendAttempts: Int = 0,

    //constants
    val maxAttempts: Int = 3
) {

    /**
     * True only when both fields are non-empty, so whitespace-only input still passes.
     */
    val isValid
        get() = emirateIdNumber.isNotEmpty() && mobileNumber.isNotEmpty()

}
