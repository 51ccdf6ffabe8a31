/*
 * Wraps VLDLService calls for driver licence and learning permit data. Each method turns the
 * optional LicensingAuth into a header map with toHeadersMap, runs the service call through
 * safeApiCall from BaseApiResponse, and returns a NetworkResult. The four suspend methods switch
 * to Dispatchers.IO with withContext. The certificate request instead returns a Flow whose
 * upstream is moved to IO. The injected service is the only shared state.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.DrivingLearningPermitsSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.downloadCertificate.DownloadCertificatePdfRequestBody
import com.cysaria.common.dao.vldl.driverinfo.DriverCustomerInfoResponse
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.dao.vldl.journey.DriverServiceActiveJourneyResponse
import com.cysaria.common.dao.vldl.journey.DrivingLearningPermitJourneyResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.VLDLService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * No method depends on another having run first, so each call is an independent request.
 */
class DriverLicenseCommonRepository @Inject constructor(
    val service: VLDLService
) : BaseApiResponse() {

    suspend fun getDriverExperienceActiveJourney(
        licensingAuth: LicensingAuth?,
        journeyType: DriverLicenseJourneyType
    ): NetworkResult<DriverServiceActiveJourneyResponse> {
        // The caller suspends on its own dispatcher while the request runs on the IO pool, and
        // resumes with the NetworkResult.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // The service receives the enum's journeyType property, not the enum value itself.
                service.getDriverServiceActiveJourney(
                    licenseAuthHeaders = licensingAuth.toHeadersMap(),
                    journeyType = (journeyType.journeyType)
                )
            }
        }
    }

    suspend fun getDriverExperienceCustomerInfo(licensingAuth: LicensingAuth?): NetworkResult<DriverCustomerInfoResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                service.getDriverExperienceCustomerInfo(licensingAuth.toHeadersMap())
            }
        }
    }

    suspend fun getDrivingLearningPermitsActiveApplication(licensingAuth: LicensingAuth?): NetworkResult<DrivingLearningPermitJourneyResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                service.getDrivingLearningPermitsActiveApplication(licensingAuth.toHeadersMap())
            }
        }
    }

    /**
     * referenceNo is passed through unchecked, so an empty or malformed value reaches the service
     * as is.
     */
    suspend fun getDriverLearningPermitsFileSummary(
        referenceNo: String,
        licensingAuth: LicensingAuth?
    ): NetworkResult<DrivingLearningPermitsSummaryResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                service.getDriverLearningPermitsFileSummary(
                    referenceNo = referenceNo,
                    licenseAuthHeaders = licensingAuth.toHeadersMap()
                )
            }
        }
    }

    /**
     * Returns a cold Flow: the request runs again each time the flow is collected, and emits
     * exactly one result. A null licensingAuth is passed to toHeadersMap, as in the suspend
     * methods above.
     */
    fun createDriverLicenseDownloadCertificateRequest(
        licensingAuth: LicensingAuth?,
        requestBody: DownloadCertificatePdfRequestBody
    ): Flow<NetworkResult<String>> {
        // flowOn is used instead of withContext because emitting from inside withContext would
        // break the flow's context preservation rule. flowOn moves only the request to IO, and
        // collection stays in the collector's context.
        return flow {
            // The mapper keeps only contentBase64 and turns null into an empty string, so a
            // response without content reaches the collector as a non-null String.
            emit(
                safeApiCall(
                    apiCall = {
                        service.createDriverLicenseDownloadCertificateRequest(
                            licenseAuthHeaders = licensingAuth.toHeadersMap(),
                            requestBody = requestBody
                        )
                    },
                    mapper = { result ->
                        result.contentBase64.orEmpty()
                    }
                )
            )
        }.flowOn(Dispatchers.IO)
    }
}
