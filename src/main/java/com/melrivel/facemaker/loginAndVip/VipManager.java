/*
 * Keeps the VIP flag of the signed-in user in a static field and in private preferences keyed by
 * the user's object id. loadUser must run before loadVip and refresh, since both read the user it
 * stores. refresh sets the flag later, in the account service's callback.
 */
package com.melrivel.facemaker.loginAndVip;

import android.content.SharedPreferences;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivel.facemaker.App;

/**
 * The signed-in user and whether that user is VIP. Only the account service (Bmob) can make a
 * user VIP; with no user, or when the service can't be reached, nobody is.
 */
public class VipManager {
    private static final String PREFS = "vip";
    private static BmobUser user;
    private static boolean vip;

    /** Reads the signed-in user from the account service's local cache. */
    public static void loadUser() {
        user = BmobUser.isLogin() ? BmobUser.getCurrentUser() : null;
    }

    /** Reads the VIP state saved on the device for the loaded user. */
    public static void loadVip() {
        // Keying by object id keeps each account's saved flag apart on a shared device.
        vip = user != null && prefs().getBoolean(user.getObjectId(), false);
    }

    /** Asks the account service for the loaded user's current state and saves it. */
    public static void refresh() {
        if (user == null) {
            vip = false;
            return;
        }
        // Taken now, so the answer is saved under the user that was asked about, even if loadUser
        // runs again in the meantime.
        String objectId = user.getObjectId();
        BmobUser.fetchUserJsonInfo(new FetchUserInfoListener<String>() {
            @Override
            public void done(String json, BmobException e) {
                boolean current = false;
                if (e == null) {
                    JsonObject state = JsonParser.parseString(json).getAsJsonObject();
                    // A missing vip field counts as not VIP, and an error is saved as false too.
                    current = state.has("vip") && state.get("vip").getAsBoolean();
                }
                vip = current;
                prefs().edit().putBoolean(objectId, current).apply();
            }
        });
    }

    private static SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences(PREFS, 0);
    }
}
