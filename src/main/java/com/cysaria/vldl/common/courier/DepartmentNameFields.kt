/*
 * Draws a labelled department-name text field whose value and border colour are read from
 * CourierDriverState. Its focus and text-change events go to the shared event handler, tagged with
 * their AddressTypeEventsKey names. The class holds no state of its own, so what it shows changes
 * only when the state object it receives changes.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A

internal class DepartmentNameFields(
    private val state: CourierDriverState,
    private val events: (CommonEvent) -> Unit,
    private val dirty: Int,
) {
    /**
     * Declared as an extension on AnimatedVisibilityScope, so it can only be invoked inside an
     * AnimatedVisibility content block. The receiver itself is not used in the body.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.department_name_label),
                color = color_53565A,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular,
            )
            // The arguments are positional, so their order must match RTAOneTextField's
            // parameters. The enum names act as string keys that let the handler tell this field's
            // focus and change events apart from other fields'.
            RTAOneTextField(
                Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
                stringResource(R.string.department_name_label),
                state.departmentName,
                state.borderDN,
                false,
                events,
                AddressTypeEventsKey.DepartmentNameFocused.name,
                AddressTypeEventsKey.DepartmentNameChanged.name,
                KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
            )
        }
    }
}
