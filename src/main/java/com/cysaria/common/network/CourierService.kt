/*
 * Declares Retrofit endpoints for setting up delivery on a vehicle license transaction. Every call
 * takes a caller-built header map plus path or body values. Lookups list countries for a delivery
 * type, areas for a country, delivery types and dates for a transaction, and the delivery request
 * for a basket reference. Two POSTs send the same request type to different paths. Responses are
 * wrapped in Response, so non-2xx replies return normally and can be passed to
 * BaseApiResponse.safeApiCall.
 */
package com.cysaria.common.network

import com.cysaria.common.dao.courier.DeliveryTypeCityResponse
import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.dao.courier.DeliveryTypeDatesResponse
import com.cysaria.common.dao.courier.DeliveryTypeResponse
import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface CourierService {

    /**
     * Each map entry is sent as a header. Path values are URL-encoded by Retrofit before being put
     * into their placeholders.
     */
    @GET("api-gw/vehicle-license-service/delivery/types/{deliveryType}/countries")
    suspend fun getDeliveryCountries(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("deliveryType") deliveryType: String
    ): Response<List<DeliveryTypeCountriesResponse>>

    /**
     * countryCode narrows the areas to one country within the chosen delivery type.
     */
    @GET("api-gw/vehicle-license-service/delivery/types/{deliveryType}/countries/{countryCode}/areas")
    suspend fun getDeliveryAreas(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("deliveryType") deliveryType: String,
        @Path("countryCode") countryCode: String
    ): Response<List<DeliveryTypeCityResponse>>

    /**
     * Needs all three path values. The names must match the placeholders exactly, or Retrofit
     * rejects the method when building the call.
     */
    @GET("api-gw/vehicle-license-service/delivery/transactions/{transactionId}/types/{deliveryType}/areas/{area}/dates")
    suspend fun getCourierDeliveryDates(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("transactionId") transactionId: String,
        @Path("deliveryType") deliveryType: String,
        @Path("area") area: String
    ): Response<DeliveryTypeDatesResponse>

    /**
     * Takes only the transaction, unlike the lookups keyed by delivery type.
     */
    @GET("api-gw/vehicle-license-service/delivery/transactions/{transactionId}/types")
    suspend fun getDeliveryTypes(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("transactionId") transactionId: String,
    ): Response<DeliveryTypeResponse>

    /**
     * basketRef fills the last path segment of this request.
     */
    @GET("api-gw/vehicle-license-service/delivery/service/{basketRef}")
    suspend fun getServiceDeliveryRequest(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Path("basketRef") basketRef: String
    ): Response<ServiceDeliveryResponse>

    /**
     * The path is sent exactly as written, so it must match the server route letter for letter.
     */
    @POST("api-gw/vehicle-license-service/delivery/courier-methode")
    suspend fun setCourierMethod(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body setDeliveryAramexRequest: SetDeliveryAramexRequest
    ): Response<SetDeliveryAramexResponse>

    /**
     * Same body and response types as setCourierMethod; only the endpoint differs.
     */
    @POST("api-gw/vehicle-license-service/delivery/preferred-address")
    suspend fun setPreferredAddress(
        @HeaderMap licenseAuthHeaders: Map<String, String>,
        @Body setDeliveryAramexRequest: SetDeliveryAramexRequest
    ): Response<SetDeliveryAramexResponse>

}
