/*
 * Holds the shipping agent detail screen's entered names, error text, loader and sheet visibility
 * flags, and whether continuing is allowed.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

data class CancelRegistrationShippingAgentDetailState(
    val englishName: String = "",
    val arabicName: String = "",
    var isRemoteErrorSheetVisible:Boolean?=null,
    var errorMsg:String="",
    var loader :Boolean= false,
    var isInsuranceSheetVisible: Boolean = false,
    var isInspectionSheetVisible: Boolean = false

    ){
    /**
     * True only when both names are non-empty; whitespace-only names pass because nothing is
     * trimmed.
     */
    fun validateContinue(): Boolean = englishName != "" && arabicName != ""
}
