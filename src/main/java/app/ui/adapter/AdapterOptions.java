package app.ui.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * A step of the display options builder: the image shown for an empty address.
 */
public final class AdapterOptions {

    /**
     * Sets the image shown when the image address is empty.
     */
    public static DisplayImageOptions.Builder setImage(DisplayImageOptions.Builder builder, int resId) {
        return builder.showImageForEmptyUri(resId);
    }
}
