/*
 * Passes native SDK events to the Unity scene and restarts the app. Each Unity-bound call uses
 * UnityPlayer.UnitySendMessage to target the GameObject named "Main Camera", so that object must
 * carry a script with the named method. UnityPlayerActivity keeps one instance and hands only
 * restartApplication and InvokeUnity to it.
 */
package com.game.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class GameSdkBase implements IGameSdkBase {
    private Context context;
    private Activity activity;

    public GameSdkBase(Activity activity) {
        this.activity = activity;
        // The base context is the one used for the package manager lookup and for starting the
        // relaunch intent.
        this.context = activity.getBaseContext();
    }

    // 重启游戏
    @Override
    public void restartApplication() {
        // The relaunch runs on a new thread while finish() below runs at once on the caller's
        // thread.
        new Thread() {
            @Override
            public void run() {
                Intent intent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    PackageManager pm = context.getPackageManager();
                    intent = pm.getLaunchIntentForPackage(context.getPackageName());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                // Killing the current process after startActivity drops all in-memory state, so
                // the launch intent brings the game up in a fresh process.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }.start();
        activity.finish();
    }

    @Override
    public void init() {
        // The empty string is the single argument that UnitySendMessage requires.
        UnityPlayer.UnitySendMessage("Main Camera", "InitSdk", "");
    }

    @Override
    public void login() {
        UnityPlayer.UnitySendMessage("Main Camera", "LoginSdk", "");
    }

    @Override
    public void logout() {
        UnityPlayer.UnitySendMessage("Main Camera", "LogoutSdk", "");
    }

    @Override
    public void recharge(String value) {

    }

    @Override
    public void exit() {

    }

    @Override
    public void update(String value) {

    }

    /**
     * Delivers the JSON built from SdkLoginResultVo to the Unity method that handles login
     * results.
     */
    public void InvokeUnity(String message) {
        UnityPlayer.UnitySendMessage("Main Camera", "SdkLoginResultListener", message);
    }
}
