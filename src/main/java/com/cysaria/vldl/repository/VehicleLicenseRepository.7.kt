package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.eScooter.EScooterUpdatePhoneResponse
import com.cysaria.common.dao.vldl.eScooter.GenerateOTPVisitorResponse
import com.cysaria.common.dao.vldl.eScooter.GuestChangePhoneRequest
import com.cysaria.common.dao.vldl.eScooter.ProfileResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorEnrollRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.e_scooter_request.VisitorGenerateOtpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Every call goes through safeApiCall, so callers receive a NetworkResult rather than handling raw
 * responses themselves.
 */
class VehicleLicenseRepository : BaseApiResponse() {

    /* ── E-Scooter API Calls ──────────────────────────────────────────────── */

    fun visitorGenerateOTP(request: VisitorGenerateOtpRequest): Flow<NetworkResult<GenerateOTPVisitorResponse>> {
        // The flow is cold: nothing is sent until it is collected, and each new collection sends
        // the request again, which matters for OTP generation.
        return flow {
            emit(
                safeApiCall {
                    apiClientEScooter.visitorGenerateOtp(request)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun visitorEnroll(request: VisitorEnrollRequest): Flow<NetworkResult<ProfileResponse>> {
        return flow {
            emit(
                safeApiCall {
                    apiClientEScooter.visitorEnroll(request)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun guestUpdatePhoneNumber(request: GuestChangePhoneRequest): Flow<NetworkResult<EScooterUpdatePhoneResponse>> {
        return flow {
            emit(
                safeApiCall {
                    apiClientEScooter.guestUpdatePhoneNumber(request)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    internal fun getVehicleLicenseCertificateTypes(
        licensingAuth: LicensingAuth,
    ): Flow<NetworkResult<List<VehicleLicenseCertificateInfo>>> = flow {
        emit(
            safeApiCall {
                // Both licensing calls pass the session's authorization and sessionId taken from
                // the same LicensingAuth, so they must come from one session.
                apiClientLicensing.getVehicleLicenseCertificateTypes(
                    authorization = licensingAuth.authorization,
                    sessionId = licensingAuth.sessionId
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other calls this returns a single result instead of a Flow, switching to
     * Dispatchers.IO itself so it can be called from any dispatcher inside a coroutine.
     */
    internal suspend fun updateSelectedLicenseCertificateType(
        request: VehicleLicenseCertificateSelectCertificateRequest,
        licensingAuth: LicensingAuth
    ): NetworkResult<VehicleLicenseCertificateSelectCertificateResponse> = withContext(Dispatchers.IO) {
        safeApiCall {
            apiClientLicensing.updateSelectedLicenseCertificateType(
                authorization = licensingAuth.authorization,
                sessionId = licensingAuth.sessionId,
                data = request
            )
        }
    }

    /**
     * An empty certificateCode is still sent as certCode; callers that omit it get whatever the
     * server returns for an empty code.
     */
    internal fun getAvailableCustomVehiclePlates(
        certificateCode: String = "",
        licensingAuth: LicensingAuth
    ): Flow<NetworkResult<List<VehicleLicensePlatesResponse>>> = flow {
        emit(
            safeApiCall {
                apiClientLicensing.getAvailableCustomVehiclePlates(
                    authorization = licensingAuth.authorization,
                    sessionId = licensingAuth.sessionId,
                    certCode = certificateCode
                )
            }
        )
    }.flowOn(Dispatchers.IO)

}
