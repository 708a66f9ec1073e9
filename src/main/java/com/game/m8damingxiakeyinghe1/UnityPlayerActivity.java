/*
 * Hosts the Unity player as the game's activity and connects it to the channel SDK. The public SDK
 * methods take JSON strings, parse them with Gson into value objects, and repack them into maps or
 * JSONObjects for SdkFunction. SDK results come back through the listener registered in sdkInit.
 * There they become SdkLoginResultVo JSON and go to Unity through GameSdkBase. Lifecycle,
 * activity-launch and result callbacks call super and then ChannelSdkContext with the same
 * arguments, and several also drive the UnityPlayer.
 */
package com.game.m8damingxiakeyinghe1;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.game.base.GameSdkBase;
import com.game.base.GameSdkResultState;
import com.game.base.GameSdkVo;
import com.game.base.IGameSdkBase;
import com.game.base.SdkLoginResultVo;
import com.google.gson.Gson;
import com.calvevia.sdk.ChannelSdk;
import com.calvevia.sdk.ChannelSdkContext;
import com.calvevia.sdk.ChannelSdkListener;
import com.calvevia.sdk.SdkFunction;
import com.calvevia.sdk.callback.ExitListener;
import com.calvevia.sdk.utils.IOUtils;
import com.calvevia.sdk.utils.JsonUtils;
import com.calvevia.xieyi.FirstActivityBase;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IGameSdkBase {
    protected UnityPlayer mUnityPlayer;
    protected GameSdkBase gameSdkBase;
    /**
     * Set in onCreate, so it points to the most recently created instance.
     */
    static UnityPlayerActivity instance;
    /**
     * Cleared at the start of every SDK result and set only on a successful login.
     */
    private String _uid;
    /**
     * Null until GetChannelName first reads it from assets.
     */
    private String _channelId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        instance = this;
        // The player becomes the whole content view and takes focus, so it receives key and touch
        // input.
        mUnityPlayer = new UnityPlayer(instance);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        gameSdkBase = new GameSdkBase(this);
        // The SDK listener is registered before initMainActivity is called.
        sdkInit();
        ChannelSdk.getInstance().initMainActivity(this);
    }

    private void sdkInit() {
        ChannelSdkContext.init(UnityPlayerActivity.this, new ChannelSdkListener() {

            // Reused across callbacks and overwritten on each result that produces JSON.
            String jsonData = null;

            @Override
            public void onResult(final int code, final String msg, final HashMap<String, Object> map) {

                Log.w("", "_____SDKResult_code：" + code + ",msg:" + msg);
                // A result of any code clears _uid first, so it stays non-empty only after code 0,
                // until the next callback.
                _uid = "";
                switch (code) {
                    case 0://登录成功
                        // The uid and token are taken from SdkFunction.getLoginData(), not from
                        // the callback's map. Unity receives
                        // {"loginstate":1,"userid":…,"token":…}.
                        String uid = SdkFunction.getLoginData().get("uid").toString();
                        String token = SdkFunction.getLoginData().get("token").toString();
                        SdkLoginResultVo sdkLoginResultVo = new SdkLoginResultVo();
                        sdkLoginResultVo.loginstate = GameSdkResultState.Login_Success;
                        sdkLoginResultVo.userid = uid;
                        sdkLoginResultVo.token = token;
                        jsonData = new Gson().toJson(sdkLoginResultVo);
                        //成员变量保存userID
                        _uid = uid;
                        InvokeUnity(jsonData);
                        break;
                    case 1:     //登录失败
                    // Codes 1 and 2 both report Login_Failed (2) with no user fields.
                    case 2:
                        SdkLoginResultVo failedResultVo = new SdkLoginResultVo();
                        failedResultVo.loginstate = GameSdkResultState.Login_Failed;
                        jsonData = new Gson().toJson(failedResultVo);
                        InvokeUnity(jsonData);
                        break;
                    // Code 998 is only logged and sends nothing to Unity.
                    case 998:
                        Log.w("", "LOGIN_UID");
                        break;
                    // Code 997 sends Login_Exit (4).
                    case 997://退出游戏
                        SdkLoginResultVo exitResultVo = new SdkLoginResultVo();
                        exitResultVo.loginstate = GameSdkResultState.Login_Exit;
                        jsonData = new Gson().toJson(exitResultVo);
                        InvokeUnity(jsonData);
                        break;
                    case 7://注销
                    case 10:
                    // Codes 7, 10 and 999 all map to Login_Out (3).
                    case 999:
                        SdkLoginResultVo logoutResultVo = new SdkLoginResultVo();
                        logoutResultVo.loginstate = GameSdkResultState.Login_Out;
                        jsonData = new Gson().toJson(logoutResultVo);
                        InvokeUnity(jsonData);
                        break;
                    // Any other code is ignored, though _uid has already been cleared.
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Reads the "sdkchannel" value from the assets JSON, with "" as the default. The asset is read
     * only while _channelId is null.
     */
    private String GetChannelName() {
        if (_channelId == null) {
            _channelId = "test001";
            _channelId = JsonUtils.getString(IOUtils.readAssetsJson(this, "assets/channelsdk.json"), "sdkchannel", "");
        }

        return _channelId;
    }


    /**
     * 申请权限返回
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is called first, then the SDK gets the same arguments. The other forwarding
        // overrides below follow this order.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChannelSdkContext.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelSdkContext.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelSdkContext.onNewIntent(this, intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        ChannelSdkContext.startActivityForResult(this, intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        ChannelSdkContext.startActivityForResult(this, intent, requestCode, options);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ChannelSdkContext.startActivity(this, intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        ChannelSdkContext.startActivity(this, intent, options);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The SDK sees each touch before normal dispatch, but the return value comes only from
        // super.
        ChannelSdkContext.dispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelSdkContext.onRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelSdkContext.onStart(this);
    }

    @Override
    protected void onDestroy() {
        // The Unity player is shut down before the activity's own teardown and the SDK's
        // onDestroy.
        mUnityPlayer.quit();
        super.onDestroy();
        ChannelSdkContext.onDestroy(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pausing and resuming the player here keeps Unity's main loop in step with the activity's
        // visibility.
        mUnityPlayer.pause();
        ChannelSdkContext.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        ChannelSdkContext.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelSdkContext.onStop(this);
    }

    // Configuration change events are passed to the player and the SDK.
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        ChannelSdkContext.onConfigurationChanged(this, newConfig);
    }

    // Notification that the window focus has changed.
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        ChannelSdkContext.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void init() {

    }

    @Override
    public void restartApplication() {
        // Restart is handed entirely to GameSdkBase.
        gameSdkBase.restartApplication();
    }


    /**
     * 撤销隐私协议并结束进程
     */
    public void yinghecancelprivacy() {
        // Revokes the privacy consent, then kills the process 100 ms later. new Handler() binds to
        // the calling thread's Looper, so this must run on a thread that has one, such as the main
        // thread.
        FirstActivityBase.cancelPrivacy(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 100);
    }

    /**
     * 打开客服聊天页面
     */
    public void yinghekefu(String value) {
        // Expects JSON with GameName, Level, VipLevel, ServerName, UID and RoleName. Level and
        // VipLevel are strings and are put into the JSON unchanged.
        YingHeZhuXiaoZhangHaoVo gameSdkVo = new Gson().fromJson(value, YingHeZhuXiaoZhangHaoVo.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_name", gameSdkVo.GameName);
            jsonObject.put("level", gameSdkVo.Level);
            jsonObject.put("vip", gameSdkVo.VipLevel);
            jsonObject.put("server_name", gameSdkVo.ServerName);

            // This call sits inside the try, so a JSONException from put skips opening the chat
            // page.
            SdkFunction.startChatWeb(UnityPlayerActivity.this, jsonObject.toString(), gameSdkVo.UID, gameSdkVo.RoleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏注销账号
     */
    public void gamezhuxiaozhanghao(String value) {
        // Uses the same value object as yinghekefu, with a different set of keys.
        YingHeZhuXiaoZhangHaoVo gameSdkVo = new Gson().fromJson(value, YingHeZhuXiaoZhangHaoVo.class);
        JSONObject object = new JSONObject();
        try {
            object.put("uid", gameSdkVo.UID);
            object.put("role_name", gameSdkVo.RoleName);
            object.put("server_id", gameSdkVo.ServerId);
            object.put("server_name", gameSdkVo.ServerName);
            object.put("level", gameSdkVo.Level);
            object.put("extend", gameSdkVo.Extend);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This call sits outside the try, so it runs even if a put failed, with only the keys
        // added up to that point.
        SdkFunction.openCancellation(UnityPlayerActivity.this, object);
    }

    /**
     * 登录接口
     */
    @Override
    public void login() {
        // The login outcome does not come back here; it arrives as a code in the sdkInit listener.
        SdkFunction.login(this);
    }

    /**
     * 登出接口
     */
    @Override
    public void logout() {
        SdkFunction.logout();
    }

    /**
     * 退出接口
     */
    @Override
    public void exit() {
        // Both callbacks are empty here, unlike the Back-key path in onKeyDown, which calls
        // System.exit(0) on confirm.
        SdkFunction.exit(new ExitListener() {

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 充值接口
     */
    @Override
    public void recharge(String value) {
        GameSdkVo gameSdkVo = new Gson().fromJson(value, GameSdkVo.class);
        HashMap<String, Object> map = new HashMap<>();
        long currentTime = System.currentTimeMillis();//当前的时间戳
        map.put("role_id", gameSdkVo.Acc);//角色id
        map.put("server_id", gameSdkVo.ServerId);//服务器id
        // The order id joins the account and the current milliseconds, for example Acc "1001" at
        // 123456 ms gives "1001_123456".
        map.put("order", gameSdkVo.Acc + "_" + currentTime);//商户订单号
        // Integer division drops the remainder, so Price 650 gives amount "6".
        map.put("amount", gameSdkVo.Price / 100 + "");//订单金额
        map.put("product_id", gameSdkVo.ProductId);//产品id
        map.put("role_name", gameSdkVo.RoleName);//角色名称
        map.put("server_name", gameSdkVo.ServerName);//服务器名
        map.put("product_name", gameSdkVo.ItemName);//商品名称
        // Appends the channel id after a bar. A null Extend becomes the text "null", for example
        // "null|" followed by the channel.
        map.put("extend", gameSdkVo.Extend + "|" + GetChannelName());  //扩展字段|渠道号
        // The level is sent as an int here but as a string in update.
        map.put("level", gameSdkVo.RoleLevel);//角色等级
        map.put("notify_url", gameSdkVo.PayNotice);//订单回调地址

        SdkFunction.pay(map);//唤起支付接口
    }

    /**
     * 上传角色接口
     */
    @Override
    public void update(String value) {
        // Sex has no default in GameSdkVo and equals is called on it, so the JSON must include
        // Sex.
        GameSdkVo gameSdkVo = new Gson().fromJson(value, GameSdkVo.class);
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("server_id", gameSdkVo.ServerId);//服务器cid
        map.put("server_name", gameSdkVo.ServerName);//服务器名称
        map.put("role_id", gameSdkVo.Acc);//角色id
        map.put("role_name", gameSdkVo.RoleName);//角色名称
        map.put("level", gameSdkVo.RoleLevel + "");//角色等级
        map.put("balanceid", 1);//角色游戏货币
        map.put("balancename", "lingfu");//游戏币名称
        map.put("balancenum", gameSdkVo.HasPoint);//游戏币数量
        map.put("vip", gameSdkVo.VipLevel);//vip等级
        map.put("power", gameSdkVo.TotalScore);//战力
        // Only the exact value "男" gives "male"; every other value gives "female".
        map.put("gender", gameSdkVo.Sex.equals("男") ? "male" : "female");//女female&男male
        map.put("professionid", "1");//职业id
        map.put("profession", "1");//职业名称
        map.put("turn_level", "1");


        // Living 2, 1, 3 and 5 map to create, start, upgrade and pay. Any other value leaves the
        // "type" key out of the map.
        if (gameSdkVo.Living == 2)//创建角色
            map.put("type", "create");
        else if (gameSdkVo.Living == 1)//进入游戏
            map.put("type", "start");
        else if (gameSdkVo.Living == 3)//升级
            map.put("type", "upgrade");
        else if (gameSdkVo.Living == 5)//充值
            map.put("type", "pay");

        map.put("partyid", 0);//帮派id
        map.put("partyname", gameSdkVo.GuildName);//帮派名称

        SdkFunction.uploadRole(map);
    }


    //给Unity发送消息的方法。
    //message：一个字符串参数来传递给方法。
    public void InvokeUnity(String message) {
        gameSdkBase.InvokeUnity(message);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release goes to Unity, including Back.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back key-down is always consumed and never reaches Unity. The exit dialog appears only
        // when the channel says it handles exit; otherwise Back does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (SdkFunction.isChannelExit()) {
                SdkFunction.exit(new ExitListener() {

                    @Override
                    public void onConfirm() {
                        // Confirming ends the JVM at once, without going through finish() or
                        // onDestroy.
                        System.exit(0);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            return true;
        }
        // Every other key-down is passed to Unity, and its return value decides whether the event
        // counts as handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion events go straight to the Unity player.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
}
