/*
 * Resolves a TitleDeedPropertyType's label resource to a localized string with stringResource, so
 * it can only run inside a composition.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.vldl.onboarding.common.TitleDeedPropertyType

internal val PersonalInformationScreenKtPersonalInformationBottomSheetPropertyTypeLabel:
        @Composable (TitleDeedPropertyType) -> String = {
          stringResource(it.label)
        }
