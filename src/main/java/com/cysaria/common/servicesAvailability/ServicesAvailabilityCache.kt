/*
 * Keeps the latest service availability models in memory, keyed by serviceCode. A mutex guards the
 * map, so replacing, clearing and lookups from coroutines never interleave.
 */
package com.cysaria.common.servicesAvailability

import com.cysaria.common.dao.ServiceAvailabilityModel
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ServicesAvailabilityCache @Inject constructor() {

    private val inMemoryCacheMap: MutableMap<String, ServiceAvailabilityModel> = mutableMapOf()

    private val mutex = Mutex()

    suspend fun updateCachedData(cachedData: List<ServiceAvailabilityModel>) {
        mutex.withLock {
            // associate keeps the last model per key: with two models coded "A", only the second
            // stays; all null codes share one key.
            val newCacheMap = cachedData.associate { it.serviceCode.orEmpty() to it }
            // Clearing and refilling under the same lock means readers see either the old set or
            // the new one, never a mix.
            inMemoryCacheMap.clear()
            inMemoryCacheMap.putAll(newCacheMap)
        }
    }

    suspend fun releaseResources() {
        mutex.withLock {
            inMemoryCacheMap.clear()
        }
    }

    suspend fun getServiceAvailability(serviceCode: String): ServiceAvailabilityModel? {
        mutex.withLock {
            // Returns null for any code not in the last update.
            return inMemoryCacheMap[serviceCode]
        }
    }

}
