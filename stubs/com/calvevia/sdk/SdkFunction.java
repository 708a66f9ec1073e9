// Stand-in for the channel's sign-in, billing and account services (not rebuilt here): login signs
// a guest in at once, billing answers unpaid for every order, and the other calls log what they
// received under the tag "ChannelSdk". Results reach the game through ChannelSdkContext's listener.
package com.calvevia.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.calvevia.sdk.callback.ExitListener;
import com.calvevia.sdk.manager.ChannelSdkManager;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class SdkFunction {
    private static HashMap<String, Object> loginData;

    public static void login(Activity activity) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("uid", "guest" + Math.abs(UUID.randomUUID().getLeastSignificantBits() % 100000000L));
        data.put("token", UUID.randomUUID().toString());
        loginData = data;
        ChannelSdkContext.report(0, "login success", data);
    }

    public static HashMap<String, Object> getLoginData() {
        return loginData;
    }

    public static void logout() {
        loginData = null;
        ChannelSdkContext.report(7, "logout", null);
    }

    public static boolean isChannelExit() {
        return true;
    }

    public static void exit(final ExitListener listener) {
        Log.i(ChannelSdkContext.TAG, "exit dialog shown");
        new AlertDialog.Builder(ChannelSdkManager.getInstance().getTopContext())
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                        ChannelSdkContext.report(997, "exit", null);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public static void pay(HashMap<String, Object> map) {
        Log.i(ChannelSdkContext.TAG, "pay " + new JSONObject(map));
        Log.i(ChannelSdkContext.TAG, "pay unpaid: order " + map.get("order") + " was not paid");
    }

    public static void uploadRole(HashMap<String, Object> map) {
        Log.i(ChannelSdkContext.TAG, "uploadRole " + new JSONObject(map));
    }

    public static void startChatWeb(Activity activity, String json, String uid, String roleName) {
        Log.i(ChannelSdkContext.TAG, "startChatWeb " + json + " uid=" + uid + " role=" + roleName);
    }

    public static void openCancellation(Activity activity, JSONObject object) {
        Log.i(ChannelSdkContext.TAG, "openCancellation " + object);
    }
}
