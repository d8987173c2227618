/*
 * Scroll listener that asks a subclass for more items when the list nears its end. onLoadMore
 * fires once, and then loading stays true, so no further calls happen until the flag is cleared.
 * The hasMorePages and enabled flags also block loading.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public boolean loading = false;
    public boolean hasMorePages = true;
    public boolean enabled=true;
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
    /**
     * GridLayoutManager extends LinearLayoutManager, so both kinds are stored in the same field.
     */
    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!hasMorePages || loading || !enabled)
            return;
        // Holds the last visible adapter position, not a count. Example: with 30 items, a last
        // visible position of 25 meets 25 >= 25 and triggers a load.
        int visibleItemCount = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // Load more when within five items of the end
        if (visibleItemCount >= totalItemCount-5){
            loading = true;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();

}
