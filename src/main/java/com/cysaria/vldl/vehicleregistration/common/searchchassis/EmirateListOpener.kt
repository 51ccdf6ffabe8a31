package com.cysaria.vldl.vehicleregistration.common.searchchassis

/** Opens the emirate list bottom sheet. */
private class EmirateListOpener(
    private val openSheet: (SearchByChassisNumberBottomSheet) -> Unit,
) : () -> Unit {
    /**
     * Always requests the emirate list sheet, never any other sheet.
     */
    override fun invoke() = openSheet(SearchByChassisNumberBottomSheet.EmirateList)
}
