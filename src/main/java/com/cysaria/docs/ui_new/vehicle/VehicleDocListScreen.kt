/*
 * Shows the vehicle documents as a scrolling list of cards inside the common screen frame, which
 * has a title, a back button, a loader and error handling. The entry composable gets the view
 * model from Hilt, gives it the nav controller, starts a load, and collects two flows: one for the
 * screen's error state and one for vehicle loading and data. MainScreen turns these into the
 * frame's flags. The body turns a successful vehicle list into card models, remembered per input
 * wrapper. Item clicks, retry and error-sheet reset all go back to the view model.
 */
package com.cysaria.docs.ui_new.vehicle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.docs.R
import com.cysaria.docs.dao.DocData
import com.cysaria.docs.ui_new.MyDocScreenUiState
import com.cysaria.docs.ui_new.MyDocsMainViewModel
import com.cysaria.docs.ui_new.cards.DocItemVerticalView
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.docs.ui_new.cards.model.ImmutableCollectionData
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState

@Composable
fun VehicleDocListScreen(
    navController: NavController,
    model: MyDocsMainViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so the controller is handed over when the screen enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) { model.setController(navController) }
    // Runs once for this screen and shows the list that the main screen handed over, loading it
    // only when none was handed over; the retry button always loads it again.
   LaunchedEffectOneTime(Unit) { model.loadVehicle(loadCached = true) }

    // Each emission of either flow recomposes the screen with the latest value.
    val state by model.uiState.collectAsState()
    val vehiclesState by model.vehiclesState.collectAsState()
    MainScreen(
        state,
        vehiclesState,
        onClickBackButton = { navController.navigateUp() },
        onItemClicked = { model.navigateToVehicleDetails(it) },
        onRetryButtonClicked = { model.loadVehicle() },
        onResetIsShowErrorBottomSheet = { model.resetIsShowErrorBottomSheet() },
    )
}

@Composable
private fun MainScreen(
    state: MyDocScreenUiState,
    vehiclesState: MyDocsTypeUiState<List<DocData>>,
    onClickBackButton: () -> Unit,
    onItemClicked: (DocData) -> Unit,
    onRetryButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    // The loader tracks only the vehicles state, while the error layout shows whenever the screen
    // state holds an errorEntity.
    CommonScreen(
       screenTitle = stringResource(id = R.string.my_docs_vehicles_tab),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
       onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
       isShowErrorLayout = state.errorEntity != null,
       onRetryButtonClicked = onRetryButtonClicked,
        errorEntity = state.errorEntity,
       showLoader = vehiclesState is MyDocsTypeUiState.Loading,
    ) {
        DrawBodyContentList(
            state = vehiclesState,
            onDocItemClicked = onItemClicked,
        )
    }
}

@Composable
private fun DrawBodyContentList(
    state: MyDocsTypeUiState<List<DocData>>,
    onDocItemClicked: (DocData) -> Unit,
) {
    // The collection is null for every state other than SuccessLoaded, so nothing is drawn while
    // loading or after a failure.
    val mData = getDocComponentDataList(state, onDocItemClicked).collection
    mData?.let {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(COLOR_BACKGROUND_GRAY)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items are added by index count with no keys.
            items(it.size) { index ->
                DocItemVerticalView(
                    it[index],
                )
            }
        }
    }
}

@Composable
private fun getDocComponentDataList(
    state: MyDocsTypeUiState<List<DocData>>,
    onDocItemClicked: (DocData) -> Unit,
): ImmutableCollectionData<List<DocItemDataModel>> {
    // Returning early skips the remember call below, so a remembered list is dropped whenever the
    // state leaves SuccessLoaded and is rebuilt on the next success.
    if (state !is MyDocsTypeUiState.SuccessLoaded) {
        return ImmutableCollectionData(null)
    }
    // The remember key is this freshly built wrapper, so whether the mapping is reused across
    // recompositions depends on how ImmutableCollectionData compares instances.
    return rememberGetVehicleDocItemComponentList(
        ImmutableCollectionData(state.data),
        onDocItemClicked
    ).value
}

@Composable
fun rememberGetVehicleDocItemComponentList(
    immutableCollectionData: ImmutableCollectionData<List<DocData>>,
    onDocItemClicked: (DocData) -> Unit,
): State<ImmutableCollectionData<List<DocItemDataModel>>> {
    // Read outside remember because stringResource is composable and cannot run inside the
    // remember block.
    val expiresString = stringResource(id = R.string.my_docs_expires_at)
    // Cached items call the newest click lambda through this state, so a new lambda does not force
    // the list to be rebuilt.
    val currentOnDocItemClicked by rememberUpdatedState(onDocItemClicked)
    return remember(immutableCollectionData) {
        derivedStateOf {
            // A null input collection yields a wrapper holding null, and a null expiryDate goes
            // into the format as an empty string.
            ImmutableCollectionData(
                immutableCollectionData.collection?.map {
                    (DocItemDataModel(
                       id = it.id,
                       icon = R.drawable.img_vehicles_license_tump,
                       title = it.titleDescription,
                        plateCode = it.plateCode,
                        plateNumber = it.plateNumber,
                        plateCategoryCode = it.plateCategoryCode,
                       subTitleGray = String.format(expiresString, it.expiryDate.orEmpty()),
                       onDocItemClicked = { currentOnDocItemClicked(it) },
                    ))
                })
        }
    }
}
