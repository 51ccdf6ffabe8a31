/*
 * Stateless Compose cards for licence bottom sheets, covering insurance validity, vehicle
 * inspection, blocker fines, eye tests and an expired-licence prompt. Callers pass in the data and
 * click lambdas, and the cards only read that data and forward taps to the lambdas. The
 * expired-licence card is built from an info banner, the private BoxInfo composable and a renew
 * button. A nullable LicenceServiceRole is compared only against Driver, so a null role gets the
 * vehicle text and content everywhere.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.vldl.DriverBoxInfo
import com.cysaria.common.components.vldl.VehicleBoxInfo
import com.cysaria.common.dao.vldl.InsuranceSummaryInfo
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.driverinfo.BlockerFineResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.isDateExpired
import com.cysaria.common.utils.vldl.LicenceServiceRole

/**
 * Insurance summary: policy number line plus a Valid/Expired badge based on the
 * insurance expiry date.
 */
@Composable
fun InsuranceCard(insurance: InsuranceSummaryInfo?) {
    // A null insurance renders nothing, not even an empty column.
    insurance?.let {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label resource is the format string. Its argument is the licence number from the
            // insurer's trade licence info, reached through safe calls, so any missing link passes
            // null to String.format.
            Text(
                text = String.format(
                    stringResource(R.string.vehicle_insurance_policy_label),
                    insurance.insuranceCompany?.tradeLicenseInfo?.licenseNumber
                ),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_53565A,
                    fontSize = 12.sp
                )
            )
            // One isDateExpired check chooses the card colour, the label and the label background:
            // green with Valid, red with Expired. The check runs again for each of the three on
            // every recomposition, so change all three branches together or the badge colour and
            // text will disagree.
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = 8.dp)
                    .noRippleClickable {},
                shape = RoundedCornerShape(4.dp),
                backgroundColor = if (!isDateExpired(insurance.expiryDate)) {
                    color_EDF7EF
                } else {
                    color_FDE7E9
                },
                elevation = 0.dp
            ) {
                Text(
                    text = stringResource(
                        if (!isDateExpired(insurance.expiryDate)) {
                            R.string.common_valid
                        } else {
                            R.string.common_expired
                        }
                    ),
                    modifier = Modifier
                        .background(
                            if (!isDateExpired(insurance.expiryDate)) {
                                color_EDF7EF
                            } else {
                                color_FDE7E9
                            }
                        )
                        .padding(12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_black,
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}

/**
 * The whole card is tappable and calls onBookAppointmentClicked, whatever the inspection flag is.
 */
@Composable
fun InspectionCard(
    inspection: Boolean,
    onBookAppointmentClicked: () -> Unit
) {
    // Logs the flag at error level on every composition of this card.
    Log.e("InspectionCard", inspection.toString())

    Card(
        modifier = Modifier.wrapContentHeight()
            .noRippleClickable {
                onBookAppointmentClicked()
            },
        shape = RoundedCornerShape(4.dp),
        backgroundColor = color_E8E8F4,
        elevation = 0.dp
    ) {
        // True shows the book-appointment prompt on the card's own E8E8F4 background. False shows
        // the Complete label on a green patch, but tapping it still fires the booking callback.
        if (inspection) {
            Row(
                modifier = Modifier
                    .padding(10.dp)
                    .background(Color.Transparent),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(com.cysaria.common.R.string.vl_inspec_book_appointment_btn),
                    style = RtaOneTheme.typography.headingTwoRegular.copy(color = color_171C8F, fontSize = 12.sp, lineHeight = 15.sp)
                )
            }
        } else {
            Text(
                text = stringResource(com.cysaria.common.R.string.common_complete),
                modifier = Modifier
                    .background(color_EDF7EF)
                    .padding(12.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_53565A,
                    fontSize = 12.sp
                )
            )
        }
    }
}

/**
 * The default empty list takes the empty-state branch, so calling with no argument shows the
 * empty-content card.
 */
@Composable
fun FinesBlockerCard(
    data: MutableList<BlockerFineResponse> = mutableListOf()
) {
    if (data.isNotEmpty()) {
        // Fines are summed with a null totalAmount counted as zero. For example, amounts 150.0,
        // null and 50.0 give 200.0. That is printed through Double.toString as "200.0", with no
        // currency or rounding applied.
        var totalAmount = 0.0
        data.forEach {
            totalAmount += it.totalAmount ?: 0.0
        }
        // A zero sum hides the total line, but the fines are still listed in the row below.
        if (totalAmount != 0.0) {
            Text(
                text = totalAmount.toString(),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_black,
                    fontSize = 14.sp
                ),
                modifier = Modifier.padding(top = 6.dp)
            )
        }
        // Horizontally scrollable row with one FinesBlockerItem per fine, in list order.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            contentPadding = PaddingValues(0.dp)
        ) {
            data?.let {
                items(it) { fine ->
                    FinesBlockerItem(fine)
                }
            }
        }
    } else {
        // An empty list shows a card without a background colour argument, so the Card default
        // applies, holding the shared empty-state content.
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .noRippleClickable {},
            shape = RoundedCornerShape(4.dp),
            elevation = 0.dp
        ) {
            FinesBlockerEmptyContent()
        }
    }
}


