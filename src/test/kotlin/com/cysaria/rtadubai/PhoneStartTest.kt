package com.cysaria.rtadubai

import android.os.Looper
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.navigation.MainDirection
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.backend.BackendStandIn
import standin.backend.StartEndpoints

/**
 * The phone app's start as the system makes it: RTAOneApplication (Hilt's component) and the launcher MainActivity,
 * whose NavHost opens the splash; the splash asks the stand-in backend for the oldest supported version and, with no
 * session and onboarding not yet done, goes on to the onboarding pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RTAOneApplication::class)
class PhoneStartTest {
    private val start = BackendStandIn.shared().part(StartEndpoints::class.java).apply { reset() }
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun end() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        start.reset()
    }

    @Test
    fun theLauncherActivityOpensTheSplashThenTheOnboardingPages() {
        // A fresh install: no session and no stored preferences (the test JVM shares both with earlier tests).
        runBlocking { RtaDataStore(RuntimeEnvironment.getApplication()).clearDataStore() }
        UserManager.getInstance().jwt = ""
        // Frames follow the looper's clock, which the loop advances: the splash's endless animation cannot hold setup().
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        val until = System.currentTimeMillis() + 30_000
        fun route() = activity.mainViewModel.currentRoute
        while (route() != MainDirection.onBoarding && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertEquals(MainDirection.onBoarding, route())
    }
}
