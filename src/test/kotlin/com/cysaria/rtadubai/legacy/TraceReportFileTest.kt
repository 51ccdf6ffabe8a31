/*
 * Writes a trace body for report 7 through RTAFileUtils, then has TraceManager mark the report
 * failed and high priority. It reads the file back and expects a single rewritten status line
 * above the unchanged body.
 */
package com.cysaria.rtadubai.legacy

import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.alphaTrace.traceMamagment.RTAFileUtils
import com.cysaria.rtadubai.alphaTrace.traceMamagment.TraceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A service call's trace report (older app): its file keeps one status line over the body as the status changes. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class TraceReportFileTest {

    @Test
    fun aFailedCallReportedAtHighPriorityKeepsItsBodyWhole() {
        val context = RuntimeEnvironment.getApplication()
        // TraceManager's calls with 7 below are expected to find this file, "r7r_OTHER".
        RTAFileUtils.newInstance(context).writeOrAppendToFile("r7r_OTHER", "renewLicense failed", true)
        TraceManager.newInstance(context).UpdateServiceStausToFailure(7)
        TraceManager.newInstance(context).updateTraceReportPrioritytoHigh(7)
        // Expects one status line reflecting both updates, then the body marker, then the body,
        // which is not duplicated or cut.
        assertEquals("finished_false , success_false , priority_high\n<br>--- Body ---<br>renewLicense failed\n<br>\n",
            RTAFileUtils.newInstance(context).ReadFile("r7r_OTHER"))
    }
}
