package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterLesson
import com.cysaria.common.dao.vldl.eScooter.GenerateAuthResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.CenterRequest
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleregistration.OwnedPlateCategories
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardRequest
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository for vehicle-licensing API calls.
 *
 * Each call is wrapped in [safeApiCall], runs on the IO dispatcher and
 * emits its [NetworkResult] as a single-value [Flow].
 */
class VehicleLicenseRepository : BaseApiResponse() {
    fun setRenewVLCenter(
        licencingAuth: LicensingAuth?,
        centerRequest: CenterRequest,
    ):
            Flow<NetworkResult<RenewVLBasketResponse>> = flow {
        // flowOn applies only upstream, so the request and safeApiCall run on IO while collectors
        // stay on their own dispatcher; the flow emits exactly once and completes.
        emit(
            safeApiCall {
                setRenewVLCenterRequest(licencingAuth, centerRequest)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * With no auth the request is made with null, so the request function must accept a missing
     * LicensingAuth.
     */
    fun getRenewVLOwnedReservedPlates(
        licencingAuth: LicensingAuth? = null,
    ): Flow<NetworkResult<List<OwnedPlateCategories>?>> = flow {
        emit(
            safeApiCall {
                getRenewVLOwnedReservedPlatesRequest(licencingAuth)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The result type is nullable, so a successful result may still carry no card.
     */
    fun getVehicleLicenseCard(
        licencingAuth: LicensingAuth? = null,
        vehicleCardRequest: VehicleCardRequest,
    ): Flow<NetworkResult<VehicleCardResponse?>> = flow {
        emit(
            safeApiCall {
                getVehicleLicenseCardRequest(licencingAuth, vehicleCardRequest)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Guest-mode check that takes the auth as a raw type and payload pair instead of a
     * LicensingAuth.
     */
    fun verifyEmiratesIdInGuestModeEScooter(
        licencingAuthType: String,
        licencingAuthPayload: String,
    ): Flow<NetworkResult<GenerateAuthResponse>> = flow {
        emit(
            safeApiCall {
                verifyEmiratesIdInGuestModeEScooterRequest(
                    licencingAuthType,
                    licencingAuthPayload,
                )
            },
        )
    }.flowOn(Dispatchers.IO)

    fun getTheoryLecturesList(
        referenceNo: String,
        licencingAuthType: String,
        licencingAuthPayload: String,
    ): Flow<NetworkResult<EScooterLesson>> = flow {
        emit(
            safeApiCall {
                // The request takes the auth type and payload first and referenceNo last, the
                // reverse of this method's parameter order; keep the mapping when reordering
                // either signature.
                getTheoryLecturesListRequest(licencingAuthType, licencingAuthPayload, referenceNo)
            },
        )
    }.flowOn(Dispatchers.IO)

    fun getEScooterResultExamResult(
        referenceNo: String,
        licencingAuthType: String,
        licencingAuthPayload: String,
    ): Flow<NetworkResult<EScooterExamResultResponse?>> = flow {
        emit(
            safeApiCall {
                // Same argument reordering as getTheoryLecturesList: referenceNo moves from first
                // to last.
                getEScooterResultExamResultRequest(
                    licencingAuthType,
                    licencingAuthPayload,
                    referenceNo,
                )
            },
        )
    }.flowOn(Dispatchers.IO)
}
