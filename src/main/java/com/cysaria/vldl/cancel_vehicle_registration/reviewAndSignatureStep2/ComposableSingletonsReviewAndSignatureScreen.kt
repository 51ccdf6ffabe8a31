package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.bottomsheet.InfoAlertMessage
import com.cysaria.vldl.R

/**
 * Holds composable lambdas as single shared instances, so each one is created once rather than on
 * every recomposition of the review and signature screen.
 */
object ComposableSingletonsReviewAndSignatureScreenKt {
  // Content of the bottom sheet shown when UAE PASS access is required.
  internal val lambda_1: @Composable ColumnScope.() -> Unit = {
    InfoAlertMessage(
      stringResource(R.string.uae_pass_access_required),
      stringResource(R.string.unauthorized_access)
    )
  }
}
