/*
 * Sealed hierarchy of sheet and loader events, so a when over its subclasses can be exhaustive.
 * Show and Hide come in pairs for three sheets, and Launch and Reset cover the loader.
 */
package com.cysaria.common.events

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

sealed class VLDLEvents {
    data class UpdateLicenceCurrentStep(val isDriverRole: Boolean) : VLDLEvents()
    object ShowOtpVerificationSheet : VLDLEvents()
    object HideOtpVerificationSheet : VLDLEvents()
    data class ShowViolationSheet(val type: BottomSheetType) : VLDLEvents()
    object HideViolationSheet : VLDLEvents()
    object ShowOtpNumberSheet : VLDLEvents()
    object HideOtpNumberSheet : VLDLEvents()
    /**
     * error may be null, so an error sheet can be requested with no message text.
     */
    data class ShowErrorSheet(val error: String?) : VLDLEvents()
    object LaunchLoader : VLDLEvents()
    object ResetLoader : VLDLEvents()
}
