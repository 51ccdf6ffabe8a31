package com.elterix.transit.rta

import androidx.activity.ComponentActivity
import com.elterix.transit.rta.configuration.TransitConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNfcAdapter

@RunWith(RobolectricTestRunner::class)
class TransitNfcDispatchTest {
    /**
     * As RTAOneApplication starts the SDK and MainActivity resumes and pauses: on a phone with no NFC the card reader
     * is not armed, the SDK says so, and the activity goes on.
     */
    @Test
    fun aPhoneWithoutNfcIsToldSoAndTheActivityGoesOn() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        Transit.initSDK(TransitConfiguration.Builder().setAppID("YOUR_TRANSIT_APP_ID").build())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val transit = Transit.getTransitInstance()
        transit.enableForegroundDispatch(activity)
        assertEquals(TransitNfcStatus.NFC_UNSUPPORTED, transit.getNfcStatus())
        transit.disableForegroundDispatch(activity)
    }
}
