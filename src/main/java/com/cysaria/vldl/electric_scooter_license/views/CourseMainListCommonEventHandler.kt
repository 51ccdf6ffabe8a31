/*
 * Lets the view model's handler be used where a (CommonEvent) -> Unit callback is expected; no
 * event is filtered here, so all handling rules live in the view model.
 */
package com.cysaria.vldl.electric_scooter_license.views

import com.cysaria.common.events.CommonEvent
import com.cysaria.vldl.electric_scooter_license.viewmodels.CourseMainListViewModel

/**
 * Forwards every common event to viewModel.handleCommonStateEvents.
 */
internal class CourseMainListCommonEventHandler(private val viewModel: CourseMainListViewModel) : (CommonEvent) -> Unit {

    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonStateEvents(event)
    }
}
