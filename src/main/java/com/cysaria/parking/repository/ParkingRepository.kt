/*
 * Exposes the parking backend to callers as Kotlin flows, and holds a few pieces of shared state.
 * Each request method builds a cold flow that runs one ParkingServices call inside safeApiCall,
 * inherited from BaseApiResponse. The flow emits that single NetworkResult, and flowOn moves the
 * work to Dispatchers.IO. Nothing runs until a collector subscribes, and every new collection
 * repeats the network call. Private MutableStateFlow flags are exposed as read-only StateFlow
 * views and changed only through matching setters, and one plain property keeps a permit vehicle
 * result that a caller stores.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.ConfirmRequestCardPay
import com.cysaria.common.dao.CutosmerDocument
import com.cysaria.common.dao.GetSeasonalCardsResponse
import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.SeasonalCardRequest
import com.cysaria.common.dao.SwitchPodPermitActivatedRequest
import com.cysaria.common.dao.VerifyPermitEligibilityResponse
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.AddNewVehicleRequest
import com.cysaria.parking.dao.parking.AddNewVehicleResponse
import com.cysaria.parking.dao.parking.AutoRenewalRequest
import com.cysaria.parking.dao.parking.AutoRenewalResponse
import com.cysaria.parking.dao.parking.CategoriesLookUpResponse
import com.cysaria.parking.dao.parking.CheckAutoPaymentRequest
import com.cysaria.parking.dao.parking.CheckAutoPaymentResponse
import com.cysaria.parking.dao.parking.CheckOutRequestMSCP
import com.cysaria.parking.dao.parking.CheckOutResponseMSCP
import com.cysaria.parking.dao.parking.ConfirmPurchaseRequest
import com.cysaria.parking.dao.parking.ConfirmPurchaseResponse
import com.cysaria.parking.dao.parking.DeleteVehicleRequest
import com.cysaria.parking.dao.parking.EPayParkingRequest
import com.cysaria.parking.dao.parking.EmirateLookUpResponse
import com.cysaria.parking.dao.parking.GetLocationByPlotNumberResponse
import com.cysaria.parking.dao.parking.GetMakaniLocationResponse
import com.cysaria.parking.dao.parking.GetPermitDetailsResponse
import com.cysaria.parking.dao.parking.GetPermitTypeResponse
import com.cysaria.parking.dao.parking.GetPredicationChartResponse
import com.cysaria.parking.dao.parking.GetSeasonalCardTypesResponse
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.dao.parking.MapZoneResponse
import com.cysaria.parking.dao.parking.MarkFavVehicleResponse
import com.cysaria.parking.dao.parking.MultiStoryZoneResponse
import com.cysaria.parking.dao.parking.ParkingAccountBalanceResponse
import com.cysaria.parking.dao.parking.ParkingZoneListResponse
import com.cysaria.parking.dao.parking.ParkingZoneTimingDetailResponse
import com.cysaria.parking.dao.parking.PaymentDetailsRequestMSCP
import com.cysaria.parking.dao.parking.PaymentDetailsResponseMSCP
import com.cysaria.parking.dao.parking.PermitAddVehicleLookupResponse
import com.cysaria.parking.dao.parking.PlateCodeLookUpResponse
import com.cysaria.parking.dao.parking.RechargeEPayRequest
import com.cysaria.parking.dao.parking.RechargeEPayResponse
import com.cysaria.parking.dao.parking.RechargeEPayStatusResponse
import com.cysaria.parking.dao.parking.SeasonalCertifyPaymentRequest
import com.cysaria.parking.dao.parking.SeasonalCertifyPaymentResponse
import com.cysaria.parking.dao.parking.SeasonalParkingInitiatePurchaseRequest
import com.cysaria.parking.dao.parking.SeasonalParkingInitiatePurchaseResponse
import com.cysaria.parking.dao.parking.SubmitPermitRequest
import com.cysaria.parking.dao.parking.SubmitPermitResponse
import com.cysaria.parking.dao.parking.ToggleAutoPaymentRequest
import com.cysaria.parking.dao.parking.ToggleAutoPaymentResponse
import com.cysaria.parking.dao.parking.ValidatePermitAddVehicleResponse
import com.cysaria.parking.dao.parking.ValidateSeasonalParkingPlateRequest
import com.cysaria.parking.dao.parking.ValidateSeasonalParkingPlateResponse
import com.cysaria.parking.dao.parking.VerifyPermitEligibilityRequest
import com.cysaria.parking.network.ParkingServices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Every request method here goes through safeApiCall from BaseApiResponse. The class keeps no
 * copies of responses, so its only state is the flags and tempStorePermitVehicle. parkingServices
 * is internal, so other code in the same module can call the service directly, without safeApiCall
 * or the IO dispatcher.
 */
