/*
 * Builds the Compose contents of four bottom sheets for de-linking an account: an options sheet, a
 * confirmation sheet, a success sheet and a failure sheet, plus the ButtonData factories their
 * buttons use. The sheets never show each other directly; they call callbacks such as onDismiss
 * and confirmationOpenSheet, and the caller chooses which sheet is on screen. The de-link itself
 * starts from the confirmation sheet's red button, which calls viewModel.delinkSalik(). The
 * success sheet reads the account id from DashboardManager.instance.financialSummuryResponse, and
 * the failure sheet reads errorDelink from the view model's uiState flow.
 */
package com.cysaria.dashboard.moredashbord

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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DeLinkEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_87898B
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.dashboard.manager.DashboardManager
import com.cysaria.dashboard.R

/**
 * Options sheet with two rows. The manage-vehicle row hands navigation to the view model and
 * leaves dismissal to the caller. The de-link row closes this sheet and then asks the caller to
 * open the confirmation sheet.
 */
@Composable
fun DeLinkAccountBottomSheet(viewModel: MoreDashboardViewModel, onDismiss: () -> Unit, confirmationOpenSheet: () -> Unit){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 42.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Drag handle: a 3dp by 32dp bar that the parent Row centers horizontally. Every sheet
            // in this file draws the same handle.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        // The title Row below has a 6dp rounded grey background, so the title text's padding sets
        // how large that grey block looks.
        Spacer(modifier = Modifier.height(8.dp))
        //Title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = color_F6F6F6,
                    shape = RoundedCornerShape(6.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                stringResource(id = R.string.delink_salik_account_title),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 15.dp,
                    bottom = 17.dp
                ),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }
        //options
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 12.dp,
                    start = 12.dp,
                    end = 0.dp,
                    bottom = 12.dp
                )
                .noRippleClickable {
                    // Only navigation is triggered here; no dismiss callback runs, so the sheet
                    // closes only if the view model or the caller closes it.
                    viewModel.navigateToTollManageVehicle()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.parking_manage_vehicle_icon),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.wrapContentSize()
            )
            Text(
                stringResource(id = com.cysaria.common.R.string.salik_manage_veh),
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = RtaOneTheme.colors.pureBlackColor,
                    fontSize = 14.sp,
                )
            )
        }
        // The Divider takes the full width and then 12dp horizontal padding, so the visible line
        // is inset 12dp from each edge of the column.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            color = color_EEEEEE
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .noRippleClickable {
                    // The current sheet is closed before the confirmation sheet is requested, so
                    // the caller receives the close first and the open second.
                    onDismiss()
                    confirmationOpenSheet()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.delink_icon),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                stringResource(id = R.string.delink_title),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
        }
        // Together with the column's 42dp bottom padding, this leaves about 102dp of empty space
        // below the last row.
        Spacer(modifier = Modifier.height(60.dp))
    }
}
/**
 * Confirmation step. It shows a warning and a grey description, then two buttons side by side.
 * Cancel only closes the sheet. De-link closes it and calls viewModel.delinkSalik(). Nothing in
 * this body picks the success or failure sheet that follows.
 */
