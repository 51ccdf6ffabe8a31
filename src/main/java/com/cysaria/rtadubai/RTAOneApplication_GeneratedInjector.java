/*
 * Interface with one method that receives an RTAOneApplication to inject.
 */
package com.cysaria.rtadubai;

public interface RTAOneApplication_GeneratedInjector {
  void injectRTAOneApplication(RTAOneApplication rTAOneApplication);
}
