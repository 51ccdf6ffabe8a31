/*
 * Shows a confirm/cancel popup whose title and message the caller can supply, and reports the
 * choice as the result code OK or CANCEL, with no data intent.
 */
package com.cysaria.rtadubai.projectUtils.pop_ups;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.Utils.CustomFontTextView;

public class PopUp_Parking extends FragmentActivity {

	/**
	 * These match the PopUp_LinkSalik codes. OK is 1, which is Activity.RESULT_FIRST_USER and not
	 * RESULT_OK, and CANCEL is 2, so callers compare against these constants.
	 */
	public static final int OK = 1;
	public static final int CANCEL = 2;
	private CustomFontTextView Yes_button;
	private CustomFontTextView Cancel_button;
	private CustomFontTextView title;
	private CustomFontTextView description;

	private void findViews() {

		Yes_button = (CustomFontTextView) findViewById(R.id.Yes_button);
		Cancel_button = (CustomFontTextView) findViewById(R.id.Cancel_button);
		title = (CustomFontTextView) findViewById(R.id.title);
		description = (CustomFontTextView) findViewById(R.id.description);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pop_up_out_of_working_hours);

		findViews();

		if(getIntent() != null) {
			// Each extra is applied only if present, so a missing title or msg keeps the layout's
			// own text. The two checks are independent of each other.
			if(getIntent().hasExtra("title")) {
				title.setText(getIntent().getStringExtra("title"));
			} if(getIntent().hasExtra("msg")) {
				description.setText(getIntent().getStringExtra("msg"));
			}
		}

		Yes_button = (CustomFontTextView) findViewById(R.id.Yes_button);
		Cancel_button = (CustomFontTextView) findViewById(R.id.Cancel_button);
		Yes_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The result is set before finish so the caller receives OK when the popup closes.
				setResult(PopUp_Parking.OK);
				finish();
				overridePendingTransition(R.anim.defff, R.anim.bottom_out);
			}
		});
		Cancel_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(PopUp_Parking.CANCEL);
				finish();
				overridePendingTransition(R.anim.defff, R.anim.bottom_out);
			}
		});

	}

	private void SetGravity() {

		if (!RTA.getSharePrefrenceLocale(RTA.getContext())
				.equalsIgnoreCase("en")
				&& !RTA.getSharePrefrenceLocale(RTA.getContext())
						.equalsIgnoreCase("ru")
				&& RTA.getSharePrefrenceLocale(RTA.getContext())
						.equalsIgnoreCase("hi")) {
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		setResult(PopUp_Parking.CANCEL);
		finish();
		overridePendingTransition(R.anim.defff, R.anim.bottom_out);
	}


}
