/*
 * Shows the closing status screen of a plate management journey once the request has gone through.
 * The public entry point reads the plate replacement view model through its route helper, takes
 * old and new plate details, delivery type and plate info from the saved journey response, and
 * hands them to a stateless content composable together with the route extra's status message and
 * journey type. The content renders a success card, then either a short third plate preview or the
 * current and new front and back plate sections, then a payer or delivery card, and finally a Done
 * button pinned below the scrolling area. Back goes to vehicle selection; Done goes to service
 * details.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.vldl.plates.DisplayPlateViewForPMS
import com.cysaria.common.components.vldl.plates.FrontBackPlateData
import com.cysaria.common.components.vldl.plates.FrontBackPlateSection
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.PaymentResultStatusTopCardView
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.gray_color_10
import com.cysaria.common.utils.constants.plateFeature.PlateSize
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateManagementStatusScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementServiceCenterScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.RPlateReplacementServiceCenterScreenRouteExtra
import com.cysaria.vldl.plates.utils.getLogoSizeFromCode
import com.cysaria.vldl.plates.utils.getScreenTitleFromJourneyType
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.DeliveryType
import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.navigateToSelectVehicleScreen
import com.cysaria.vldl.plates.vehiclePlateReplacement.main.PLATE_TEST_DATA
import com.cysaria.vldl.plates.vehiclePlateReplacement.success.DeliveryDetailsInfoCard
import com.cysaria.vldl.plates.vehiclePlateReplacement.success.PayerDetailsInfoCard

@Composable
fun PlateManagementStatusScreen(
    navController: NavController, extra: PlateManagementStatusScreenRouteExtra
) {
    // The view model comes from the route's helper given this nav controller; this screen only
    // reads its uiState and applicationReferenceNo and never writes to it.
    val sharedViewModel = PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(
        navController = navController
    )
    // collectAsState recomposes the screen on each new uiState. While
    // saveCreateOrActiveJourneyResponse is null, old and new details are null, so no plate
    // sections render, and the delivery type falls back to "", which selects the payer card.
    val sharedUiState by sharedViewModel.uiState.collectAsState()
    // The title resource is picked from the journey type. Back does not pop this screen; it
    // navigates explicitly to vehicle selection for the same journey type. The loader is never
    // shown here.
    CommonScreen(screenTitle = stringResource(getScreenTitleFromJourneyType(extra.journeyType)), onClickBackButton = {
        navigateToSelectVehicleScreen(navController, extra.journeyType)
    }, showLoader = false, content = {
        PlateManagementStatusScreenContent(
            oldPlateDetails = sharedUiState.saveCreateOrActiveJourneyResponse?.getOldPlateDetails(),
            newPlateDetails = sharedUiState.saveCreateOrActiveJourneyResponse?.getNewPlateDetails(),
            {
                // Done opens service details with popUpTo inclusive, so the existing service
                // details entry and every screen stacked above it are removed before the new one
                // is pushed. The user lands on a single service details entry instead of going
                // back into the finished journey.
                navController.navigate(ServicesDirection.serviceDetails.destination) {
                    popUpTo(ServicesDirection.serviceDetails.destination) {
                        inclusive = true
                    }
                }
            }, {
                // The service center screen gets the application reference number from the view
                // model and this screen's journey type. The third positional argument is passed as
                // false.
                PlateReplacementServiceCenterScreenRoute.navigateTo(
                    navController,
                    extra = RPlateReplacementServiceCenterScreenRouteExtra(
                        applicationRefNo = sharedViewModel.applicationReferenceNo, extra.journeyType, false
                    )
                )
            }, statusMessage = extra.statusMessage ?: "",
            plateDeliveryType = sharedUiState.saveCreateOrActiveJourneyResponse?.applicationCriteria?.plateDeliveryType ?: "",
            response = sharedUiState.saveCreateOrActiveJourneyResponse,
            journeyType = extra.journeyType
        )
    })

}

/**
 * Stateless so it can be previewed. response defaults to null, in which case the third plate
 * preview falls back to empty strings for every plate field.
 */
