/*
 * Reacts to a tap on a notification row in NotificationListFragment, reading the item by position
 * from the fragment adapter's differ. It always enqueues a job that marks that notification read.
 * It then opens AppointmentListActivity for type 22, or a custom tab when the item has a non-empty
 * URL.
 */
package app.notification.listeners;

import app.util.MiscUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garrenia.MyApplication;
import com.garrenia.model.NotificationItem;
import com.garrenia.ui.home.AppointmentListActivity;
import com.garrenia.ui.notification.NotificationListFragment;

import app.common.OnItemTapListener;
import app.jobs.MarkNotificationReadJob;

public final class NotificationClickListener
    implements OnItemTapListener
{

    public NotificationClickListener(NotificationListFragment notificationlistfragment)
    {
        fragment = notificationlistfragment;
    }

    @Override
    public final void onItemTap(View view, int i)
    {
        NotificationListFragment notificationlistfragment = fragment;
        NotificationItem notificationitem = notificationlistfragment.adapter.differ.get(i);
        // Every tapped item is marked read before any navigation, whatever its type.
        MyApplication.enqueueJob(new MarkNotificationReadJob(notificationitem.getNotificationId()));
        // Type 22 is checked first, so it never opens a custom tab. Any other type with a null or
        // empty URL does nothing beyond being marked read.
        if (notificationitem.getNotificationType() == 22L)
        {
            String.valueOf(notificationitem.getNotificationType());
            Context context = view.getContext();
            context.startActivity(new Intent(context, AppointmentListActivity.class));
        } else
        if (notificationitem.getURL() != null && !notificationitem.getURL().isEmpty())
        {
            String.valueOf(notificationitem.getNotificationType());
            String.valueOf(notificationitem.getWebsite());
            String.valueOf(notificationitem.getURL());
            // The page loaded in the tab is the item's getWebsite value, parsed as a Uri.
            MiscUtils.openCustomTab(notificationlistfragment.getContext(), MiscUtils.createCustomTabsIntentBuilder(notificationlistfragment.getContext()), Uri.parse(notificationitem.getWebsite()));
        }
    }

    public final NotificationListFragment fragment;
}
