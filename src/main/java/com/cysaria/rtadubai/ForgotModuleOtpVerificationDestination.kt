/*
 * Destination for the forgot-flow OTP verification screen. It reads a JSON string from the entry's
 * "argument" key and parses it with Gson into OtpVerificationArguments. It then passes that, a
 * Hilt view model and the NavHostController to the screen.
 */
package com.cysaria.rtadubai

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.verification.ForgotModuleOtpVerificationScreen
import com.cysaria.verification.ForgotModuleOtpVerificationViewModel

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@RequiresApi(Build.VERSION_CODES.O)
class ForgotModuleOtpVerificationDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry,
    ) {
        val json = it.arguments?.getString("argument")
        // A missing bundle or key gives null and skips parsing. Malformed JSON makes Gson throw.
        // Parsing repeats on every recomposition.
        val argument = json?.let { data ->
            Gson().fromJson(data, OtpVerificationArguments::class.java)
        }
        val viewModel = hiltViewModel<ForgotModuleOtpVerificationViewModel>()
        // Without an argument, a default-constructed OtpVerificationArguments is passed, so the
        // screen still renders.
        ForgotModuleOtpVerificationScreen(viewModel, navController, argument ?: OtpVerificationArguments())
    }
}
