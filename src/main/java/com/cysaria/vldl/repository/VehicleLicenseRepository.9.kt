package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateVehicleDestinationRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleLicenseCertificateVehicleDriveDestinationRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleAddUnregisterVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Every call here passes a nullable LicensingAuth straight through to the request, and each
 * outcome is returned as a NetworkResult.
 */
internal class VehicleLicenseRepository :
    BaseApiResponse() {

    /**
     * Cold flow: nothing is requested until it is collected, and each new collector triggers a
     * fresh request that emits exactly one NetworkResult.
     */
    internal fun getVehicleLicenseVehicleLookUpModel(
        licensingAuth: LicensingAuth?,
        makeCode: String
    ): Flow<NetworkResult<List<VehicleLicenseCertificateLookUpResponse>>> =
        flow {
            emit(
                safeApiCall {
                    requestVehicleLookUpModel(licensingAuth, makeCode)
                }
            )
        }.flowOn(
            Dispatchers.IO
        )

    internal fun getVehicleLicenseVehicleLookUpColor(
        licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<VehicleLicenseCertificateLookUpResponse>>> =
        flow {
            emit(
                safeApiCall {
                    requestVehicleLookUpColor(licensingAuth)
                }
            )
        }.flowOn(
            Dispatchers.IO
        )

    /**
     * A null or empty certificateCode selects the bare add-vehicle endpoint, while any other value
     * is appended unchanged, for example ".../add-vehicle/ABC".
     */
    internal suspend fun postVehicleLicenseAddUnregisteredVehicle(
        request: VehicleAddUnregisterVehicleRequest?,
        licensingAuth: LicensingAuth?,
        certificateCode: String?
    ): NetworkResult<VehicleLicenseCertificateAddVehicleResponse> {
        // The certificate code, when present, is appended as a path segment
        val endpointUrl = if (certificateCode.isNullOrEmpty()) {
            "api-gw/vehicle-license-service/licensing-certificate/add-vehicle"
        } else {
            "api-gw/vehicle-license-service/licensing-certificate/add-vehicle/" + certificateCode
        }
        // Unlike the Flow-returning lookups, these one-shot posts suspend and return a single
        // result, so callers await them directly and the call runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // safeApiCall wraps the request so that a failure comes back as a NetworkResult rather
            // than being thrown to the caller.
            safeApiCall {
                requestAddVehicle(
                    licensingAuth = licensingAuth,
                    request = request,
                    endpointUrl = endpointUrl
                )
            }
        }
    }

    internal fun getVehicleLicenseCountriesList(
        licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<VehicleLicenseCertificateCountryListResponse>>> =
        flow {
            emit(
                safeApiCall {
                    requestCountriesList(licensingAuth)
                }
            )
        }.flowOn(
            Dispatchers.IO
        )

    /**
     * Returns the same response type as add-vehicle.
     */
    internal suspend fun postVehicleLicenseCertificateVehicleDestination(
        request: VehicleLicenseCertificateVehicleDestinationRequest?,
        licensingAuth: LicensingAuth?
    ): NetworkResult<VehicleLicenseCertificateAddVehicleResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestVehicleDestination(licensingAuth, request)
            }
        }
    }

    internal suspend fun postVehicleLicenseCertificateVehicleDriverDestination(
        request: VehicleLicenseCertificateVehicleDriveDestinationRequest?,
        licensingAuth: LicensingAuth?
    ): NetworkResult<VehicleLicenseCertificateAddVehicleResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestVehicleDriverDestination(licensingAuth, request)
            }
        }
    }

}
