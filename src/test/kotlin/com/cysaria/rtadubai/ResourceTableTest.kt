package com.cysaria.rtadubai

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceTableTest {
    /** An id that the first commit's R.java gives is pinned by res/values/public.xml and resolves to res/'s value. */
    @Test
    fun pinnedIdResolvesThroughTheApplicationResources() {
        val pinned = 0x7f120073 // R.string.app_name in the first commit's com/cysaria/rtadubai/R.java
        assertEquals(pinned, R.string.app_name)
        assertEquals("RTA Dubai", RuntimeEnvironment.getApplication().getString(pinned))
    }
}
