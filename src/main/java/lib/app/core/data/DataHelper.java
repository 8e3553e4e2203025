package lib.app.core.data;

import android.content.Context;

/**
 * The user screen's data helper. The screen only makes one, with its context, which is kept as the
 * application context so the helper does not hold the screen.
 */
public class DataHelper {

    private final Context context;

    public DataHelper(Context context) {
        this.context = context.getApplicationContext();
    }
}
