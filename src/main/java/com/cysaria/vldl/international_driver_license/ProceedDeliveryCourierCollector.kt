/*
 * Handles the result of proceeding a courier delivery: loading is cleared, then a success uses the
 * view model's nav controller to open the international licence summary route, building its extra
 * from the values captured in the constructor, while any other result goes to the error parser.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.internationalDriver.courier.ProceedDeliveryTransactionCourierResponse
import com.cysaria.vldl.dao.internationalDriver.courier.RequestCreateDeliveryTransactionCourier
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseSummaryExtra
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseSummaryScreenRoute

import kotlinx.coroutines.flow.FlowCollector

// Opens the summary screen once the courier delivery has been proceeded.
internal class ProceedDeliveryCourierCollector(
    private val viewModel: InternationalDrivingLicenseViewModel,
    private val guestLicensingAuth: LicensingAuth?,
    private val requestCreateDeliveryTransactionCourier: RequestCreateDeliveryTransactionCourier,
    private val addressDetailsData: SelectedAddress?,
    private val expectedDelivery: String?,
) :
    FlowCollector<NetworkResult<ProceedDeliveryTransactionCourierResponse>> {
    override suspend fun emit(result: NetworkResult<ProceedDeliveryTransactionCourierResponse>) {
        viewModel.updateLoadingState(false)
        when (result) {
            is NetworkResult.Success -> InternationalDrivingLicenseSummaryScreenRoute.navigateTo(
                viewModel.navController,
                InternationalDrivingLicenseSummaryExtra(
                    guestLicensingAuth,
                    requestCreateDeliveryTransactionCourier.journeyRefNo ?: "",
                    false,
                    "",
                    addressDetailsData ?: SelectedAddress(),
                    expectedDelivery ?: ""
                )
            )
            else -> viewModel.parseErrorMessage(result.message)
        }
    }
}
