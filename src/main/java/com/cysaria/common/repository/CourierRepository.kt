/*
 * Turns each courier delivery call on CourierService into a cold Flow that, once collected, runs
 * the call on Dispatchers.IO inside safeApiCall and emits that NetworkResult. Every method follows
 * the same path: the optional LicensingAuth becomes a header map, which is passed along with the
 * method's own arguments. No state is kept between calls beyond the injected service, so the
 * repository imposes no call order.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.courier.DeliveryTypeCityResponse
import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.dao.courier.DeliveryTypeDatesResponse
import com.cysaria.common.dao.courier.DeliveryTypeResponse
import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.CourierService
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Extends BaseApiResponse only to reuse safeApiCall for wrapping each service response.
 */
class CourierRepository(
    private val courierService: CourierService
) :
    BaseApiResponse() {
    /**
     * Only this method defaults licensingAuth to null; the others require the caller to pass it,
     * even if null.
     */
    fun getServiceDeliveryRequest(
        licensingAuth: LicensingAuth? = null,
        basketRef: String
    ): Flow<NetworkResult<ServiceDeliveryResponse?>> {
        // Nothing runs until collection, and each new collection sends the request again. flowOn
        // shifts the upstream work to IO, so collecting from the main thread is fine.
        return flow {
            emit(
                safeApiCall {
                    // The call compiles on a nullable licensingAuth, so toHeadersMap is an
                    // extension on LicensingAuth? and must deal with null itself.
                    courierService.getServiceDeliveryRequest(
                        licensingAuth.toHeadersMap(),
                        basketRef = basketRef
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getDeliveryTypes(licensingAuth: LicensingAuth?, transactionId: String): Flow<NetworkResult<DeliveryTypeResponse?>> {
        return flow {
            emit(
                safeApiCall {
                    courierService.getDeliveryTypes(
                        licensingAuth.toHeadersMap(),
                        transactionId = transactionId
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Both the list and its items are nullable, so a Success result may carry null or contain null
     * entries.
     */
    fun getDeliveryCountries(
        licensingAuth: LicensingAuth?,
        deliveryType: String
    ): Flow<NetworkResult<List<DeliveryTypeCountriesResponse?>?>> {
        return flow {
            emit(
                safeApiCall {
                    courierService.getDeliveryCountries(
                        licensingAuth.toHeadersMap(),
                        deliveryType = deliveryType
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getDeliveryArea(
        licensingAuth: LicensingAuth?,
        deliverytype: String,
        countryCode: String
    ): Flow<NetworkResult<List<DeliveryTypeCityResponse?>?>> {
        return flow {
            emit(
                safeApiCall {
                    // Arguments go positionally here. Because both are Strings, swapping
                    // deliverytype and countryCode would still compile but send the wrong values.
                    courierService.getDeliveryAreas(
                        licensingAuth.toHeadersMap(),
                        deliverytype, countryCode
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }


    fun getCourierDeliveryDates(
        licensingAuth: LicensingAuth?,
        transactionId: String,
        deliveryType: String,
        area: String
    ): Flow<NetworkResult<DeliveryTypeDatesResponse?>> {
        return flow {
            emit(
                safeApiCall {
                    courierService.getCourierDeliveryDates(
                        licensingAuth.toHeadersMap(),
                        transactionId = transactionId, deliveryType = deliveryType, area = area
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Shares its request and response types with setPreferredAddress; the two differ only in which
     * service endpoint they call.
     */
    fun setCourierMethod(licensingAuth: LicensingAuth?,setDeliveryAramexRequest: SetDeliveryAramexRequest): Flow<NetworkResult<SetDeliveryAramexResponse?>> {
        return flow {
            emit(
                safeApiCall {
                    courierService.setCourierMethod(
                        licensingAuth.toHeadersMap(),
                        setDeliveryAramexRequest= setDeliveryAramexRequest
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun setPreferredAddress(licensingAuth: LicensingAuth?,setDeliveryAramexRequest: SetDeliveryAramexRequest): Flow<NetworkResult<SetDeliveryAramexResponse?>> {
        return flow {
            emit(
                safeApiCall {
                    courierService.setPreferredAddress(
                        licensingAuth.toHeadersMap(),
                        setDeliveryAramexRequest= setDeliveryAramexRequest
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }
}
