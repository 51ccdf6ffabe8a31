/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitPictureResponse>, so respData parses
 * as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitPictureResponse

internal class PictureTypeToken : TypeToken<TransitResponseWrapper<TransitPictureResponse>>()
