/*
 * Parses a card service history reply into GetCardGeneralHistory_Entity under Robolectric with the
 * RTA application, and checks the time text each transaction shows.
 */
package com.cysaria.rtadubai.legacy

import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.Entity.Nol_history.GetCardGeneralHistory_Entity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A nol card's history (older app): the card service's transactions as the history list shows them. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class NolCardHistoryTest {

    @Test
    fun aTripAtHalfPastNoonShowsAsPm() {
        val history = GetCardGeneralHistory_Entity("""{"cardGeneralHistory":{"currentBalance":"21.50","historyItems":[
            {"amount":"-4.00","datetime":"2026-12-13T12:30:00","description":"Metro Union","xsi":"trip","type":"TRIP"},
            {"amount":"50.00","datetime":"2026-12-13T09:05:00","description":"Top up","xsi":"topup","type":"TOPUP"}]}}""")
        // The ISO times come out day/month/year on a 12-hour clock. 12:30 becomes 12:30 PM rather
        // than 00:30, and 09:05 keeps its zero as 09:05 AM. Rows keep the order of historyItems.
        assertEquals(listOf("13/12/2026 12:30 PM", "13/12/2026 09:05 AM"), history.my_transactions.map { it.tra_DateTime })
    }
}
