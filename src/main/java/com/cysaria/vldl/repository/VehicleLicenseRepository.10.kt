package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCheckEligibilityResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDeregisterVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails.VehicleLicenseCertificateConfirmDetailsResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateValidateUAEPassRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateModelYearLookupResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.GetJourneyDeliveryMethodResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

// Vehicle licence requests. Each request is wrapped in safeApiCall, emitted once
// as a flow and run on the IO dispatcher.
@Suppress("TooManyFunctions")
class VehicleLicenseRepository @Inject constructor(
    private val vehicleLicenseService: VehicleLicenseService
) : BaseApiResponse() {

    private suspend fun validateUaePassCall(
        licensingAuth: LicensingAuth?,
        request: VehicleLicenseCertificateValidateUAEPassRequest?
    ) = vehicleLicenseService.postVehicleLicenseCertificateValidateUaePass(
        licensingAuth = licensingAuth,
        request = request
    )

    /**
     * Parameter order differs from validateUaePassCall (request first here); the private helper is
     * called with named order reversed, so keep the argument positions in sync when editing
     * either.
     */
    internal suspend fun postVehicleLicenseCertificateValidateUaePass(
        request: VehicleLicenseCertificateValidateUAEPassRequest?, licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<ResponseBody>> {
        // The request runs only when the flow is collected, and again on each new collection;
        // building the flow sends nothing.
        return flow {
            // safeApiCall turns the service response or thrown exception into a single
            // NetworkResult, so the flow emits exactly one value and collectors need not catch
            // network errors.
            emit(safeApiCall { validateUaePassCall(licensingAuth, request) })
        }.flowOn(Dispatchers.IO)
    }

    private suspend fun checkEligibilityCall(
        licensingAuth: LicensingAuth?, applicationReferenceNo: String?, countryCode: String?
    ) = vehicleLicenseService.getVehicleLicenseCertificateCheckEligibility(
        licensingAuth = licensingAuth,
        applicationReferenceNo = applicationReferenceNo,
        countryCode = countryCode
    )

    /**
     * Both strings are passed through as given, including null; the repository does no validation
     * before the request.
     */
    internal suspend fun getVehicleLicenseCertificateCheckEligibility(
        applicationReferenceNo: String?, countryCode: String?, licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<VehicleLicenseCertificateCheckEligibilityResponse>> {
        return flow {
            emit(
                safeApiCall {
                    // Arguments go positionally into checkEligibilityCall, whose order (auth,
                    // reference, country) differs from this method's signature; swapping the two
                    // strings would still compile.
                    checkEligibilityCall(
                        licensingAuth,
                        applicationReferenceNo,
                        countryCode
                    )
                })
        }.flowOn(
            Dispatchers.IO
        )
    }

    private suspend fun emiratesListCall(
        licensingAuth: LicensingAuth?
    ) = vehicleLicenseService.getVehicleLicenseCertificateEmiratesListResponse(licensingAuth = licensingAuth)

    internal fun getVehicleLicenseCertificateEmiratesListResponse(licensingAuth: LicensingAuth?): Flow<NetworkResult<List<VehicleLicenseCertificateCountryListResponse>>> {
        return flow {
            emit(safeApiCall { emiratesListCall(licensingAuth) })
        }.flowOn(
            Dispatchers.IO
        )
    }

    private suspend fun driverDetailsCall(
        licensingAuth: LicensingAuth?, request: VehicleLicenseCertificateDeregisterVehicleRequest
    ) = vehicleLicenseService.getDriverDetails(
        licensingAuth = licensingAuth, request = request
    )

    /**
     * The deregister request is non-null here, unlike the nullable request on the UAE Pass
     * validation.
     */
    internal fun getDriverDetails(
        licensingAuth: LicensingAuth?, request: VehicleLicenseCertificateDeregisterVehicleRequest
    ): Flow<NetworkResult<VehicleLicenseCertificateConfirmDetailsResponse>> {
        return flow {
            emit(safeApiCall { driverDetailsCall(licensingAuth, request) })
        }.flowOn(
            Dispatchers.IO
        )
    }

    private suspend fun vehicleYearCall(
        licensingAuth: LicensingAuth?
    ) = vehicleLicenseService.getVehicleLicenseVehicleLookUpVehicleYear(licensingAuth = licensingAuth)

    internal fun getVehicleLicenseVehicleLookUpVehicleYear(
        licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<VehicleLicenseCertificateModelYearLookupResponse>>> {
        return flow {
            emit(safeApiCall { vehicleYearCall(licensingAuth) })
        }.flowOn(Dispatchers.IO)
    }

    private suspend fun journeyDeliveryCall(
        licensingAuth: LicensingAuth?, journeyCode: String, journeyType: String
    ) = vehicleLicenseService.getJourneyDelivery(
        journeyType = journeyType, journeyCode = journeyCode, licensingAuth = licensingAuth
    )

    /**
     * This is public while the other entry points are internal, so it is reachable from outside
     * the module.
     */
    fun getJourneyDelivery(
        journeyType: String, journeyCode: String, licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<GetJourneyDeliveryMethodResponse>> {
        return flow {
            // journeyCode and journeyType are both Strings and passed positionally; their order
            // here matches journeyDeliveryCall, not this method's signature.
            emit(safeApiCall { journeyDeliveryCall(licensingAuth, journeyCode, journeyType) })
        }.flowOn(Dispatchers.IO)
    }

}
