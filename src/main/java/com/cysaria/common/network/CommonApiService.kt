package com.cysaria.common.network

import com.cysaria.common.dao.ServiceAvailabilityModel
import com.cysaria.common.dao.notification.NotificationResponse
import retrofit2.Response
import retrofit2.http.GET

interface CommonApiService {

    /**
     * Returns the availability list with no extra headers.
     */
    @GET("api-gw/transaction-service/services_availability")
    suspend fun getServicesAvailability(
    ): Response<List<ServiceAvailabilityModel>>

    /**
     * The general announcements (maintenance and other notices) shown on the notifications screen.
     */
    @GET("api-gw/notification-service/general-announcements")
    suspend fun getGeneralAnnouncementNotificationList(): Response<List<NotificationResponse>>
}
