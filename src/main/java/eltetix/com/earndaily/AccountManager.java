/*
 * Stores two integer counters, the click count and the counter click, in a private preferences
 * file and reads them back as a map. The constructor opens the file once and keeps one editor that
 * every write reuses. A key that was never written reads as 0, so a fresh install reports zero for
 * both.
 */
package eltetix.com.earndaily;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class AccountManager {
    // Shared Preferences
    SharedPreferences prefacc;

    /**
     * Created once in the constructor; both values written by createClickSession go through this
     * editor and reach storage together on commit, which blocks until the write finishes.
     */
    SharedPreferences.Editor editor;
    Context _context;

    // Sharedpref file name
    private static final String PREF_NAME = "edacc";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";


    // User click
    public static final String KEY_CLICK_COUNT = "click_count";
    /**
     * These public key names are also the map keys returned by getUserDetailsint, so callers look
     * values up with these constants.
     */
    public static final String KEY_COUNTER_CLICK = "counter_click";



    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Constructor
    public AccountManager(Context context){
        this._context = context;
        // A mode of 0 is Context.MODE_PRIVATE, so only this app can read the file.
        prefacc = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = prefacc.edit();
    }

    /**
     * Create click session
     * */
    public void createClickSession(int click_count,int counter_click){
        // Storing click count in pref
        editor.putInt(KEY_CLICK_COUNT, click_count);
        // Storing counter click in pref
        editor.putInt(KEY_COUNTER_CLICK, counter_click);

        // commit changes
        editor.commit();
    }



    /**
     * Get stored session data
     * */
    public HashMap<String, Integer> getUserDetailsint(){
        // Both entries are always present because getInt falls back to 0, so callers can unbox
        // either value without meeting null.
        HashMap<String, Integer> user = new HashMap<String, Integer>();
        // click count
        user.put(KEY_CLICK_COUNT, prefacc.getInt(KEY_CLICK_COUNT, 0));
        // counter click
        user.put(KEY_COUNTER_CLICK, prefacc.getInt(KEY_COUNTER_CLICK, 0));
        // return user
        return user;
    }



}
