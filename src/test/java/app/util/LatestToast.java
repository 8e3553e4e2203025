package app.util;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yhyingshi.vip.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reads the latest toast that {@link CommonUtils#showToast} showed: its text and its icon. */
public final class LatestToast {

    /** Shows an empty toast, so that the next message is not dropped as a repeat of an earlier test's. */
    public static void clear() {
        CommonUtils.showToast(RuntimeEnvironment.getApplication(), "", 0);
    }

    public static String text() {
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom view, so its text is in tv_smtv_toast and not in the toast's own
        // text.
        return ((TextView) toast.getView().findViewById(R.id.tv_smtv_toast)).getText().toString();
    }

    /** The drawable resource of the icon. */
    public static int icon() {
        View icon = ShadowToast.getLatestToast().getView().findViewById(R.id.iv_smtv_toast);
        // Compared by the resource the background was made from, because the drawable object
        // differs on every call.
        return shadowOf(((ImageView) icon).getBackground()).getCreatedFromResId();
    }
}
