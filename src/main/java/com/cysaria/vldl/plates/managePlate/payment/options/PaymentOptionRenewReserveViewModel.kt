/*
 * Exposes a single call that asks the plates repository to send a reserved-plate renewal for
 * payment. The view model holds no state of its own.
 */
package com.cysaria.vldl.plates.managePlate.payment.options

import androidx.lifecycle.ViewModel
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.repository.PlatesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class PaymentOptionRenewReserveViewModel @Inject constructor(
    private val plateRepository: PlatesRepository
) : ViewModel() {


    fun createRenewReservedPaymentRequest(
        plateRefNo: SendForPaymentPlatePurchaseReq
    ): Flow<NetworkResult<SendForPaymentResponse>> {
        // The repository's flow is returned as is, so the caller decides when to collect it.
        return plateRepository.sendForPaymentRenewReserved(plateRefNo)
    }
}
