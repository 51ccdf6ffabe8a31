/*
 * Wraps MailContentScreen with the given inner padding and the theme background, passing the UI
 * state and all three callbacks through unchanged.
 */
package com.cysaria.vldl.report.emailauthentication

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
internal fun ScreenContent(
    innerPadding: PaddingValues,
    state: VehicleReportChangeEmailUiState,
    commonEvents: (CommonEvent) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickConfirmButton: () -> Unit
) {
    // Padding comes before background, so the themed background fills only the area inside the
    // inner padding, not the padded margin.
    MailContentScreen(
        modifier = Modifier
            .padding(innerPadding)
            .background(RtaOneTheme.colors.background),
        state = state,
        commonEvents = commonEvents,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onClickConfirmButton = onClickConfirmButton
    )
}
