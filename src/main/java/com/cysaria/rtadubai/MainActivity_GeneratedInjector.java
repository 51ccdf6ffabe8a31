/*
 * Interface with one method that receives a MainActivity to inject.
 */
package com.cysaria.rtadubai;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
