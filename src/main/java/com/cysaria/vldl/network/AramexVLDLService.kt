/*
 * Declares Retrofit endpoints for courier delivery of vehicle and driving licences: lookups of
 * delivery types, countries, areas and dates, plus create and set-delivery pairs for vehicle
 * reprint, licence replacement, driving-licence renewal and vehicle renewal. Every call is a
 * suspend function returning Response, so HTTP error statuses come back as a response to inspect,
 * while I/O failures still throw. Each method carries the same two licensing headers, which
 * callers may leave out because of the Kotlin defaults.
 */
package com.cysaria.vldl.network

import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.dao.courier.DeliveryTypeDatesResponse
import com.cysaria.common.dao.courier.DeliveryTypeResponse
import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import com.cysaria.vldl.dao.aramex.DeliveryTypeCityResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The paths have no leading slash, so Retrofit resolves them under the base URL's path. Path
 * values are typed nullable, but Retrofit rejects a null path value with IllegalArgumentException
 * when it builds the request.
 */
interface AramexVLDLService{

    /**
     * Types are listed per transaction, whereas the country and area lookups below are keyed only
     * by delivery type.
     */
    @GET("api-gw/vehicle-license-service/lookups/delivery/transactions/{transactionId}/types")
    suspend fun getDeliveryTypes(
        @Path("transactionId") transactionId : String?,
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<DeliveryTypeResponse>

    /**
     * Lists the countries for a delivery type; unlike the types call, this body is a list.
     */
    @GET("api-gw/vehicle-license-service/lookups/delivery/types//{deliveryType}/countries")
    suspend fun getDeliveryCountries(
        @Path("deliveryType") deliveryType:String?,
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<List<DeliveryTypeCountriesResponse>>

    /**
     * Both path values fill their own segments in order, and Retrofit URL-encodes each one because
     * encoded is not set.
     */
    @GET("api-gw/vehicle-license-service/lookups/delivery/types//{deliveryType}/countries/{countryCode}/areas")
    suspend fun getDeliveryCountriesArea(
        @Path("deliveryType") deliveryType:String?,
        @Path("countryCode") countryCode:String?,
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<List<DeliveryTypeCityResponse>>

    /**
     * Dates depend on transaction, delivery type and area together, so changing any one of them
     * means fetching dates again.
     */
    @GET("api-gw/vehicle-license-service/lookups/delivery/transactions/{transactionId}/types/{deliveryType}/areas/{area}/dates")
    suspend fun getDeliveryDates(
        @Path("transactionId") transactionId : String?,
        @Path("deliveryType") deliveryType:String?,
        @Path("area") area:String?,
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<DeliveryTypeDatesResponse>

    /**
     * Creates the reprint delivery transaction with a POST that has no body, only the path and the
     * headers. The headers come before applicationRefNo and have defaults, so callers that omit
     * them must pass applicationRefNo by name.
     */
    @POST("api-gw/vehicle-license-service/vehicle-reprint/delivery-transaction//{applicationRefNo}")
    suspend fun createDeliveryTransactionVLAramex(
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = "",
        @Path("applicationRefNo") applicationRefNo: String?
    ): Response<CreateAramexDeliveryTransactionResponse>

    /**
     * The request object is the required body, converted by the configured converter; only the
     * headers are optional.
     */
    @POST("api-gw/vehicle-license-service/vehicle-reprint/set-delivery")
    suspend fun setAramexVLDelivery(
        @Body aramexRequest: SetDeliveryAramexRequest,
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<SetDeliveryAramexResponse>

    //Driving License
    @POST("api-gw/vehicle-license-service/license-replace/delivery-transaction//{applicationRefNo}")
    suspend fun createDeliveryReplaceTransactionAramex(
        @Path("applicationRefNo") applicationRefNo: String?,
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<CreateAramexDeliveryTransactionResponse>

    /**
     * This is the licence-replacement counterpart of setAramexVLDelivery, with the same request
     * and response types on another path. Its create call takes applicationRefNo first, so it can
     * be passed positionally.
     */
    @POST("api-gw/vehicle-license-service/license-replace/set-delivery")
    suspend fun setAramexDelivery(
        @Body aramexRequest: SetDeliveryAramexRequest,
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<SetDeliveryAramexResponse>

    /**
     * The driving-licence renewal create call also takes applicationRefNo first.
     */
    @POST("api-gw/vehicle-license-service/driving-license-renew/create-delivery-transaction//{applicationRefNo}")
    suspend fun createDeliveryRenewTransactionAramex(
        @Path("applicationRefNo") applicationRefNo: String?,
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<CreateAramexDeliveryTransactionResponse>

    /**
     * Shares SetDeliveryAramexRequest and SetDeliveryAramexResponse with the other set-delivery
     * endpoints.
     */
    @POST("api-gw/vehicle-license-service/driving-license-renew/set-delivery")
    suspend fun setRenewAramexDelivery(
        @Body aramexRequest: SetDeliveryAramexRequest,
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<SetDeliveryAramexResponse>

    // vehicle Renew VL
    @POST("api-gw/vehicle-license-service/vehicle-renew/create-delivery-transaction/{applicationRefNo}")
    suspend fun createDeliveryTransactionRenewVLAramex(
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = "",
        @Path("applicationRefNo") applicationRefNo: String?
    ): Response<CreateAramexDeliveryTransactionResponse>

    /**
     * Its vehicle-renewal create call above lists the headers before applicationRefNo, like the
     * reprint one, so that argument is passed by name when the headers keep their defaults.
     */
    @POST("api-gw/vehicle-license-service/vehicle-renew/set-delivery")
    suspend fun setAramexRenewVLDelivery(
        @Body aramexRequest: SetDeliveryAramexRequest,
        @Header("LicencingAuthType") licencingAuthType: String? = "",
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = ""
    ): Response<SetDeliveryAramexResponse>


}
