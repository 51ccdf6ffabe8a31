/*
 * Singleton that sets up Android foreground dispatch for tech-discovered NFC tags and runs
 * server-directed card sessions over them. Each public card operation wraps the tag in an
 * IsoDepHelper and reads the card header once. It then runs one or two sessions in order, always
 * starting with a reading session. In each session the request goes to Apis.nfcService, the
 * returned commands are executed on the card, and their results go back with the next step and
 * session token. This repeats until the server reports the end. callbackRef is shared with
 * NfcEnableListener, which reads it to deliver NFC state changes.
 */
package com.elterix.transit.rta.nfc

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED
import android.nfc.NfcAdapter.EXTRA_TAG
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.NfcA
import android.os.Build
import com.elterix.logan.Logan
import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitCallback
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.TransitNfcStatus
import com.elterix.transit.rta.api.Apis
import com.elterix.transit.rta.api.GTSBusinessParam
import com.elterix.transit.rta.api.GTSCommandsRequest
import com.elterix.transit.rta.api.GTSCommandsResponse
import com.elterix.transit.rta.module.transit.TransitPhysicalCard
import unnamed.CardHeader
import java.lang.ref.SoftReference

class NfcHelper private constructor() {

    /**
     * Each value is sent as the command type of a GTSCommandsRequest and selects which kind of
     * session the server runs.
     */
    enum class NFCCommandType(public val value: Int) {
        TYPE_COMMON(1),
        TYPE_LINK(5),
        TYPE_READING(6),
        TYPE_PAYMENT(9)
    }

    /**
     * Notified when the NFC connection is finished.
     */
    interface NfcStateListener {
        fun onNfcEnabled()

        fun onNfcDisabled()
    }

    companion object {
        /**
         * getInstance and loadInstance return the same instance. Kotlin's default lazy is
         * synchronized, so only one NfcHelper is ever created.
         */
        fun getInstance() = loadInstance()
        private val nfcHelperLazy = lazy { NfcHelper() }

        fun loadInstance() = nfcHelperLazy.value
    }

    private val filter by lazy { IntentFilter(ACTION_TECH_DISCOVERED) }
    /**
     * Each inner array must be fully supported by a tag, and any one inner array is enough. So
     * tags exposing either MifareClassic or NfcA are dispatched.
     */
    private val techList: Array<Array<String>> by lazy {
        arrayOf(
            arrayOf(MifareClassic::class.java.name),
            arrayOf(NfcA::class.java.name)
        )
    }

    /**
     * From Android 12 the PendingIntent must declare its mutability. It is mutable so the system
     * can add the tag extra to the intent.
     */
    private val flag by lazy { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0 }
    /**
     * Reading nfcAdapter runs its lazy initializer, which throws TransitException when the device
     * has no adapter, and that is reported as NFC_UNSUPPORTED. A failed lazy initializer is
     * retried on the next access, so every call checks again.
     */
    fun getNfcStatus(): TransitNfcStatus {
        return try {
            if (nfcAdapter.isEnabled) {
                TransitNfcStatus.NFC_ENABLE
            } else {
                TransitNfcStatus.NFC_DISABLE
            }
        } catch (e: TransitException) {
            Logan.error(e)
            TransitNfcStatus.NFC_UNSUPPORTED
        }
    }

    private val nfcAdapter: NfcAdapter by lazy {
        try {
            // getDefaultAdapter returns null on devices without NFC. The !! turns that into the
            // NullPointerException caught below, so both failure paths become
            // ERROR_NFC_UNSUPPORTED.
            NfcAdapter.getDefaultAdapter(Transit.context)!!
        } catch (e: IllegalArgumentException) {
            throw TransitException(TransitErrorCode.ERROR_NFC_UNSUPPORTED)
        } catch (e: NullPointerException) {
            throw TransitException(TransitErrorCode.ERROR_NFC_UNSUPPORTED)
        }
    }
    /**
     * One listener instance is passed to every IsoDepHelper created here.
     */
    private val finalConnectListener by lazy { NfcEnableListener(this) }

