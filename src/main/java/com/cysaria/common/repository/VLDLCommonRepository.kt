package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.VLDLService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method returns a cold flow that emits exactly one NetworkResult per collection, and
 * collecting it again repeats the request.
 */
class VLDLCommonRepository @Inject constructor(internal val service: VLDLService) :
    BaseApiResponse() {

    /**
     * When the caller passes no values, both auth arguments are sent as empty strings.
     */
    fun getReplaceVehicleList(
        licencingAuthType: String = "",
        licencingAuthPayload: String = ""
    ): Flow<NetworkResult<List<VehicleLicenseResponse>>> = flow {
        // safeApiCall turns the service response or its failure into a NetworkResult, so the
        // failure reaches collectors as an emitted value rather than being thrown.
        val dataOrException =
            safeApiCall { service.getReplaceVehicleList(licencingAuthType, licencingAuthPayload) }
        emit(dataOrException)
    }.flowOn(Dispatchers.IO)

    fun getRenewDriverInfo(
        licencingAuthType: String = "",
        licencingAuthPayload: String = ""
    ): Flow<NetworkResult<RenewDriverInfoResponse>> = flow {
        val dataOrException =
            safeApiCall { service.getRenewDriverInfo(licencingAuthType, licencingAuthPayload) }
        emit(dataOrException)
    }.flowOn(Dispatchers.IO)

    /**
     * chassisNumber has no default, so callers that omit licensingAuth must pass chassisNumber by
     * name.
     */
    fun getVehicleDetailsInfo(licensingAuth: LicensingAuth? = null, chassisNumber: String): Flow<NetworkResult<VehicleDetailsResponse>> = flow {
        val dataOrException =
            safeApiCall { service.getVehicleDetailsInfo(licensingAuth, chassisNumber) }
        emit(dataOrException)
    }.flowOn(Dispatchers.IO)

    fun getRenewVehicleToList(
        licencingAuthType: String = "",
        licencingAuthPayload: String = ""
    ): Flow<NetworkResult<List<VehicleLicenseResponse>>> =
        flow {
            val dataOrException = safeApiCall {
                service.getRenewVehicleToList(licencingAuthType, licencingAuthPayload)
            }
            emit(dataOrException)
        }.flowOn(Dispatchers.IO)

    fun getVehicleToPlateManagement(
        licencingAuthType: String = "",
        licencingAuthPayload: String = ""
    ): Flow<NetworkResult<List<VehicleLicenseResponse>>> =
        flow {
            val dataOrException = safeApiCall {
                service.getVehicleToPlateManagement(licencingAuthType, licencingAuthPayload)
            }
            emit(dataOrException)
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other calls here, this flow has no flowOn(Dispatchers.IO), so the request runs on
     * whatever dispatcher the collector uses.
     */
    fun loadRenewVLBasketByChassisNumber(
        guestLicencingAuth: LicensingAuth? = null,
        chassisNumber: String
    ): Flow<NetworkResult<RenewVLBasketResponse>> = flow {
        val dataOrException = safeApiCall {
            service.loadRenewVLBasketByChassisNumber(guestLicencingAuth, chassisNumber)
        }
        emit(dataOrException)
    }

}
