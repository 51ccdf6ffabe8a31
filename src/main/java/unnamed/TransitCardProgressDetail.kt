/*
 * Gson model for one card-progress record. Only progressId and progressStatus are declared
 * non-null; every other field may be absent. The JSON key cardMedia fills cardMediaType, and
 * numeric status codes sit beside their server-supplied description strings.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.elterix.transit.rta.TransitCardClassType
import com.elterix.transit.rta.TransitCardConcessionType
import com.elterix.transit.rta.TransitCardMediaType
import com.elterix.transit.rta.TransitCardProgressType

data class TransitCardProgressDetail(
    var progressId: String,
    var progressStatus: Int,
    var progressStatusDesc: String?,
    var progressType: TransitCardProgressType?,
    var cardImageUrl: String?,
    var accountName: String?,
    @SerializedName("cardMedia")
    var cardMediaType: TransitCardMediaType?,
    var cardMediaDesc: String?,
    var cardNumber: String?,
    var cardType: Int?,
    var cardTypeDesc: String?,
    var cardStatusDesc: String?,
    var expiryDate: String?,
    var classType: TransitCardClassType?,
    var classTypeDesc: String?,
    var concessionType: TransitCardConcessionType?,
    var concessionTypeDesc: String?,
    var orderNumber: String?,
    var trackDesc: String?,
    var trackStatus: Int?,
    var trackTitle: String?,
    var supportedDevice: Boolean?
)
