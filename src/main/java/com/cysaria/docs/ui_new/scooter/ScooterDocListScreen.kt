/*
 * Shows the list of scooter permits. ScooterDocListScreen passes the view model's two state flows
 * into MainScreen, which wraps the body in CommonScreen for the title, back button, loader and
 * error display. DrawBodyContentList gets card models from getDocComponentDataList and draws a
 * LazyColumn only when that result holds a collection. rememberGetScootersDocItemComponentList
 * turns permits into cards and caches them per input collection. On entry the screen hands the
 * navController to the view model and asks for the initial load through LaunchedEffectOneTime.
 */
package com.cysaria.docs.ui_new.scooter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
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
import com.cysaria.docs.ui_new.MyDocScreenUiState
import com.cysaria.docs.ui_new.MyDocsMainViewModel
import com.cysaria.docs.ui_new.cards.DocItemVerticalView
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.docs.ui_new.cards.model.DocScooterPermit
import com.cysaria.docs.ui_new.cards.model.ImmutableCollectionData
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState

@Composable
fun ScooterDocListScreen(
    navController: NavController,
    model: MyDocsMainViewModel = hiltViewModel(),
) {
    // LaunchedEffect(Unit) runs each time this screen enters composition, so the view model always
    // receives the navController currently in use.
    LaunchedEffect(Unit) {
        model.setController(navController)
    }
    LaunchedEffectOneTime(Unit) {
        model.loadScooter(true)
    }
    // uiState drives only the error sheet and error layout, while scooterState drives the loader
    // and the list. The retry callback is a () -> Unit reference, so loadScooter is called here
    // with its default argument, unlike the explicit true on first load.
    MainScreen(
        state = model.uiState.collectAsState().value,
        model.scooterState.collectAsState().value,
        onClickBackButton = { navController.navigateUp() },
        onItemClicked = { model.navigateToScooterDetailsScreen(it) },
        onRetryButtonClicked = model::loadScooter,
        onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet
    )
}

@Composable
private fun MainScreen(
    state: MyDocScreenUiState,
    scooterState: MyDocsTypeUiState<List<DocScooterPermit>>,
    onClickBackButton: () -> Unit,
    onItemClicked: (DocScooterPermit) -> Unit,
    onRetryButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    // The error layout appears whenever errorEntity is non-null, and the loader only while
    // scooterState is Loading. The body lambda is still composed in every state.
    CommonScreen(
       screenTitle = stringResource(R.string.my_docs_escooter_tab),
       onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
       onRetryButtonClicked = onRetryButtonClicked,
        errorEntity = state.errorEntity,
       isShowErrorLayout = state.errorEntity != null,
       showLoader = scooterState is MyDocsTypeUiState.Loading
    ) {
        DrawBodyContentList(scooterState, onItemClicked)
    }
}

@Composable
private fun DrawBodyContentList(
    scooterState: MyDocsTypeUiState<List<DocScooterPermit>>,
    onDocItemClicked: (DocScooterPermit) -> Unit
) {
    val scootersDocItemDataModelList =
        getDocComponentDataList(scooterState, onDocItemClicked)

    // A null collection draws nothing, which leaves the screen to CommonScreen's loader or error
    // layout.
    scootersDocItemDataModelList.collection?.let {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(COLOR_BACKGROUND_GRAY)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(it) { item ->
                DocItemVerticalView(item)
            }
        }
    }
}

@Composable
private fun getDocComponentDataList(
    scooterState: MyDocsTypeUiState<List<DocScooterPermit>>,
    onDocItemClicked: (DocScooterPermit) -> Unit,
): ImmutableCollectionData<List<DocItemDataModel>> {
    // Loading and every other non-success state produce an empty wrapper rather than a list.
    if (scooterState !is MyDocsTypeUiState.SuccessLoaded) {
        return ImmutableCollectionData(null)
    }

    // Nothing to show unless the first permit carries its details
    scooterState.data?.firstOrNull()?.scooterPermit
        ?: return ImmutableCollectionData(null)

    // Wrapping the list makes it the remember key below, so the cards are rebuilt when the loaded
    // data changes.
    return rememberGetScootersDocItemComponentList(
        ImmutableCollectionData(scooterState.data),
        onDocItemClicked
    ).value
}

@Composable
fun rememberGetScootersDocItemComponentList(
    immutableCollectionData: ImmutableCollectionData<List<DocScooterPermit>>,
    onDocItemClicked: (DocScooterPermit) -> Unit,
): State<ImmutableCollectionData<List<DocItemDataModel>>> {
    // stringResource is composable, so it is read here. It cannot be called inside the
    // derivedStateOf lambda.
    val eScooterTitle = stringResource(R.string.my_docs_e_scooter_title)

    // Cards call through this holder, so a new onDocItemClicked takes effect without rebuilding
    // the cached cards.
    val onDocItemClickedState = rememberUpdatedState(newValue = onDocItemClicked)

    // The lambda reads no snapshot state, so the mapping runs once for each distinct collection
    // key.
    return remember(immutableCollectionData) {
        derivedStateOf {
            // The id is the permit number turned into text, so a permitNo of 123 gives "123". A
            // missing permitInfo or permitNo gives the text "null".
            ImmutableCollectionData(
                immutableCollectionData.collection?.map { eScooterItem ->
                    DocItemDataModel(
                       id = "${eScooterItem.scooterPermit?.permitInfo?.permitNo}",
                       icon = R.drawable.e_scooter_permit_icon,
                       title = eScooterTitle,
                       onDocItemClicked = { onDocItemClickedState.value(eScooterItem) }
                    )
                }
            )
        }
    }
}
