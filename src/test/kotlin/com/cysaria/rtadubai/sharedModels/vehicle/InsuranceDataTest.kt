/*
 * Parses the same insurance JSON, which has no insuranceUser key, with the watch's InsuranceData
 * and with the app's model imported as AppInsuranceData. Both must give an empty insuranceUser and
 * still read the fields listed after it. The two asserts compare the same four values, so the
 * models must agree.
 */
package com.cysaria.rtadubai.sharedModels.vehicle

import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.RTA
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.InsuranceData as AppInsuranceData

/** A vehicle's insurance as the server gives it (the watch's model and the older app's). */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class InsuranceDataTest {

    @Test
    fun anInsuranceWithoutAUserKeepsTheFieldsAfterIt() {
        // the server leaves out a field that it holds nothing for, here the insurance's user
        val insurance = JSONObject("""{"insuranceStatusDescEn":"Valid","insuranceNumber":"P-7701","insuranceStatusDescAr":"سارية",
            "insuranceCompanyId":"12","insuranceCompanyNameAr":"الإمارات","insuranceCompanyNameEn":"Emirates Insurance",
            "insuranceIssueDate":"01/08/2025","insuranceValidUntil":"31/07/2026","insuranceStatus":"1",
            "insuranceTypeDescEn":"Comprehensive","insuranceTypeDescAr":"شامل","insuranceId":"5512"}""")
        // Each model fills itself from the JSONObject through parseData.
        val watch = InsuranceData().apply { parseData(insurance) }
        val app = AppInsuranceData().apply { parseData(insurance) }
        // The missing user must read as the empty string, not null.
        assertEquals(listOf("", "31/07/2026", "Comprehensive", "5512"),
            listOf(watch.insuranceUser, watch.insuranceValidUntil, watch.insuranceTypeDescEn, watch.insuranceId))
        assertEquals(listOf("", "31/07/2026", "Comprehensive", "5512"),
            listOf(app.insuranceUser, app.insuranceValidUntil, app.insuranceTypeDescEn, app.insuranceId))
    }
}
