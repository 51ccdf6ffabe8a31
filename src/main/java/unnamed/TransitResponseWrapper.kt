/*
 * Holds the envelope of a transit response: a code, a message and a payload of type T. The setters
 * are private, so Kotlin code can't change the fields after parsing; Gson writes the fields
 * directly.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class TransitResponseWrapper<T> {

    /**
     * Any respCode other than exactly "00000", null included, counts as failure.
     */
    val isSuccess: Boolean get() = respCode == "00000"

    @SerializedName("respCode")
    var respCode: String? = null
        private set

    @SerializedName("respMsg")
    var respMsg: String? = null
        private set

    @SerializedName("respData")
    var respData: T? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransitResponseWrapper<*>) return false

        if (respCode != other.respCode) return false
        if (respMsg != other.respMsg) return false
        if (respData != other.respData) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so a missing code or message
        // doesn't throw here.
        var result = respCode.hashCode()
        result = 31 * result + respMsg.hashCode()
        result = 31 * result + (respData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The labels differ from the field names: responseCode, responseMessage and data stand for
        // respCode, respMsg and respData.
        return "TransitWrapBean(responseCode=$respCode, responseMessage=$respMsg, data=$respData)"
    }

    companion object
}
