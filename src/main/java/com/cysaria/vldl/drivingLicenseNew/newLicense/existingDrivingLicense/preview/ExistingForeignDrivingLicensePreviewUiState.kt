/*
 * Holds the preview screen's state, which is an optional foreign licence summary plus the shared
 * common UI state, and derives from it whether proceeding is allowed.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel

data class ExistingForeignDrivingLicensePreviewUiState(
    val foreignLicenseModel: ForeignDrivingLicenseInfoSummaryModel? = null,
    override val commonUiState: CommonUiState = CommonUiState(),
): BaseCommonUiState {

    /**
     * Is false when the model is null or its attachments are null.
     */
    val isProceedButtonEnabled: Boolean by derivedStateOf {
        (foreignLicenseModel?.attachments != null)
    }

    /**
     * Keeps the licence model and replaces only the common state.
     */
    override fun copyData(commonUiState: CommonUiState): ExistingForeignDrivingLicensePreviewUiState {
        return this.copy(commonUiState = commonUiState)
    }
}
