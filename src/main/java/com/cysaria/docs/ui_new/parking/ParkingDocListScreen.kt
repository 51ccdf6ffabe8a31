/*
 * Shows the parking documents list, driven by the shared MyDocsMainViewModel. The entry composable
 * hands the NavController to the view model, starts a parking load and collects two flows: the
 * screen-wide state for errors and the parking state for loading and data. MainScreen wraps the
 * body in CommonScreen, and the body turns a SuccessLoaded parking state into DocItemDataModel
 * rows for a LazyColumn. Each row's click calls back into the view model with exactly one of the
 * pod permit card or the seasonal card set and the other null.
 */
package com.cysaria.docs.ui_new.parking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.dao.ParkingTypesResponseModel
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.SeasonalCardsResponse
import com.cysaria.common.dao.isContentNullOrEmpty
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.combineAll
import com.cysaria.docs.ui_new.MyDocScreenUiState
import com.cysaria.docs.ui_new.MyDocsMainViewModel
import com.cysaria.docs.ui_new.cards.DocItemVerticalView
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.docs.ui_new.cards.model.ImmutableCollectionData
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState

@Composable
fun ParkingDocListScreen(
    navController: NavController,
    parentViewModel: MyDocsMainViewModel = hiltViewModel()
) {
    // Keyed on Unit, so this runs when the composable enters the composition, giving the view
    // model this screen's NavController before navigateToParkingDetails or back navigation are
    // used.
    LaunchedEffect(Unit) {
        parentViewModel.setController(navController)
    }

    // The first load passes true, while the retry callback below calls loadParking() with no
    // argument.
    LaunchedEffectOneTime(Unit) {
        parentViewModel.loadParking(true)
    }

    // Reading both flows means any emission from either one recomposes the screen.
    val mainScreenData by parentViewModel.uiState.collectAsState()
    val parkingUiState by parentViewModel.parkingState.collectAsState()

    MainScreen(
        mainScreenData,
        parkingUiState,
        { navController.navigateUp() },
        { selectedPodPermitCard, selectedSeasonalCard ->
            parentViewModel.navigateToParkingDetails(selectedPodPermitCard, selectedSeasonalCard)
        },
        { parentViewModel.loadParking() },
        { parentViewModel.resetIsShowErrorBottomSheet() }
    )
}

@Composable
private fun MainScreen(
    state: MyDocScreenUiState,
    myDocsTypeUiState: MyDocsTypeUiState<ParkingTypesResponseModel>,
    onClickBackButton: () -> Unit,
    onDocItemClicked: (
        selectedPodPermitCard: PodPermitCardObject?,
        selectedSeasonalCard: SeasonalCardsResponse?
    ) -> Unit,
    onRetryButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    val parkingTitle = stringResource(id = com.cysaria.docs.R.string.my_docs_parking_tab)
    // Only the Loading variant shows the loader; error layout and bottom sheet depend on the main
    // state's errorEntity, not on the parking state.
    val loading = myDocsTypeUiState is MyDocsTypeUiState.Loading

    CommonScreen(
       screenTitle = parkingTitle,
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
       isShowErrorLayout = state.errorEntity != null,
       onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
       onRetryButtonClicked = onRetryButtonClicked,
        errorEntity = state.errorEntity,
       showLoader = loading
    ) {
        DrawBodyContentList(myDocsTypeUiState, onDocItemClicked)
    }
}

@Composable
private fun DrawBodyContentList(
    myDocsTypeUiState: MyDocsTypeUiState<ParkingTypesResponseModel>,
    onDocItemClicked: (
        selectedPodPermitCard: PodPermitCardObject?,
        selectedSeasonalCard: SeasonalCardsResponse?
    ) -> Unit
) {
    // Any state other than SuccessLoaded yields a wrapper whose collection is null.
    val parkingDocItemsList = getDocComponentDataList(myDocsTypeUiState, onDocItemClicked)

    // A null collection renders no list at all, which covers loading, error and empty parking
    // data.
    parkingDocItemsList.collection?.let {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(COLOR_BACKGROUND_GRAY)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(it) { item ->
                DocItemVerticalView(item)
            }
        }
    }
}

@Composable
private fun getDocComponentDataList(
    docTypeModel: MyDocsTypeUiState<ParkingTypesResponseModel>,
    onDocItemClicked: (
        selectedPodPermitCard: PodPermitCardObject?,
        selectedSeasonalCard: SeasonalCardsResponse?
    ) -> Unit
): ImmutableCollectionData<List<DocItemDataModel>> {
    // Returning early here is safe for the remember below only because SuccessLoaded changes take
    // the other branch consistently.
    if (docTypeModel !is MyDocsTypeUiState.SuccessLoaded) {
        return ImmutableCollectionData(null)
    }
    // Reads the current value of the derived state during composition, so this call recomposes
    // when that state changes.
    return rememberGetParkingDocItemComponentList(docTypeModel.data, onDocItemClicked).value
}

@Composable
fun rememberGetParkingDocItemComponentList(
    parkingData: ParkingTypesResponseModel?,
    onDocItemClicked: (
        selectedPodPermitCard: PodPermitCardObject?,
        selectedSeasonalCard: SeasonalCardsResponse?
    ) -> Unit
): State<ImmutableCollectionData<List<DocItemDataModel>>> {
    val expiredStr = stringResource(id = com.cysaria.docs.R.string.my_docs_expires_at)
    // The lambdas passed from ParkingDocListScreen are new on each recomposition; reading them
    // through this updated state lets rows built once per parkingData still call the latest
    // callback without rebuilding the list.
    val currentOnDocItemClicked by rememberUpdatedState(newValue = onDocItemClicked)
    val context = LocalContext.current
    // Keyed only on parkingData, compared by equality, so the rows and their captured expiredStr
    // and context are rebuilt only when the parking data changes.
    return remember(parkingData) {
        derivedStateOf {
            // Null or empty content produces the same null collection as a non-success state, so
            // nothing is drawn.
            if (parkingData.isContentNullOrEmpty()) {
                ImmutableCollectionData(null)
            } else {
                // A null pod permit list leaves podList null; a null applicationid becomes empty
                // title text through orEmpty, and the row's click passes this card with a null
                // seasonal card.
                val podList = parkingData?.podPermitCardList?.map {
                    DocItemDataModel(
                        it.applicationdetails?.applicationid,
                        com.cysaria.docs.R.drawable.img_parking_permits_tump,
                        context.getString(
                            com.cysaria.docs.R.string.my_docs_parking_permit_title,
                            it.applicationdetails?.applicationid.orEmpty()
                        ),
                        expiredStr.format(it.applicationdetails?.expirydate),
                       onDocItemClicked = {
                            currentOnDocItemClicked(it, null)
                        }
                    )
                }
                // Seasonal rows use the card number as the id and as the title argument, and their
                // click passes a null pod permit card with this response.
                val seasonalDocItemList = parkingData?.seasonalCardsList?.map { response ->
                    DocItemDataModel(
                        response.seasonalCard.cardNumber,
                        com.cysaria.docs.R.drawable.img_parking_permits_tump,
                        context.getString(
                            com.cysaria.docs.R.string.my_docs_parking_permit_title,
                            response.seasonalCard.cardNumber.orEmpty()
                        ),
                        expiredStr.format(response.seasonalCard.onlyExpiryDate),
                       onDocItemClicked = {
                            currentOnDocItemClicked(null, response)
                        }
                    )
                }
                // Either list may be null here when its source list was null; both are handed to
                // combineAll as they are.
                val items = combineAll(seasonalDocItemList, podList)
                ImmutableCollectionData(items)
            }
        }
    }
}
