/*
 * Shows a read-only review of the customer's licence and contact details as one step of the driver
 * experience certificate flow. The public composable gives the response and the optional guest
 * auth to the shared view model once, then collects the view model's ui state and passes it to a
 * private stateless overload. That overload wraps the content in the common step screen, which
 * handles the loader and the error bottom sheet. The content is a scrolling area with a licence
 * card and contact fields above a back and continue button bar, and the preview drives the
 * stateless overload with built test data.
 */
package com.cysaria.vldl.driverExperience.main

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.CategoryInfo
import com.cysaria.common.dao.vldl.driverinfo.CustomerInfo
import com.cysaria.common.dao.vldl.driverinfo.DriverCustomerInfoResponse
import com.cysaria.common.dao.vldl.driverinfo.DrivingLicenseInfo
import com.cysaria.common.dao.vldl.driverinfo.IndividualProfileDocument
import com.cysaria.common.dao.vldl.driverinfo.SummaryInfo
import com.cysaria.common.dao.vldl.driverinfo.drivingLicenseInfoTestData
import com.cysaria.common.utils.LaunchedEffectOneTime
import unnamed.DriverExperienceCertificateCommonScreen

@Composable
fun DriverExperienceCustomerInfoScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    driverCustomerInfo: DriverCustomerInfoResponse,
    guestLicensingAuth: LicensingAuth?,
    viewmodel: DriverExperienceCertificateSharedViewModel
) {
    // Runs only once for this screen. The view model is updated first, so the null check reads the
    // value just set from this response. When there is no driving licence info, both callbacks
    // fire in turn, back first and then next.
    LaunchedEffectOneTime(Unit) {
        viewmodel.updateDriverCustomerInfoResponseState(driverCustomerInfo, guestLicensingAuth)
        if (viewmodel.drivingLicenseInfo == null) {
            onClickBackButton()
            onClickNextButton()
        }
    }
    // The delegated state recomposes the screen on each new emission from the view model's ui
    // state flow.
    val state by viewmodel.uiState.collectAsState()
    DriverExperienceCustomerInfoScreen(
        state = state,
        onResetIsShowErrorBottomSheet = viewmodel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton
    )
}


/**
 * Takes only plain state and lambdas, with no view model, so the preview below can call it
 * directly.
 */
@Composable
private fun DriverExperienceCustomerInfoScreen(
    state: DriverExperienceCustomerInfoUiState,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    DriverExperienceCertificateCommonScreen(
        stepTitle = stringResource(R.string.title_review_license),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,

    ) {
        ContentScreen(
            state = state,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

@Composable
private fun ContentScreen(
    state: DriverExperienceCustomerInfoUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    Column {

        // The weight gives this scrolling column all the height left over by the button bar, which
        // keeps the buttons pinned at the bottom while the details scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        )
        {
            // When state.data is null, both sections get nulls: the licence card is then skipped
            // entirely, while the contact section still shows its heading with empty fields.
            LicenseInformationSectionLayout(
                state.data?.individualProfileDocument,
                state.data?.drivingLicenseInfo
            )
            ContactInformationSectionLayout(
                state.data?.individualProfileDocument?.summaryInfo
            )
        }
        BottomActionsHorizontalWithContinueAndBack(
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
    
}

@Composable
private fun LicenseInformationSectionLayout(
    individualProfileDocument: IndividualProfileDocument?,
    drivingLicenseInfo: DrivingLicenseInfo?
) {
    // An early return drops the whole card, title included, when there is no profile document,
    // even if licence info is present.
    val individualProfileDocument = individualProfileDocument ?: return
    RtaCardWithTitle(
        title = stringResource(R.string.title_license_information)
    ) {
        // Name and Emirates ID rows always appear once the card is shown and fall back to an empty
        // value. The three licence rows below appear only when their value is both non-null and
        // non-empty.
        RowTextItem(
            value = individualProfileDocument.summaryInfo?.fullName ?: "",
            titleId = R.string.label_name
        )
        RowTextItem(
            value = individualProfileDocument.customerInfo?.categoryInfo?.eidNumber ?: "",
            titleId = R.string.label_emirates_id
        )
        drivingLicenseInfo?.licenseNo?.takeIf { it.isNotEmpty() }?.let {
            RowTextItem(
                value = it,
                titleId = R.string.label_license_no
            )
        }
        drivingLicenseInfo?.expiryDate?.takeIf { it.isNotEmpty() }?.let {
            RowTextItem(
                value = it,
                titleId = R.string.label_expiry_date
            )
        }
        drivingLicenseInfo?.placeOfIssue?.takeIf { it.isNotEmpty() }?.let {
            RowTextItem(
                value = it,
                titleId = R.string.label_place_of_issue
            )
        }
    }
}

/**
 * Resolves the string resource id to text and delegates to the shared RowTextItem. The named title
 * and value arguments select the imported overload rather than this one.
 */
@Composable
private fun RowTextItem(value: String, @StringRes titleId: Int) =
    RowTextItem(title = stringResource(titleId), value = value)

@Composable
private fun ContactInformationSectionLayout(
    summaryInfo: SummaryInfo?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SubHeadBoldTitleTextView(title = stringResource(R.string.title_contact_information))
        EmailLayout(email = summaryInfo?.email)
        PhoneLayout(phone = summaryInfo?.mobile)
    }
}

@Composable
private fun EmailLayout(email: String?) {
    // Read-only but enabled, so the field keeps its normal look yet cannot be edited. A null email
    // shows as an empty field.
    GenericTextInputLayout(
        value = email ?: "",
        readOnly = true,
        enabled = true,
        labelText = stringResource(R.string.label_email_id),
        supportingText = stringResource(R.string.label_to_receive_driver_experience_certificate)
    )
}


@Composable
private fun PhoneLayout(phone: String?) {
    GenericTextInputLayout(
        value = phone ?: "",
        readOnly = true,
        enabled = true,
        labelText = stringResource(R.string.label_mobile_number)
    )
}

@PreviewLightDark
@Composable
private fun DriverExperienceCustomerInfoScreen_Preview() {
    // Uses default values for everything in the ui state except data, so no loader or error sheet
    // appears in the preview.
    DriverExperienceCustomerInfoScreen(
        state = DriverExperienceCustomerInfoUiState(
            data = driverCustomerInfoResponseTestData()
        ),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {}
    )
}

/**
 * The sample SummaryInfo sets no email, so the preview's email field is empty while the name,
 * Emirates ID and mobile fields show values. The positional null fills the response's second
 * parameter.
 */
private fun driverCustomerInfoResponseTestData(): DriverCustomerInfoResponse {
    return DriverCustomerInfoResponse(
        individualProfileDocument = IndividualProfileDocument(
            summaryInfo = SummaryInfo(
                fullName = "John Doe",
                mobile = "971501234567",
                rtaUnifiedNo = 12345678
            ), customerInfo = CustomerInfo(
                categoryInfo = CategoryInfo(
                    eidNumber = "012345678912345"
                )
            )
        ), null, drivingLicenseInfo = drivingLicenseInfoTestData()
    )
}
