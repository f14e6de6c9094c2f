/*
 * Installs itself as the process-wide default uncaught-exception handler and turns a crash into a
 * prompt to the user. init must run first: it stores the application and the handler that was
 * there before. uncaughtException passes the throwable to handleCrash, which starts a new thread
 * with its own Looper to show a toast and a system-alert dialog. Before the dialog appears, a log
 * of version fields, Build fields and stack traces is written. The feedback button mails that log
 * and then exits, and the close button or cancelling kills the process.
 */
package com.android.chinlingo.framework;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.WindowManager;

import com.android.chinlingo.BriritecApplication;
import com.android.chinlingo.core.util.NetworkUtils;
import com.android.chinlingo.core.util.ToastUtils;
import com.android.chinlingo.framework.view.CustomDialog;
import com.android.chinlingo.kitset.DialogUtils;
import com.briritec.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	/**
	 * Created eagerly when the class loads, so getInstance never needs a null check and always
	 * returns this one object.
	 */
	private static CrashHandler instance = new CrashHandler();
	/**
	 * Computed once when the class loads; saveCrashLog and sendCrashReport both append a bare file
	 * name to it, so the trailing slash is required.
	 */
	private static final String crashDir = Environment.getExternalStorageDirectory() + "/briritec/crash/";
	private Thread.UncaughtExceptionHandler defaultHandler;
	private BriritecApplication app;
	/**
	 * A second-resolution stamp for log names; saveCrashLog appends the millisecond count after
	 * it, so two crashes in the same second still get different names.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
	
	private CrashHandler() {
	}
	
	public static synchronized CrashHandler getInstance() {
		return instance;
	}
	
	/**
	 * The context must be the BriritecApplication instance, or the cast throws
	 * ClassCastException. The previous default handler is kept so crashes this class declines can
	 * be passed on.
	 */
	public void init(Context context) {
		app = (BriritecApplication)context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleCrash declines only a null throwable, so in practice the previous handler is
		// almost never reached.
		boolean handled = handleCrash(ex);
		if (!handled && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
	
	private void exitProcess() {
		Process.killProcess(Process.myPid());
	}
	
	private boolean handleCrash(final Throwable throwable) {
		
		if(throwable == null) {
			return false;
		}
		
		// The crashing thread is stuck inside this handler, so the UI work runs on a new thread.
		// Looper.prepare gives it the message queue that Toast and Dialog need, and loop() blocks
		// to keep the dialog alive until exitProcess kills the process.
		new Thread() {
			public void run() {
				try {
					Looper.prepare(); 
					ToastUtils.show(app, app.getString(R.string.common_crash_tip));
					showErrorDialog(app.getString(R.string.common_crash_tip), throwable, -1);
					Looper.loop();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			};
		}.start();
		
		// Reports the crash as handled as soon as the thread starts, before any toast or dialog is
		// shown.
		return true;
	}
	
	/**
	 * Writes device info and the stack traces to the crash directory. Returns the bare file name,
	 * not the full path, or null if nothing was written.
	 */
	private String saveCrashLog(Throwable throwable) {
		
		// Each device entry becomes one "key=value" line, and the stack traces follow after all of
		// them.
		Map<String, String> infos = collectDeviceInfo(app);
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key).append("=").append(value).append("\n");
		}
		String stackTraceString = getStackTraceString(throwable);
		sb.append(stackTraceString);
		
		String fileName = null;
		try {
			long timestamp = System.currentTimeMillis();
			// Produces a name shaped like "crash-<date stamp>-<millis>.log".
			fileName = "crash-" + dateFormat.format(new Date()) + "-" + timestamp + ".log";
			// 保存文件
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
				File dir = new File(crashDir);
				if (!dir.exists()) { 
					dir.mkdirs();
				}
				// The stream is closed in finally even if the write throws; that exception still
				// reaches the outer catch, which turns the result into null.
				FileOutputStream fos = new FileOutputStream(crashDir + fileName);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			} else {
				fileName = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			fileName = null;
		}
		return fileName;
	}
	
	private Map<String, String> collectDeviceInfo(Context context) {
		
		// Keys are version fields plus Build field names, so a Build field with the same name
		// would overwrite a version entry.
		Map<String, String> map = new HashMap<String, String>();
		
		try {
			PackageManager pm = context.getPackageManager(); 
			// If the package lookup fails, the version keys are simply left out of the map.
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is recorded as the literal text "null".
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = "" + pi.versionCode;
				map.put("versionName", versionName);
				map.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Every declared field of Build is read by reflection, for example MODEL or MANUFACTURER.
		// A field that can't be read, or whose value is null so that toString throws, is printed
		// and skipped.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// get(null) works here because these are static fields.
				map.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
		return map;
	}
	
	private String getStackTraceString(Throwable throwable) {
		StringWriter writer = new StringWriter();
		PrintWriter printer = new PrintWriter(writer);
		// printStackTrace already includes the "Caused by" chain, so the loop below adds each
		// cause again as its own separate trace.
		throwable.printStackTrace(printer);
		Throwable cause = throwable.getCause();
		while (cause != null) {
			cause.printStackTrace(printer);
			cause = cause.getCause();
		}
		printer.close();
		return writer.toString();
	}
	
	private void showErrorDialog(String msg, Throwable ex, int mode) {
			String title = app.getString(R.string.common_tip);
		String btn_fb = app.getString(R.string.common_error_fb);
		String btn_exit = app.getString(R.string.common_error_close);
		// The log is saved before the dialog is built so the feedback listener can capture its
		// name; the name is null when nothing was written.
		final String log = saveCrashLog(ex);
		DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitProcess();
			}
		};
		DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendCrashReport(log);
			}
		};
		CustomDialog dialog = DialogUtils.createDialog(app, -1, title, msg, btn_fb, btn_exit, positive, negative);
		// Cancelling the dialog, for example with the back key, ends the process just as the close
		// button does.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				exitProcess();
			}
		});
		// A system alert window is not tied to any activity's window token, which matters because
		// app is the Application rather than an Activity.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}
	
	/**
	 * Emails the log as an attachment, if one was written. The process exits whether or not a mail
	 * activity could be started.
	 */
	private void sendCrashReport(String log) {
		String header = "Sorry for error with our program. "
				+ "Thanks for your feedback."
				+ "We will make improvement accordingly.\n\n\n";
		// The mail body is the fixed apology followed by whatever text NetworkUtils returns for
		// the current connection.
		String info = header + NetworkUtils.getNetworkInfo(app);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@company.example"});
		intent.putExtra(Intent.EXTRA_TEXT, info);
		intent.putExtra(Intent.EXTRA_SUBJECT, app.getString(R.string.briritec_setting_feedback_email_title));
		intent.setType("application/octet-stream");
		if (log != null) {
			File file = new File(crashDir + log);
			// The attachment path is rebuilt from crashDir and the bare name that saveCrashLog
			// returned.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		}
		// NEW_TASK is required because the activity is started from the application context, not
		// from an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// If no app handles ACTION_SEND, the resulting exception is ignored, and the process
			// still exits below.
			app.startActivity(intent);
		} catch (Exception e) {
			// do nothing
		}
		// Runs as soon as startActivity returns, so this process ends while the mail app is still
		// opening.
		exitProcess();
	}

}
