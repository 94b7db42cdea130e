/*
 * Keeps the login state in the private SharedPreferences file edsesn: a login flag plus the user
 * name and mobile, written by createLoginSession and read by isLoggedIn and getUserDetails.
 * checkLogin and logoutUser both test the flag and, when it applies, start the next screen from
 * the stored context.
 */
package eltetix.com.earndaily;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;

public class SessionManager {
    SharedPreferences pref;
    /**
     * One Editor is opened in the constructor and reused by every write; commit applies the
     * changes synchronously.
     */
    Editor editor;
    Context _context;
    int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "edsesn";
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_USERNAME = "user_name";
    public static final String KEY_USERMOBILE="user_mobile";

    public SessionManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
    public void createLoginSession(String user_name,String user_mobile){
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_USERNAME, user_name);
        editor.putString(KEY_USERMOBILE, user_mobile);
        editor.commit();
    }

    public boolean checkLogin(){
        if(this.isLoggedIn()){
            // Register passes an application context, which needs FLAG_ACTIVITY_NEW_TASK to start
            // an activity.
            Intent i = new Intent(_context, CategoriSelect.class);

            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
            return true;
        }
        return false;
    }
    public HashMap<String, String > getUserDetails(){
        HashMap<String, String> user = new HashMap<String, String>();

        // Either value is null when no session has been created.
        user.put(KEY_USERNAME, pref.getString(KEY_USERNAME, null));

        user.put(KEY_USERMOBILE,pref.getString(KEY_USERMOBILE,null));

        return user;
    }
    public boolean logoutUser(){

        if(this.isLoggedIn()){
            // clear removes every key in edsesn, so the flag, name and mobile all go; when not
            // logged in nothing is cleared and false is returned.
            editor.clear();
            editor.commit();

            Intent i = new Intent(_context, Register.class);

            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
            return true;
        }
        return false;

    }

    public boolean isLoggedIn(){
        return pref.getBoolean(IS_LOGIN, false);
    }

}
