/*
 * Fills the SalikManager singleton's emirate, category and plate-code lists, then calls the
 * top-level lookup functions on them. The singleton's lists outlive each test, so clear empties
 * them afterwards.
 */
package com.cysaria.services

import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.utils.CategoryByEmirate
import com.cysaria.services.utils.GetEmirateID
import com.cysaria.services.utils.GetPlateCodeByCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Linking or recharging a Salik account by plate: the category and code lists offered for the chosen emirate. */
@RunWith(RobolectricTestRunner::class)
class EmirateCategoryPlateUtilsTest {
    private val manager = SalikManager.instance

    @After
    fun clear() {
        manager.salikEmirates.clear(); manager.salikVehicleCategory.clear(); manager.salikPlateCode.clear()
    }

    @Test
    fun listsOnlyTheChosenEmiratesCategoriesAndCodes() {
        manager.salikEmirates.addAll(listOf(SalikIdDescriptionModel(1, "Dubai"), SalikIdDescriptionModel(2, "Sharjah")))
        // The second argument ties a row to an emirate id, so Dubai (1) gets rows 10 and 12; row
        // 12's null name comes back as "".
        manager.salikVehicleCategory.addAll(listOf(SalikPlate(10, 1, "Private"), SalikPlate(11, 2, "Taxi"), SalikPlate(12, 1, null)))
        manager.salikPlateCode.addAll(listOf(SalikPlate(20, 2, "1"), SalikPlate(21, 1, "A")))

        assertEquals(listOf("Private", ""), CategoryByEmirate("Dubai"))
        // The lookup takes an emirate name, not a category: Sharjah (2) matches only code "1".
        assertEquals(listOf("1"), GetPlateCodeByCategory("Sharjah"))
    }

    @Test
    fun anUnknownEmirateHasIdZero() {
        manager.salikEmirates.add(SalikIdDescriptionModel(1, "Dubai"))
        // Ajman is not in the list, so the lookup gives 0.
        assertEquals(0, GetEmirateID("Ajman"))
    }
}
