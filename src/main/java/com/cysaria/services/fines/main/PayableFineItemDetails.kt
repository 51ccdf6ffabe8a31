/*
 * Composable content for an animated-visibility block that renders the full detail card for the
 * fine this instance was built with.
 */
package com.cysaria.services.fines.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.cysaria.services.dao.salik.Fine

internal class PayableFineItemDetails(
    private val fine: Fine
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        FineDetailedInfoCard(fine = fine)
    }

}
