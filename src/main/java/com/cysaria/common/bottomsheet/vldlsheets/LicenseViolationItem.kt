package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.utils.vldl.LicenceServiceType

/**
 * The licence violation sheet's list item: [LicenseViolationContent] for the sheet's data. Without
 * data the card lists no steps; without callbacks its buttons do nothing.
 */
@Composable
internal fun LazyItemScope.LicenseViolationItem(
    onButtonClicked: (() -> Unit)?,
    data: ViolationBottomSheetData?,
    type: LicenceServiceType?,
    showDetails: MutableState<Boolean>,
    getEyeTestCenters: (() -> Unit)?,
) {
    LicenseViolationContent(
        onButtonClicked = { onButtonClicked?.invoke() },
        dirty = 0,
        violationData = data ?: ViolationBottomSheetData(licenseViolationSteps = emptyList()),
        serviceType = type,
        showDetails = showDetails,
        getEyeTestCenters = { getEyeTestCenters?.invoke() },
    ).invoke(this)
}
