/*
 * Composable lambda that turns a CategoryCode into display text by resolving its label resource
 * with stringResource.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.vldl.onboarding.common.CategoryCode

internal val PersonalInformationScreenKtPersonalInformationBottomSheetCategoryLabel:
        @Composable (CategoryCode) -> String = {
          stringResource(it.label)
        }
