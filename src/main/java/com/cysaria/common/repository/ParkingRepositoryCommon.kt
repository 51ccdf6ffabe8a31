/*
 * Wraps parking-related remote calls made through one shared ParkingServiceCommon as Kotlin
 * coroutine flows, plus a dashboard refresh flag held in a StateFlow. Most public methods build a
 * cold flow that, when collected, runs one safeApiCall on Dispatchers.IO and emits its single
 * NetworkResult. The two card-pay and holiday purchase variants go through initiateCardPayPurchase
 * and initiateHolidayPurchase instead of calling the service directly.
 * getCombinedPodPermitsAndSeasonalCardTypes is a suspend function: it runs two requests in
 * parallel and folds both results into one ParkingTypesResponseModel. The refresh flag does not
 * depend on any of the calls; callers set and read it.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.ActiveTicketMultiStoryRequest
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.AutoRenewalRequest
import com.cysaria.common.dao.AutoRenewalResponse
import com.cysaria.common.dao.GetPaymentFeeResponseMSCP
import com.cysaria.common.dao.GetPodPermitsCardsResponse
import com.cysaria.common.dao.GetSeasonalCardsResponse
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.ParkingAccountBalanceResponse
import com.cysaria.common.dao.ParkingInitiatePurchaseHolidayRequest
import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
import com.cysaria.common.dao.ParkingTypesResponseModel
import com.cysaria.common.dao.rtaLocations.GetEyeCenterResponseItem
import com.cysaria.common.dao.rtaLocations.GetHappinessCenterResponse
import com.cysaria.common.dao.smartParking.CheckInRequest
import com.cysaria.common.dao.smartParking.CheckInResponse
import com.cysaria.common.dao.smartParking.CheckOutRequest
import com.cysaria.common.dao.smartParking.CheckOutResponse
import com.cysaria.common.dao.smartParking.SmartParkingReservationRequest
import com.cysaria.common.dao.smartParking.SmartParkingReservationResponse
import com.cysaria.common.dao.vehicle.VehicleToUserDetailsResponse
import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.ParkingServiceCommon
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.unKnownError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Besides the refresh flag, the class keeps no state between requests, and each flow builds its
 * request again every time it is collected.
 */
