/*
 * Shows a word-guessing field: setTextAnswer fixes the answer, and the view shows one underscore
 * per non-space answer character, with a line break where the answer has a space. Letters come in
 * through addChar and delChar, or through onTextChanged on edits. changeText rebuilds
 * last_span_text as entered characters followed by underscores, initText pads it, and setSpanText
 * lays it out with narrowed spaces between characters. After each entry or deletion the listener
 * receives the entered characters, and onAttachedToWindow resets the field and turns off keyboard
 * input.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordEditText extends androidx.appcompat.widget.AppCompatEditText {

    private static final char SPACE_CHAR = ' ';

    private OnTextChangeListener listener;

    /**
     * Holds entered characters then underscores, with no layout spaces or line breaks.
     */
    private String last_span_text = "";//以下划线显示的文字
    /**
     * Last string written by setSpanText, used to skip the onTextChanged call that its own setText
     * triggers.
     */
    private String last_text = "";
    private String answer_text = "";//答案
    private int textCount = 0;//答案长度
    /**
     * Spaces between characters are scaled horizontally by (1 + textSpace) / 10, so the default
     * 1.5 draws them at a quarter width.
     */
    private float textSpace = 1.5f;

    public WordEditText(Context context) {
        super(context);
        this.listener = listener;
    }

    public WordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.listener = listener;
    }

    public WordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.listener = listener;
    }


    private void initText() {
        initText(-1);
    }

    /**
     * step is the count of characters already entered in last_span_text, and a negative step
     * clears it. Underscores fill up to the answer length, then one per answer space is cut from
     * the end, e.g. "ice cream" at step 0 gives 9 underscores trimmed to 8. The listener fires
     * only for step 0 or more, so resets stay silent.
     */
    private void initText(int step) {
        int start = step;
        if (step < 0) {
            last_span_text = "";
            start = 0;
        }

        for (int j = start; j < answer_text.length(); j++) {
            last_span_text = last_span_text + "_";
        }
        int spaceNum = 0;
        for (int j = 0; j < answer_text.length(); j++) {
            if (answer_text.charAt(j) == SPACE_CHAR) {
                spaceNum++;
            }
        }
        if (spaceNum != 0) {
            last_span_text = last_span_text.substring(0, last_span_text.length() - spaceNum);
        }
        setSpanText(last_span_text);
        if (listener != null && step >= 0) {
            listener.onTextChanged(getRealText());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initText();
        setInputType(InputType.TYPE_NULL);
        setTypeface(Typeface.MONOSPACE );
        setSingleLine(false);
        setLongClickable(false);
        setCursorVisible(false);
        setTextIsSelectable(false);
    }

    private boolean isSafe(String str) {
        String regEx = "[^a-zA-z]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return !m.find();
    }


    @Override
    public void onTextChanged(CharSequence text, int start,
                               int lengthBefore, int lengthAfter) {
            String origin = text.toString();
            // Without this early return, the setText inside setSpanText would feed its own output
            // back into changeText.
            if (origin.equals(last_text)) {
                return;
            }
            // last_span_text can still be null if this runs from the superclass constructor,
            // before field initializers.
            if (last_span_text == null) {
                last_span_text = "";
            }
            if (origin.equals(last_span_text)) {
                return;
            }
            String filter = origin.replaceAll(" ", "").replaceAll("\n", "");
            // step counts entered characters: everything except layout spaces, line breaks and
            // underscores.
            int step = filter.replaceAll("_", "").length();
            String changeSpanText = null;
            // A longer filtered text means characters were inserted; anything else is treated as
            // deleting the last letter.
            if (filter.length() > last_span_text.length()) {
                String add = origin.substring(start, start + lengthAfter);
                String filterText = answer_text.replaceAll(" ", "").replaceAll("\n", "");
                if (step < filterText.length()) {
                    char pre = filterText.charAt(step);
                    // If the next answer character is not a letter, such as a hyphen, it is
                    // appended to the typed text so the user never enters it.
                    if (!Character.isLetter(pre)) {
                        add = add + pre;
                    }
                }
                changeSpanText = add;
            }
            changeText(changeSpanText);

    }

    private void setSpanText(String textContent) {
        if (TextUtils.isEmpty(textContent)) return;
        StringBuilder sb = new StringBuilder(textContent);
        for (int i = 0; i < answer_text.length(); i++) {
            if (answer_text.charAt(i) == SPACE_CHAR) {
                sb.insert(i, "\n");
            }
        }
        StringBuilder ssb = new StringBuilder();
        for (int i = 0; i < sb.length(); i++) {
            ssb.append(sb.charAt(i));
            ssb.append(" ");
        }
        // Drops the padding after each line break and at the end, e.g. "___\n__" becomes "_ _ _
        // \n_ _".
        sb = new StringBuilder(ssb.toString().replaceAll("\n ", "\n").trim());
        SpannableString sp = new SpannableString(sb.toString());
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == SPACE_CHAR) {
                sp.setSpan(new ScaleXSpan((float) (1.0 + textSpace) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        last_text = sp + "";
        setText(sp);
        setSelection(sp.length());

    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selected range collapses to the end, so characters cannot be selected.
        if (selStart != selEnd) {
            setSelection(getText().length());
        }
    }

    /**
     * null deletes the last entered letter, and any other value is appended. Entered letters are
     * recovered by stripping underscores, and initText gets the new count so it pads the rest.
     */
    private void changeText(String inputText) {
        if (inputText == null) {//删除
            String textContent = last_span_text.replaceAll("_", "").trim();
            int step = textContent.length();
            if (step <= 0) {
                setSpanText(last_span_text);
                return;
            }
            // With one letter left the field returns to all blanks, but initText(0) still notifies
            // the listener.
            if (step == 1) {
                last_span_text = "";
                initText(0);
            } else {
                last_span_text = textContent.substring(0, step - 1);
                initText(step - 1);
            }
        } else {
            String textContent = last_span_text.replaceAll("_", "").trim();
            int step = textContent.length();
            if (step >= textCount) {
                setSpanText(last_span_text);
                return;
            }
            // Multi-character input is cut once step reaches textCount. Example: "ab" entered,
            // textCount 5, input "c-": both are copied, step goes from 2 to 4, step-- gives 3, and
            // initText(4) matches "abc-".
            if (inputText.length() > 1) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < inputText.length(); i++) {
                    sb.append(inputText.charAt(i));
                    step++;
                    if (step >= textCount) {
                        break;
                    }
                }
                inputText = sb.toString().trim();
                step--;
            }
            last_span_text = textContent + inputText;
            initText(step + 1);
        }
    }

    public void setTextAnswer(String answer) {
        if (answer == null) {
            answer = "";
        }
        this.answer_text = answer;
        // textCount includes answer spaces; resetText then shows blanks without notifying the
        // listener.
        this.textCount = answer.length();
        resetText();
    }

    public void setTextSpace(float textSpace) {
        this.textSpace = textSpace;
    }

    public interface OnTextChangeListener {
        void onTextChanged(String answer);
    }

    public String getRealText() {
        // Returns only the entered characters, with underscores and layout whitespace removed.
        return getText().toString().replaceAll("_", "").replaceAll(" ", "").replaceAll("\n", "");
    }

    public void resetText() {
        initText();
    }

    public void addChar(char c) {
        changeText("" + c);
    }

    public void delChar() {
        changeText(null);
    }

    public void setTextListener(OnTextChangeListener onTextChangeListener) {
        this.listener = onTextChangeListener;
    }
}