class ParkingRepository(internal val parkingServices: ParkingServices) : BaseApiResponse() {

    // region Flags
    private val _isReloadVehiclesFlag = MutableStateFlow(false)
    /**
     * The public view is typed StateFlow, so outside code can read and collect it but must use
     * setReloadVehiclesFlag to change it. Setting true while it is already true does not notify
     * collectors again. Nothing here resets it, so a caller must set it back to false before a
     * later true counts as a new signal.
     */
    val isReloadVehiclesFlag: StateFlow<Boolean> = _isReloadVehiclesFlag

    private val _isNewVehicleAddedForPermit = MutableStateFlow(false)
    /**
     * Changed only by setNewVehicleAddedForPermit. Like every flag here, it starts false and keeps
     * its last value until a caller changes it.
     */
    val isNewVehicleAddedForPermitFlag: StateFlow<Boolean> = _isNewVehicleAddedForPermit

    private val _isMainVehicleAddedForPermit = MutableStateFlow(false)
    /**
     * Boolean partner of isMainVehicleAddedForPermitId. The two are separate flows with separate
     * setters, so they agree only if callers update both.
     */
    val isMainVehicleAddedForPermit: StateFlow<Boolean> = _isMainVehicleAddedForPermit

    private val _isMainVehicleAddedForPermitId = MutableStateFlow<String>("")
    /**
     * Holds a String id rather than a Boolean. Collectors receive each new id once, and setting
     * the same id again emits nothing.
     */
    val isMainVehicleAddedForPermitId: StateFlow<String> = _isMainVehicleAddedForPermitId

    /**
     * Plain mutable property, not a flow, so writes through saveVehicle or by direct assignment
     * reach no observer. Readers get whatever instance was stored last. It starts as a
     * default-constructed ValidatePermitAddVehicleResponse, not null, so a read before any save
     * returns that default object. Its type matches what validateEmirateAddVehicle emits, so that
     * result can be kept here.
     */
    var tempStorePermitVehicle = ValidatePermitAddVehicleResponse()


    // OTP verification status
    private val _isOtpVerificationSuccessFull = MutableStateFlow(false)
    /**
     * Only setOtpVerificationStatus changes this. validateEmailOtp and validatePhoneOtp never
     * touch it, so a caller must record the outcome itself after collecting their results.
     */
    val isOtpVerificationSuccessFull: StateFlow<Boolean> = _isOtpVerificationSuccessFull

    // endregion

    // region map
    fun getMapZoneQuery(
        latitude: String, longitude: String, distance: String
    ): Flow<NetworkResult<MapZoneResponse>> = flow {
        // The three coordinates are forwarded as strings unchanged, with no parsing or range
        // check. flowOn(Dispatchers.IO) below moves this call and the emit off the collector's
        // thread, while the collector keeps its own context.
        emit(safeApiCall { parkingServices.getMapZoneQuery(latitude, longitude, distance) })
    }.flowOn(Dispatchers.IO)

    fun getParkingList(): Flow<NetworkResult<List<ParkingZoneListResponse>>> = flow {
        // Pattern shared by every request method: the flow is cold, so nothing is sent until
        // collect. Each collection makes one fresh call and emits exactly one NetworkResult,
        // whatever safeApiCall returns for success or failure.
        emit(safeApiCall { parkingServices.getParkingList() })
    }.flowOn(Dispatchers.IO)

