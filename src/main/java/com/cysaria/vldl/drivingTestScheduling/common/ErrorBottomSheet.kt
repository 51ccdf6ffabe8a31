/*
 * Shows modal bottom sheets for error, info and confirmation messages, each built by passing its
 * visibility and dismiss callback to CommonModalBottomSheet and filling the sheet content with a
 * message composable. GeneralErrorBottomSheet chooses the info or error body from an optional
 * code, and ManagePlateRejectDocumentBottomSheet asks a yes/no question before running its action.
 */
package com.cysaria.vldl.drivingTestScheduling.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.InfoAlertMessage
import com.cysaria.common.bottomsheet.InfoMessageWithButtons
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.vldl.plates.constants.managePlateConstans.PlateErrorSheetType
import com.cysaria.vldl.plates.constants.managePlateConstans.getPlateManageErrorSheetType

@Composable
fun GeneralErrorBottomSheet(
    errorMessage: String,
    onDismissRequest: () -> Unit = {},
    isSheetVisible: Boolean = true,
    code : Int? =null
) {
    CommonModalBottomSheet(
        isSheetVisible = isSheetVisible,
        onDismissRequest = onDismissRequest,
        sheetContent = {
            when(code?.let{getPlateManageErrorSheetType(it)}){
                PlateErrorSheetType.INFO -> InfoBody(errorMessage)
                PlateErrorSheetType.GENERAL_ERROR, null -> ErrorBody(errorMessage)
            }
        }
    )
}

@Composable
private fun ErrorBody(errorMessage: String) {
    val headingText = stringResource(R.string.common_something_wrong)
    // Empty text falls back to the generic try-again string; ifEmpty is inline, so stringResource
    // still runs in composable scope.
    val errorMsg =
        errorMessage.ifEmpty { stringResource(R.string.common_try_again_message) }
   AlertErrorMessage(
        true,
        headingText,
        errorMsg
    )

}

@Composable
private fun InfoBody(errorMessage: String) {
   val headingText = stringResource(R.string.information_text)
    // Same empty-message fallback as the error body, shown under an information heading instead.
    val errorMsg =
        errorMessage.ifEmpty { stringResource(R.string.common_try_again_message) }
   InfoAlertMessage(
        headingText,
        errorMsg
    )

}

@Composable
fun ManagePlateRejectDocumentBottomSheet(
    isSheetVisible: Boolean = true,
    onDismissRequest: () -> Unit = {},
    onClickPositiveButton: () -> Unit
){
    CommonModalBottomSheet(
        isSheetVisible = isSheetVisible,
        onDismissRequest = onDismissRequest,
        sheetContent = {
            val headingText = stringResource(R.string.pr_rejected_document_in_eTraffic_title)
            val errorMsg =   stringResource(R.string.pr_would_you_like_to_cancel_journey_label)
            val positiveButtonText = stringResource(R.string.common_yes)
            val negativeButtonText = stringResource(R.string.common_no)
            InfoMessageWithButtons(titleAlert = headingText, messageAlert = errorMsg, rightBtn = positiveButtonText, leftBtn = negativeButtonText, onLeftClick = onDismissRequest, onRightClick = {
                onDismissRequest()
                onClickPositiveButton()
            })
        }
    )
}
