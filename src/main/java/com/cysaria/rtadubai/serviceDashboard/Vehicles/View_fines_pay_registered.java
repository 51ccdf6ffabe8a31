/*
 * Shows a list of vehicles that the user can tick one by one, and a footer link that opens the
 * fines screen with the ticked vehicles. Row taps flip a check image and a marker view, and update
 * a count and a list of selected cars. The footer click reads that count to choose the mode it
 * stores in RTA. A private BaseAdapter fills each row with a car's money, type and number.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.rtadubai.MainDashboard.Base_activity;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;

import java.util.ArrayList;

public class View_fines_pay_registered extends Base_activity {

	ListView vehicles_list;
	Vehicle_list_view_adapter my_adapter;
	ImageView exit_buttom_1112;
	TextView view_fines;
	View footer;
	ArrayList<car> cars_selected;
	/**
	 * Static, so it lives beyond one screen instance; onCreate resets it to zero.
	 */
	public static int cars_count = 0;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

		overridePendingTransition(R.anim.defff, R.anim.bottom_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view_here1 = inflater1.inflate(
				R.layout.activity_view_fines_pay_registered, null, false);
		// The screen layout is inserted at index 0 of the base activity's main_view, so it sits
		// beneath any views already there.
		main_view.addView(view_here1, 0);

		cars_count = 0;
		cars_selected = new ArrayList<car>();
		final ArrayList<car> cars = new ArrayList<car>();

		// The list always holds these three fixed entries; cars is final so the click listeners
		// can index it.
		car temp = new car("21342", "dubai", "A", "900");
		car temp1 = new car("84756", "dubai", "B", "1,500");
		car temp2 = new car("3644", "dubai", "C", "500");

		cars.add(temp);
		cars.add(temp1);
		cars.add(temp2);

		footer = getLayoutInflater().inflate(
				R.layout.footer_layout_list_vehicles, null);

		vehicles_list = (ListView) view_here1.findViewById(R.id.vehicles_list);
		exit_buttom_1112 = (ImageView) view_here1
				.findViewById(R.id.exit_buttom_1112);
		exit_buttom_1112.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

				overridePendingTransition(R.anim.defff, R.anim.bottom_out);
			}
		});

		my_adapter = new Vehicle_list_view_adapter(cars, this);
		// The footer is added as non-selectable, so item clicks arrive only for car rows and
		// position indexes cars directly.
		vehicles_list.addFooterView(footer, null, false);

		vehicles_list.setAdapter(my_adapter);

		view_fines = (TextView) footer.findViewById(R.id.view_finesss);
		view_fines.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// One selected car sets view mode 21 and more than one sets 22. With none
				// selected, the click does nothing.
				if (cars_count > 0) {
					if (cars_count == 1) {
						RTA.wanted_fines_view = 21;
						Intent i = new Intent(View_fines_pay_registered.this,
								guest_view_fines_pay.class);
						startActivity(i);
						overridePendingTransition(R.anim.right_in,
								R.anim.defff);
						// RTA.cars is assigned after startActivity has been called, as the same
						// list object that later taps keep changing.
						RTA.cars=cars_selected;
					}

					else if (cars_count > 1) {
						RTA.wanted_fines_view = 22;
						Intent i = new Intent(View_fines_pay_registered.this,
								guest_view_fines_pay.class);
						startActivity(i);
						overridePendingTransition(R.anim.right_in,
								R.anim.defff);
						RTA.cars=cars_selected;
					}
				}

			}
		});

		vehicles_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				System.out.println("clicked " + position);

				ImageView image_check_car = (ImageView) view
						.findViewById(R.id.image_check_car);

				ImageView selected_car = (ImageView) view
						.findViewById(R.id.selected_car);

				// The marker's visibility is the row's selected state. GONE means unselected, so
				// this tap selects the car, and VISIBLE means this tap deselects it.
				if (selected_car.getVisibility() == View.GONE) {

					System.out.println("the image is not selected -- select it ");

					image_check_car
							.setImageResource(R.drawable.__check_selected);
					selected_car.setVisibility(View.VISIBLE);

					cars_count++;
					cars_selected.add(cars.get(position));

					System.out.println("the array is " + cars_selected);

				}

				else if (selected_car.getVisibility() == View.VISIBLE) {

					System.out.println("the image is  selected -- un select it ");

					image_check_car
							.setImageResource(R.drawable.__check_unselected);
					selected_car.setVisibility(View.GONE);

					cars_count--;
					// Removes the car by its index in the selected list, which leaves the order of
					// the other selections as it was.
					cars_selected.remove(cars_selected.indexOf(cars.get(position)));

					System.out.println("the array is " + cars_selected);

				}
			}
		});

	}

	/**
	 * Binds each car to a list_item_car row; the rows hold no selection state of their own.
	 */
	private class Vehicle_list_view_adapter extends BaseAdapter {

		ArrayList<car> cars;
		Context context;

		public Vehicle_list_view_adapter(ArrayList<car> cars, Context context) {
			super();
			this.cars = cars;
			this.context = context;
		}

		public Vehicle_list_view_adapter() {

		}

		class viewholder {
			TextView total_money;
			ImageView check;
			RelativeLayout full_relative;
			TextView number, type;
		}

		@Override
		public int getCount() {
			return cars.size();
		}

		@Override
		public Object getItem(int position) {
			return cars.get(position);
		}

		/**
		 * Every position is its own view type, so the list hands back a recycled view only to the
		 * row position it came from.
		 */
		@Override
		public int getViewTypeCount() {

			return getCount();
		}

		@Override
		public int getItemViewType(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewholder holder;
			// first check if the current view should be reused
			if (convertView == null) {
				// not reused!
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.list_item_car, null);
			} else {
				holder = (viewholder) convertView.getTag();
			}

			// A holder is created on each call and every view is looked up again; the holder is
			// never stored on the row.
			holder = new viewholder();
			holder.total_money = (TextView) convertView
					.findViewById(R.id.total_money);

			holder.number = (TextView) convertView
					.findViewById(R.id.number1111);
			holder.check = (ImageView) convertView
					.findViewById(R.id.image_check_car);
			holder.full_relative = (RelativeLayout) convertView
					.findViewById(R.id.full_relative);

			holder.type = (TextView) convertView
					.findViewById(R.id.textttt1111);

			holder.total_money.setText(cars.get(position).getTotal_money());

			holder.type.setText(cars.get(position).getType());

			holder.number.setText(cars.get(position).getNumber());

			return convertView;

		}

	}
}
