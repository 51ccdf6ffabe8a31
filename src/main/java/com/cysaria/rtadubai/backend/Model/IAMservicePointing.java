/*
 * Two constants naming a staging and a production service target.
 */
package com.cysaria.rtadubai.backend.Model;

public enum IAMservicePointing {

    STAGING,

    PRODUCTION

}
