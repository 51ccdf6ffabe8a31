/*
 * Wraps four driver-licence payment requests on a lazily obtained DriverLicenseService. Each
 * request turns the optional LicensingAuth into a header map and runs the service call through
 * safeApiCall, which is inherited from BaseApiResponse and yields a NetworkResult. The three
 * create methods return cold flows that are moved to the IO dispatcher. The cancel method is a
 * suspend function that switches to IO itself.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.network.DriverLicenseService
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Because the service is held through Dagger's Lazy, it is not built until a request first calls
 * get().
 */
class DriverLicensePaymentRepository @Inject constructor(
    private val service: Lazy<DriverLicenseService>,
) : BaseApiResponse() {

    /**
     * Nothing is sent until the flow is collected. Each collection sends the request again and
     * emits one result. flowOn moves that work to Dispatchers.IO.
     */
    fun createServicePaymentCreateTransactionRequest(
        licensingAuth: LicensingAuth?,
        requestBody: DriverLicensePaymentRequestBody.InitiatePaymentJourneyRequest
    ): Flow<NetworkResult<DrivingLicenseInvoiceSummaryResponse>> = flow {
        emit(
            safeApiCall {
                service.get().createServicePaymentCreateTransactionRequest(
                    licensingAuth.toHeadersMap(),
                    requestBody
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    fun createSendForPaymentRequest(
        licensingAuth: LicensingAuth?,
        requestBody: DriverLicensePaymentRequestBody.SendForPaymentRequest
    ): Flow<NetworkResult<CreatePaymentResponse>> = flow {
        emit(
            safeApiCall {
                service.get().createServiceSendForPaymentRequest(
                    licensingAuth.toHeadersMap(),
                    requestBody
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    fun createConfirmPaymentJourneyRequest(
        licensingAuth: LicensingAuth?,
        requestBody: DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest
    ): Flow<NetworkResult<Any>> = flow {
        emit(
            safeApiCall {
                service.get().createServiceConfirmPaymentJourneyRequest(
                    licensingAuth.toHeadersMap(),
                    requestBody
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the create methods, this suspends and returns the result directly rather than as a
     * flow. A null requestBody is passed on unchanged.
     */
    suspend fun cancelPaymentJourney(
        licensingAuth: LicensingAuth?, requestBody: DriverLicensePaymentRequestBody.CancelPaymentJourneyRequest?
    ): NetworkResult<Any> {
        // withContext keeps the call on IO whatever dispatcher the caller uses.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                service.get().cancelPaymentJourney(
                    licensingAuth.toHeadersMap(),
                    requestBody
                )
            }
        }
    }
}
