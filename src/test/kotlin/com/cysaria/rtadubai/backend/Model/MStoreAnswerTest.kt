/*
 * Checks how MStoreModel hands the mStore service's outcome on, in two ways. One test puts a reply
 * into MyInvokeListener's static successResponse and calls the model's OnSuccess directly. The
 * other starts the mStore screen against an emptied MobileFirst service and waits for its result
 * text to change.
 */
package com.cysaria.rtadubai.backend.Model

import android.widget.TextView
import com.cysaria.rtadubai.Interfaces.ViewDelegate
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener
import com.cysaria.rtadubai.mobileFirst
import com.cysaria.rtadubai.serviceDashboard.Vehicles.mStore.mStore
import com.cysaria.rtadubai.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The user's mStore (older app): the mStore service's outcome as MStoreModel hands it to its screen. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class MStoreAnswerTest {

    @Test
    fun anAnswerReachesTheScreen() {
        val told = mutableListOf<String>()
        val model = MStoreModel(RuntimeEnvironment.getApplication())
        model.setViewDelegate(object : ViewDelegate {
            override fun onSuccess() { told.add("success") }
            override fun onFailure(exp: String?) { told.add("failure") }
        })
        MyInvokeListener.successResponse = "/*-secure-\n{\"isSuccessful\":true,\"resultSet\":[]}*/"
        // No request is sent here, so the delegate is expected to be told exactly once, with
        // success.
        model.OnSuccess()
        assertEquals(listOf("success"), told)
    }

    @Test
    fun aStoreThatDoesNotAnswerIsToldOnTheScreen() {
        // Empties the service and marks the client as not connected before the screen asks for the
        // store.
        mobileFirst()
        val screen = Robolectric.buildActivity(mStore::class.java).setup().get()
        val result = screen.findViewById<TextView>(R.id.lookup_result)!!
        val loading = screen.getString(R.string.mstore_loading)
        // The result view starts with the loading string. Any other text means an outcome reached
        // the screen; waitFor gives up after 30 s.
        waitFor { result.text.toString() != loading }
        assertNotEquals(loading, result.text.toString())
    }
}
