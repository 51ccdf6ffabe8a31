/*
 * Reads, adds and removes a user's favorite services through three procedures of a server adapter,
 * and reports each outcome to one registered delegate. Each request method builds a new
 * WLCallProcedure with this object as its connection delegate and passes the user id read from the
 * default shared preferences; the connection layer then calls OnSuccess or OnFailure. OnSuccess
 * takes the shared success response, passes it through CleanRes when it contains "secure", and
 * forwards it as success only when its isSuccessful field is the string "true". The delegate
 * should be set before any request, since most paths call it without a null check.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteConnection_model  implements  ConnectionDelegate{

    private Context context ;

    public static boolean FavoriteRequestState = true ;

    public FavoriteConnection_model(Context c) {
         context = c ;
    }

    private FavoriteConnection_Delegate _favoriteConnection_delegate = null ;


    public interface FavoriteConnection_Delegate {
        public void OnFavorite_success(String response);
        public void OnFavorite_failure(String response);

    }

    private WLCallProcedure wlCallProcedure ;



    /**
     * Reads the "user_id" entry through the context returned by RTA.getContext(), not the context
     * passed to the constructor; a missing or empty entry gives null, and the request is then sent
     * with a null id.
     */
    private String getUserEmail(){

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RTA.getContext());
        String email = null;
        if (sharedPreferences!=null){
            if (sharedPreferences.contains("user_id")){
                email = sharedPreferences.getString("user_id","");
                email = email.equalsIgnoreCase("")?null:email ;
            }
        }
        return email ;
    }

    public  void getUserFavorite(){

        System.out.println("transaction , Get user favorite");

        String adapterName = "userProfile" ;
        String procedureName ="getUserFavoriteServices" ;

        try{
            // Replaces any previous call object; an exception while building or starting the call
            // is printed and reported as a failure with an empty message.
            wlCallProcedure = new WLCallProcedure(context);
            wlCallProcedure.setAdapterName(adapterName);
            wlCallProcedure.setProcedureName(procedureName);
            wlCallProcedure.setConnectionDelegate(this);
            wlCallProcedure.setInputParams(new Object[]{getUserEmail()});
            wlCallProcedure.callProcedure();

        }catch (Exception ex){
            System.out.println("transaction , Exception when send request.");
            ex.printStackTrace();
            _favoriteConnection_delegate.OnFavorite_failure("");
        }

    }

    public  void addUserFavorite(String serviceID){

        System.out.println("transaction , Add user favorite");

        String adapterName = "userProfile" ;
        String procedureName ="setUserFavoriteService" ;

        try{
            wlCallProcedure = new WLCallProcedure(context);
            wlCallProcedure.setAdapterName(adapterName);
            wlCallProcedure.setProcedureName(procedureName);
            wlCallProcedure.setConnectionDelegate(this);
            // Inputs are the service id, the user id and an empty third value, in that order.
            wlCallProcedure.setInputParams(new Object[]{serviceID,getUserEmail(),""});
            wlCallProcedure.callProcedure();

        }catch (Exception ex){
            System.out.println("transaction , Exception when send request.");
            ex.printStackTrace();
            _favoriteConnection_delegate.OnFavorite_failure("");

        }


    }

    public  void deleteUserFavorite(String serviceID){
        System.out.println("transaction , Delete user favorite");

        String adapterName = "userProfile" ;
        String procedureName ="deleteUserFavoriteService" ;

        try{
            wlCallProcedure = new WLCallProcedure(context);
            wlCallProcedure.setAdapterName(adapterName);
            wlCallProcedure.setProcedureName(procedureName);
            wlCallProcedure.setConnectionDelegate(this);
            // Unlike the add request, delete sends only the service id and the user id.
            wlCallProcedure.setInputParams(new Object[]{serviceID,getUserEmail()});
            wlCallProcedure.callProcedure();

        }catch (Exception ex){
            System.out.println("transaction , Exception when send request.");
            ex.printStackTrace();
            _favoriteConnection_delegate.OnFavorite_failure("");

        }

    }

    @Override
    public void OnSuccess() throws JSONException, IOException {

        String response = MyInvokeListener.successResponse ;
        // A null or empty response is reported as a failure with an empty message rather than
        // passed on.
        if(response!=null && response.length()>0){


            if (response.contains("secure")){

                response = CleanRes.cleanRespone(response);
            }

            System.out.println("transaction , success response : "+response);
            // Only a validated response reaches OnFavorite_success, and it receives the cleaned
            // string.
            boolean status = ValidateResponse(response);
            if(status){
                _favoriteConnection_delegate.OnFavorite_success(response);
            }else {
                _favoriteConnection_delegate.OnFavorite_failure("");
            }
        }else{

            System.out.println("transaction , success but response is null . ");
            _favoriteConnection_delegate.OnFavorite_failure("");
        }


    }

    @Override
    public void OnFailure(String error) {
        System.out.println("transaction , failure response : "+error);
        // Transport failures pass the error text through, and this is the only path that checks
        // that a delegate is set.
        if(_favoriteConnection_delegate!=null){
            _favoriteConnection_delegate.OnFavorite_failure(error);
        }

    }

    private boolean ValidateResponse(String response){

        boolean status = false ;

        try {
            JSONObject resultJson = new JSONObject(response);
            // Success requires an isSuccessful key whose string value equals "true" exactly;
            // invalid JSON is caught and printed, which leaves status false, so an unparsable body
            // becomes a failure.
            if(resultJson.has("isSuccessful") && resultJson.getString("isSuccessful").equals("true") ){
                status  = true ;
            }
            else {
                status  = false ;


            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return status ;
    }


    public void set_favoriteConnection_delegate(FavoriteConnection_Delegate _favoriteConnection_delegate) {
        this._favoriteConnection_delegate = _favoriteConnection_delegate;
    }


}
