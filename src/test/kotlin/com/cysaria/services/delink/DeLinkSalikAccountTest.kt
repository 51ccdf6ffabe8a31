/*
 * Drives DeLinkAccountViewModel against the shared BackendStandIn through real repositories built
 * on standInRetrofit, and reads the outcome from uiState and from the SalikEndpoints part. Each
 * test sets the linked account on the backend, builds a fresh view model, calls delinkSalik, then
 * pumps the main looper until isShowSuccessBottomSheet leaves null. The Before and After hooks
 * save and put back the linked account, because the backend is shared and a de-link changes it.
 */
package com.cysaria.services.delink

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.SalikCommonService
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.services.network.SalikService
import com.cysaria.services.repository.SalikRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.SalikEndpoints

/** De-linking the signed-in user's Salik account: the confirmation sheet's de-link button, then the success or failure sheet. */
@RunWith(RobolectricTestRunner::class)
class DeLinkSalikAccountTest {

    /**
     * This is the same shared backend that the view model's Retrofit services reach, so
     * linkAccount here decides what the de-link call finds.
     */
    private val salik = BackendStandIn.shared().part(SalikEndpoints::class.java)
    private var linkedBefore: String? = null

    /**
     * Runs before each test so that restore can undo whatever the test linked or de-linked.
     */
    @Before
    fun remember() {
        linkedBefore = salik.linkedAccount()
    }

    @After
    fun restore() {
        salik.linkAccount(linkedBefore)
    }

    private fun viewModel(): DeLinkAccountViewModel {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = standInRetrofit()
        return DeLinkAccountViewModel(
            RtaDataStore(context),
            SalikRepository(retrofit.create(SalikService::class.java)),
            SalikCommonRepository(retrofit.create(SalikCommonService::class.java))
        )
    }

    @Test
    fun delinkingTheLinkedAccountShowsTheSuccessSheet() {
        salik.linkAccount("41234567")
        val vm = viewModel()

        vm.delinkSalik()
        // null means no answer yet; true or false tells which sheet the view model chose.
        idleUntil { vm.uiState.value.isShowSuccessBottomSheet != null }

        assertEquals(true, vm.uiState.value.isShowSuccessBottomSheet)
        // The backend no longer holds the account, so the call reached the server and did not just
        // change the state.
        assertNull(salik.linkedAccount())
    }

    @Test
    fun delinkingWithNoLinkedAccountShowsTheServersMessage() {
        salik.linkAccount(null)
        val vm = viewModel()

        vm.delinkSalik()
        idleUntil { vm.uiState.value.isShowSuccessBottomSheet != null }

        assertEquals(false, vm.uiState.value.isShowSuccessBottomSheet)
        // The text comes from the server's failure answer; only its presence is checked.
        assertTrue(vm.uiState.value.errorDelink.isNotEmpty())
    }

    /**
     * Runs queued main-looper work and sleeps 20 ms between checks, because the calls finish on
     * other threads. It gives up after 30 seconds and leaves the assertions to report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
