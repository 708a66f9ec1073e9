/*
 * Gson target for the JSON that Unity passes to yinghekefu and gamezhuxiaozhanghao. Every field is
 * a String, so numeric levels arrive as text.
 */
package com.game.m8damingxiakeyinghe1;

public class YingHeZhuXiaoZhangHaoVo {
    public String GameName;
    public String UID;
    public String RoleName;
    public String ServerId;
    public String ServerName;
    public String RoleId;
    public String Level;
    public String VipLevel;
    public String Extend;
}
