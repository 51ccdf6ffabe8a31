/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitDigitalCard>, so respData parses as
 * that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitDigitalCard

internal class DigitalCardTypeToken : TypeToken<TransitResponseWrapper<TransitDigitalCard>>()
