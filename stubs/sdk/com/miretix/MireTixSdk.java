// Stand-in for the MireTix push SDK (not served): keeps the app's context and PushListener and hands
// each push's data to it as JSON text; token registration and generation do nothing.
package com.miretix;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import app.model.PushListener;

public class MireTixSdk {

    public static Context context;
    public static String fcmToken;
    public static String huaweiToken;
    private static PushListener pushListener;

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static void handlePushData(Context context, Map<String, String> data) {
        if (pushListener != null) {
            pushListener.handlePayload(new JSONObject(data).toString());
        }
    }

    public static void generateHuaweiToken(Context context) {
    }

    public static void registerFcmToken(Context context, String token) {
    }

    public static class Builder {
        private final Context builderContext;
        private PushListener listener;

        Builder(Context context) {
            builderContext = context;
        }

        public Builder setPushListener(PushListener listener) {
            this.listener = listener;
            return this;
        }

        public void build() {
            context = builderContext.getApplicationContext();
            pushListener = listener;
        }
    }
}
