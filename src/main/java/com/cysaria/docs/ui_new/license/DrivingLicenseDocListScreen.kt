/*
 * Shows the driving-license documents as a scrollable list of cards. The entry composable binds
 * the view model: it hands over the nav controller, starts the first load, collects both UI state
 * flows and wires the back, retry, item-click and error-sheet reset callbacks. MainScreen passes
 * the title, loader and error handling to CommonScreen. The loader shows while the license state
 * is Loading, and the error layout shows whenever errorEntity is non-null. The body turns a
 * successful list into card models, remembered per input collection, and draws them; any other
 * state draws no list.
 */
package com.cysaria.docs.ui_new.license

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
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
fun DrivingLicenseDocListScreen(
    navController: NavController,
    model: MyDocsMainViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so it runs once each time this screen enters composition, giving the view
    // model the controller before any item click asks it to navigate.
    LaunchedEffect(key1 = Unit, block = { model.setController(navController) })
    // The first load passes true, while the retry button calls loadDriver with its default
    // argument.
    LaunchedEffectOneTime(Unit) { model.loadDriver(true) }
    MainScreen(
        state = model.uiState.collectAsState().value,
        myDocsTypeUiState = model.driverLicenseState.collectAsState().value,
        onClickBackButton = { navController.navigateUp() },
        onItemClicked = { model.navigateToDrivingLicenseDetails(it) },
        onRetryButtonClicked = { model.loadDriver() },
        onResetIsShowErrorBottomSheet = { model.resetIsShowErrorBottomSheet() },
    )
}

@Composable
private fun MainScreen(
    state: MyDocScreenUiState,
    myDocsTypeUiState: MyDocsTypeUiState<List<DocData>>,
    onClickBackButton: () -> Unit,
    onItemClicked: (DocData) -> Unit,
    onRetryButtonClicked: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    CommonScreen(
       screenTitle = stringResource(id = R.string.my_docs_license_tab),
       errorEntity = state.errorEntity,
       showLoader = myDocsTypeUiState is MyDocsTypeUiState.Loading,
        onClickBackButton = onClickBackButton,
       isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onRetryButtonClicked = onRetryButtonClicked,
       isShowErrorLayout = state.errorEntity != null,
       content = { DrawBodyContentList(myDocsTypeUiState, onItemClicked) },
    )
}

@Composable
private fun DrawBodyContentList(
    state: MyDocsTypeUiState<List<DocData>>,
    onDocItemClicked: (DocData) -> Unit
) {
    // The collection is null for every state except SuccessLoaded, so let skips the LazyColumn and
    // the body stays empty.
    val data = getDocComponentDataList(state, onDocItemClicked).collection
    data?.let {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(COLOR_BACKGROUND_GRAY)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are added by index without keys, so their identity follows position in the
            // list.
            items(data.size) { index ->
                DocItemVerticalView(data[index])
            }
        }
    }
}

@Composable
private fun getDocComponentDataList(
    state: MyDocsTypeUiState<List<DocData>>,
    onDocItemClicked: (DocData) -> Unit
): ImmutableCollectionData<List<DocItemDataModel>> {
    // Loading and every other non-success state map to a wrapper holding null rather than an empty
    // list.
    return when (state) {
        is MyDocsTypeUiState.SuccessLoaded -> {
            // A new wrapper is built on each recomposition, and remember is keyed on it. The
            // mapped list is reused only when this wrapper equals the previous key.
            rememberGetDriverLicenseDocItemComponentList(
                immutableCollectionData = ImmutableCollectionData(state.data),
                onDocItemClicked = onDocItemClicked
            ).value
        }

        else -> ImmutableCollectionData(null)
    }
}


@Composable
fun rememberGetDriverLicenseDocItemComponentList(
    immutableCollectionData: ImmutableCollectionData<List<DocData>>,
    onDocItemClicked: (DocData) -> Unit,
): State<ImmutableCollectionData<List<DocItemDataModel>>> {
    // Both strings are read during composition and captured by the cached mapping, so that mapping
    // keeps the values it had when it was computed for this key.
    val labelExpiresAt = stringResource(id = R.string.my_docs_expires_at)
    val specialDrivingLicense = stringResource(R.string.special_driving_license_title)
    // The cached card lambdas read through this state, so a click reaches the latest callback even
    // though the list is not rebuilt.
    val currentOnDocItemClicked by rememberUpdatedState(onDocItemClicked)
    return remember(immutableCollectionData) {
        // The derivation reads no snapshot state, because the callback state is read only when a
        // card is clicked. So the mapping is computed once per key.
        derivedStateOf {
            // The expiry label is a format string. A missing expiry date is formatted as an empty
            // string instead of null.
            ImmutableCollectionData(
                immutableCollectionData.collection?.map { doc ->
                    DocItemDataModel(
                        id = doc.id,
                       icon = R.drawable.img_driving_license_tump,
                        title = if (doc.isSpecialDrivingLicenseType) {
                            // The special license type replaces the document's own title
                            // description with a fixed localized title.
                            specialDrivingLicense
                        } else {
                            doc.titleDescription
                        },
                       subTitleGray = String.format(
                            labelExpiresAt,
                            doc.expiryDate ?: "",
                        ),
                       onDocItemClicked = { currentOnDocItemClicked(doc) },
                    )
                }
            )
        }
    }
}
