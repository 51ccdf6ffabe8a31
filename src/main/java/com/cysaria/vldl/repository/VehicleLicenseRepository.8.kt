package com.cysaria.vldl.repository

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateSummaryResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.network.model.VehicleLicenseCertificateRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Nullable auth and reference arguments are passed through unchecked; handling of null is left to
 * the call helpers.
 */
class VehicleLicenseRepository : BaseApiResponse() {

    internal suspend fun postVehicleLicenseAddVehicleRequest(
        request: VehicleLicenseCertificateAddVehicleRequest?,
        licensingAuth: LicensingAuth?,
        certificateCode: String?
    ): NetworkResult<VehicleLicenseCertificateAddVehicleResponse> {
        // Exported status and refund insurance certificates use a code-specific endpoint
        val endpointUrl =
            if (certificateCode == VehicleCertificateCode.EXPORTED_STATUS.code || certificateCode == VehicleCertificateCode.REFUND_INSURANCE.code) "api-gw/vehicle-license-service/licensing-certificate/add-vehicle/${certificateCode}" else "api-gw/vehicle-license-service/licensing-certificate/add-vehicle"

        // withContext only moves the call off the caller's dispatcher; the result is returned
        // directly rather than through a Flow, so callers must invoke this from a coroutine.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                postAddVehicleRequest(licensingAuth, request, endpointUrl)
            }
        }
    }

    /**
     * Each of these flow builders is cold: the request runs once per collection, so collecting the
     * same Flow twice sends the request twice.
     */
    internal fun createInvoiceVehicleLicenseCertificate(
        applicationReferenceNo: String?,
        licensingAuth: LicensingAuth?,
    ): Flow<NetworkResult<InvoiceSummaryResponse>> = flow {
        // safeApiCall wraps the call, so a failure arrives as a single emitted NetworkResult
        // instead of being thrown to the collector.
        emit(
            safeApiCall {
                createInvoiceRequest(licensingAuth, applicationReferenceNo)
            }
        )
    }.flowOn(Dispatchers.IO)

    internal fun createSendForPaymentRequest(
        licensingAuth: LicensingAuth?,
        requestBody: VehicleLicenseCertificateRequestBody.SendForPaymentRequest
    ): Flow<NetworkResult<CreatePaymentResponse>> = flow {
        emit(
            safeApiCall {
                sendForPaymentCall(licensingAuth, requestBody)
            }
        )
    }.flowOn(Dispatchers.IO)

    internal fun createConfirmPaymentJourneyRequest(
        licensingAuth: LicensingAuth?,
        requestBody: VehicleLicenseCertificateRequestBody.ConfirmPaymentJourneyRequest
    ): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                confirmPaymentJourneyCall(licensingAuth, requestBody)
            }
        )
    }.flowOn(Dispatchers.IO)

    internal fun getVehicleLicenseSummary(
        licensingAuth: LicensingAuth?,
        applicationReferenceNo: String?
    ): Flow<NetworkResult<VehicleLicenseCertificateSummaryResponse>> = flow {
        emit(
            safeApiCall {
                vehicleLicenseSummaryCall(licensingAuth, applicationReferenceNo)
            }
        )
    }.flowOn(Dispatchers.IO)

    internal fun getVehicleLicenseVehicleLookUpMake(
        licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<VehicleLicenseCertificateLookUpResponse>>> = flow {
        emit(
            safeApiCall {
                vehicleLookUpMakeCall(licensingAuth)
            }
        )
    }.flowOn(Dispatchers.IO)

}
