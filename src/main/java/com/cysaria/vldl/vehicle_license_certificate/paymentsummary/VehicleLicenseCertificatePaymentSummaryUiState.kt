/*
 * An immutable snapshot of invoice and summary responses, the chosen vehicle in one of three card
 * forms, loading and error flags with a retry callback, terms acceptance and a login flag.
 */
package com.cysaria.vldl.vehicle_license_certificate.paymentsummary

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateSummaryResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCardItem
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.common.cards.SelectVehicleListItemPayment

/**
 * Every field has a default, so a no-argument call gives a not-loading state with no error or
 * data, and copy can change single fields. isUaePassLoggedIn defaults to null, not false, so an
 * unset value stays distinct from a known false.
 */
data class VehicleLicenseCertificatePaymentSummaryUiState(
    val data: InvoiceSummaryResponse? = null,
    val fineDetail: VehicleLicenseCertificateSummaryResponse? = null,
    val vehicleItem: SelectVehicleListItem? = null,
    val vehicleItemSpecial: SelectSpecialVehicleCardItem? = null,
    val vehicleItemPayment: SelectVehicleListItemPayment? = null,
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val onRetry: (() -> Unit)? = null,
    val acceptTermsConditions: Boolean = false,
    val isUaePassLoggedIn: Boolean? = null,
)
