package app.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

import app.ui.base.BaseActivity;

/**
 * Base of the jobs that a screen queues to call the backend. The screen only starts the job; it is
 * not kept, so a job outlives the screen that queued it, and replies reach screens as events.
 */
public abstract class BaseApiJob extends Job {

    protected BaseApiJob(BaseActivity activity, Params params) {
        super(params);
    }
}
