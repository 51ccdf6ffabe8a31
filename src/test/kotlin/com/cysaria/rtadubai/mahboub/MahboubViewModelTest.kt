package com.cysaria.rtadubai.mahboub

import android.app.Application
import com.cysaria.common.cache.RtaDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A link that the Mahboub chat opens in its in-app browser: the dialog shows the page without the title parameter,
 * keeps the page's jscallback and title, and closing it hides the dialog again.
 */
@RunWith(RobolectricTestRunner::class)
class MahboubViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun inAppLinkOpensTheDialogWithItsCallbackAndTitle() {
        val vm = MahboubViewModel(RtaDataStore(app))
        val link = "https://chat.transit-authority.example/pay?order=7&jscallback=paymentDone&webveiwtitle=Payment"

        vm.openDialog(link)

        val state = vm.uiState.value
        assertTrue(state.showDialog)
        assertEquals("https://chat.transit-authority.example/pay?order=7&jscallback=paymentDone", state.dialogUrl)
        assertEquals("paymentDone", state.jsCallback)
        assertEquals("Payment", state.webViewTitle)

        vm.closeDialog()
        assertFalse(vm.uiState.value.showDialog)
    }
}
