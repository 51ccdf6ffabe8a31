/*
 * Renders the Salik tab of the transaction history screen with Jetpack Compose.
 * SalikHistoryContent reads the view model's uiState and picks a layout: a filter bar plus the
 * receipt list when the account is linked to Salik, or a prompt card to link it once loading has
 * finished. SalikTransactionList handles endless scrolling. A derived flag turns true when the
 * last item comes into view, and an effect keyed on that flag advances salikApiCurrentPage and
 * asks the view model for the next page, using the stored start and end dates. Taps on the filter
 * and link controls call back into the same view model.
 */
package com.cysaria.transaction_history.salik

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.states.ListState
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.transaction_history.MainTransactionViewModel
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.dao.SalikHistoryReceipt

/**
 * Standalone placeholder that shows a single "Coming Soon" label.
 */
@Composable
fun ComingSoonView() {
    // The Box has no size modifier of its own, so its size comes from the inner Column's
    // fillMaxSize.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = "Coming Soon",
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 15.sp),

                )
        }
    }
}

@Composable
fun SalikHistoryContent(list: List<SalikHistoryReceipt> = listOf(), viewModel : MainTransactionViewModel){

    // collectAsState makes this composable recompose each time uiState emits a new value.
    val mainState by viewModel.uiState.collectAsState()

    if(mainState.isLinkedToSalik){
        Column (modifier = Modifier
            .fillMaxSize()
            .padding( top = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // The filter icon only forwards the tap to viewModel.onClickSalikFilter; the filtering
            // itself happens in the view model.
            SelectAllFilterComponent ( onClickSalikFilter = {viewModel.onClickSalikFilter()})
            // The receipts come from the caller's list parameter, not from mainState.
            SalikTransactionList( list = list, viewModel = viewModel)
        }
    }
    else{
        // While mainState.loading is true this branch renders nothing, so the link prompt appears
        // only after loading ends with isLinkedToSalik still false.
        if(!mainState.loading) {
            SalikNotLinked(viewModel = viewModel)
        }
    }

}

@Composable
fun SalikTransactionList(list: List<SalikHistoryReceipt> = listOf(), viewModel : MainTransactionViewModel){

    // A non-empty list gets the paginating LazyColumn; an empty list falls through to an empty
    // tinted card.
    if (list.isNotEmpty()) {
        // The scroll state is remembered only inside this branch, so it exists only while the list
        // has items.
        val state = rememberLazyListState()

        // True once the last item is visible and more pages can be loaded
        val shouldStartPaginate = remember {
            // derivedStateOf reads layoutInfo, so it re-evaluates on scroll, but readers are
            // notified only when the boolean actually flips. Example: 20 items with last visible
            // index 19 gives 19 >= 19, which is true. Before the first layout, totalItemsCount is
            // 0 and no item is visible, so the check is -9 >= -1, which is false.
            derivedStateOf {
                // When the view model reports that no more pages exist, the flag stays false
                // however far the user scrolls.
                if ( viewModel.salikTransactionCanPaginate) {
                    (state.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                        ?: -9) >= (state.layoutInfo.totalItemsCount - 1)
                } else false

            }
        }

        // Keyed on the flag's value, the effect restarts only when it changes. Staying at the
        // bottom does not fire another request until the flag goes false and then true again.
        LaunchedEffect(key1 = shouldStartPaginate.value) {
            // Requiring ListState.IDLE keeps a second page request from starting while one is in
            // progress. The blank-date check skips paging when no date range has been stored.
            if (shouldStartPaginate.value
                && viewModel.listState == ListState.IDLE
                && viewModel.salikStartDate.isNotBlank() && viewModel.salikEndDate.isNotBlank()
            ) {

                // The page counter is advanced before the request, for example from 1 to 2, and
                // the request reuses the date range stored on the view model.
                viewModel.salikApiCurrentPage = viewModel.salikApiCurrentPage + 1
                viewModel.getSalikTransactionHistory(viewModel.salikStartDate, viewModel.salikEndDate)

            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            state = state,
        ) {
            // Every receipt renders with the same recharge title and Salik balance icon. It passes
            // transactionDate, channel (in two argument positions) and amountPaid converted to a
            // string.
            items(list) { item ->
                TransactionItem(
                    item.transactionDate,
                    R.string.salik_recharge_title,
                    item.channel,
                    item.amountPaid.toString(),
                    item.channel,
                    com.cysaria.common.R.drawable.salik_balance_icon
                )
            }
        }
    }
    else{
        // The card has an empty content block, so an empty list shows only a blank tinted box.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = color_E8E8F4,
            content = {

            }
        )
    }
}

@Composable
fun SelectAllFilterComponent(onClickSalikFilter :() -> Unit ={}
) {
    // visible is the constant true, so the bar is always shown and never animates out.
    AnimatedVisibility(visible = true) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight().padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 16.dp).background(color_F6F6F6),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                )

                {
                    // The weighted Spacer takes all the free width and pushes the filter icon to
                    // the trailing edge.
                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    )

                    {
                        // noRippleClickable makes the icon the tap target without a ripple.
                        // Color.Unspecified keeps the drawable's own colors.
                        Icon(
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .align(alignment = Alignment.CenterVertically)
                                .noRippleClickable { onClickSalikFilter.invoke() } ,
                            painter = painterResource(id = R.drawable.filter_history),
                            contentDescription = "",
                            tint = Color.Unspecified
                        )


                    }
                }


            }

    }
}


@Composable
fun  SalikNotLinked (viewModel : MainTransactionViewModel){
    // Prompt card shown to unlinked users, with the Salik image, an explanatory message and a
    // button that starts linking.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_E8E8F4,
        content = {

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            )
            {
                Image(
                    painter = painterResource(id = R.drawable.ic_salik),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 24.dp),
                    contentScale = ContentScale.FillBounds

                )

                Text(modifier = Modifier.padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 0.dp),
                    text = stringResource(id = R.string.his_link_salik_message),
                    color = color_black,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                )

                // No enabled argument is passed, so the button stays enabled and the disabled
                // colors never apply. A tap hands navigation to viewModel.navigateToLinkSalik.
                TextButton(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 8.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    onClick = {

                        viewModel.navigateToLinkSalik()
                    },
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                    ),
                    content = {
                        Text(
                            text = stringResource(id = R.string.his_link_salik_button),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.body1Bold
                        )
                    }
                )
            }
        }
    )
}