    fun getKmlSearch(zoneCode: String): Flow<NetworkResult<MapZoneResponse>> = flow {
        emit(safeApiCall { parkingServices.getKmlSearch(zoneCode) })
    }.flowOn(Dispatchers.IO)

    fun getUserVehicles(): Flow<NetworkResult<List<GetUserVehicleResponse>>> = flow {
        emit(safeApiCall { parkingServices.getUserVehicles() })
    }.flowOn(Dispatchers.IO)

    fun deleteUserVehicles(request : DeleteVehicleRequest): Flow<NetworkResult<Unit>> = flow {
        // Success carries Unit, so the kind of NetworkResult is all a caller can act on. The same
        // holds for switchVehicleActivated, switchVehicleActivatedPod and both OTP validations. A
        // delete does not set the reload-vehicles flag; callers call setReloadVehiclesFlag if
        // vehicle lists must refresh.
        emit(safeApiCall { parkingServices.deleteUserVehicles(request) })
    }.flowOn(Dispatchers.IO)

    fun getParkingZoneTimingDetails(zoneId: String): Flow<NetworkResult<ParkingZoneTimingDetailResponse>> =
        flow {
            emit(safeApiCall { parkingServices.getParkingZoneTimingDetails(zoneId) })
        }.flowOn(Dispatchers.IO)

    fun addNewVehicle(addNewVehicleRequest: AddNewVehicleRequest): Flow<NetworkResult<AddNewVehicleResponse>> =
        flow {
            // Adding a vehicle likewise leaves isReloadVehiclesFlag and
            // isNewVehicleAddedForPermitFlag unchanged, so any flag update is up to the caller.
            emit(safeApiCall { parkingServices.addNewVehicle(addNewVehicleRequest) })
        }.flowOn(Dispatchers.IO)

    fun getLookupEmirates(categoryId: Int): Flow<NetworkResult<List<EmirateLookUpResponse>>> =
        flow {
            // Needs the same Int category id that getPlateCodes takes, so a caller must already
            // hold a category id before looking up emirates.
            emit(safeApiCall { parkingServices.getLookupEmirates(categoryId) })
        }.flowOn(Dispatchers.IO)

    fun getCategories(): Flow<NetworkResult<List<CategoriesLookUpResponse>>> = flow {
        emit(safeApiCall { parkingServices.getCategories() })
    }.flowOn(Dispatchers.IO)

    fun getPlateCodes(categoryId: Int, emirateId: Int): Flow<NetworkResult<List<PlateCodeLookUpResponse>>> =
        flow {
            // Both ids are forwarded by position, category first and emirate second. Both are Int,
            // so swapping them at a call site still compiles.
            emit(safeApiCall { parkingServices.getPlateCodes(categoryId, emirateId) })
        }.flowOn(Dispatchers.IO)



    // endregion

    // region Flag
    fun setReloadVehiclesFlag(value: Boolean) {
        // Assigning value needs no coroutine, so these setters can be called from plain code.
        // Collectors see the new value only when it differs from the current one.
        _isReloadVehiclesFlag.value = value
    }
    fun setNewVehicleAddedForPermit(value: Boolean) {
        _isNewVehicleAddedForPermit.value = value
    }
    fun setMainVehicleAddedForPermit(value: Boolean){
        _isMainVehicleAddedForPermit.value = value
    }
    fun setMainVehicleAddedForPermitId(value: String) {
        _isMainVehicleAddedForPermitId.value = value
    }
    fun saveVehicle(data: ValidatePermitAddVehicleResponse){
        // Stores the reference it is given, so later changes to the passed object show through
        // tempStorePermitVehicle.
        tempStorePermitVehicle = data
    }

    // endregion

    // region Flag
    fun setOtpVerificationStatus(value: Boolean) {
        // Only the stored Boolean changes, and no request is made. Collectors are notified only
        // when the value flips.
        _isOtpVerificationSuccessFull.value = value
    }
    // endregion

    // region Mark Fav Vehicle
    fun markFavouriteVehicle(vehicleName: String): Flow<NetworkResult<MarkFavVehicleResponse>> = flow {
        // The vehicle name is the only input and reaches the service exactly as given.
        emit(safeApiCall { parkingServices.markFavouriteVehicle(vehicleName) })
    }.flowOn(Dispatchers.IO)
    // endregion

