package com.jalvolia.zoom.sdk;

/**
 * Version of com.jalvolia.zoom.sdk.SafeAsyncTask which
 * executes a Runnable in the background and does nothing on completion
 */
final class RunnableBackgroundTask extends SafeAsyncTask {
	private Runnable task;

	RunnableBackgroundTask(Runnable task) {
		// No context is passed, so appContext stays null. Throwables from the runnable are logged
		// and still lead to completion.
		super(null);
		this.task = task;
	}

	@Override
	final void runTask() {
		task.run();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return super.runBackground();
	}

	@Override
	protected final void onPostExecute(Object params) {
		super.runCompletion();
	}
}
