/*
 * Drives an on-street parking payment through a remote procedure client. It first checks the
 * balance on the user's linkage ID and then, when the balance allows, buys a virtual permit,
 * reporting to the pay delegate or the balance delegate. Each request sets adapter, procedure and
 * parameters on the shared WLCallProcedure, raises a boolean flag and calls callProcedure. The
 * reply arrives in OnSuccess or OnFailure, which picks a parser by those flags. The user must be
 * loaded through isLogin or setUser, and the plate details stored with setParam, before
 * getBalance, because the purchase that follows a high enough balance reads them from fields.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.PayForParkingDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.PayparkingItem;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.User;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.parking_response;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ConnectionDelegate of its own WLCallProcedure; the single client and single set of
 * flags hold one pending request, and a new request overwrites the adapter, procedure and
 * parameters of any earlier one.
 */
public class PayForParkingModel
  implements ConnectionDelegate
{
  /**
   * Plate and zone values saved by setParam; ValidateBalance passes them to purchaseVirtualPermit
   * once the balance check passes.
   */
  private String m_plateColorID;
  private String m_plateSourceId;
  private String m_plateNum;
  private String m_plateTypeId;
  private String m_zoneNo;
  private String m_duration;
  private String m_h;
  private PayForParkingDelegate payForParkingDelegate;
  private WLCallProcedure wlCallProcedure;
  /**
   * Request flags read by OnSuccess in this order: getBalanceFlag, purchasevirtualpermit,
   * activevpbysmartphoneappid, addvehicleapp, CheckBalanceFlag; the first one set decides how the
   * reply is parsed.
   */
  private boolean purchasevirtualpermit = false;
  private boolean activevpbysmartphoneappid = false;
  private boolean addvehicleapp = false;
  private boolean getBalanceFlag = false;
  /**
   * Set by CheckBalance and tested last in OnSuccess, so any other raised flag wins over it.
   */
  private boolean CheckBalanceFlag = false;
  private PayparkingItem payparkingItem;
  private ArrayList<PayparkingItem> payparkingItemList;
  private User user;
  /**
   * Differs from getBalanceFlag: it is set only from outside through setGetbalanceflag, and only
   * OnFailure reads it, to pick which delegate hears of a failed call.
   */
  private boolean getbalanceflag = false;
  /**
   * Balance listener, not set by the constructor; set_GetBalance_delegate must be called before
   * getBalance or CheckBalance, whose replies call it.
   */
  private GetBalance_delegate _GetBalance_delegate;

  public void setGetbalanceflag(boolean getbalanceflag)
  {
    this.getbalanceflag = getbalanceflag;
  }

  public void setPayForParkingDelegate(PayForParkingDelegate payForParkingDelegate)
  {
    this.payForParkingDelegate = payForParkingDelegate;
  }

  /**
   * Starts the first step of a payment: its reply goes to ValidateBalance with Continue true,
   * which either buys the permit or reports a low balance.
   */
  public void getBalance(String LinkagID)
  {
    String adaptername = "parking_getbalanceEnquiry";
    String procedurename = "getBalance";
    System.out.println("ClickPark ,Request number(1) LinkageID = " + LinkagID);
    Object[] inputparams = { LinkagID };
    this.purchasevirtualpermit = false;
    this.getBalanceFlag = true;
    this.wlCallProcedure.setAdapterName(adaptername);
    this.wlCallProcedure.setProcedureName(procedurename);
    this.wlCallProcedure.setInputParams(inputparams);
    this.wlCallProcedure.callProcedure();
  }

  /**
   * Stores the purchase parameters for the automatic purchase after getBalance; call it before
   * getBalance, or the purchase is sent with whatever the fields hold, null at first.
   */
  public void setParam(String plateColorID, String plateSourceId, String plateNum, String plateTypeId, String zoneNo, String duration, String h)
  {
    this.m_plateColorID = plateColorID;
    this.m_plateSourceId = plateSourceId;
    this.m_plateNum = plateNum;
    this.m_plateTypeId = plateTypeId;
    this.m_zoneNo = zoneNo;
    this.m_duration = duration;
    this.m_h = h;
  }

  /**
   * Sends the permit purchase with the user's linkage ID, mobile and mail, so this.user must be
   * set first. The stored locale picks the ninth parameter: for en, ru and hi it is the given h,
   * for ar it is the fixed value "1", and for any other locale no call is made.
   */
  public void purchaseVirtualPermit(String plateColorID, String plateSourceId, String plateNum, String plateTypeId, String zoneNo, String duration, String h)
  {
    String adaptername = "parking_VehicleParkingAdapter";
    String procedurename = "purchaseVirtualPermit";
    System.out.println("ClickPark ,Request (2) $ [" + plateColorID + "," + "sourceid " + plateSourceId + "," + "number " + plateNum + "," + "type " + plateTypeId + "," + "zone " + zoneNo + "," + "duration " + duration + "," + "linkage " + this.user.getLinkageID() + "," + "mobile " + this.user.getMobile() + "," + "h " + h + "," + "mail " + this.user.getMail() + "]");

    System.out.println("ClickPark ,Request (2) LinkageID = " + this.user.getLinkageID() + " - Mobile = " + this.user.getMobile());

    if ((RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")) || (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")) || (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")))
    {
      Object[] inputparams = { plateColorID.toString(), plateSourceId, plateNum.toString(), plateTypeId, zoneNo.toString(), duration, this.user.getLinkageID(), this.user.getMobile(), h, this.user.getMail() };
      this.getBalanceFlag = false;
      this.purchasevirtualpermit = true;
      this.wlCallProcedure.setAdapterName(adaptername);
      this.wlCallProcedure.setProcedureName(procedurename);
      this.wlCallProcedure.setInputParams(inputparams);
      this.wlCallProcedure.callProcedure();
    }
    else if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ar"))
    {
      Object[] inputparams = { plateColorID.toString(), plateSourceId, plateNum.toString(), plateTypeId, zoneNo.toString(), duration, this.user.getLinkageID(), this.user.getMobile(), "1", this.user.getMail() };
      this.getBalanceFlag = false;
      this.purchasevirtualpermit = true;
      this.wlCallProcedure.setAdapterName(adaptername);
      this.wlCallProcedure.setProcedureName(procedurename);
      this.wlCallProcedure.setInputParams(inputparams);
      this.wlCallProcedure.callProcedure();
    }
  }

  /**
   * Reads only the first element of Envelope.Body.return into an item; an empty array gives a
   * blank item and a JSONException gives null. plateSource must hold a comma, since the text
   * before the first comma becomes the English source and the next piece the Arabic one; for
   * "A,B,C" they are A and B.
   */
  private PayparkingItem purchaseVirtualPermit(String response)
  {
    PayparkingItem payparkingItem = new PayparkingItem();
    try
    {
      JSONObject Envelope = new JSONObject(response).getJSONObject("Envelope");
      JSONObject Body = Envelope.getJSONObject("Body");
      JSONArray return_ = Body.getJSONArray("return");
      if (return_.length() > 0)
      {
        JSONObject jsonObject = return_.getJSONObject(0);
        payparkingItem.setPlateColor(jsonObject.getString("plateColor"));
        payparkingItem.setPlateNumber(jsonObject.getString("plateNumber"));
        String[] source = jsonObject.getString("plateSource").split(",");
        payparkingItem.setPlateSourceEN(source[0]);
        payparkingItem.setPlateSourceAR(source[1]);
        payparkingItem.setId(jsonObject.getString("id"));
        payparkingItem.setZoneNo(jsonObject.getString("zoneNo"));
        payparkingItem.setMaxDuration(jsonObject.getString("maxDuration"));
        System.out.println("PlateColor = " + payparkingItem.getPlateColor() + " / PlateNumber = " + payparkingItem.getPlateNumber() + " / ZoneNo = " + payparkingItem.getZoneNo());
      }
    }
    catch (JSONException localJSONException)
    {
      payparkingItem = null;
    }
    return payparkingItem;
  }

  /**
   * Same balance enquiry as getBalance, but its reply goes to ValidateBalance with Continue false,
   * so the balance is only reported through OnGetBalance_SUCCESS and no purchase follows.
   */
  public void CheckBalance(String LinkagID) {
    String adaptername = "parking_getbalanceEnquiry";
    String procedurename = "getBalance";
    System.out.println("ClickPark ,Request number(1) LinkageID = " + LinkagID);
    Object[] inputparams = { LinkagID };
    this.purchasevirtualpermit = false;
    this.getBalanceFlag = false;
    this.CheckBalanceFlag = true;
    this.wlCallProcedure.setAdapterName(adaptername);
    this.wlCallProcedure.setProcedureName(procedurename);
    this.wlCallProcedure.setInputParams(inputparams);
    this.wlCallProcedure.callProcedure();
  }

  /**
   * Requests the user's active virtual permits by linkage ID; the reply is parsed by the overload
   * that takes a response string.
   */
  private void getActiveVPBySmartPhoneAppId()
  {
    String adaptername = "parking_getActiveTickets";
    String procedurename = "getActiveVPBySmartPhoneAppId";
    Object[] inputparams = { this.user.getLinkageID() };
    this.activevpbysmartphoneappid = true;
    this.wlCallProcedure.setAdapterName(adaptername);
    this.wlCallProcedure.setProcedureName(procedurename);
    this.wlCallProcedure.setInputParams(inputparams);
    this.wlCallProcedure.callProcedure();
  }

  /**
   * Builds one item per element of Envelope.Body.return with the same field mapping as the
   * purchase parser. A JSONException reports PayFailure with an empty message and returns the
   * items built before the bad element; an empty array gives an empty list.
   */
  private ArrayList<PayparkingItem> getActiveVPBySmartPhoneAppId(String response)
  {
    ArrayList<PayparkingItem> parkingList = new ArrayList<>();
    try {
      JSONObject Envelope = new JSONObject(response).getJSONObject("Envelope");
      JSONObject Body = Envelope.getJSONObject("Body");
      JSONArray return_ = Body.getJSONArray("return");
      for (int i = 0; i < return_.length(); i++) {
        JSONObject jsonObject = return_.getJSONObject(i);

        PayparkingItem parkingItem = new PayparkingItem();
        parkingItem.setPlateColor(jsonObject.getString("plateColor"));
        parkingItem.setPlateNumber(jsonObject.getString("plateNumber"));
        String[] source = jsonObject.getString("plateSource").split(",");
        parkingItem.setPlateSourceEN(source[0]);
        parkingItem.setPlateSourceAR(source[1]);
        parkingItem.setId(jsonObject.getString("id"));
        parkingItem.setZoneNo(jsonObject.getString("zoneNo"));
        parkingItem.setMaxDuration(jsonObject.getString("maxDuration"));
        parkingList.add(parkingItem);
      }
    } catch (JSONException localJSONException) {
      this.payForParkingDelegate.PayFailure("");
    }
    return parkingList;
  }

  /**
   * Here return is a single object, not an array, and only its statusCode is read; a parse error
   * reports PayFailure and yields the empty string.
   */
  private String addVehicleApp(String response)
  {
    String statusCode = "";
    try {
      JSONObject Envelope = new JSONObject(response).getJSONObject("Envelope");
      JSONObject Body = Envelope.getJSONObject("Body");
      JSONObject return_ = Body.getJSONObject("return");
      statusCode = return_.getString("statusCode");
    }
    catch (JSONException localJSONException)
    {
      this.payForParkingDelegate.PayFailure("");
    }
    return statusCode;
  }

  /**
   * The method arguments are not used; fixed values are set. callProcedure is not invoked here,
   * so nothing is sent, and no reply is awaited: the other requests' flags route their replies.
   */
  public void addVehicleApp(String plateNumber, String plateSource, String plateType, String plateCode, String plateSourceId, String plateTypeId, String plateCodeId)
  {
    System.out.println("$$ addVehicleApp");
    String adaptername = "parking_VehicleParkingAdapter";
    String procedurename = "addVehicleApp";
    Object[] inputparams = { "00012", "Dubai", "Private", "E", "2", "1", "26", "00012226", "+971500000000", "YOUR_APP_ID" };
    this.wlCallProcedure.setAdapterName(adaptername);
    this.wlCallProcedure.setProcedureName(procedurename);
    this.wlCallProcedure.setInputParams(inputparams);
  }

  /**
   * Registers this model as the connection delegate, so each reply of the client comes back to
   * OnSuccess or OnFailure here.
   */
  public PayForParkingModel(Context context, PayForParkingDelegate payForParkingDelegate)
  {
    this.payForParkingDelegate = payForParkingDelegate;
    this.payparkingItem = new PayparkingItem();
    this.payparkingItemList = new ArrayList<>();
    this.CheckBalanceFlag = false;
    this.wlCallProcedure = new WLCallProcedure(context);
    this.wlCallProcedure.setConnectionDelegate(this);
  }

  /**
   * Treats a stored non-empty user_id as logged in and only then rebuilds this.user from the
   * default shared preferences, each missing key reading as an empty string; with no user_id it
   * returns false and leaves this.user as it was.
   */
  public Boolean isLogin(Context context) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

    String userid = sp.getString("user_id", "");
    if (userid.isEmpty()) {
      return Boolean.valueOf(false);
    }

    String userMail = sp.getString("mail", "");
    String userLatsName = sp.getString("last_name_en", "");

    String userFirstName = sp.getString("userName_en", "");
    String middlename_ar = sp.getString("middlename_ar", "");
    String first_name_ar = sp.getString("first_name_ar", "");
    String last_name_ar = sp.getString("last_name_ar", "");
    String nationality_ar = sp.getString("nationality_ar", "");
    String nationality_en = sp.getString("nationality_en", "");

    String userPhone = sp.getString("mobile", "");
    String linkageID = sp.getString("linkageID", "");
    this.user = new User("", userMail, userLatsName, "", userFirstName, middlename_ar, first_name_ar, last_name_ar, nationality_ar, userMail, nationality_en, userPhone, linkageID);

    return Boolean.valueOf(true);
  }

  /**
   * Takes the reply text from the static MyInvokeListener.successResponse rather than from a
   * parameter, strips it with CleanRes when it contains "secure", and routes it by the first
   * raised flag.
   */
  @Override
  public void OnSuccess() throws JSONException, IOException
  {
    String response = MyInvokeListener.successResponse;
    if (response.contains("secure")) {
      response = CleanRes.cleanRespone(response);
    }
    if (this.getBalanceFlag)
    {
      System.out.println("ClickPark , Success for Request (1) : " + response);
      // The flag is cleared before ValidateBalance, which may start the purchase and so raise
      // purchasevirtualpermit for the next reply.
      this.getBalanceFlag = false;
      try {
        ValidateBalance(response, Boolean.valueOf(true));
      }
      catch (Exception ex) {
        this._GetBalance_delegate.OnGetBalance_FAILLER("");
        ex.printStackTrace();
      }
    }
    else if (this.purchasevirtualpermit) {
      this.purchasevirtualpermit = false;
      this.activevpbysmartphoneappid = false;
      System.out.println("ClickPark , Success for Request (2) : " + response);

      this.addvehicleapp = false;
      ValidatePaymentConfirmation(response);
    }
    else if (this.activevpbysmartphoneappid) {
      this.purchasevirtualpermit = false;
      this.activevpbysmartphoneappid = false;
      this.addvehicleapp = false;
      getActiveVPBySmartPhoneAppId(response);
    }
    else if (this.addvehicleapp) {
      this.purchasevirtualpermit = false;
      this.activevpbysmartphoneappid = false;
      this.addvehicleapp = false;
      String statusCode = addVehicleApp(response);
      System.out.println("$$ statusCode = " + statusCode);
      if (!statusCode.equals("1015"))
      {
        if (statusCode.equals("0"))
        {
        }
      }
    }
    else if (this.CheckBalanceFlag) {
      System.out.println("ClickPark , Success for Request (1) : " + response);
      this.getBalanceFlag = false;
      try {
        ValidateBalance(response, Boolean.valueOf(false));
      } catch (Exception ex) {
        this._GetBalance_delegate.OnGetBalance_FAILLER("");
        ex.printStackTrace();
      }
    }
  }

  /**
   * Reads Envelope.Body.purchaseVirtualPermitResponse.purchaseVirtualPermitReturn and counts a
   * purchase as paid only when errorCode is an object holding nil with the text "true" in any case
   * and msgType is the string Confirmation or Extension. A missing key or other exception in the
   * outer try ends in PayFailure with an empty message.
   */
  private void ValidatePaymentConfirmation(String responsestr) {
    try {
      System.out.println("PayForParkingModel.ValidatePaymentConfirmation");
      JSONObject bodyObject = new JSONObject(responsestr);
      JSONObject envObject = bodyObject.getJSONObject("Envelope");

      JSONObject bodyObject_ = envObject.getJSONObject("Body");
      JSONObject balanceEnquiryResponse1 = bodyObject_.getJSONObject("purchaseVirtualPermitResponse");

      JSONObject balanceEnquiryResponse = balanceEnquiryResponse1.getJSONObject("purchaseVirtualPermitReturn");

      Object msgType = balanceEnquiryResponse.get("msgType");
      Object errorCode = balanceEnquiryResponse.get("errorCode");
      String ExpiryDate = balanceEnquiryResponse.getString("expiryTime");
      String message = balanceEnquiryResponse.getString("message");

      String nil = null;
      String errorCodeString = "";

      System.out.println("PayForParkingModel.ValidatePaymentConfirmation errorCodeString : " + errorCodeString);

      // An errorCode given as a plain value, such as a code string, leaves nil null, which sends
      // the server message to PayFailure below.
      if ((errorCode instanceof JSONObject) && ((JSONObject)errorCode).has("nil")) {
        nil = ((JSONObject)errorCode).getString("nil");
      }

      String msgTypeString = "";
      if ((msgType instanceof String)) {
        msgTypeString = (String)msgType;
      }
      System.out.println("PayForParkingModel.ValidatePaymentConfirmation  message " + message);

      // Example: errorCode "E1" with message "Zone closed" gives PayFailure("Zone closed"); the
      // same with an empty message gives PayFailure("").
      if ((nil == null) || (msgType == null) || (message == null))
      {
        try {
          if ((message == null) || (message.length() <= 0))
          {
            System.out.println("PayForParkingModel.ValidatePaymentConfirmation 22");
            this.payForParkingDelegate.PayFailure("");
          }
          else {
            System.out.println("PayForParkingModel.ValidatePaymentConfirmation 11");

            this.payForParkingDelegate.PayFailure(message);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          System.out.println("PayForParkingModel.ValidatePaymentConfirmation 33");
          this.payForParkingDelegate.PayFailure("");
        }
      }
      else if ((nil.equalsIgnoreCase("true")) && (((msgTypeString.equalsIgnoreCase("Confirmation")) || (msgTypeString.equalsIgnoreCase("Extension")))))
      {
        System.out.println("ClickPark , Request (2) Payment Successfull and message : " + message);
        parking_response responseDetail = new parking_response();
        // A missing detail field is only printed; PaySuccess is still called with the fields
        // filled before the first missing key.
        try {
          responseDetail.setPlatenum(balanceEnquiryResponse.getString("plateNo"));
          responseDetail.setPlateCode(balanceEnquiryResponse.getString("plateColor"));
          responseDetail.setTicketNumber(balanceEnquiryResponse.getString("ticketId"));
          responseDetail.setFeeDuraion(balanceEnquiryResponse.getString("fee"));
          // The payment method is the localized parking account text from resources, not a value
          // from the reply.
          responseDetail.setPaymentMethod(RTA.getContext().getResources().getString(R.string.parking_account_choice));

          responseDetail.setZoneno(balanceEnquiryResponse.getString("zoneNo"));
          // paidDuration holds the expiry time, the same value passed to PaySuccess as ExpiryDate.
          responseDetail.setPaidDuration(balanceEnquiryResponse.getString("expiryTime"));
          responseDetail.setMaxDuration(balanceEnquiryResponse.getString("maxParkingDuration"));

          responseDetail.setSource(balanceEnquiryResponse.getString("plateSource"));
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
        this.payForParkingDelegate.PaySuccess(message, ExpiryDate, responseDetail);
      }
      else {
        this.payForParkingDelegate.PayFailure("");
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      System.out.println("PayForParkingModel.ValidatePaymentConfirmation exception here");

      this.payForParkingDelegate.PayFailure("");
    }
  }

  /**
   * Reads Envelope.Body.balanceEnquiryResponse.return.balanceAmount as a double. With Continue
   * true a balance strictly above 12.0 starts the purchase from the setParam fields, while 12.0 or
   * less reports "balance" to OnGetBalance_FAILLER; with Continue false the balance goes to
   * OnGetBalance_SUCCESS. Example: "12.50" buys, "12" fails with "balance".
   */
  private void ValidateBalance(String responsestr, Boolean Continue)
  {
    try
    {
      JSONObject bodyObject = new JSONObject(responsestr);

      JSONObject envObject = bodyObject.getJSONObject("Envelope");

      JSONObject bodyObject_ = envObject.getJSONObject("Body");

      JSONObject balanceEnquiryResponse = bodyObject_.getJSONObject("balanceEnquiryResponse");

      JSONObject return_ = balanceEnquiryResponse.getJSONObject("return");

      String balanceAmount = return_.getString("balanceAmount");

      if (balanceAmount != null) {
        Double balance = Double.valueOf(Double.parseDouble(balanceAmount));

        if (Continue.booleanValue()) {
          if (balance.doubleValue() > 12.0D)
          {
            purchaseVirtualPermit(this.m_plateColorID, this.m_plateSourceId, this.m_plateNum, this.m_plateTypeId, this.m_zoneNo, this.m_duration, this.m_h);
          }
          else
            this._GetBalance_delegate.OnGetBalance_FAILLER("balance");
        }
        else this._GetBalance_delegate.OnGetBalance_SUCCESS(balance);

      }
      else
      {
        this._GetBalance_delegate.OnGetBalance_FAILLER("");
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      this._GetBalance_delegate.OnGetBalance_FAILLER("");
    }
    catch (Exception ex) {
      ex.printStackTrace();
      this._GetBalance_delegate.OnGetBalance_FAILLER("");
    }
  }

  /**
   * Chooses the listener by the externally set getbalanceflag, not by which request is pending;
   * either listener gets an empty message, and the error text is only printed.
   */
  @Override
  public void OnFailure(String error)
  {
    System.out.println("ClickPark , OnFailler and Error is : " + error);
    if (this.getbalanceflag)
      this._GetBalance_delegate.OnGetBalance_FAILLER("");
    else
      this.payForParkingDelegate.PayFailure("");
  }

  public void set_GetBalance_delegate(GetBalance_delegate _GetBalance_delegate)
  {
    this._GetBalance_delegate = _GetBalance_delegate;
  }

  public void setUser(User user) {
    this.user = user;
  }

  /**
   * Listener for balance results: OnGetBalance_FAILLER receives "balance" when the amount is too
   * low for a purchase and an empty string for other failures, while OnGetBalance_SUCCESS receives
   * the parsed amount after CheckBalance.
   */
  public static abstract interface GetBalance_delegate
  {
    public abstract void OnGetBalance_FAILLER(String paramString);

    public abstract void OnGetBalance_SUCCESS(Double paramDouble);
  }
}
