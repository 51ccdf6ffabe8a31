/*
 * Lays out the visitor authentication form inside a full-width LazyColumn. It takes the view
 * model, three sheet visibility states, the event callback, the observed view state and a date
 * picker dialog. It passes all of them unchanged to VisitorAuthenticationLazyListContent, which
 * becomes the LazyColumn's content lambda. That content wraps the form in
 * VisitorAuthenticationItem, so the data goes from column to list content to item to form, and the
 * same state objects are shared along the whole chain.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.vldl.electric_scooter_license.view_states.VisitorAuthenticationScreenViewStates
import com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel
import kotlin.reflect.KFunction1

internal class VisitorAuthenticationColumnContent(
    private val viewModel: VisitorAuthenticationScreenViewModel,
    private val isNationalitySheetVisible: MutableState<Boolean>,
    private val isPassportTypeVisible: MutableState<Boolean>,
    private val isGenderSheetVisible: MutableState<Boolean>,
    private val events: KFunction1<VisitorAuthViewEvents, Unit>,
    private val viewState: State<VisitorAuthenticationScreenViewStates>,
    private val mDatePickerDialog: DatePickerDialog,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // wrapContentHeight sizes the list to its content, and the 5.dp top padding spaces it from
        // whatever sits above; items start at the top-left.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = VisitorAuthenticationLazyListContent(
                viewModel = viewModel,
                isNationalitySheetVisible = isNationalitySheetVisible,
                isPassportTypeVisible = isPassportTypeVisible,
                isGenderSheetVisible = isGenderSheetVisible,
                events = events,
                viewState = viewState,
                mDatePickerDialog = mDatePickerDialog,
            ),
        )
    }
}