    /**
     * Held softly, so the callback can be collected under memory pressure, and later notifications
     * are then silently dropped.
     */
    var callbackRef: SoftReference<TransitCallback<Boolean>>? = null
        private set

    /**
     * Does nothing on devices without NFC. The PendingIntent relaunches the same activity class
     * with SINGLE_TOP, so a discovered tag is delivered to the running instance instead of a new
     * one. enableForegroundDispatch throws IllegalStateException when the activity is not in the
     * foreground; that is logged, not rethrown.
     */
    fun enableForeground(activity: Activity, requestCode: Int) {
        val nfcStatus = getNfcStatus()
        Logan.debug("NFC state is $nfcStatus")
        if (nfcStatus == TransitNfcStatus.NFC_UNSUPPORTED) return
        try {
            nfcAdapter.enableForegroundDispatch(
                activity,
                PendingIntent.getActivity(
                    activity,
                    requestCode,
                    Intent(activity, activity.javaClass).apply {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    },
                    flag
                ),
                arrayOf(filter),
                techList
            )
        } catch (e: IllegalStateException) {
            Logan.error(e.message, e)
        }
    }

    /**
     * Counterpart to enableForeground, with the same unsupported early return and the same logged
     * IllegalStateException.
     */
    fun disableForeground(activity: Activity) {
        val nfcStatus = getNfcStatus()
        Logan.debug("NFC state is $nfcStatus")
        if (nfcStatus == TransitNfcStatus.NFC_UNSUPPORTED) return
        try {
            nfcAdapter.disableForegroundDispatch(activity)
        } catch (e: IllegalStateException) {
            Logan.error(e.message, e)
        }
    }

    fun setCallback(callback: TransitCallback<Boolean>) {
        callbackRef = SoftReference(callback)
    }

    fun clearCallback() {
        callbackRef = null
    }

