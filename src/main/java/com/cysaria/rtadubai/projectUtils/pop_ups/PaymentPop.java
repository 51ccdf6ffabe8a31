/*
 * Shows a one-shot payment outcome popup in English or Arabic and returns RESULT_OK with an empty
 * intent however it is dismissed. The ok button and the background tap both go through
 * onBackPressed, so the caller cannot learn the outcome from the result.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class PaymentPop extends Activity{

	RelativeLayout parent_view;
	CustomFontTextView title,msg,ok;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_pop);
		// Defaults to true, so a launch without the "fail" extra shows the failure text.
		Boolean fail = getIntent().getBooleanExtra("fail", true);
		title = (CustomFontTextView) findViewById(R.id.title);
		msg = (CustomFontTextView) findViewById(R.id.description);

		ok = (CustomFontTextView) findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Routed through onBackPressed so that every way of dismissing the popup sets the
				// same result.
				onBackPressed();
			}
		});

		parent_view = (RelativeLayout) findViewById(R.id.parent_view);
		parent_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		if(fail){
			// RTA.lang 0 selects English; any other value gives the Arabic texts.
			if(RTA.lang==0){
				title.setText("Sorry");
				msg.setText("Your payment process is not completed.");	
			}else{
				title.setText("عذراً");
				msg.setText("عملية الدفع الخاصة بك لم تكتمل");
			}
		}else{
			if(RTA.lang==0){
				title.setText("Congratulation");
				msg.setText("Your payment process is completed.");	
			}else{
				title.setText("تهانينا لك");
				msg.setText("عملية الدفع الخاصة بك قد اكتملت");
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// super.onBackPressed() already finishes the activity, and finishing hands the caller the
		// result set at that moment, so the result is set first.
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		super.onBackPressed();
		finish();
	}


}
