package com.jalvolia.zoom.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Implementation of android.os.AsyncTask which ensures:
 * - most work happens in a background thread
 * - most callback work happens in the main thread
 * - all Throwable are caught and reported
 * <p>
 * Subclasses implement runTask() and may override onComplete(), which are the
 * methods analogous to doInBackground() and onPostExecute() on
 * android.os.AsyncTask
 */
abstract class SafeAsyncTask extends AsyncTask {
	@SuppressLint("StaticFieldLeak")
	protected Context appContext = null;

	/**
	 * Only the application context is kept, so a long-running task holds no activity. A null
	 * parent leaves appContext null.
	 */
	SafeAsyncTask(Context parentContext) {
		if (parentContext != null) {
			this.appContext = parentContext.getApplicationContext();
		}
	}

	protected void onComplete() { }

	abstract void runTask();

	/**
	 * Same behavior as onPostExecute. Subclasses that override onPostExecute call this to keep the
	 * catch.
	 */
	protected final void runCompletion() {
		try {
			this.onComplete();
		}
		catch(Throwable throwable) {
			ErrorLogger.log(throwable);

			return;
		}
	}

	/**
	 * Any Throwable, Errors included, is logged and swallowed, so the task still completes and
	 * onPostExecute runs.
	 */
	protected final Void runBackground() {
		try {
			this.runTask();
		}
		catch(Throwable throwable) {
			ErrorLogger.log(throwable);
		}

		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return this.runBackground();
	}

	@Override
	protected void onPostExecute(Object params) {
		try {
			this.onComplete();
		}
		catch(Throwable throwable) {
			ErrorLogger.log(throwable);

			return;
		}
	}
}
