/*
 * Shows a summary of the vehicle information changes carried in the navigation extra, along with a
 * continue action. Each card appears only when its applicationCriteria flag is true, and its rows
 * read their values from the same extra. The view model's uiState controls the error bottom sheet
 * and the loading overlay. Pressing continue hands the NavController and the extra to
 * vm.submitUpdateVIApplication. The previews render single cards with a default-constructed extra.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.R

@Composable
fun UpdatedVehicleInfoScreen(navController: NavController, updateVehicleExtra: UpdateVehicleInformationExtra) {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, so the same
    // instance is returned across recompositions of this screen.
    val vm: UpdatedVehicleInfoVM = hiltViewModel()
    // Collecting the StateFlow as State means each new uiState emission recomposes the parts of
    // this body that read it (the sheet, the loader and nothing else here).
    val uiState by vm.uiState.collectAsState()
    // This sits directly in the composable body, so it logs the whole extra on every
    // recomposition, not only on first display.
    Log.d("UpdatedVehicleInfoScreen", updateVehicleExtra.toString())
    // The sheet is visible only while uiState.showErrorBottomSheet is true. errorMessage becomes
    // null when there is no errorEntity, and listBlockers is forwarded unchanged.
    GeneralErrorBottomSheet(
        title = stringResource(R.string.update_information_title),
        isShown = uiState.showErrorBottomSheet,
        errorMessage = uiState.errorEntity?.errorMessage,
        listBlockers = uiState.listBlockers,
    ) {
        // The trailing lambda resets the view model's error state by passing a null error and
        // false. Since uiState drives isShown, the sheet's visibility follows whatever state the
        // view model emits next.
        vm.updateErrorState(null, false)
    }

    // Drawn whenever uiState.isLoading is true. It uses the semi-transparent variant, so the
    // screen content stays faintly visible behind the loader.
    AppLoaderLayout(isSemiTransparent = true, isLoading = uiState.isLoading)

    // Both child columns are weighted (0.9 and 0.1), so they split the full height in that ratio.
    // For example, with 800dp available, the cards get 720dp and the button area gets 80dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // verticalScroll lets the cards exceed their 90% share and scroll, while the button area
        // stays fixed below them.
        Column(
            modifier = Modifier.weight(0.9f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each check is `== true` on a nullable chain, so a null response, null
            // applicationCriteria or a false flag all hide the card. The cards always appear in
            // this order: personal, permit, insurance, mortgage, colour, other, each followed by a
            // 16dp spacer.
            if (updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.personalInfoChanged == true) {
                PersonalInformationComponent(updateVehicleExtra = updateVehicleExtra)
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The tinting-permit flag controls VehicleDetailsComponent, whose card is titled with
            // the permit information string.
            if (updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.updateVehicleTintingPermit == true) {
                VehicleDetailsComponent(updateVehicleExtra = updateVehicleExtra)
                Spacer(modifier = Modifier.height(16.dp))
            }
            if (updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.updateInsurancePolicy == true) {
                InsuranceDetailsComponent(updateVehicleExtra = updateVehicleExtra)
                Spacer(modifier = Modifier.height(16.dp))
            }
            if (updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.updateMortgage == true) {
                MortgageDetailsComponent(updateVehicleExtra = updateVehicleExtra)
                Spacer(modifier = Modifier.height(16.dp))
            }
            if (updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.updateVehicleColor == true) {
                VehicleColorComponent(updateVehicleExtra = updateVehicleExtra)
                Spacer(modifier = Modifier.height(16.dp))
            }
            if (updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.updateOtherVehicleInformation == true) {
                // This card takes no data, unlike the others, so it shows only its title.
                OtherVehicleInformationComponent()
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        Column(
            modifier = Modifier.weight(0.1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Submission is the only action on this screen. enabled is fixed to true, so the
            // button's enabled state does not depend on uiState.
            RtaOneTextButton(
                data = PrimaryButton(
                    text = stringResource(
                        com.cysaria.common.R.string.common_continue
                    ),
                    onClick = { vm.submitUpdateVIApplication(navController, updateVehicleExtra) },
                    enabled = true
                )
            )
        }
    }
}

@Composable
private fun OtherVehicleInformationComponent() {
    // The content lambda is empty, so the card renders just its header.
    RtaCardWithTitle(
        title = stringResource(id = R.string.update_vi_section_header),
        content = {})
}

/**
 * Shows the mortgage provider and reference number from mortgageSummaryInfo; a null anywhere in
 * the chain yields an empty value. The weight(1f) on title and value splits each row evenly
 * between label and value.
 */
@Composable
private fun MortgageDetailsComponent(updateVehicleExtra: UpdateVehicleInformationExtra) {
    RtaCardWithTitle(title = stringResource(id = R.string.mortgage_details_title), content = {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The min height of 42dp with wrapContentHeight lets a long provider name grow the
            // row, while the reference number row below stays fixed at 42dp. The value is passed
            // positionally as the second argument.
            RowText(
                Modifier
                    .heightIn(min = 42.dp)
                    .wrapContentHeight(),
                updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.mortgageSummaryInfo?.mortgageProvider
                    ?: "",
                title = stringResource(R.string.mortgage_bank_label),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f)
            )
            RowText(
                Modifier.height(42.dp),
                updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.mortgageSummaryInfo?.referenceNumber
                    ?: "",
                title = stringResource(com.cysaria.common.R.string.reference_number_text),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f)
            )
        }
    })
}

