/*
 * Holds a loading flag, an error message, an optional error-sheet flag and six checkbox values,
 * and derives two flags that are true only when the required checkboxes are all ticked.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

data class BuyerPurchaseAgreementSignatureState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var checkBoxValueChange1: Boolean = false,
    var checkBoxValueChange2:Boolean = false,
    var checkBoxValueChange3:Boolean = false,
    var checkBoxValueChange4:Boolean = false,
    var checkBoxValueChange5:Boolean = false,
    var checkBoxValueChange6:Boolean = false,
) {

    // Evaluated once at construction; later checkbox changes do not update it.
    val isValidateBuyer: Boolean =
        if (checkBoxValueChange1 && checkBoxValueChange2
            && checkBoxValueChange3 && checkBoxValueChange4
            && checkBoxValueChange5
        ) {
            // Only boxes one to five count, so with those five ticked and box six unticked this is
            // true while isValidateSeller is false.
            true
        } else {
            false
        }

    // Evaluated once at construction; later checkbox changes do not update it.
    val isValidateSeller: Boolean =
        if (checkBoxValueChange1 && checkBoxValueChange2
            && checkBoxValueChange3 && checkBoxValueChange4
            && checkBoxValueChange5 && checkBoxValueChange6
        ) {
            // Needs all six boxes ticked, box six included.
            true
        } else {
            false
        }
}
