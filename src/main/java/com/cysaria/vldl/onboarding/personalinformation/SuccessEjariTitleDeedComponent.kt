/*
 * Renders a card confirming an entered Ejari or title deed number, and provides Compose previews
 * for several personal-information composables. The card is a Card around a Column that holds one
 * GenericInfoBoxComponent. That component's text joins a string resource with the number. Each
 * preview builds a PersonalInformationState, mostly from its defaults, and passes it with no-op or
 * test callbacks, so what it draws depends only on that state.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.onboarding.ProfileDocumentResponse

// Success banner that shows the entered Ejari / title deed number.
@Composable
internal fun SuccessEjariTitleDeedComponent(number: String, @StringRes title: Int = R.string.ejari_contract_number_label) {
  // The background comes after padding in the modifier chain, so the 16dp top and 20dp bottom
  // padding stay outside the white rounded area.
  Card(
    modifier =
      Modifier
      .padding(top = 16.dp, bottom = 20.dp)
      .fillMaxWidth()
      .wrapContentHeight()
      .background(Color.White, RoundedCornerShape(10.dp)),
    elevation = 2.dp,
  ) {
    // This grey fill is drawn on top of the card's white background and is what shows behind the
    // info box.
    Column(
      modifier =
        Modifier
          .background(Color_F6F6F6),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
        // The label and number are joined by one space: with number "12345" the text is the
        // resolved label, a space, then 12345. Passing another title resource reuses the same card
        // with a different label.
        GenericInfoBoxComponent(
          modifier = Modifier.fillMaxWidth(),
          alertText = "${stringResource(title)} $number",
          backgroundColor = Color.Transparent,
          contentColor = Color.Transparent,
          icon = AlertSnackbarType.SUCCESS.icon,
        )

    }
  }
}

@Preview
@Composable
private fun ReasonForApplyComponent_Preview() {
    // Default state only, so the preview shows what ReasonForApplyComponent draws before any data
    // is entered.
    val state = PersonalInformationState()

    ReasonForApplyComponent(
        uiState = state,
        CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}


@Preview
@Composable
private fun PersonalInformationContent_Preview() {
    val fakeState = PersonalInformationState(
        profileDocumentResponse = ProfileDocumentResponse(emptyList(), emptyList())
    )
    val callbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    // Both document lists are empty. The extra uses the NewRenewReplaceAmendDrivingLicense service
    // type and a default CheckUserResponse, and leaves its other four arguments null.
    PersonalInformationContent(
        state = fakeState,
        extra = OnBoardingExtra(
            ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense,
            null,
            CheckUserResponse(),
            null,
            null,
            null,
        ),
        screenCallbacks = callbacks
    )
}

@Suppress("Unused")
@Preview
@Composable
private fun TitleDeadUiContent_Preview() {
    val fakeState = PersonalInformationState()

    // Each change handler ignores its input, so typing in the preview never updates the state.
    val mockOnTitleDeadNumberChange: (String) -> Unit = {}
    val mockOnRentedPlotNumberChange: (String) -> Unit = {}
    val mockOnEstateNumberChange: (String) -> Unit = {}

    TitleDeadUiContent(
        state = fakeState,
        onTitleDeadNumberChange = mockOnTitleDeadNumberChange,
        onRentedPlotNumberChange = mockOnRentedPlotNumberChange,
        onEstateNumberChange = mockOnEstateNumberChange,
        onPrivateUserTypeNameContractChecked = {},
        onIplUserTypeNeedToLinkContractChecked = {},
        onNoLinkContractRequiredChecked = {},
    )
}

@Suppress("Unused")
@Preview
@Composable
private fun EjariBottomSheetContent_Preview() {
    val fakeState = PersonalInformationState(
    )
    // Every callback is a no-op, so entering data, confirming or dismissing the sheet in the
    // preview has no effect.
    EjariBottomSheetContent(
        state = fakeState,
        ejariDataEntered = {},
        dismissSheet = {},
        onConfirm = {}
    )

}
