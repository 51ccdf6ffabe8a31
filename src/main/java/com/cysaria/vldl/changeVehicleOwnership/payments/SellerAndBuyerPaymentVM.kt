/*
 * Builds payment requests from navigation extras and hands them to the repository. The two send
 * methods turn an invoice detail into a SendForPaymentRequest, and the two confirm methods turn an
 * invoice response into a ConfirmForPaymentRequest. Seller and buyer variants build the same
 * request and differ only in the repository call. Each method returns the repository's Flow
 * without collecting it, so the caller decides when it is collected.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments

import androidx.lifecycle.ViewModel
import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ConfirmForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerPaymentViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.VehicleOwnerShipPaymentWebViewScreenExtra
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SellerAndBuyerPaymentVM @Inject constructor(
    private val repository: VLDLCommonRepository
) : ViewModel() {
    private val _uiState: MutableStateFlow<SellerAndBuyerPaymentViewState> =
        MutableStateFlow(SellerAndBuyerPaymentViewState())
    val uiState: StateFlow<SellerAndBuyerPaymentViewState> = _uiState


    fun sendForPaymentSeller(
        extra: SellerAndBuyerPaymentViewScreenExtra,
    ): Flow<NetworkResult<CreatePaymentResponse>> {
        // Every field comes through a safe-call chain, so a null invoiceDetail yields a request
        // whose three fields are all null, and it is still passed on.
        val request = SendForPaymentRequest(
            transactionNo = extra.invoiceDetail?.journeyRefNo,
            amount = extra.invoiceDetail?.transactionAmount?.toDouble(),
            paymentDescription = extra.invoiceDetail?.rtaPaymentReference
        )
        return repository.sellerSentForPaymentForChangeVehicle(request)
    }

    fun sendForPaymentBuyer(
        extra: SellerAndBuyerPaymentViewScreenExtra,
    ): Flow<NetworkResult<CreatePaymentResponse>> {
        val request = SendForPaymentRequest(
            transactionNo = extra.invoiceDetail?.journeyRefNo,
            amount = extra.invoiceDetail?.transactionAmount?.toDouble(),
            paymentDescription = extra.invoiceDetail?.rtaPaymentReference
        )
        return repository.buyerSentForPaymentForChangeVehicle(request)
    }

    fun confirmForPaymentSeller(
        extra: VehicleOwnerShipPaymentWebViewScreenExtra,
    ): Flow<NetworkResult<Unit>> {
        // The invoice's journeyRefNo is sent as applicationRefNo, and the same invoice object
        // supplies the payment reference and sptrn.
        val request = ConfirmForPaymentRequest(
            applicationRefNo = extra.invoiceResponse?.journeyRefNo,
            rtaPaymentReference = extra.invoiceResponse?.rtaPaymentReference,
            sptrn = extra.invoiceResponse?.sptrn
        )
        return repository.sellerConfirmForPaymentForChangeVehicle(request)

    }

    fun confirmForPaymentBuyer(
        extra: VehicleOwnerShipPaymentWebViewScreenExtra,
    ): Flow<NetworkResult<Unit>> {
        val request = ConfirmForPaymentRequest(
            applicationRefNo = extra.invoiceResponse?.journeyRefNo,
            rtaPaymentReference = extra.invoiceResponse?.rtaPaymentReference,
            sptrn = extra.invoiceResponse?.sptrn
        )
        return repository.buyerConfirmForPaymentForChangeVehicle(request)

    }

}
