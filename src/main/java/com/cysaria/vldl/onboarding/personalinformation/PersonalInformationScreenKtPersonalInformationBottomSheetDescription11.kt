/*
 * Gives the documentType description of the response, or an empty string when documentType or the
 * chain evaluates to null.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.runtime.Composable
import com.cysaria.vldl.dao.onboarding.OnBoardingDocumentResponse

internal val PersonalInformationScreenKtPersonalInformationBottomSheetDescription11:
        @Composable (OnBoardingDocumentResponse) -> String =
      {
        it.documentType?.description ?: ""
      }
