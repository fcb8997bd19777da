/*
 * Logs crashes to a file before the usual crash handling runs. getInstance creates one shared
 * handler, and init saves the handler that was installed and puts this one in its place. On an
 * uncaught exception the time, thread name and stack trace are appended to a per-device file, and
 * then the saved handler gets the same exception.
 */
package com.jalvavik.youcan.utils.logcollector.capture;

import android.content.Context;

import com.jalvavik.youcan.utils.logcollector.utils.LogCollectorUtility;
import com.jalvavik.youcan.utils.logcollector.utils.LogHelper;
import com.jalvavik.youcan.utils.tools.FileTool;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Writes an uncaught exception to log/<device id>.log (uploaded on the next start), then hands it
 * on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Shared by every getInstance call; the context from the first call is the one kept.
     */
    private static CrashHandler instance;

    private final Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context) {
        this.context = context;
    }

    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the handler never holds an activity for the life
            // of the process.
            Context app = context.getApplicationContext();
            instance = new CrashHandler(app != null ? app : context);
        }
        return instance;
    }

    public void init() {
        // The handler in place is saved before it is replaced, so a crash still reaches it after
        // being logged.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File file = new File(FileTool.getBaseSaveFile("log"), LogCollectorUtility.getMid(context) + ".log");
        // Append mode keeps earlier crashes in the same file, and try-with-resources closes the
        // writer even when writing fails.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println(new Date() + " " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            LogHelper.e("CrashHandler", e.getMessage());
        }
        // When no handler was installed before, handling ends once the log is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
