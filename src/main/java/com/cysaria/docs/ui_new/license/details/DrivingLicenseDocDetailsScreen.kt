/*
 * Shows one driving licence document: a top bar titled with its number, a swipeable two-page pager
 * of its images with dot indicators, a row of download, share and flip actions, a wallet button
 * shown on demand, and a card listing the number and expiry date. The entry composable gets
 * WalletViewModel through Hilt, collects its uiState and wraps
 * DrivingLicenseDocDetailsScreenContent in a loader driven by isLoading. MainContentScreen builds
 * a body from a DocData plus callbacks and holds no state except its pager. A single PagerState
 * created there is shared by the pager, the dots and the Flip action, so all three stay on the
 * same page. The system back press and the top bar arrow both pop the navigation stack.
 */
package com.cysaria.docs.ui_new.license.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.pager.PagerState
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.DotsIndicator
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.components.docs.DynamicDocOptionsComponent
import com.cysaria.common.dao.docs.DocImage
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_A2A4D2
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.docs.dao.DocData
import com.cysaria.docs.ui_new.vehicle.wallet.WalletViewModel
import kotlinx.coroutines.launch

@Composable
fun DrivingLicenseDocDetailsScreen(
    selectedDoc: DocData,
    navController: NavController,
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions reuse one WalletViewModel instead of creating a new one each time.
    val model = hiltViewModel<WalletViewModel>()
    // The State wrapper itself is kept, so this composable can read isLoading for the loader while
    // the same State object is handed to the content composable.
    val uiState = model.uiState.collectAsState()
    val context = LocalContext.current
    // The system back gesture does the same as the top bar arrow, calling navigateUp.
    BackPressHandler {
        navController.navigateUp()
    }
    // The top bar title falls back to an empty string when the document has no number.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(title = selectedDoc.number ?: "", onNavigationUp = {
                navController.navigateUp()
            })
        }
    ) { innerPadding ->
        CustomLoaderComponent(showLoader = uiState.value.isLoading) {
            // The Scaffold's innerPadding is passed on so the content can be laid out below the
            // top bar.
            DrivingLicenseDocDetailsScreenContent(
                innerPadding = innerPadding,
                selectedDoc = selectedDoc,
                viewModel = model,
                uiState = uiState,
                context = context,
                navController = navController
            )
        }
    }

}

/**
 * Builds the list of document actions and handles each click. Download and Share get the base file
 * name and the image list, and Flip moves the shared pager to the other page. All work runs in a
 * scope tied to this composable.
 */
@Composable
private fun AddOptionsComponent(
    fileName: String,
    pagerState: PagerState,
    docImagesList: List<DocImage>?
) {
    // A scope from rememberCoroutineScope is cancelled when this composable leaves composition,
    // which also cancels any click action still running.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val modifier = Modifier
        .padding(8.dp)
        .wrapContentSize()
    // Download and Share are always offered, in this order. Flip is appended only when the list
    // has more than one image. The elvis binds tighter than the comparison, so the test is (size
    // ?: 0) > 1, and a null list counts as zero.
    val list = mutableListOf<DocActionOptionType>(DocActionOptionType.Download, DocActionOptionType.Share)
    // Flipping only makes sense when there is a back side to show
    if(docImagesList?.size?: 0 > 1){
        list.add(DocActionOptionType.Flip)
    }
    DynamicDocOptionsComponent(
        modifier = modifier,
        actions = list,
        onOptionItemClick = {
            when (it) {
                is DocActionOptionType.Download -> {
                    coroutineScope.launch {
                        val fileNames = mutableListOf<String>()
                        docImagesList?.forEach {
                            fileNames.add("$fileName${if (docImagesList.indexOf(it) == 0) ("front") else "back"}.jpg")
                        }
                        // Here `it` is the clicked option, because launch's block has no parameter
                        // of its own. The image list, with null replaced by an empty list, goes to
                        // AddOptionsDownloadAction, and the result is invoked straight away with
                        // ().
                        AddOptionsDownloadAction(it, context, fileName, docImagesList.orEmpty())()
                    }
                }

                is DocActionOptionType.Share -> {
                    coroutineScope.launch {
                        val fileNames = mutableListOf<String>()
                        docImagesList?.forEach {
                            fileNames.add("$fileName${if (docImagesList.indexOf(it) == 0) ("front") else "back"}.jpg")
                        }
                        // Same call shape as Download, but through AddOptionsShareAction, with the
                        // same base name and the same list, where null becomes empty.
                        AddOptionsShareAction(it, context, fileName, docImagesList.orEmpty())()
                    }
                }

                is DocActionOptionType.Flip -> {
                    coroutineScope.launch {
                        coroutineScope.launch {
                            // Page 0 goes to 1 and any other page goes to 0. scrollToPage is a
                            // suspend call that jumps without animation, which is why it has to
                            // run inside a coroutine.
                            pagerState.scrollToPage(if(pagerState.currentPage == 0) 1 else 0)
                        }
                    }
                }

                else -> Unit
            }

        }
    )
}

/**
 * Passes the caller's show flag and reset callback to GeneralErrorBottomSheet unchanged. A null
 * errorEntity gives a null errorMessage.
 */
