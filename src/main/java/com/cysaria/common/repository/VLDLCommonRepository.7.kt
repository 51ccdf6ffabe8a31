package com.cysaria.common.repository

import android.content.Context
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyPossessionRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadCustomerJourneyCancelRegistrationResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectCenterServiceRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.WithdrawalDriverRequest
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Repository calls for the cancel-registration flow.
// Each call runs its request on the IO dispatcher and emits the wrapped result.
class VLDLCommonRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    @Named("feeDueReportedChallanApi")
    private val feeDueReportedChallansApi: FeeDueReportedChallansApi,
    @Named("trafficChallansApi")
    private val trafficFinesApi: TrafficFinesApi,
) : BaseApiResponse() {

    // Cancel-registration (VLDL) entry points. Each one expands into the
    // standard NetworkResult / safeApiCall / flowOn(Dispatchers.IO) wrapper.

    fun getDriverLicenseInformation(
        payload: GetLicenseDetailCancelRegistrationRequest
    ): Flow<NetworkResult<GetLicenseDetailCancelRegistrationResponse?>> = flow {
        // The flow is cold, so the request is sent again every time it is collected. It emits
        // exactly one result and then completes, so collectors get no later updates.
        emit(safeApiCall {
            vldlApi.getDriverLicenseInformation(payload)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * This payload is sent as given, with no checks here. Any required fields must be filled in
     * before this is called.
     */
    fun withdrawalDriverRequest(
        payload: WithdrawalDriverRequest
    ): Flow<NetworkResult<ApplicationResponseCancelRegistration?>> = flow {
        emit(safeApiCall {
            vldlApi.withdrawalDriverRequest(payload)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * This takes no payload. flowOn moves only the request onto the IO dispatcher, while the
     * collector keeps running on its own dispatcher.
     */
    fun fetchPlateSource(): Flow<NetworkResult<List<GetFinePlateSource>?>> = flow {
        emit(safeApiCall { vldlApi.fetchPlateSource() })
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the plate-source call, the declared result holds a non-null list type, so callers
     * need no null check on the list itself.
     */
    fun getServiceCenterList(): Flow<NetworkResult<List<GetServiceCenterListResponse>>> = flow {
        emit(safeApiCall { vldlApi.getServiceCenterList() })
    }.flowOn(Dispatchers.IO)

    /**
     * This call and the possession variant below share a response type but take different request
     * types. Pick the method by which request the journey uses.
     */
    fun cancelJourneyForCancelRegistration(payload: CancelJourneyRequest): Flow<NetworkResult<LoadCustomerJourneyCancelRegistrationResponse>> = flow {
        emit(safeApiCall { vldlApi.cancelJourneyForCancelRegistration(payload) })
    }.flowOn(Dispatchers.IO)

    fun cancelJourneyForPossessionCancelRegistration(payload: CancelJourneyPossessionRequest): Flow<NetworkResult<LoadCustomerJourneyCancelRegistrationResponse>> = flow {
        emit(safeApiCall {
            vldlApi.cancelJourneyForPossessionCancelRegistration(payload)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * The result type is the same nullable application response as the withdrawal request, so
     * callers can handle both the same way.
     */
    fun selectCenterForCancelRegistration(payload: SelectCenterServiceRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration?>> = flow {
        emit(safeApiCall {
            vldlApi.selectCenterForCancelRegistration(payload)
        })
    }.flowOn(Dispatchers.IO)

}
