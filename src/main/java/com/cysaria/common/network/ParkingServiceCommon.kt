/*
 * Declares Retrofit endpoints shared by the parking features: vehicle and ticket lookups,
 * smart-parking reservation with check-in and check-out, auto-renewal, balance and fee queries,
 * and purchase initiation. A few calls reach other services, such as eye-test centres and
 * plate-based vehicle details. Every method is a suspend call that returns Retrofit's Response,
 * and list results deserialize straight into a List.
 */
package com.cysaria.common.network

import com.cysaria.common.dao.ActiveTicketMultiStoryRequest
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.AutoRenewalRequest
import com.cysaria.common.dao.AutoRenewalResponse
import com.cysaria.common.dao.GetPaymentFeeResponseMSCP
import com.cysaria.common.dao.GetSeasonalCardsResponse
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.ParkingAccountBalanceResponse
import com.cysaria.common.dao.ParkingInitiatePurchaseHolidayRequest
import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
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

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ParkingServiceCommon {

    /**
     * Takes no parameters, so the server alone decides which vehicles the list holds.
     */
    @GET("api-gw/parking-service/multi-storey-car-park/all-vehicles")
    suspend fun getVehiclesAssignedToMyTFN(): Response<List<VehiclesAssignedToMyTFNResponse>>

    /**
     * Reservation, check-in and check-out each post their own request type and parse their own
     * response type.
     */
    @POST("api-gw/parking-service/tickets/selfvalet")
    suspend fun smartParkingReservation(
        @Body request: SmartParkingReservationRequest,
    ): Response<SmartParkingReservationResponse>

    @POST("api-gw/parking-service/topup/check-in")
    suspend fun smartParkingCheckIn(
        @Body request: CheckInRequest,
    ): Response<CheckInResponse>

    @POST("api-gw/parking-service/topup/check-out")
    suspend fun smartParkingCheckOut(
        @Body request: CheckOutRequest,
    ): Response<CheckOutResponse>

    /**
     * Response<Any> leaves the permit details untyped for callers to interpret.
     */
    @GET("api-gw/parking-service/pod/details")
    suspend fun getPodPermitsDetails(): Response<Any>

    @POST("api-gw/parking-service/tickets/set-autorenewal")
    suspend fun autoRenewal(
        @Body request: AutoRenewalRequest,
    ): Response<AutoRenewalResponse>

    /**
     * Lists vehicles from the parking-service vehicles path, separate from the multi-storey
     * all-vehicles list above.
     */
    @GET("api-gw/parking-service/vehicles")
    suspend fun getUserVehicles(): Response<List<GetUserVehicleResponse>>

    /**
     * Happiness centres come from a parking-service zone path, while the eye-test centres below
     * come from the vehicle-license service.
     */
    @GET("api-gw/parking-service/zones/happiness-center")
    suspend fun getHappinessCenters(): Response<GetHappinessCenterResponse>

    @GET("api-gw/parking-service/seasonalcard/cardbytfnOrplatedetails")
    suspend fun getSeasonalCardType(): Response<GetSeasonalCardsResponse>

    @GET("api-gw/vehicle-license-service/driving-license-renew/available-eye-test-centers")
    suspend fun getEyeCenters(): Response<List<GetEyeCenterResponseItem>>

    @GET("api-gw/parking-service/profile/balance")
    suspend fun getParkingAccountBalance(): Response<ParkingAccountBalanceResponse>

    /**
     * The purchase calls share ParkingInitiatePurchaseRequest and ParkingInitiatePurchaseResponse.
     * Only the final path segment picks the payment method, EPAY here and CARDPAY in the next
     * call, and the guest segment selects the guest flow. The holiday variants further down swap
     * in ParkingInitiatePurchaseHolidayRequest and offer only CARDPAY.
     */
    @POST("api-gw/parking-service/tickets/purchase/initiate-purchase/EPAY")
    suspend fun initiateParkingPurchase(
        @Body request: ParkingInitiatePurchaseRequest
    ): Response<ParkingInitiatePurchaseResponse>

    @POST("api-gw/parking-service/tickets/purchase/initiate-purchase/CARDPAY")
    suspend fun initiateParkingPurchaseCardPay(
        @Body request: ParkingInitiatePurchaseRequest
    ): Response<ParkingInitiatePurchaseResponse>

    @POST("api-gw/parking-service/tickets/purchase/initiate-purchase/guest/CARDPAY")
    suspend fun initiateParkingPurchaseGuestCardPay(
        @Body request: ParkingInitiatePurchaseRequest
    ): Response<ParkingInitiatePurchaseResponse>

    //holidayTickets
    @POST("api-gw/parking-service/tickets/purchase/initiate-purchase-holiday/CARDPAY")
    suspend fun initiateParkingPurchaseHoliday(
        @Body request: ParkingInitiatePurchaseHolidayRequest
    ): Response<ParkingInitiatePurchaseResponse>

    //holidayTickets
    @POST("api-gw/parking-service/tickets/purchase/initiate-purchase-holiday/guest/CARDPAY")
    suspend fun initiateParkingPurchaseGuestHoliday(
        @Body request: ParkingInitiatePurchaseHolidayRequest
    ): Response<ParkingInitiatePurchaseResponse>


    /**
     * Looks up details by plate through the driver-license service. All four query parameters are
     * non-null Strings, so each is always sent, URL-encoded by Retrofit.
     */
    @GET("api-gw/driver-license-service/vehicles/details-by-plate")
    suspend fun getUserDetailsFromVehicle(
        @Query("plateNumber") plateNumber: String,
        @Query("plateCode") plateCode: String,
        @Query("plateCategory") plateCategory: String,
        @Query("plateEmirateSource") plateEmirateSource: String,
    ): Response<VehicleToUserDetailsResponse>

    /**
     * The path placeholder is named zoneCode, but the value bound to it is the mscpVpid argument.
     */
    @GET("api-gw/parking-service/multi-storey-car-park/enquire-parking-fee/{zoneCode}")
    suspend fun getPaymentFeeMSCP(
        @Path("zoneCode") mscpVpid: String
    ): Response<List<GetPaymentFeeResponseMSCP>>

    /**
     * Queries through POST, with the vehicle described in the request body rather than the URL.
     * The general active-tickets call below is a plain GET.
     */
    @POST("api-gw/parking-service/multi-storey-car-park/vehicle-active-ticket")
    suspend fun getActiveTicketsForMultiStory(
        @Body request: ActiveTicketMultiStoryRequest,
    ): Response<List<ActiveTicketMultiStoryResponse>>

    @GET("api-gw/parking-service/tickets/active")
    suspend fun getActiveTickets(): Response<List<ActiveTicketResponse>>


}
