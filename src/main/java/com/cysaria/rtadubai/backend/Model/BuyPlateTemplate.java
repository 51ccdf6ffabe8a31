/*
 * Requests the list of plate templates from the server and hands the parsed items to an
 * OnTemplateDelegate. GetTemplateArray sends the request with this object as the connection
 * delegate. OnSuccess or OnFailure then reports the result, so the delegate must be set first.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.TemplateItem;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyPlateTemplate  implements ConnectionDelegate {



    private OnTemplateDelegate _OnTemplateDelegate;
    private final Context context;

    public void GetTemplateArray() {

       String AdapterName = "drivers_and_vehicles_lookupsAdapter";
       String ProcedureName = "newMaintenanceService";
       JSONObject data = new JSONObject();
         try {
              JSONObject RequestName = new JSONObject();
                RequestName.put("RequestName","PlatesTemplates");
                  // The request name is nested under new:getTableData, while cfiCategoryCode and
                  // purchasingType sit at the top level of the same object.
                  data.put("new:getTableData",RequestName);

              data.put("cfiCategoryCode","Private");
              data.put("purchasingType",3);

         } catch (JSONException e) {
            e.printStackTrace();
            _OnTemplateDelegate.OnTemplateFailler("");
          }


       System.out.println("BuyPLate , get templates request params : " + data.toString());

         WLCallProcedure wlCallProcedure = new WLCallProcedure(context);

         wlCallProcedure.setConnectionDelegate(this);
         wlCallProcedure.setAdapterName(AdapterName);
         wlCallProcedure.setProcedureName(ProcedureName);
         wlCallProcedure.setInputParams(new Object[]{data});
         wlCallProcedure.callProcedure();

         }

    @Override
    public void OnSuccess() throws JSONException, IOException {

        // The reply comes from the static MyInvokeListener.successResponse, and replies containing
        // "secure" are cleaned before parsing.
        String response = MyInvokeListener.successResponse;
        if (response.contains("secure"))
            response = CleanRes.cleanRespone(response);

        System.out.println("BuyPlate , the get template Success "+response);

        ArrayList<TemplateItem> Templates = TemplateItem.TemplateItem(response);

        // Both a null list and an empty list are reported as a failure with an empty cause.
        if(Templates!=null && Templates.size()>0)
        {
            _OnTemplateDelegate.OnTemplateSuccess(Templates);
        }else
        {
             _OnTemplateDelegate.OnTemplateFailler("");
        }

    }

    @Override
    public void OnFailure(String error) {

        System.out.println("BuyPlate , the get template failler  ");
         // Network failures are reported with an empty cause, just like an empty reply.
         _OnTemplateDelegate.OnTemplateFailler("");

    }


    public void set_OnTemplateDelegate(OnTemplateDelegate _OnTemplateDelegate) {
        this._OnTemplateDelegate = _OnTemplateDelegate;
    }

    public BuyPlateTemplate(Context context) {
        this.context = context;
    }

   public interface OnTemplateDelegate{

        public void OnTemplateSuccess(ArrayList<TemplateItem> _Templates);
        public void OnTemplateFailler(String cause);
    }
}
