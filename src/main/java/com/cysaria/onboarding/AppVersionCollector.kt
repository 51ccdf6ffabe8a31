/*
 * Handles an app-version request result: it hides the loader, then on success compares the
 * installed version code with the response's minimum Android version, routing to the update screen
 * or to onboarding; any non-success result goes straight to onboarding.
 */
package com.cysaria.onboarding

import android.content.Context
import android.util.Log

import com.cysaria.common.network.NetworkResult
import com.cysaria.onboarding.dao.AppUpdateResponse

import kotlinx.coroutines.flow.FlowCollector

internal class AppVersionCollector(
    private val model: OnBoardingViewModel,
    private val context: Context
) : FlowCollector<NetworkResult<AppUpdateResponse>> {

    override suspend fun emit(value: NetworkResult<AppUpdateResponse>) {
        // This runs for every result, so the loader is hidden even when the request fails.
        model._uiState.value =
            model.uiState.value.build(HideLoaderAction)

        if (value is NetworkResult.Success) {
            val appCurrentVerCode = model.getVersionCode(context)
            // A Success with null data navigates nowhere.
            value.data?.let { updateResponse ->
                val latestAppVersion = updateResponse.android.minVersion.toLong()
                // Installed build below the minimum supported version must update first
                if (appCurrentVerCode < latestAppVersion) {
                    model.navigateToAppUpdate()
                } else {
                    Log.e("getAppVersion", "calling getAppVersion")
                    model.navigateToOnBoardingScreen()
                }
            }

        } else {
            Log.e("getAppVersion", "calling getAppVersion2")
            model.navigateToOnBoardingScreen()
        }
    }
}
