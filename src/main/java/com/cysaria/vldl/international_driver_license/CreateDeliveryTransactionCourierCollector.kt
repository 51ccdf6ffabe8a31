/*
 * Reacts to the result of creating a courier delivery transaction: loading is cleared first, then
 * a success opens the delivery detail screen with the guest auth, the application reference and
 * the new transaction id, while any other result goes to the error parser.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.internationalDriver.courier.ResponseCreateDeliveryCourier

import kotlinx.coroutines.flow.FlowCollector

// Opens the delivery details once the courier transaction has been created.
internal class CreateDeliveryTransactionCourierCollector(
    private val viewModel: InternationalDrivingLicenseViewModel,
    private val guestLicensingAuth: LicensingAuth?,
    private val applicationReferenceNo: String?,
) : FlowCollector<NetworkResult<ResponseCreateDeliveryCourier>> {
    override suspend fun emit(value: NetworkResult<ResponseCreateDeliveryCourier>) {
        viewModel.updateLoadingState(false)
        when (value) {
            is NetworkResult.Success -> {
                // A null reference or transaction id becomes an empty string, so navigation still
                // happens; the guest auth is passed on as it is, even when null.
                viewModel.navigateToDeliveryDetailScreen(
                    guestAuthenticationModal = guestLicensingAuth,
                    appRef = applicationReferenceNo ?: "",
                    transactionId = value.dataModel.transactionId ?: "",
                )
            }
            else -> viewModel.parseErrorMessage(value.message)
        }
    }
}
