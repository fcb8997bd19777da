// Stand-in for iFlytek's SpeechEvaluator (cloud pronunciation scoring): stores its parameters; every evaluation reports "not available".
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechEvaluator {
    /** The code of the one error this stand-in gives. */
    public static final int ERROR_NOT_AVAILABLE = 21001;

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean evaluating;

    private SpeechEvaluator() {
    }

    /**
     * onInit always gets ERROR_NOT_AVAILABLE before this returns; the SDK passes 0 when its engine
     * starts.
     */
    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            listener.onInit(ERROR_NOT_AVAILABLE);
        }
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /** There is no evaluation service here: the listener gets onError("not available") and the code is returned. */
    public int startEvaluating(String text, String params, final EvaluatorListener listener) {
        evaluating = false;
        if (listener != null) {
            main.post(() -> listener.onError(new SpeechError(ERROR_NOT_AVAILABLE,
                    "speech evaluation is not available")));
        }
        return ERROR_NOT_AVAILABLE;
    }

    public void stopEvaluating() {
        evaluating = false;
    }

    public void cancel() {
        evaluating = false;
    }

    public boolean destroy() {
        evaluating = false;
        return true;
    }

    /**
     * Always false, since nothing sets evaluating; the SDK gives true while an evaluation runs.
     */
    public boolean isEvaluating() {
        return evaluating;
    }
}
