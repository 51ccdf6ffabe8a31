package com.cysaria.services.fines.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.cysaria.services.dao.salik.Fine

/**
 * Animated content that shows the full detail card for one fine.
 */
private class PayableFineItemDetails(
    private val fine: Fine
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int
    ) {
        FineDetailedInfoCard(fine = fine)
    }

}
