/*
 * Supplies the LazyColumn's content by adding exactly one item that holds the whole visitor
 * authentication form, so the list scrolls it as a single unit. Every constructor argument is
 * forwarded unchanged to VisitorAuthenticationItem.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import android.app.DatePickerDialog
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cysaria.vldl.electric_scooter_license.view_states.VisitorAuthenticationScreenViewStates
import com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel
import kotlin.reflect.KFunction1

internal class VisitorAuthenticationLazyListContent(
    private val viewModel: VisitorAuthenticationScreenViewModel,
    private val isNationalitySheetVisible: MutableState<Boolean>,
    private val isPassportTypeVisible: MutableState<Boolean>,
    private val isGenderSheetVisible: MutableState<Boolean>,
    private val events: KFunction1<VisitorAuthViewEvents, Unit>,
    private val viewState: State<VisitorAuthenticationScreenViewStates>,
    private val mDatePickerDialog: DatePickerDialog,
) : LazyListScope.() -> Unit {
    /**
     * Implements LazyListScope.() -> Unit with the receiver passed as scope, and the list holds
     * whatever this call declares.
     */
    override operator fun invoke(scope: LazyListScope) {
        // No key or contentType is given, so the single item is identified by its position, index
        // 0.
        scope.item(
            content = VisitorAuthenticationItem(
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
