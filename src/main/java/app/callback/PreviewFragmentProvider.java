/*
 * Declares one getter that supplies a PictureSelectorPreviewFragment.
 */
package app.callback;

import com.luck.picture.lib.PictureSelectorPreviewFragment;

public interface PreviewFragmentProvider {

  PictureSelectorPreviewFragment getPreviewFragment();

}
