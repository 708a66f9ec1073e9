/*
 * Lists the SDK operations offered to the game, implemented by GameSdkBase and
 * UnityPlayerActivity.
 */
package com.game.base;

public interface IGameSdkBase {
    void init();

    void login();

    void logout();

    void recharge(String value);

    void exit();

    void update(String value);

    void restartApplication();
}