/**
 * A tap anywhere on the card calls getEyeTestCenters. The visible content comes entirely from
 * EyeTestCardContent.
 */
@Composable
fun EyeTestCard(
    getEyeTestCenters: () -> Unit
) {
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .noRippleClickable {
                getEyeTestCenters()
            },
        shape = RoundedCornerShape(4.dp),
        backgroundColor = color_E8E8F4,
        elevation = 0.dp
    ) {
        EyeTestCardContent()
    }
}

/**
 * The sheet content for an expired licence. A Driver role shows the driver title, driver box and
 * renew-driving-licence button. Any other role, null included, shows the vehicle versions, and the
 * vehicle box uses vehicleLicenseResponse.
 */
@Composable
fun LicenseExpiredCard(
    role: LicenceServiceRole?,
    vehicleLicenseResponse: VehicleLicenseResponse? = null,
    buttonAction: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A short 32 by 3 dp bar centred at the top of the column, drawn in the theme's gray70.
        Divider(
            modifier = Modifier
                .padding(top = 11.dp, bottom = 14.dp)
                .height(3.dp)
                .width(32.dp),
            color = RtaOneTheme.colors.grayColor70,
        )
        // The banner text comes from getExpiredLicenseInfoTitle, so it follows the same
        // Driver-or-else rule as the button label further down.
        InfoComponent(
            infoId = getExpiredLicenseInfoTitle(role),
            resIconId = R.drawable.low_balance_icon,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 12.sp),
            backgroundColor = color_FFF8EA,
            borderColor = color_FEDB95,
            rowModifier = Modifier
                .wrapContentWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            rowVerticalAlignment = Alignment.Top,
            boxModifier = Modifier.padding(start = 16.dp, end = 16.dp)
        )

        // A null response is replaced by VehicleLicenseResponse.nullableObject, so BoxInfo always
        // gets a non-null value. The Driver branch of BoxInfo ignores it anyway.
        BoxInfo(vehicleLicenseResponse ?: VehicleLicenseResponse.nullableObject, role)

        // The button stays enabled even when buttonAction is null. In that case a tap does
        // nothing, because the lambda is invoked through a safe call.
        TextButton(
            onClick = { buttonAction?.invoke() },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color
            )
        ) {
            // The role check here has to match getExpiredLicenseInfoTitle, so the banner and the
            // button name the same licence type.
            Text(
                text = stringResource(
                    if (role == LicenceServiceRole.Driver) {
                        R.string.renew_driving_license_text
                    } else {
                        R.string.renew_vehicle_license_text
                    }
                ),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W700
            )
        }
    }
}

/**
 * Picks the box for the role: Driver gets DriverBoxInfo with fixed flags and no response data, and
 * everything else gets VehicleBoxInfo fed with the response.
 */
@Composable
private fun BoxInfo(
    vehicleLicenseResponse: VehicleLicenseResponse,
    role: LicenceServiceRole?
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 31.dp, bottom = 16.dp)

    ) {
        if (role == LicenceServiceRole.Driver) {
            DriverBoxInfo(true, false)
        } else {
            VehicleBoxInfo(vehicleLicenseResponse)
        }
    }
}

@StringRes
private fun getExpiredLicenseInfoTitle(
    licenceServiceRole: LicenceServiceRole?
): Int {
    return if (licenceServiceRole == LicenceServiceRole.Driver)
        R.string.expired_license_driver_text
    else
        R.string.expired_license_vehicle_text
}
