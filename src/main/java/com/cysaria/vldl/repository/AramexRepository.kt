/*
 * Wraps each delivery-related call on the service in a cold flow that emits exactly one
 * NetworkResult. Every public method follows the same shape: build a flow, run the service call
 * through safeApiCall inherited from BaseApiResponse, emit its result, and shift that work onto
 * Dispatchers.IO with flowOn. No state is kept between calls, and the class itself imposes no
 * order on them; callers chain the results by passing identifiers such as a country code or an
 * area into later calls.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.dao.courier.DeliveryTypeDatesResponse
import com.cysaria.common.dao.courier.DeliveryTypeResponse
import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.SetDeliveryAramexResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import com.cysaria.vldl.dao.aramex.DeliveryTypeCityResponse
import com.cysaria.vldl.network.AramexVLDLService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The service is internal rather than private, so other code in the same module can reach it
 * directly and bypass the flow wrapping.
 */
class AramexRepository(internal val service: AramexVLDLService) : BaseApiResponse(){

    /**
     * An omitted licencingAuthType or licencingAuthPayload is forwarded as an empty string, while
     * an explicit null is forwarded as null; the service therefore sees two different values.
     */
    fun getDeliveryTypes(transactionId:String?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<DeliveryTypeResponse>> {
        // The flow is cold, so nothing is requested until it is collected, and each new collection
        // issues a fresh network call.
        return flow {
            // flowOn changes only the upstream context, so the service call runs on the IO
            // dispatcher while the collector stays on its own context.
            emit(safeApiCall { service.getDeliveryTypes(transactionId,licencingAuthType,licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }

    fun getDeliveryCountries(deliveryType:String, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<List<DeliveryTypeCountriesResponse>>> {
        return flow {
            emit(safeApiCall { service.getDeliveryCountries(deliveryType,licencingAuthType,licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The countryCode is passed through unchanged, so whatever a caller picked from the countries
     * result must be supplied here as-is.
     */
    fun getDeliveryCountriesArea(deliveryType:String,countryCode:String, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<List<DeliveryTypeCityResponse>>> {
        return flow {
            emit(safeApiCall { service.getDeliveryCountriesArea(deliveryType,countryCode,licencingAuthType,licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The area and the nullable transactionId come from the caller; the repository neither checks
     * nor caches them between calls.
     */
    fun getDeliveryDates(transactionId:String?,deliveryType:String,area:String, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<DeliveryTypeDatesResponse>> {
        return flow {
            emit(safeApiCall { service.getDeliveryDates(transactionId,deliveryType,area,licencingAuthType,licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }

    fun createAramexReplaceDeliveryTransaction(applicationRef:String?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<CreateAramexDeliveryTransactionResponse>> {
        return flow {
            emit(safeApiCall { service.createDeliveryReplaceTransactionAramex(applicationRef,licencingAuthType,licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }

    fun createAramexRenewDeliveryTransaction(applicationRef:String?, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<CreateAramexDeliveryTransactionResponse>> {
        return flow {
            emit(safeApiCall { service.createDeliveryRenewTransactionAramex(applicationRef,licencingAuthType,licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }

    fun setAramexDelivery(setDeliveryAramexRequest: SetDeliveryAramexRequest, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<SetDeliveryAramexResponse>> {
        return flow {
            emit(safeApiCall { service.setAramexDelivery(setDeliveryAramexRequest,licencingAuthType,licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }

    fun setRenewDLAramexDelivery(setDeliveryAramexRequest: SetDeliveryAramexRequest, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<SetDeliveryAramexResponse>> {
        return flow {
            emit(safeApiCall { service.setRenewAramexDelivery(setDeliveryAramexRequest,licencingAuthType,licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }



    /**
     * Unlike the replace and renew variants, the auth arguments come first and applicationRef has
     * no default. Callers that want the empty-string defaults must therefore pass applicationRef
     * by name.
     */
    fun createVLAramexDeliveryTransaction(licencingAuthType:String? = "",licencingAuthPayload:String? = "",applicationRef:String?): Flow<NetworkResult<CreateAramexDeliveryTransactionResponse>> {
        return flow {
            emit(safeApiCall { service.createDeliveryTransactionVLAramex(licencingAuthType,licencingAuthPayload,applicationRef) })
        }.flowOn(Dispatchers.IO)
    }

    fun setVLAramexDelivery(setDeliveryAramexRequest: SetDeliveryAramexRequest, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<SetDeliveryAramexResponse>> {
        return flow {
            emit(safeApiCall { service.setAramexVLDelivery(setDeliveryAramexRequest,licencingAuthType,licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The argument order is the same as createVLAramexDeliveryTransaction, so applicationRef must
     * be named whenever the auth defaults are used.
     */
    fun createRenewVLAramexDeliveryTransaction(licencingAuthType:String? = "",licencingAuthPayload:String? = "",applicationRef:String?): Flow<NetworkResult<CreateAramexDeliveryTransactionResponse>> {
        return flow {
            emit(safeApiCall { service.createDeliveryTransactionRenewVLAramex(licencingAuthType,licencingAuthPayload,applicationRef) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same single-emission pattern, routed to the renew VL endpoint of the service.
     */
    fun setRenewVLAramexDelivery(setDeliveryAramexRequest: SetDeliveryAramexRequest, licencingAuthType: String? = "", licencingAuthPayload: String? = ""): Flow<NetworkResult<SetDeliveryAramexResponse>> {
        return flow {
            emit(safeApiCall { service.setAramexRenewVLDelivery(setDeliveryAramexRequest,licencingAuthType,licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }

}
