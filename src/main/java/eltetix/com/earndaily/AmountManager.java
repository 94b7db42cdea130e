/*
 * Stores two float amounts, the total amount and the payable amount, in a private preferences file
 * and reads them back as a map keyed by the public constants. One editor, created in the
 * constructor, is reused for every save. Amounts that were never saved read as 0.
 */
package eltetix.com.earndaily;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class AmountManager {
    // Shared Preferences
    SharedPreferences prefacc;

    /**
     * Shared by all createAmountSession calls; both floats are committed together, so a reader
     * never sees one updated without the other.
     */
    SharedPreferences.Editor editor;
    Context _context;

    // Sharedpref file name
    private static final String PREF_NAME = "edamount";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";


    // User amount
    public static final String KEY_TOTAL_AMOUNT = "total_amount";
    /**
     * Public so callers can look up values in the map returned by getUserDetails.
     */
    public static final String KEY_PAYABLE_AMOUNT = "payable_amount";



    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Constructor
    public AmountManager(Context context){
        this._context = context;
        // A mode of 0 is Context.MODE_PRIVATE, limiting the file to this app.
        prefacc = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = prefacc.edit();
    }

    /**
     * Create amount session
     * */
    public void createAmountSession(float total_amount,float payable_amount){
        // Storing total amount in pref
        editor.putFloat(KEY_TOTAL_AMOUNT, total_amount);
        // Storing payable amount in pref
        editor.putFloat(KEY_PAYABLE_AMOUNT, payable_amount);

        // commit changes
        editor.commit();
    }



    /**
     * Get stored session data
     * */
    public HashMap<String, Float> getUserDetails(){
        // Both keys are always filled, using 0 as the fallback, so callers can unbox them
        // directly.
        HashMap<String, Float> useramount = new HashMap<String, Float>();
        // total amount
        useramount.put(KEY_TOTAL_AMOUNT,  prefacc.getFloat(KEY_TOTAL_AMOUNT, 0));
        // payable amount
        useramount.put(KEY_PAYABLE_AMOUNT, prefacc.getFloat(KEY_PAYABLE_AMOUNT, 0));
        // return amounts
        return useramount;
    }



}