@Composable
internal fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    GeneralErrorBottomSheet(
        isShow = isShowErrorBottomSheet,
        errorMessage = errorEntity?.errorMessage,
        resetShowError = onResetIsShowErrorBottomSheet
    )
}

/**
 * Builds the scrolling body from the licence data. The wallet flag controls the wallet button,
 * onWalletClicked receives taps on it, and onFullImageScreenClicked receives the tapped image
 * value.
 */
@Composable
internal fun MainContentScreen(
    modifier: Modifier,
    selectedLicense: DocData,
    isSupportingSamsungWallet: Boolean,
    onWalletClicked: () -> Unit,
    onFullImageScreenClicked: (String) -> Unit
) {
    // The pager state is remembered across recompositions and starts on page 0. The options row,
    // the pager and the dots all read or change this one instance.
    val state = rememberPagerState()

    // The outer column holds the white image section and the details card in one vertical scroll,
    // and the grey background shows around them.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(color_F6F6F6)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
    ) {
        // The base file name is "DrivingLicense-" plus the number. For example, number "ABC123"
        // gives "DrivingLicense-ABC123", and a null number gives "DrivingLicense-".
        AddOptionsComponent("DrivingLicense-${selectedLicense.number ?: ""}",state, selectedLicense.images
        )
        // The box has a fixed height of 260dp. It holds the pager aligned to the top and the dots
        // aligned to the bottom, layered in the same box. The 160dp image plus its paddings leaves
        // room for the dots underneath.
        Box(
            Modifier
                .fillMaxWidth()
                .height(260.dp)
        ) {
            Column(
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp, bottom = 16.dp)
            ) {
                // The page count is fixed at 2, whatever the number of images. getOrNull makes a
                // missing index or a null image render an empty page instead of throwing.
                HorizontalPager(count = 2, state = state) {
                    selectedLicense.images?.getOrNull(it)?.image?.let {
                        Card(modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp, end = 16.dp),
                            shape = RoundedCornerShape(6.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White),
                            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                // Coil loads the image value asynchronously, and the painter is
                                // remembered for each page's composition.
                                val imagePainter = rememberAsyncImagePainter(model = it)

                                // Inside the click lambda, `it` is the image value from let, not
                                // the page index, so the full-image callback receives the same
                                // value the painter loaded.
                                Image(
                                    painter = imagePainter,
                                    contentDescription = "Doc image",
                                    modifier = Modifier
                                        .clip(shape = RoundedCornerShape(6.dp))
                                        .fillMaxWidth()
                                        .height(160.dp)
                                        .noRippleClickable(
                                            onClick = { onFullImageScreenClicked(it) })
                                )
                            }
                        }
                    }
                }
            }

            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(vertical = 8.dp)
            ) {
                // totalDots matches the pager's fixed count of 2. selectedIndex reads currentPage,
                // so the dots move with both swipes and Flip.
                DotsIndicator(
                    totalDots = 2,
                    selectedIndex = state.currentPage,
                    selectedColor = color_171C8F,
                    unSelectedColor = color_A2A4D2,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(bottom = 0.dp)
                        .wrapContentHeight()
                )
            }
        }
        // The wallet button animates in and out as the flag changes. Tapping it only forwards to
        // onWalletClicked.
        AnimatedVisibility(visible = isSupportingSamsungWallet) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            ) {
                Box(
                ) {
                    Image(
                        painter = painterResource(id = com.cysaria.common.R.drawable.add_to_samsung_wallet),
                        contentDescription = "samsung wallet",
                        modifier = Modifier
                            .width(125.dp)
                            .height(44.dp)
                            .noRippleClickable {
                                onWalletClicked()
                            })
                }
            }
        }
    }

    // The details card sits below the image section in the same scrolling column, with a 16dp gap
    // above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp),
        ) {
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                ) {
                    // In each row the label sits on the left, and the weighted Spacer takes all
                    // the free width, which pushes the value to the right edge.
                    Text(
                        text = stringResource(com.cysaria.docs.R.string.my_docs_license_number_text),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // A null licence number is shown as an empty string, so the row stays in place
                    // with a blank value.
                    Text(
                        text = selectedLicense.number ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp),
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(
                        start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp
                    )
                ) {
                    Text(
                        text = stringResource(com.cysaria.common.R.string.common_expiry_date),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The expiry date is shown exactly as the string held in DocData, with no
                    // parsing or formatting. Null is shown as empty.
                    Text(
                        text = selectedLicense.expiryDate ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp),
                    )
                }
                if ("".isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.padding(
                            start = 16.dp, top = 24.dp, end = 16.dp
                        )
                    ) {
                        Text(
                            text = stringResource(com.cysaria.docs.R.string.my_docs_license_number_text),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = "12/04/2022",
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp),
                        )
                    }
                }
                if ("".isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.padding(
                            start = 16.dp, top = 24.dp, end = 16.dp
                        )
                    ) {
                        Text(
                            text = stringResource(com.cysaria.docs.R.string.my_docs_license_tab),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = "Light vehicle",
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp),
                        )
                    }
                }

                if ("".isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.padding(
                            start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp
                        )
                    ) {
                        Text(
                            text = stringResource(com.cysaria.docs.R.string.my_docs_license_tab),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = "Abudhabi",
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp),
                        )
                    }
                }
            }
        }
    }
}
