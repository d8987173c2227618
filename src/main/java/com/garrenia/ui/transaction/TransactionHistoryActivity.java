/*
 * Shows the signed-in wallet's payment history as a paged list under a total line, refreshed by a
 * swipe or by a sticky refresh event. Every refresh enqueues two independent background jobs, one
 * for the total and one for the first page. Their results come back as EventBus events handled on
 * the main thread, in no fixed order. Scrolling near the end asks for the next page, using the
 * number of rows already loaded as the skip. The adapter's payments list is the only store of
 * loaded rows, and both page handlers and the scroll callback read it.
 */
package com.garrenia.ui.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrenia.MyApplication;
import com.garrenia.model.Payment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.payload.PaymentPageFailedEvent;
import app.core.payload.TransactionRefreshEvent;
import app.jobs.FetchTransactionJob;
import app.jobs.TransactionListJob;
import app.payload.PaymentPage;
import app.payload.TransactionHolder;
import app.ui.EndlessScrollListener;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The wallet's transactions, 15 per page, under the total. A cash-out (sticky
 * TransactionRefreshEvent) reloads both.
 */
public class TransactionHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Also the end-of-list test. A page that comes back with fewer rows than this means no more
     * pages are asked for.
     */
    public static final int PAGE_SIZE = 15;

    public TextView totalView;
    public TextView emptyView;
    public RecyclerView list;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Its payments list holds every row loaded so far, and its size is the skip for the next page.
     */
    public PaymentAdapter adapter;
    public EndlessScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.transaction_history);

        totalView = (TextView) findViewById(R.id.total);
        emptyView = (TextView) findViewById(android.R.id.empty);
        list = (RecyclerView) findViewById(android.R.id.list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new PaymentAdapter();
        list.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // The skip is the number of rows already shown. After two full pages it is 30, so
                // the job asks for rows from 30 on.
                loadPage(adapter.payments.size());
            }
        };
        list.addOnScrollListener(scrollListener);
        swipeRefreshLayout.setOnRefreshListener(this);

        // onRefresh does not show the spinner itself; the swipe gesture does that for user
        // refreshes, so the first load sets it here.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Stays false until a page or a failure event sets it back to true.
        scrollListener.enabled = false;
        // The total and the first page are fetched by separate jobs. TransactionHolder and
        // PaymentPage may arrive in either order.
        MyApplication.enqueueJob(new FetchTransactionJob(this));
        loadPage(0);
    }

    public final void loadPage(int skip) {
        MyApplication.enqueueJob(new TransactionListJob(this, PAGE_SIZE, skip));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A page of transactions; total is the skip it was asked with (0 replaces the list). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PaymentPage page) {
        if (page.total == 0) {
            adapter.payments.clear();
        }
        // Rows are appended as received, with no check against rows already in the list.
        adapter.payments.addAll(page.payments);
        // The whole list is re-bound, because after a clear the changed range is not a simple
        // insert.
        adapter.notifyDataSetChanged();
        // Example: 15 rows gives true, so scrolling loads again; 9 rows gives false and loading
        // stops.
        scrollListener.hasMorePages = page.payments.size() >= PAGE_SIZE;
        scrollListener.loading = false;
        scrollListener.enabled = true;
        swipeRefreshLayout.setRefreshing(false);
        // The empty text is decided only after a reply, so it stays hidden while the first load
        // runs.
        emptyView.setVisibility(adapter.payments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PaymentPageFailedEvent event) {
        scrollListener.loading = false;
        scrollListener.enabled = true;
        swipeRefreshLayout.setRefreshing(false);
        emptyView.setVisibility(adapter.payments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(TransactionHolder holder) {
        // A null transaction leaves the previous total text on screen.
        if (holder.transaction != null) {
            totalView.setText(getString(R.string.transaction_total, holder.transaction.getTotalAmount()));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHandle(TransactionRefreshEvent event) {
        // Removing the sticky event means one cash-out reloads once; otherwise EventBus would hand
        // it to this subscriber again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Static, so it holds no reference to the activity.
     */
    public static class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
        public final List<Payment> payments = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_transaction, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Payment payment = payments.get(position);
            // Locale.ENGLISH keeps comma grouping whatever the app language is, and no decimals
            // are shown: 12345.6 prints as "12,346".
            holder.amount.setText(String.format(Locale.ENGLISH, "%,.0f", payment.getAmount()));
            // A null date sets empty text, so a recycled row does not keep the previous payment's
            // date.
            holder.date.setText(payment.getCreateDate() != null ? payment.getCreateDate().toString("dd MMM yyyy, h:mm a") : "");
            holder.code.setText(payment.getPurchaseCode());
        }

        @Override
        public int getItemCount() {
            return payments.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView amount;
            public final TextView date;
            public final TextView code;

            public ViewHolder(View itemView) {
                super(itemView);
                amount = (TextView) itemView.findViewById(R.id.amount);
                date = (TextView) itemView.findViewById(R.id.date);
                code = (TextView) itemView.findViewById(R.id.code);
            }
        }
    }
}
