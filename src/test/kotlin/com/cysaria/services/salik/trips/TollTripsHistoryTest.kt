/*
 * Drives TollTripsVM without a screen against BackendStandIn's SalikEndpoints, whose linked
 * account is set to "41234567" before each test and restored after it. setController starts the
 * first page of paid trips and the statement months. getTrips asks for the next page, changeTabs
 * switches to pending trips, and downloadStatement writes a month's PDF to the public downloads
 * folder. Tests poll the state through idleUntil, which pumps the main looper.
 */
package com.cysaria.services.salik.trips

import android.os.Environment
import android.os.Looper
import androidx.navigation.NavHostController
import com.cysaria.network.standInRetrofit
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.SalikEndpoints

/** Salik trips history: the linked account's paid trips a page at a time, its pending trips, and the last twelve months to download statements of. */
@RunWith(RobolectricTestRunner::class)
class TollTripsHistoryTest {

    /**
     * Built with each test instance; it is the shared endpoints part whose linked account the
     * hooks change.
     */
    private val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
    /**
     * May stay null if no account was linked; restore passes it back unchanged.
     */
    private var linkedBefore: String? = null

    @Before
    fun link() {
        linkedBefore = salik.linkedAccount()
        salik.linkAccount("41234567")
    }

    @After
    fun restore() {
        salik.linkAccount(linkedBefore)
    }

    @Test
    fun paidTripsComeAPageAtATimeAndTheStatementsTabListsTwelveMonths() {
        val vm = TollTripsVM(SalikRepository(standInRetrofit().create(SalikService::class.java)))

        vm.setController(NavHostController(RuntimeEnvironment.getApplication()), null)
        // The first load yields 10 trips out of 12 in all, so the first page holds 10.
        idleUntil { vm.uiState.value.tripsList.size == 10 && !vm.uiState.value.isLoading }
        assertEquals(10, vm.uiState.value.tripsList.size)
        assertEquals(12, vm.uiState.value.totalTripsResult)
        assertEquals(12, vm.uiState.value.statementList.size)

        // The list's end asks for more: the second page brings the last two trips
        vm.getTrips()
        idleUntil { vm.uiState.value.tripsList.size == 12 && !vm.uiState.value.isLoading }
        // (1..12) mapped through 1000 + it gives T1001 to T1012; the two pages must join in this
        // order, 10 + 2, with none repeated or missing.
        assertEquals((1..12).map { "T${1000 + it}" }, vm.uiState.value.tripsList.map { it.transactionId })
        // A second page that arrived leaves retryErrorState false.
        assertFalse(vm.uiState.value.retryErrorState)
    }

    @Test
    fun pendingTabListsUnchargedTripsAndAMonthsStatementDownloads() {
        val vm = TollTripsVM(SalikRepository(standInRetrofit().create(SalikService::class.java)))
        vm.setController(NavHostController(RuntimeEnvironment.getApplication()), null)
        idleUntil { vm.uiState.value.tripsList.isNotEmpty() && !vm.uiState.value.isLoading }

        // Tabs are switched by the enum's ordinal.
        vm.changeTabs(TripsHistoryTypesTabs.PendingTrips.ordinal)
        idleUntil { vm.uiState.value.pendingTripsList.isNotEmpty() && !vm.uiState.value.isLoading }
        // The pending trips are T1013 and T1014, the ids after the 12 paid trips.
        assertEquals(listOf("T1013", "T1014"), vm.uiState.value.pendingTripsList.map { it.transactionId })

        // the statements tab's last month: the account's statement of it, as a PDF, is saved to the downloads
        val month = vm.uiState.value.statementList.first()
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "RTADubai_SALIK_Statement_$month.pdf")
        // Deleting first keeps a file left from an earlier run from meeting the length check
        // below.
        saved.delete()
        vm.downloadStatement(true, RuntimeEnvironment.getApplication(), month)
        // The wait needs bytes in the file and no load running, so the file is complete before it
        // is read.
        idleUntil { saved.length() > 0 && !vm.uiState.value.isLoading }
        // ISO_8859_1 maps every byte to one char, so the binary PDF can be searched as text: it
        // must start with the %PDF header and name the linked account.
        assertTrue(saved.readText(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && it.contains("account 41234567") })
    }

    @Test
    fun switchingTabsWhileTheFirstPageLoadsListsItOnce() {
        val vm = TollTripsVM(SalikRepository(standInRetrofit().create(SalikService::class.java)))
        vm.setController(NavHostController(RuntimeEnvironment.getApplication()), null)
        // away to the pending trips and back before the first page of paid trips has come
        vm.changeTabs(TripsHistoryTypesTabs.PendingTrips.ordinal)
        // Both switches happen before the main looper has run, so the first page's answer arrives
        // after the tab is back on Trips.
        vm.changeTabs(TripsHistoryTypesTabs.Trips.ordinal)
        idleUntil { vm.uiState.value.tripsList.size >= 10 && vm.uiState.value.pendingTripsList.isNotEmpty() }
        // done is always false, so this pumps the looper for the full 1,000 ms, giving a duplicate
        // first page time to arrive if one was requested.
        idleUntil(1_000) { false }

        // Exactly ten, T1001 to T1010, shows that one first page was listed, not two.
        assertEquals((1..10).map { "T${1000 + it}" }, vm.uiState.value.tripsList.map { it.transactionId })
        assertEquals(listOf("T1013", "T1014"), vm.uiState.value.pendingTripsList.map { it.transactionId })
    }

    /**
     * ms sets the deadline, 30,000 by default; the loop ends quietly once the deadline passes.
     */
    private fun idleUntil(ms: Long = 30_000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
