package com.cysaria.vldl.vehicleregistration.common.searchchassis

import androidx.compose.runtime.Composable
import com.cysaria.common.utils.isArabic
import com.cysaria.vldl.dao.vehicleregistration.VLDLState

/**
 * Yields an empty string rather than null when the name or the chosen translation is missing.
 */
private object SearchByChassisNumberBottomSheetContentName {
    /** Name of the state in the current language, or empty when missing. */
    @Composable
    operator fun invoke(state: VLDLState): String = if (isArabic()) state.name?.ar.orEmpty() else state.name?.en.orEmpty()
}
