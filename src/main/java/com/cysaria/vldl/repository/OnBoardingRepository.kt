/*
 * Wraps each onboarding call of the injected service in safeApiCall, inherited from
 * BaseApiResponse, so callers get NetworkResult values. The user check is a suspend function that
 * switches to the IO dispatcher and returns its result directly. Every other operation returns a
 * cold flow that emits exactly one result. Nothing is requested until the flow is collected, and
 * each collection repeats the request.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.onboarding.CancelOnBoardingRequest
import com.cysaria.vldl.dao.onboarding.ChangeMobileRequest
import com.cysaria.vldl.dao.onboarding.EnrollOnBoardingRequest
import com.cysaria.vldl.dao.onboarding.FindCustomerRequest
import com.cysaria.vldl.dao.onboarding.LoadProfileRequest
import com.cysaria.vldl.dao.onboarding.ResubmitDocumentRequest
import com.cysaria.vldl.dao.onboarding.UploadDocumentRequest
import com.cysaria.vldl.network.OnBoardingService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class OnBoardingRepository @Inject constructor(internal val service:OnBoardingService):BaseApiResponse() {
    suspend fun checkUser(licensingAuth: LicensingAuth?, isDiplomatRequest: Boolean): NetworkResult<CheckUserResponse> =
        withContext(Dispatchers.IO) {
            // The nullable auth is turned into a header map by the toHeadersMap extension, and
            // that map is sent with the check request.
            safeApiCall { service.checkOnBoardingUser(licensingAuth.toHeadersMap(), isDiplomatRequest) }
        }

    /**
     * flowOn moves only the upstream part, including the request, onto the IO dispatcher; the
     * collector stays in its own context.
     */
    fun findCustomer(request: FindCustomerRequest) = flow {
        emit(safeApiCall { service.findCustomer(request) })
    }.flowOn(Dispatchers.IO)

    fun updateMobileNumber(request: ChangeMobileRequest) = flow {
        emit(safeApiCall { service.updateMobileNumber(request) })
    }.flowOn(Dispatchers.IO)

    fun loadOnBoardingProfile(request: LoadProfileRequest) = flow {
        emit(safeApiCall { service.loadOnBoardingProfile(request) })
    }.flowOn(Dispatchers.IO)

    fun enrollOnBoarding(request: EnrollOnBoardingRequest) = flow {
        emit(safeApiCall { service.enrollOnBoarding(request) })
    }.flowOn(Dispatchers.IO)

    /**
     * This flow and those below apply no flowOn, so each request runs in the context of whatever
     * collects it.
     */
    fun getDomainsList() = flow {
        emit(safeApiCall { service.getDomainsList() })
    }

    fun getOnBoardingProfileDocuments(categoryCodes : String , isReBoarding : Boolean) = flow {
        emit(safeApiCall { service.getOnBoardingProfileDocuments(categoryCodes , isReBoarding) })
    }

    fun uploadDocuments(documents : UploadDocumentRequest) = flow {
        emit(safeApiCall { service.uploadDocuments(documents) })
    }

    fun reSubmitDocuments(documents : ResubmitDocumentRequest) = flow {
        emit(safeApiCall { service.reSubmitDocuments(documents) })
    }

    fun cancelOnBoardingRequest(request: CancelOnBoardingRequest) = flow {
        emit(safeApiCall { service.cancelOnBoardingRequest(request) })
    }


}
