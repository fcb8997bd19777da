/*
 * Gathers static helpers used across the app: toasts, a progress dialog, keyboard, font, screen
 * and network queries, text formatting for sizes and durations, and quiz helpers that map answer
 * letters to option positions and shuffle a question's options. Several helpers keep state in
 * static fields that every caller shares: one Handler, cached fonts, a display density and screen
 * size read on first use, and a single tracked progress dialog. The letter switches in
 * getIndexWithAnswer, getOptionContentWithAnswer and changeOption all use A=0, B=1, C=2, D=3, and
 * getAnswerWithIndex reverses that mapping. The remaining methods pass their arguments on to date,
 * image, database and connection classes.
 */
package com.jalvavik.youcan.utils.all;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.barrier.word.DoBarrierCache;
import com.jalvavik.youcan.barrier.json.JsonWord;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.Option;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.loader.netloader.ServerSetting;
import com.jalvavik.youcan.utils.connect.ConnectDownload;
import com.jalvavik.youcan.utils.connect.ConnectEasy;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.tools.RxToast;
import com.lantevio.refactor.app.App;
import com.lantevio.refactor.data.model.bean.WordInWord;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class StaticMethod {

    /****************
     * 各种提示框
     **********************************/
    public static void showToast(final String text) {
        // A null text is ignored here and in the other RxToast-based helpers below, so callers can
        // pass a possibly missing message without checking it first.
        if (text != null) {
            Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showCenterToast(final String text) {
        // Inflates a custom toast layout with no parent, puts the text in its text view, and
        // anchors the toast at the bottom, 120dp up, converted to pixels by dipTopx.
        LayoutInflater inflater = (LayoutInflater) App.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_toast, null);
        TextView toastText = view.findViewById(R.id.view_toast_text);
        toastText.setText(text);
        Toast toast = new Toast(App.instance);
        toast.setGravity(Gravity.BOTTOM, 0, StaticMethod.dipTopx(App.instance, 120));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void showTopToast(final String text) {
        if (text == null) {
            return;
        }
        Toast toast = Toast.makeText(App.instance, text, Toast.LENGTH_SHORT);
        // The vertical offset of 150 is passed in raw pixels, not converted from dp as in
        // showCenterToast.
        toast.setGravity(Gravity.TOP, 0, 150);
        toast.show();
        // The shared handler cancels the toast after 750 ms, which is shorter than LENGTH_SHORT,
        // so the top toast only flashes briefly.
        handler.postDelayed(toast::cancel, 750);
    }

    public static void showSuccessToast(final String text) {
        if (text != null) {
            RxToast.success(App.instance, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showErrorToast(final String text) {
        if (text != null) {
            RxToast.error(App.instance, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showWornToast(final String text) {
        if (text != null) {
            RxToast.warning(App.instance, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showInfoToast(final String text) {
        if (text != null) {
            RxToast.info(App.instance, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first initialises
     * this class; showTopToast, showThreadToast and getHandler all post to that same Looper.
     */
    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler();

    public static void showThreadToast(final String text) {
        // Posting the toast through the shared handler lets a background thread show it, because
        // the Toast is then created on the handler's thread instead of the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                showToast(text);
            }
        });
    }

    public static void showLog(Object text) {
        // Concatenating with an empty string turns a null argument into the text "null" instead of
        // throwing.
        Log.e("noodles", text + "");
    }

    /**************** 密码合法性检测 *****************/
    public static boolean checkPwd(String pwdString) {

        // 输入为空
        if (pwdString == null || pwdString.equals("")) {
            // The length bounds are inclusive: 6 to 19 characters pass, so "abcde" (5) fails,
            // "abcdef" (6) passes and a 20-character string fails.
            return false;
        }

        // 输入长度小于6
        if (pwdString.length() < 6) {
            return false;
        }

        // 输入长度大于19
        if (pwdString.length() > 19) {
            return false;
        }

        return true;
    }

    public static int getIndexWithAnswer(String answer) {
        Log.i("noodles0------", "getIndexWithAnswer -- " + answer);
        int index = -1;
        // Only the exact uppercase letters A to D match; "a" or any other string gives -1, and a
        // null answer throws NullPointerException from the String switch.
        switch (answer) {
            case "A":
                index = 0;
                break;
            case "B":
                index = 1;
                break;
            case "C":
                index = 2;
                break;
            case "D":
                index = 3;
                break;
        }
        return index;
    }


    public static String getRandomWrongAnswer(String answer) {
        List<String> list = new ArrayList<>();
        // Puts the three letters that are not the answer in the list and picks one of them
        // uniformly; for "B" the result is one of A, C or D.
        switch (answer) {
            case "A":
                list.add("B");
                list.add("C");
                list.add("D");
                break;
            case "B":
                list.add("A");
                list.add("C");
                list.add("D");
                break;
            case "C":
                list.add("A");
                list.add("B");
                list.add("D");
                break;
            case "D":
                list.add("A");
                list.add("B");
                list.add("C");
                break;
        }

        // When the answer is not A to D the list stays empty and nextInt(0) throws
        // IllegalArgumentException.
        return list.get(new Random().nextInt(list.size()));
    }

    public static String getOptionContentWithAnswer(QuestionInfo info) {

        String answer = info.getAnswer();
        int index = -1;
        // Uses the same letter-to-index mapping as getIndexWithAnswer, then returns that option's
        // text; an answer of "C" returns getC(), and an unknown letter returns an empty string.
        switch (answer) {
            case "A":
                index = 0;
                break;
            case "B":
                index = 1;
                break;
            case "C":
                index = 2;
                break;
            case "D":
                index = 3;
                break;
        }

        switch (index) {
            case 0:

                return info.getA();
            case 1:

                return info.getB();
            case 2:

                return info.getC();
            case 3:

                return info.getD();
            default:
                return "";
        }

    }

    public static String formatSizeWithByte(long size) {

        // The pattern always prints two decimals, so 1536 bytes gives 1.5 and is shown as
        // "1.50KB". Each branch divides by 1024 once more than the one before it.
        DecimalFormat df = new DecimalFormat("####.00");
        if (size < 1024) {
            return size + "Byte";
        } else if (size < 1048576) {
            float v = size / 1024.0f;
            return df.format(v) + "KB";
        } else if (size < 1073741824) {

            float v = size / 1024.0f / 1024.0f;
            return df.format(v) + "MB";
        } else if (size < 1099511627776L) {

            float v = size / 1024.0f / 1024.0f / 1024.0f;
            return df.format(v) + "GB";
        }
        // Sizes of 1 TB (1024^4 bytes) or more fall through to this text.
        return "size: error";

    }


    public static String formatSizeWithKb(long size) {

        // Same steps as formatSizeWithByte, but the input is already in kilobytes, so 2048 gives
        // "2.00MB" and anything from 1024^3 KB up gives "size: error".
        DecimalFormat df = new DecimalFormat("####.00");
        if (size < 1024) {
            return size + "KB";
        } else if (size < 1048576) {
            float v = size / 1024.0f;
            return df.format(v) + "MB";
        } else if (size < 1073741824) {

            float v = size / 1024.0f / 1024.0f;
            return df.format(v) + "GB";
        }
        return "size: error";

    }


    public static QuestionInfo changeOption(QuestionInfo questionInfo) {

        // Type 1 questions keep their option order; every other type has its four options shuffled
        // and its answer letter rewritten.
        if (questionInfo.getType() == 1) {
            return questionInfo;
        }

        // Each option is copied into an Option that carries its text and id, so both move together
        // when the list is shuffled.
        Option option1 = new Option();
        option1.setContent(questionInfo.getA());
        option1.setId(questionInfo.getAId());

        Option option2 = new Option();
        option2.setContent(questionInfo.getB());
        option2.setId(questionInfo.getBId());

        Option option3 = new Option();
        option3.setContent(questionInfo.getC());
        option3.setId(questionInfo.getCId());

        Option option4 = new Option();
        option4.setContent(questionInfo.getD());
        option4.setId(questionInfo.getDId());
        if (questionInfo.getType() == 3 || questionInfo.getType() == 6) {
            option1.setExplain(questionInfo.getExplainA());
            option2.setExplain(questionInfo.getExplainB());
            option3.setExplain(questionInfo.getExplainC());
            option4.setExplain(questionInfo.getExplainD());
        }
        String answer = questionInfo.getAnswer();
        int index = -1;
        switch (answer) {
            case "A":
                index = 0;
                break;
            case "B":
                index = 1;
                break;
            case "C":
                index = 2;
                break;
            case "D":
                index = 3;
                break;
        }

        // Exactly one option is flagged as the answer, so after the shuffle the flag shows where
        // the correct option landed.
        switch (index) {
            case 0:
                option1.setAnswer(true);
                option2.setAnswer(false);
                option3.setAnswer(false);
                option4.setAnswer(false);
                break;
            case 1:
                option1.setAnswer(false);
                option2.setAnswer(true);
                option3.setAnswer(false);
                option4.setAnswer(false);
                break;
            case 2:
                option1.setAnswer(false);
                option2.setAnswer(false);
                option3.setAnswer(true);
                option4.setAnswer(false);
                break;
            case 3:
                option1.setAnswer(false);
                option2.setAnswer(false);
                option3.setAnswer(false);
                option4.setAnswer(true);
                break;
        }

        List<Option> optionList = new ArrayList<>();
        optionList.add(option1);
        optionList.add(option2);
        optionList.add(option3);
        optionList.add(option4);


        // After the shuffle the list is written back position by position into A to D. For
        // example, with answer "A", if option1 lands at index 2 the question's answer becomes "C".
        // The same QuestionInfo object is changed in place and returned.
        Collections.shuffle(optionList);

        questionInfo.setA(optionList.get(0).getContent());
        questionInfo.setAId(optionList.get(0).getId());
        if (optionList.get(0).isAnswer()) {
            questionInfo.setAnswer("A");
        }
        // Explanations are only copied back for types 3 and 6; the ids move with their content
        // for every type.
        if (questionInfo.getType() == 3 || questionInfo.getType() == 6) {
            questionInfo.setExplainA(optionList.get(0).getExplain());
        }


        questionInfo.setB(optionList.get(1).getContent());
        questionInfo.setBId(optionList.get(1).getId());
        if (optionList.get(1).isAnswer()) {
            questionInfo.setAnswer("B");
        }

        if (questionInfo.getType() == 3 || questionInfo.getType() == 6) {
            questionInfo.setExplainB(optionList.get(1).getExplain());
        }


        questionInfo.setC(optionList.get(2).getContent());
        questionInfo.setCId(optionList.get(2).getId());
        if (optionList.get(2).isAnswer()) {
            questionInfo.setAnswer("C");
        }

        if (questionInfo.getType() == 3 || questionInfo.getType() == 6) {
            questionInfo.setExplainC(optionList.get(2).getExplain());
        }


        questionInfo.setD(optionList.get(3).getContent());
        questionInfo.setDId(optionList.get(3).getId());
        if (optionList.get(3).isAnswer()) {
            questionInfo.setAnswer("D");
        }

        if (questionInfo.getType() == 3 || questionInfo.getType() == 6) {
            questionInfo.setExplainD(optionList.get(3).getExplain());
        }


        return questionInfo;
    }


    /**
     * 去除字符串末尾非字母字符
     *
     * @param word 单词
     * @return 返回去除非字母后的字符串
     */
    public static String subWord(String word) {

        // Strips one trailing non-letter per recursive call, so "hello!!" becomes "hello!" and
        // then "hello". A string that is empty or has no letter at all eventually reaches
        // charAt(-1) and throws StringIndexOutOfBoundsException.
        if (!Character.isLetter(word.charAt(word.length() - 1))) {
            return subWord(word.substring(0, word.length() - 1));
        } else {
            return word;
        }

    }

    /**
     * 获取Handler
     *
     * @return Handler
     */
    public static Handler getHandler() {
        return handler;
    }


    /************** 距离计算，dip -> 像素 **************************/
    private static float dp_px_scare = 0;

    /**
     * The density is read from the first context passed in and cached in dp_px_scare; later calls
     * reuse it. Adding 0.5 before truncating rounds to the nearest pixel: 120dp at density 2.75
     * gives 330.5 and returns 330.
     */
    public static int dipTopx(Context context, float dipValue) {
        if (dp_px_scare == 0) {
            dp_px_scare = context.getResources().getDisplayMetrics().density;
        }
        return (int) (dipValue * dp_px_scare + 0.5f);
    }

    /**
     * <pre>
     * 网络环境基本工具
     * </pre>
     *
     * @param context 环境变量
     * @return true, 存在网络, 否则false
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info is null and the method returns false.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null)
            return info.isAvailable();
        return false;
    }

    /**
     * 判断是否是移动网络
     */
    public static boolean isNetworkMobile(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            // Only a cellular connection counts; Wi-Fi, Ethernet or no network all return false.
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    /**
     * <pre>
     * editText 绑定Inpute，那么可以调出来
     * </pre>
     *
     * @param context context
     * @param editor  editor
     */
    public static void showKeyboard(Context context, View editor) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is focused first so that the input method has a focused view to attach the
        // keyboard to.
        editor.requestFocus();
        imm.showSoftInput(editor, 0);
    }

    /**
     * <pre>
     * 隐藏键盘
     * </pre>
     *
     * @param context context
     * @param editor  editor
     */
    public static void hideKeyboard(Context context, View editor) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }

    /**
     * <pre>
     * 简单隐藏键盘
     * </pre>
     *
     * @param context context
     */
    public static void hideKeyboardEasy(Activity context) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // When the activity has no focused view, getCurrentFocus() returns null; the resulting
            // NullPointerException is caught below, so the call then does nothing.
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


    /*** 字体工具 **********************************************************/
    private static Typeface font_cute, font_big, font_number;

    /**
     * The Typeface fields are loaded lazily from the application's assets on first use and then
     * shared by every later caller, so each font file is read once.
     */
    public static void fontCute(Context context, TextView textview) {
        if (font_cute == null) {
            font_cute = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                    "fonts/cuyuanjian.ttf");
        }
        textview.setTypeface(font_cute);
    }

    public static void fontBig(Context context, TextView textview) {
        if (font_big == null) {
            font_big = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                    "fonts/haibaoti.ttf");
        }
        textview.setTypeface(font_big);
    }

    public static void fontFz(Context context, TextView textview) {
        // Unlike the other font helpers, this one creates a new Typeface from the asset on every
        // call and keeps no cached copy.
        Typeface font_big = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                "fonts/fzbold.ttf");
        textview.setTypeface(font_big);
    }

    public static void fontNumber(Context context, TextView textview) {
        if (font_number == null) {
            font_number = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                    "fonts/din-medium.OTF");
        }
        textview.setTypeface(font_number);
    }

    /**
     * Holds only the dialog from the most recent showProgressDialog; showing a second dialog
     * replaces this reference, so hideProgressDialog can then reach only the newer one.
     */
    private static ProgressDialog dialog = null;

    /**
     * <pre>
     * 显示一个等待对话框
     * </pre>
     *
     * @param context 为空时不显示
     * @param type    对话框标题
     */
    public static void showProgressDialog(Context context, String type) {
        showProgressDialog(context, type, true);
    }

    public static void showProgressDialog(Context context, String type, boolean useCancel) {

        if (context != null) {
            try {
                // The dialog is shown with a fixed message, determinate mode, and a cancel flag
                // taken from useCancel. If showing throws, the exception is swallowed and the
                // field keeps its previous value.
                dialog = ProgressDialog.show(context, type, "请稍候……", false, useCancel);

            } catch (Exception e) {
            }
        }
    }

    public static void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.hide();
            } catch (Exception e) {
            }
        }
        // The reference is cleared even when the dialog was not showing, so the next show starts
        // fresh.
        dialog = null;
    }

    /** 屏幕宽度 */
    private static int screen_width = 0;
    /** 屏幕高度 */
    private static int screen_height = 0;

    /**
     * Both screen sizes are filled together from the display metrics the first time either getter
     * finds its value at zero. After that the cached pixel values are returned, even if the
     * display metrics later change.
     */
    @SuppressWarnings("all")
    private static void initScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screen_width = metrics.widthPixels;
        screen_height = metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        if (screen_width == 0) {
            initScreenSize(context);
        }
        return screen_width;
    }

    public static int getScreenHeight(Context context) {
        if (screen_height == 0) {
            initScreenSize(context);
        }
        return screen_height;
    }

    /**
     * 获得状态栏高度
     */
    public static int getStatusBarHeight(Context context) {

        int result = 0;
        // The status bar height is looked up by resource name in the platform package; if no such
        // dimension exists the id is 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 集合判空
     **/
    public static boolean isNullOrEmpty(Collection coll) {
        return (coll == null || coll.isEmpty());
    }

    /**
     * 获取Activity的布局根对象
     */
    public static ViewGroup getRootView(Activity context) {
        // Returns the first child of the window's content frame, which is the root of the layout
        // set by setContentView. It returns null if the frame has no child and throws
        // ClassCastException if that child is not a ViewGroup.
        return (ViewGroup) ((ViewGroup) context.getWindow().getDecorView().findViewById(
                android.R.id.content)).getChildAt(0);
    }

    /**
     * 获取View的Bitmap对象,View必须是展示在界面上的
     *
     * @param v 目标View
     */
    public static Bitmap getViewBitmap(View v) {
        Bitmap bitmap = null;
        try {
            v.buildDrawingCache();
            int w = v.getWidth();
            int h = v.getHeight();

            // A view that has not been laid out yet has a width or height of 0, so it yields null
            // instead of a bitmap.
            if (w <= 0 || h <= 0) {
                return null;
            }

            v.setDrawingCacheEnabled(true);
            // The bitmap is copied out of the drawing cache before the cache is destroyed, so the
            // result stays valid after destroyDrawingCache.
            bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, 0, w, h);
            v.destroyDrawingCache();
        } catch (Exception ex) {
            ex.printStackTrace();
            // After an exception, the method requests garbage collection and finalisation and
            // retries the copy, and returns null if the view's size has become non-positive.
            while (bitmap == null) {
                System.gc();
                System.runFinalization();
                v.buildDrawingCache();
                int w = v.getWidth();
                int h = v.getHeight();
                if (w <= 0 || h <= 0) {
                    return null;
                }
                bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, 0, w, h);
            }
        }
        return bitmap;
    }


    public static String getMessageTime(long timestamp) {
        // These four methods, like getCountDownTimeNoDay below, only pass the timestamp to the
        // method of the same name in DateTool.
        return DateTool.getMessageTime(timestamp);
    }

    public static String getStudyTime(long timestamp) {
        return DateTool.getStudyTime(timestamp);
    }

    public static String getGameTime(long timestamp) {
        return DateTool.getGameTime(timestamp);
    }

    public static String getCountDownTime(long timestamp) {
        return DateTool.getCountDownTime(timestamp);
    }


    /**
     * 无天数
     * 毫秒转天时分秒
     */
    public static String getCountDownTimeNoDay(long timestamp) {
        return DateTool.getCountDownTimeNoDay(timestamp);
    }


    public static String formatTime(long timeStamp, String fomatter) {
        // Builds a new SimpleDateFormat with the Chinese locale on each call, so the caller's
        // pattern decides the layout and no formatter is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(fomatter, Locale.CHINESE);
        Date d = new Date(timeStamp);
        return sdf.format(d);
    }

    // 判断一个字符串是否为数字
    public static boolean isNumber(String str) {
        // With "*" and matches(), the empty string counts as a number, "12a" and "-1" do not, and
        // a null argument throws NullPointerException.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    public static Integer archivesType(int day) {
        // Maps one day count to the next: 3→7, 7→14, 14→30, 30→3650. Any other value returns null,
        // so a caller that unboxes the result into an int gets a NullPointerException.
        switch (day) {
            case 3:
                return 7;

            case 7:
                return 14;

            case 14:
                return 30;

            case 30:
                return 3650;
            default:
                return null;

        }

    }

    /**
     * 格式化日期，转换为时间戳
     *
     * @return 时间戳
     */
    public static long getCurrentTimestamp() {

        // Formats today's date without a time and parses it back, which gives the millisecond
        // timestamp of local midnight at the start of today in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        String dateStr = format.format(new Date());
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }

    public static String getShowTime(long time) {

        String showTime;

        // The input is in seconds. For example, 45 gives "45秒", and 3725 gives 62 minutes and 5
        // seconds, then 1 hour and 2 minutes, shown as "1小时2分钟5秒".
        if (time < 60) {
            showTime = time + "秒";

        } else {

            long min = time / 60;
            long second = time % 60;
            if (min < 60) {

                showTime = min + "分钟" + second + "秒";

            } else {

                long hour = min / 60;
                min = min % 60;

                showTime = hour + "小时" + min + "分钟" + second + "秒";
            }

        }

        return showTime;
    }


    public static String getShowMsTime(long time) {

        // Milliseconds are truncated to whole seconds before formatting, so 1999 ms shows as "1秒".
        return getShowTime(time / 1000);
    }


    public static <T> List<List<T>> averageAssign(List<T> sourceCollection, int parts) {

        List<List<T>> result = new ArrayList<>();
        // Splits the list into parts consecutive slices whose sizes differ by at most one, with
        // the earlier slices taking the remainder. A parts value of 0 throws ArithmeticException
        // here.
        int perPart = sourceCollection.size() / parts; //每份有几个

        int fromTo = 0;
        int cnt = sourceCollection.size() % parts; //余数，前几份各多分一个

        for (int i = 0; i < parts; i++) {
            List<T> cpList;
            // Worked case: 10 items in 3 parts gives perPart 3 and cnt 1, so the slices are [0,4),
            // [4,7) and [7,10). fromTo counts how many extra items earlier slices have taken,
            // which shifts the start of every later slice.
            if (cnt > 0) {
                cpList = sourceCollection.subList(i * perPart + fromTo,
                        (i + 1) * perPart + fromTo + 1);
                fromTo++;
                cnt--;
            } else {
                cpList = sourceCollection.subList(i * perPart + fromTo,
                        (i + 1) * perPart + fromTo);
            }
            // The slices are subList views of the source, not copies, so a structural change to
            // the source afterwards makes them unusable. With more parts than items, the later
            // slices are empty.
            result.add(cpList);
        }
        return result;
    }


    /**
     * 使设备震动
     */
    public static void vibrateOnce(Context context, int mss) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds; this single-argument vibrate call needs the VIBRATE
        // permission.
        vibrator.vibrate(mss);
    }

    @SuppressLint("ObjectAnimatorBinding")
    public static ObjectAnimator shake(View view, float mult) {
        // Builds a one-second animator that shrinks the view to 0.9, grows it to 1.1, then returns
        // it to 1. Meanwhile the rotation swings between -3 and +3 degrees times mult, so mult 2
        // gives ±6 degrees. The animator is only returned, so the caller must start it.
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder
                        .ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, 0.9f),
                                Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f),
                                Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f),
                                Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f),
                                Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f),
                                Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder
                        .ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, 0.9f),
                                Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f),
                                Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f),
                                Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f),
                                Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f),
                                Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder
                        .ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f),
                                Keyframe.ofFloat(0.1f, -3f * mult), Keyframe.ofFloat(0.2f, -3f * mult),
                                Keyframe.ofFloat(0.3f, 3f * mult), Keyframe.ofFloat(0.4f, -3f * mult),
                                Keyframe.ofFloat(0.5f, 3f * mult), Keyframe.ofFloat(0.6f, -3f * mult),
                                Keyframe.ofFloat(0.7f, 3f * mult), Keyframe.ofFloat(0.8f, -3f * mult),
                                Keyframe.ofFloat(0.9f, 3f * mult), Keyframe.ofFloat(1f, 0f))).setDuration(1000);

    }

    public static String getSSID(Context context) {

        // Returns an empty string when there is no WifiManager or no connection info.
        WifiManager manager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo wifiInfo = manager.getConnectionInfo();
            if (wifiInfo != null) {
                // 返回的是当前 WiFi 的 BSSID
                return wifiInfo.getBSSID();
            }
        }
        return "";
    }

    public static long[] longListToArray(List<Long> data) {

        // A null or empty list gives null rather than an empty array; a null element throws
        // NullPointerException when it is unboxed.
        if (data == null || data.size() == 0) {
            return null;
        }
        int length = data.size();
        long[] result = new long[length];
        for (int i = 0; i < length; i++) {
            result[i] = data.get(i);
        }
        return result;
    }

    public static List<Long> longArrayToList(long[] list) {

        // A null array throws NullPointerException; an empty one gives an empty list.
        List<Long> result = new ArrayList<>();
        for (long a : list) {
            result.add(a);
        }
        return result;
    }


    public static ArrayList<WordInWord> getWordInWordList(WordInWord wordInWord) {

        // Loads the three words whose ids are stored on the given word from DBDataManager, adds
        // the given word as the fourth, and shuffles so that its position in the list is random.
        WordInWord word1 = DBDataManager.getWordInWordById(wordInWord.getConfWord1Id());
        WordInWord word2 = DBDataManager.getWordInWordById(wordInWord.getConfWord2Id());
        WordInWord word3 = DBDataManager.getWordInWordById(wordInWord.getConfWord3Id());

        ArrayList<WordInWord> list = new ArrayList<>();
        list.add(word1);
        list.add(word2);
        list.add(word3);
        list.add(wordInWord);
        Collections.shuffle(list);

        return list;
    }


    /**
     * 获取闯关结果名次列表
     */
    public static ArrayList<String> getChallengeItem() {

        ArrayList<String> list = new ArrayList<>();

        // Builds ten entries whose reward drops by 5 per place: place 1 gets 100 and place 10 gets
        // 55.
        for (int index = 0; index < 10; index++) {

            list.add("第 " + (index + 1) + " 名奖励" + (100 - index * 5) + "优币");
        }

        return list;
    }


    public static String getAnswerWithIndex(int index) {

        String answer = "";

        // Reverses getIndexWithAnswer: 0 to 3 give A to D, and any other index gives an empty
        // string.
        switch (index) {

            case 0:

                answer = "A";
                break;

            case 1:

                answer = "B";
                break;

            case 2:

                answer = "C";
                break;

            case 3:

                answer = "D";
                break;
            default:
                break;
        }

        return answer;
    }


    public static String getQuestionType(int type) {


        String questionType = "";

        // The type numbers match those checked in changeOption: type 1 is the fill-in question
        // that is never shuffled, and types 3 and 6 are the ones whose explanations move with
        // their options. Unknown types give an empty string.
        switch (type) {

            case 1:

                questionType = "拼写(填空题)";
                break;
            case 2:

                questionType = "听词答意(选择)";
                break;
            case 3:

                questionType = "看图选词(选择)";
                break;
            case 4:

                questionType = "句型填空(选择)";
                break;
            case 5:

                questionType = "汉译英(选择)";
                break;
            case 6:

                questionType = "英译汉(选择)";
                break;

            default:
                break;
        }

        return questionType;
    }


    public static String getVideoAndPairGroupName(int index) {

        // Indexes 0 to 8 give the first to the ninth group. Any other index, such as 9 or -1,
        // falls to the default and keeps the first group's name.
        String name = "第一组";

        switch (index) {

            case 0:

                name = "第一组";
                break;
            case 1:

                name = "第二组";
                break;

            case 2:

                name = "第三组";
                break;

            case 3:

                name = "第四组";
                break;

            case 4:

                name = "第五组";
                break;

            case 5:

                name = "第六组";
                break;

            case 6:

                name = "第七组";
                break;

            case 7:

                name = "第八组";
                break;
            case 8:

                name = "第九组";
                break;

            default:
                break;
        }
        return name;
    }

    /**
     * Finds the word with this id in the list (null when none has it).
     */
    public static JsonWord getWordById(List<JsonWord> list, Long wordId) {
        if (list == null || wordId == null) {
            return null;
        }
        for (JsonWord word : list) {
            // Comparing through Long.equals matches by value, not by reference, so boxed ids of
            // any size match; a word whose id is null never matches.
            if (word != null && wordId.equals(word.getWordId())) {
                return word;
            }
        }
        return null;
    }

    /**
     * Loads a picture (file:// or http) into the ImageView.
     */
    public static void BITMAP(String uri, ImageView imageView) {
        // The image is loaded with the ImageView's own context, so callers do not need to pass
        // one.
        ImageLoader.loadImage(imageView.getContext(), uri, imageView);
    }

    public static View getItemView(Context context, int layoutRes) {
        // Inflating with a null parent means the layout_ attributes on the layout's root are not
        // applied until the view is added to a parent.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /**
     * Text of a contest's reward multiplier (倍率) for places 1-3.
     */
    public static String getOneToThreeRedioText(int radio) {
        // For example, a multiplier of 3 gives "3倍"; getFourToTenRedioText produces the same text.
        return radio + "倍";
    }

    /**
     * Text of a contest's reward multiplier (倍率) for places 4-10.
     */
    public static String getFourToTenRedioText(int radio) {
        return radio + "倍";
    }

    /**
     * Next review interval in days of a studied word: 1→3→7→14→30→365, 365 stays; a new word
     * (any other value) starts at 1.
     */
    public static int setUserStudyWordRepeatType(int repeatType) {
        switch (repeatType) {
            case 1:
                return 3;
            case 3:
                return 7;
            case 7:
                return 14;
            case 14:
                return 30;
            case 30:
            case 365:
                return 365;
            default:
                return 1;
        }
    }

    /**
     * Old-style POST through NoHttp (ConnectEasy); the address goes through the server setting.
     */
    public static void POST(String url, ConnectListener listener) {
        // The path is passed through ServerSetting.url before the request is sent, and the second
        // argument is always 0.
        ConnectEasy.POST(ServerSetting.url(url), 0, listener);
    }

    /**
     * Downloads a zip (ConnectDownload) and unpacks it; title names it in the progress dialog.
     */
    public static void DOWNZIP(String url, Context context, String title, String fileName, ConnectListener listener) {
        ConnectDownload.DOWNZIP(context, ServerSetting.url(url), title, fileName, listener);
    }

    /**
     * Barrier POST: through DoBarrierCache, which queues the request for resending when it fails.
     */
    public static void POST_BARRUER(String url, ConnectListener listener) {
        // Unlike POST and DOWNZIP, the url is handed to DoBarrierCache without going through
        // ServerSetting.url first.
        DoBarrierCache.getInstance().BarrierPost(url, listener);
    }
}
