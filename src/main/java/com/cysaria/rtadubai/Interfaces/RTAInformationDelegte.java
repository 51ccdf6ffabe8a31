/*
 * Success and failure callbacks, neither of which carries data.
 */
package com.cysaria.rtadubai.Interfaces;

public interface RTAInformationDelegte {

    void getInformationOnSuccess();

    void getInformationFailuer();

}
