/*
 * Sends the user's profile to updateUserProfile on portalAdapter through one static
 * WLCallProcedure. The isSuccessful field of the reply decides which delegate callback runs.
 * newInstance must run before LinkMyIDForThisUser2, because it creates that shared procedure and
 * makes the new model its connection delegate. Each later newInstance replaces the procedure, so
 * replies go to the newest model.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIDmodel_Link implements ConnectionDelegate {
    private LinkMyID_Delegate_static linkMyID_delegate;
    /**
     * Shared by every instance and set only in newInstance.
     */
    static WLCallProcedure wlCallProcedure;
    private Context context;



    public MyIDmodel_Link(Context context ){
        this.context = context;

    }

   /**
    * Uses the application context from RTA for both the model and the procedure.
    */
   public  static MyIDmodel_Link newInstance(){
       MyIDmodel_Link model = new MyIDmodel_Link(RTA.getContext());
       wlCallProcedure = new WLCallProcedure(RTA.getContext());
       wlCallProcedure.setConnectionDelegate(model);
       return model;
   }

    /**
     * Sends a fixed nationality "ARE" and takes the id number from RTA.userId, which MyIDmodel's
     * portal-account parsing fills. RTA.linkMyid is set true before the call.
     */
    public static void LinkMyIDForThisUser2(User userInfo) {
        String adapterName1 = "portalAdapter";
        String procedureName1 = "updateUserProfile";

        Object[] parameters = { userInfo.getTitle_en(),
                userInfo.getFirst_name_en(),
                userInfo.getLast_name_en(),
                "ARE",
                userInfo.getMobile(),
                userInfo.getUser_id(),
                RTA.userId,
                userInfo.getPreferred_language(),
                userInfo.getPreferred_communication()};

        wlCallProcedure.setAdapterName(adapterName1);
        wlCallProcedure.setProcedureName(procedureName1);
        wlCallProcedure.setInputParams(parameters);

        RTA.linkMyid=true;
        wlCallProcedure.callProcedure();
    }

    public void setLinkMyID_delegate(LinkMyID_Delegate_static linkMyID_delegate) {
        this.linkMyID_delegate = linkMyID_delegate;
    }


    public interface LinkMyID_Delegate_static {
        void LinkMyID_staticSuccess();
        void LinkMyID_staticFailer(String error);
    }

    /**
     * Calls the delegate directly, so setLinkMyID_delegate must have been called before a reply
     * arrives.
     */
    @Override
    public void OnSuccess() throws JSONException, IOException {

            String response = MyInvokeListener.successResponse;
            response = CleanRes.cleanRespone(response);
            boolean checkForStatus = CheckStringStatus(response);
            if(checkForStatus){
                linkMyID_delegate.LinkMyID_staticSuccess();
            }else {
                linkMyID_delegate.LinkMyID_staticFailer("error");
            }
    }

    @Override
    public void OnFailure(String error) {
        // With no delegate set, the failure is dropped.
        if(linkMyID_delegate!=null)
        linkMyID_delegate.LinkMyID_staticFailer("error");
    }

    /**
     * Accepts a JSON boolean true or the string "1" in any case. Example: {"isSuccessful":true}
     * and {"isSuccessful":"1"} give true, while a number such as {"isSuccessful":1} is neither
     * type and gives false.
     */
    private boolean CheckStringStatus(String response){

        boolean value=false;
        JSONObject resp=null;
        try {
            resp = new JSONObject(response);
            if (resp.has("isSuccessful")) {

                Object success = resp.get("isSuccessful");
                if(success instanceof Boolean){
                    boolean succ=resp.getBoolean("isSuccessful");

                    if(succ){

                        value=true;
                    }else
                    if(!succ){
                        value=false;
                    }
                }else
                if(success instanceof  String){
                    if(resp.getString("isSuccessful").equalsIgnoreCase("1")){
                       value=true;
                    }else {
                        value=false;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (resp != null) {
                try {
                    boolean succ=resp.getBoolean("isSuccessful");
                    value=false;
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return value;
    }
}
