// Stand-in for Huawei AppGallery Connect's config reader (not served): reads
// assets/agconnect-services.json and follows a path such as "client/app_id" through it.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {
    private final Context mContext;

    private AGConnectServicesConfig(Context context) {
        mContext = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    /** Returns the value at the path, or null when the file or the path is missing. */
    public String getString(String path) {
        try (InputStream in = mContext.getAssets().open("agconnect-services.json")) {
            JSONObject node = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String[] names = path.split("/");
            for (int i = 0; i < names.length - 1; i++) {
                node = node.getJSONObject(names[i]);
            }
            return node.getString(names[names.length - 1]);
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
