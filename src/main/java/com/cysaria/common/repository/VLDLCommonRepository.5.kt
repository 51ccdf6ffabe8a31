package com.cysaria.common.repository

import android.content.Context
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CustomerSignatureCancelRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.JourneyInvoice
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadVehicleSummaryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectPlateActionRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverForAnotherDriver
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverForMySelfRequest
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Each call is wrapped in safeApiCall and its result emitted from a cold flow
// that runs on the IO dispatcher.
class VLDLCommonRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val retrofitClient: RetrofitClient
) : BaseApiResponse() {

    fun selectDestinationReceiverForOtherDriver(payload: SelectReceiverForAnotherDriver): Flow<NetworkResult<SelectDestinationCountryResponse>> {
        // Cold flow: the request runs anew for each collector and only once collection starts, so
        // collecting twice sends the payload twice.
        return flow {
            // Exactly one value is emitted; a failed call still arrives as whatever NetworkResult
            // safeApiCall builds rather than as a thrown exception.
            emit(
                safeApiCall {
                    selectDestinationReceiverForOtherDriverRequest(payload)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun selectDestinationReceiverForMySelf(payload: SelectReceiverForMySelfRequest): Flow<NetworkResult<SelectDestinationCountryResponse>> {
        return flow {
            emit(
                safeApiCall {
                    selectDestinationReceiverForMySelfRequest(payload)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun selectPlateAction(payload: SelectPlateActionRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {
        return flow {
            emit(
                safeApiCall {
                    // Same request type as selectPlateActionPossession; only the endpoint differs,
                    // so callers must pick the function matching the journey.
                    selectPlateActionRequest(payload)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun selectPlateActionPossession(payload: SelectPlateActionRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {
        return flow {
            emit(
                safeApiCall {
                    selectPlateActionPossessionRequest(payload)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns LoadVehicleSummaryResponse, while loadPossessionSummary returns
     * ApplicationResponseCancelRegistration for the same referenceNo input.
     */
    fun loadExportSummary(
        referenceNo: String
    ): Flow<NetworkResult<LoadVehicleSummaryResponse>> {

        return flow {
            emit(
                safeApiCall {
                    // referenceNo is forwarded as given; no empty or format check happens here.
                    loadExportSummaryRequest(referenceNo)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun loadPossessionSummary(
        referenceNo: String
    ): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {

        return flow {
            emit(
                safeApiCall {
                    loadPossessionSummaryRequest(referenceNo)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Resolves to a JourneyInvoice rather than an application response, so the signature step is
     * what hands back invoice data.
     */
    fun signInUAEPass(payload: CustomerSignatureCancelRequest): Flow<NetworkResult<JourneyInvoice>> {
        return flow {
            // flowOn only moves this upstream block to IO; the collector keeps its own dispatcher.
            emit(safeApiCall { signInUAEPassRequest(payload) })
        }.flowOn(Dispatchers.IO)
    }


}
