/*
 * Emits the submit button as a lazy list item. Whether it is enabled comes from validating the
 * current AlHareesState, and a click goes through NavigateToSuccessAction, which checks the
 * loading flag again before asking the view model to navigate to success. Because the state is
 * read during composition, each state change recomposes this item and recomputes the enabled flag.
 */
package com.cysaria.alharees

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_CACBCB
import com.cysaria.common.ui.theme.Color_gray_fonc

/**
 * Lazy list item with the submit button; the button is enabled once the form validates.
 */
internal class SubmitButtonItem(
    private val stateDelegate: State<AlHareesState>,
    private val viewModel: AlHareesViewModel,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the flags show unchanged inputs and the composer can skip, the existing button is
        // kept.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -951895441,
                changed,
                -1,
                "com.cysaria.alharees.MainScreen.<anonymous>.<anonymous> (AlHareesMainScreen.kt:259)"
            )
        }
        // A form that fails toSubmitValidate disables the button, and the disabled background and
        // content colors below then apply.
        val isEnabled = stateDelegate.value.toSubmitValidate()

        // Padding is applied before height, so the button content is 46dp high inside 16dp
        // margins, taking 16 + 46 + 16 = 78dp of list height.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .height(46.dp)

        val shape = RoundedCornerShape(6.dp)

        val colors = ButtonDefaults.buttonColors(
            backgroundColor = Color_171C8F,
            disabledBackgroundColor = Color_CACBCB,
            disabledContentColor = Color_gray_fonc
        )

        // Even when the button is enabled, a click made while a request is loading does nothing,
        // because the action rereads isLoading at click time.
        TextButton(
            onClick = NavigateToSuccessAction(viewModel, stateDelegate),
            modifier = modifier,
            enabled = isEnabled,
            shape = shape,
            colors = colors,
            content = { Text(text = stringResource(id = R.string.submit)) }
        )

        // This closes the trace event opened at the start of the item.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
