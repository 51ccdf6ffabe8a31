/*
 * Builds the public transport fines search screen. The outer composable collects the view model's
 * UI state and passes it to a stateless ScreenContent, which shows three tabs (fine number,
 * Emirates ID, passport) over a pager with one text field per page and a search button below. Each
 * edit goes through a view model setter and returns as new state, so typed values are held in the
 * view model rather than in the pager pages. Search calls getFineList, and the screen moves to the
 * fine detail route only from inside that callback, carrying the list it receives. A separate
 * bottom sheet holding NoFinesFoundView is driven by the noFineBottomSheet flag and cleared
 * through isShowNoFineBottomSheet(false).
 */
package com.cysaria.services.fines.pay_public_fines.main_Screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.TextFieldWithTitle
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.pager.CommonHorizontalPager
import com.cysaria.common.components.pager.rememberPagerState
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.gray_color_10
import com.cysaria.services.R
import com.cysaria.services.fines.pay_public_fines.fine_detail_view.SearchFinesTabs
import com.cysaria.services.navigation.public_transport_fines.FineDetailForPublicTransportFinesScreenRoute
import com.cysaria.services.navigation.public_transport_fines.FineDetailForPublicTransportFinesViewExtra

/**
 * Stateful entry point. The model defaults to the Hilt-provided view model, and a caller can pass
 * another one in its place.
 */
@Composable
fun PublicTransportFinesMainScreenView(
    model: PublicTransportFinesMainScreenViewModel = hiltViewModel(),
    navController: NavController
) {
    // collectAsState recomposes this function whenever uiState emits, so every read of state.value
    // below sees the latest snapshot.
    val state = model.uiState.collectAsState()
    val noFineBottomSheet = state.value.noFineBottomSheet
    // The sheet's visibility comes only from the flag in state. Dismissal asks the view model to
    // set it false, so the shown sheet and the stored flag stay in step.
    CommonModalBottomSheet(sheetContent = {

        NoFinesFoundView()
    }, onDismissRequest = { model.isShowNoFineBottomSheet(value = false) }, isSheetVisible = noFineBottomSheet)
    // The system back gesture and the top bar back button both call navigateBack, so both leave
    // the screen the same way.
    BackHandler {
        navigateBack(navController)
    }
    // The setters are bound as method references. The search click passes no tab index, so what
    // gets searched rests on the view model's own state, and navigation happens only if
    // getFineList invokes its callback with a list.
    ScreenContent(state.value, model::setFineNumber, model::setEmiratesId, model::setPassportNumber, onPositiveButtonClick = {
        model.getFineList { fineList ->
            FineDetailForPublicTransportFinesScreenRoute.navigateTo(
                navController,
                FineDetailForPublicTransportFinesViewExtra(fineList)
            )
        }
    }, onBackClick = { navigateBack(navController) }, onErrorDismiss = {
        model.resetIsShowErrorBottomSheet()
    })
}
/**
 * Stateless layout: all data arrives in viewState and every user action leaves through a lambda,
 * which is what lets the preview call it with no-op handlers.
 */
@Composable
private fun ScreenContent(
    viewState: PublicTransportFinesMainScreenViewState,
    onFineNumberChange: (String) -> Unit,
    onEmiratesIdChange: (String) -> Unit,
    onPassportNumberChange: (String) -> Unit,
    onPositiveButtonClick: () -> Unit,
    onBackClick: () -> Unit,
    onErrorDismiss: () -> Unit,
) {
    // Loader, error sheet and error entity all come from commonUiState. Dismissing the error sheet
    // calls onErrorDismiss, which resets the error flag in the view model.
    CommonScreen(modifier = Modifier.fillMaxSize(), screenTitle = stringResource(R.string.public_transport_fines_title), stepTitle = stringResource(R.string.spr_search_for_fine), onClickBackButton = onBackClick, isShowErrorBottomSheet = viewState.commonUiState.isShowErrorBottomSheet, errorEntity = viewState.commonUiState.errorEntity, onResetIsShowErrorBottomSheet = onErrorDismiss, showLoader = viewState.commonUiState.isLoading) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all the height the button does not use, which keeps the
            // search button pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Tab labels are rebuilt from string resources on each composition. The page count
                // is taken from this list, so three labels give three pages.
                val finesTabsData = SearchFinesTabs(
                    list = listOf(
                        stringResource(R.string.spr_fine_number),
                        stringResource(R.string.label_emirates_id_fines),
                        stringResource(R.string.spr_passport_no)
                    )
                )
                val pagerState =
                    rememberPagerState(
                        pageCount = finesTabsData.list.size,
                    )
                // The highlighted tab follows pagerState.
                RtaScrollableTabs(tabs = finesTabsData.list, pagerState = pagerState)

                // Swiping is turned off, so pages are not changed by dragging. The tabs share
                // pagerState and are the means of switching pages here.
                CommonHorizontalPager(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    pageCount = finesTabsData.list.size,
                    state = pagerState,
                    userScrollEnabled = false,
                ) { index ->
                    when (index) {
                        // The page index is compared with the properties of finesTabsData. An
                        // index that matches none of them renders an empty page.
                        finesTabsData.fineNumber -> {
                            SearchForFileNumber(
                                state = viewState,
                                function = onFineNumberChange
                            )

                        }

                        finesTabsData.emiratesId -> {
                            SearchEmiratesId(
                                state = viewState, function = onEmiratesIdChange
                            )

                        }

                        finesTabsData.passportNumber -> {
                            SearchPassportNumber(
                                state = viewState,
                                function = onPassportNumberChange
                            )

                        }
                    }
                }
            }

            // One search button serves all three tabs. It sits outside the weighted column, so it
            // does not scroll with the pager.
            RtaPrimaryButtonLayout(onClicked = onPositiveButtonClick, text = stringResource(com.cysaria.common.R.string.common_search))



            }
    }
}


