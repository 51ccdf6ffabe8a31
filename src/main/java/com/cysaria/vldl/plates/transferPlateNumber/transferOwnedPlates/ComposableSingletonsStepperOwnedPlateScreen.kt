package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.InfoAlertMessage

/**
 * Holds each bottom-sheet body as a single shared lambda, so recompositions reuse the same
 * instance; stringResource is read inside each lambda, so text follows the current locale when the
 * sheet is drawn.
 */
internal object `ComposableSingletons$StepperOwnedPlateScreenKt` {
  // Bottom sheet content shown when UAE Pass access is required
  internal val `lambda-1`: @Composable ColumnScope.() -> Unit = {
    InfoAlertMessage(
      stringResource(com.cysaria.vldl.R.string.uae_pass_access_required),
      stringResource(com.cysaria.vldl.R.string.unauthorized_access)
    )
  }

  // Bottom sheet content shown when the plate buyer does not exist
  internal val `lambda-2`: @Composable ColumnScope.() -> Unit = {
    AlertErrorMessage(
      true,
      stringResource(com.cysaria.common.R.string.common_something_wrong),
      stringResource(com.cysaria.vldl.R.string.transfer_plate_buyer_not_exist)
    )
  }
}
