/*
 * Groups string constants as static public fields of a class; unlike interface fields they are not
 * declared final, so other code can reassign them.
 */
package com.cysaria.rtadubai.utility.interfaces;

public class ConnectWithMobileStaticData {

    static public String BUTTON_COLOR="button_color";
    static public String ACTION_TYPE="action_type";
    static public String BLUE="blue";
    static public String RED="red";
    static public String TOP_UP_NOL="top_up_nol";
    static public String RENEW_LICENSE="renew_license";
    static public String TOP_UP_SALIK="top_up_salik";
    static public String PAY_FINES="pay_fines";
}