    @SuppressLint("inlinedApi")
    fun getTagFromIntent(intent: Intent?): Tag? {
        return if (intent != null && ACTION_TECH_DISCOVERED == intent.action) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_TAG, Tag::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(EXTRA_TAG)
            }
        } else null
    }

    private fun createIsoDepHelper(tag: Tag): IsoDepHelper {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IsoDepHelper(tag, finalConnectListener)
        } else {
            @Suppress("DEPRECATION")
            IsoDepHelper(tag, finalConnectListener)
        }
    }

    /**
     * A null tag fails with ERROR_PARAMS. The reading session gets the order number and account
     * id, and its card is discarded. The common session's card is returned. The finally block
     * closes the IsoDepHelper even when a session or the header read throws.
     */
    fun readAndRunCommon(tag: Tag?, accountId: String, orderNumber: String): TransitPhysicalCard {
        if (tag == null) throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_nfc_tag_invalid))
        val isoDepHelper = createIsoDepHelper(tag)
        Logan.debug("isoDepHelper:$isoDepHelper")
        try {
            val cardHeader = isoDepHelper.readCardHeader()
            readCardWithSession(cardHeader, isoDepHelper, orderNumber, accountId)
            return runCommonCommands(cardHeader, isoDepHelper, accountId, orderNumber)
        } finally {
            isoDepHelper.close()
        }
    }

    /**
     * Runs a reading session with no order number or account, then a payment session. Only the
     * payment session's card is returned.
     */
    fun processPayment(tag: Tag?, transactionNo: String): TransitPhysicalCard {
        if (tag == null) throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_nfc_tag_invalid))
        val isoDepHelper = createIsoDepHelper(tag)
        Logan.debug("isoDepHelper:$isoDepHelper")
        try {
            val cardHeader = isoDepHelper.readCardHeader()
            readCardWithSession(cardHeader, isoDepHelper)
            return runPaymentCommands(cardHeader, isoDepHelper, transactionNo)
        } finally {
            isoDepHelper.close()
        }
    }

    /**
     * Runs only the reading session and returns its card. A null accountId is sent as an empty
     * string.
     */
    fun readCardFromTag(tag: Tag?, accountId: String? = null): TransitPhysicalCard {
        if (tag == null) throw TransitException(TransitErrorCode.ERROR_PARAMS, Transit.context.getString(R.string.transit_sdk_error_nfc_tag_invalid))
        val isoDepHelper = createIsoDepHelper(tag)
        Logan.debug("isoDepHelper:$isoDepHelper")
        try {
            val cardHeader = isoDepHelper.readCardHeader()
            return readCardWithSession(cardHeader, isoDepHelper, accountId = accountId)
        } finally {
            isoDepHelper.close()
        }
    }

    /**
     * Null orderNumber and accountId are sent as empty strings.
     */
    private fun readCardWithSession(cardHeader: CardHeader, isoDepHelper: IsoDepHelper, orderNumber: String? = null, accountId: String? = null): TransitPhysicalCard {
        val params = GTSBusinessParam(cardHeader.cardId, cardHeader.cardData, orderNumber = orderNumber ?: "")
        val request = GTSCommandsRequest(params, NFCCommandType.TYPE_READING.value, accountId ?: "")
        var response: GTSCommandsResponse

        // Example: the first response is not the end, carries two commands and nextStep 2. Both
        // commands run on the card, and the same list goes back as prevCmdResult with step 2 and
        // the new token. The following response reports the end, and its card is returned. There
        // is no iteration limit: the loop stops only at an end response or a thrown exception.
        while (true) {
            response = Apis.nfcService.sendGtsCommands(request).execute().result()
            // reset runs before the next step's fields are assigned, so it cannot clear the values
            // sent in the following request.
            request.reset()

            if (response.isEnd()) {
                // An end response without a card fails with ERROR_RESPONSE.
                return response.businessResult?.card ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE)
            } else {
                // Null commands are treated as an empty list, so an empty result is still sent
                // back.
                val commandList = response.commands ?: ArrayList()
                isoDepHelper.execCommands(commandList)
                // After execCommands has run on the card, the same list object is returned to the
                // server as the previous command result.
                request.prevCmdResult = commandList
                request.currentStep = response.nextStep
                request.sessionToken = response.sessionToken
            }
        }
    }

    /**
     * Runs the common command session for the card
     * @return Card
     */
    private fun runCommonCommands(cardHeader: CardHeader, isoDepHelper: IsoDepHelper, accountId: String, orderNumber: String): TransitPhysicalCard {
        // Same loop protocol as readCardWithSession, but with the COMMON type, and the order
        // number and account id are passed through as given.
        val params = GTSBusinessParam(cardHeader.cardId, cardHeader.cardData, orderNumber)
        val request = GTSCommandsRequest(params, NFCCommandType.TYPE_COMMON.value, accountId)
        var response: GTSCommandsResponse

        while (true) {
            response = Apis.nfcService.sendGtsCommands(request).execute().result()
            request.reset()

            if (response.isEnd()) {
                return response.businessResult?.card ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE)
            } else {
                val commandList = response.commands ?: ArrayList()
                isoDepHelper.execCommands(commandList)
                request.prevCmdResult = commandList
                request.currentStep = response.nextStep
                request.sessionToken = response.sessionToken
            }
        }
    }

    /**
     * Processing Payment process
     *
     * @return Card
     */
    private fun runPaymentCommands(cardHeader: CardHeader, isoDepHelper: IsoDepHelper, transactionNo: String): TransitPhysicalCard {
        // Payment sessions carry the transaction number and always send an empty account id.
        val params = GTSBusinessParam(cardHeader.cardId, cardHeader.cardData, transactionNo = transactionNo)
        val request = GTSCommandsRequest(params, NFCCommandType.TYPE_PAYMENT.value, "")
        var response: GTSCommandsResponse

        while (true) {
            response = Apis.nfcService.sendGtsCommands(request).execute().result()
            request.reset()

            if (response.isEnd()) {
                return response.businessResult?.card ?: throw TransitException(TransitErrorCode.ERROR_RESPONSE)
            } else {
                val commandList = response.commands ?: ArrayList()
                isoDepHelper.execCommands(commandList)
                request.prevCmdResult = commandList
                request.currentStep = response.nextStep
                request.sessionToken = response.sessionToken
            }
        }
    }
}
