/*
 * Tests GreenPointsViewModel over GreenPointsRepository and an anonymous GreenPointService that
 * returns a fixed Retrofit Response, so each test picks success or failure. After construction the
 * view model loads the points and the login flag from RtaDataStore by itself. waitFor idles the
 * main looper until both have landed. On failure, zero points are expected instead of an endless
 * loading state.
 */
package com.cysaria.dashboard.more

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.dashboard.more.greenpoints.GreenPointService
import com.cysaria.dashboard.more.greenpoints.GreenPointsRepository
import com.cysaria.dashboard.more.greenpoints.GreenPointsResponse
import com.cysaria.dashboard.more.greenpoints.GreenPointsViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/** Green points (More → Green points): the user's points from the report service, and their login state. */
@RunWith(RobolectricTestRunner::class)
class GreenPointsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = RtaDataStore(context)

    /**
     * Idles the looper up to 200 times with 10 ms sleeps, returning once done holds; it does not
     * fail on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun viewModel(answer: Response<GreenPointsResponse>): GreenPointsViewModel {
        val service = object : GreenPointService {
            // Every call returns the same answer, however often the view model asks.
            override suspend fun getUserPoint() = answer
        }
        return GreenPointsViewModel(store, GreenPointsRepository(service))
    }

    @Test
    fun pointsOfTheLoggedInUserAreShown() {
        // The login flag is stored before the view model exists, so its initial load reads true.
        runBlocking { store.setIsUserLoggedin(true) }
        // The arguments are positional; 120 is the value the test expects back as score.
        val points = GreenPointsResponse(null, 12, 3, null, 4, 5, 6, 7, 8, 2, 120, 9, 10, "u1", "Sara")
        val vm = viewModel(Response.success(points))
        waitFor { vm.uiState.value.pointDetails != null && vm.uiState.value.isUserLoggedIn }
        assertEquals(120, vm.uiState.value.pointDetails?.score)
        assertEquals(true, vm.uiState.value.isUserLoggedIn)
        // Loading must be cleared once the points are shown.
        assertFalse(vm.uiState.value.isLoading)
    }

    /** A failed request shows zero points rather than leaving the screen loading. */
    @Test
    fun failedRequestShowsZeroPoints() {
        // A 500 response with an error body; pointDetails is still expected to be filled, with
        // score 0 and co2Pt 0.
        val vm = viewModel(Response.error(500, """{"message":"down"}""".toResponseBody()))
        waitFor { vm.uiState.value.pointDetails != null }
        assertEquals(0, vm.uiState.value.pointDetails?.score)
        assertEquals(0, vm.uiState.value.pointDetails?.co2Pt)
    }
}
