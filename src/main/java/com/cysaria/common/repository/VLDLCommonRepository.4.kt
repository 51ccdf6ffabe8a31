package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.InitiateJourneyCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.InitiatePossessionJourneyCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadFinesInfoCancelRegistrationResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToCountryForDriverRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.VehicleListResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// This file is an excerpt of VLDLCommonRepository: it holds the flows that load vehicle lists
// and submit cancel-registration journey and destination requests, run on the IO dispatcher.
// Members used here from the rest of the class:
// suspend fun <T> safeApiCall(apiCall: suspend () -> T): NetworkResult<T>
// commonWebservice
class VLDLCommonRepository : BaseApiResponse() {

    /**
     * A missing data field becomes an empty list, so callers see success with no vehicles rather
     * than an error; an empty list cannot be told apart from a null payload.
     */
    private suspend fun fetchVehicleList(): List<VehicleListResponse> {
        return commonWebservice.fetchVehicleList().data ?: emptyList()
    }

    fun getVehicleList(): Flow<NetworkResult<List<VehicleListResponse>>> {
        // The flow is cold: each collection makes a new request, and flowOn moves the network call
        // and the null fallback onto the IO dispatcher while collection stays on the caller's
        // context.
        return flow { emit(safeApiCall { fetchVehicleList() }) }.flowOn(Dispatchers.IO)
    }

    private suspend fun callInitiateCancelRegistrationJourney(payload: InitiateJourneyCancelRegistrationRequest): ApplicationResponseCancelRegistration {
        // A null data field is replaced by a default-constructed response, so a success result may
        // carry an object with no fields set; callers must check its contents, not just the result
        // type.
        return commonWebservice.initiateCancelRegistrationJourney(payload).data ?: ApplicationResponseCancelRegistration()
    }

    fun initiateCancelRegistrationJourney(payload: InitiateJourneyCancelRegistrationRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {
        return flow { emit(safeApiCall { callInitiateCancelRegistrationJourney(payload) }) }.flowOn(
            Dispatchers.IO
        )
    }

    private suspend fun callInitiatePossessionCancelRegistrationJourney(payload: InitiatePossessionJourneyCancelRegistrationRequest): ApplicationResponseCancelRegistration {
        return commonWebservice.initiatePossessionCancelRegistrationJourney(payload).data
            ?: ApplicationResponseCancelRegistration()
    }

    fun initiatePossessionCancelRegistrationJourney(payload: InitiatePossessionJourneyCancelRegistrationRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {
        return flow { emit(safeApiCall { callInitiatePossessionCancelRegistrationJourney(payload) }) }.flowOn(
            Dispatchers.IO
        )
    }

    private suspend fun callLoadViolationCancelRegistration(
        chassisNumber: String, journeyType: String
    ): LoadFinesInfoCancelRegistrationResponse {
        // The chassis number and journey type are passed through as given; no check is done here
        // for blank values.
        return commonWebservice.loadViolationCancelRegistration(
            chassisNumber, journeyType
        ).data ?: LoadFinesInfoCancelRegistrationResponse()
    }

    fun loadViolationCancelRegistration(
        chassisNumber: String, journeyType: String
    ): Flow<NetworkResult<LoadFinesInfoCancelRegistrationResponse>> {
        return flow {
            emit(
                safeApiCall {
                    callLoadViolationCancelRegistration(
                        chassisNumber, journeyType
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }


    private suspend fun callSelectDestinationCountryForCancelRegistration(payload: SelectDestinationCountryRequest): SelectDestinationCountryResponse {
        // As with the journey calls, a null data field yields a default response object rather
        // than a failure.
        return commonWebservice.selectDestinationCountryForCancelRegistration(payload).data
            ?: SelectDestinationCountryResponse()
    }

    fun selectDestinationCountryForCancelRegistration(payload: SelectDestinationCountryRequest): Flow<NetworkResult<SelectDestinationCountryResponse>> {
        return flow {
            emit(
                safeApiCall {
                    callSelectDestinationCountryForCancelRegistration(
                        payload
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }


    /**
     * This returns the same response type as the journey initiation calls, so one handler can
     * process both; a null data field gives a default instance.
     */
    private suspend fun callSelectDestinationCountryForDriver(payload: ToCountryForDriverRequest): ApplicationResponseCancelRegistration {
        return commonWebservice.selectDestinationCountryForDriver(payload).data
            ?: ApplicationResponseCancelRegistration()
    }

    fun selectDestinationCountryForDriver(payload: ToCountryForDriverRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {
        return flow {
            emit(
                safeApiCall {
                    callSelectDestinationCountryForDriver(
                        payload
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A receiver selection is answered with the destination-country response type, and a null data
     * field falls back to an empty instance.
     */
    private suspend fun callSelectDestinationReceiver(payload: SelectReceiverRequest): SelectDestinationCountryResponse {
        return commonWebservice.selectDestinationReceiver(payload).data
            ?: SelectDestinationCountryResponse()
    }

    fun selectDestinationReceiver(payload: SelectReceiverRequest): Flow<NetworkResult<SelectDestinationCountryResponse>> {
        return flow { emit(safeApiCall { callSelectDestinationReceiver(payload) }) }.flowOn(
            Dispatchers.IO
        )
    }
}
