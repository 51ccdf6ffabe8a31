/*
 * Shows the details of one fine during a new grievance request, with Back and Next buttons at the
 * bottom. GrievanceFineDetailScreen builds one FineDetailsContractor from whichever source it
 * receives and passes it down a chain of private composables. That chain runs from the screen
 * layout to a scrolling column, then a titled section, then a grey card, and finally to rows for
 * the plate, amount, status, number, type, date, time and details. The card's status color comes
 * from the status text, and the plate is drawn only when its category is present.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.RowText
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.services.R
import com.cysaria.services.dao.grievance.BleFineResponse
import com.cysaria.services.dao.grievance.FineDetailsContractor
import com.cysaria.services.dao.grievance.FineInquiryResponse
import com.cysaria.services.dao.grievance.ParkingFineGrievanceResponseItem
import com.cysaria.services.dao.grievance.VehiclePlate
import com.cysaria.services.dao.grievance.dummyFine
import com.cysaria.services.dao.grievance.toFineDetailContractor
import com.cysaria.services.fines.main.KeyValueRow
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS
import com.cysaria.services.salik.activeTag.manageVehicle.semiBoldStyle

/**
 * Renders nothing when all three sources are null, so the caller must supply at least one of them.
 * Both callbacks are passed through unchanged to the bottom buttons.
 */
