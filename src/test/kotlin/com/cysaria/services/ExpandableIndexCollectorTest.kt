package com.cysaria.services

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.ProfileService
import com.cysaria.common.network.VLDLService
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.network.standInRetrofit
import com.cysaria.services.data.AllServiceModel
import com.cysaria.services.data.ExpandedListItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The services list's kept open section: a stored section index is applied once the list holds it; the index a fresh
 * install reads (0) must not be applied to a list that is not built yet.
 */
@RunWith(RobolectricTestRunner::class)
class ExpandableIndexCollectorTest {
    private val store = RtaDataStore(RuntimeEnvironment.getApplication())

    private fun <T> none() = dagger.Lazy<T> { error("no screen opens here") }

    private fun viewModel(): ServicesViewModel {
        val retrofit = standInRetrofit()
        return ServicesViewModel(
            store, VLDLCommonRepository(retrofit.create(VLDLService::class.java)),
            ProfileCommonRepository(retrofit.create(ProfileService::class.java)),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
        )
    }

    /**
     * Section i has id "i" and index i; the title and description ids are 0.
     */
    private fun section(i: Int) = ExpandedListItem(AllServiceModel(id = "$i", title = 0, desc = 0), index = i)

    @Test
    fun aFreshInstallsIndexLeavesTheUnbuiltListAlone() = runBlocking {
        // A cleared store makes getExpandableIndex read the fresh-install index 0.
        store.clearDataStore()
        val vm = viewModel()

        ExpandableIndexCollector(vm).emit(store.getExpandableIndex().first())

        // The collector must not expand section 0 of the unbuilt list, nor add sections to it.
        assertTrue(vm._users.value.isEmpty())
    }

    @Test
    fun aStoredSectionOpensOnceAndTheRequestIsCleared() = runBlocking {
        // Asks for section 1 to open on the next collection.
        store.setExpandableIndex(1, true)
        val vm = viewModel()
        vm._users.value = listOf(section(0), section(1), section(2))

        ExpandableIndexCollector(vm).emit(store.getExpandableIndex().first())

        // Only the section whose index matches the stored one is expanded.
        assertEquals(listOf(false, true, false), vm._users.value.map { it.expanded })
        // The request is replaced by (-1, false), so the same section is not opened again on a
        // later read.
        assertEquals(-1 to false, store.getExpandableIndex().first())
    }
}
