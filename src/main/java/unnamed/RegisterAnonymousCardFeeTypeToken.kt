/*
 * Gives Gson the runtime type TransitResponseWrapper<TransitRegisterAnonymousCardFee>, so respData
 * parses as that class.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.elterix.transit.rta.module.transit.TransitRegisterAnonymousCardFee

class RegisterAnonymousCardFeeTypeToken : TypeToken<TransitResponseWrapper<TransitRegisterAnonymousCardFee>>()
