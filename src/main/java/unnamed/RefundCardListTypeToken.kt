/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitRefundCardListResponse>, so respData
 * parses as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitRefundCardListResponse

internal class RefundCardListTypeToken : TypeToken<TransitResponseWrapper<TransitRefundCardListResponse>>()
