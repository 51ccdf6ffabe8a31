/*
 * Renders the review-dispute bottom sheet chosen by currentScreen: either a titled string list for
 * picking a dispute reason or refund method, or an info alert showing a message. Each selection
 * goes back to the view model along with the sheet type and the index from the screen.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.bottomsheet.InfoAlertMessage
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.services.R

@Composable
fun ReviewDisputeDetailSheets(
  currentScreen: ReviewDisputeSheets,
  viewModel: ReviewDisputeDetailsVM,
  closeSheet: () -> Unit,
) {
  // Any other sheet subtype renders nothing.
  when(currentScreen) {
    is ReviewDisputeSheets.SelectionDisputeSheet -> {
      val title = when (currentScreen.sheetType) {
        DisputedSheetType.Reason -> stringResource(R.string.sv_dispute_reason)
        DisputedSheetType.Method -> stringResource(R.string.sv_refund_method)
      }
      // Items are fetched from the view model for the sheet type on every recomposition.
      val list = viewModel.getSheetList(currentScreen.sheetType)

      StringListBottomSheet(
        title = title ,
        list = list ,
        closeSheet = closeSheet,
        onSelectedItem = {
          viewModel.onListSelectionClicked(it, currentScreen.sheetType, currentScreen.index)
        }
      )
    }

    is ReviewDisputeSheets.InfoSheet -> {
      InfoAlertMessage(
        titleAlert = "" ,
        messageAlert = currentScreen.message,
      )
    }
    else -> {}
  }
}
