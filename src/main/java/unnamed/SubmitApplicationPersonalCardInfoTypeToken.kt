/*
 * Gives Gson the runtime type
 * TransitResponseWrapper<TransitSubmitApplicationPersonalCardInfoResponse>, so respData parses as
 * that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitSubmitApplicationPersonalCardInfoResponse

internal class SubmitApplicationPersonalCardInfoTypeToken : TypeToken<TransitResponseWrapper<TransitSubmitApplicationPersonalCardInfoResponse>>()
