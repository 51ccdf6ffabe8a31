/*
 * Updates renew/replace driver state when a delivery method is picked from a bottom sheet. The
 * title string is turned into an enum through the view model's localContext, and both
 * replace-reason fields are reset to empty.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.common.getEnumFromTitleString
import com.cysaria.vldl.manager.DeliveryManager

class BottomSheetDeliveryMethodUpdate(
    private val value: String,
    private val viewModel: MainRenewDriverViewModel
) : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.defaultSelectedDeliveryMethod =
            value.getEnumFromTitleString(viewModel.localContext)
        builder.selectedReplaceReason = ""
        builder.selectedReplaceReasonEnum = ""
        // For any service type other than Renew, the button stays off until
        // BottomSheetReplaceReasonUpdate sets a non-empty reason.
        builder.kioskButtonEnabled =
            DeliveryManager.instance.licenseService == LicenceServiceType.Renew
    }
}
