package com.jalvavik.youcan.msg.im;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.jalvavik.youcan.main.YoucanApplication;

import java.util.Iterator;
import java.util.List;

public class IMTool {
    /**
     * check if the application process is the expected process,such as the foreground/main process
     * @return  true if this is not the main process, false if it is.
     */
    public static boolean isInitUnsafe() {
        // Finds this process's name by its pid and compares it, ignoring case, with the package
        // name, which is the main process name.
        int pid= android.os.Process.myPid();
        YoucanApplication context= YoucanApplication.getInstance();
        String processName= getAppName(context,pid);
        String packageName=context.getPackageName();
        // An unknown name counts as not the main process, so setup is skipped.
        if(processName == null || !processName.equalsIgnoreCase(packageName)) {
            Log.e("YCApplication", "enter the service process!");
            return true;
        }
        return false;
    }

    /**
     * check the process name of pid
     * @param context
     * @param pid
     * @return the process name of PID
     */
    private static String getAppName(Application context, int pid){
        String processName=null;
        ActivityManager am= (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List l= am.getRunningAppProcesses();
        Iterator i = l.iterator();
        context.getPackageManager();
        // Scans the running processes for the one whose pid matches; returns null when none does.
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info=(ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if(info.pid==pid){
                    processName=info.processName;
                    return processName;
                }
            }catch (Exception e){
            }
        }
        return  null;
    }
}
