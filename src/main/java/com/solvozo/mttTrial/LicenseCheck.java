/*
 * Gates entry to the app on a trial check. onCreate builds a TrialTimeStamp from the phone's
 * device ID, or its line number when that is null, serializes it with Gson into payloadString and
 * starts postStringToURLTask against a URL read from string resources. The task posts the payload
 * off the UI thread and returns "method:answer". onPostExecute strips JSON brackets and quotes,
 * splits on the colon and then either opens PSActivity or shows the non-cancelable expiry dialog.
 * payloadString and methodName are fields shared between the UI thread and the task.
 */
package com.solvozo.mttTrial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class LicenseCheck extends Activity {
	/**
	 * Stays null if the resource is malformed; the task then throws on toString and returns
	 * ":error" with an empty method name, so onPostExecute takes no branch.
	 */
	URL TrialCheckURL;
	/**
	 * Assigned in onCreate before the task starts, then read by doInBackground as the POST body.
	 */
	private String payloadString = "";
	/**
	 * Set by doInBackground from the URL text and used as the prefix of each result the task
	 * returns.
	 */
	String methodName = "";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			TrialCheckURL = new URL(getString(R.string.TrialCheckURL));
		} catch (MalformedURLException e) {
			Log.w("debug", "Malformed TrialCheckURL " + TrialCheckURL);
		}
		// setup the payload to start the action
		TrialTimeStamp myStamp = new TrialTimeStamp();
		TelephonyManager tManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		myStamp.deviceid = tManager.getDeviceId();
		// Falls back to the line number when no device ID is available; both may be null.
		if (myStamp.deviceid == null) {
			myStamp.deviceid = tManager.getLine1Number();
		}
		myStamp.program = "mytriptracker";
		Gson gson = new Gson();
		payloadString = gson.toJson(myStamp);
		postStringToURLTask task = new postStringToURLTask();
		task.execute(TrialCheckURL);
		Log.i("debug", "Sent off TrialCheck Call");
	}

	/**
	 * Ignores id; the only shown caller is showDialog(0), and setCancelable(false) forces a choice
	 * between the two buttons.
	 */
	protected Dialog onCreateDialog(int id) {

		return new AlertDialog.Builder(LicenseCheck.this)
				.setTitle("Trial Now Expired")
				.setCancelable(false)
				.setMessage(
						"The trial period has expired. Please purchase it from Android Market")
				.setPositiveButton("Buy App",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								/* User clicked Buy App, open the market page */
							    Intent marketIntent = new Intent(
							        "android.intent.action.VIEW",
							        Uri.parse("http://market.android.com/details?id=com.example.mttpro"));

							    startActivity(marketIntent);
							    // Finishing after opening the store page removes this screen, so
							    // Back does not return to it.
							    finish();
							}
						})
				.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						finish();
					}
				}).create();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/* Some helper methods */
	private void startMainActivity() {
		Intent myIntent = new Intent(this, PSActivity.class);
		startActivity(myIntent);
		// Finishing drops this check screen from the back stack once PSActivity starts.
		finish();
	}

	public void toast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_LONG).show();
	}

	/**
	 * Splits on ':' and keeps the first two pieces: "canruntrial:yes" gives [canruntrial, yes],
	 * "canruntrial" gives [canruntrial, ""], an empty string gives two empty strings; later pieces
	 * are dropped.
	 */
	private String[] parseReturn(String inStr) {
		// will be MethodName:goodness format example canruntrial:yes
		String[] methodreturn = { "", "" };
		String[] Sections = inStr.split(":");
		if (Sections.length < 2) {
			methodreturn[0] = Sections[0];
			methodreturn[1] = "";
		} else {
			methodreturn[0] = Sections[0];
			methodreturn[1] = Sections[1];
		}
		return methodreturn;

	}

	/**
	 * Returns "canruntrial" when that text appears anywhere in the input, otherwise an empty
	 * string.
	 */
	private String getMethodName(String inStr) {
		String retStr = "";
		if (inStr.contains("canruntrial")) {
			retStr = "canruntrial";
		}
		return retStr;
	}

	/**
	 * Synchronous post with 5-second timeouts that returns the body's last line, or "error  " with
	 * two trailing spaces on any exception.
	 */
	private String PostToCloudServicex(URL url, String entityString) {
		String retstr = "";
		try {
			HttpParams myParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(myParams, 5000);
			HttpConnectionParams.setSoTimeout(myParams, 5000);
			HttpClient httpclient = new DefaultHttpClient(myParams);
			HttpPost myPost = new HttpPost(url.toString());
			StringEntity se = new StringEntity(entityString);
			myPost.setEntity(se);
			myPost.setHeader("Accept", "application/json");
			myPost.setHeader("Content-type", "text/plain");
			HttpResponse response = httpclient.execute(myPost);
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = "";
			while ((line = rd.readLine()) != null) {
				retstr = line;
			}
		} catch (Exception e) {
			if (e != null) {
				Log.w("debug", "Post to Trial Check failed " + e);
			} else {
				Log.w("debug", "Post to Trial Check failed but e is null ");
			}
			retstr = "error  ";

		}

		return retstr;
	}

	/**
	 * Removes every '[', '"' and ']', turning ["yes"] into yes.
	 */
	String getRidOfCrap(String crap) {
		String myResponse = crap;
		myResponse = myResponse.replace("[", "");
		myResponse = myResponse.replace("\"", "");
		myResponse = myResponse.replace("]", "");
		return myResponse;
	}

	// Threading

	class postStringToURLTask extends AsyncTask<URL, Void, String> {
		/**
		 * Stays empty if the body has no lines; that yields two empty parts, which onPostExecute
		 * ignores.
		 */
		String responseString = "";

		@Override
		protected String doInBackground(URL... urls) {
			try {

				URL onlyURL = urls[0]; // tricky param passing
				HttpParams myParams = new BasicHttpParams();
				// Exceeding either 8-second timeout lands in the catch as an error result.
				HttpConnectionParams.setConnectionTimeout(myParams, 8000);
				HttpConnectionParams.setSoTimeout(myParams, 8000);
				HttpClient httpclient = new DefaultHttpClient(myParams);
				HttpPost myPost = new HttpPost(onlyURL.toString());
				Log.i("debug", onlyURL.toString());
				methodName = getMethodName(onlyURL.toString());
				StringEntity se = new StringEntity(payloadString);
				myPost.setEntity(se);
				myPost.setHeader("Accept", "application/json");
				myPost.setHeader("Content-type", "text/plain");
				HttpResponse response = httpclient.execute(myPost);
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line = "";
				// Each line overwrites the previous one, so only the last survives: a body of
				// ["yes"] becomes canruntrial:["yes"].
				while ((line = rd.readLine()) != null) {
					responseString = line;
					responseString = methodName + ":" + responseString;
				}
			} catch (Exception e) {
				Log.w("debug", "got Exception");
				// Any failure, including timeouts, yields method:error, which lets the user
				// through to PSActivity.
				responseString = methodName + ":error";
			}

			return responseString;
		}

		// onPostExecute displays the results of the AsyncTask.

		@Override
		protected void onPostExecute(String result) {
			// canruntrial:["yes"] becomes canruntrial:yes before splitting.
			String s = result.replace("[", "").replace("\"", "").replace("]", "");
			String[] twoSections = parseReturn(s);
			// A result whose first part is not canruntrial causes no action and leaves this
			// activity on screen.
			if (twoSections[0].equals("canruntrial")) {
				Log.w("debug", "Received Trial Check answer: " + s);
				if(twoSections[1].equals("yes")){
					toast("Trial check Passed");
					// this will send us to main activity
					startMainActivity();
				}else if(twoSections[1].equals("error")){
					toast("Can't verify Status");
					// this will send us to main activity
					startMainActivity();
					
				}
				else{
					toast("FAILED");
					// Any answer other than yes or error, such as no or an empty part, shows the
					// expiry dialog.
					showDialog(0);
				}			
			}
		}

		@Override
		protected void onPreExecute() {
		}
	} // endclass

}
