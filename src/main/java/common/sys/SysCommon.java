/*
 * Shows and hides one app-wide progress dialog kept in a static field. Also builds a simple
 * confirm dialog that calls back when the positive button is pressed. Showing always hides any
 * previous dialog first, so at most one tracked progress dialog exists at a time.
 */
package common.sys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SysCommon {

    private static ProgressDialog dialog;

    /**
     * 显示用户等待界面 默认可以取消
     *
     * @param context
     */
    public static void showProgressDialog(Context context) {
        showProgressDialog(context, "", true);
    }

    /**
     * 显示用户等待界面 默认可以取消
     *
     * @param context
     */
    public static void showProgressDialog(Context context, String msg) {
        showProgressDialog(context, msg, true);
    }

    /**
     * 显示用户等待界面
     *
     * @param context
     * @param msg
     * @param flag 设置界面是否可以取消
     */
    public static void showProgressDialog(Context context, String msg, boolean flag) {
        hideProgressDialog();
        if (context != null) {
            try {

                // msg becomes the title and the fixed text the body; flag decides whether the
                // dialog can be cancelled. If show throws, dialog stays null from the hide above.
                dialog = ProgressDialog.show(context, msg, "请稍候……", false, flag);

            } catch (Exception e) {
            }
        }
    }

    public static void hideProgressDialog() {
        if (dialog!=null && dialog.isShowing()) {
            try {
                dialog.hide();
            } catch (Exception e) {
            }
        }
        // Cleared even when nothing was showing, so a repeated hide does nothing.
        dialog = null;
    }

    public static void showConfirm(Context context, String title, String content, final SysInterface listener){
        new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // listener must be non-null; the negative button only closes the dialog.
                        listener.doSomething();
                    }
                }).setNegativeButton("取消", null).show();
    }
}
