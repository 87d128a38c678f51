/*
 * Handles Xiaomi push events. Registration results store the registration ID under "clientid" in
 * MMKV. A tapped notification opens PandoraEntryActivity with its url extra. An arriving
 * notification starts SpeechService with the message content so it is read aloud. Pass-through
 * messages are ignored. onCommandResult and onReceiveRegisterResult handle a successful register
 * command the same way, so the ID is written whichever one the SDK delivers.
 */
package velbetra.publink.cn.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.dcloud.PandoraEntryActivity;

import java.util.List;

import velbetra.publink.cn.service.SpeechService;
import velbetra.publink.cn.utils.RomUtil;

public class XMPushReceiver extends PushMessageReceiver {
    /**
     * Holds the registration ID from the last successful register result seen by this instance.
     * MMKV keeps the persisted copy.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e("cdh", "onNotificationMessageClicked is called. " + message.toString());
        Log.e("cdh", " url :" + message.getExtra().get("url"));
        // The url extra is null when the message carries no "url" key. NEW_TASK is needed because
        // the receiver's context is not an activity.
        Intent mIntent = new Intent(context, PandoraEntryActivity.class);
        mIntent.putExtra("url", message.getExtra().get("url"));
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent
                .FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The intent is started only if some activity resolves it, so startActivity is never
        // called for a target that does not exist.
        if (mIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mIntent);
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.e("cdh", "onNotificationMessageArrived is called. " + message.toString());
        // From Android O a background start must go through startForegroundService. SpeechService
        // then calls startForeground in its onCreate to meet that rule.
        Intent startIntent = new Intent(context.getApplicationContext(), SpeechService.class);
        startIntent.putExtra("content", message.getContent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(startIntent);
        } else {
            context.startService(startIntent);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

        Log.e("cdh", "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read by position with size checks, so a null or short list yields null
        // instead of an exception. For a register command the first argument is the registration
        // ID.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            // A failed registration is ignored, and any earlier stored ID stays in place.
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                Log.e("cdh", "mRegId:" + mRegId);
                RomUtil.getMMKVInstance().encode("clientid", cmdArg1);
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.e("cdh", "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Same check as in onCommandResult, so a repeated success just rewrites the same key with
        // the same ID.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                Log.e("cdh", "onReceiveRegisterResult:" + mRegId);
                RomUtil.getMMKVInstance().encode("clientid", cmdArg1);
            }
        }

    }

}
