// Stand-in for Google Play services' GoogleCloudMessaging (shrunk name c.a_2): a(Context) is
// getInstance, a(String...) register, a(Intent) getMessageType. Registration needs no server:
// the id is made for this device from Settings.Secure.ANDROID_ID, the package and the senders.
package com.google.android.gms.c;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class a_2 {

    private static a_2 instance;
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    /** getInstance(Context). */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    /** register(String...): the registration id of this device for these senders. */
    public String a(String... senderIds) throws IOException {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "/" + context.getPackageName() + "/" + String.join(",", senderIds);
        return "APA91b" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /** getMessageType(Intent): "gcm" for an ordinary message, null for other intents. */
    public String a(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }
}
