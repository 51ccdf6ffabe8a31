package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.dao.vldl.eScooter.VerifyOTPResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorOnBoardingResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestEmirates
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.VisitorUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Guest-mode e-scooter flows: each wraps a network call in safeApiCall and runs on the
// IO dispatcher.
class VehicleLicenseRepository() : BaseApiResponse() {

    fun validateGuestUserEScooter(
        licencingAuthType: String,
        licencingAuthPayload: String
    ): Flow<NetworkResult<ValidateLoginUserForIssueEScooterPermit>> = flow {
        // flowOn moves only this upstream block to the IO dispatcher; collectors keep their own
        // context. Exactly one result is emitted, after which the flow completes.
        emit(safeApiCall {
            vldlApi.validateGuestUserEScooterRequest(licencingAuthType, licencingAuthPayload)
        })
    }.flowOn(Dispatchers.IO)

    fun verifyOTPInGuestModeEScooter(
        licencingAuthType: String,
        licencingAuthPayload: String,
        token: String
    ): Flow<NetworkResult<VerifyOTPResponse>> =
        flow {
            // The token is sent together with the same auth type and payload used during
            // validation.
            emit(safeApiCall {
                vldlApi.verifyOTPInGuestModeEScooterRequest(
                    licencingAuthType,
                    licencingAuthPayload,
                    token
                )
            })
        }.flowOn(Dispatchers.IO)

    fun visitorOnBoardingGuestModeEScooter(
        visitorUser: VisitorUser
    ): Flow<NetworkResult<VisitorOnBoardingResponse>> =
        flow {
            emit(safeApiCall {
                vldlApi.visitorOnBoardingGuestModeEScooterRequest(visitorUser)
            })
        }.flowOn(Dispatchers.IO)

    fun getVisitorOnBoardingDetailsGuestModeEScooter(
        visitorUser: TrpProfileVisitorRequest
    ): Flow<NetworkResult<VisitorDetailsOnBoardingResponse>> =
        flow {
            emit(safeApiCall {
                vldlApi.getVisitorOnBoardingDetailsGuestModeEScooterRequest(visitorUser)
            })
        }.flowOn(Dispatchers.IO)

    fun getEmiratesIdOnBoardingDetailsGuestModeEScooter(
        visitorUser: TrpProfileRequestEmirates
    ): Flow<NetworkResult<VisitorDetailsOnBoardingResponse>> =
        flow {
            emit(safeApiCall {
                vldlApi.getEmiratesIdOnBoardingDetailsGuestModeEScooterRequest(visitorUser)
            })
        }.flowOn(Dispatchers.IO)


    /**
     * Each collect of the returned cold flow sends the request again, so collect once per step
     * change.
     */
    fun userMoveToNextStep(
        moveStepPayload: MoveStepsPayLoad,
        licencingAuthType: String,
        licencingAuthPayload: String,
    ): Flow<NetworkResult<Boolean>> =
        flow {
            // Only the HTTP success flag is emitted and the response body is dropped, so callers
            // learn whether the step was accepted but get no server data. The safe call keeps a
            // null response from throwing here.
            emit(safeApiCall {
                // The payload goes last here, though it is the first parameter of this method, so
                // keep the argument order in step with the API signature.
                vldlApi.userMoveToNextStepRequest(
                    licencingAuthType,
                    licencingAuthPayload,
                    moveStepPayload
                )?.isSuccessful
            })
        }.flowOn(Dispatchers.IO)

}
