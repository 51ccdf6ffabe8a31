/*
 * Checks that NotificationMainScreenViewModel, built over a CommonRepository whose Retrofit calls
 * the shared BackendStandIn, fills its uiState with the seeded announcements newest first, and
 * that getTimeAgo labels each one's createdAt. The notification endpoints are reset when the test
 * object is built and again after the test, so announcements seeded by other tests do not carry
 * over.
 */
package com.cysaria.dashboard.notification_screen

import android.os.Looper
import com.cysaria.common.network.CommonApiService
import com.cysaria.common.repository.CommonRepository
import com.cysaria.common.utils.getTimeAgo
import com.cysaria.network.standInRetrofit
import dagger.Lazy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.NotificationEndpoints

/**
 * Notifications: the screen lists the general announcements, newest first, each with how long ago it was made.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationMainScreenViewModelTest {
    private val notifications = BackendStandIn.shared().part(NotificationEndpoints::class.java).apply { reset() }

    @After
    fun clear() = notifications.reset()

    @Test
    fun theNotificationsScreenListsTheAnnouncementsNewestFirst() {
        val now = System.currentTimeMillis()
        // The offsets are 3 × 3,600,000 ms (3 hours) and 2 × 86,400,000 ms (2 days) before the
        // same now that the expected labels below are based on.
        notifications.addAnnouncement("Maintenance", "Services pause tonight", "MAINTENANCE", now - 3 * 3_600_000L)
        notifications.addAnnouncement("News", "New parking zones", "ANNOUNCEMENT", now - 2 * 86_400_000L)
        val repository = CommonRepository(standInRetrofit().create(CommonApiService::class.java))

        val vm = NotificationMainScreenViewModel(Lazy { repository })
        val until = System.currentTimeMillis() + 30_000
        // Loading runs asynchronously. The loop runs the Robolectric main looper forward in 50 ms
        // steps and sleeps so background work can post back. It stops once the list is non-empty
        // or after 30 s, so a load that never arrives fails the asserts instead of hanging the
        // test.
        while (vm.uiState.value.notificationList.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        val list = vm.uiState.value.notificationList
        assertEquals(listOf("Services pause tonight", "New parking zones"), list.map { it.message })
        val context = RuntimeEnvironment.getApplication()
        // The expected labels assume only moments pass between seeding and this check, so the ages
        // are still just over 3 hours and 2 days.
        assertEquals("3 Hours ago", getTimeAgo(list[0].createdAt, context))
        assertEquals("2 Days ago", getTimeAgo(list[1].createdAt, context))
    }
}
