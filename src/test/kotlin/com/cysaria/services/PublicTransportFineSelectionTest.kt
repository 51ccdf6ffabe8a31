/*
 * A plain JVM test of the public-transport fine detail view model, with no Robolectric runner.
 * Each test sets the fine list, then selects or deselects fines. It checks each fine's
 * isSelectedToPay and the two summary flags in uiState.
 */
package com.cysaria.services

import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse
import com.cysaria.services.fines.pay_public_fines.fine_detail_view.FineDetailForPublicTransportFineViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Public-transport fines: choosing the fines to pay on the fine detail screen. */
class PublicTransportFineSelectionTest {

    /**
     * Only the fine number and allowedToPay vary; the amounts and fees are the same for every
     * fine.
     */
    private fun fine(no: String, allowed: Boolean?) = PublicFinesResponse(
        violatorName = null, documentNumber = null, driverName = null, driverPermit = null, vesselNumber = null,
        fineNo = no, fineType = null, fineDate = null, location = null, fineAmount = 200, knowledgeFee = 10,
        innovationFee = 10, knowledgeInnovationFees = 20, violations = null, attachments = null, paid = false,
        allowedToPay = allowed,
    )

    @Test
    fun selectingAFineMarksItAndAllowsPayment() {
        val vm = FineDetailForPublicTransportFineViewModel()
        vm.setFineList(listOf(fine("F1", true), fine("F2", true)))
        // The selected fine is a new object with F1's fields, not the instance that is in the
        // list.
        vm.setFineSelection(true, fine("F1", true))

        val state = vm.uiState.value
        assertEquals(listOf(true, false), state.fineList!!.map { it.isSelectedToPay })
        assertTrue(state.isFineSelected)
        assertTrue(state.isFineSelectedAllowedToPay)
    }

    @Test
    fun aSelectedFineThatMayNotBePaidBlocksPayment() {
        val vm = FineDetailForPublicTransportFineViewModel()
        vm.setFineList(listOf(fine("F1", true), fine("F2", false)))
        vm.setFineSelection(true, fine("F1", true))
        vm.setFineSelection(true, fine("F2", false))

        assertTrue(vm.uiState.value.isFineSelected)
        // One selected fine that may not be paid makes the whole selection unpayable, even with F1
        // payable.
        assertFalse(vm.uiState.value.isFineSelectedAllowedToPay)

        vm.setFineSelection(false, fine("F2", false))
        // Deselecting F2 leaves only F1 selected, so payment is allowed again.
        assertTrue(vm.uiState.value.isFineSelectedAllowedToPay)
    }
}
