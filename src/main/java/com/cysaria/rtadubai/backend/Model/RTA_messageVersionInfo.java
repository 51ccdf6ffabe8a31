/*
 * Downloads the latest featured-message record over HTTP and decides whether to schedule a welcome
 * notification after an app update. It also sets the global message and Ramadan flags on RTA and
 * reports whether the installed version meets the server's minimum. GetVerisonDetails starts
 * VersionTask: doInBackground fetches the body off the main thread, and onPostExecute does all
 * parsing and callbacks. The installed version name is cached through CashUtils on each parsed
 * response so the next run can detect a change. set_Version_delegate must be called before
 * GetVerisonDetails, because every outcome is reported through the delegate.
 */
package com.cysaria.rtadubai.backend.Model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.projectUtils.local_Notifications_Utils.L_NotificationUtils;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RTA_messageVersionInfo {
	private Context context;

	public RTA_messageVersionInfo(Context context) {
		this.context = context;

	}

	private Version_Delegate _Version_delegate;

	/**
	 * Each call starts a new task.
	 */
	public void GetVerisonDetails() {
		new VersionTask().execute();

	}

	public void set_Version_delegate(Version_Delegate _Version_delegate) {
		this._Version_delegate = _Version_delegate;
	}

	private class VersionTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			String response;
			HttpURLConnection urlConnection = null;

			try {
				URL url = new URL(
						"https://messages.example/featured-messages/v1/latest");
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setUseCaches(false);
				urlConnection.setConnectTimeout(20000);
				urlConnection.setReadTimeout(15000);
				urlConnection.setDoInput(true);
				// The whole body is read as UTF-8 text; any failure, including a 20 s connect or
				// 15 s read timeout, returns null so onPostExecute takes the failure branch.
				response = IOUtils.toString(new BufferedInputStream(
						urlConnection.getInputStream()), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				return null;

			} finally {
				// Disconnect runs on both paths, after the body has already been copied into a
				// string.
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result means the request failed, so both banners are turned off before
			// reporting.
			if (result == null) {

				try {
					RTA.MessageEnabled = false;
					RTA.ramadanEnabled = false;
					_Version_delegate.On_VersionFaillure("exception");

				}catch (Exception ex){
					System.out.println("Exception : 123426");
				}

			} else {
				System.out.println("onPost execute ,  result is : " + result);
				try {

					// version name from the application
					PackageInfo pInfo = context.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0);
					String currentVersion = pInfo.versionName;
					String CashedVersion = CashUtils.GetCashedVersionName();
					Log.d("welcomePopup", "onPostExecute: "+CashedVersion);

					// A missing, empty or "null" cached name counts as a first run and always
					// shows the popup; otherwise the popup shows only when the installed and
					// cached names differ.
					if ( (CashedVersion != null &&  !CashedVersion.equalsIgnoreCase("") &&!CashedVersion.equalsIgnoreCase("null"))){
						Boolean showPopup = isCurrentIsDefferanceThanCach(currentVersion,CashedVersion);
						Log.d("showPopup", "onPostExecute: "+showPopup);
						if(showPopup){
							ShowWelcomePopup();
						}else{
							System.out.println("VersionTask.onPoCashUtils.CashVersionName (version);stExecute , not to show ....");
						}
					}else{
						ShowWelcomePopup();
					}

					// Caching happens before the JSON is parsed, so the current version is stored
					// even if the body turns out to be malformed.
					CashUtils.CashVersionName(currentVersion);
					System.out.println("version : " + currentVersion);

					// version code of the application
					int versionCode = pInfo.versionCode;

					JSONArray array = new JSONArray(result);
					// we select the latest version only
					JSONObject object = array.getJSONObject(0);
					object.getString("title");
					String EnglishText = object.getString("english-text");
					String ArabicText = object.getString("arabic-text");
					String VersionName = object.getString("version-android");
					String is_ramadan = object.getString("is-ramadan");
					String show_message = object.getString("show-message");

					// A failure in this inner block, such as a missing "Image" array, disables
					// both flags and calls On_VersionFaillure. Execution then continues to the
					// version check, so the delegate can also receive On_VersionSuccess.
					try {

						// Extract the IMAGE
						JSONArray arr = object.getJSONArray("Image");
						System.out.println("Image array : " + arr.toString());

						String image_url = arr.getString(0);
						System.out.println("the image url is : " + image_url);
						RTA.RTA_mesage_ar = ArabicText;
						RTA.RTA_mesage_en = EnglishText;
						RTA.RTA_mesage_url = image_url;

						if ((show_message != null)
								&& (show_message
										.equalsIgnoreCase("1"))) {
							RTA.MessageEnabled = true;
						} else {
							RTA.MessageEnabled = false;

						}
						// A Ramadan value of "1" wins over show-message: it sets ramadanEnabled
						// and forces MessageEnabled off even when show-message is "1".
						if ((is_ramadan != null)
								&& (is_ramadan.equalsIgnoreCase("1"))) {
							RTA.ramadanEnabled = true;
							RTA.MessageEnabled = false;

						} else {
							RTA.ramadanEnabled = false;

						}

					} catch (Exception ex) {
						ex.printStackTrace();
						RTA.MessageEnabled = false;
						System.out.println("VersionTask : here exception");
						RTA.ramadanEnabled = false;

						_Version_delegate.On_VersionFaillure("exception");
					}

					// VersionName from the server is the minimum accepted version; isUpToDate is
					// true when the installed name is at or above it.
					boolean VersionstatusAccepted = checkStatus(
							currentVersion, VersionName);
					if (VersionstatusAccepted) {
						System.out.println("the user is up to date ");

						System.out.println("VersionTask : here 11");
						_Version_delegate.On_VersionSuccess(true, result);

					} else {
						System.out.println("VersionTask : here 12");
						_Version_delegate.On_VersionSuccess(false, result);

					}

				} catch (Exception ex) {
					RTA.MessageEnabled = false;
					RTA.ramadanEnabled = false;
					System.out.println("VersionTask : here 13 excepriont");
					ex.printStackTrace();

					_Version_delegate.On_VersionFaillure("exception");
				}
			}
		}

		private void ShowWelcomePopup() {

			L_NotificationUtils.Scheduale_WelcomeMessage(10);
		}
	}

	/**
	 * Compares major, then minor, then patch, going to the next part only while the current parts
	 * are equal. For example, "2.1.0" against "2.0.5" returns true at the minor step, while
	 * "2.1.0" against "2.1.3" returns false at the patch step. A non-numeric part, or a missing
	 * part that has to be read, makes the catch return true.
	 */
	public boolean checkStatus(String CurrentVersionName, String minVersionName) {
		boolean status = false;

		String[] CurrentVersionNameNumbers = CurrentVersionName.split("\\.");
		String[] minVersionNameNumbers = minVersionName.split("\\.");

		try {

			if (Integer.valueOf(CurrentVersionNameNumbers[0]) >= Integer
					.valueOf(minVersionNameNumbers[0])) {
				// Integer.valueOf returns boxed values, so the left side is parsed to an int and ==
				// compares the numbers rather than references.
				if (Integer.parseInt(CurrentVersionNameNumbers[0]) == Integer
						.valueOf(minVersionNameNumbers[0])) {
					if (Integer.valueOf(CurrentVersionNameNumbers[1]) >= Integer
							.valueOf(minVersionNameNumbers[1])) {
						if (Integer.parseInt(CurrentVersionNameNumbers[1]) == Integer
								.valueOf(minVersionNameNumbers[1])) {
							if (Integer.valueOf(CurrentVersionNameNumbers[2]) >= Integer
									.valueOf(minVersionNameNumbers[2])) {

								status = true;

							} else {
								status = false;

							}
						} else {

							status = true;
						}
					} else {
						status = false;

					}
				} else {

					status = true;
				}
			} else {
				status = false;
			}

		} catch (Exception ex) {
			status = true;
			ex.printStackTrace();
		}

		return status;
	}
	/**
	 * Requires each part to be at least the matching minimum part, checked independently. For
	 * example, "2.1.0" against "1.5.0" returns false here, although checkStatus returns true. As
	 * in checkStatus, any parse or index error yields true.
	 */
	public boolean checkStatus2(String CurrentVersionName, String minVersionName) {
		boolean status = false;

		String[] CurrentVersionNameNumbers = CurrentVersionName.split("\\.");
		String[] minVersionNameNumbers = minVersionName.split("\\.");

		try {

			if (Integer.valueOf(CurrentVersionNameNumbers[0]) >= Integer
					.valueOf(minVersionNameNumbers[0])
					&& Integer.valueOf(CurrentVersionNameNumbers[1]) >= Integer
							.valueOf(minVersionNameNumbers[1])
					&& Integer.valueOf(CurrentVersionNameNumbers[2]) >= Integer
							.valueOf(minVersionNameNumbers[2])) {

				status = true;
			} else {
				status = false;
			}

		} catch (Exception ex) {
			status = true;
			ex.printStackTrace();
		}

		return status;
	}

	/**
	 * Both methods are called on the main thread from onPostExecute.
	 */
	public interface Version_Delegate {
		void On_VersionSuccess(boolean isUpToDate, String response);

		void On_VersionFaillure(String reason);

	}

	/**
	 * The full strings are compared as well as the numbers with dots dropped, so "1.10" and "11.0"
	 * count as different; a non-numeric part throws NumberFormatException.
	 */
	public boolean isCurrentIsDefferanceThanCach(String currentVersion, String cachedVersion){
		String currentString = currentVersion.replace(".", "");
		int current = Integer.parseInt(currentString);

		String cachedString = cachedVersion.replace(".", "");
		int cached = Integer.parseInt(cachedString);

		int resulte = current - cached;
		return (resulte != 0) || !currentVersion.equals(cachedVersion);
	}
}
