/*
 * Renders the office company-name field as a lazy-list item: a label, a text field bound to the
 * state's company name and border, and an error label. The whole block animates in and out with
 * the office flag. The error label has its own nested animation driven by showCompanyNameError, so
 * the error can appear or disappear while the field stays shown. Input events go back through the
 * shared handler, keyed by the company-name event names.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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

import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.vldl.R

internal class OfficeCompanyNameItem(
    private val scope: ColumnScope,
    private val state: CourierDriverState,
    private val events: (CommonEvent) -> Unit,
    private val dirty: Int,
) {
    /**
     * The outer animation uses the held ColumnScope. The LazyItemScope receiver only makes this
     * callable from lazy-list item content.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Company name is only asked for office addresses
        scope.AnimatedVisibility(
            visible = state.isOffice(),
            modifier = Modifier.padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 0.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The label text comes from com.cysaria.vldl.R, unlike the department field, which
                // uses com.cysaria.common.R.
                Text(
                    text = stringResource(R.string.company_name_label),
                    color = color_53565A,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
                RTAOneTextField(
                    Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
                    stringResource(R.string.company_name_label),
                    state.companyName,
                    state.borderCN,
                    false,
                    events,
                    AddressTypeEventsKey.CompanyNameFocused.name,
                    AddressTypeEventsKey.CompanyNameChanged.name,
                    KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                )
                // This resolves to the column variant because Column's content receiver is
                // ColumnScope. While hidden, the error label takes no space below the field.
                AnimatedVisibility(visible = state.showCompanyNameError) {
                    CompanyNameErrorLabel()
                }
            }
        }
    }
}
