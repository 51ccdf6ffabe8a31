/*
 * Shows one vehicle document: a two-page image pager with share, download and flip actions, an
 * optional Samsung Wallet button, and a list of the document's non-empty fields.
 * VehicleDocDetailsScreen gets a WalletViewModel, collects its uiState and passes the loading
 * flag, error data and wallet-support flag down. MainContentScreen owns a single pager state that
 * the options row, the pager and the dots indicator all share, so a flip moves the page and the
 * indicator together. Closing the error sheet calls back into the view model, and both system back
 * and the app bar arrow navigate up.
 */
package com.cysaria.docs.ui_new.vehicle.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.DotsIndicator
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.components.docs.DynamicDocOptionsComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.docs.DocImage
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_A2A4D2
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.docs.dao.DocData
import com.cysaria.docs.ui_new.vehicle.wallet.WalletViewModel
import kotlinx.coroutines.launch

@Composable
fun VehicleDocDetailsScreen(
    selectedDoc: DocData,
    navController: NavController
) {
    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so
    // recompositions get the same instance rather than a new one.
    val model = hiltViewModel<WalletViewModel>()
    // collectAsState turns the StateFlow into Compose state; every read of state.value below
    // subscribes this composable, so a change in loading, error or wallet support recomposes the
    // screen.
    val state = model.uiState.collectAsState()
    val context = LocalContext.current

    // System back and the app bar arrow both call navigateUp, so the two exits leave the screen
    // the same way.
    BackPressHandler { navController.navigateUp() }

    // The app bar title is the document number, or an empty string when the number is null.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                selectedDoc.number ?: "",
                onNavigationUp = { navController.navigateUp() }
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Box draws its children in declaration order, so the loader and error sheet are laid
            // over the content rather than pushing it down; the content gets the Scaffold's inner
            // padding so it clears the top bar.
            MainContentScreen(
                modifier = Modifier.padding(innerPadding),
                data = selectedDoc,
                isSupportingSamsungWallet = state.value.isSupportingSamsungWallet,
                onWalletClicked = LoadVehicleWalletAction(model, context, selectedDoc),
                onFullImageScreenClicked = ShowFullImageListAction(selectedDoc, navController)
            )
            // The loader depends only on isLoading, and the content underneath stays composed
            // while it shows.
            AppLoaderLayout(
                isLoading = state.value.isLoading
            )
            // Whether the sheet shows and what it says both come from the current ui state;
            // closing it runs the callback built from the model.
            ManageErrorBottomSheet(
                isShowErrorBottomSheet = state.value.isShowErrorBottomSheet,
                errorEntity = state.value.errorEntity,
                onResetIsShowErrorBottomSheet = ResetErrorSheetAction(model)
            )
        }
    }
}


