/*
 * Holds the review-and-signature screen's state: loading, error text, checkbox and sign flags,
 * sheet visibility and language.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

/**
 * Only the remote-error sheet flag is nullable, and it starts as null rather than false.
 */
data class ReviewAndSignatureScreenState(
    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean?=null,
    val errorMsg: String = "",
    var checkBoxValueChange: Boolean = false,
    var isSignEnabled: Boolean = false,
    var isInsuranceSheetVisible: Boolean = false,
    var isInspectionSheetVisible: Boolean = false,
    var selectedLanguage: String = "en",
    var uaePassSingEligibleSheet:Boolean=false,
)
