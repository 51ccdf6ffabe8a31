/*
 * Single callback that takes a boxed Boolean, which may be null.
 */
package com.cysaria.rtadubai.Interfaces;

public interface GreenPointsDelegate {

    void calulateGreenPointDone(Boolean indicator);

}
