package lib.app.core.data;

import android.content.Context;

/**
 * The user screen's data helper. The screen only makes one, with its context, and calls nothing on
 * it.
 */
public class DataHelper {

    /**
     * Nothing is kept from context, so the helper holds no reference to the screen.
     */
    public DataHelper(Context context) {
    }
}
