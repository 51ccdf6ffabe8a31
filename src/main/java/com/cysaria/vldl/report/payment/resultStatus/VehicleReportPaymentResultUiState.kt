/*
 * Holds the screen's state: the result data, error details, bottom-sheet and loading flags, and
 * the share-email input with its validity and success-snackbar flag.
 */
package com.cysaria.vldl.report.payment.resultStatus

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportSelectPaymentMethodScreenExtra

/**
 * Every field has a default, so an empty instance has no data or error and is not loading.
 */
data class VehicleReportPaymentResultUiState(
    val data: VehicleReportPaymentResultScreenExtra? = null,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val isLoading: Boolean = false,
    val userShareEmail: String? = null,
    val isValidUserShareEmail: Boolean = false,
    val isShowSuccessAlertSnackbarForShareEmail: Boolean = false,
) {
    /**
     * Returns null when no data is set; otherwise returns the data's payload.
     */
    fun getPaymentInfoPayload(): VehicleReportSelectPaymentMethodScreenExtra? = data?.payload
}
