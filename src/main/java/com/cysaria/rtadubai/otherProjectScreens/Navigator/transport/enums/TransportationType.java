/*
 * Names four transport modes as constants: metro, tram, bus and marine.
 */
package com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.enums;

public enum TransportationType{

    METRO,
    TRAM,
    BUS,
    MARINE;
}
