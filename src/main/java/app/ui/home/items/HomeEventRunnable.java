/*
 * Runnable that enqueues a new UnreadChatCountJob through MyApplication each time it runs, so it
 * can be posted again and again.
 */
package app.ui.home.items;

import app.jobs.UnreadChatCountJob;
import com.garrenia.MyApplication;
import com.garrenia.ui.home.HomeActivity;

public final class HomeEventRunnable implements Runnable {

    public final HomeActivity activity;

    public HomeEventRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        MyApplication.enqueueJob(new UnreadChatCountJob());
    }
}
