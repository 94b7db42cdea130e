/*
 * Stores a redeem amount and a user status in the private SharedPreferences file edstatus;
 * createstatusSession writes both together, and each getter returns its single value in a
 * one-entry map keyed by the public key constant.
 */
package eltetix.com.earndaily;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;

public class StatusManager {
    SharedPreferences prefstatus;
    Editor editor;
    Context _context;
    int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "edstatus";
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_REDEEM_AMOUNT = "redeem_amount";
    public static final String KEY_STATUS = "user_status";


    public StatusManager(Context context){
        this._context = context;
        prefstatus = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = prefstatus.edit();
    }

    /**
     * redeem_amount is unboxed for putFloat, so passing null throws NullPointerException before
     * anything is written.
     */
    public void createstatusSession(  Float redeem_amount,  int user_status ){

        editor.putFloat(KEY_REDEEM_AMOUNT,redeem_amount);
        editor.putInt(KEY_STATUS,user_status);
        editor.commit();

    }

    public HashMap<String, Float> getUserDetailsfloat(){
        HashMap<String, Float> totalredeem = new HashMap<String, Float>();
        // Before any write both getters report 0, since the int 0 default widens to 0.0f here.
        totalredeem.put(KEY_REDEEM_AMOUNT, prefstatus.getFloat(KEY_REDEEM_AMOUNT, 0));

        return totalredeem;
    }
    public HashMap<String, Integer> getUserDetailsint(){
        HashMap<String, Integer> totalstatus = new HashMap<String, Integer>();
        totalstatus.put(KEY_STATUS, prefstatus.getInt(KEY_STATUS,0));

        return totalstatus;
    }
}
