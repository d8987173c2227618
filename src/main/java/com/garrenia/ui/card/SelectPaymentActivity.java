/*
 * Lists the saved payment cards and routes each tap either to adding a card, to picking one or to
 * the detail panel. loadPayments swaps the list for the progress panel and enqueues
 * FetchPaymentListJob. Its answer arrives as a PaymentList event, which refills adapter.payments
 * and fades the list back in; a RequestFailedEvent fades it back with a toast instead. The two
 * sticky handlers consume CardListEvent to reload and CardSelectedEvent to close, so a change
 * posted while this screen was away still takes effect when events reach it again.
 */
package com.garrenia.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.MyApplication;

import app.common.OnItemTapListener;
import app.common.ViewHolderPredicate;
import app.core.payload.CardListEvent;
import app.core.payload.CardSelectedEvent;
import app.jobs.FetchPaymentListJob;
import app.payload.PaymentList;
import app.payload.RequestFailedEvent;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The saved cards. A tap picks the card and returns; with no card the only row adds one
 * (AddPaymentActivity). A long press shows the card's details (ViewDetailFragment), where it can be
 * deleted. The list reloads whenever the card list changes (sticky CardListEvent).
 */
public class SelectPaymentActivity extends BaseActivity {

    public RecyclerView list;
    public View listContainer;
    public View progressContainer;
    /**
     * adapter.payments is the one list both listeners and showDetail index into, so a position is
     * only valid against its current contents.
     */
    public CardAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.select_payment);

        list = (RecyclerView) findViewById(android.R.id.list);
        listContainer = findViewById(R.id.listContainer);
        progressContainer = findViewById(R.id.progressContainer);

        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardAdapter();
        adapter.clickListener = new OnItemTapListener() {
            @Override
            public void onItemTap(View view, int position) {
                // A row that is being removed or rebound reports NO_POSITION; such a tap is
                // ignored.
                if (position == RecyclerView.NO_POSITION) return;
                // With no saved card the tapped row can only be the add row, so the tap opens
                // AddPaymentActivity instead of picking.
                if (adapter.payments.isEmpty()) {
                    startActivity(new Intent(SelectPaymentActivity.this, AddPaymentActivity.class));
                } else {
                    // The event is built without arguments; the sticky CardSelectedEvent handler
                    // of this class removes it and finishes.
                    EventBus.getDefault().postSticky(new CardSelectedEvent());
                }
            }
        };
        adapter.longClickListener = new ViewHolderPredicate() {
            @Override
            public boolean test(RecyclerView.ViewHolder holder) {
                int position = holder.getAdapterPosition();
                // Returning false leaves the long press unconsumed, so the add row never opens a
                // detail panel.
                if (position == RecyclerView.NO_POSITION || adapter.payments.isEmpty()) return false;
                showDetail(position);
                return true;
            }
        };
        list.setAdapter(adapter);
        loadPayments();
    }

    public final void loadPayments() {
        // Shows the progress panel in place of the list until one of the PaymentList or
        // RequestFailedEvent handlers swaps them back.
        MiscUtils.crossFadeViews(listContainer, progressContainer, false, false);
        MyApplication.enqueueJob(new FetchPaymentListJob(this));
    }

    public final void showDetail(int position) {
        Bundle args = new Bundle();
        // The card travels as JSON under "payment", which ViewDetailFragment parses back with
        // BrainTreePayment.fromJson.
        args.putString("payment", adapter.payments.get(position).toJson());
        ViewDetailFragment fragment = new ViewDetailFragment();
        fragment.setArguments(args);
        // The transaction goes on the back stack, so Back, and the fragment's popBackStack after a
        // delete, return to the list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.detail_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts like Back, so an open detail panel is popped before the activity itself
            // closes.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PaymentList paymentList) {
        // The list is replaced, not appended to; a null payments field leaves it empty, which
        // turns the only row into the add row.
        adapter.payments.clear();
        if (paymentList.payments != null) adapter.payments.addAll(paymentList.payments);
        adapter.notifyDataSetChanged();
        MiscUtils.crossFadeViews(listContainer, progressContainer, true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(RequestFailedEvent event) {
        MiscUtils.crossFadeViews(listContainer, progressContainer, true, true);
        Toast.makeText(this, R.string.apiConnectionFailed, Toast.LENGTH_SHORT).show();
    }

    /** A card was added or deleted. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHandle(CardListEvent event) {
        // Removed first so the same sticky event is not delivered again on a later registration,
        // which would reload once more.
        EventBus.getDefault().removeStickyEvent(event);
        loadPayments();
    }

    /** A card was picked: back to the screen that asked for it. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHandle(CardSelectedEvent event) {
        // Removed for the same reason, otherwise a later registration would close the screen at
        // once.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }
}
