/*
 * Collects a mobile number and submits a redeem request for the stored payable amount, then
 * returns to CategoriSelect. onCreate reads the totals from AmountManager, the last redeem amount
 * from StatusManager and the set counter from AccountManager into fields, so the request carries
 * the values read when the screen opened. A button click starts RedeemAmount, which sends the
 * device id, number, payable amount and counter as a GET request. On success it saves the payable
 * amount with status 1 and rewrites the amount session with 0.0 as its second value; otherwise it
 * writes back the previous redeem amount with status 0.
 */
package eltetix.com.earndaily;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaytm extends Activity {

	/**
	 * One parser instance is shared by both background tasks.
	 */
	JSONParser jsonParser    =     new JSONParser();
	TextView conftmtext;
	EditText mobileconfirm;
	Button btnconfitmmobile;
	Typeface typeface_rl,typeface_rt;
	AmountManager amountsession;
	String ttlamtall;
	StatusManager statussession;
	AccountManager accountsession;
	int newtotalcounter;
	/**
	 * String form of newtotalcounter, sent as the "count" parameter by both tasks.
	 */
	String totalcounterserver;
	String fnl_redecounter;
	String redeem_amount,newstatus,totalcounter;
	String ttl_amount;
	String redeemlast_update;
	/**
	 * Filled from Settings.Secure.ANDROID_ID in onCreate and sent as "device_id" in both requests.
	 */
	String deviceId_user;
	/**
	 * Set on each click just before the task starts, then read on the background thread.
	 */
	String paytm_mobile;
	Float total_fnl_amnt;
	Float total_fnl_payable_amnt;
	float newreedem_fnlamount;
	SessionManager session;
	Float redeemamnt_going_server;
	float see_last_update_redeem;
	/**
	 * Text form of the payable amount sent as "reedem_amount", for example 0.55f becomes "0.55".
	 */
	String  pay_amount;
	
	
	/**
	 * pDialog belongs to CheckingStatus and pDialogone to RedeemAmount.
	 */
	private ProgressDialog pDialog,pDialogone;
	 TextView textlongcnfrm;
	final Context context = this;
	
	private static String url_redeem = "https://www.rewards-host.example/earnapp/reedem_submit.php";
	private static String url_counter = "https://www.rewards-host.example/earnapp/counter.php";
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	/**
	 * Read only by CheckingStatus, which requires the key in its response.
	 */
	private static String TAG_STATUS = "status_check";
	private static String TAG_MESSAGE = "message";
	private static String TAG_AID= "email";
	private static String TAG_FNAME = "password";
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		setContentView(R.layout.confirmpaytm);
		 typeface_rl = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Light.ttf");
		 typeface_rt = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Thin.ttf");
		 deviceId_user= Settings.Secure.getString(getApplicationContext().getContentResolver(),
                 Settings.Secure.ANDROID_ID);
		 
		 amountsession = new AmountManager(getApplicationContext());
		 HashMap<String, Float> useramount = amountsession.getUserDetails();
		 total_fnl_amnt= useramount.get("total_amount");
		 // Must be present, because it is unboxed for Float.toString further down.
		 total_fnl_payable_amnt= useramount.get("payable_amount");
		 
		 
		/** Reading the last redeem amount from status session Manager   */
			    statussession = new StatusManager(getApplicationContext());
		        HashMap<String, Float> user = statussession.getUserDetailsfloat();
		        // Unboxed into a primitive float, so the status session must already hold
		        // redeem_amount.
		        newreedem_fnlamount= user.get("redeem_amount");	
		        
		        
		        
		        /** Reading total counter from account session Manager   */ 
		        
		       accountsession = new AccountManager(getApplicationContext());
			        HashMap<String, Integer> usercount = accountsession.getUserDetailsint();
			        // Unboxed into an int, so counter_click must be stored before this screen
			        // opens.
			        newtotalcounter= usercount.get("counter_click");
			      totalcounter=Integer.toString(newtotalcounter);
			      
			      pay_amount= Float.toString(total_fnl_payable_amnt);
	/** Declaring the Text and button   */ 
	conftmtext=(TextView)findViewById(R.id.conftmtext);
	conftmtext.setTypeface(typeface_rl);
	mobileconfirm=(EditText)findViewById(R.id.mobileconfirm);
	mobileconfirm.setTypeface(typeface_rl);
	mobileconfirm.setHint("Mobile Number");
	btnconfitmmobile=(Button)findViewById(R.id.btnconfitmmobile);
	btnconfitmmobile.setTypeface(typeface_rl);
	btnconfitmmobile.setTypeface(null, Typeface.BOLD);
	btnconfitmmobile.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			paytm_mobile=mobileconfirm.getText().toString();
			// Only an empty field is rejected; any non-empty text is accepted as the number.
			if (mobileconfirm.length() == 0) {
				Toast.makeText(getApplicationContext(), "Please Fill the fields", Toast.LENGTH_LONG).show();
				return;
			}
			// A fresh task is needed on every click because an AsyncTask instance can run only
			// once.
			new RedeemAmount().execute();
			
			
		
			
		}
	});
	

	}
	
	class RedeemAmount extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
		

  protected void onPreExecute() {
            super.onPreExecute();
            pDialogone = new ProgressDialog(ConfirmPaytm.this);
            pDialogone.setMessage("Please wait..");
            pDialogone.setIndeterminate(false);
            // The dialog can be cancelled by the user while the request keeps running.
            pDialogone.setCancelable(true);
            pDialogone.show();
        }

		@Override
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
		
			 // Parameter names must match what the redeem endpoint reads, including the spelling
			 // of reedem_amount.
			 params.add(new BasicNameValuePair("device_id", deviceId_user));
			 params.add(new BasicNameValuePair("paytm_no", paytm_mobile));
			 params.add(new BasicNameValuePair("reedem_amount", pay_amount));
			 params.add(new BasicNameValuePair("count", totalcounter));
	            System.out.println("para:"+deviceId_user+paytm_mobile+pay_amount+totalcounter);
	           
	            
			
			
			JSONObject json = jsonParser.makeHttpRequest(url_redeem,
					"GET", params);

			// check log cat for response
			Log.d("Amount Receiving", json.toString());

			// check for success tag
			try {
				// A missing success or message key throws JSONException, which skips both branches
				// and leaves the sessions unchanged.
				int success = json.getInt(TAG_SUCCESS);
				json.getString(TAG_MESSAGE);
				
				if (success == 1) {
					// Session writes are posted to the UI thread before doInBackground returns, so
					// they run ahead of the navigation in onPostExecute.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
						
							statussession = new StatusManager(getApplicationContext());
							
							   // Records the amount just submitted as the last redeem, with status
							   // 1.
							   statussession.createstatusSession(total_fnl_payable_amnt, 1);
							   
							   // Keeps the stored total and writes 0.0 as the amount session's
							   // second value.
							   amountsession.createAmountSession(total_fnl_amnt, 0.0F);
							  
							  
						
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							// Writes the previously stored redeem amount back with status 0.
							statussession.createstatusSession(newreedem_fnlamount, 0);
							
							
						}
					});
				}
			} catch (JSONException e) {
				// The error is only printed; the task still returns null and onPostExecute still
				// navigates.
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			
			// Navigation happens whatever the server answered.
			Intent intent = new Intent(getApplicationContext(), CategoriSelect.class);
			 startActivity(intent);
			// dismiss the dialog once done
			pDialogone.dismiss();

		}

	}
	
	
	
