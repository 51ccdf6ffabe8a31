package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.dao.plates.payment.ReplacementCreatePaymentResponse
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.PlateManagementAttachmentRequest
import com.cysaria.vldl.dao.plates.plateReplacement.PlateManagementAttachmentResponse
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateRequest
import com.cysaria.vldl.dao.plates.thirdPlate.CreateJourneyThirdPlateResponse
import com.cysaria.vldl.dao.plates.thirdPlate.VehicleDataResponse
import com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse.OwnedReservedPlateResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

// Every call goes through safeApiCall (from BaseApiResponse) and runs on the IO dispatcher.
class PlatesRepository @Inject constructor(private val remoteDataSource: PlatesRemoteDataSource) :
    BaseApiResponse() {
// region PAYMENT

    fun createSendForPaymentRequest(
        journeyType: PlateManagementJourneyType,
        requestBody: PlateManagementServicePaymentRequestBody.SendForPaymentRequest
    ): Flow<NetworkResult<ReplacementCreatePaymentResponse>> {
        // The flow is cold: nothing is sent until it is collected, and each new collector sends
        // the payment request again.
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.sendPaymentRequest(requestBody, journeyType)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun createConfirmPaymentJourneyRequest(
        journeyType: PlateManagementJourneyType,
        requestBody: PlateManagementServicePaymentRequestBody.ConfirmPaymentJourneyRequest
    ): Flow<NetworkResult<Unit>> {
        // The response body is Unit, so a success result carries no data; only the success or
        // error state matters.
        return flow {
            emit(
                safeApiCall {
                    remoteDataSource.confirmPaymentJourney(requestBody, journeyType)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

// endregion PAYMENT

// region PLATE REPLACEMENT

    suspend fun replacePlateUploadAttachment(request: PlateManagementAttachmentRequest): NetworkResult<PlateManagementAttachmentResponse> =
        withContext(Dispatchers.IO) {
            // Errors come back as a NetworkResult value rather than being thrown, so callers must
            // check the result instead of catching.
            safeApiCall {
                remoteDataSource.uploadAttachment(request)
            }
        }

    /**
     * plateCategory is passed through unchanged; an empty list in a success result means no owned
     * or reserved plates were returned.
     */
    suspend fun getOwnedPreservedReplacePlateCategory(
        plateCategory: String
    ): NetworkResult<List<OwnedReservedPlateResponse>> =
        withContext(Dispatchers.IO) {
            safeApiCall {
                remoteDataSource.fetchOwnedPreservedPlates(plateCategory)
            }
        }

// endregion PLATE REPLACEMENT

// region ADD THIRD PLATE

    suspend fun loadVehicleAddThirdPlate(chassisNumber: String): Flow<NetworkResult<VehicleDataResponse>> {
        // Marking this suspend is not required: building the flow does no work, and the request
        // runs only on collection.
        return flow {
            emit(safeApiCall { remoteDataSource.fetchVehicleData(chassisNumber) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Each collection creates a new journey on the server, so collect this flow once per user
     * action.
     */
    suspend fun createJourneyAddThirdPlate(request: CreateJourneyThirdPlateRequest): Flow<NetworkResult<CreateJourneyThirdPlateResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.createJourneyThirdPlate(request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Despite the name, this fetches the active plate replacement journey and returns the
     * replacement response type, not a third plate one.
     */
    suspend fun loadActiveJourneyAddThirdPlate(): Flow<NetworkResult<CreateJourneyPlateReplacementResponse>> {
        return flow {
            emit(safeApiCall { remoteDataSource.fetchActiveJourneyReplacement() })
        }.flowOn(Dispatchers.IO)
    }

// endregion ADD THIRD PLATE
}
