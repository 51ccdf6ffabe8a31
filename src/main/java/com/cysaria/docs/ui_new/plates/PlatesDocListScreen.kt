/*
 * Shows the plates document list. The entry composable gives the view model the nav controller,
 * starts one plates load, then collects the screen state and plates state flows and passes them
 * down. MainScreen maps these onto the shared screen shell, with the loader, error layout and
 * bottom sheet. The body turns a loaded list into card models and shows them in a lazy column.
 * Clicks, retries and back presses go back to the view model or the nav controller.
 */
package com.cysaria.docs.ui_new.plates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.State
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
fun PlatesDocListScreen(
  navController: NavController, model: MyDocsMainViewModel = hiltViewModel()
) {
  
  // With key Unit this runs when the screen enters composition, not on each recomposition.
  LaunchedEffect(key1 = Unit, block = {
    model.setController(navController)
  })
  
 LaunchedEffectOneTime(key1 = Unit) {
    // The first load passes true, while the retry handler calls loadPlates with its default
    // argument instead.
    model.loadPlates(true)
  }
  
  val uiState by model.uiState.collectAsState()
  val platesListState by model.platesState.collectAsState()
  
  MainScreen(
    uiData = uiState,
    contentData = platesListState,
    onClickBackButton = {
      navController.navigateUp()
    },
    onItemClicked = model::navigateToPlatesDetails,
    onRetryButtonClicked = { model.loadPlates() },
    onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet
  )
  
}

@Composable
private fun MainScreen(
  uiData: MyDocScreenUiState,
  contentData: MyDocsTypeUiState<List<DocData>>,
  onClickBackButton: () -> Unit,
  onItemClicked: (doc: DocData) -> Unit,
  onRetryButtonClicked: () -> Unit,
  onResetIsShowErrorBottomSheet: () -> Unit,
) {
  
 CommonScreen(screenTitle = stringResource(R.string.my_docs_plates_tab),
   showLoader = contentData is MyDocsTypeUiState.Loading,
   isShowErrorLayout = uiData.errorEntity != null,
   errorEntity = uiData.errorEntity,
   isShowErrorBottomSheet = uiData.isShowErrorBottomSheet,
   onRetryButtonClicked = onRetryButtonClicked,
   onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
    onClickBackButton = onClickBackButton,
   content = {
      DrawBodyContentList(
        data = contentData, onDocItemClicked = onItemClicked
      )
    })
}

@Composable
private fun DrawBodyContentList(
  data: MyDocsTypeUiState<List<DocData>>, onDocItemClicked: (DocData) -> Unit
) {
  
  val itemList = getDocComponentDataList(data, onDocItemClicked)
  
  // Any state other than SuccessLoaded gives a null collection, so the body stays empty while
  // loading or after an error.
  itemList.collection?.let {
    LazyColumn(
      modifier = Modifier
        .fillMaxSize()
        .background(COLOR_BACKGROUND_GRAY)
        .padding(all = 16.dp),
      verticalArrangement = Arrangement.spacedBy(space = 8.dp)
    ) {
      
      items(it) { item ->
       DocItemVerticalView(docItemDataModel = item)
      }
    }
  }
  
}

@Composable
private fun getDocComponentDataList(
  data: MyDocsTypeUiState<List<DocData>>, onDocItemClicked: (DocData) -> Unit
): ImmutableCollectionData<List<DocItemDataModel>> {
  
  // Non-success states return before the remember call, so the remembered card list only exists in
  // composition while data is loaded.
  if (data !is MyDocsTypeUiState.SuccessLoaded) return ImmutableCollectionData(collection = null)
  
  // A new wrapper is built on each call, so whether the remembered list is reused depends on how
  // ImmutableCollectionData compares for equality.
  val hostData = ImmutableCollectionData(data.data)
  
  return rememberGetPlatesDocItemComponentList(
    immutableCollectionData = hostData, onDocItemClicked = onDocItemClicked
  ).value
}

@Composable
fun rememberGetPlatesDocItemComponentList(
  immutableCollectionData: ImmutableCollectionData<List<DocData>>,
  onDocItemClicked: (DocData) -> Unit
): State<ImmutableCollectionData<List<DocItemDataModel>>> {
  
  // Keeps the latest click handler without rebuilding the item list
  val currentOnDocItemClicked by rememberUpdatedState(onDocItemClicked)
  
  // The key is the wrapper itself, so the card models are rebuilt only when a wrapper that
  // compares unequal arrives.
  return remember(immutableCollectionData) {
    derivedStateOf {
      ImmutableCollectionData(immutableCollectionData.collection?.map { doc ->
        DocItemDataModel(doc.id, R.drawable.img_plates_tump, doc.description) {
          // The click reads the updated state when it fires, so the newest handler runs even for
          // cards built earlier.
          currentOnDocItemClicked(doc)
        }
      })
    }
  }
}
