/*
 * Closed set of bottom sheets for center details: location type, a permission request, or an error
 * message.
 */
package com.cysaria.vldl.common.centerdetails

sealed class CenterDetailsBottomSheet {
    object LocationType : CenterDetailsBottomSheet()
    data class PermissionRequireSheet(val isPermanentlyDeny: Boolean? = null) : CenterDetailsBottomSheet()
    data class ErrorSheet(val message: String) : CenterDetailsBottomSheet()
}
