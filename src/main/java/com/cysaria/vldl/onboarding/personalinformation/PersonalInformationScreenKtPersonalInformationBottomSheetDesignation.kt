/*
 * Composable lambda that returns the designation of the given Languages value as is, with no
 * resource lookup.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.runtime.Composable
import com.cysaria.common.utils.language.Languages

internal val PersonalInformationScreenKtPersonalInformationBottomSheetDesignation:
        @Composable (Languages) -> String = {
    it.designation
  }
