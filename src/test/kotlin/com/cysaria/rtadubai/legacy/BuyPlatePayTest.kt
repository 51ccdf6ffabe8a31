/*
 * Shows Buy_pay_fra on a bare activity and recreates it as on a rotation. The fragment the system
 * rebuilds must still list the fees parsed from its XML argument and show their total. Its Pay
 * button must start an activity carrying the payment URL, the transaction id and the amount.
 */
package com.cysaria.rtadubai.legacy

import android.view.View
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.recreated
import com.cysaria.rtadubai.serviceDashboard.Vehicles.buy_plate.Screens.Buy_pay_fra
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Buy a distinguished plate (older app), the payment step: its fees and total, and Pay opens the gateway's page with the payment's token. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class BuyPlatePayTest {

    /**
     * Two fees, of 100 and 50, with a transactionTotalAmount of 150. The test expects that 150 in
     * the total row.
     */
    private val fees = "<result><fees><fee><amount>100</amount><descriptionEn>Plate fee</descriptionEn><descriptionAr>رسوم اللوحة</descriptionAr></fee>" +
        "<fee><amount>50</amount><descriptionEn>Service fee</descriptionEn><descriptionAr>رسوم الخدمة</descriptionAr></fee></fees>" +
        "<transactionTotalAmount>150</transactionTotalAmount></result>"

    @Test
    fun thePaymentKeepsItsFeesAndTokenWhenItsScreenIsRecreated() {
        val step = recreated(Buy_pay_fra(fees, "https://epay.example/pay?token=T77", "SP1", "TR1", "50012345"))
        val list = step.view!!.findViewById<ListView>(R.id.listview)!!
        // The list adds its own rows around the fee adapter. wrappedAdapter counts only the two
        // fees; the last row holds the pay button and the one before it holds the total.
        val rows = list.adapter as HeaderViewListAdapter
        assertEquals(2, rows.wrappedAdapter.count)
        assertEquals("150", rows.getView(rows.count - 2, null, list).findViewById<TextView>(R.id.amount)!!.text.toString())
        rows.getView(rows.count - 1, null, list).findViewById<View>(R.id.pay)!!.performClick()
        // The intent that Pay started; its url, transactionId and amount extras must match the
        // arguments and the total.
        val pay = shadowOf(step.activity).nextStartedActivity
        assertEquals(listOf("https://epay.example/pay?token=T77", "TR1", "150"),
            listOf(pay.getStringExtra("url"), pay.getStringExtra("transactionId"), pay.getStringExtra("amount")))
    }
}
