/*
 * Shows and hides the soft keyboard through InputMethodManager, and detects the keyboard opening
 * and closing by watching the window's visible display height. The static show and hide helpers
 * keep no state and do nothing for a null activity. Detection runs on the shared INSTANCE:
 * addKeyboardListener stores the listener and registers a global layout callback on the decor
 * view, and each callback compares the new visible height with previousHeight, the last height it
 * saw.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * SoftKeyboard에 관한 기능들을 모아놓은 Helper
 */
public class KeyboardHelper {
    public static KeyboardHelper INSTANCE = new KeyboardHelper();
    /**
     * Zero means no layout has been measured yet, so the first callback only records a baseline
     * and reports nothing.
     */
    public int previousHeight = 0;
    public KeyboardListener keyboardListener;

    public void setOnKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public static void showKeyboard(Activity activity, View view) {
        if(activity == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyboard(Activity activity) {
        if(activity == null)
            return;

        // The window token comes from the focused view, so with nothing focused there is no window
        // to hide the keyboard from.
        View focusedView = activity.getCurrentFocus();
        if(focusedView == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static KeyboardHelper getInstance() {
        return INSTANCE;
    }

    public void addKeyboardListener(Activity activity, KeyboardListener keyboardListener) {
        setOnKeyboardListener(keyboardListener);
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                // Keyboard up/down state is toggled when the height difference changes by more than 300
                int height = r.height();
                if(previousHeight == 0) {
                    previousHeight = height;
                }else {
                    // Example: previousHeight 1800 and a new height of 1000 give a drop of 800,
                    // reported as shown with 800; the reverse change reports hidden with 800.
                    if(previousHeight - height > 300 && keyboardListener != null) {
                        // 키보드가 열림
                        keyboardListener.onKeyboardShown(previousHeight - height);
                    }

                    if(height - previousHeight > 300 && keyboardListener != null) {
                        // 키보드가 닫힘
                        keyboardListener.onKeyboardHidden(height - previousHeight);
                    }
                    previousHeight = height;
                }
            }
        });
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyboardHeight);
    }
}
