/*
 * Builds the user profile detail step of tag activation, combining this screen's view model with
 * the activation view model shared across steps. It hands the navigation controller and the shared
 * model to the screen view model, then shows the profile content with a loading overlay on top.
 * When the common OTP screen returns a result, the OTP guid, code and phone number are cached in
 * the shared model, and the flow moves on to document upload. Flags in the screen view model
 * decide when the OTP screen opens and when the error sheet shows.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.activeTag.components.GetTopBarTitle

@Composable
fun UserProfileDetailScreen(
    navController: NavController,
    vm: UserProfileDetailVM = hiltViewModel(),
    model: ActiveTagSharedViewModel = with(TollPrerequisiteScreenRoute) { navController.activeTagSharedViewModel() }
) {

    // Gives the view model the controller and shared model up front, so its next-step handlers can
    // navigate and read shared state.
    LaunchedEffectOneTime(Unit) {
        vm.setController(navController, model)
    }

    // This is saved state, so it survives recreation and stops the same OTP result from navigating
    // a second time when the user comes back here.
    var isOtpNavigationCompleted by rememberSaveable { mutableStateOf(false) }
    //OTP
    val otpResponse = CommonOtpVerificationScreenRoute.collectResultAsStateFlow(
        navController = navController
    ).collectAsState(initial = null)

    // This effect is keyed on the returned OTP result. A null result means no verification has
    // come back yet.
    LaunchedEffectOneTime(otpResponse.value) {
        if (!isOtpNavigationCompleted && otpResponse.value != null) {
            val otpCode = otpResponse.value?.otpCode ?: ""
            val otpGuid = otpResponse.value?.otpGuid ?: ""
            model.cacheOtpInformation(otpGuid, otpCode)
            // Records the number the OTP was sent to, taken from the view model.
            model.cacheLastVerifiedNumber(vm.getOtpPhoneNumber(), true)
            vm.navigateToUploadDocumentScreenAfterOtp(navController)
            // This is set only after navigating, so the guard blocks any repeat for this result.
            isOtpNavigationCompleted = true
        }
    }


    // Back goes to the previous step; the guest flow follows the user's sign-in and Salik link,
    // which this screen does not change.
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = GetTopBarTitle(model.uiState.isContinueGuestFlow.value),
            onNavigationUp = {
                navController.popBackStack()
            }
        )
    }, containerColor = color_F6F6F6) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Individual and company profiles use separate view model handlers. A null guest
                // flag counts as false.
                ScreenContent(
                    onClick = vm::onNextActionIndividualProfile,
                    onNextActionCompanyProfile = vm::onNextActionCompanyProfile,
                    vm = vm,
                    result = model.uiState.plateDetailsResponse?.result,
                    isGuestFlow = model.uiState.isContinueGuestFlow.value == true,
                    onNavigateBack = {
                        navController.navigateUp()
                    }
                )
            }

            // Placed after the Column in the Box, so the loader draws over the content.
            AppLoaderLayout(
                isLoading = vm.uiState.isLoading.value,
            )

        }
    }
    if (vm.uiState.isRequiredOtpValidation.value == true) {
        // The result of this screen comes back through the OTP result flow collected above.
        OtpScreen(controller = navController, mobileNumber = vm.getOtpPhoneNumber())
        // The flag is reset in the same composition, so the OTP screen is requested only once for
        // each true value.
        vm.resetRequiredOtpValidation()
    }
    // The sheet stays up until dismissal resets the flag. A missing error entity shows empty text.
    if (vm.uiState.isShowErrorMessage.value == true) {
        GeneralErrorBottomSheet(
            errorMessage = vm.uiState.errorEntity.value?.errorMessage ?: "",
            onDismissRequest = vm::resetIsShowErrorBottomSheet
        )
    }

}
