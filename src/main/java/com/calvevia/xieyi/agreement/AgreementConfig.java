/*
 * Loads agreement settings from a bundled JSON resource, which are four URL strings and an
 * open_agreement flag, and formats the agreement prompt text with appName. The lazily created
 * instance from getInstance is shared. The URL fields stay empty until loadAgreement runs, and
 * appName must be assigned before getAgreementText.
 */
package com.calvevia.xieyi.agreement;

import android.app.Activity;
import android.content.Context;

import com.calvevia.sdk.R;
import com.calvevia.sdk.utils.IOUtils;
import com.calvevia.sdk.utils.JsonUtils;

import java.io.IOException;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AgreementConfig {
    private static AgreementConfig instance;
    public JSONObject agreementJson;
    public String user_url = "";
    public String privacy_url = "";
    public String children_url = "";
    public String channel_url = "";
    public String appName;
    public StringBuilder textBuilder;
    public static int twelfthStateCode = 0;
    public static int eleventhStateCode = 0;
    public static int tenthStateCode = 0;
    public static int ninthStateCode = 0;
    public static int eighthStateCode = 0;
    public static int seventhStateCode = 0;
    public static int sixthStateCode = 0;
    public static int fifthStateCode = 0;
    public static int fourthStateCode = 0;
    public static int thirdStateCode = 0;
    public static int secondStateCode = 0;
    public static int firstStateCode = 0;
    public TreeMap<Integer, String> pageTitles;

    public AgreementConfig() {
    }

    public static AgreementConfig getInstance() {
        if (instance == null) {
            instance = new AgreementConfig();
        }
        return instance;
    }

    public final boolean loadAgreement(Context context) {
        int open = 0;
        try {
            JSONObject json = IOUtils.readAssetsJson(context, "assets/sh_agreement.json");
            this.agreementJson = json;
            // A JSONException from one URL read skips the URL reads after it but not the
            // open_agreement read, so earlier URLs take new values and later ones keep their old
            // ones.
            try {
                this.user_url = JsonUtils.getString(json, "user_url");
                this.privacy_url = JsonUtils.getString(json, "privacy_url");
                this.children_url = JsonUtils.getString(json, "children_url");
                this.channel_url = JsonUtils.getString(json, "channel_url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Defaults to 0 when the key is absent; only 1 gives true, so 2 returns false.
            open = JsonUtils.getInt(this.agreementJson, "open_agreement", 0);
        } catch (Exception e) {
            // readAssetsJson passes IOException and JSONException through undeclared
            if (!(e instanceof JSONException) && !(e instanceof IOException)) {
                throw e;
            }
            e.printStackTrace();
        }
        return open == 1;
    }

    public final String getAgreementText(Activity context, int openAgreement) {
        String tip;
        // Any value other than 1, including 0, selects the agree tip title.
        if (openAgreement == 1) {
            tip = context.getString(R.string.protection_view_text);
        } else {
            tip = context.getString(R.string.agreeTip_title);
        }
        // A null appName appears as the text null.
        return String.format(tip, this.appName);
    }
}
