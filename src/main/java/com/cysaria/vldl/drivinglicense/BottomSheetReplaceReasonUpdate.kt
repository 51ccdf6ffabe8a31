/*
 * Records a replace reason picked in a bottom sheet and enables the kiosk button once the reason
 * text is non-empty.
 */
package com.cysaria.vldl.drivinglicense

class BottomSheetReplaceReasonUpdate(private val value: String, private val selectedValueId: Int?) :
    (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.selectedReplaceReason = value
        // Throws NoSuchElementException if no entry in replaceReasonList has an id equal to
        // selectedValueId.
        val selectedValueObject = builder.replaceReasonList.first { it.id == selectedValueId }
        builder.selectedReplaceReasonEnum = selectedValueObject.name
        builder.kioskButtonEnabled = builder.selectedReplaceReason.isNotEmpty()
    }
}
