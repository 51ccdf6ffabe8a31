/*
 * Builds the payment summary screen body: a terms bottom sheet, a column of summary cards, and a
 * pay button placed below that column. The sheet's open flag comes from the view model's collected
 * uiState, and every open or close goes back through viewModel.showTermsAndConditions. The cards
 * and the button amount are read from DeliveryManager.instance, not from the view model, so that
 * data has to be set before this body is composed. Item rows skip entries whose title or value is
 * null. The two constraint helpers at the end keep the column at the top and the button directly
 * beneath it.
 */
package com.cysaria.vldl.common.paymentsummary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RowText
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.toFormattedString
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.PaymentSummaryData
import com.cysaria.vldl.data.SuccessPaymentData
import com.cysaria.vldl.drivinglicense.MainRenewDriverViewModel
import com.cysaria.vldl.drivinglicense.RenewReplaceDriverState
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.utils.LicenceServiceSpecifications

/**
 * Hosts the sheet and the layout side by side. The ConstraintLayout takes the caller's modifier,
 * while the sheet is drawn with its own fixed shape, elevation and white background.
 */
@Composable
fun PaymentSummaryBodyComponent(
    modifier: Modifier = Modifier,
    licenceServiceSpecifications: LicenceServiceSpecifications,
    viewModel: MainRenewDriverViewModel,
    onProceedClicked: () -> Unit
    ) {
    // Captured once here so the sheet content can call clearFocus whenever it composes, which
    // drops focus from any field behind the sheet.
    val localFocusManager  = LocalFocusManager.current
    val roundCornerShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // collectAsState makes this body recompose on each uiState emission, so the sheet flag and the
    // state passed to ProceedButton stay current.
    val state = viewModel.uiState.collectAsState()
    // isOpen is read from state and setIsOpen writes back through the view model, so the sheet
    // itself never holds its open flag and the view model's value always decides visibility.
    ModalSheet(
        isOpen = state.value .showPaymentSummaryTermsConditions,
        setIsOpen = { viewModel.showTermsAndConditions(it) }, roundedCornerShape = roundCornerShape,
        sheetElevation = 0.dp, sheetBackgroundColor = pure_white_color,
        sheetContent = {
            localFocusManager.clearFocus()
            TermsBottomSheet() }
            )
    ConstraintLayout(modifier = modifier) {
        // Two references are needed because the button is constrained against the column's
        // reference rather than the parent's bottom.
        val (paymentSummaryDetailsBoxRef, proceedButton) = createRefs()
        Column(modifier= Modifier.constrainAs(paymentSummaryDetailsBoxRef)
        {
            // The lambda body applies paymentSummaryColumnConstraints to this column; the proceed
            // button anchors to its reference.
            paymentSummaryColumnConstraints(this)
        })
        {
            // Read straight from the singleton on each recomposition of this column; a null list
            // draws no summary cards.
            val paymentSummary = DeliveryManager.instance.paymentSummaryData
            // Iterates over a copy of the list. Null entries and entries with no items are
            // skipped, so an empty card never shows up on its own with just a header or total.
            paymentSummary?.toMutableList()?.forEach { data ->
                if (data != null && data.paymentSummaryItems.isNotEmpty())
                    // The title modifier gets weight 2 and the value modifier weight 1, giving
                    // labels about two thirds of the row. The shipping box below passes them the
                    // other way round.
                    PaymentSummaryDetailsBox(
                        paymentSummaryData = data,
                        Modifier.weight(2f),
                        Modifier.weight(1f)
                    )
            }
            // The shipping card appears only when there is at least one shipping entry. Its
            // title/value weights are reversed (1 to 2), giving values the wider side.
            if(DeliveryManager.instance.shippingSummaryData.isNotEmpty())
                ShippingDetailsBox(
                    DeliveryManager.instance.shippingSummaryData,
                    Modifier.weight(1f),
                    Modifier.weight(2f)
                )

        } 
        // The pay button is handed DeliveryManager.instance.fineAmount as the amount to show, not
        // a total worked out from the cards above.
        ProceedButton(modifier = Modifier.constrainAs(proceedButton)
        {
            // Places the button under the summary column's bottom edge, so the button moves down
            // as cards are added.
            proceedButtonConstraints(paymentSummaryDetailsBoxRef)
        }, onProceedClicked, DeliveryManager.instance.fineAmount, licenceServiceSpecifications = licenceServiceSpecifications, state = state.value, viewModel = viewModel)

    }
}

