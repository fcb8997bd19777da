/*
 * Runs a command string through ZipUtils.executeCommand on a background thread while a
 * non-cancelable progress dialog is shown, then reports the returned code as a toast. The
 * constructor builds the dialog, a Handler that turns the code into a message, and the worker
 * thread. start() shows the dialog and launches the worker, which passes its code back through the
 * Handler.
 */
package com.hzy.p7zip;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.hu.p7zip.ZipUtils;

public class ZipProcess {

	Context context = null;
	Thread thread = null;
	ProgressDialog dialog = null;

	Handler handler = null;

	String command = null;

	private final static int RET_SUCCESS = 0;

	private final static int RET_USER_STOP = 255;
	private final static int RET_WARNING = 1;
	private final static int RET_FAULT = 2;

	private final static int RET_COMMAND = 7;
	private final static int RET_MEMORY = 8;

	public ZipProcess(Context context, String command) {
		this.context = context;
		this.command = command;
		dialog = new ProgressDialog(context);
		dialog.setTitle(R.string.progress_title);
		dialog.setMessage(this.context
				.getText(R.string.progress_message));
		dialog.setCancelable(false);

		// Handler(Callback) binds to the Looper of the thread running this constructor, so build
		// ZipProcess on the UI thread so that dismiss and the toast run there.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				dialog.dismiss();
				// Codes outside the six cases keep this default, so a return of 3, for example,
				// shows the success text.
				int resid = R.string.msg_ret_success;
				switch (msg.what) {
				case RET_SUCCESS:
					resid = R.string.msg_ret_success;
					break;

				case RET_USER_STOP:
					resid = R.string.msg_ret_user_stop;
					break;
				case RET_WARNING:
					resid = R.string.msg_ret_warning;
					break;
				case RET_FAULT:
					resid = R.string.msg_ret_fault;
					break;

				case RET_COMMAND:
					resid = R.string.msg_ret_command;
					break;
				case RET_MEMORY:
					resid = R.string.msg_ret_memmory;
					break;
				}
				Toast.makeText(ZipProcess.this.context, resid,
						Toast.LENGTH_SHORT).show();
				return false;
			}
		});

		thread = new Thread() {
			public void run() {
				int ret = ZipUtils.executeCommand(ZipProcess.this.command);
				// The exit code travels as msg.what, which moves the result onto the Handler's
				// thread.
				handler.sendEmptyMessage(ret);
				super.run();
			}
		};
	}

	public void start() {
		this.dialog.show();
		// A Thread can be started only once, so a second start() throws
		// IllegalThreadStateException.
		this.thread.start();
	}

}