/**
 * Posts the device id and counter to the counter endpoint and reads success and status_check from
 * the reply, all off the UI thread.
 */
class CheckingStatus extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
		

  protected void onPreExecute()

  {
            super.onPreExecute();
            pDialog = new ProgressDialog(ConfirmPaytm.this);
            pDialog.setMessage("Your Account is Creating");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

		@Override
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		     params.add(new BasicNameValuePair("device_id", deviceId_user));
		    params.add(new BasicNameValuePair("count", totalcounter));
			
			JSONObject json = jsonParser.makeHttpRequest(url_counter,
					"GET", params);

			// check log cat for response
			Log.d("Wait for a while", json.toString());

			// check for success tag
			try {
				// success, status_check and message must all be present, or JSONException ends the
				// parse.
				int success = json.getInt(TAG_SUCCESS);
				int status_check=json.getInt(TAG_STATUS);
				json.getString(TAG_MESSAGE);
				
				if (success == 1) {

					if (status_check==1)
						  
					{
					
					runOnUiThread(new Runnable() {
					
						@Override
						public void run() {
						
						     
							 
							}
						});
					
				
 
					
				}
				

			else
			
				{
				    runOnUiThread(new Runnable() {
				    	public void run() {
				    				}
				    	});
					}
				}
				
			
				else {
					runOnUiThread(new Runnable() {
						public void run() {
						
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
		
		}

	}



}
