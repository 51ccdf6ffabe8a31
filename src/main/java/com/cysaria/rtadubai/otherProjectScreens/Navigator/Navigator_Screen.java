/*
 * Enumerates navigator screen kinds: the navigator itself, four centre kinds, four transport kinds
 * and POI.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator;

public enum Navigator_Screen {

    NAVIGATOR, CENTERS_HEAD_OFFICE, CENTERS_LOCATIONS, CENTERS_KIOSK, CENTERS_TEST_CENTERS,

    TRANSPORT_METRO, TRANSPORT_TRAM, TRANSPORT_BUS, TRANSPORT_MARINE,

    POI

}