/**
 * The field shows state.fineNumber and forwards each edit. New text appears only after the view
 * model updates state and this recomposes.
 */
@Composable
private fun SearchForFileNumber(
    state: PublicTransportFinesMainScreenViewState,
    function: (String) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TextFieldWithTitle(
            text = state.fineNumber,
            onValueChange = function,
            title = stringResource(R.string.spr_fine_number),
            placeHolderTitle = stringResource(R.string.spr_enter_file_no),
            )

    }
}

@Composable
private fun SearchEmiratesId(
    state: PublicTransportFinesMainScreenViewState,
    function: (String) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title and placeholder here come from the common module's resources, unlike the fine
        // number and passport tabs.
        TextFieldWithTitle(
            text = state.emiratesId,
            onValueChange = function,
            title = stringResource(com.cysaria.common.R.string.label_emirates_id),
            placeHolderTitle = stringResource(com.cysaria.common.R.string.common_emirates_id_number_placeholder),
            )


    }
}

@Composable
private fun SearchPassportNumber(
    state: PublicTransportFinesMainScreenViewState,
    function: (String) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Same pattern as the other tabs: it shows state.passportNumber and sends each edit to
        // onPassportNumberChange.
        TextFieldWithTitle(
            text = state.passportNumber,
            onValueChange = function,
            title = stringResource(R.string.spr_passport_no),
            placeHolderTitle = stringResource(R.string.spr_enter_passport_no),
            )

    }
}

/**
 * Content of the no-fines bottom sheet, marked internal so it can be used outside this file within
 * the module.
 */
@Composable
internal fun NoFinesFoundView() {

    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(gray_color_10),
        contentAlignment = Alignment.TopStart
    ) {
        // verticalScroll lets the content scroll when the sheet is shorter than the image and text
        // combined.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // A 32dp by 3dp divider is centred in a full-width row at the top, drawn in the form
            // of a sheet handle.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                HorizontalDivider(
                    modifier = Modifier.width(32.dp),
                    thickness = 3.dp,
                    color = RtaOneTheme.colors.grayColor70
                )
            }

            // contentDescription is null, so accessibility services treat the image as decorative.
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.thumb_image),
                contentDescription = null,
                modifier = Modifier.padding(top = 16.dp)
            )
            Text(
                text = stringResource(R.string.congratulation),
                modifier = Modifier.padding(start = 16.dp, top = 34.dp),
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 16.sp)
            )
            Text(
                text = stringResource(R.string.no_fines_found_text_description),
                modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 30.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 16.sp)
            )
        }
    }
}
/**
 * PreviewLightDark renders the screen in both themes, using a default view state and no-op
 * handlers.
 */
@Composable
@PreviewLightDark
private fun ScreenTest_Preview() {

    val state = PublicTransportFinesMainScreenViewState()
    ScreenContent(state, {}, {}, {}, {}, {}, {})
}

@Composable
@Preview
private fun NoFinesFoundView_Preview() {
    NoFinesFoundView()
}

/**
 * The Boolean returned by navigateUp is ignored.
 */
private fun navigateBack(navController: NavController) {
    navController.navigateUp()
}
