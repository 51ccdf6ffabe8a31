/*
 * Two success and failure pairs, none taking arguments, so no result data travels with them.
 */
package com.cysaria.rtadubai.Interfaces;

public interface FineNumberDelegate {

    void onFineNumberSucces();

    void onFineNumberFailure();

    void onRetrieveFinesSuccess();

    void onRetrieveFinesFailure();


}