@Composable
private fun VehicleDetailsComponent(updateVehicleExtra: UpdateVehicleInformationExtra) {
    RtaCardWithTitle(title = stringResource(id = R.string.permit_information_title), content = {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The nested chain is read once, so the four rows below share one nullable permitInfo
            // instead of repeating the path.
            val permitInfo = updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.vehicleTintingPermitInfo?.permitInfo
            RowText(
                Modifier.height(42.dp),
                permitInfo?.name ?: "",
                title = stringResource(com.cysaria.common.R.string.common_name),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f)
            )
            // Both status rows display the name property of their objects. A null permitInfo or a
            // null status gives an empty row.
            RowText(
                Modifier.height(42.dp),
                permitInfo?.permitUsageStatus?.name ?: "",
                title = stringResource(R.string.permit_usage_status_title),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f)
            )
            RowText(
                Modifier.height(42.dp),
                permitInfo?.status?.name ?: "",
                title = stringResource(com.cysaria.common.R.string.common_status),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f)
            )
            // If permitInfo or permitNo is null, the row falls back to an empty string, like the
            // "?: \"\"" fallbacks on the rows above.
            RowText(
                Modifier.height(42.dp),
                permitInfo?.permitNo?.toString() ?: "",
                title = stringResource(com.cysaria.common.R.string.label_permit_number),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f)
            )
        }
    })
}

@Composable
private fun PersonalInformationComponent(updateVehicleExtra: UpdateVehicleInformationExtra) {
    // Unlike the other cards, the data here comes from customerInfo on the response, not from
    // applicationCriteria.
    RtaCardWithTitle(title = stringResource(id = com.cysaria.common.R.string.personal_information_title), content = {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val customer = updateVehicleExtra.updateVehicleInfoResponse?.customerInfo
            // This row is the only one here with no fixed height, so a long name can wrap onto
            // more lines. It shows an empty string when the customer or name is missing.
            RowText(
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f),
                title = stringResource(com.cysaria.common.R.string.common_name),
                value = customer?.fullName ?: "",
            )
            // Like the insurance and mortgage cards, these rows fall back to an empty string, so
            // a missing field renders as empty.
            RowText(
                Modifier.height(42.dp),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f),
                title = stringResource(com.cysaria.common.R.string.label_traffic_file_number),
                value = customer?.rtaUnifiedNo?.toString() ?: "",
            )
            // Nationality uses getName() on the nationality object. Whatever string that returns
            // is shown; a null customer or nationality gives an empty string.
            RowText(
                Modifier.height(42.dp),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f),
                title = stringResource(com.cysaria.common.R.string.spr_nationality_cancel),
                value = customer?.nationality?.getName() ?: "",
            )

            RowText(
                Modifier.height(42.dp),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f),
                title = stringResource(com.cysaria.common.R.string.label_emirates_id),
                value = customer?.eidNumber ?: "",
            )
        }
    })
}

@Composable
private fun InsuranceDetailsComponent(updateVehicleExtra: UpdateVehicleInformationExtra) {
    // Four rows from insuranceSummaryInfo. A null summary leaves all four values empty, but the
    // card still shows because only the updateInsurancePolicy flag decides visibility.
    RtaCardWithTitle(title = stringResource(id = R.string.insurance_policy_title), content = {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val insuranceInfo = updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.insuranceSummaryInfo
            RowText(
                Modifier.height(42.dp),
                insuranceInfo?.policyNumber ?: "",
                title = stringResource(R.string.policy_number_label),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f)
            )
            // The company row has no height modifier, so it takes whatever height RowText gives it
            // by default, while the other three rows are fixed at 42dp.
            RowText(
                title = stringResource(R.string.company_label),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f),
                value = insuranceInfo?.insuranceCompany ?: "",
            )
            // expiryDate is shown as the string it arrives as. No date formatting happens here.
            RowText(
                Modifier.height(42.dp),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f),
                title = stringResource(R.string.insurance_expiry_date_label),
                value = insuranceInfo?.expiryDate ?: "",
            )

            RowText(
                Modifier.height(42.dp),
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f),
                title = stringResource(R.string.insurance_type),
                value = insuranceInfo?.insuranceType ?: "",
            )
        }
    })
}

@Composable
private fun VehicleColorComponent(updateVehicleExtra: UpdateVehicleInformationExtra) {
    // Only one row is shown, even though color is a list.
    RtaCardWithTitle(title = stringResource(id = R.string.vehicle_colour_title), content = {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // firstOrNull() takes just the first colour entry. An empty list, a null list or a
            // null inspection all give an empty value instead of throwing.
            RowText(
                titleModifier = Modifier.weight(1f),
                valueModifier = Modifier.weight(1f),
                title = stringResource(com.cysaria.common.R.string.vl_color),
                value = updateVehicleExtra.updateVehicleInfoResponse?.applicationCriteria?.inspection?.color?.firstOrNull()?.name
                    ?: "",
            )
        }
    })
}

/**
 * Uses a default-constructed extra. Whatever its defaults contain, any null along the chain
 * renders as empty values, so this preview shows the card layout rather than real data.
 */
@Composable
@Preview
private fun MortgageDetailsComponent_Preview() {
    MortgageDetailsComponent(UpdateVehicleInformationExtra())
}

@Composable
@Preview
private fun InsuranceDetailsComponent_Preview() {
    InsuranceDetailsComponent(UpdateVehicleInformationExtra())
}

@Composable
@Preview
private fun VehicleColorComponent_Preview() {
    VehicleColorComponent(UpdateVehicleInformationExtra())
}
