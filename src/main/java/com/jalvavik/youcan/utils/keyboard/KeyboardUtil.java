/*
 * Adds an in-app keyboard for one WordEditText. The constructor builds a KeyboardView from the
 * keyboard XML, hides it and attaches it to the bottom of the activity's content view.
 * showKeyboard closes the system keyboard and shows this one, and hideKeyboard hides it again. Key
 * presses come back through actionListener, which turns each code into an edit of the word or a
 * call to the listener.
 */
package com.jalvavik.youcan.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.WordEditText;

/**
 * In-app spelling keyboard for a WordEditText: letter keys type into it, delete removes the last
 * letter and the "I don't know" key calls the OnNotKonwClickListener. The keyboard sits at the
 * bottom of the activity's window.
 */
public class KeyboardUtil {

    private static final int KEYCODE_NOT_KNOW = -100;

    private final Activity activity;
    private final WordEditText editText;
    private final KeyboardView keyboardView;
    private OnNotKonwClickListener onNotKonwClickListener;

    public KeyboardUtil(Activity activity, WordEditText editText) {
        // Uses the activity both to build the keyboard and as the window it is added to.
        this(activity, activity, editText);
    }

    public KeyboardUtil(Context context, Context activity, WordEditText editText) {
        // Throws ClassCastException when the second argument is not an Activity.
        this.activity = (Activity) activity;
        this.editText = editText;
        // context builds the view and loads the keyboard layout; activity only supplies the
        // window.
        keyboardView = new KeyboardView(context, null);
        keyboardView.setKeyboard(new Keyboard(context, R.xml.jdata_keyboard));
        // No popup preview appears over a pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
        // Starts hidden and takes no space until showKeyboard is called.
        keyboardView.setVisibility(View.GONE);
        // Bottom gravity in FrameLayout params lays the keyboard over the lower part of the
        // content, which is not pushed up.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        ((ViewGroup) this.activity.findViewById(android.R.id.content)).addView(keyboardView, params);
    }

    public void setOnNotKonwClickListener(OnNotKonwClickListener listener) {
        this.onNotKonwClickListener = listener;
    }

    /**
     * Shows the keyboard (and hides the system one, which must not type into the word).
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // imm can be null, so the system keyboard is closed only when the service is found.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        // Only hides the view; it stays attached to the content view and can be shown again.
        keyboardView.setVisibility(View.GONE);
    }

    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                editText.delChar();
            } else if (primaryCode == KEYCODE_NOT_KNOW) {
                if (onNotKonwClickListener != null) {
                    onNotKonwClickListener.onCanNotClick();
                }
            } else {
                // Every other code is taken as a character, so letter keys must carry their
                // character codes; 97, for example, types 'a'.
                editText.addChar((char) primaryCode);
            }
        }

        // The remaining keyboard events are ignored.
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
