/*
 * Declares one predicate that tests a LocalMedia item.
 */
package app.callback;

import com.luck.picture.lib.entity.LocalMedia;

public interface MediaMatcher {

  boolean matches(LocalMedia item);
}
