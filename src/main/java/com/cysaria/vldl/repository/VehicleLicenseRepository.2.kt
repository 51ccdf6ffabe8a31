package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ManageVehicleCardDetailFullResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLHandleNextStepRequest
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import com.cysaria.vldl.dao.vehicle.SubmitJourneyResponse
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Flow-based requests for journeys, vehicle card details, plate specifications,
// next-step handling, delivery and renewal centres. Each request runs on the IO dispatcher.
class VehicleLicenseRepository : BaseApiResponse() {

    fun submitJourneyRenewVL(licencingAuth: LicensingAuth?,
        basketRequest: BasketJourneyRequest
    ): Flow<NetworkResult<SubmitJourneyResponse>> {
        // Cold flow: no request is made until a collector starts, and each new collection sends
        // the request again.
        return flow {
            // Exactly one NetworkResult is emitted per collection; errors come back through
            // safeApiCall's result rather than being thrown into the flow.
            emit(safeApiCall { submitJourneyRenewVLRequest(licencingAuth, basketRequest) })
        }.flowOn(Dispatchers.IO)
    }

    fun getVehicleCardDetails(licencingAuth: LicensingAuth?,
        chassisNumber: String
    ): Flow<NetworkResult<ManageVehicleCardDetailFullResponse>> {
        return flow {
            emit(safeApiCall { getVehicleCardDetailsRequest(licencingAuth, chassisNumber) })
        }.flowOn(Dispatchers.IO)
    }

    fun getPlateDesignSpecifications(
        licencingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<MetalPlate>>> {
        return flow {
            emit(safeApiCall { getPlateDesignSpecificationsRequest(licencingAuth) })
        }.flowOn(Dispatchers.IO)
    }

    fun handleNextStep(licencingAuth: LicensingAuth?,
        request: RenewVLHandleNextStepRequest
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        return flow {
            emit(safeApiCall { handleNextStepRequest(licencingAuth, request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * licencingAuth defaults to null here and in getRenewVLCenters, so request must be passed by
     * name when auth is omitted.
     */
    fun setRenewVLDelivery(
        licencingAuth: LicensingAuth? = null,
        request: SetDeliveryRequest,
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        return flow {
            emit(safeApiCall { setRenewVLDeliveryRequest(licencingAuth, request) })
        }.flowOn(Dispatchers.IO)
    }

    fun getRenewVLCenters(
        licencingAuth: LicensingAuth? = null,
        basketRefNo: String,
    ): Flow<NetworkResult<List<CentersResponse>>> {
        return flow {
            emit(safeApiCall { getRenewVLCentersRequest(licencingAuth, basketRefNo) })
        }.flowOn(Dispatchers.IO)
    }
}
