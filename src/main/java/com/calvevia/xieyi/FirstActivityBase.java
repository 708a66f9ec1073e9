/*
 * Gates the app's start behind a privacy dialog, with consent kept as one flag in private
 * SharedPreferences. onCreate reads the flag, the agree button sets it and cancelPrivacy removes
 * it. A subclass supplies jumpMain(), which runs either at once from onCreate or from the agree
 * button. Before building the dialog, onCreate puts the app's label on the shared AgreementConfig,
 * and the dialog text depends on what loadAgreement returns.
 */
package com.calvevia.xieyi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.calvevia.sdk.R;
import com.calvevia.xieyi.agreement.AgreementConfig;

/**
 * The launcher's privacy agreement: the first start asks, agree is remembered and goes on to
 * jumpMain(), disagree closes the screen; a start that was agreed before goes on at once.
 */
public abstract class FirstActivityBase extends Activity {
    /**
     * File and key are shared by onCreate, the agree button and cancelPrivacy; changing either
     * makes every earlier agreement count as never given.
     */
    private static final String PREFS = "xieyi_agreement";
    private static final String KEY_AGREED = "agreed";

    public abstract void jumpMain();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag reads as false, so a first start, or one after cancelPrivacy, shows the
        // dialog.
        if (prefs(this).getBoolean(KEY_AGREED, false)) {
            jumpMain();
            return;
        }
        AgreementConfig config = AgreementConfig.getInstance();
        config.appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        boolean open = config.loadAgreement(this);
        // Not cancelable, so Back or a touch outside cannot dismiss it; only the two buttons leave
        // the dialog.
        new AlertDialog.Builder(this)
                .setMessage(config.getAgreementText(this, open ? 1 : 0))
                .setCancelable(false)
                .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(FirstActivityBase.this).edit().putBoolean(KEY_AGREED, true).apply();
                        jumpMain();
                    }
                })
                .setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Forgets the agreement, so the next start asks again.
     */
    public static void cancelPrivacy(Activity activity) {
        // commit writes before returning, unlike apply in the agree button, so the removal is on
        // disk even if the process ends right after.
        prefs(activity).edit().remove(KEY_AGREED).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
