/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitResettingPinInfoResponse>, so respData
 * parses as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitResettingPinInfoResponse

internal class ResettingPinInfoTypeToken : TypeToken<TransitResponseWrapper<TransitResettingPinInfoResponse>>()
