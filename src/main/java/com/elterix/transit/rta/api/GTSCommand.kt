package com.elterix.transit.rta.api

import com.elterix.rtaparser.dto.Command
import com.elterix.transit.rta.module.TransitBean
import java.util.Locale

/**@param index the index of this command
 * @param command the APDU to send to the card
 * @param checker the regex that "isMatch" checks the result against
 * @param result the response to the command*/

open class GTSCommand(
    private val index: Int,
    val command: String,
    private val checker: String,
    var result: String
) : TransitBean {

    fun castCommand(): Command = Command(index, command, checker, result)

    /**
     * Commands that are skipped keep their result; only commands that run are cleared.
     */
    fun clearResult() {
        if (isNeedExec()) {
            result = ""
        }
    }

    open fun isNeedExec(): Boolean = true

    /**
     * Both pattern and result are lowercased, so hex responses match regardless of case, and the
     * whole result must match.
     */
    fun isMatch(): Boolean = Regex(checker.lowercase(Locale.ENGLISH)).matches(result.lowercase(Locale.ENGLISH))

    override fun toString(): String {
        return "result:$result,checker:$checker"
    }
}
