/*
 * Drives TopUpNolModel directly: a test places a service reply in
 * MyInvokeListener.successResponse, or passes an error, and then calls OnSuccess or OnFailure
 * itself. Each model starts with its step flags off, and a test turns on only the step it
 * exercises, so the set flag picks the delegate that hears the answer. TopUpNolEntity's parsing of
 * an enveloped validation reply is checked on its own. Two screen tests run the TopUpNol activity
 * against the mobileFirst server. They touch the amount field, wait for the listed amounts, pick
 * one and press the credit button, then read the top-up request the server recorded and the ePay
 * page the screen opened.
 */
package com.cysaria.rtadubai.legacy

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.mobileFirst
import com.cysaria.rtadubai.started
import com.cysaria.rtadubai.waitFor
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener
import com.cysaria.rtadubai.backend.Entity.TopUp_Nol.TopUpNolEntity
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.NOLItem
import com.cysaria.rtadubai.backend.Model.TopUpNolModel
import com.cysaria.rtadubai.projectUtils.Utils.RTA_webview
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.NotificationJsonUtils
import com.cysaria.rtadubai.serviceDashboard.public_transport.TopUpNol
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Top up a nol card (older app): the top-up service's answers as the top-up screen reads them through TopUpNolModel;
 *  the screen lists the card's amounts and takes the chosen one to the ePay gateway's page (unpaid). */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class NolTopUpOutcomeTest {

    /**
     * Starts every model with the validate, submit and response flags off, so a test's own flag
     * alone decides which step the next OnSuccess or OnFailure feeds.
     */
    private fun model(): TopUpNolModel = TopUpNolModel(RuntimeEnvironment.getApplication()).apply {
        setValidateOnlineTopupFlag(false)
        setSubmitTopupRequestFlag(false)
        setResponseTopupRequestFlag(false)
    }

    @Test
    fun aCompletedTopUpShowsTheCardsNewBalance() {
        var shown = false
        val model = model()
        model.setViewFlag(true)
        model.setResponseTopupRequestFlag(true)
        // The success delegate only records that it ran; the fail path is left empty because this
        // reply must not reach it.
        model.setResponseTopupRequestDelegate(object : TopUpNolModel.responseTopupRequestDelegate {
            override fun onresponseTopupRequestSuccess() { shown = true }
            override fun onresponseTopupRequestFail(error: String?) {}
        })
        // The reply nests the result under S:Envelope, S:Body and
        // ns2:responseTopupRequestResponse, in a return object, and OnSuccess must read that
        // nesting.
        MyInvokeListener.successResponse = """{"S:Envelope":{"xmlns:S":"http://schemas.xmlsoap.org/soap/envelope/","S:Body":{"ns2:responseTopupRequestResponse":{"xmlns:ns2":"http://nol.example/topup","return":{"tagId":"1234567890","transactionNumber":"TX-77","paymentStatus":"PAID","previousBalance":"12.50","amount":"50","totalBalance":"62.50","date":"2026-12-13T06:40:00","activeNote":"Tap your card at a gate to load the top-up.","confirmationNote":"Top-up confirmed"}}}}}"""
        model.OnSuccess()
        assertEquals(true, shown)
        // The return object's fields are copied onto the model as the strings sent. 62.50 is the
        // service's own totalBalance (12.50 earlier plus 50), not a sum the model works out.
        assertEquals("62.50", model.totalBalance)
        assertEquals("1234567890", model.tagId)
        assertEquals("TX-77", model.transactionNumber)
        assertEquals("PAID", model.paymentStatus)
    }

    @Test
    fun aRefusedTopUpTellsWhy() {
        var refusal: String? = null
        val model = model()
        // Only the validate flag is on, so OnSuccess treats this reply as the online top-up check.
        model.setValidateOnlineTopupFlag(true)
        model.setValidateOnlineTopupDelegate(object : TopUpNolModel.validateOnlineTopupDelegate {
            override fun onvalidateOnlineTopupSuccess() {}
            override fun onvalidateOnlineTopupFail(error: String?) { refusal = error }
        })
        // Unlike the reply at the end of this file, this check comes without an envelope. valid
        // false sends the violation's message to the fail delegate as its error text.
        MyInvokeListener.successResponse = """{"businessValidationResult":{"valid":false,"violations":{"message":"The card is blocked"}}}"""
        model.OnSuccess()
        assertEquals("The card is blocked", refusal)
    }

    @Test
    fun aCheckThatCouldNotBeMadeLeavesTheNextAnswerToItsOwnStep() {
        var told: String? = null
        var shown = false
        val model = model()
        // Both delegates write to the same variable, so the assertion shows which of the two steps
        // the failure reached.
        model.setFindKeyDelegate(object : TopUpNolModel.findKeyDelegate {
            override fun onFindKeySuccess() {}
            override fun onFindKeyFail(error: String?) { told = "card lookup" }
        })
        model.setValidateOnlineTopupDelegate(object : TopUpNolModel.validateOnlineTopupDelegate {
            override fun onvalidateOnlineTopupSuccess() {}
            override fun onvalidateOnlineTopupFail(error: String?) { told = "top-up check" }
        })
        model.setValidateOnlineTopupFlag(true)
        // With only the validate flag on, the failure "timeout" goes to the top-up check's fail
        // delegate and not to the card lookup's, so told ends as "top-up check".
        model.OnFailure("timeout")
        assertEquals("top-up check", told)
        // the top-up's outcome that comes next goes to its own step, not to the failed check's
        model.setViewFlag(true)
        model.setResponseTopupRequestFlag(true)
        model.setResponseTopupRequestDelegate(object : TopUpNolModel.responseTopupRequestDelegate {
            override fun onresponseTopupRequestSuccess() { shown = true }
            override fun onresponseTopupRequestFail(error: String?) {}
        })
        // This envelope has no namespace attributes, no notes and whole-number amounts. The model
        // must still pick out the return object, and it keeps "25" exactly as sent.
        MyInvokeListener.successResponse = """{"S:Envelope":{"S:Body":{"ns2:responseTopupRequestResponse":{"return":{"tagId":"1012345678","transactionNumber":"TX-78","paymentStatus":"PAID","previousBalance":"5","amount":"20","totalBalance":"25","date":"2026-12-13T07:10:00"}}}}}"""
        model.OnSuccess()
        assertEquals(true, shown)
        assertEquals("25", model.totalBalance)
    }

    @Test
    fun aValidTopUpCheckInsideTheEnvelopeIsValid() {
        val topUp = TopUpNolEntity()
        // Here the validation result is wrapped in the SOAP envelope and a return object; valid
        // true inside it must set isValid.
        topUp.validateOnlineTopup("""{"S:Envelope":{"S:Body":{"ns2:validateOnlineTopupResponse":{"return":{"businessValidationResult":{"valid":true}}}}}}""")
        assertEquals(true, topUp.isValid)
    }

    @Test
    fun aCardsChosenAmountGoesToTheGatewaysPage() {
        // The server object records each top-up request it receives. The key of each request is
        // the value the gateway URL carries as SPTRN.
        val server = mobileFirst()
        val screen = Robolectric.buildActivity(TopUpNol::class.java).setup().get()
        screen.findViewById<EditText>(R.id.noltagid_txt)!!.setText("1012345678")
        // touching the amount list looks the card up and lists its amounts (the screen ignores touches in its first 400 ms)
        Thread.sleep(450)
        val amounts = screen.findViewById<AutoCompleteTextView>(R.id.amount_txt)!!
        // A press at (1, 1) with zero down and event times is enough to start the card lookup that
        // fills the amount list.
        amounts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The lookup answers later, so the test polls until the adapter holds items before reading
        // them.
        waitFor { amounts.adapter.count > 0 }
        // Only the second entry is checked: "AED 50" is how the screen labels a 50 amount.
        assertEquals("AED 50", amounts.adapter.getItem(1))
        amounts.setText("AED 50")
        // Pressing the credit button sends the top-up, and started returns the Intent the screen
        // used to open RTA_webview.
        screen.findViewById<View>(R.id.topup_nol_cridet)!!.performClick()
        val page = started(screen, RTA_webview::class.java)
        // single() fails the test unless exactly one top-up reached the server.
        val topUp = server.topUps().entries.single()
        // The request carries the bare number 50, without the "AED " shown in the field, together
        // with the typed card number.
        assertEquals(mapOf("amount" to "50", "tagId" to "1012345678"), topUp.value)
        assertEquals("https://epay-staging.example/pay?SPTRN=" + topUp.key, page!!.getStringExtra("url"))
    }

    @Test
    fun aCardNumberTypedOverTheNotificationsIsTheCardToppedUp() {
        val server = mobileFirst()
        // a nol notification opens the screen with its card (here the blocked one), whose amounts are looked up
        val form = NotificationJsonUtils.PrepareNolObject(NOLItem().apply { card_id = "1098765432" })!!.getJSONObject("inner").toString()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(TopUpNol::class.java, Intent(app, TopUpNol::class.java).putExtra("notificationForm", form)).setup().get()
        val amounts = screen.findViewById<AutoCompleteTextView>(R.id.amount_txt)!!
        // The notification card's amounts arrive before the user edits the field.
        waitFor { amounts.adapter.count > 0 }
        // the user types another card's number and takes an amount from the list
        screen.findViewById<EditText>(R.id.noltagid_txt)!!.setText("1012345678")
        // Waits past the 400 ms in which the screen ignores touches, as the earlier test does.
        Thread.sleep(450)
        amounts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        waitFor { amounts.adapter.count > 0 }
        amounts.setText("AED 50")
        screen.findViewById<View>(R.id.topup_nol_cridet)!!.performClick()
        started(screen, RTA_webview::class.java)
        // singleOrNull gives null for no requests or for several. So the check fails both when
        // nothing was sent and when the notification card 1098765432 was topped up as well.
        assertEquals(mapOf("amount" to "50", "tagId" to "1012345678"), server.topUps().values.singleOrNull())
    }
}
