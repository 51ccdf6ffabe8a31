package com.cysaria.common.components.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.network.ErrorEntity

/**
 * The error sheet's body of CommonScreen: the failure alert with the title, then the list of
 * messages when there is one, else the error's message (or the try-again text when it has none).
 */
@Composable
fun commonScreenBottomSheetContent(
    errorTitle: String,
    errorEntity: ErrorEntity?,
    listErrorMessage: List<String>?,
) {
    AlertErrorMessage(
        isError = true,
        titleAlert = errorTitle,
        messageAlert = errorEntity?.errorMessage?.takeIf { it.isNotEmpty() }
            ?: stringResource(R.string.common_try_again_message),
        listErrorMessage = listErrorMessage,
    )
}
