/*
 * Produces green-point figures in two ways. greenPointsCalcualter works locally: it turns trip
 * counts into a GreenPointsItem, stores it in calculateGreenPointItem and notifies viewDelegate.
 * getGreenPoints asks "GreenPointsDbAdapter" for a user's rows through the one WLCallProcedure
 * created in the constructor. OnSuccess then reads the shared MyInvokeListener.successResponse,
 * checks "isSuccessful", fills greenPointsItemsList from "resultSet" and notifies
 * greenPointsModelDelegate. Each path needs its own delegate set beforehand, and results are read
 * back through the getters after the callback.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;

import com.cysaria.rtadubai.Interfaces.ConnectionDelegate;
import com.cysaria.rtadubai.Interfaces.GreenPointsDelegate;
import com.cysaria.rtadubai.Interfaces.GreenPointsModelDelegate;
import com.cysaria.rtadubai.backend.ConnectionListener.MyInvokeListener;
import com.cysaria.rtadubai.backend.ConnectionListener.WLCallProcedure;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.GreenPointsItem;
import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GreenPointsModel implements ConnectionDelegate {
	/**
	 * Column keys read from each "resultSet" row; "CARD_ID" is written inline in getGreenPoint.
	 */
	private static final String RANK = "RANK";
	private static final String SCORE = "SCORE";
	private static final String ENV_IMPACT_DT = "ENV_IMPACT_DT";
	private static final String ENV_IMPACT_PT = "ENV_IMPACT_PT";
	private static final String CO2_DT = "CO2_DT";
	private static final String CO2_PT = "CO2_PT";
	private static final String HAPPINESS_DT = "HAPPINESS_DT";
	private static final String HAPPINESS_PT = "HAPPINESS_PT";
	private static final String MONEY_DT = "MONEY_DT";
	private static final String MONEY_PT = "MONEY_PT";
	private static final String TIME_DT = "TIME_DT";
	private static final String TIME_PT = "TIME_PT";
	private static final String USER_ID = "USER_ID";
	private static final String USER_NAME = "USER_NAME";

	private Context context;

	private String adapterName;
	private String procedureName;
	private Object[] inputParams;

	private GreenPointsModelDelegate greenPointsModelDelegate;
	private GreenPointsDelegate viewDelegate;

	private ArrayList<GreenPointsItem> greenPointsItemsList;

	/**
	 * Result of the latest greenPointsCalcualter call, read with getCalculateGreenPointItem once
	 * calulateGreenPointDone fires.
	 */
	private GreenPointsItem calculateGreenPointItem;

	/**
	 * Created once in the constructor with this object as delegate, then reconfigured on every
	 * getGreenPoints call.
	 */
	private WLCallProcedure wlCallProcedure;
	private String response;

	public GreenPointsDelegate getViewDelegate() {
		return viewDelegate;
	}

	public void setViewDelegate(GreenPointsDelegate viewDelegate) {
		this.viewDelegate = viewDelegate;
	}

	public GreenPointsModelDelegate getGreenPointsModelDelegate() {
		return greenPointsModelDelegate;
	}

	public void setGreenPointsModelDelegate(
			GreenPointsModelDelegate greenPointsModelDelegate) {
		this.greenPointsModelDelegate = greenPointsModelDelegate;
	}

	public GreenPointsItem getCalculateGreenPointItem() {
		return calculateGreenPointItem;
	}

	public ArrayList<GreenPointsItem> getGreenPointsItemsList() {
		return greenPointsItemsList;
	}

	public void setGreenPointsItemsList(
			ArrayList<GreenPointsItem> greenPointsItemsList) {
		this.greenPointsItemsList = greenPointsItemsList;
	}

	public GreenPointsModel( Context mContext ) {
		context = mContext;
		wlCallProcedure = new WLCallProcedure( context );
		wlCallProcedure.setConnectionDelegate( GreenPointsModel.this );
	}

	/**
	 * Adds the three counts and caps the total at 10,000,000 points. For example, 3 bus, 2 train
	 * and 2 tram trips give 7 points.
	 */
	public void greenPointsCalcualter( int busNumber , int trainNumber ,
			int tramNumber  ) {
		int totalGreenPoint = busNumber + trainNumber + tramNumber;

		if( totalGreenPoint > 10000000  ) {
			totalGreenPoint = 10000000;
		}

		// Integer division truncates: 7 points give 7 * 300 / 1000 = 2. At the cap, 10,000,000 *
		// 300 exceeds Integer.MAX_VALUE, so the product is computed as long before the division.
		int totalCo2 = (int) ( ( (long) totalGreenPoint * 300 ) / 1000 );

		// The money figure is points × 0.35 as a double, stored in its default string form.
		double totalMoney = totalGreenPoint * 0.35;
		
		GreenPointsItem greenPointsItem = new GreenPointsItem();
		// The "_dt" fields and the rank are fixed at "0", except time_dt, which holds the point
		// total. The other fields of the item are not set here.
		greenPointsItem.setCo2_dt("0");
		greenPointsItem.setCo2_pt(totalCo2+"");
		greenPointsItem.setScore(totalGreenPoint+"");
		greenPointsItem.setRank("0");
		greenPointsItem.setTime_dt( totalGreenPoint+"" );
		greenPointsItem.setMoney_dt("0");
		greenPointsItem.setMoney_pt( totalMoney+"" );
		calculateGreenPointItem = greenPointsItem;
        // viewDelegate must already be set, and the calculation always reports true.
        Boolean isRegested = true;
        viewDelegate.calulateGreenPointDone( isRegested );

	}

	/**
	 * Requests the green points of the given user from GreenPointsDbAdapter.
	 */
	public void getGreenPoints(String userid) {
		adapterName = "GreenPointsDbAdapter";
		procedureName = "getGreenPoints";

		// The user id is the only input parameter; the rows come back through OnSuccess.
		inputParams = new Object[] { userid };


		wlCallProcedure.setAdapterName( adapterName );
		wlCallProcedure.setProcedureName( procedureName );
		wlCallProcedure.setInputParams( inputParams );
		System.out.println("call procedure here . . . . . . . . .");
		wlCallProcedure.callProcedure();

	}

	/**
	 * Replaces greenPointsItemsList on every call. A row missing any key throws JSONException,
	 * which OnSuccess reports as a failure, while rows added before it stay in the list.
	 */
	private void getGreenPoint( String response ) throws JSONException {
		System.out.println("Green points res"+response);
		greenPointsItemsList = new ArrayList<GreenPointsItem>();
		
		JSONObject responseObject = new JSONObject( response );
		JSONArray resultSetArray = responseObject.getJSONArray( "resultSet" );

		for( int i=0; i<resultSetArray.length(); i++ )
		{
			
			JSONObject creditResultSet =  resultSetArray.getJSONObject(i);
				String rank = creditResultSet.getString( RANK );
				String score = creditResultSet.getString( SCORE );
				String envImpactDt = creditResultSet.getString( ENV_IMPACT_DT );
				String envImpactPt = creditResultSet.getString( ENV_IMPACT_PT );
				String co2Dt = creditResultSet.getString( CO2_DT );
				String co2Pt = creditResultSet.getString( CO2_PT );
				String happinessDT = creditResultSet.getString( HAPPINESS_DT );
				String happinessPt = creditResultSet.getString( HAPPINESS_PT );
				String moneyDT = creditResultSet.getString( MONEY_DT );
				String moneyPt = creditResultSet.getString( MONEY_PT );
				String timeDt = creditResultSet.getString( TIME_DT );
				String timePT = creditResultSet.getString( TIME_PT );
				String userId = creditResultSet.getString( USER_ID );
				String userName = creditResultSet.getString( USER_NAME );
				String cardId = creditResultSet.getString( "CARD_ID" );


				GreenPointsItem greenPointsItem =  new GreenPointsItem( co2Dt,co2Pt,envImpactDt,envImpactPt
						,happinessDT,happinessPt,moneyDT,moneyPt,rank,score,timeDt,timePT,userId,userName,cardId );
				greenPointsItemsList.add( greenPointsItem );
			}

	}


	@Override
	public void OnSuccess() {
		// Starts false, so a response whose "isSuccessful" cannot be read takes the login message
		// in the catch.
		boolean isSuccessfulLogin = false;
		response = MyInvokeListener.successResponse;
		System.out.println("dell onSuccess model " + response.toString());
		// Unlike the vehicle lookup, this always passes the response through
		// CleanRes.cleanRespone.
		response= CleanRes.cleanRespone(response);

		try {
			JSONObject isSuccessfulLoginJSONObject = new JSONObject( response );
			isSuccessfulLogin = isSuccessfulLoginJSONObject.getBoolean("isSuccessful");

			getGreenPoint( response );
			// The success callback carries no data; the caller reads getGreenPointsItemsList.
			greenPointsModelDelegate.onGreenPointsModelDelegateSuccess();
		} catch (JSONException e) {
			// If getBoolean threw, the flag is still false and the user is asked to log in. If
			// "isSuccessful" was true but the rows failed to parse, the message is "A".
			if( !isSuccessfulLogin )
			{
				System.out.println("green , error during not in parsing . . . . ");
				greenPointsModelDelegate.onGreenPointsModelDelegateFail("please login to get your data.");
				return;
			}
			else
			{
				System.out.println("green , error during parsing . . . . ");
				greenPointsModelDelegate.onGreenPointsModelDelegateFail("A");
				return;
			}
		}

	}

	@Override
	public void OnFailure(String msg) {
		System.out.println("failler dell");
        // The connection message is ignored, and the delegate gets a fixed prompt.
        greenPointsModelDelegate.onGreenPointsModelDelegateFail("please, login or register.");
	}

}
