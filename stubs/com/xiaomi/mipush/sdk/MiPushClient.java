// Stand-in for Xiaomi MiPush's client (no official package; registration needs Xiaomi's servers).
// It takes the server's part: the regId is computed from app id, key and package and a successful
// register result is broadcast to the app's own package, where its PushMessageReceiver reads it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        String source = appId + "/" + appKey + "/" + context.getPackageName();
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add(UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString());
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra("command", COMMAND_REGISTER);
        intent.putExtra("resultCode", ErrorCode.SUCCESS);
        intent.putStringArrayListExtra("arguments", arguments);
        context.sendBroadcast(intent);
    }
}
