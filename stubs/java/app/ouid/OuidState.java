// Stand-in for the HeyTap OpenID SDK's state holder (vendor SDK, not served here): whether
// app/sdk/OuidManager has run init, and what support it found.
package app.ouid;

public final class OuidState {
    public static boolean initialized;
    public static boolean supported;

    private OuidState() {
    }
}
