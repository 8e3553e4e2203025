/*
 * Gives fragments a lazy, visibility-aware lifecycle. The first time a fragment actually becomes
 * visible to the user, it calls loadData once. After that, every show or hide transition calls
 * onUserVisible or onUserHidden. Visibility signals come from onViewCreated, onResume, onPause and
 * onHiddenChanged, and all of them go through setVisibleToUser. That method respects a hidden
 * parent BaseFragment and pushes the new state down to child BaseFragments. Several callbacks
 * first run the AppGuard and EnvironmentChecker checks and kill the process when one reports a
 * problem.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

import com.yhyingshi.vip.R;
import com.garmerio.video.application.MyApplication;

import java.util.List;

public abstract class BaseFragment
        extends Fragment {
    /**
     * Character table read only by decryptString; each entry is xored with a key to give one
     * character.
     */
    private static short[] encodedText = new short[]{
        3735,
        3721,
        3726,
        3716,
        3727,
        3735
    }
    ;
    
    /**
     * Set in onAttach from the attaching context, which must be an Activity because of the cast
     * there.
     */
    protected Activity activity;
    protected Context appContext;
    /**
     * Filled on every onCreateView from the default display's metrics, in pixels.
     */
    protected int screenWidth, screenHeight;
    protected SharedPreferences prefs;
    
    /**
     * Not cleared in onDestroyView, so a recreated view reuses the same inflated layout instead of
     * inflating getLayoutId again.
     */
    protected View rootView = null;
    protected boolean viewCreated = false;
    /**
     * Last state applied by setVisibleToUser; a repeated request for the same state is ignored.
     */
    protected boolean userVisible = false;
    
    /**
     * Cleared on the first transition to visible, right before loadData, so loadData runs at most
     * once per instance.
     */
    protected boolean firstLoad = true;
    
    // Decodes a string from the XOR-masked table.
    private static String decryptString(int startIndex, int endIndex, int key) {
        // Copies endIndex - startIndex entries from startIndex onward; the range must lie inside
        // the table, and endIndex below startIndex makes the array size negative.
        char[] result = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            result[i] = (char) (encodedText[startIndex + i] ^ key);
        }
        return new String(result);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses appContext, which only onAttach sets, so this relies on the fragment being attached
        // before its view is created.
        if (AppGuard.isTampered(appContext)){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isEmulator()||EnvironmentChecker.isRooted()||EnvironmentChecker.isDebuggerConnected()||EnvironmentChecker.isHooked()){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        EnvironmentChecker.runChecks();
        prefs = MyApplication.getAppPreferences();
        // The service name is taken from the table and the result is cast to WindowManager, so
        // that slice must name that service.
        WindowManager windowManager = (WindowManager)appContext.getSystemService(decryptString(0,6,3808));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        
        
        // Only the first call inflates; later calls return the same cached view object.
        if (rootView == null) {
            int layoutId = getLayoutId();
            rootView = inflater.inflate(layoutId, container, false);
        }
        viewCreated = true;
        return rootView;
    }
    
    protected abstract int getLayoutId();
    
    protected abstract void loadData();
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view becomes visible at once only when isHidden() is false and getUserVisibleHint() is true.
        if (!isHidden() &&getUserVisibleHint() ) {
            setVisibleToUser(true);
        }
    } @Override
    public void onResume() {
        super.onResume();
        if (AppGuard.isTampered(appContext)){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isEmulator()||EnvironmentChecker.isRooted()||EnvironmentChecker.isDebuggerConnected()||EnvironmentChecker.isHooked()){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        EnvironmentChecker.runChecks();
        // Re-shows only after the initial load has happened and while the fragment is marked
        // hidden, as when coming back after onPause hid it; the first show is left to
        // onViewCreated.
        if (!firstLoad &&! isHidden() &&! userVisible &&getUserVisibleHint()) {
            setVisibleToUser(true);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show through the FragmentManager maps directly to hidden or visible for the
        // user.
        setVisibleToUser(!hidden);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (AppGuard.isTampered(appContext)){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isEmulator()||EnvironmentChecker.isRooted()||EnvironmentChecker.isDebuggerConnected()||EnvironmentChecker.isHooked()){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        EnvironmentChecker.runChecks();
        // Hiding on pause makes onUserHidden fire and lets the next onResume show the fragment
        // again.
        if (userVisible &&getUserVisibleHint() ) {
            setVisibleToUser(false);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the flag is reset; rootView is kept for reuse.
        viewCreated = false;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (AppGuard.isTampered(context)){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isEmulator()||EnvironmentChecker.isRooted()||EnvironmentChecker.isDebuggerConnected()||EnvironmentChecker.isHooked()){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        EnvironmentChecker.runChecks();
        this.appContext = context;
        activity = (Activity)context;
    }
    
    private void setVisibleToUser(boolean visible) {
        // A fragment never becomes visible while its BaseFragment parent is not, but hiding is
        // always allowed.
        if (visible && isParentHidden()) return;
        
        if (userVisible == visible) return;
        
        userVisible = visible;
        
        if (visible) {
            // loadData runs before onUserVisible, so the first onUserVisible sees the load already
            // started.
            if (firstLoad) {
                firstLoad = false;
                loadData();
            }
            onUserVisible();
            // Children are updated after this fragment's own callbacks; each child recurses into
            // its own children.
            dispatchVisibilityToChildren(true);
        } else {
            onUserHidden();
            dispatchVisibilityToChildren(false);
        }
    }
    
    private boolean isParentHidden() {
        Fragment parent = this.getParentFragment();
        if (parent instanceof BaseFragment) {
            // Only a BaseFragment parent counts; no parent or another parent type is treated as
            // not hidden.
            return !((BaseFragment)parent).isUserVisible();
        }
        return false;
    }
    
    protected void onUserVisible() {
    }
    
    protected void onUserHidden() {
    }
    
    private void dispatchVisibilityToChildren(boolean visible) {
        List<Fragment> children = this.getChildFragmentManager().getFragments();
        if (children != null) {
            for (Fragment child : children) {
                // Children that are hidden or have a false user-visible hint are skipped and keep
                // their own state.
                if (child instanceof BaseFragment&&!child.isHidden()&&child.getUserVisibleHint()) {
                    ((BaseFragment)child).setVisibleToUser(visible);
                }
            }
        }
    }
    
    private boolean isUserVisible() {
        return userVisible;
    }
    
    public <T extends View> T findView(int viewId) {
        // Unchecked cast to the caller's expected type; returns null before the first inflate.
        return (T)(rootView != null ?rootView.findViewById(viewId) : null);
    }
}
