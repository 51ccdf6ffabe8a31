/*
 * Passes the plate repository's calls for confirming a reserved-plate renewal and for cancelling
 * its invoice straight through. Neither method collects the flow here, so the caller handles the
 * NetworkResult values.
 */
package com.cysaria.vldl.plates.managePlate.payment.webView

import androidx.lifecycle.ViewModel
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.plates.purchasePlateNumber.payment.options.PaymentStates
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.Unit

class WebViewRenewReserveViewmodel @Inject constructor(
  private val plateRepository: PlatesRepository
) : ViewModel() {

  /**
   * Starts from a default PaymentStates and is exposed read-only through uiState.
   */
  private val _uiState = MutableStateFlow(PaymentStates())
  val uiState: StateFlow<PaymentStates> = _uiState

  /**
   * Used by the web view screen's confirm lambda, which returns this flow.
   */
  fun createPaymentRequestPlate(request: PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq): Flow<NetworkResult<Unit>> = plateRepository.confirmJourneyRenewReserved(request)

  fun cancelInvoice(applicationReferenceNo: String): Flow<NetworkResult<Unit>> =
    plateRepository.cancelInvoiceRenewReserved(applicationReferenceNo)

}
