/*
 * Opens an IsoDep connection to a scanned tag and reads a card header by sending a fixed command
 * list. The constructor connects and tells the listener when the link is up. readCardHeader passes
 * gtsCommands through execCommands, then hands every entry's result to CardDataParser and returns
 * the card number and uid. The command list lives in the companion object, so every instance
 * shares its stored results. readCardHeader clears them before and after each read. close releases
 * the link and reports NFC as disabled whether or not it succeeds.
 */
package com.elterix.transit.rta.nfc

import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.elterix.logan.Logan
import com.elterix.rtaparser.CardDataParser
import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput
import com.elterix.transit.rta.R
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.TransitErrorCode
import com.elterix.transit.rta.TransitException
import com.elterix.transit.rta.api.Apis
import com.elterix.transit.rta.api.ErrorLog
import com.elterix.transit.rta.api.GTSCommand
import com.elterix.transit.rta.api.Log
import com.elterix.transit.rta.api.LogBusinessType
import java.util.Locale
import unnamed.CardHeader
import unnamed.HexCodec
import unnamed.clearResults

class IsoDepHelper(tag: Tag, statusListener: NfcHelper.NfcStateListener?) {

    /**
     * Entries 0x07 and 0x08 override isNeedExec to false, so they are never sent to the card but
     * their results are still checked and parsed.
     */
    companion object {
        //GTS命令集
        val gtsCommands = arrayListOf(
            GTSCommand(0x01, "9060000000", ".*91AF$", ""),
            GTSCommand(0x02, "90AF000000", ".*91AF$", ""),
            GTSCommand(0x03, "90AF000000", ".*9100$", ""),
            GTSCommand(0x04, "905A000003FFFFFF00", ".*9100$", ""),
            GTSCommand(0x05, "90BD0000070800000040000000", ".*91AF$", ""),
            GTSCommand(0x06, "90AF000000", ".*9100$", ""),
            object : GTSCommand(0x07, "905A00000300407800", ".*9100$", "9100") {
                override fun isNeedExec() = false
            },
            object : GTSCommand(
                0x08,
                "900A0000010300",
                ".*91AF$",
                "91AF"
            ) {
                override fun isNeedExec() = false
            }

        )
    }

    val tag: Tag
    val statusListener: NfcHelper.NfcStateListener?
    val isoDep: IsoDep

    /**
     * If the tag has no IsoDep support, no connection is tried and the assignment below throws
     * ERROR_NFC_TAG_INVALID. Connect failures become ERROR_NFC_DISCONNECT carrying the exception
     * message.
     */
    init {
        this.tag = tag
        this.statusListener = statusListener
        val isoDep = IsoDep.get(tag)
        if (isoDep != null) {
            try {
                isoDep.setTimeout(5000)
                isoDep.connect()
                Logan.debug("isoDepHelper isConnected:${isoDep.isConnected}")
                if (isoDep.isConnected) {
                    statusListener?.onNfcEnabled()
                }
            } catch (e: Exception) {
                throw TransitException(err = TransitErrorCode.ERROR_NFC_DISCONNECT, msg = e.message)

            }
        }
        this.isoDep =
            isoDep ?: throw TransitException(
                err = TransitErrorCode.ERROR_NFC_TAG_INVALID,
                msg = Transit.context.getString(R.string.transit_sdk_error_nfc_tag_invalid)
            )

    }

    /**
     * Failures while closing are uploaded as an error log, and any failure of that upload is
     * ignored.
     */
    fun close() {
        try {
            Logan.debug("isoDepHelper close")
            isoDep.close()
            statusListener?.onNfcDisabled()
        } catch (e: Exception) {
            try {
                Apis.instance.log.uploadLogs(arrayListOf<Log>(ErrorLog(LogBusinessType.OTHERS, e)))
            } catch (_: Exception) {

            }
            statusListener?.onNfcDisabled()
        }
    }


    fun readCardHeader(): CardHeader {
        gtsCommands.clearResults()
        // A false result means some entry's response failed isMatch, and the tag is rejected as
        // invalid.
        if (!execCommands(gtsCommands)) {
            //该读取卡头的方案不支持该卡片
            throw TransitException(TransitErrorCode.ERROR_NFC_TAG_INVALID)
        }
        val contactlessCardHeaderInfoInput = ContactlessCardHeaderInfoInput()
        // Every entry is cast, including those that were not transmitted.
        val commands = ArrayList(gtsCommands.map { it.castCommand() })
        contactlessCardHeaderInfoInput.commandList = commands
        val contactlessCardHeaderInfo =
            CardDataParser.parseContactlessCardHeader(contactlessCardHeaderInfoInput)
        gtsCommands.clearResults()
        // A null card number or uid becomes an empty string.
        return CardHeader(
            contactlessCardHeaderInfo.cardNumber?.toString() ?: "",
            contactlessCardHeaderInfo.uid ?: ""
        )
    }

    /**
     * ISODEP
     */
    fun transmitCommand(isoDep: IsoDep, cmd: String): String {
        // Any transceive failure is logged and mapped to ERROR_NFC_DISCONNECT with the tag-lost
        // message. The original cause is not passed on.
        try {
            Logan.debug("transmitNFCCmd => $cmd")
            val reader = isoDep.transceive(HexCodec.fromHex(cmd))
            // Uppercasing with a fixed locale keeps the hex text independent of the device locale.
            val result = HexCodec.toHex(reader).uppercase(Locale.ENGLISH)
            Logan.debug("transmitNFCCmd <= $result")
            return result
        } catch (e: Exception) {
            Logan.error(e.message, e)
            throw TransitException(
                err = TransitErrorCode.ERROR_NFC_DISCONNECT,
                msg = Transit.context.getString(R.string.transit_sdk_error_nfc_tag_lost)
            )
        }
    }

    /**
     * An empty list passes at once. Otherwise entries run in list order, and the method returns
     * false at the first one that fails isMatch, leaving later entries untouched. Entries whose
     * isNeedExec is false keep their current result and are still checked.
     */
    fun execCommands(commands: ArrayList<GTSCommand>): Boolean {
        if (commands.isEmpty()) {
            return true
        }
        commands.forEach {
            //请求常规命令
            it.result = (
                if (it.isNeedExec()) transmitCommand(isoDep, it.command) else it.result
            )
            if (!it.isMatch()) {
                return false
            }
        }
        return true
    }
}
