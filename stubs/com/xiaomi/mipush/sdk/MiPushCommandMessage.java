// Stand-in for Xiaomi MiPush's command result (no official package).
package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * Holds a command's name, result code and arguments; toString prints all three.
 */
public class MiPushCommandMessage {
    private final String mCommand;
    private final long mResultCode;
    private final List<String> mCommandArguments;

    public MiPushCommandMessage(String command, long resultCode, List<String> commandArguments) {
        mCommand = command;
        mResultCode = resultCode;
        mCommandArguments = commandArguments;
    }

    public String getCommand() {
        return mCommand;
    }

    public long getResultCode() {
        return mResultCode;
    }

    public List<String> getCommandArguments() {
        return mCommandArguments;
    }

    @Override
    public String toString() {
        return "command=" + mCommand + ", resultCode=" + mResultCode + ", arguments=" + mCommandArguments;
    }
}
