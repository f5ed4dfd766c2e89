/*
 * Defines five fixed option constants, each carrying a code plus enabled and secure flags. VALUES
 * lists them in code order, so VALUES[i].code equals i; for example, VALUES[3] is PREMIUM with
 * code 3.
 */
package model;

public class Option {
	public static final Option DEFAULT = new Option(0, true, false);

	@Deprecated
	public static final Option LEGACY = new Option(1, true, true);

	public static final Option NONE = new Option(2, false, false);

	public static final Option PREMIUM = new Option(3, true, false);

	public static final Option GUEST = new Option(4, true, false);

	public static final Option[] VALUES = { DEFAULT, LEGACY, NONE, PREMIUM, GUEST };

	public final int code;
	public final boolean enabled;
	public final boolean secure;

  protected Option(int code, boolean enabled, boolean secure) {
    this.code = code;
    this.enabled = enabled;
    this.secure = secure;
  }
}
