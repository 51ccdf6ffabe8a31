package com.cysaria.common.repository

import com.cysaria.common.dao.platesFeature.UserPlatesResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectCenterServiceRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToSelectEmirateRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.CreateJourneyResponseVehicleOwnership
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectVehicleRequestVehicleOwnership
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleDataResponseVehicleOwnershipResponse
import com.cysaria.common.dao.wallet.DataResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Flow-returning functions for cancelling a registration, choosing emirates,
// fetching plates and wallets, and changing vehicle ownership. Each one wraps a
// safe API call and runs it on the IO dispatcher.
class VLDLCommonRepository : BaseApiResponse(){

    /**
     * Cold flow: the request runs only when a collector collects, and again for each new
     * collector. The single emitted value is the result of safeApiCall, so callers read success or
     * failure from the NetworkResult.
     */
    fun selectCenterForCancelRegistrationPossession(payload: SelectCenterServiceRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> = flow {
        emit(
            safeApiCall {
                selectCenterForCancelRegistrationRequest(payload)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Shares the response type with the cancel-registration centre step, so callers parse both
     * replies the same way.
     */
    fun selectEmirates(payload: ToSelectEmirateRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> = flow {
        emit(
            safeApiCall {
                selectEmiratesRequest(payload)
            }
        )
    }.flowOn(Dispatchers.IO)

    fun getUserPlate(): Flow<NetworkResult<UserPlatesResponse>> = flow {
        emit(
            safeApiCall {
                userPlateRequest()
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * tfn is passed through unchanged; nothing here checks it for blank or malformed input before
     * the request goes out.
     */
    fun getDriverWallet(tfn: String): Flow<NetworkResult<DataResponse>> = flow {
        emit(
            safeApiCall {
                driverWalletRequest(tfn = tfn)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * All three plate parts are forwarded by name, so their order here cannot swap category and
     * code.
     */
    fun getVehicleWallet(plateNumber: String,plateCategory: String, plateCode: String): Flow<NetworkResult<DataResponse>> = flow {

        emit(
            safeApiCall {
                vehicleWalletRequest(plateNumber = plateNumber, plateCategory = plateCategory, plateCode = plateCode)
            }
        )

    }.flowOn(Dispatchers.IO)

    /**
     * The result is a list; a successful call with no vehicles gives an empty list, not a failure.
     */
    fun getCustomerVehicleForChange(): Flow<NetworkResult<List<VehicleDataResponseVehicleOwnershipResponse>>>  = flow {
        emit(
            safeApiCall {
                customerVehicleForChangeRequest()
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * flowOn(Dispatchers.IO) moves the call off the collector's thread, so collecting on the main
     * thread does not block it.
     */
    fun createCustomerJourneyForChangeVehicle(payload:  SelectVehicleRequestVehicleOwnership): Flow<NetworkResult<CreateJourneyResponseVehicleOwnership>>  = flow {
        emit(
            safeApiCall {
                createJourneyForChangeVehicleRequest(payload)
            }
        )
    }.flowOn(Dispatchers.IO)

}
