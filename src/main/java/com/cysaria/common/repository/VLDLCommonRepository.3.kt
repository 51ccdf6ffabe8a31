package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse
import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository for the VLDL calls. Each public method wraps one request in safeApiCall from
 * BaseApiResponse, so callers receive a NetworkResult instead of handling a thrown call directly.
 */
class VLDLCommonRepository : BaseApiResponse() {

    fun getInspectionCenters(licencingAuthType: String?, licencingAuthPayload: String?, appReference: String): Flow<NetworkResult<InspectionCenterResponse>> {
        // The flow is cold: the request runs again for each collector, emits exactly one result
        // and completes. flowOn moves the request onto the IO dispatcher, while collection stays
        // on the caller's context.
        return flow { emit(safeApiCall { requestInspectionCenters(licencingAuthType, licencingAuthPayload, appReference) }) }.flowOn(Dispatchers.IO)
    }

    fun validateLoginUserEScooter(): Flow<NetworkResult<ValidateLoginUserForIssueEScooterPermit>> {
        return flow { emit(safeApiCall { requestValidateLoginUserEScooter() }) }.flowOn(Dispatchers.IO)
    }

    fun getEScooterResultExamResult(referenceNo: String): Flow<NetworkResult<EScooterExamResultResponse>> {
        return flow { emit(safeApiCall { requestEScooterExamResult(referenceNo) }) }.flowOn(Dispatchers.IO)
    }

    /**
     * A null guestLicencingAuth is the default and is passed on unchanged.
     */
    fun getInternationalLicenseViolationInfo(guestLicencingAuth: LicensingAuth? = null): Flow<NetworkResult<ViolationsInfo>> {
        return flow { emit(safeApiCall { requestInternationalLicenseViolationInfo(guestLicencingAuth) }) }.flowOn(Dispatchers.IO)
    }

    fun startInternationalLicenseJourney(guestLicencingAuth: LicensingAuth? = null): Flow<NetworkResult<ResponseStartJourney>> {
        return flow { emit(safeApiCall { requestStartInternationalLicenseJourney(guestLicencingAuth) }) }.flowOn(Dispatchers.IO)
    }

    fun validateUaePass(): Flow<NetworkResult<Unit>> {
        return flow { emit(safeApiCall { requestValidateUaePass() }) }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the flow methods, this suspends and returns a single result, running the call on IO
     * through withContext.
     */
    suspend fun checkDrivingTestEligibility(licensingAuth: LicensingAuth?) : NetworkResult<GetCheckEligibilityResponse> =
        withContext(Dispatchers.IO) { safeApiCall { requestDrivingTestEligibility(licensingAuth) } }

}