class ParkingRepositoryCommon(
    internal val parkingServiceCommon: ParkingServiceCommon
) : BaseApiResponse() {
    /**
     * Starts as false. A StateFlow keeps only the latest value and skips an assignment equal to
     * the current one, so setting true twice in a row notifies collectors once.
     */
    private  val _isDashboardActiveTicketRefresh = MutableStateFlow(false)
    /**
     * Read-only view of the same state, so only setDashboardActiveTicketRefreshFlag can change it.
     */
    val isDashboardActiveTicketRefreshFlag:StateFlow<Boolean> = _isDashboardActiveTicketRefresh

    /**
     * Nothing in this class resets the flag, so a caller that sets it to true must set it back to
     * false itself.
     */
    fun setDashboardActiveTicketRefreshFlag(isRefresh:Boolean){
        _isDashboardActiveTicketRefresh.value=isRefresh
    }

    /**
     * Nothing runs until the flow is collected, and each collection repeats the request and emits
     * exactly one result. flowOn moves the call onto the IO pool while the collector keeps its own
     * context.
     */
    fun getActiveTickets(): Flow<NetworkResult<List<ActiveTicketResponse>>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.getActiveTickets()
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The request is forwarded unchanged, and the list type is whatever the service returns.
     */
    fun getActiveTicketsForMultiStory(request: ActiveTicketMultiStoryRequest): Flow<NetworkResult<List<ActiveTicketMultiStoryResponse>>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.getActiveTicketsForMultiStory(request)
                }
            )
        }.flowOn(Dispatchers.IO)

    fun getParkingAccountBalance(): Flow<NetworkResult<ParkingAccountBalanceResponse>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.getParkingAccountBalance()
                }
            )
        }.flowOn(Dispatchers.IO)

    fun initiateParkingPurchase(request: ParkingInitiatePurchaseRequest): Flow<NetworkResult<ParkingInitiatePurchaseResponse>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.initiateParkingPurchase(request)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * isUsedLoggedIn is passed unchanged to initiateCardPayPurchase, which is reached directly
     * rather than through parkingServiceCommon as in initiateParkingPurchase.
     */
    fun initiateParkingPurchaseCardPay(
        isUsedLoggedIn:Boolean,
        request: ParkingInitiatePurchaseRequest): Flow<NetworkResult<ParkingInitiatePurchaseResponse>> =
        flow {
            emit(
                safeApiCall {
                    initiateCardPayPurchase(isUsedLoggedIn,request)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Same pattern as the card-pay variant, but with the holiday request type, and the response
     * type is shared with the other purchase calls.
     */
    fun initiateParkingPurchaseHoliday(
        isUsedLoggedIn: Boolean,
        request: ParkingInitiatePurchaseHolidayRequest
    )
    : Flow<NetworkResult<ParkingInitiatePurchaseResponse>> =
        flow {
            emit(
                safeApiCall {
                    initiateHolidayPurchase(isUsedLoggedIn,request)
                }
            )
        }.flowOn(Dispatchers.IO)

    fun autoRenewal(request: AutoRenewalRequest) : Flow<NetworkResult<AutoRenewalResponse>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.autoRenewal(request)
                }
            )
        }.flowOn(Dispatchers.IO)

    fun getEyeCenters(): Flow<NetworkResult<List<GetEyeCenterResponseItem>>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.getEyeCenters()
                }
            )
        }.flowOn(Dispatchers.IO)

    fun getHappinessCenters(): Flow<NetworkResult<GetHappinessCenterResponse>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.getHappinessCenters()
                }
            )
        }.flowOn(Dispatchers.IO)

    fun getUserVehicles(): Flow<NetworkResult<List<GetUserVehicleResponse>>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.getUserVehicles()
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The mapper's cast assumes the body's runtime type is already GetPodPermitsCardsResponse, and
     * a body of another type makes the cast throw. getPodPermitsFlowRequest converts with
     * convertPodPermitsFlowRequest instead.
     */
    fun getPodPermitsCards(): Flow<NetworkResult<GetPodPermitsCardsResponse>> =
        flow {
            emit(
                safeApiCall(
                    apiCall = { parkingServiceCommon.getPodPermitsDetails() },
                    mapper = { body -> body as GetPodPermitsCardsResponse }
                )
            )
        }.flowOn(Dispatchers.IO)
    fun getSeasonalCardTypes(): Flow<NetworkResult<GetSeasonalCardsResponse>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.getSeasonalCardType()
                }
            )
        }.flowOn(Dispatchers.IO)


    /**
     * withContext returns only after its async children finish, so this call itself waits on IO
     * for both requests. The returned flow's awaits then read results that are already complete,
     * so collecting it again re-emits the same result without new requests.
     */
    suspend fun getCombinedPodPermitsAndSeasonalCardTypes(
        trafficFileNumber: String?
    ): Flow<NetworkResult<ParkingTypesResponseModel>> {

        return withContext(Dispatchers.IO) {
            // Both requests are started before either is awaited, so their network time overlaps
            // instead of adding up.
            val podPermitsAsync = async { getPodPermitsFlowRequest() }
            val seasonalCardsAsync = async { getSeasonalCardTypeFlowRequest(trafficFileNumber) }

            // Both requests run in parallel; the flow waits for both and emits one combined result
            flow {
                // For example, a null or empty trafficFileNumber skips the seasonal service call.
                // The emitted result then depends on the pod permits outcome and on whether
                // unKnownError() yields a NetworkResult.Error.
                val podPermits = podPermitsAsync.await()
                val seasonalCards = seasonalCardsAsync.await()
                // Emits the pod permits' error when both calls failed; otherwise Success, where a
                // failed part shows up as null data in ParkingTypesResponseModel. Callers must
                // null-check each half.
                emit(if (podPermits is NetworkResult.Error && seasonalCards is NetworkResult.Error) podPermits.toGenericErrorResult()
                else NetworkResult.Success(ParkingTypesResponseModel(podPermits.data?.getApplicationsWithDetails?.applications, seasonalCards.data?.seasonalCardsListResponse)))
            }
        }
    }

    /**
     * Used only by the combined method. Unlike getPodPermitsCards, it maps the body through
     * convertPodPermitsFlowRequest instead of casting it.
     */
    internal suspend fun getPodPermitsFlowRequest(): NetworkResult<GetPodPermitsCardsResponse> = safeApiCall(
        apiCall = { parkingServiceCommon.getPodPermitsDetails() },
        mapper = { body -> convertPodPermitsFlowRequest(body) }
    )

    /**
     * The file number only decides whether the call runs and is not sent to the service. Both null
     * and "" take the unKnownError() branch with no network request.
     */
    internal suspend fun getSeasonalCardTypeFlowRequest(trafficFileNumber: String?): NetworkResult<GetSeasonalCardsResponse> =
        if(!trafficFileNumber.isNullOrEmpty())
        safeApiCall { parkingServiceCommon.getSeasonalCardType() }
        else unKnownError()



    /**
     * Check-in, check-out and reservation each send their request again on every collection, so
     * collecting one flow twice submits the request twice.
     */
    fun smartParkingCheckIn(request: CheckInRequest): Flow<NetworkResult<CheckInResponse>> =
        flow {
            emit(safeApiCall { parkingServiceCommon.smartParkingCheckIn(request) })
        }.flowOn(Dispatchers.IO)


    fun smartParkingCheckOut(request: CheckOutRequest): Flow<NetworkResult<CheckOutResponse>> =
        flow {
            emit(safeApiCall { parkingServiceCommon.smartParkingCheckOut(request) })
        }.flowOn(Dispatchers.IO)

    fun smartParkingReservation(
        request: SmartParkingReservationRequest
    ): Flow<NetworkResult<SmartParkingReservationResponse>> =
        flow {
            emit(safeApiCall { parkingServiceCommon.smartParkingReservation(request) })
        }.flowOn(Dispatchers.IO)

    /**
     * mscpVpid is forwarded as given, without a blank check.
     */
    fun getPaymentFeeMSCP(mscpVpid: String) : Flow<NetworkResult<List<GetPaymentFeeResponseMSCP>>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.getPaymentFeeMSCP(mscpVpid)
                }
            )
        }.flowOn(Dispatchers.IO)

    fun getVehiclesAssignedToMyTFN(): Flow<NetworkResult<List<VehiclesAssignedToMyTFNResponse>>> =
        flow {
            emit(
                safeApiCall {
                    parkingServiceCommon.getVehiclesAssignedToMyTFN()
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The four plate fields are passed positionally in the same order. Because all four are
     * String, the compiler cannot catch swapped arguments at a call site.
     */
    fun getUserDetailsFromVehicle(
        plateNumber:String,
        plateCode:String,
        plateCategory:String,
        plateEmirateSource:String,
    ): Flow<NetworkResult<VehicleToUserDetailsResponse>> =
        flow{
            emit(
                safeApiCall {
                    parkingServiceCommon.getUserDetailsFromVehicle(
                        plateNumber,
                        plateCode,
                        plateCategory,
                        plateEmirateSource,
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
}
