/*
 * Extends the common screen callbacks with function properties for loading-state changes, the
 * next-button click and attachment-list updates.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onLoadingStateUpdated : (Boolean) -> Unit
    val onClickNextButton : () -> Unit
    val onAttachmentsListUpdated : (List<AttachmentInfo>) -> Unit
}
