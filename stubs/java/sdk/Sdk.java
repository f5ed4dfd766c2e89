package sdk;

/**
 * Stand-in for the SDK type that app/context's AppContextProvider hands out (no library serves it
 * here). Nothing calls a member on it: it is a type only.
 */
public interface Sdk {
}
