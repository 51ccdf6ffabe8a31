/*
 * Compose UI for the toll violation and dispute bottom sheets. TollViolationBottomSheetContent
 * picks one sheet from the current TollViolationDisputeSheets value and wires its callbacks to
 * TollViolationDisputeVM: violation details, a search-by-dispute-number form, a plate lookup
 * selection list, or a status filter list. ViolationDetails builds its rows from InfoRow and
 * colours the status row with getStatusColor. SearchAnotherDisputeSheet keeps no state of its own:
 * the caller passes the current text in and receives each edit through onDisputeChange, so that
 * text must be held and updated outside the sheet.
 */
package com.cysaria.services.salik.violations

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R as UR
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.services.R
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.dao.violation.dummyViolation
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

/**
 * Renders the content for whichever sheet is open. Each branch closes the sheet through closeSheet
 * or passes closeSheet to the child composable, so the host decides how a sheet is hidden.
 */
@Composable
internal fun TollViolationBottomSheetContent(
    currentScreen: TollViolationDisputeSheets,
    viewModel: TollViolationDisputeVM,
    closeSheet: () -> Unit,
    disputeNumberTF: String
) {
    // Any sheet type not matched by a branch falls to the empty else, so nothing is drawn for it.
    when (currentScreen) {
        is TollViolationDisputeSheets.DisplayDetails -> {
            ViolationDetails(
                violation = currentScreen.violation,
                onCheckedViolation = viewModel::onDisputeViolationFromSheet,
                closeSheet = closeSheet
            )
        }

        TollViolationDisputeSheets.DisplaySearchByDisputeNumber -> {
            // The text shown comes from disputeNumberTF, not from the view model. On search the
            // sheet closes first and only then is searchByDisputeNumber called.
            SearchAnotherDisputeSheet(disputeNumber = disputeNumberTF, onDisputeChange = viewModel::onDisputeChange, onClick = {
                closeSheet()
                viewModel.searchByDisputeNumber()
            }, onCancel = closeSheet)
        }
        is TollViolationDisputeSheets.SelectionListSheet -> {

            // Only Category, PlateCode and Emirate have a title string. Any other PlateLookUpTypes
            // value gets an empty title.
            val listTitle: String = when(currentScreen.sheetType){
                PlateLookUpTypes.Category -> stringResource(id = UR.string.common_select_vehicle_category)
                PlateLookUpTypes.PlateCode -> stringResource(id = UR.string.common_select_vehicle_plate)
                PlateLookUpTypes.Emirate -> stringResource(id = UR.string.common_select_emirate)
                else -> ""
            }

            // The view model supplies the items for this lookup type. The selected item goes back
            // together with the same sheetType, so one handler can serve every lookup list.
            StringListBottomSheet(
                title = listTitle,
                list = viewModel.getSheetList(currentScreen.sheetType),
                closeSheet = closeSheet,
                onSelectedItem = { viewModel.onListSelectionClicked(it,currentScreen.sheetType) }
            )
        }

        is TollViolationDisputeSheets.FilterStatusSheet -> {

            // Both tabs currently resolve to the same sv_filter_by title. The when still covers
            // each tab explicitly with no else branch.
            val listTitle: String = when(currentScreen.sheetType){
                ViolationDisputeTabs.Violations -> stringResource(id = R.string.sv_filter_by)
                ViolationDisputeTabs.Dispute -> stringResource(id = R.string.sv_filter_by)
            }

            val context = LocalContext.current

            // Each status enum is turned into a list of localized labels in declaration order.
            // remember has no keys, so the labels are built once and kept while this branch stays
            // in composition.
            val violationStatusList = remember { ViolationStatus.values().map { context.getString(it.title) } }
            val disputeStatusList = remember { DisputeStatus.values().map { context.getString(it.title) } }

            // The list shown is built from the same enum and the same order as the list handed to
            // the view model for that tab. A tapped label therefore lines up with an entry in the
            // list passed alongside it.
            val filterList = when(currentScreen.sheetType){
                ViolationDisputeTabs.Violations -> remember { ViolationStatus.values().map { context.getString(it.title) } }
                ViolationDisputeTabs.Dispute -> remember { DisputeStatus.values().map { context.getString(it.title) } }
            }

            StringListBottomSheet(
                title = listTitle,
                list = filterList,
                closeSheet = closeSheet,
                onSelectedItem = {
                    when(currentScreen.sheetType){
                        // The Violations tab sends the chosen label together with the full
                        // violation label list to onSelectFilterViolation.
                        ViolationDisputeTabs.Violations -> {
                            viewModel.onSelectFilterViolation(it,violationStatusList)
                        }
                        // The Dispute tab uses onSelectDisputeFilter with the dispute label list
                        // instead.
                        ViolationDisputeTabs.Dispute -> {
                            viewModel.onSelectDisputeFilter(it,disputeStatusList)
                        }
                    }
                }
            )
        }

        else -> {}
    }
}

