/*
 * Holds a fixed client id string and two integer constants, 1 and 2, set once in the static
 * initializer and read through getters on the shared INSTANCE.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

public final class ClientConfig {
    @NotNull
    public static final ClientConfig INSTANCE = new ClientConfig();
    @NotNull
    private static final String clientId;
    private static final int typeOne;
    private static final int typeTwo;

    static {
        clientId = "20002";
        typeOne = 1;
        typeTwo = 2;
    }

    private ClientConfig() {}

    public final int getTypeOne() {
        return typeOne;
    }

    public final int getTypeTwo() {
        return typeTwo;
    }

    /**
     * ClientId.
     */
    @NotNull
    public final String getClientId() {
        return clientId;
    }
}
