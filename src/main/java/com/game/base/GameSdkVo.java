/*
 * Gson target for JSON from Unity in recharge and update. Keys must match the field names exactly.
 * Gson can use the implicit no-arg constructor, so a missing key keeps its initializer (for
 * example ItemName), and a field without one stays null or 0.
 */
package com.game.base;

public class GameSdkVo {
    public String GameId;       //游戏ID
    public String ServerId = "";     //服务器ID
    public String ServerName = "";   //服务器名称
    public String RoleName = "";     //角色名称
    public int RoleLevel = 0;        //角色等级
    public int Price = 0;            //充值金额
    public String ProductId = "";    //商品ID
    public String Extend;       //扩展字段
    public String PayNotice;   //支付回调地址
    public String GuildName = "";   //帮会名称
    public String UID = "";
    public String Acc = "";
    public int Living;
    public int VipLevel = 0;
    public String CreateTime;
    public String NotifyId;
    public int HasPoint;
    public String TotalScore;
    public String Order;
    public String Sex;
    public String ItemName = "元宝";        //虚拟币名称
    public String Sign;
    public String Subject;
    public String Time;
    public int RealName;
}
