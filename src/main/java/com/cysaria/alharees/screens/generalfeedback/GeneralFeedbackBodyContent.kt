package com.cysaria.alharees.screens.generalfeedback

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private class GeneralFeedbackBodyContent(
    private val viewModel: GeneralFeedbackViewModel,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val stateDelegate: State<GeneralFeedbackState>,
) : @Composable (PaddingValues) -> Unit {
    /**
     * Reads the state value inside the composable call, so the body recomposes whenever the state
     * changes; the body is laid out inside the scaffold padding.
     */
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        GeneralFeedbackContent(
            state = stateDelegate.value,
            viewModel = viewModel,
            openSheet = openSheet,
            paddingValues = contentPadding,
        )
    }
}