/**
 * Draws only a centered 32 by 3 dp bar inside 16/12 dp padding, the usual drag-handle look. The
 * sheet holds no other content.
 */
@Composable
private fun TermsBottomSheet() {
    Column( modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp, end = 16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        )
        {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
    }
}

/**
 * Draws nothing when totalAmount is null. For LicenceServiceType.Renew the label is total_text,
 * and for any other type it is grand_total_text.
 */
@Composable
@Preview(showBackground = true)
fun TotalAmountBox(totalAmount: Double?, licenceServiceType: LicenceServiceType) {
    totalAmount?.let {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, bottom = 24.dp, end = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(color_E8E8F4)
                .height(43.dp)
                .padding(horizontal = 12.dp),

            contentAlignment = Alignment.Center
        )
        {
            // The amount goes into the common currency string as a format argument, and
            // SpaceBetween pushes the label and the amount to opposite ends of the row.
            RowText(
                modifier = Modifier.fillMaxWidth(),
                value = stringResource(R.string.commom_currency, totalAmount),
                title = stringResource(if(licenceServiceType == LicenceServiceType.Renew) com.cysaria.vldl.R.string.total_text else com.cysaria.vldl.R.string.grand_total_text),
                rowArrangement = Arrangement.SpaceBetween,
                titleStyle = RtaOneTypography().subTitleBold.copy(
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.rta_bold, FontWeight.Bold)),
                    lineHeight = 20.sp
                ),
                valueStyle = RtaOneTypography().subTitleBold.copy(
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.rta_bold, FontWeight.Bold)),
                    lineHeight = 20.sp
                )
            )
        }
    }
}

/**
 * The button is hard-coded as enabled, so the disabled colours set below never show. A click only
 * calls onProceedClicked.
 */
@Composable
fun ProceedButton(modifier: Modifier, onProceedClicked: () -> Unit, totalAmount: Double?, licenceServiceSpecifications: LicenceServiceSpecifications, state: RenewReplaceDriverState, viewModel: MainRenewDriverViewModel) {
    Column(modifier= modifier
        .padding(top = 24.dp)) {
        TextButton(onClick = {
            onProceedClicked()
        },
            modifier = Modifier
                .padding(start = 16.dp, top = 10.dp, bottom = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .height(48.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            // A null amount is passed to pay_text as an empty string, so the label still renders,
            // just with no number.
            Text(
                text = stringResource(com.cysaria.vldl.R.string.pay_text, totalAmount ?: ""),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(700)
            )
        }
    }
}


/**
 * Draws one bordered white card in three parts: an optional grey header, one row per item that has
 * both a title and a value, and an optional total row. All padding and modifiers can be overridden
 * by the caller.
 */
@Composable
@Preview
fun PaymentSummaryDetailsBox(
    paymentSummaryData: PaymentSummaryData,
    titleModifier: Modifier = Modifier,
    valueModifier: Modifier = Modifier,
    rowTextModifier: Modifier = Modifier.padding(start = 16.dp, end = 16.dp),
    columnModifier: Modifier = Modifier.padding(start = 16.dp, bottom = 24.dp, end = 16.dp)
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(RoundedCornerShape(6.dp, 6.dp, 6.dp, 6.dp))
        .border(1.dp, color_EDEEEE, shape = RoundedCornerShape(6.dp)),
    rowTextItemTopPadding: Int = 24,
    rowTextItemBottomPadding: Int = 24
) {
    // The background is added after the caller's column modifier, so with the default modifier the
    // white fill is clipped to the 6 dp rounded shape inside the border.
    Column(
        modifier = columnModifier.background(
            color =  Color.White
        ), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A title of 0 is treated as "no header": the grey header box is left out and the rows
        // start at the card's top.
        if (paymentSummaryData.title!=0)
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(paymentSummaryData.title), modifier = Modifier
                        .padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 17.sp
                    )
                )
            }
        // first and last rows get the full padding, the rows between get half
        paymentSummaryData.paymentSummaryItems.forEachIndexed{ index, paymentSummaryItem ->
            if (paymentSummaryItem.value!=null && paymentSummaryItem.title!=null)
            // With the defaults (24/24) and three items, the first row gets 24 dp top and 12 dp
            // bottom, the middle row 12/12, and the last row 12 top and 24 bottom. The index
            // counts skipped items too, so if item 0 is skipped, the first visible row gets only
            // 12 dp on top.
            RowText(
                modifier = rowTextModifier
                    .padding(
                        top = if (index== 0) rowTextItemTopPadding.dp else (rowTextItemTopPadding/2).dp,
                        bottom = if (index== paymentSummaryData.paymentSummaryItems.size-1) rowTextItemBottomPadding.dp else (rowTextItemBottomPadding/2).dp
                    )
                    .fillMaxWidth(),
                value = (paymentSummaryItem.value?.let {
                    // Item values pass through toFormattedString, while the total row below uses
                    // plain toString, so the two can show different number formats.
                    it.toFormattedString()
                }?: ""),
                title = (paymentSummaryItem.title?:""),
                valueStyle = RtaOneTheme.typography.subTitleBold.copy(
                    fontSize = 12.sp,
                    textAlign = TextAlign.End,
                    lineHeight = 15.sp
                ),
                titleModifier = titleModifier,
                valueModifier = valueModifier,
                titleStyle = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = rtaOneTypography,
                    lineHeight = 14.4.sp
                ),
            )
        }
        // The total row appears only when totalAmount is non-null. It always uses the total_text
        // label and fixed 12/18 dp padding, whatever the row padding arguments say.
        if (paymentSummaryData.totalAmount!=null)
        RowText(
            modifier = rowTextModifier
                .padding(top = 12.dp, bottom = 18.dp)
                .fillMaxWidth(),
            value = paymentSummaryData.totalAmount.toString(),
            title = stringResource(com.cysaria.vldl.R.string.total_text),
            valueStyle = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp, textAlign = TextAlign.End, lineHeight = 15.sp),
            titleModifier = titleModifier,
            valueModifier = valueModifier,
            titleStyle = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp, lineHeight = 15.sp),
        )
    }

}

