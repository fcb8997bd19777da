/*
 * An answer box for typing a known answer one letter at a time. setTextAnswer sets the answer, and
 * each non-space answer letter becomes one blank slot. last_span_text holds the typed letters
 * followed by underscores for the empty slots. setSpanText turns it into the displayed text: a
 * line break wherever the answer has a space, and a narrowed space between characters. Typing
 * reaches changeText through onTextChanged, or through addChar and delChar. changeText rebuilds
 * the template, and initText pads it and tells the listener. last_text lets the view ignore the
 * text changes it makes itself.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordEditText1 extends AppCompatEditText {
    private static final char SPACE_CHAR = ' ';
    private OnTextChangeListener listener = null;
    /**
     * Holds the typed letters and then one underscore per empty slot. It has no display spaces or
     * newlines.
     */
    private String last_span_text = "";
    /**
     * The exact string last passed to setText, so onTextChanged can ignore the change that setText
     * causes.
     */
    private String last_text = "";
    private String answer_text = "";
    /**
     * Cap on typed letters, set by setTextAnswer.
     */
    private int textCount = 0;
    private float textSpace = 1.5f;

    public WordEditText1(Context context) {
        super(context);
    }

    public WordEditText1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordEditText1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initText() {
        initText(-1);
    }

    /**
     * For answer "ab cd" with start -1, five underscores are added, then one is dropped for the
     * space, giving "____". With start 1 and template "a", four are added and one dropped, giving
     * "a___". Padding counts answer characters including spaces, and each space then removes one
     * underscore.
     */
    private void initText(int start) {
        int from = start;
        if (start < 0) {
            last_span_text = "";
            from = 0;
        }
        for (int i = from; i < answer_text.length(); i++) {
            last_span_text += "_";
        }
        System.out.println("last_span_text1:" + last_span_text);

        int spaceCount = 0; //空格个数
        for (int i = 0; i < answer_text.length(); i++) {
            if (answer_text.charAt(i) == ' ')
                spaceCount++;
        }

        if (spaceCount != 0)
            last_span_text = last_span_text.substring(0, last_span_text.length() - spaceCount);
        System.out.println("last_span_text2:" + last_span_text);
        setSpanText(last_span_text);

        // The listener fires only after an edit, not when the box is fully reset through
        // initText().
        if (listener != null && start >= 0) {
            listener.onTextChanged(getRealText());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Builds the blank slots as soon as the view is shown. With no answer set it shows
        // nothing, because setSpanText ignores empty input.
        initText();
        setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setTypeface(Typeface.MONOSPACE);

        // Each touch moves the cursor to the end and is consumed, so the cursor cannot be placed
        // among the letters. The keyboard appears when the finger lifts.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setSelection(getText().length());
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    StaticMethod.showKeyboard(getContext(), WordEditText1.this);
                }
                requestFocus();
                return true;
            }
        });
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
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String str = text.toString();
        // Returns when the text matches what this view last set, so calling setText here does not
        // start another round of changes.
        if (str.equals(last_text)) return;
        if (last_span_text == null) last_span_text = "";
        if (str.equals(last_span_text)) return;

        //允许新增一个到多个字符（或删除一个到多个字符）
        String realText = str.replaceAll(" ", "").replaceAll("\n", "");
        // The shown text still contains its underscores, so typing one letter makes realText one
        // longer than the template. Any other change, including deleting a separator, counts as
        // removing the last typed letter.
        if (realText.length() > last_span_text.length()) {// 增加文字
            //增加的文字
            String increaseText = str.substring(start, count + start);
            changeText(increaseText);
        } else {//删减文字
            changeText(null);
        }
    }

    /**
     * For template "____" with answer "ab cd", a newline is added at index 2, giving "__\n__".
     * Spacing then gives "_ _ \n_ _ " and trimming gives "_ _ \n_ _". The cursor is placed at the
     * end.
     */
    private void setSpanText(String ans) {
        if (TextUtils.isEmpty(ans)) return;
        StringBuilder temp = new StringBuilder(ans);
        for (int i = 0; i < answer_text.length(); i++) {
            if (answer_text.charAt(i) == SPACE_CHAR)
                temp.insert(i, "\n");
        }
        System.out.println("temp_text:" + temp);

        StringBuilder showAns = new StringBuilder();
        for (int i = 0; i < temp.length(); i++) {
            showAns.append(temp.charAt(i));
            showAns.append(" ");
        }
        String showAns1 = showAns.toString();
        showAns1 = showAns1.replaceAll("\n ", "\n");
        showAns = new StringBuilder(showAns1.trim());
        SpannableString spanString = new SpannableString(showAns.toString());
        for (int i = 0; i < showAns.length(); i++) {
            if (showAns.charAt(i) == SPACE_CHAR) {
                // With the default textSpace of 1.5, each separator is drawn at a quarter of its
                // usual width.
                ScaleXSpan span = new ScaleXSpan((1 + textSpace) / 10);
                spanString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        last_text = String.valueOf(spanString);
        setText(spanString);
        setSelection(spanString.length());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Collapses any range selection to the end, so text cannot be selected.
        if (selStart != selEnd) {
            setSelection(getText().length());
        }
    }

    private void changeText(String text) {
        int length;
        // With no typed letters, the box is only redrawn. With one letter, the blank slots are
        // rebuilt. Otherwise the last letter is cut and the slots are padded from the new length.
        if (text == null) {
            String filled = last_span_text.replaceAll("_", "").trim();
            length = filled.length();
            if (length <= 0) {
                setSpanText(last_span_text);
                return;
            }
            if (length == 1) {
                initText();
            } else {
                last_span_text = filled.substring(0, length - 1);
                initText(length - 1);
            }
        } else {
            String filled = last_span_text.replaceAll("_", "").trim();
            length = filled.length();
            // Once all textCount slots hold letters, new input is thrown away and the box is
            // redrawn.
            if (length >= textCount) {
                setSpanText(last_span_text);
                return;
            }

            if (length > 0 && !TextUtils.isEmpty(answer_text)) {
                // Finds the expected letter at the next slot. If the typed letter differs, it is
                // lowercased: for answer "Ab" with "A" typed, typing "B" becomes "b". The first
                // letter keeps its case, since length must be above 0.
                String s = answer_text.replaceAll("\u00a0", "").replaceAll(" ", "").substring(length, length + 1);
                if (!TextUtils.isEmpty(s) && !s.equals(text)) {
                    text = text.toLowerCase();
                }
            }

            // For pasted text, letters are taken until the cap is reached. With textCount 4, one
            // letter typed and "xyz" pasted, all three fit, length ends at 3, and initText pads
            // from 4.
            if (text.length() > 1) {
                String tt = "";
                for (int i = 0; i < text.length(); i++) {
                    tt += text.charAt(i);
                    length++;
                    if (length >= textCount) {
                        break;
                    }
                }
                text = tt.trim();
                length--;
            }
            last_span_text = filled + text;
            initText(length + 1);
        }
    }

    public void setTextAnswer(String text) {
        if (text == null) text = "";
        answer_text = text;
        // textCount excludes spaces, like the filled letters counted in changeText, so the cap
        // matches the number of slots.
        this.textCount = answer_text.replaceAll(" ", "").length();
        resetText();
    }

    public void setTextSpace(float textSpace) {
        this.textSpace = textSpace;
    }

    public String getRealText() {
        // Strips underscores, display spaces and newlines, leaving only the typed letters.
        return getText().toString().replaceAll("_", "").replaceAll(" ", "").replaceAll("\n", "");
    }

    public void resetText() {
        initText();
    }

    //增加一个字符
    public void addChar(char c) {
        changeText(c + "");
    }

    //删除一个字符
    public void delChar() {
        changeText(null);
    }

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    public void setTextListener(OnTextChangeListener l) {
        this.listener = l;
    }
}