    // region Get Parking Account Balance
    fun getParkingAccountBalance(): Flow<NetworkResult<ParkingAccountBalanceResponse>> = flow {
        emit(safeApiCall { parkingServices.getParkingAccountBalance() })
    }.flowOn(Dispatchers.IO)
    // endregion

    //region Confirm Purchase and Check Auto Renewal
    fun confirmPurchase(request: ConfirmPurchaseRequest): Flow<NetworkResult<ConfirmPurchaseResponse>> = flow {
        emit(safeApiCall { parkingServices.confirmPurchase(request) })
    }.flowOn(Dispatchers.IO)

    /**
     * A false isLoggedIn sends the request to the guest card-pay endpoint.
     */
    fun confirmPurchaseCardPay(isLoggedIn:Boolean,request: ConfirmRequestCardPay): Flow<NetworkResult<ConfirmPurchaseResponse>> = flow {
        // The isLoggedIn check runs inside the safeApiCall block at collection time. Both
        // endpoints therefore get the same error handling and both run on Dispatchers.IO, and the
        // same request object goes to either one.
        emit(safeApiCall { if (!isLoggedIn) parkingServices.confirmPurchaseGuestCardPay(request) else parkingServices.confirmPurchaseCardPay(request) })
    }.flowOn(Dispatchers.IO)

    fun confirmPurchaseGuestCardPay(request: ConfirmPurchaseRequest): Flow<NetworkResult<ConfirmPurchaseResponse>> = flow {
        emit(safeApiCall { parkingServices.confirmPurchase(request) })
    }.flowOn(Dispatchers.IO)

    fun autoRenewal(request: AutoRenewalRequest): Flow<NetworkResult<AutoRenewalResponse>> = flow {
        emit(safeApiCall { parkingServices.autoRenewal(request) })
    }.flowOn(Dispatchers.IO)
    //endregion

    // region E-Pay Recharge
    fun rechargeEPay(amount: String): Flow<NetworkResult<RechargeEPayResponse>> = flow {
        // Wraps the raw amount string into EPayParkingRequest through its amount argument, and any
        // other constructor parameters keep their defaults. The amount is not parsed or checked
        // here; a value like "50" is passed on as text.
        emit(safeApiCall { parkingServices.rechargeEPay(EPayParkingRequest(amount = amount)) })
    }.flowOn(Dispatchers.IO)

    fun rechargeEPayStatus(request: RechargeEPayRequest): Flow<NetworkResult<RechargeEPayStatusResponse>> = flow {
        // Takes a whole RechargeEPayRequest rather than an amount, and maps to the service's
        // statusEPay call.
        emit(safeApiCall { parkingServices.statusEPay(request) })
    }.flowOn(Dispatchers.IO)

    // endregion

    // region Pay per Vehicle Permit New

    fun getSeasonalCardTypes(type: String): Flow<NetworkResult<GetSeasonalCardTypesResponse>> = flow {
        // Overloaded. This version takes a type string and returns GetSeasonalCardTypesResponse
        // through getSeasonalCardTypes. The no-argument version below returns
        // GetSeasonalCardsResponse through getSeasonalCardType, so whether a type is passed
        // decides the endpoint and the response type.
        emit(safeApiCall { parkingServices.getSeasonalCardTypes(type) })
    }.flowOn(Dispatchers.IO)

    fun getSeasonalVehicles(): Flow<NetworkResult<List<GetSeasonalVehiclesResponse>>> = flow {
        emit(safeApiCall { parkingServices.getSeasonalVehicles() })
    }.flowOn(Dispatchers.IO)

    fun getVehicleByEID(eid : String): Flow<NetworkResult<List<GetSeasonalVehiclesResponse>>> = flow {
        // Emits the same list type as getSeasonalVehicles, so both can feed one consumer. The eid
        // string is forwarded unchanged.
        emit(safeApiCall { parkingServices.getVehiclesByEID(eid) })
    }.flowOn(Dispatchers.IO)

