/*
 * Single callback that receives a number as a String.
 */
package com.cysaria.rtadubai.Interfaces;

public interface NolPayDelegate {

    void Pay(String nolNumber);

}
