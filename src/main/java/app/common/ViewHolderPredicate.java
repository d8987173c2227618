package app.common;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tests a view holder.
 */
public interface ViewHolderPredicate {
    /**
     * @param holder The view holder to test.
     * @return The result of the test.
     */
    boolean test(RecyclerView.ViewHolder holder);
}
