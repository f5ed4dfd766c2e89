// Stand-in for the HeyTap OpenID SDK's device-id client (vendor SDK, not served here). The vendor's
// id service is not rebuilt: it answers "not supported" and gives no id.
package app.ouid;

import android.content.Context;

public final class OuidClient {
    private OuidClient() {
    }

    public static final class Holder {
        public static final OuidClient INSTANCE = new OuidClient();

        private Holder() {
        }
    }

    public boolean isSupported(Context context) {
        return false;
    }

    /** The id stored under key; there is none without the vendor's service. */
    public String getId(Context context, String key) {
        return "";
    }
}