/**
 * Shows the detail rows for one violation and a button to dispute it. Every parameter has a
 * default, so the composable also renders in previews with dummyViolation.
 */
@Composable
fun ViolationDetails(
    violation: Violation = dummyViolation,
    onCheckedViolation: ((Violation) -> Unit)? = {},
    closeSheet: () -> Unit = {},
) {

    Column(modifier = Modifier
        .wrapContentSize()
        .padding(16.dp)) {
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(id = R.string.sv_detail_title),
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_black_color,
                fontSize = 12.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // ticketNumber is converted with toString, so a numeric or nullable value still shows as
        // text.
        InfoRow(
            title = stringResource(id = R.string.sv_number) + " :",
            value = violation.ticketNumber.toString()
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The status text is shown as received, and its colour comes from getStatusColor.
        InfoRow(title = stringResource(id = R.string.sv_status), value = violation.violationStatus, valueColor = getStatusColor(violation.violationStatus))

        Spacer(modifier = Modifier.height(16.dp))

        // The amount is prefixed with the localized common_aed label and a space, with no number
        // formatting.
        InfoRow(title = stringResource(id = R.string.sv_amount), value = stringResource(id = UR.string.common_aed) + " " + violation.amount, valueColor = pure_black_color)

        Spacer(modifier = Modifier.height(16.dp))

        // The value is empty, so InfoRow draws no value text and the plate text sits in a bordered
        // card instead. For example, plateColor "A" and plateNumber "12345" are shown as "A
        // 12345".
        InfoRow(title = stringResource(id = R.string.sv_plate), "", plateInfoWithoutImage = violation.plateColor + " " + violation.plateNumber)

        Spacer(modifier = Modifier.height(16.dp))

        InfoRow(title = stringResource(id = R.string.sv_source), violation.gate, trailingIcon = UR.drawable.salik_trips_item_icon)

        Spacer(modifier = Modifier.height(16.dp))

        InfoRow(title = stringResource(id = R.string.sv_directions), violation.direction, valueColor = pure_black_color)

        Spacer(modifier = Modifier.height(16.dp))

        // When creationDate is empty the value stays empty, so formatTime is never called and the
        // row shows only its label.
        InfoRow(title = stringResource(id = R.string.sv_trip_time), if (violation.creationDate.isEmpty()) "" else violation.formatTime(violation.creationDate), valueColor = pure_black_color)

        Spacer(modifier = Modifier.height(16.dp))

        InfoRow(title = stringResource(id = R.string.sv_reason), violation.violationType, valueColor = pure_black_color)

        Spacer(modifier = Modifier.height(24.dp))

        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The sheet closes before the dispute callback runs. If onCheckedViolation is null,
            // the button only closes the sheet.
            RtaOneTextButton(
                PrimaryButton(
                    onClick = {
                        closeSheet()
                        onCheckedViolation?.invoke(violation)
                    },
                    enabled = true,
                    text = stringResource(id = R.string.sv_dispute_this_violation)
                )
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Chooses a colour by comparing the status with the localized sv_paid and sv_not_paid strings,
 * ignoring case. Otherwise it checks for a case-sensitive "Failed" substring, and falls back to
 * color_black. The checks run in order, so a status equal to the paid string is green even if it
 * also contains "Failed". For example, "PAID" against a paid string "Paid" gives color_4FAE5E. The
 * result is cached per status value only.
 */
@Composable
private fun getStatusColor(status: String): Color {
    val paid = stringResource(id = R.string.sv_paid)
    val notPaid = stringResource(id = R.string.sv_not_paid)

    return remember(status) {
        when {
            status.equals(paid, true) -> color_4FAE5E
            status.equals(notPaid, true) -> color_E71425
            status.contains("Failed") -> color_E71425
            else -> color_black
        }
    }
}

/**
 * Lays out one labelled row: a label weighted 0.4 and an end-aligned value weighted 0.6, then an
 * optional plate image, plate card and icon, in that order. Unweighted children are measured first
 * and the weighted ones share the remaining width by weight. When value is empty, the label is the
 * only weighted child and takes all the leftover space, which pushes any card or icon to the end.
 */
@Composable
fun InfoRow(
    title: String = "",
    value: String,
    titleColor: Color = Color.Black,
    valueColor: Color = Color.Black,
    plateInformation: PlateDetails? = null,
    trailingIcon: Int? = null,
    labelStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 12.sp, platformStyle = PlatformTextStyle(includeFontPadding = false)),
    valueStyle: TextStyle = RtaOneTheme.typography.semiBoldHeading.copy(color = pure_black_color, fontSize = 12.sp, platformStyle = PlatformTextStyle(includeFontPadding = false)),
    plateInfoWithoutImage: String? = null,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text =title,
            modifier = Modifier
                .weight(0.4f),
            color = titleColor,
            textAlign = TextAlign.Start,
            style = labelStyle
        )

        // An empty value draws nothing. This is how callers hide the value and show only plate or
        // icon content.
        if (value.isNotEmpty()) {
            Text(
                text = value,
                modifier = Modifier
                    .weight(0.6f, fill = true)
                    .fillMaxWidth(),
                color = valueColor,
                style = valueStyle.copy(textAlign = TextAlign.End)
            )
        }

        // plateInformation is drawn as a full plate image from its category, type, number and
        // code.
        if (plateInformation != null)
            DisplayEmirateSpecificPlate(
                selectedCategoryIdOrName = plateInformation.categoryId,
                plateType = plateInformation.plateType,
                plateNumber = plateInformation.plateNumber,
                plateCode = plateInformation.plateCode
            )

        // plateInfoWithoutImage shows plain text in a bordered white card, cut to one line with an
        // ellipsis.
        if (plateInfoWithoutImage != null)
            Card(
                modifier = Modifier.padding(end = 0.dp),
                border = BorderStroke(1.dp, color_A9AAAC),
                backgroundColor = pure_white_color,
            ) {
                Text(
                    text = plateInfoWithoutImage,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(8.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 11.sp)
                )
            }

        // The icon has no content description, so accessibility services skip it.
        if (trailingIcon != null)
            Image(
                painter = painterResource(id = trailingIcon),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp)
            )
    }
}

