/*
 * Fills a lazy list with one row per saved draft, or, when the state's isDraftFormView flag is
 * set, with a single draft form item. The selected-draft count is shared with DraftSelectAction,
 * and the form reads it as its numberOfIncidents. Leaving the form saves the draft through the
 * view model and clears the flag.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cysaria.alharees.madinati.madinati_main.components.DraftList

internal class DraftLazyListContent(
    private val viewState: State<MadinatiMainScreenState>,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
    private val viewModel: MadinatiMainScreenViewModel,
    private val selectedDraftCount: MutableState<Int>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The flag is read on each invoke, so the list shows one mode or the other and never both.
        // Rows are numbered from one, so the draft at index 0 gets count 1. The delete action is
        // remembered per openSheet, so it is reused across recompositions.
        if (!viewState.value.isDraftFormView) lazyListScope.itemsIndexed(
            viewState.value.draftListDb,
        ) { index, draftItem ->
            DraftList(
                data = draftItem,
                count = index + 1,
                onClick = DraftSelectAction(index, viewModel, selectedDraftCount, viewState),
                onDelete = remember(openSheet) { DeleteDraftAction(openSheet) }
            )
        } else lazyListScope.item {
            // On back press, the edited draft goes to updateDraft before the flag is cleared, so
            // the next invoke builds the draft list again.
            DraftForm(
                selectedDraft = MadinatiMainScreenViewModel.selectedDraft,
                numberOfIncidents = selectedDraftCount.value,
                viewState = viewState.value,
                onSubmitForm = DraftListCommonEventHandler(viewModel),
                onOpenSheet = openSheet,
                onBackPress = {
                    viewModel.updateDraft(it)
                    viewState.value.isDraftFormView = false
                }
            )
        }
    }
}