    fun validatePlateNumber(request: ValidateSeasonalParkingPlateRequest): Flow<NetworkResult<ValidateSeasonalParkingPlateResponse>> = flow {
        emit(safeApiCall { parkingServices.validatePlateNumber(request) })
    }.flowOn(Dispatchers.IO)

    fun seasonalInitiatePurchase(request: SeasonalParkingInitiatePurchaseRequest): Flow<NetworkResult<SeasonalParkingInitiatePurchaseResponse>> = flow {
        emit(safeApiCall { parkingServices.seasonalInitiatePurchase(request) })
    }.flowOn(Dispatchers.IO)

    fun seasonalCertifyPayment(request: SeasonalCertifyPaymentRequest): Flow<NetworkResult<SeasonalCertifyPaymentResponse>> = flow {
        // Nothing here carries data from seasonalInitiatePurchase into this call, so the caller
        // builds the SeasonalCertifyPaymentRequest from what it collected earlier.
        emit(safeApiCall { parkingServices.seasonalCertifyPayment(request) })
    }.flowOn(Dispatchers.IO)

    // endregion

    // region Pay per Vehicle Permit Change Cards
    fun getSeasonalCardTypes(): Flow<NetworkResult<GetSeasonalCardsResponse>> = flow {
        emit(safeApiCall { parkingServices.getSeasonalCardType() })
    }.flowOn(Dispatchers.IO)

