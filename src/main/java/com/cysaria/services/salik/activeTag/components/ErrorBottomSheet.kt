/*
 * Offers two modal bottom sheets for errors. The first shows a fixed title with the given message,
 * falling back to a generic try-again message when the message is empty. The second adds a single
 * try-again button wired to the caller's action. Both pass isSheetVisible = true, so the caller
 * shows or hides a sheet by including or dropping the composable.
 */
package com.cysaria.services.salik.activeTag.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.AlertErrorMessageWithSingleButton
import com.cysaria.common.components.AlertWithButton

/**
 * A modal bottom sheet that displays a generic error message
 */
@Composable
fun GeneralErrorBottomSheet(
    errorMessage: String,
    onDismissRequest: () -> Unit = {},
) {
    CommonModalBottomSheet(
        skipPartiallyExpanded = false,
        onDismissRequest = onDismissRequest,
        isSheetVisible = true,
        sheetContent = {
            ErrorBody(errorMessage)
        }
    )
}

/**
 * Display error message in alert error message
 */
@Composable
private fun ErrorBody(errorMessage: String) {
    val title = stringResource(id = R.string.common_something_wrong)
    // ifEmpty replaces only a zero-length string, so a message made only of spaces is shown as it
    // is.
    val message = errorMessage.ifEmpty {
        stringResource(id = R.string.common_try_again_message)
    }
    AlertErrorMessage(
        true,
        title,
        message
    )
}

@Composable
fun GeneralErrorBottomSheetWithTryAgain(
    errorMessage: String,
    onDismissRequest: () -> Unit = {},
    onTryAgainAction: () -> Unit
) {
    CommonModalBottomSheet(
        skipPartiallyExpanded = false,
        onDismissRequest = onDismissRequest,
        isSheetVisible = true,
        sheetContent = {
            AlertErrorMessageWithSingleButton(
                errorMessage = errorMessage,
                onTryAgainAction = onTryAgainAction,
            )
        }
    )
}

/**
 * Same name as the imported component. The alert argument resolves the inner call to the imported
 * version, not back to this one.
 */
@Composable
private fun AlertErrorMessageWithSingleButton(
    errorMessage: String,
    onTryAgainAction: () -> Unit
) {
    // The message goes through unchanged here, so unlike ErrorBody an empty message gets no
    // fallback text.
    AlertErrorMessageWithSingleButton(
        alert = AlertWithButton(
            titleAlert = stringResource(id = R.string.common_something_wrong),
            descriptionMessage = errorMessage,
            onClick = onTryAgainAction,
            buttonTitle = stringResource(id = R.string.common_try_again),
        )
    )

}