/**
 * Form for searching by another dispute number. The caller owns the text and the actions, and the
 * Search button is enabled only while the text is non-empty.
 */
@Composable
fun SearchAnotherDisputeSheet(
    disputeNumber: String = "",
    onDisputeChange: (String) -> Unit = {},
    onClick: () -> Unit = {},
    onCancel:()->Unit = {},
) {
    Column(
        Modifier
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 20.dp)
            .wrapContentHeight()
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            // A short 32 by 3 dp bar centred at the top of the sheet.
            HorizontalDivider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Box(
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp)
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Text(
                    text = stringResource(id = R.string.sv_search_other_dispaute),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                    modifier = Modifier.padding(top = 0.dp, bottom = 0.dp, start = 12.dp),
                )
            }
        }

        Text(
            modifier = Modifier.padding(top = 21.dp, start = 16.dp, end = 16.dp),
            text = stringResource(id = R.string.sv_dispute_number) + "*",
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 12.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )

        // Arguments are passed by position to RTAOneTextField. The colour argument switches from
        // color_D3D4D4 to color_171C8F once any text is entered. The keyboard is numeric with a
        // Done action, but the entered text is not filtered here.
        RTAOneTextField(
            Modifier.padding(top = 8.dp, start = 16.dp, end = 16.dp),
            stringResource(id = R.string.sv_dispute_number),
            disputeNumber,
            if (disputeNumber.isEmpty()) color_D3D4D4 else color_171C8F,
            false,
            {},
            "",
            "",
            KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            onTextChange = onDisputeChange
        )

        // Cancel and Search sit side by side with equal weight, so each takes half the width minus
        // the 8 dp gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp, start = 16.dp, end = 16.dp, bottom = 0.dp)
        ) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                RtaOneTextButton(
                    PrimaryOutlineButton(
                        onCancel,
                        true,
                        stringResource(id = UR.string.common_cancel)
                    )
                )
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Enabling depends only on the text being non-empty. A single digit is enough to
                // start a search.
                RtaOneTextButton(
                    PrimaryButton(
                        onClick,
                        disputeNumber.isNotEmpty(),
                        stringResource(id = UR.string.common_search)
                    )
                )
            }
        }
    }
}

/**
 * Preview of the details sheet filled from dummyViolation.
 */
@Preview
@Composable
private fun ViolationItemDetailSheet() {
    ViolationDetails(violation = dummyViolation)
}

/**
 * Preview of the search form with its default empty text, so the Search button appears disabled.
 */
@Preview
@Composable
private fun PreviewSearchAnotherDisputeSheet() {
    SearchAnotherDisputeSheet()
}
