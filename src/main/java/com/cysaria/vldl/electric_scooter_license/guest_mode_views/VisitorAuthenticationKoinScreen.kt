/*
 * Shows the guest-mode visitor authentication screen. It gets its view model from Koin and
 * collects that view model's state while the lifecycle is active. The UI itself is drawn by
 * GuestModeProgressBottomSheet, and this screen only wires the navigation callbacks into it.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.vldl.electric_scooter_license.model_classes.TypeModel
import com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel
import org.koin.androidx.compose.koinViewModel

var numberOfPhoneNumberCharacters = 0

val newLoginID = "النسخة في حال أضيف حقل رقم الهاتف"
val oldLoginId = "النسخة في حال حذف حقل رقم الهاتف"
const val isVideoConsent = false

@Preview(showBackground = true)
@Composable
fun VisitorAuthenticationScreen(
    onNavigateBack: () -> Unit = {},
    onNavigateHome: () -> Unit = {},
    onNavigateToVisitorDetailsScreen: () -> Unit,
    onNavigateToOtpVerificationRoute: (String, String) -> Unit = { _, _ -> }
)
{

    // koinViewModel ties the instance to the nearest ViewModelStoreOwner, so it survives
    // recomposition.
    val viewModel: VisitorAuthenticationScreenViewModel = koinViewModel()

    // Collection pauses below STARTED. Reading through `by` recomposes the screen whenever the
    // state changes.
    val screenState by viewModel.container.stateFlow.collectAsStateWithLifecycle()

    val coroutine = rememberCoroutineScope()



    GuestModeProgressBottomSheet(
        screenState = { screenState },
        onNavigateBack=onNavigateBack,
        onNavigateHome = onNavigateHome,
        onSendOtp = {onNavigateToOtpVerificationRoute(it,viewModel.container.stateFlow.value.selectedUloginNationality?.key.toString())},
                onNavigateToVisitorDetailsScreen = onNavigateToVisitorDetailsScreen
  )

}
