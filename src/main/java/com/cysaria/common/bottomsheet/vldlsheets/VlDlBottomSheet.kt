/*
 * Builds the license and vehicle bottom sheets: VLDLModalSheet picks a sheet by BottomSheetType
 * and hands each one only the inputs it needs. The driver and vehicle violation sheets share one
 * layout: a white box with bounded height, a small bar, an InfoComponent header and a one-item
 * LazyColumn. Header text comes from getSheetTitle, which routes by role to getDriverSheetTitle or
 * getVehicleSheetTitle and yields a string resource id or null. The vehicle blocker test (a
 * violation, a required but missing inspection, or expired insurance) is written out in the
 * vehicle sheet, in getButtonStringRes and in getSheetTitle, so those three must change together.
 * The step helpers at the end map LicenseViolationSteps values to flags and counts for the item
 * composables.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.bottomsheet.linktrafficfile.LinkTrafficFileCard
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.common.utils.isDateExpired
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType

/**
 * Draws the sheet for the given type, and types with no branch draw nothing. Each callback is read
 * only by the branches that use it. For example, onResumeVRButtonClicked and onStarVRNewJourney
 * are used only under CancelVehicleRegistrationJourney, where a null callback makes that button do
 * nothing.
 */
@Composable
fun VLDLModalSheet(
    type: BottomSheetType,
    infoTitle: String = "",
    infoMessage: String = "",
    violationData: ViolationBottomSheetData? = null,
    role: LicenceServiceRole?,
    serviceType: LicenceServiceType?,
    onButtonClicked: (() -> Unit)? = null,
    commonEvent: (CommonEvent) -> Unit = {},
    linkTrafficFileEventKey: String,
    vehicleDetailsResponse: VehicleDetailsResponse? = null,
    vehicleLicenseResponse: VehicleLicenseResponse? = null,
    getEyeTestCenters: (() -> Unit)? = null,
    onBookAppointmentClicked: (() -> Unit)? = null,
    loadBasketResponse: LoadBasketResponse? = null,
    onResumeVRButtonClicked: (() -> Unit)? = null,
    onStarVRNewJourney: (() -> Unit)? = null,
    violationInfoResponse: ViolationsInfo? = null,
    onDeclareBlackPointsClick: (() -> Unit)? = null,
) {
    when (type) {
        BottomSheetType.Violation -> {
            LicenseViolationBottomSheet(
                violationData = violationData,
                role = role,
                serviceType = serviceType,
                onButtonClicked = onButtonClicked,
                getEyeTestCenters = getEyeTestCenters
            )
        }

        // The title here is always the information_text resource, and infoTitle is read only by
        // the NoVehicleToReplace branch. The two buttons report the event keys OnLeftClicked and
        // OnRightClicked through commonEvent.
        BottomSheetType.Info -> {
            InfoAlertDialog(
                events = commonEvent,
                titleAlert = stringResource(R.string.information_text),
                messageAlert = infoMessage,
                leftBtnEvent = "OnLeftClicked",
                leftBtn = stringResource(R.string.common_no),
                rightBtnEvent = "OnRightClicked",
                rightBtn = stringResource(R.string.common_yes),
            )
        }

        BottomSheetType.ExpiredLicense -> {
            LicenseExpiredCard(
                role,
                buttonAction = onButtonClicked,
            )
        }

        // Same card as ExpiredLicense, with the vehicle license response passed in as well.
        BottomSheetType.ExpiredVehicleLicense -> {
            LicenseExpiredCard(
                role,
                vehicleLicenseResponse = vehicleLicenseResponse,
                buttonAction = onButtonClicked
            )
        }

        BottomSheetType.VehicleViolation -> {
            VehicleViolationBottomSheet(
                role = role,
                serviceType = serviceType,
                vehicleDetailsResponse = vehicleDetailsResponse,
                onButtonClicked = onButtonClicked,
                onBookAppointmentClicked = onBookAppointmentClicked
            )
        }

        // Uses the caller's infoTitle with a literal English message rather than a string
        // resource, and passes an empty events handler.
        BottomSheetType.NoVehicleToReplace -> {
            InfoAlertDialog(
                events = {},
                titleAlert = infoTitle,
                messageAlert = "No vehicle to replace",
                rightBtn = "",
            )
        }

        BottomSheetType.NoVehicleToRenew -> {
            InfoAlertDialog(
                events = {},
                titleAlert = stringResource(R.string.information_text),
                messageAlert = stringResource(R.string.no_vehicle_for_renew),
                rightBtn = "",
            )
        }

        BottomSheetType.CancelVehicleRegistrationJourney -> {
            CancelVehicleRegistrationJourneyBottomSheet(
                loadBasketResponse = loadBasketResponse,
                onResumeButtonClicked = { onResumeVRButtonClicked?.invoke() },
                onStartNewJourneyButtonClicked = { onStarVRNewJourney?.invoke() }
            )
        }

        // Arguments are positional, so their order must match LinkTrafficFileCard's parameter
        // order.
        BottomSheetType.UnlinkedTrafficFile -> {
            LinkTrafficFileCard(
                commonEvent,
                linkTrafficFileEventKey
            )
        }

        // Only the message and a 24 dp bottom padding are set; the other dialog arguments keep
        // their defaults.
        BottomSheetType.NotExpiredDriverLicense -> {
            InfoAlertDialog(
                modifier = Modifier.padding(
                    bottom = 24.dp
                ),
                messageAlert = stringResource(R.string.driving_license_not_expired_text)
            )
        }

        BottomSheetType.InternationDiverLicense -> {
            // With no violationInfoResponse, the ?: return leaves the composable early, so this
            // type then shows nothing. onButtonClicked is passed on as it is, while the
            // black-points callback is wrapped so that a null one is ignored.
            violationInfoResponse?.let {
                ViolationsBottomSheetContentInternational(
                    violationData = it,
                    onButtonClicked = onButtonClicked,
                    onDeclareBlackPointsClick = { onDeclareBlackPointsClick?.invoke() }
                )
            } ?: return
        }

        else -> {}
    }
}


