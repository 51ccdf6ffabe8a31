/*
 * Suspending PlatesRepository extension that passes the SearchPlatesRequest unchanged to
 * service.getPlates, despite the differing function name.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest

suspend fun PlatesRepository.fetchSearchPlates(searchPlatesRequest: SearchPlatesRequest) = service.getPlates(searchPlatesRequest)
