/*
 * Declares one predicate that decides whether a LocalMedia item is selectable.
 */
package app.callback;

import com.luck.picture.lib.entity.LocalMedia;

public interface MediaFilter {

    boolean isSelectable(LocalMedia item);
}