    fun switchVehicleActivated(request: SeasonalCardRequest): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { parkingServices.switchVehicleActivated(request) })
    }.flowOn(Dispatchers.IO)
    // endregion

    // region POD Permits Cards
    fun getPodPermitsCards(): Flow<NetworkResult<Any>> = flow {
        // Typed NetworkResult<Any>, so collectors get an untyped payload and must check or cast it
        // themselves.
        emit(safeApiCall { parkingServices.getPodPermitsDetails() })
    }.flowOn(Dispatchers.IO)

    fun switchVehicleActivatedPod(request: SwitchPodPermitActivatedRequest): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { parkingServices.switchPodPermitActivated(request) })
    }.flowOn(Dispatchers.IO)

    fun verifyPermitEligibility(request: VerifyPermitEligibilityRequest): Flow<NetworkResult<VerifyPermitEligibilityResponse>> = flow {
        emit(safeApiCall { parkingServices.verifyPermitEligibility(request) })
    }.flowOn(Dispatchers.IO)

    fun getPermitType(type: String): Flow<NetworkResult<List<GetPermitTypeResponse>>> = flow {
        emit(safeApiCall { parkingServices.getPermitType(type) })
    }.flowOn(Dispatchers.IO)

    fun permitAddNewVehicleLookup(): Flow<NetworkResult<List<PermitAddVehicleLookupResponse>>> = flow {
        emit(safeApiCall { parkingServices.permitAddNewVehicleLookup() })
    }.flowOn(Dispatchers.IO)

    fun getPredicationChart(parkingUId : String): Flow<NetworkResult<GetPredicationChartResponse>> = flow {
        emit(safeApiCall { parkingServices.getPredicationChart(parkingUId) })
    }.flowOn(Dispatchers.IO)

    fun submitPermitRequest(request : SubmitPermitRequest): Flow<NetworkResult<SubmitPermitResponse>> = flow {
        emit(safeApiCall { parkingServices.submitPermitRequest(request) })
    }.flowOn(Dispatchers.IO)

    fun getPermitDetailsByApplicationId(type : String): Flow<NetworkResult<GetPermitDetailsResponse>> = flow {
        // The parameter named type is passed to the service as is, as the single lookup key.
        emit(safeApiCall { parkingServices.getPermitDetailsByApplicationId(type) })
    }.flowOn(Dispatchers.IO)

    fun validateEmailOtp(otpRequest: OTPValidatorRequest): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { parkingServices.validateEmailOTP(otpRequest) })
    }.flowOn(Dispatchers.IO)

    fun validatePhoneOtp(otpRequest: OTPValidatorRequest): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { parkingServices.validateMobileOtp(otpRequest) })
    }.flowOn(Dispatchers.IO)

    fun sendEmailOtp(email: SendOtpEmailRequest): Flow<NetworkResult<SendOTPResponse>> = flow {
        emit(safeApiCall { parkingServices.sendEmailOTP(email) })
    }.flowOn(Dispatchers.IO)

    fun sendPhoneNumberOtp(phone: SendOtpPhoneRequest): Flow<NetworkResult<SendOTPResponse>> = flow {
        emit(safeApiCall { parkingServices.sendPhoneOTP(phone) })
    }.flowOn(Dispatchers.IO)

    fun validateEmirateAddVehicle(
        plateNumber: String,
        plateCode: String,
        plateCategory: String,
        plateEmirateSource: String,
    ): Flow<NetworkResult<ValidatePermitAddVehicleResponse>> = flow {
        emit(
            safeApiCall {
                // The four plate fields go by position in the order number, code, category,
                // emirate source. All are Strings, so reordering them at a call site still
                // compiles and sends the values to the wrong fields.
                parkingServices.validateEmirateAddVehicle(plateNumber, plateCode, plateCategory, plateEmirateSource)
            }
        )
    }.flowOn(Dispatchers.IO)

    fun getRequiredPodDocuments(emirateId: String, customerTypeID: String): Flow<NetworkResult<List<CutosmerDocument>>> = flow {
        // Both ids are Strings here, unlike the Int ids taken by getLookupEmirates and
        // getPlateCodes, so callers holding Int ids must convert them first.
        emit(safeApiCall { parkingServices.getRequiredPodDocument(emirateId, customerTypeID) })
    }.flowOn(Dispatchers.IO)

    fun getMakaniLocation(number: String): Flow<NetworkResult<GetMakaniLocationResponse>> = flow {
        // The number stays a String end to end, so formatting such as leading zeros reaches the
        // service untouched.
        emit(safeApiCall { parkingServices.getMakaniLocation(number) })
    }.flowOn(Dispatchers.IO)

    fun getLocationByPlotNumber(number: String):
            Flow<NetworkResult<GetLocationByPlotNumberResponse>> = flow {
        emit(
            safeApiCall {
                parkingServices.getLocationByPlotNumber(number)
            }
        )
    }.flowOn(Dispatchers.IO)

    fun getSmartParkingZones(): Flow<NetworkResult<List<GetSmartParkingZonesResponse>>> = flow {
        emit(safeApiCall { parkingServices.getSmartParkingZones() })
    }.flowOn(Dispatchers.IO)

    fun getMultiStoryZones(): Flow<NetworkResult<List<MultiStoryZoneResponse>>> = flow {
        emit(safeApiCall { parkingServices.getMultiStoryZones() })
    }.flowOn(Dispatchers.IO)

    fun toggleAutoPayment(request: ToggleAutoPaymentRequest): Flow<NetworkResult<List<ToggleAutoPaymentResponse>>> = flow {
        // This method and the three after it each take one request object but emit a List, so
        // collectors must handle a successful result that holds several entries or none.
        emit(safeApiCall { parkingServices.toggleAutoPayment(request) })
    }.flowOn(Dispatchers.IO)

    fun checkAutoPaymentStatus(request: CheckAutoPaymentRequest): Flow<NetworkResult<List<CheckAutoPaymentResponse>>> = flow {
        emit(safeApiCall { parkingServices.checkAutoPaymentStatus(request) })
    }.flowOn(Dispatchers.IO)

    fun checkoutMSCP(request: CheckOutRequestMSCP): Flow<NetworkResult<List<CheckOutResponseMSCP>>> = flow {
        emit(safeApiCall { parkingServices.checkoutMSCP(request) })
    }.flowOn(Dispatchers.IO)

    fun paymentDetailsMSCP(request: PaymentDetailsRequestMSCP): Flow<NetworkResult<List<PaymentDetailsResponseMSCP>>> = flow {
        emit(safeApiCall { parkingServices.paymentDetailsMSCP(request) })
    }.flowOn(Dispatchers.IO)


    // endregion


}