@Composable
private fun PlateManagementStatusScreenContent(
    oldPlateDetails: FrontBackPlateData?,
    newPlateDetails: FrontBackPlateData?,
    onPositiveButtonClicked: () -> Unit,
    onClickServiceCenterLocations: () -> Unit,
    statusMessage: String,
    plateDeliveryType: String,
    journeyType: PlateManagementJourneyType,
    response: CreateJourneyPlateReplacementResponse? = null
) {
    // The inner column takes weight(1f) and scrolls, so it fills whatever height is left. The Done
    // button sits outside it and stays visible at the bottom however long the content grows.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight is applied before padding and verticalScroll, so the padding sits inside the
        // weighted area and scrolls with the content.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 24.dp, horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(color = gray_color_10)
            // The top card always shows SUCCESS. Only the message text varies, and it comes from
            // the route extra, where null becomes "".
            PaymentResultStatusTopCardView(
                paymentStatus = PaymentResultStatus.SUCCESS,
                statusMessage = statusMessage
            )
            CustomSpacer(10.dp)
            // Only ADD_THIRD_PLATE_NUMBER gets the single short plate preview. Every other journey
            // type falls to the else branch with the old and new plate sections.
            when (journeyType) {
                PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        SubHeadBoldTitleTextView(
                            title = stringResource(id = com.cysaria.vldl.R.string.third_plate_service_additional_plate_size),
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = com.cysaria.vldl.R.string.third_plate_new_short_design),
                                textAlign = TextAlign.Start,
                                style = RtaOneTheme.typography.subheadBold
                            )
                            // Each plate field is read from response.getPlateInfo(). Any null
                            // along the chain yields "", and the category code is turned into a
                            // string. The size is fixed to SHORT whatever the response holds.
                            DisplayPlateViewForPMS(
                                PlateInfoDataForPMS(
                                    plateCategoryCode = response?.getPlateInfo()?.plateNumberDetails?.plateCategory?.code?.toString() ?: "",
                                    plateCode = response?.getPlateInfo()?.plateNumberDetails?.plateCategory?.plateCode?.code ?: "",
                                    plateNumber = response?.getPlateInfo()?.plateNumberDetails?.plateNumber ?: "",
                                    plateSize = PlateSize.SHORT
                                )

                            )
                        }
                    }

                }

                else -> {
                    // The old and new sections are each drawn only when their details are
                    // non-null. If both are null, the card shows just its title.
                    RtaCardWithTitle(
                        title = stringResource(id = com.cysaria.common.R.string.plates_service_common_plates_title),
                        content = {
                            oldPlateDetails?.let {
                                // The front and back labels are format strings filled with a logo
                                // size, which getLogoSizeFromCode derives from each plate's size
                                // enumJsonName. Front and back can therefore show different sizes.
                                FrontBackPlateSection(
                                    sectionLabel = stringResource(id = com.cysaria.common.R.string.pr_current_number_plates_label),
                                    frontPlateLabel = stringResource(
                                        id = com.cysaria.vldl.R.string.plate_service_common_front_plate,
                                        getLogoSizeFromCode(code = it.frontPlateDetails.plateSize.enumJsonName)
                                    ),
                                    backPlateLabel = stringResource(
                                        id = com.cysaria.vldl.R.string.plate_service_common_back_plate,
                                        getLogoSizeFromCode(code = it.backPlateDetails.plateSize.enumJsonName)
                                    ),
                                    plateDetails = it
                                )
                            }
                            newPlateDetails?.let {
                                // Same layout as the current plates section, but fed from the new
                                // plate details under the new plates label.
                                FrontBackPlateSection(
                                    sectionLabel = stringResource(id = com.cysaria.common.R.string.pr_new_plates_label),
                                    frontPlateLabel = stringResource(
                                        id = com.cysaria.vldl.R.string.plate_service_common_front_plate,
                                        getLogoSizeFromCode(code = it.frontPlateDetails.plateSize.enumJsonName)
                                    ),
                                    backPlateLabel = stringResource(
                                        id = com.cysaria.vldl.R.string.plate_service_common_back_plate,
                                        getLogoSizeFromCode(code = it.backPlateDetails.plateSize.enumJsonName)
                                    ),
                                    plateDetails = it
                                )
                            }
                        }
                    )
                }
            }
            // Spacing is applied after either branch, so the info card below sits at the same
            // distance in both layouts.
            CustomSpacer(10.dp)
            // The raw delivery type string is compared with the PDS json name. PDS shows the
            // delivery details card; any other value, including "" when the response is missing,
            // shows the payer card wired to the service center navigation.
            if (plateDeliveryType != DeliveryType.PDS.enumJsonName) {
                PayerDetailsInfoCard(onClickServiceCenterLocations)
            } else {
                DeliveryDetailsInfoCard()
            }
        }
        // The Done button stays enabled at all times and only calls onPositiveButtonClicked; the
        // content composable itself performs no navigation.
        RtaOneTextButton(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .padding(bottom = 8.dp)) {
            PrimaryButton(
                onClick = onPositiveButtonClicked,
                enabled = true,
                text = stringResource(id = com.cysaria.common.R.string.common_done_button)
            )
        }
    }
}

/**
 * The old and new plate test data are passed in, but with the third plate journey type the else
 * branch never runs, so they do not appear in this preview.
 */
@Preview(showBackground = true)
@Composable
private fun PlateManagementStatusScreenContentPreview() {
    // The preview leaves out the response, so the third-plate branch renders with an empty
    // category, code and number. The Lorem Ipsum delivery type never equals
    // PDS, so the payer card is what gets shown.
    PlateManagementStatusScreenContent(
        oldPlateDetails = PLATE_TEST_DATA,
        newPlateDetails = PLATE_TEST_DATA,
        onPositiveButtonClicked = {},
        onClickServiceCenterLocations = {},
        statusMessage = LoremIpsum(10).values.toList().first().toString(),
        plateDeliveryType = LoremIpsum(1).values.toList().first().toString(),
        journeyType = PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER
    )
}
