/*
 * Builds a FineMainState directly, with no backend, and checks the pay button's derived total and
 * count.
 */
package com.cysaria.services.fines.main

import com.cysaria.services.dao.salik.Fine
import org.junit.Assert.assertEquals
import org.junit.Test

/** The pay button's total and count on My fines: only the selected payable fines count. */
class FineMainStateTest {

    @Test
    fun totalCountsOnlySelectedPayableFines() {
        val state = FineMainState(
            payAbleFinesList = listOf(
                Fine(trafficFineId = 1, totalFine = 600, isSelected = true),
                Fine(trafficFineId = 2, totalFine = 200, isSelected = false),
                Fine(trafficFineId = 3, totalFine = null, isSelected = true),
            ),
            blackFineList = listOf(Fine(trafficFineId = 4, totalFine = 1000, isSelected = true)),
        )

        // Fine 1 gives 600. Fine 2 is unselected. Fine 3 is selected but its null total adds
        // nothing. Fine 4 sits in blackFineList. So the total is 600 and the count is 2 (fines 1
        // and 3).
        assertEquals(600, state.totalPayableFinePrice)
        assertEquals(2, state.totalSelectedFinesSize)
    }
}
