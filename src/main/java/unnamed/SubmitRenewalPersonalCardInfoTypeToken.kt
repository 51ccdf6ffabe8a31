/*
 * Gives Gson the runtime type
 * TransitResponseWrapper<TransitSubmitRenewalPersonalCardInfoResponse>, so respData parses as that
 * class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitSubmitRenewalPersonalCardInfoResponse

internal class SubmitRenewalPersonalCardInfoTypeToken : TypeToken<TransitResponseWrapper<TransitSubmitRenewalPersonalCardInfoResponse>>()
