/*
 * Shows the open auctions as a list of cards and forwards a tap on a card to the view model.
 * AuctionScreen gives the NavController to the view model once and collects its uiState. It then
 * wraps the list in CommonScreen, which takes the loading flag and error sheet flags from that
 * same state. AuctionListScreen holds no state of its own: it shows either an empty message or a
 * lazy list, and reports the tapped auction's id and type through its callback.
 */
package com.cysaria.vldl.plates.subscribeToAuction.auctionList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.components.alertdialog.NoContentFound
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.AuctionCard
import com.cysaria.vldl.plates.models.auction.OpenPublishAuctionsResponse

@Composable
fun AuctionScreen(
    navController: NavController,
    viewModel: AuctionViewModel
) {

    LaunchedEffectOneTime {
        // This runs inside a one-time effect, so recomposition does not hand the controller to the
        // view model again.
        viewModel.setController(navController)
    }



    // Delegating through collectAsState recomposes the screen on every new AuctionStates the view
    // model emits, so loader, error sheet and list all read one snapshot.
    val uiState by viewModel.uiState.collectAsState()
    CommonScreen(
        screenTitle = stringResource(R.string.auction_service_title),
        errorEntity = uiState.errorEntity,
        onResetIsShowErrorBottomSheet = viewModel::resetErrorState,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        showLoader = uiState.isLoading,
        onClickBackButton = { navController.navigateUp() },
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = {},
        // the list below is a LazyColumn, so the screen itself must not scroll
    ) {
        // The trailing lambda turns each card tap into initiateAuction with that auction's id and
        // type.
        AuctionListScreen(
            uiState
        ) { id, auctionType ->
            viewModel.initiateAuction(id, auctionType)
        }

    }
}

@Composable
fun AuctionListScreen(
    uiState: AuctionStates,
    onRegisterClick: (Int,String) -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(color_F6F6F6)
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {


        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.auction_service_available_auctions),
            modifier = Modifier.padding(vertical = 8.dp),
            color = Color.Black,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 16.sp
            )
        )



        // The empty message waits until loading ends. For example, while isLoading is true with an
        // empty list, a LazyColumn with zero rows is shown under the loader rather than a brief
        // "no auctions" text.
        if (uiState.auctionList.isEmpty() && !uiState.isLoading) {
            NoContentFound(text = stringResource(R.string.auction_string_no_auction_available_now))
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(vertical = 8.dp),
            ) {

               // With key null, rows are keyed by position, so per-row state follows the index and
               // not the auction if the list order changes.
               items(
                   count = uiState.auctionList.size,
                   key = null,
                   contentType = { null }
               ) { index ->
                   val item = uiState.auctionList[index]
                   // A missing id becomes 0 and a missing type becomes an empty string, so the
                   // callback always receives non-null values.
                   val id = item.id ?: 0
                   val type = item.type ?: ""
                   // Any missing field below is passed to the card as an empty string
                   // rather than the text "null".
                   val image = item.image ?: ""
                   val englishDescriptions = item.englishDescription ?: ""
                   val openDate = item.openDate ?: ""
                   // Numbers reach the card as text, for example plateCount 3 becomes "3" and
                   // depositAmount 5000 becomes "5000".
                   val plateCount = item.plateCount?.toString() ?: ""
                   val depositAmount = item.depositAmount?.toString() ?: ""
                   val serviceFee = item.serviceFees?.toString() ?: ""
                   // Comparing with true maps a null flag to false, so an unknown subscription
                   // state shows as not registered.
                   val customerAlreadySubscribedIn = item.customerAlreadySubscribedIn == true
                   // The deposit fills the insuranceFee slot, the plate count fills plateNumber,
                   // and the service fees fill subscriptionFee.
                   AuctionCard(
                       image = image,
                       auctionTitle = englishDescriptions,
                       auctionDateTime = openDate,
                       plateNumber = plateCount,
                       insuranceFee = depositAmount,
                       subscriptionFee = serviceFee,
                       isRegister = customerAlreadySubscribedIn,
                   ) {
                       onRegisterClick(id, type)
                   }

               }
            }
        }
    }

}


@MdpPreview
@Composable
private fun DefaultPreview() {
    // The sample auction sets no id, type, image or English description, so the card shows
    // whatever the model's defaults give for them.
    AuctionListScreen(
        uiState = AuctionStates(
            auctionList = listOf(
                OpenPublishAuctionsResponse(
                    openDate = "2024-10-31T12:10",
                    arabicDescription = "",
                    plateCount = 3,
                    depositAmount = 5000,
                    serviceFees = 120
                )
            )
        ),
        onRegisterClick = { _, _ -> }
    )
}
