/*
 * Decides whether a service, identified by its code, may be used: it reads availability from a
 * cache, falls back to a default model, and then either runs the caller's action or shows an alert
 * sheet. A background fetch on an IO scope refreshes the cache from the repository with retry and
 * backoff. Unless forced, it goes to the network at most once per ten-minute window. A mutex
 * serializes fetches, while isExecuting and currentJob let callers skip or cancel overlapping
 * work. releaseResources cancels the running fetch, clears the cache and resets the timestamp.
 */
package com.cysaria.common.servicesAvailability

import android.util.Log
import androidx.compose.runtime.Composable
import com.cysaria.common.dao.ServiceAvailabilityModel
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.CommonRepository
import com.cysaria.common.utils.retryWithBackoff
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.serviceCode
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class ServicesAvailabilityManager @Inject constructor(
    private val repository: Lazy<CommonRepository>,
    private val cache: Lazy<ServicesAvailabilityCache>,
    private val uiHandler: Lazy<ServiceUnAvailableUiHandler>,
) {
    companion object {
        /**
         * 10 × 60 × 1000 = 600,000 ms between network refreshes.
         */
        private const val CHECK_INTERVAL_MILLIS = 10 * 60 * 1000L // 10 Mins
    }

    /**
     * Set only after a successful response. At 0, the elapsed time is far above 600,000 ms, so the
     * next fetch goes to the network.
     */
    private var lastSuccessResultTimeMillis: Long = 0L

    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private val mutex = Mutex()
    /**
     * Set and cleared inside the mutex, but read outside it as a quick check for dropping
     * non-forced requests.
     */
    private var isExecuting = false
    private var currentJob: Job? = null

    @Composable
    fun SetupServiceUnavailableCommonUi() {
        uiHandler.get().SetupServiceUnavailableCommonUi()
    }

    private fun showAlertSheet(model: ServiceAvailabilityModel) {
        uiHandler.get().showAlertSheet(model)
    }

    suspend fun isNewFeature(serviceInfoType: InfoSheetType): Boolean {
        val serviceCode = serviceInfoType.serviceCode
        return getServiceAvailability(serviceCode).isNewFeature
    }

    suspend fun checkIfServiceUnAvailableOrProceed(serviceInfoType: InfoSheetType, proceedIfAvailable: () -> Unit) {
        val serviceCode = serviceInfoType.serviceCode
        checkIfServiceUnAvailableOrProceed(serviceCode, proceedIfAvailable)
    }

    suspend fun checkIfServiceUnAvailableOrProceed(serviceCode: String, proceedIfAvailable: () -> Unit) {
        val availabilityModel = getServiceAvailability(serviceCode)
        if (availabilityModel.isAvailable) {
            proceedIfAvailable()
        } else {
            showAlertSheet(availabilityModel)
        }
    }

    /**
     * A code with no cache entry gets the default model for that code, so callers always receive a
     * model.
     */
    suspend fun getServiceAvailability(serviceCode: String) = cache.get().getServiceAvailability(serviceCode)
        ?: ServiceAvailabilityModel.getDefaultModel(serviceCode)

    fun releaseResources() {
        // Runs later on the IO scope, so the reset is not finished when this method returns.
        coroutineScope.launch {
            cancelCurrentJob()
            cache.get().releaseResources()
            lastSuccessResultTimeMillis = 0L
            log("releaseResources")
        }
    }

    fun fetchServicesAvailabilityList(forceRefresh: Boolean = false) {
        log("fetchServicesAvailabilityList: forceRefresh = $forceRefresh : isExecuting = $isExecuting")

        // Prevent duplicate execution
        if (!forceRefresh && isExecuting) {
            // A non-forced call while a fetch runs is dropped, not queued.
            return
        }

        if (forceRefresh) {
            // The new job below still waits on the mutex until the cancelled job leaves its lock.
            cancelCurrentJob()
        }

        currentJob = coroutineScope.launch {
            mutex.withLock {
                try {
                    isExecuting = true
                    fetchServicesAvailabilityListInternally(forceRefresh)
                } finally {
                    isExecuting = false
                }
            }
        }
    }

    private fun cancelCurrentJob(){
        currentJob?.cancel()
        currentJob = null
    }

    /**
     * Example: a success at time t followed by a call at t+5 min exits early, while a call at t+11
     * min fetches.
     */
    private suspend fun fetchServicesAvailabilityListInternally(forceRefresh: Boolean) {

        // Refresh only after a specific interval
        if (!forceRefresh && System.currentTimeMillis() - lastSuccessResultTimeMillis <= CHECK_INTERVAL_MILLIS) {
            log("fetchServicesAvailabilityListInternally: Within Time Interval : EXIT")
            return
        }

        // Retries while the result is not Success. Failures leave the old cache and timestamp
        // untouched, so a later call tries again.
        retryWithBackoff<NetworkResult<List<ServiceAvailabilityModel>>>(
            shouldRetry = { result -> result !is NetworkResult.Success },
            block = {
                val result = repository.get().getServicesAvailability()

                if (result is NetworkResult.Success) {
                    cache.get().updateCachedData(result.dataModel)
                    lastSuccessResultTimeMillis = System.currentTimeMillis()
                    log("fetchServicesAvailabilityListInternally: SUCCESSFULLY FETCHED")
                }

                return@retryWithBackoff result
            })
    }

    private fun log(message: String) {
        Log.d("@#@", message)
    }
}
