/*
 * Handles each emitted recharge-by-plate result. Loading ends first. A success stores the
 * transaction id and opens the payment screen, and any other result goes to error parsing.
 */
package com.cysaria.services.recharge_another_account

import android.util.Log
import androidx.navigation.NavController
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.salik.RechargeSalikEPayResponse
import com.cysaria.services.manager.SalikManager
import java.net.URLEncoder
import kotlinx.coroutines.flow.FlowCollector

internal class RechargeGuestByPlateCollector(val viewModel: RechargeAnotherAccountViewModel) :
    FlowCollector<NetworkResult<RechargeSalikEPayResponse>> {

    override suspend fun emit(result: NetworkResult<RechargeSalikEPayResponse>) {
        // Loading is cleared before branching, so it ends on success and on every failure alike.
        viewModel._uiState.value = viewModel.uiState.value.build {
            isLoading = false
        }
        when (result) {
            is NetworkResult.Success -> {

                Log.e("Recharge", "SUCCESS ${result.data?.uri}")
                // Stored on the shared SalikManager instance, and set to null when data is null.
                SalikManager.instance.transactionId = result.data?.transactionId
                // With null data nothing navigates, so the user stays on this screen with loading
                // off.
                result.data?.let {
                    // The payment page URI is passed as a navigation argument, so it must be encoded
                    viewModel.navController.navigate(
                        ServicesDirection.ePayRecharge(URLEncoder.encode(it.uri, "UTF-8")).destination
                    )
                }
            }
            else -> viewModel.parseErrorMessage(result.message)
        }
    }
}
