package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ConfirmForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.JourneyInvoice
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Flows that call the remote API for vehicle registration cancellation, payment,
// and customer journey loading.
// Each flow runs its API call through safeApiCall on the IO dispatcher.
class VLDLCommonRepository(
) : BaseApiResponse() {
    /**
     * The flow is cold, so every collect makes a new API call and nothing is cached between
     * collectors.
     */
    fun signInUAEPassPossession(
        authorizationCode: String,
        appRefNo: String,
    ): Flow<NetworkResult<JourneyInvoice>> = flow {
        // Exactly one value is emitted per collection; failures come back through the
        // NetworkResult that safeApiCall returns.
        emit(
            safeApiCall {
                signInUAEPassPossessionCall(authorizationCode, appRefNo)
            }
        )
    }.flowOn(Dispatchers.IO)


    /**
     * The plain and Possession variants share request and response types and differ only in which
     * call they make.
     */
    fun sendForPayment(
        payload: SendForPaymentRequest,
    ): Flow<NetworkResult<SendForPaymentResponse>> = flow {
        emit(
            safeApiCall {
                sendForPaymentCall(payload)
            }
        )
    }.flowOn(Dispatchers.IO)

    fun sendForPaymentPossession(
        payload: SendForPaymentRequest,
    ): Flow<NetworkResult<SendForPaymentResponse>> = flow {
        emit(
            safeApiCall {
                sendForPaymentPossessionCall(payload)
            }
        )
    }.flowOn(Dispatchers.IO)



    /**
     * Unit means success carries no body, so callers can only tell success from failure by the
     * NetworkResult type.
     */
    fun confirmForPayment(
        payload: ConfirmForPaymentRequest
    ): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                confirmForPaymentCall(payload)
            }
        )
    }.flowOn(Dispatchers.IO)
    fun confirmForPaymentPossession(
        payload: ConfirmForPaymentRequest
    ): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                confirmForPaymentPossessionCall(payload)
            }
        )
    }.flowOn(Dispatchers.IO)


    /**
     * Takes no arguments, so the call must pick out the customer on its own.
     */
    fun loadCustomerJourneyForCancelRegistration(): Flow<NetworkResult<ApplicationResponseCancelRegistration>> = flow {
        emit(
            safeApiCall {
                loadCustomerJourneyForCancelRegistrationCall()
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * flowOn moves only the upstream call to IO; collectors still receive the result on their own
     * dispatcher.
     */
    fun loadCustomerJourneyPossessionForCancelRegistration(): Flow<NetworkResult<ApplicationResponseCancelRegistration>> =
        flow {
            emit(
                safeApiCall {
                    loadCustomerJourneyPossessionForCancelRegistrationCall()
                }
            )
        }.flowOn(Dispatchers.IO)


}
