package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.EScooterDownloadPermitResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterExam
import com.cysaria.common.dao.vldl.eScooter.EScooterSubmitExamResponse
import com.cysaria.common.dao.vldl.eScooter.GenerateOTPVisitorResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.e_scooter_request.EScooterLicenseDownloadRequest
import com.cysaria.vldl.dao.e_scooter_request.EScooterSubmitExamRequest
import com.cysaria.vldl.dao.e_scooter_request.GenerateOTPVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.e_scooter_request.VerifyOTPVisitorRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Each call wraps a single API request in a flow that runs on the IO dispatcher.
class VehicleLicenseRepository @Inject constructor(
    private val vehicleLicenseDataSource: VehicleLicenseDataSource
) : BaseApiResponse() {


    fun proceedTheoryAgain(
        moveSteps: MoveStepsPayLoad,
        licencingAuthType: String,
        licencingAuthPayload: String
    ): Flow<NetworkResult<Boolean>> {
        return flow {
            // Exactly one value is emitted, then the flow completes; the call's outcome arrives as
            // a NetworkResult from safeApiCall rather than being rethrown here.
            emit(safeApiCall {
                vehicleLicenseDataSource.proceedTheoryAgainRequest(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    moveStepsPayload = moveSteps
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    fun getEScooterExamList(
        moveSteps: MoveStepsPayLoad,
        licencingAuthType: String,
        licencingAuthPayload: String
    ): Flow<NetworkResult<EScooterExam>> {
        return flow {
            emit(safeApiCall {
                vehicleLicenseDataSource.getEScooterExamListRequest(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    moveStepsPayload = moveSteps
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The same auth type and payload pair must be sent with the exam result as with the exam list
     * fetch.
     */
    fun getEScooterSubmitExam(
        examResult: EScooterSubmitExamRequest,
        licencingAuthType: String,
        licencingAuthPayload: String
    ): Flow<NetworkResult<EScooterSubmitExamResponse>> {
        return flow {
            emit(safeApiCall {
                vehicleLicenseDataSource.getEScooterSubmitExamRequest(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    eScooterSubmitExamRequest = examResult
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the exam calls, the visitor OTP calls take no licencing auth type or payload, only
     * the request body.
     */
    fun generateOTPForVisitor(
        request: GenerateOTPVisitorRequest
    ): Flow<NetworkResult<GenerateOTPVisitorResponse>> {
        return flow {
            emit(safeApiCall {
                vehicleLicenseDataSource.generateOTPForVisitorRequest(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun verifyOTPForVisitor(
        request: VerifyOTPVisitorRequest
    ): Flow<NetworkResult<VisitorDetailsOnBoardingResponse>> {
        return flow {
            emit(safeApiCall {
                vehicleLicenseDataSource.verifyOTPForVisitorRequest(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The auth values default to empty strings and may also be null; either is passed to the data
     * source as given, with no check here.
     */
    fun downloadEScooterLicense(
        request: EScooterLicenseDownloadRequest,
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = ""
    ): Flow<NetworkResult<EScooterDownloadPermitResponse>> {
        // The flow is cold, so the request is sent again on every collect and never when nothing
        // collects; callers that collect twice make two calls.
        return flow {
            emit(safeApiCall {
                vehicleLicenseDataSource.downloadEScooterLicenseRequest(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    request = request
                )
            })
        }.flowOn(Dispatchers.IO)
    }
}
