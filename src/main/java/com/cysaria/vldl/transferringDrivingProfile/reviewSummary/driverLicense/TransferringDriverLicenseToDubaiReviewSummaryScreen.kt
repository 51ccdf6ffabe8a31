/*
 * Renders the review-summary step for transferring a driver licence to Dubai. The public
 * composable gets a Hilt view model, collects its UI state and hands that state, the caller's
 * extra data and the navigation callbacks to a stateless content composable. The content wraps the
 * shared transferring-profile scaffold, which gets the common UI state and the error-sheet reset
 * callback. The scaffold's body is a scrollable shipping-details card above confirm and back
 * buttons. The shipping values come only from the extra argument, not from the view model state,
 * and a preview feeds sample data into the stateless content.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.dao.courier.getSelectedAddressTestData
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.transferringDrivingProfile.common.MyRowTextItem
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferDriverLicenseDeliveryMethod
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model.ShippingDetails

@Composable
fun TransferringDriverLicenseToDubaiReviewSummaryScreen(
    extra: TransferringDriverLicenseToDubaiReviewSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {

    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same model rather than creating a new one.
    val model: TransferringDriverLicenseToDubaiReviewSummaryViewModel = hiltViewModel()
    // collectAsState makes this composable recompose whenever uiState emits, and the by delegate
    // always reads the latest value.
    val state: TransferringDriverLicenseToDubaiReviewSummaryUiState by model.uiState.collectAsState()

    // Wrapping the call in a lambda lets the stateless content and the scaffold clear the view
    // model's error bottom-sheet flag without holding a reference to the model.
    val resetApiFailureState = {
        model.resetIsShowErrorBottomSheet()
    }

    TransferringDrivingProfileReviewSummaryScreenContent(
        state = state,
        extra = extra,
        onResetIsShowErrorBottomSheet = resetApiFailureState,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton
    )
}

/**
 * Takes only plain state and callbacks, which is what allows the preview below to render it
 * without Hilt.
 */
@Composable
private fun TransferringDrivingProfileReviewSummaryScreenContent(
    state: TransferringDriverLicenseToDubaiReviewSummaryUiState,
    extra: TransferringDriverLicenseToDubaiReviewSummaryScreenExtra,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {

    // Only state.commonUiState reaches the scaffold; nothing else from the UI state is read on
    // this screen.
    TransferringDrivingProfileCommonScreen(
        stepTitle = stringResource(R.string.title_review_summary),
        onClickBackButton = onClickBackButton,
        commonUiState = state.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
    ) {
        // The same back callback goes to both the scaffold and the bottom bar, so both paths lead
        // to the same navigation.
        ContentScreen(
            extra = extra,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

@Composable
private fun ContentScreen(
    extra: TransferringDriverLicenseToDubaiReviewSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) is allowed because this runs in the outer Column's scope. It makes the
        // scrolling area take the leftover height, so the bottom buttons stay pinned beneath it
        // instead of scrolling away.
        val modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)

        // spacedBy(24.dp) only adds gaps between children, so with the single card here it has no
        // visible effect.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {

            HandleDriverLicenseReviewSummaryDetailsContent(shippingDetails = extra.shippingDetails)

        }

        // The positive Confirm button maps to onClickNextButton and the negative Back button to
        // onClickBackButton.
        BottomActionsHorizontalLayout(
            positiveButtonTitle = stringResource(R.string.common_confirm),
            negativeButtonTitle = stringResource(R.string.common_back),
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton,
        )
    }
}

@Composable
private fun HandleDriverLicenseReviewSummaryDetailsContent(
    shippingDetails: ShippingDetails,
) {

    RtaCardWithTitle(
        title = stringResource(R.string.shipping_details_title),
    ){
        // Each row pairs a localized label with a raw value; name, mobile number and email are
        // shown exactly as stored in driverInfo.
        MyRowTextItem(stringResource(R.string.label_name), shippingDetails.driverInfo.name)
        MyRowTextItem(stringResource(R.string.label_mobile_number), shippingDetails.driverInfo.mobileNumber)
        MyRowTextItem(stringResource(R.string.common_email), shippingDetails.driverInfo.email)
        // The shipping method carries a string resource id, which is resolved here so the label
        // follows the device language.
        MyRowTextItem(stringResource(R.string.label_shipping_method), stringResource(shippingDetails.shippingMethod.titleResId))
        // The address object is flattened into one display string by getFullAddress.
        MyRowTextItem(stringResource(R.string.label_address), shippingDetails.selectedAddress.getFullAddress())

    }
}

@Preview
@Composable
private fun ScreenTest_Preview() {
    // Uses a default-constructed UI state and passes null as the first extra argument, since only
    // shippingDetails is read by this screen.
    TransferringDrivingProfileReviewSummaryScreenContent(
        state = TransferringDriverLicenseToDubaiReviewSummaryUiState(),
        extra = TransferringDriverLicenseToDubaiReviewSummaryScreenExtra(
            null,
            shippingDetails = ShippingDetails(
                driverInfo = ShortDriverInfoDetails(
                    name = "John Doe",
                    email = "happy.test@example.com",
                    mobileNumber = "+971877654321"
                ),
                shippingMethod = TransferDriverLicenseDeliveryMethod.DELIVERY_BY_COURIER,
                selectedAddress = getSelectedAddressTestData()
            )
        ),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {}
    )
}