@Composable
fun LicenseViolationBottomSheet(
    violationData: ViolationBottomSheetData?,
    role: LicenceServiceRole?,
    serviceType: LicenceServiceType?,
    onButtonClicked: (() -> Unit)?,
    getEyeTestCenters: (() -> Unit)?,
) {
    // rememberSaveable keeps the details toggle across configuration changes. It is passed to
    // LicenseViolationItem as a MutableState, so the item can both read and change it.
    val showDetails = rememberSaveable { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // Half the screen height, truncated to whole dp: a 731 dp screen gives 365 dp. This is the
    // minimum height of both the box and the list, and 95 percent (694 dp here) is the box's
    // maximum.
    val halfScreenHeight = (0.5f * screenHeight.value).toInt().dp
    // Plain remember keeps the scroll position across recompositions but not across configuration
    // changes, unlike showDetails.
    val listState = remember { mutableStateOf(value = LazyListState()) }
    Box(
        modifier = Modifier
            .padding(bottom = 25.dp)
            .heightIn(
                min = halfScreenHeight,
                max = (screenHeight.value * 0.95f).toInt().dp
            )
            .fillMaxWidth()
            .background(
                color = Color.White
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 32 by 3 dp bar in grayColor70, centered by the column at the top of the sheet.
            Divider(
                modifier = Modifier
                    .padding(
                        top = 11.dp,
                        bottom = 14.dp,
                    )
                    .height(height = 3.dp)
                    .width(width = 32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
            // The success icon and colors need non-null data with no blockers (a null or empty
            // list) and a non-null eyeTest. A null violationData fails the eyeTest check, so it
            // shows the error look. The same condition is repeated for the icon, background and
            // border, and must stay identical across all three.
            InfoComponent(
                infoId = (getSheetTitle(
                    violationData = violationData,
                    role = role,
                    serviceType = serviceType
                )),
                boxModifier = Modifier.padding(horizontal = 16.dp),
                resIconId = if ((violationData == null || violationData.blockers.isNullOrEmpty()) && violationData?.eyeTest != null) {
                    R.drawable.ic_valid
                } else {
                    R.drawable.ic_error
                },
                backgroundColor = if ((violationData == null || violationData.blockers.isNullOrEmpty())
                    && violationData?.eyeTest != null
                ) {
                    color_EDF7EF
                } else {
                    color_FDE7E9
                },
                borderColor = if ((violationData == null || violationData.blockers.isNullOrEmpty()) && violationData?.eyeTest != null
                ) {
                    color_A7D7AE
                } else {
                    color_F38992
                },
            )
            // The list holds a single item, so the LazyColumn lets tall content scroll within the
            // box's height cap.
            LazyColumn(
                modifier = Modifier
                    .heightIn(
                        min = halfScreenHeight,
                    )
                    .wrapContentHeight(),
                state = listState.value,
                verticalArrangement = Arrangement.Top,
            ) {
                item {
                    LicenseViolationItem(
                        onButtonClicked = onButtonClicked,
                        data = violationData,
                        type = serviceType,
                        showDetails = showDetails,
                        getEyeTestCenters = getEyeTestCenters
                    )
                }
            }
        }
    }
}

@Composable
fun VehicleViolationBottomSheet(
    role: LicenceServiceRole?,
    serviceType: LicenceServiceType?,
    vehicleDetailsResponse: VehicleDetailsResponse? = null,
    onButtonClicked: (() -> Unit)?,
    onBookAppointmentClicked: (() -> Unit)?,
) {
    // Violation data comes from the VehicleManager.instance singleton, not from a parameter;
    // vehicleDetailsResponse alone drives the title, icon and colors.
    val violationBottomSheetData = VehicleManager.instance.violationBottomSheetData
    val showDetails = rememberSaveable { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val halfScreenHeight = (0.5f * screenHeight.value).toInt().dp
    val listState = remember { mutableStateOf(value = LazyListState()) }

    Box(
        modifier = Modifier
            .padding(bottom = 25.dp)
            .heightIn(
                min = halfScreenHeight,
                max = (screenHeight.value * 0.95f).toInt().dp
            )
            .fillMaxWidth()
            .background(
                color = Color.White
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Divider(
                modifier = Modifier
                    .padding(
                        top = 11.dp,
                        bottom = 14.dp,
                    )
                    .height(height = 3.dp)
                    .width(width = 32.dp),
                color = RtaOneTheme.colors.grayColor70
            )

            // Keyed on vehicleDetailsResponse, so the derived flag is rebuilt when a different
            // response object arrives. It is true on any of three clauses: hasViolation is true,
            // hasInspection is false with inspectionRequired true, or isDateExpired reports the
            // insurance expiry date as past.
            val isErrorBottomSheet by remember(vehicleDetailsResponse) {
                derivedStateOf {
                    // In the second clause the response is known to be non-null, because
                    // hasInspection == false can only hold on a non-null receiver; that smart cast
                    // lets inspectionRequired be read without ?.
                    vehicleDetailsResponse?.hasViolation == true ||
                            (vehicleDetailsResponse?.hasInspection == false
                                    && vehicleDetailsResponse.inspectionRequired == true) ||
                            vehicleDetailsResponse?.insuranceSummaryInfo?.expiryDate.isDateExpired()
                }
            }

            InfoComponent(
                infoId = (getSheetTitle(
                    role = role,
                    serviceType = serviceType,
                    vehicleDetailsResponse = vehicleDetailsResponse
                )),
                boxModifier = Modifier.padding(horizontal = 16.dp),
                resIconId = if (isErrorBottomSheet) {
                    R.drawable.ic_error
                } else R.drawable.ic_valid,
                backgroundColor = if (isErrorBottomSheet) {
                    color_FDE7E9
                } else {
                    color_EDF7EF
                },
                borderColor = if (isErrorBottomSheet) {
                    color_F38992
                } else {
                    color_A7D7AE
                },
            )
            LazyColumn(
                modifier = Modifier
                    .heightIn(
                        min = halfScreenHeight,
                    )
                    .wrapContentHeight(),
                state = listState.value,
                verticalArrangement = Arrangement.Top,
            ) {
                item {
                    VehicleViolationItem(
                        onButtonClicked = onButtonClicked,
                        violationData = violationBottomSheetData,
                        serviceType = serviceType,
                        showDetails = showDetails,
                        vehicleDetailsResponse = vehicleDetailsResponse,
                        onBookAppointmentClicked = onBookAppointmentClicked
                    )
                }
            }
        }
    }
}

/**
 * Returns the button label resource for a role. For Driver, back is chosen when there are blockers
 * or no eye test. A null violationData counts as having no eye test, so it also gives back. Roles
 * other than Driver and Vehicle always get pay_fines_renew_btn.
 */
fun getButtonStringRes(
    violationData: ViolationBottomSheetData?,
    vehicleDetailsResponse: VehicleDetailsResponse?,
    role: LicenceServiceRole
) = if (role == LicenceServiceRole.Driver) {
    // Example: empty blockers with an eyeTest present gives pay_fines_renew_btn, while empty
    // blockers with a null eyeTest gives common_back. This is the inverse of the driver sheet's
    // success look.
    if (violationData?.blockers?.isNotEmpty() == true || violationData?.eyeTest == null) {
        R.string.common_back
    } else {
        R.string.pay_fines_renew_btn
    }
} else if (role == LicenceServiceRole.Vehicle) {
    // As with the sheet's error state, a missing inspection gives the back button here only
    // when inspectionRequired is true.
    if (vehicleDetailsResponse?.hasViolation == true ||
        (vehicleDetailsResponse?.hasInspection == false && vehicleDetailsResponse.inspectionRequired == true) ||
        vehicleDetailsResponse?.insuranceSummaryInfo?.expiryDate.isDateExpired()
    ) {
        R.string.common_back
    } else {
        R.string.pay_fines_renew_btn
    }
} else {
    R.string.pay_fines_renew_btn
}


/**
 * A null step and the vehicle insurance and inspection steps give false; violations, fines and eye
 * test give true. The when has no else, so it covers every LicenseViolationSteps value plus null,
 * and a new value needs a branch here before this compiles.
 */
fun getIsInactiveValue(value: LicenseViolationSteps?): Boolean {
    return when (value) {
        null,
            LicenseViolationSteps.VehicleInsurance,
            LicenseViolationSteps.VehicleInspection,
            -> false

        LicenseViolationSteps.Violations,
            LicenseViolationSteps.Fines,
            LicenseViolationSteps.EyeTest,
            -> true
    }
}


/**
 * Reports whether a step is flagged for the vehicle. It returns false whenever the response is
 * null or the step is null, EyeTest or any other unlisted value. Insurance is flagged by a missing
 * insuranceSummaryInfo, not by its expiry date, so an expired but present policy gives false here,
 * though the sheet's error test counts it.
 */
fun getStepStatus(value: LicenseViolationSteps?, vehicleDetailsResponse: VehicleDetailsResponse?): Boolean {
    // Logs the full response at error level on every call.
    Log.e("getStepStatus", "$vehicleDetailsResponse")
    if (vehicleDetailsResponse == null)
        return false
    return when (value) {
        LicenseViolationSteps.VehicleInsurance ->
            vehicleDetailsResponse.insuranceSummaryInfo == null
        LicenseViolationSteps.VehicleInspection -> (vehicleDetailsResponse.hasInspection == false && (vehicleDetailsResponse.inspectionRequired == true))
        // A null hasViolation or hasFines is read as false.
        LicenseViolationSteps.Violations -> vehicleDetailsResponse.hasViolation ?: false
        LicenseViolationSteps.Fines -> (vehicleDetailsResponse.hasFines ?: false)
        else -> false
    }
}

/**
 * Gives the count for the step at index: the blockers list size for Violations, the fines list
 * size for Fines, and null for other steps or when that list is null. index must lie within
 * licenseViolationSteps, or the lookup throws.
 */
fun getViolationSize(violationData: ViolationBottomSheetData, index: Int): Int? {
   return  when (violationData.licenseViolationSteps[index]) {
        LicenseViolationSteps.Violations -> violationData.blockers?.size
        LicenseViolationSteps.Fines -> violationData.fines?.size
        else -> null
    }
}

/**
 * Returns a title string resource id, or null for roles other than Driver and Vehicle. Driver
 * titles read violationData and Vehicle titles read vehicleDetailsResponse, so callers need pass
 * only the one that matches the role.
 */
fun getSheetTitle(
    violationData: ViolationBottomSheetData? = null,
    vehicleDetailsResponse: VehicleDetailsResponse? = null,
    role: LicenceServiceRole?,
    serviceType: LicenceServiceType?,
) = when (role) {
    LicenceServiceRole.Driver -> {
        // hasBlockers stays null when violationData or its blockers list is null, and
        // getDriverSheetTitle treats null like no blockers.
        getDriverSheetTitle(
            hasBlockers = violationData?.blockers?.isNotEmpty(),
            hasEyeTest = (violationData?.eyeTest != null),
            serviceType = serviceType
        )
    }

    LicenceServiceRole.Vehicle -> {
        // Blockers here use the same three-clause test as the vehicle sheet's error flag, so the
        // title and the colors agree.
        getVehicleSheetTitle(
            hasBlockers = (vehicleDetailsResponse?.hasViolation == true ||
                    (vehicleDetailsResponse?.hasInspection == false && vehicleDetailsResponse.inspectionRequired == true) ||
                    vehicleDetailsResponse?.insuranceSummaryInfo?.expiryDate.isDateExpired()),
            serviceType = serviceType
        )
    }

    else -> null
}

/**
 * Picks the vehicle title by service type. A null hasBlockers counts as none, and service types
 * other than Renew and Replace give null.
 */
fun getVehicleSheetTitle(hasBlockers: Boolean?, serviceType: LicenceServiceType?) =
    when (serviceType) {
        LicenceServiceType.Renew -> {
            if (hasBlockers == true) R.string.violation_sheet_vehicle_renew_blockers_text
            else R.string.violation_sheet_vehicle_renew_text
        }

        LicenceServiceType.Replace -> {
            if (hasBlockers == true) R.string.violation_sheet_vehicle_replace_blockers_text
            else R.string.violation_sheet_vehicle_replace_text
        }

        else -> {
            null
        }
    }

/**
 * For Renew, the plain title needs both no blockers and an eye test; otherwise the blockers title
 * is used. For example, hasBlockers null with hasEyeTest false gives
 * violation_sheet_driver_renew_blockers_text. Replace ignores the eye test, and other service
 * types give null.
 */
fun getDriverSheetTitle(
    hasBlockers: Boolean?,
    hasEyeTest: Boolean = false,
    serviceType: LicenceServiceType?,
) =
    when (serviceType) {
        LicenceServiceType.Renew -> {
            if ((hasBlockers != true) && hasEyeTest)
                R.string.violation_sheet_driver_renew_text
            else R.string.violation_sheet_driver_renew_blockers_text
        }

        LicenceServiceType.Replace -> {
            if (hasBlockers == true) R.string.violation_sheet_driver_replace_blockers_text
            else R.string.violation_sheet_driver_replace_text
        }

        else -> {
            null
        }
    }
