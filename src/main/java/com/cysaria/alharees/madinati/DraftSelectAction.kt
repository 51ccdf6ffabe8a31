/*
 * Opens the chosen draft in the form view: it records the draft's position, has the view model
 * load the draft into state, then shows the form.
 */
package com.cysaria.alharees.madinati

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cysaria.database.entities.MadinatiDraftEntity

class DraftSelectAction(
    private val index: Int,
    private val viewModel: MadinatiMainScreenViewModel,
    private val selectedDraftCountDelegate: MutableState<Int>,
    private val viewStateDelegate: State<MadinatiMainScreenState>
) : (MadinatiDraftEntity) -> Unit {
    override fun invoke(it: MadinatiDraftEntity) {
        // Stores a one-based count, so the draft at index 0 is recorded as 1.
        selectedDraftCountDelegate.value = index + 1
        viewModel.getDraftValueForState(it)
        viewStateDelegate.value.isDraftFormView = true
    }
}
