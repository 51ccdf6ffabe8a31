/*
 * Shows the driving learning permits as a list of cards. The entry composable collects two
 * view-model flows and passes them to a stateless MainScreen. MainScreen gives CommonScreen the
 * loader and error flags and puts DrawBodyContentList in its content slot. The body turns only a
 * SuccessLoaded permit state into DocItemDataModel cards, built inside a remembered derived state
 * and shown in a LazyColumn. Each card's click goes back through the view model's navigation call.
 */
package com.cysaria.docs.ui_new.learning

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
import com.cysaria.docs.ui_new.cards.model.DocDrivingLearningPermit
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.docs.ui_new.cards.model.ImmutableCollectionData
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState

@Composable
fun DrivingLearningPermitDocListScreen(
    navController: NavController,
    model: MyDocsMainViewModel = hiltViewModel(),
) {

    // Keyed on Unit, so it runs again only if the screen leaves composition and comes back. It
    // hands the view model the controller this screen was given.
    LaunchedEffect(Unit) { model.setController(navController) }
    LaunchedEffectOneTime(Unit) {
        model.loadMyDrivingLearningPermitsDoc(true)
    }
    val docScreenUiState by model.uiState.collectAsState()
    val actualDocUiState by model.drivingLearningPermitsState.collectAsState()

    // The retry callback uses the load method as a no-argument reference, so it runs with the
    // parameter's default value, while the first load passes true.
    MainScreen(
        state = docScreenUiState,
        drivingLearningPermitsState = actualDocUiState,
        onBackPressed = { navController.navigateUp() },
        onItemClicked = {
            model.navigateToDrivingLearningPermitDetailsScreen(it)
        },
        loadDrivingLearningPermitsCall = model::loadMyDrivingLearningPermitsDoc,
        resetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet
    )

}

@Composable
private fun MainScreen(
    state: MyDocScreenUiState,
    drivingLearningPermitsState: MyDocsTypeUiState<List<DocDrivingLearningPermit>>,
    onBackPressed: () -> Unit,
    onItemClicked: (DocDrivingLearningPermit) -> Unit,
    loadDrivingLearningPermitsCall: () -> Unit,
    resetIsShowErrorBottomSheet: () -> Unit
) {
    // The loader follows only the permit state's Loading case. The error layout and bottom sheet
    // follow the screen-wide state's errorEntity and flag, so they can show whatever the permit
    // state is.
    CommonScreen(
       screenTitle = stringResource(com.cysaria.common.R.string.title_driving_learning_permit),
       onClickBackButton = onBackPressed,
       showLoader = drivingLearningPermitsState is MyDocsTypeUiState.Loading,
       isShowErrorLayout = state.errorEntity != null,
       errorEntity = state.errorEntity,
       onRetryButtonClicked = loadDrivingLearningPermitsCall,
       onResetIsShowErrorBottomSheet = resetIsShowErrorBottomSheet,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        content = {
            DrawBodyContentList(
                drivingLearningPermitsState,
                onItemClicked = onItemClicked
            )
        })

}

@Composable
private fun DrawBodyContentList(
    state: MyDocsTypeUiState<List<DocDrivingLearningPermit>>,
    onItemClicked: (DocDrivingLearningPermit) -> Unit
) {
    val docDataList = getDocComponentDataList(state, onItemClicked)
    // A null collection means no list is drawn at all. A successful load with zero permits still
    // builds an empty LazyColumn.
    docDataList.collection?.let {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = COLOR_BACKGROUND_GRAY)
                .padding(16.dp)
            , verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(it) { item ->
                DocItemVerticalView(item)
            }
        }

    }
}

@Composable
private fun getDocComponentDataList(
    state: MyDocsTypeUiState<List<DocDrivingLearningPermit>>,
    onItemClicked: (DocDrivingLearningPermit) -> Unit,

    ): ImmutableCollectionData<List<DocItemDataModel>> {
    // Only SuccessLoaded carries data. Loading and every other case return a wrapper holding null.
    if (state is MyDocsTypeUiState.SuccessLoaded) {
        val data = ImmutableCollectionData(state.data)

        // This remember call sits inside a branch, so its cached state is dropped whenever the
        // state leaves SuccessLoaded and is rebuilt when a new success arrives.
        return rememberGetDrivingLearningPermitsDocItemComponentList(
            immutableCollectionData = data,
            onDocItemClicked = onItemClicked
        ).value
    }
    return ImmutableCollectionData(null)
}


@Composable
fun rememberGetDrivingLearningPermitsDocItemComponentList(
    immutableCollectionData: ImmutableCollectionData<List<DocDrivingLearningPermit>>,
    onDocItemClicked: (DocDrivingLearningPermit) -> Unit
): State<ImmutableCollectionData<List<DocItemDataModel>>> {

    val vehiclePlatesFormatString: String = stringResource(id = R.string.my_docs_expires_at)
    val title = stringResource(id = com.cysaria.common.R.string.label_learning_permit)

    // Cards call the latest click lambda through this holder, so a new callback alone does not
    // rebuild the list.
    val currentOnDocItemClicked by rememberUpdatedState(newValue = onDocItemClicked)

    // The only key is the data wrapper. The two strings read above are captured when the list is
    // first built and picked up again only when the wrapper changes.
    return remember(
        immutableCollectionData,
    ) {

        derivedStateOf {
            val expandedList = immutableCollectionData.collection?.map { item ->
                val validTill = String.format(vehiclePlatesFormatString, item.permitExpiryDate)
                DocItemDataModel(
                   id = item.referenceNo,
                   icon = R.drawable.img_driving_learning_permit_thump,
                    title = title,
                   subTitleGray = validTill
                ) {
                    currentOnDocItemClicked(item)
                }
            }

            ImmutableCollectionData(expandedList)
        }
    }
}
