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

    // Koin supplies the view model, so it outlives recomposition and its state survives
    // configuration changes.
    val viewModel: VisitorAuthenticationScreenViewModel = koinViewModel()

    // Collection stops while the lifecycle is below STARTED, so no updates arrive while the screen
    // is in the background.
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













@Composable
internal fun PassportTypeList(viewModel: VisitorAuthenticationScreenViewModel,
                             closeSheet:()->Unit = {}) {

    // Key 0 is the normal passport and any other key is diplomatic; the onClick below depends on
    // this ordering.
    val list = listOf(TypeModel(0, stringResource(id = R.string.spr_passport_normal)),                TypeModel(1, stringResource(id = R.string.spr_passport_diplomatic)))
    GenericListBottomSheet(
        title = stringResource(id = R.string.spr_select_passport_title),
        listItems = list,
        onSelectedItem = {
            if (it.key == 0) {
                // The label shown and a fixed code are both passed to the view model; the code
                // does not change with the UI language.
                viewModel.setPassportType(it.value,"NORMAL")
            } else {
                viewModel.setPassportType(it.value,"DIPLOMAT")
            }
        },
        onSheetDismissed = closeSheet,
        { _, _, _ -> }
    )
}

@Composable
internal fun GenderList(viewModel: VisitorAuthenticationScreenViewModel,
                             closeSheet:()->Unit = {}) {
    // Key 0 maps to MALE and any other key to FEMALE in the onClick below.
    val list = listOf(TypeModel(0, stringResource(id = R.string.spr_male)),TypeModel(1, stringResource(id = R.string.spr_female)))
    GenericListBottomSheet(
        title = stringResource(id = R.string.spr_gender_title),
        listItems = list,
        onSelectedItem = {
            if (it.key == 0) {
                viewModel.setGender(it.value,"MALE")
            } else {
                viewModel.setGender(it.value,"FEMALE")
            }
        },
        onSheetDismissed = { closeSheet() },
        { _, _, _ -> }
    )
}

@Composable
private fun OpenErrorSheet( openSheet:()->Unit = {},isVisible:Boolean?,reset:()->Unit = {}) {
    // Only an explicit true opens the sheet; null and false are ignored. reset() runs right after,
    // so a later recomposition does not reopen it while the flag stays set.
    if (isVisible == true) {
        openSheet()
        reset()
    }


}
