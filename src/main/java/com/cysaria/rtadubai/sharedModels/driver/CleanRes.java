/*
 * For responses containing the -secure- marker, drops a fixed 11-character prefix and a trailing
 * section; any other response comes back unchanged.
 */
package com.cysaria.rtadubai.sharedModels.driver;

public class CleanRes {
    public static String cleanRespone(String response){
        try {
            if (response.contains("-secure-")) {
                int Last_index = response.lastIndexOf( '*');
                if (Last_index!=-1) {
                    // Ends the cut just before the last '*', so text from index 11 up to that star
                    // is kept.
                    response = response.substring(11, Last_index);
                } else {
                    response = response.substring(11, response.length() - 3);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
            response = response.substring(11, response.length() - 3);
        }
        return response;
    }
}
