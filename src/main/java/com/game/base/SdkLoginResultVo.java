/*
 * Serialized by Gson and sent to Unity. Null fields are left out by default, so a failed login
 * becomes {"loginstate":2}.
 */
package com.game.base;

public class SdkLoginResultVo {
    public String type;
    public int loginstate = 0;//1:success,2:failed,3:logout;
    public String userid;
    public String sessid;
    public String token;
    public String time;
}
