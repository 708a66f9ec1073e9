// Stand-in for the channel SDK's exit dialog callback (the channel SDK is not rebuilt here).
package com.calvevia.sdk.callback;

public interface ExitListener {
    void onConfirm();

    void onCancel();
}
