package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.BookAppointmentSlotRequest
import com.cysaria.common.dao.vldl.BookAppointmentSlotResponse
import com.cysaria.common.dao.vldl.CreateApplicationRequest
import com.cysaria.common.dao.vldl.CreateApplicationResponse
import com.cysaria.common.dao.vldl.GetDriverInfoDashboardResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLApplication
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Flow-based calls that load, cancel, create and book items through the VL/DL APIs.
 * Each call is wrapped in [safeApiCall] and its result emitted once.
 */
class VLDLCommonRepository @Inject constructor(
    private val vldlCommonService: VLDLCommonService
) : BaseApiResponse() {

    /**
     * Cold flow: each collection repeats the request and emits exactly one NetworkResult, so
     * collecting twice sends two requests.
     */
    fun loadRenewVLApplication(
        guestLicencingAuth: LicensingAuth?,
        appReference: String
    ): Flow<NetworkResult<RenewVLApplication>> {
        // No flowOn is applied here, so the service call runs on whatever dispatcher collects this
        // flow; the caller must collect off the main thread if the call blocks.
        return flow {
            emit(safeApiCall { vldlCommonService.fetchRenewVLApplication(guestLicencingAuth, appReference) })
        }
    }

    fun loadRenewVLBasketByReference(
        guestLicencingAuth: LicensingAuth? = null,
        basketRefNo: String
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        // Same as loadRenewVLApplication: the service call runs on the collector's dispatcher.
        // guestLicencingAuth defaults to null, so callers may pass only basketRefNo.
        return flow {
            emit(safeApiCall { vldlCommonService.fetchRenewVLBasket(guestLicencingAuth, basketRefNo) })
        }
    }

    /**
     * Unlike the two load functions above, this one is moved to Dispatchers.IO with flowOn, so the
     * service call runs off the collector's thread.
     */
    fun cancelRenewVLJourney(
        licencingAuth: LicensingAuth? = null,
        cancelPaymentRequest: String?
    ): Flow<NetworkResult<Unit>> =
        flow<NetworkResult<Unit>> {
            emit(safeApiCall { vldlCommonService.cancelRenewVLJourney(licencingAuth, cancelPaymentRequest) })
        }.flowOn(Dispatchers.IO)

    fun getDriverInfoDashboard(): Flow<NetworkResult<GetDriverInfoDashboardResponse>> = flow {
        emit(safeApiCall { vldlCommonService.getDriverInfoDashboard() })
    }.flowOn(Dispatchers.IO)

    /**
     * Both auth arguments default to an empty string rather than null; an explicit null is still
     * accepted and passed on unchanged.
     */
    fun createApplication(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        createApplicationRequest: CreateApplicationRequest
    ): Flow<NetworkResult<CreateApplicationResponse>> =
        flow {
            emit(
                safeApiCall {
                    vldlCommonService.createApplication(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        createApplicationRequest = createApplicationRequest
                    )
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Same shape as createApplication: one emission per collection, run on Dispatchers.IO.
     */
    fun bookAppointmentSlot(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        bookAppointmentSlotRequest: BookAppointmentSlotRequest
    ): Flow<NetworkResult<BookAppointmentSlotResponse>> =
        flow {
            emit(
                safeApiCall {
                    vldlCommonService.bookAppointmentSlot(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        bookAppointmentSlotRequest = bookAppointmentSlotRequest
                    )
                }
            )
        }.flowOn(Dispatchers.IO)

}
