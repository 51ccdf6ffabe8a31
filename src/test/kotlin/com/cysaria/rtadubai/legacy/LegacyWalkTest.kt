package com.cysaria.rtadubai.legacy

import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.RTA
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStandIn
import standin.backend.LegacyHttpStandIn
import standin.backend.LegacyHttpsStandIn
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

/** The older app walked by a finger from its first screen on a phone of 360 by 740 dp: the language page, the
 *  walkthrough, the dashboard and its hello page, the sign-in pop-up and page, the service pages, the notifications and
 *  the menu drawer's tabs. On the way no control or text is 0 px, off the screen, out of a touch's reach or blank. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class, shadows = [LegacyStart.DeviceGeocoder::class, LegacyStart.PlayServices::class], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyWalkTest {

    @Test
    fun theScreensNearTheStartFitAPhone() {
        // Native graphics make a Robolectric sandbox of this test's own, which loads the stand-ins anew: where the other
        // tests' sandbox already serves their ports, those stand-ins answer; else this one's do, and give the ports back
        val own = ArrayList<() -> Unit>()
        if (free(LegacyHttpStandIn.PORT)) LegacyHttpStandIn.shared().let { own += { it.stop(); LegacyHttpsStandIn.shared().stop() } }
        if (free(BackendStandIn.PORTS[0])) BackendStandIn.shared().let { own += { it.stop() } }
        try {
            val steps = listOf("tap:Continue", "tap:skipppppp", "wait:1000", "tap:Got it", "tap:hello", "tap:Login", "back",
                "swipe:left", "swipe:left", "swipe:left", "swipe:left", "swipe:left", "swipe:left",
                "tap:notifmenu", "tap:closenotimenu", "tap:menu", "tap:main_menu", "tap:personal_menu", "tap:settings", "tap:other_services")
            assertEquals(emptyList<String>(), LegacyStart().walk(steps, check = true, out = File("target/legacy-walk")))
        } finally {
            own.forEach { it() }
        }
    }

    private fun free(port: Int) = runCatching { ServerSocket(port, 1, InetAddress.getByName("localhost")).close() }.isSuccess
}
