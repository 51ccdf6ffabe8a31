package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterLesson
import com.cysaria.common.dao.vldl.eScooter.GenerateOTPResponse
import com.cysaria.common.dao.vldl.eScooter.ScooterPermitResponse
import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Each flow wraps its call in safeApiCall and emits the single result, running on the IO dispatcher.
class VehicleLicenseRepository(private val api: VLApi) : BaseApiResponse() {
    /**
     * The flow is cold, so the call runs once per collector and nothing is sent until collection
     * starts. Collecting twice makes two requests.
     */
    fun getEScooterPermitInfo(referenceNo: String, licencingAuthType: String, licencingAuthPayload: String): Flow<NetworkResult<ScooterPermitResponse>> { return flow { emit(safeApiCall {
       api.getEScooterPermitInfo(referenceNo, licencingAuthType, licencingAuthPayload)
    }) }.flowOn(Dispatchers.IO) }

    fun getEScooterNextTopic(referenceNo: String, licencingAuthType: String, licencingAuthPayload: String): Flow<NetworkResult<EScooterLesson>> { return flow { emit(safeApiCall {
        api.getEScooterNextTopic(referenceNo, licencingAuthType, licencingAuthPayload)
    }) }.flowOn(Dispatchers.IO) }

    fun getEScooterPreviousTopic(referenceNo: String, licencingAuthType: String, licencingAuthPayload: String): Flow<NetworkResult<EScooterLesson>> { return flow { emit(safeApiCall {
        api.getEScooterPreviousTopic(referenceNo, licencingAuthType, licencingAuthPayload)
    }) }.flowOn(Dispatchers.IO) }

    /**
     * This is the only flow here with no reference number or licensing auth arguments. It returns
     * the whole list in one emission, and an empty list still counts as a result.
     */
    fun getNationalitiesCountryCode(): Flow<NetworkResult<List<CountryCodeResponse>>> { return flow { emit(safeApiCall {
        api.getNationalitiesCountryCode()
    }) }.flowOn(Dispatchers.IO) }

    /**
     * Guest mode sends only the licensing auth pair, with no reference number, since no permit
     * exists yet when the OTP is requested.
     */
    fun generateOTPInGuestModeEScooter(licencingAuthType: String, licencingAuthPayload: String): Flow<NetworkResult<GenerateOTPResponse>> { return flow { emit(safeApiCall {
        api.generateOTPInGuestModeEScooter(licencingAuthType, licencingAuthPayload)
    }) }.flowOn(Dispatchers.IO) }

    /**
     * This call takes no arguments, so it relies on whatever session the api client already holds.
     */
    fun validateLoginUserEScooter(): Flow<NetworkResult<ValidateLoginUserForIssueEScooterPermit>> { return flow { emit(safeApiCall {
        api.validateLoginUserEScooter()
    }) }.flowOn(Dispatchers.IO) }
}
