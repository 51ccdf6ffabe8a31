/*
 * Renders the visitor authentication form as the single item of the lazy list. It reads the
 * current view state and builds dismiss callbacks for the nationality, passport type and gender
 * sheets from their shared visibility states. It also wraps the date picker dialog in a show
 * action. It hands these, together with the view model and the event callback, to
 * VisitorAuthenticationForm.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import android.app.DatePickerDialog
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cysaria.vldl.electric_scooter_license.view_states.VisitorAuthenticationScreenViewStates
import com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel
import kotlin.reflect.KFunction1

internal class VisitorAuthenticationItem(
    private val viewModel: VisitorAuthenticationScreenViewModel,
    private val isNationalitySheetVisible: MutableState<Boolean>,
    private val isPassportTypeVisible: MutableState<Boolean>,
    private val isGenderSheetVisible: MutableState<Boolean>,
    private val events: KFunction1<VisitorAuthViewEvents, Unit>,
    private val viewState: State<VisitorAuthenticationScreenViewStates>,
    private val mDatePickerDialog: DatePickerDialog,
) : @Composable LazyItemScope.() -> Unit {
    /**
     * The LazyItemScope receiver arrives as the scope parameter and is not used here.
     */
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // Reading viewState.value during composition subscribes this item to the state, so the
        // form recomposes whenever a new view state is published.
        VisitorAuthenticationForm(
            viewModel = viewModel,
            viewState = viewState.value,
            closeNationalitySheet = remember(isNationalitySheetVisible) {
                DismissNationalitySheet(
                    visible = isNationalitySheetVisible,
                )
            },
            closePassportTypeSheet = remember(isPassportTypeVisible) {
                DismissPassportTypeSheet(
                    visible = isPassportTypeVisible,
                )
            },
            closeGenderSheet = remember(isGenderSheetVisible) {
                DismissGenderSheet(
                    visible = isGenderSheetVisible,
                )
            },
            dobShow = ShowDatePickerAction(
                dialog = mDatePickerDialog,
            ),
            events = events,
        )
    }
}
