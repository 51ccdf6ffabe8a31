package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.driver.createapp.CreateAppResponse
import com.cysaria.vldl.dao.vehicle.AddVehicleBasketRequest
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import com.cysaria.vldl.dao.vehicle.ChangePlateRequest
import com.cysaria.vldl.dao.vehicle.VLCreateApplication
import com.cysaria.vldl.network.VehicleLicenseService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method returns a cold flow that emits exactly one NetworkResult. Nothing is sent until the
 * flow is collected, and each collection sends the request again.
 */
class VehicleLicenseRepository(private val service: VehicleLicenseService) : BaseApiResponse() {
    fun createReplaceVehicleApplication(
        licencingAuthType: String = "",
        licencingAuthPayload: String = "",
        application: VLCreateApplication
    ): Flow<NetworkResult<CreateAppResponse>> {
        return flow {
            // The outcome of safeApiCall, success or failure, is emitted as the single item, so a
            // collector receives it as a value.
            emit(safeApiCall {
                service.callCreateReplaceVehicleApplication(
                    licencingAuthType,
                    licencingAuthPayload,
                    application
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    fun createInvoice(
        licencingAuthType: String = "",
        licencingAuthPayload: String = "",
        applicationReferenceNo: String
    ): Flow<NetworkResult<InvoiceSummaryResponse>> {
        return flow {
            emit(safeApiCall {
                service.callCreateInvoice(
                    licencingAuthType,
                    licencingAuthPayload,
                    applicationReferenceNo
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    //renewVL Journey - Add to basket

    fun addVehicleToBasket(
        licencingAuth: LicensingAuth? = null,
        addVehicleBasketRequest: AddVehicleBasketRequest
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        return flow {
            emit(safeApiCall {
                service.callAddVehicleToBasket(licencingAuth,addVehicleBasketRequest)
            })
        }.flowOn(Dispatchers.IO)
    }
    fun renewVlMoveCourierPhase(
        licencingAuth: LicensingAuth? = null,
        basketRequest: BasketJourneyRequest
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        // Unlike the other calls in this class, this flow has no flowOn(Dispatchers.IO), so the
        // service call runs on whatever dispatcher the collector uses.
        return flow {
            emit(safeApiCall {
                service.callRenewVlMoveCourierPhase(licencingAuth,basketRequest)
            })
        }
    }

    fun renewVLProcessPlate(
        licencingAuth: LicensingAuth? = null,
        request: ChangePlateRequest
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        // No flowOn here either: the plate request runs on the collector's dispatcher, not on IO.
        return flow {
            emit(safeApiCall {
                service.callRenewVLProcessPlate(licencingAuth, request)
            })
        }
    }


}
