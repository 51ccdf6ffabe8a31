/*
 * Holds one document section's inputs: an Int title, an optional error, a loading flag, the item
 * list and a view-all callback. When Content is composed, it passes them unchanged and in that
 * order to MyDocSectionHolderView.
 */
package com.cysaria.docs.ui_new

import androidx.compose.runtime.Composable
import com.cysaria.docs.ui_new.cards.MyDocSectionHolderView
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.docs.ui_new.cards.model.ImmutableCollectionData
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState

internal class AddSectionTypeViewItemContent(
    private val title: Int,
    private val error: MyDocsTypeUiState.Error<*>?,
    private val isLoading: Boolean,
    private val docItemDataModelList: ImmutableCollectionData<List<DocItemDataModel>>,
    private val onDocViewAllClicked: () -> Unit,
) {
    @Composable
    fun Content() {
        MyDocSectionHolderView(title, error, isLoading, docItemDataModelList, onDocViewAllClicked)
    }
}
