/*
 * Integer codes written into SdkLoginResultVo.loginstate, which tell the Unity side the login
 * outcome.
 */
package com.game.base;

public class GameSdkResultState {
    public static final int Login_Success = 1;   //登录成功
    public static final int Login_Failed = 2; //登录失败
    public static final int Login_Out = 3; //注销
    public static final int Login_Exit = 4; //退出
    public static final int Login_Switch_Account_Success = 5; //切换账号成功
}