@Composable
fun ConfirmationBottomSheet(viewModel: MoreDashboardViewModel, onDismiss: () -> Unit, successOpenSheet: () -> Unit, successFailureOpenSheet: () -> Unit){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 42.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
            //Title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = color_F6F6F6,
                    shape = RoundedCornerShape(6.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                stringResource(id = R.string.delink_salik_account_confirmation_title),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 15.dp,
                    bottom = 17.dp
                ),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Both text blocks use a 16dp start inset, the same as the title text inside the grey
        // block, so their left edges line up.
        Text(
            stringResource(id = R.string.delink_warning_msg),
            modifier =  Modifier.padding(start = 16.dp),
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )
        Text(
            stringResource(id = R.string.delink_salik_confirmation_desc),
            modifier =  Modifier.padding(start = 16.dp),
            color = color_87898B,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Each button Box has weight 1f, so the two share the row's width equally. Each Box also
        // has 3dp of horizontal padding, which leaves a 6dp gap between the buttons.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ){
            Box(modifier = Modifier
                .weight(1f)
                .padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
                ){
                // The view model's event handler is passed in, but pressing this button runs only
                // onDismiss and sends no CommonEvent.
                RtaOneTextButton(
                    toCancelButton(
                        viewModel::handleCommonEventListener,
                        stringResource(id = com.cysaria.common.R.string.common_cancel),
                        onDismiss
                    )
                )
            }
            
            Box(modifier = Modifier
                .weight(1f)
                .padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
                ){
                // onClick keeps its default value. The press behaviour comes entirely from the
                // action built in toDeLinkButton.
                RtaOneTextButton(
                    toDeLinkButton(
                        viewModel::handleCommonEventListener,
                        stringResource(id = com.cysaria.common.R.string.common_delink),
                        onDismiss = onDismiss,
                        viewModel = viewModel
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(60.dp))
    }
}

@Composable
fun toCancelButton(events: (CommonEvent) -> Unit, text: String,  onDismiss: () -> Unit): ButtonData = ButtonData(
    buttonText = text,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    borderStroke = 1,
    borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
    contentColor = RtaOneTheme.colors.pureWhiteColor,
    textStyle = RtaOneTheme.typography.bodyRegular,
    topPadding = 13,
    endPadding = 6,
    bottomPadding = 1,
    startPadding = 6,
    roundedCorner = 16,
    action = {
        onDismiss()
    }
)
/**
 * Same shape and padding as the cancel button but filled and bordered in redColor100. The action
 * calls onDismiss first and then viewModel.delinkSalik(), so the sheet's close is requested before
 * the de-link call runs. The events and onClick parameters do not affect the action.
 */
@Composable
fun toDeLinkButton(events: ((CommonEvent) -> Unit)? = {}, text: String, onClick: (() -> Unit)? = {}, onDismiss: () -> Unit, viewModel: MoreDashboardViewModel): ButtonData = ButtonData(
    buttonText = text,
    backgroundColor = RtaOneTheme.colors.redColor100,
    borderStroke = 1,
    borderStrokeColor = RtaOneTheme.colors.redColor100,
    contentColor = RtaOneTheme.colors.pureWhiteColor,
    textStyle = RtaOneTheme.typography.bodyRegular,
    topPadding = 13,
    endPadding = 6,
    bottomPadding = 1,
    startPadding = 6,
    roundedCorner = 16,
    action = {
        onDismiss()
        viewModel.delinkSalik()
    }
)
/**
 * Result sheet with content centered horizontally. From top to bottom it shows the success icon, a
 * green heading, a message that contains the account id in bold, a grey SMS note and a button for
 * linking another account.
 */
@Composable
fun SuccessBottomSheet(viewModel: MoreDashboardViewModel, onDismiss: () -> Unit){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 42.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Image(
            painter = painterResource(id = com.cysaria.common.R.drawable.success_icon),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            stringResource(id = R.string.delink_req_accepted),
            color = color_4FAE5E,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The message is built as: prefix string, then the account id in bold, then a non-breaking
        // space, then the suffix string. If financialSummuryResponse or its accountId is null,
        // orEmpty() inserts nothing and the prefix runs straight into the space and the suffix.
        // For example, an id of 123 gives prefix + "123" + NBSP + suffix, and only "123" is bold.
        val annotatedString = buildAnnotatedString {
            append(stringResource(id = R.string.delink_salik_account_no))
            // pushStyle and pop wrap only the id append, so the bold style does not spread into
            // the surrounding strings.
            pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            append(DashboardManager.instance.financialSummuryResponse?.accountId.orEmpty())
            pop()
            append("\u00A0")
            append(stringResource(id = R.string.delink_will_shortly))
        }
        Text(
            annotatedString,
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )
        Text(
            stringResource(id = R.string.delink_receive_sms_desc),
            color = color_87898B,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        // The button uses the view model's event handler, so the link-another request goes through
        // handleCommonEventListener and does not call a view model method directly.
        RtaOneTextButton(
            toLinkAnotherAccountButton(viewModel::handleCommonEventListener, onDismiss)
        )
        Spacer(modifier = Modifier.height(60.dp))
    }
}

/**
 * Its label comes from a string resource, not a parameter. The action sends
 * CommonEvent.ComponentClickedEvent carrying the name of DeLinkEvents.LinkToAnotherAccount, and
 * only then calls onDismiss. That order means the handler receives the event before the sheet is
 * asked to close.
 */
@Composable
fun toLinkAnotherAccountButton(events: (CommonEvent) -> Unit, onDismiss: () -> Unit): ButtonData = ButtonData(
    buttonText = stringResource(id = R.string.delink_link_another),
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    borderStroke = 1,
    borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
    contentColor = RtaOneTheme.colors.pureWhiteColor,
    textStyle = RtaOneTheme.typography.bodyRegular,
    topPadding = 13,
    endPadding = 6,
    bottomPadding = 1,
    startPadding = 6,
    roundedCorner = 16,
    action = {
        events.invoke(
            CommonEvent.ComponentClickedEvent(
                DeLinkEvents.LinkToAnotherAccount.name
            )
        )
        onDismiss()
    }
)

/**
 * Error sheet with content centered horizontally. It shows the failure icon, a fixed red title and
 * the current error text from the view model. It has no button, so closing it is left to the
 * caller.
 */
@Composable
fun FailureBottomSheet(viewModel: MoreDashboardViewModel, onDismiss: () -> Unit){
    // collectAsState() is called without an initial value, so it needs uiState to be a StateFlow.
    // Each new state triggers recomposition, so the message follows errorDelink as the view model
    // updates it.
    val uiState by viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 42.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Image(
            painter = painterResource(id = com.cysaria.common.R.drawable.failure_icon),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            stringResource(id = R.string.delink_error_msg_title),
            color = pure_red_color,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // errorDelink is shown exactly as the view model holds it, in 12sp black text below the
        // 14sp red title.
        Text(
            uiState.errorDelink,
            color = pure_black_color,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        Spacer(modifier = Modifier.height(60.dp))
    }
}
