/*
 * Shows the mobile payment result screen in the IDE preview, using the generic success data with
 * loading off and every user-action callback left empty.
 */
package com.cysaria.vldl.report.payment.resultStatus

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * The device spec fixes the preview canvas at 1080 by 2340 pixels and 440 dpi.
 */
@Preview(
    device = "spec:width=1080px,height=2340px,dpi=440",
)
@Composable
private fun VehicleReportPaymentResultScreen_Preview_SuccessGeneric() {
    // Empty lambdas let the preview render all controls without needing navigation or a view
    // model.
    VehicleReportPaymentResultScreenMobile(
        VehicleReportPaymentResultUiState(
            isLoading = false, data = VehicleReportPaymentResultScreenDataProvider().paymentSuccessDataGeneric,
        ), onMakeACall = {},
        selectBookingAppointment = {},
        previousBtnClicked = {},
        openPdfFile = {},
        onOpenAppointmentFile = {},
        onShareEmailValueChanged = {},
        submitShareEmail = {},
        toggleShowShowSuccessAlertSnackbarForShareEmailUserInteraction = {},
        goToDashboard = {},
    )
}
