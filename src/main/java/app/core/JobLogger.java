/*
 * Acts as the job queue's CustomLogger but emits nothing: isDebugEnabled reports false, and each
 * log method only formats its message and then drops the string.
 */
package app.core;

import com.birbit.android.jobqueue.log.CustomLogger;
import com.garrenia.MyApplication;

public class JobLogger implements CustomLogger {
	public JobLogger(MyApplication application) {

	}

	@Override
	public boolean isDebugEnabled() {
		return false;
	}

	@Override
	public void d(String text, Object... args) {
		String.format(text, args);
	}

	@Override
	public void e(Throwable t, String text, Object... args) {
		String.format(text, args);
	}

	@Override
	public void v(String text, Object... args) {
		String.format(text, args);
	}

	@Override
	public void e(String text, Object... args) {
		String.format(text, args);
	}
}
