/*
 * Opens GroupActivity for a tapped category, passing its name as title and its id as category.
 * Before that it posts a sticky CategoryOpenEvent for every category except one named others.
 */
package app.ui.home.items;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.payload.CategoryOpenEvent;
import com.garrenia.model.Category;
import com.garrenia.ui.home.GroupActivity;
import com.garrenia.ui.home.HomeFragment;

/**
 * click listener for a category item, opening the category's groups
 */

public class CategoryClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final Category category;

    public CategoryClickListener(HomeFragment fragment, Category category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // The check ignores case, so Others or OTHERS also skip the event. A sticky event stays on
        // the bus for subscribers that register after the post.
        if (!category.getCategoryName().toLowerCase().equals("others")) {
            EventBus.getDefault().postSticky(new CategoryOpenEvent());
        }

        String categoryName = category.getCategoryName();
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, GroupActivity.class);
        intent.putExtra("title", category.getCategoryName());
        intent.putExtra("category", category.getCategoryId());
        activity.startActivity(intent);
    }
}
