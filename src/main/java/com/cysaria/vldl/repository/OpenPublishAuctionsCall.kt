/*
 * Forwards to the service's openPublishAuctions call and returns the Retrofit response without
 * checking its status or body.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.auction.OpenPublishAuctionsResponse
import retrofit2.Response

suspend fun PlatesRepository.fetchOpenPublishAuctions(): Response<List<OpenPublishAuctionsResponse>> {
    return service.openPublishAuctions()
}
