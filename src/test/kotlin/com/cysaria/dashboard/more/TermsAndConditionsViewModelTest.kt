/*
 * Loads the bundled terms_and_policies file through TermsAndConditionsViewModel. The test checks
 * that termsList holds several groups, that each group shares one groupId and that the first card
 * is "Use of the app".
 */
package com.cysaria.dashboard.more

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.dashboard.R
import com.cysaria.dashboard.more.termsandconditions.TermsAndConditionsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Terms and conditions: the bundled terms load into one card per group, in the order of the file. */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun termsLoadGroupedByTheirGroup() {
        val vm = TermsAndConditionsViewModel(RtaDataStore(context))
        // The assertions follow with no looper idling, so the test relies on the load finishing
        // within this call.
        vm.loadJsonData(context.resources, R.raw.terms_and_policies)

        val groups = vm.uiState.value.termsList
        assertFalse(vm.uiState.value.loader)
        assertTrue(groups.size > 1)
        // Each group must contain only one distinct groupId.
        groups.forEach { group -> assertEquals(1, group.map { it.groupId }.distinct().size) }
        assertEquals("Use of the app", groups[0][0].title)
    }
}