@Composable
fun GrievanceFineDetailScreen(
    response: FineInquiryResponse?,
    bleResponse: BleFineResponse?,
    item: ParkingFineGrievanceResponseItem?,
    fineTypeGMS: FineTypeGMS,
    onClickNextButton: () -> Unit,
    onClickBackButton: () -> Unit,
) {
    // The context is captured here because only the conversion of the parking grievance item needs
    // it.
    val context = LocalContext.current
    val title = stringResource(id = fineTypeGMS.titleResourceValue)
    // Keyed on the three sources, so the conversion runs again only when one of them changes and
    // not on every recomposition. The priority order is response, then bleResponse, then item. If
    // response is null, or its conversion yields null, the first non-null of the other two is
    // used.
    val contractor = remember(response, bleResponse, item) {
        // A failed inquiry conversion falls back to the other sources
        response?.toFineDetailContractor(title) ?: when {
            bleResponse != null -> bleResponse.toFineDetailContractor(title)
            item != null -> item.toFineDetailContractor(title, context, "")
            else -> null
        }
    }
    contractor?.let {
        GrievanceFineDetailContent(
            fine = it,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

@Composable
private fun GrievanceFineDetailContent(
    fine: FineDetailsContractor,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets the scrolling area take all the height left after the buttons are
        // measured, which keeps the buttons pinned at the bottom however long the details are.
        ScrollableContent(
            fine = fine,
            modifier = Modifier.fillMaxSize().weight(1f)
        )

        // The Next button is always enabled, because this screen only displays data and has
        // nothing to validate.
        BottomActionsHorizontalLayout(
            isPositiveButtonEnabled = true,
            positiveButtonTitle = stringResource(com.cysaria.common.R.string.common_next),
            negativeButtonTitle = stringResource(com.cysaria.common.R.string.common_back),
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

@Composable
private fun ScrollableContent(
    fine: FineDetailsContractor,
    modifier: Modifier = Modifier
) {
    // verticalScroll is applied before the paddings, so the padding scrolls with the content
    // instead of staying fixed around it.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(
            horizontal = GrievanceFineDetailDimens.horizontalPadding
        ).padding(
            top = GrievanceFineDetailDimens.topPadding
        ),
        verticalArrangement = Arrangement.spacedBy(
            GrievanceFineDetailDimens.spaceBetweenItems
        ),
        horizontalAlignment = Alignment.Start
    ) {
        CommonSearchFineContent(fine = fine)
    }
}

@Composable
private fun CommonSearchFineContent(
    fine: FineDetailsContractor,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.fillMaxWidth().padding(
                top = GrievanceFineDetailDimens.verticalPadding,
                bottom = GrievanceFineDetailDimens.bottomPadding
            ),
            text = stringResource(id = com.cysaria.common.R.string.fine_details_step_title),
            style = semiBoldStyle(16, pure_black_color)
        )
        FineDetailSection(
            fine = fine
        )
    }
}

@Composable
private fun FineDetailSection(
    fine: FineDetailsContractor
) {
    // visible is the constant true, so the card is always shown.
    AnimatedVisibility(visible = true) {
        FineDetailedInfoCard(fine = fine)
    }
}

@Composable
private fun FineDetailedInfoCard(
    fine: FineDetailsContractor,
    modifier: Modifier = Modifier
) {
    val fineStatusColor = getFineStatusColor(fineStatus = fine.fineStatus)

    // The modifier order matters here. The first padding sits outside the background and acts as a
    // margin: 24.dp above the grey card and verticalPadding below it. The second padding sits
    // inside the rounded grey background and spaces the rows away from its edges.
    Column(
        modifier = modifier.fillMaxWidth().padding(
            top = 24.dp,
            bottom = GrievanceFineDetailDimens.verticalPadding
        ).background(
            color = color_F6F6F6,
            shape = RoundedCornerShape(GrievanceFineDetailDimens.cardCornerRadius)
        ).padding(
            horizontal = GrievanceFineDetailDimens.horizontalPadding,
            vertical = GrievanceFineDetailDimens.cardVerticalPadding
        ),
        verticalArrangement = Arrangement.spacedBy(
            GrievanceFineDetailDimens.spaceBetweenItems
        ),
        horizontalAlignment = Alignment.Start
    ) {
        FineDetailRows(
            fine = fine,
            statusColor = fineStatusColor
        )
    }
}

/**
 * A status that matches the sv_paid string, in any letter case, becomes color_4FAE5E. One that
 * matches sv_not_paid becomes color_E71425. Any other text, including an empty status, falls back
 * to color_black.
 */
@Composable
private fun getFineStatusColor(fineStatus: String): Color {
    val context = LocalContext.current
    // The cache is keyed only on fineStatus, so the color is worked out again only when the status
    // text changes.
    return remember(fineStatus) {
        derivedStateOf {
            when {
                fineStatus.equals(context.getString(R.string.sv_paid), ignoreCase = true) -> color_4FAE5E
                fineStatus.equals(context.getString(R.string.sv_not_paid), ignoreCase = true) -> color_E71425
                else -> color_black
            }
        }
    }.value
}

/**
 * These rows are emitted straight into the caller's Column, so the card's spacedBy spacing applies
 * between each of them.
 */
@Composable
private fun FineDetailRows(
    fine: FineDetailsContractor,
    statusColor: Color
) {
    VehiclePlateItemView(vehiclePlate =fine.vehiclePlate)
    // The value is the common_aed text, a space, and then the amount as it is. For example, an
    // amount of 200 shows the currency text followed by " 200".
    KeyValueRow(
        title = com.cysaria.common.R.string.fine_amount_title,
        value = "${stringResource(com.cysaria.common.R.string.common_aed)} ${fine.fineAmount}"
    )

    // RowText is used here instead of KeyValueRow because the status value needs the color chosen
    // by getFineStatusColor.
    RowText(
        modifier = Modifier.fillMaxWidth(),
        value = fine.fineStatus,
        valueStyle = RtaOneTypography().caption1Bold.copy(color = statusColor),
        title = stringResource(com.cysaria.common.R.string.common_status),
        rowArrangement = Arrangement.SpaceBetween
    )

    KeyValueRow(
        title = R.string.fines_number,
        value = fine.fineNumber
    )
    KeyValueRow(title = com.cysaria.common.R.string.fine_type_title, value = fine.fineType)
    KeyValueRow(title = com.cysaria.common.R.string.common_date_title, value = fine.date)
    KeyValueRow(title = com.cysaria.common.R.string.common_time_title, value = fine.time)
    KeyValueRow(
        title = R.string.sv_detail_title,
        value = fine.violationDetails
    )

}


/**
 * Emits nothing at all, not even the divider, when there is no plate or its category is null or
 * empty. This way a fine without plate data simply starts with the amount row.
 */
@Composable
private fun VehiclePlateItemView(vehiclePlate: VehiclePlate?) {
    if (vehiclePlate == null) return
    if (vehiclePlate.plateCategory.isNullOrEmpty()) return
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // plateSource is parsed as an integer, and a null or non-numeric source falls back to
            // 1. For example, "3" gives plate type 3, while "X" gives 1. A missing number or code
            // is passed as an empty string.
            DisplayEmirateSpecificPlate(
                selectedCategoryIdOrName = vehiclePlate.plateCategory,
                plateType = vehiclePlate.plateSource?.toIntOrNull() ?: 1,
                plateNumber = vehiclePlate.plateNumber ?: "",
                plateCode = vehiclePlate.plateCode ?: ""
            )
        }
        HorizontalDivider(modifier = Modifier.height(1.dp))
    }
}

/**
 * Renders the content with dummyFine and callbacks that do nothing, so the layout can be seen
 * without any real inquiry data.
 */
@Composable
private fun GrievanceFineDetailPreview() {
    val fine = dummyFine
    // remember keeps the same lambda instances across recompositions.
    val onClickBackButton: () -> Unit = remember { {} }
    val onClickNextButton: () -> Unit = remember { {} }
    GrievanceFineDetailContent(
        fine = fine,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton
    )
}
