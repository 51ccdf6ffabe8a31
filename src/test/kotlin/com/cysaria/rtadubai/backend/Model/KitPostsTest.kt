/*
 * Drives the older app's KitModel and its Kit_corner screen against the https feed in
 * LegacyHttpsStandIn, which each test fills through addKitPost and the @After hook empties. A test
 * builds a model and attaches a ViewDelegate whose two callbacks only raise a flag. It then calls
 * a loader, polls with waitFor until the flag is up, and reads postsList.
 * LegacyHttpStandIn.shared() is touched first in each test so that the older app's plain-HTTP
 * hosts answer as well.
 */
package com.cysaria.rtadubai.backend.Model

import com.cysaria.rtadubai.Interfaces.ViewDelegate
import android.widget.ListView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.onTop
import com.cysaria.rtadubai.returningUser
import com.cysaria.rtadubai.otherProjectScreens.Kit.Kit_corner
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.RTA
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.LegacyHttpStandIn
import standin.backend.LegacyHttpsStandIn

/** The innovation corner's posts (older app): KitModel reads the blog feed over https, newest first. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class KitPostsTest {

    @After
    fun end() {
        // Empties the feed so that posts added in one test never show up in the next test's lists.
        LegacyHttpsStandIn.shared().reset()
    }

    /**
     * Builds one feed entry. Callers change keys with map plus, where the right-hand map wins, for
     * example Tags or type. The date strings are all digits of the same length, so a later one
     * also compares greater as text.
     */
    private fun post(id: Int, title: String, date: String) = mapOf("id" to "$id", "title" to title, "body" to "", "Post date" to date,
        "Image" to "[]", "Tags" to listOf("roads"), "type" to "blog_post", "Total views" to "3")

    @Test
    fun theBlogFeedGivesItsPostsNewestFirst() {
        LegacyHttpStandIn.shared()
        LegacyHttpsStandIn.shared().apply {
            addKitPost(post(1, "Older post", "20260101090000"))
            addKitPost(post(2, "Newer post", "20260201090000"))
        }
        val model = KitModel(RuntimeEnvironment.getApplication())
        // Either outcome sets the flag, so a failed load also ends the wait and shows up as a
        // wrong list in the assertion.
        var done = false
        model.setViewDelegate(object : ViewDelegate {
            override fun onSuccess() { done = true }
            override fun onFailure(exp: String?) { done = true }
        })
        model.getPosts(2)
        waitFor { done }
        assertEquals(listOf("Newer post", "Older post"), model.postsList.map { it.title })
    }

    /**
     * Uses the same flag-and-wait steps as the first test. Because request runs with the model as
     * its receiver, the lambdas call getPosts or getRelatedPosts on it directly.
     */
    private fun load(model: KitModel, request: KitModel.() -> Unit) {
        var done = false
        model.setViewDelegate(object : ViewDelegate {
            override fun onSuccess() { done = true }
            override fun onFailure(exp: String?) { done = true }
        })
        model.request()
        waitFor { done }
    }

    @Test
    fun aVideoWithNoTotalViewsShowsItsViewsCount() {
        LegacyHttpStandIn.shared()
        // Total views is the empty-array string here, so the expected 30 can only come from
        // views-count.
        LegacyHttpsStandIn.shared().addKitPost(post(3, "Metro video", "20260301090000") + mapOf("type" to "blog_youtube",
            "Total views" to "[]", "views-count" to "30", "video-id" to "v3", "video-url" to "https://video.example/v3"))
        val model = KitModel(RuntimeEnvironment.getApplication())
        load(model) { getPosts(3) }
        assertEquals(listOf("Metro video" to 30), model.postsList.map { it.title to it.views_count })
    }

    @Test
    fun aPostsRelatedLookupLeavesTheFeedWhole() {
        LegacyHttpStandIn.shared()
        LegacyHttpsStandIn.shared().apply {
            addKitPost(post(1, "Older post", "20260101090000") + mapOf("Tags" to listOf("Roads & bridges")))
            addKitPost(post(2, "Newer post", "20260201090000") + mapOf("Tags" to listOf("Roads & bridges")))
        }
        val model = KitModel(RuntimeEnvironment.getApplication())
        // Both posts carry the tag, yet only one title is expected back, and it is the newer post.
        load(model) { getRelatedPosts(arrayListOf("Roads & bridges"), 1) }
        assertEquals(listOf("Newer post"), model.postsList.map { it.title })
        // The same model is reused, so this checks that a plain getPosts after a related lookup
        // lists the whole feed again.
        load(model) { getPosts(2) }
        assertEquals(listOf("Newer post", "Older post"), model.postsList.map { it.title })
    }

    @Test
    fun onMobileDataTheCornersLoadMoreBringsTheOlderPosts() {
        returningUser()
        LegacyHttpStandIn.shared()
        // Adds Post 1 to Post 12. The zero-padded day in each date makes Post 12 the newest.
        LegacyHttpsStandIn.shared().apply { (1..12).forEach { addKitPost(post(it, "Post $it", "202601%02d090000".format(it))) } }
        // the device's network is its mobile data; Wi-Fi is off
        val corner = onTop(Kit_corner::class.java).visible()
        val list = corner.get().findViewById<ListView>(R.id.kit_list)!!
        // the newest post heads the page, the next nine are listed above the load-more footer
        waitFor { (list.adapter?.count ?: 0) == 10 }
        // Clicks the last adapter row, the load-more footer. The wait below ends once the count
        // reaches 12, or after 30 s.
        list.adapter.getView(list.adapter.count - 1, null, list).performClick()
        waitFor { list.adapter.count == 12 }
        assertEquals(12, list.adapter.count)
        // Tears the screen down so that it does not outlive this test.
        corner.pause().stop().destroy()
    }
}
