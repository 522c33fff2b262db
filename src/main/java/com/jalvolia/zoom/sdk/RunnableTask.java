package com.jalvolia.zoom.sdk;

/**
 * Version of com.jalvolia.zoom.sdk.SafeAsyncTask which
 * executes a Runnable in the background and does nothing on completion
 */
final class RunnableTask extends SafeAsyncTask {
	private Runnable task;

	RunnableTask(Runnable task) {
		// A null context leaves appContext null. Any Throwable thrown by the runnable is logged,
		// not rethrown.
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
