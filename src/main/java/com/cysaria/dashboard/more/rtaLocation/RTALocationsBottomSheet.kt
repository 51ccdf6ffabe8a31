/*
 * Sealed hierarchy listing four bottom-sheet states, so an exhaustive when over it must handle
 * each case.
 */
package com.cysaria.dashboard.more.rtaLocation

sealed class RTALocationsBottomSheet {
    /**
     * Defaults to null, which is a third value distinct from true and false.
     */
    data class PermissionRequireSheet(val isPermanentlyDeny: Boolean? = null) :
        RTALocationsBottomSheet()

    object ErrorBottomSheet : RTALocationsBottomSheet()
    object RtaHeadOfficeSheet : RTALocationsBottomSheet()
    data class RtaSubBranchSheet(
        val branches: List<RtaBranches>,
        val selectedType: String
    ) : RTALocationsBottomSheet()
}
