/*
 * Writes the view model's username into a holder that the caller reads afterwards.
 */
package com.cysaria.dashboard

import kotlin.jvm.internal.Ref

internal suspend fun loadCheckOutUsername(
    username: Ref.ObjectRef<String?>,
    viewModel: DashboardViewModel,
) {
    username.element = viewModel.getUsername()
}
