// Stand-in for Huawei HMS push's message (not served): the data payload as JSON text ("" when
// absent) and the notification, present only when a body came with the message.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String mData;
    private final Notification mNotification;

    public RemoteMessage(String data, String body) {
        mData = data == null ? "" : data;
        mNotification = body == null ? null : new Notification(body);
    }

    public String getData() {
        return mData;
    }

    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {
        private final String mBody;

        Notification(String body) {
            mBody = body;
        }

        public String getBody() {
            return mBody;
        }
    }
}
