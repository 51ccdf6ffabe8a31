/*
 * Fetches service availability and general announcement notifications from the common API. Each
 * call runs on the IO dispatcher and goes through the inherited safeApiCall, which turns it into a
 * NetworkResult.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.ServiceAvailabilityModel
import com.cysaria.common.dao.notification.NotificationResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.CommonApiService
import com.cysaria.common.network.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonRepository @Inject constructor(private val apiService:CommonApiService):BaseApiResponse() {

    /**
     * This function is internal, so only code in the same module can fetch availability. The
     * caller suspends until the IO-bound request finishes.
     */
    internal suspend fun getServicesAvailability() : NetworkResult<List<ServiceAvailabilityModel>>{
        return withContext(Dispatchers.IO){
            safeApiCall {
                apiService.getServicesAvailability()
            }
        }
    }

    suspend fun getGeneralAnnouncementNotificationList(): NetworkResult<List<NotificationResponse>> =
        withContext(Dispatchers.IO) {
            safeApiCall { apiService.getGeneralAnnouncementNotificationList() }
        }
}