@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    // When errorEntity is null, the sheet receives a null message.
    GeneralErrorBottomSheet(
        isVisible = isShowErrorBottomSheet,
        error = errorEntity?.errorMessage,
        onClose = onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun ColumnScope.AddOptionsComponent(
    pagerState: PagerState,
    docImagesList: List<DocImage>?,
    fileName: String
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Share and Download are always offered, in that order, and the list is rebuilt on each
    // recomposition.
    val btnActions = mutableListOf<DocActionOptionType>().apply {
        add(DocActionOptionType.Share)
        add(DocActionOptionType.Download)
    }
    // Flipping only makes sense when there is a back side image
    if (docImagesList?.size != null && docImagesList.size > 1) {
        // Inserting at index 0 puts Flip first: null or one image gives [Share, Download], and two
        // images give [Flip, Share, Download].
        btnActions.add(0, DocActionOptionType.Flip)
    }
    DynamicDocOptionsComponent(
        actions = btnActions,
        modifier = Modifier
            .padding(start = 8.dp)
            .padding(8.dp)
            .wrapContentSize()
            .align(Alignment.End)
    ) {
        // Each action runs in a coroutine scope tied to this composition, so leaving the screen
        // cancels any share or download still in progress; action types not handled here are
        // ignored.
        when (it) {
            is DocActionOptionType.Download -> {
                coroutineScope.launch {
                    // docImagesList is passed as it is, so it may be null here when the document
                    // has no images.
                    it.downloadDocImages(context, fileName, docImagesList)
                }
            }

            is DocActionOptionType.Share -> {
                coroutineScope.launch {
                    it.shareDocImages(context, fileName, docImagesList)
                }
            }

            is DocActionOptionType.Flip -> {
                coroutineScope.launch {
                    // Flipping works on the same pagerState that the pager and dots read, so the
                    // visible page and the selected dot change together.
                    it.flipDocPager(pagerState, coroutineScope)
                }
            }

            else -> Unit
        }
    }


}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun MainContentScreen(
    modifier: Modifier = Modifier,
    data: DocData,
    isSupportingSamsungWallet: Boolean,
    onWalletClicked: () -> Unit,
    onFullImageScreenClicked: () -> Unit
) {
    // The pager state is remembered across recompositions and shared by the options row, the
    // pager, the dots and each licence image.
    val pagerState = rememberPagerState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .fillMaxHeight()
            .background(color_F6F6F6)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The download and share file name is the license number with a prefix; for
            // licenseNumber "PRIVATE" it is "VehicleLicense-PRIVATE", and a null license number is
            // concatenated as the text null.
            AddOptionsComponent(
                pagerState = pagerState,
                docImagesList = data.images,
                fileName = "VehicleLicense-" + data.licenseNumber
            )

            // The fixed 270dp height holds both the pager and the dots, which are aligned to the
            // bottom of this box and overlap the pager's area.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(270.dp)
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 8.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The page count is fixed at 2 whatever the list length, and a page whose
                    // index has no image, or whose image is null, renders nothing; with one image,
                    // page 1 is blank.
                    HorizontalPager(
                        count = 2,
                        state = pagerState
                    ) { index ->

                        data.images?.getOrNull(index)?.image?.let {
                            Card(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(start = 16.dp, end = 16.dp),
                                shape = RoundedCornerShape(6.dp),
                                colors = CardDefaults.cardColors(containerColor = Color.White),
                                elevation = CardDefaults.cardElevation(0.dp)
                            ) {
                                LicenceImage(
                                    it, pagerState, onFullImageScreenClicked
                                )
                            }

                        }
                    }
                }

                Box(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp)
                ) {
                    // totalDots matches the pager's fixed count of 2, and selectedIndex follows
                    // currentPage, so swiping or flipping moves the highlighted dot.
                    DotsIndicator(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(bottom = 0.dp)
                            .wrapContentHeight(),
                        totalDots = 2,
                        selectedIndex = pagerState.currentPage,
                        selectedColor = color_171C8F,
                        unSelectedColor = color_A2A4D2
                    )
                }

            }

            // The wallet button appears and disappears with an animation as the view model's
            // support flag changes.
            AnimatedVisibility(visible = isSupportingSamsungWallet) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Box {
                        Box {
                            Image(
                                painter = painterResource(id = R.drawable.add_to_samsung_wallet),
                                contentDescription = "samsung wallet",
                                modifier = Modifier
                                    .width(125.dp)
                                    .height(44.dp)
                                    .noRippleClickable {
                                        onWalletClicked()
                                    }
                            )
                        }
                    }
                }
            }
        }

        Column(
            Modifier
                .fillMaxSize()
                .padding(16.dp)
                .roundedCornerBackgroundWithBorder(
                    backgroundColor = RtaOneTheme.colors.background,
                    borderColor = RtaOneTheme.colors.background,
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // Each detail row is shown only when its value is non-null and non-empty, so a missing
            // field removes its row instead of leaving a blank label; the row order is fixed.
            data.plateNumber?.takeIf { it.isNotEmpty() }?.let {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(com.cysaria.docs.R.string.my_docs_plate_number_text),
                        style = RtaOneTheme.typography.caption1Regular
                    )
                    // PlateNumberView checks the plate number itself too, so it stays empty if it
                    // is called without this guard.
                    PlateNumberView(data = data)
                }
            }

            data.licenseNumber?.takeIf { it.isNotEmpty() }?.let {
                RowTextItem(stringResource(R.string.common_license_no), it)
            }
            data.issueDate?.takeIf { it.isNotEmpty() }?.let {
                RowTextItem(stringResource(R.string.parking_issue_date_seasonal), it)
            }
            data.expiryDate?.takeIf { it.isNotEmpty() }?.let {
                RowTextItem(stringResource(R.string.common_expiry_date), it)
            }
            data.permittedVehicle?.takeIf { it.isNotEmpty() }?.let {
                RowTextItem(stringResource(com.cysaria.docs.R.string.my_docs_permitted_vehicule), it)
            }
            data.placeOfIssue?.takeIf { it.isNotEmpty() }?.let {
                RowTextItem(stringResource(R.string.common_place_of_issue), it)
            }

        }
    }
}

@Composable
private fun PlateNumberView(data: DocData) {
    // An empty or null plate number draws nothing, not even the surrounding Box.
    if(data.plateNumber.isNullOrEmpty()) return
    Box(
        Modifier.wrapContentHeight(),
    ) {
        // Plates are always drawn left to right, whatever the app locale
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr
        ) {
            data.run {
                // Null category, number or code values are passed as empty strings, since the
                // plate component takes non-null strings.
                DisplayEmirateSpecificPlate(
                    selectedCategoryIdOrName = plateCategoryCode ?: "",
                    plateNumber = plateNumber ?: "",
                    plateCode = plateCode ?: "",
                )
            }
        }
    }
}

@Preview
@Composable
private fun MainContentScreen_Preview() {

    // The preview shows the wallet button with no-op callbacks; DocData fields not passed here,
    // such as the images, take the constructor's defaults.
    MainContentScreen(
        modifier = Modifier.fillMaxSize(),
        data = DocData(
            expiryDate = "12/12/2027",
            licenseNumber = "PRIVATE",
            issueDate = "4/2/2024",
            permittedVehicle = "Light vehicle",
            placeOfIssue = "Dubai",
            plateNumber = "1234567",
        ),
        isSupportingSamsungWallet = true,
        onWalletClicked = {},
        onFullImageScreenClicked = {},
    )
}