/**
 * Draws a white card with a fixed shipping-details header and one row per entry that has both a
 * title and a value. Titles are string resource ids resolved here, and values are shown with
 * toString.
 */
@Composable
@Preview
fun ShippingDetailsBox(
    successPaymentData: List<SuccessPaymentData>,
    titleModifier: Modifier = Modifier,
    valueModifier: Modifier = Modifier,
    rowTextModifier: Modifier = Modifier.padding(start = 16.dp, end = 16.dp),
    rowTextItemTopPadding: Int = 24,
    rowTextItemBottomPadding: Int = 24
) {
    Column(modifier= Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(bottom = 24.dp))
    {
        // The Card's content colour is white, so the header text below sets black explicitly to
        // stay readable on the grey header.
        Card(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = RtaOneTheme.colors.pureWhiteColor,
            contentColor = RtaOneTheme.colors.pureWhiteColor
        ) {
                Column()
                {
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                            .height(50.dp)
                            .fillMaxWidth()
                            .clip(shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                            .background(color_F6F6F6),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(com.cysaria.vldl.R.string.shipping_details_title), modifier = Modifier
                                .padding(start = 12.dp),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = color_black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                lineHeight = 17.sp
                            )
                        )
                    }
                    // Only the first row gets the full top padding. Every row gets half the bottom
                    // padding (12 dp by default), unlike the summary card, where the last row gets
                    // the full amount.
                    successPaymentData.forEachIndexed{ index, paymentSummaryData ->
                        if (paymentSummaryData.value!=null && paymentSummaryData.title!=null)
                            // Because the guard above skips entries with a null title, the `?: 0`
                            // fallback passed to stringResource is not reached from this call.
                            RowText(
                                modifier = rowTextModifier
                                    .padding(
                                        top = if (index== 0) rowTextItemTopPadding.dp else (rowTextItemTopPadding/2).dp,
                                        bottom =  (rowTextItemBottomPadding/2).dp
                                    )
                                    .fillMaxWidth(),
                                value = (paymentSummaryData.value.toString()),
                                title = stringResource(paymentSummaryData.title ?: 0),
                                valueStyle = RtaOneTheme.typography.subTitleBold.copy(
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.End,
                                    lineHeight = 15.sp
                                ),
                                titleModifier = titleModifier,
                                valueModifier = valueModifier,
                                titleStyle = TextStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = rtaOneTypography,
                                    lineHeight = 14.4.sp
                                ),
                                verticalAlignment = Alignment.Top
                            )
                    }

                }

        }
    }
}

/** The summary column's place: at the top of the layout, across its width. */
internal val paymentSummaryColumnConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/** The proceed button's place: below the summary column, across the layout's width. */
internal fun ConstrainScope.proceedButtonConstraints(summary: ConstrainedLayoutReference) {
    // Tying top to the summary's bottom and both sides to the parent centres the button
    // horizontally, directly under whatever height the column ends up with.
    top.linkTo(summary.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
