/*
 * Keeps reviews in a SortedList ordered newest first and shows each one as a row with the
 * patient's nickname, formatted create date, star rating and comment. The list's callback sends
 * insert, remove and change events straight to this adapter, so callers only add reviews to
 * reviewList and the RecyclerView updates itself.
 */
package com.garrenia.ui.review;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import app.login.listeners.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.Review;

import java.util.Locale;

import mm.com.hope.R;

import org.joda.time.DateTimeComparator;

public class ReviewListAdapter extends RecyclerView.Adapter {

  public SortedList<Review> reviewList;

  public ReviewListAdapter() {
    super();
    // SortedListAdapterCallback dispatches each change to this adapter's notify methods, so no
    // manual notify calls are needed after addAll.
    reviewList = new SortedList<>(Review.class, new SortedListAdapterCallback(this) {

      public DateTimeComparator dateComparator = DateTimeComparator.getInstance();

      @Override public int compare(Object oldItem, Object newItem) {
        Review r1 = (Review) oldItem;
        Review r2 = (Review) newItem;
        // Negating the Joda comparison reverses it, so a review with a later create date sorts
        // before one with an earlier date.
        return -dateComparator.compare(r1.getCreateDate(), r2.getCreateDate());
      }

      @Override public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Review r1 = (Review) oldItem;
        Review r2 = (Review) newItem;
        // Only comment text is compared, so a review whose rating alone changed is not treated as
        // changed and its row is not rebound.
        return TextUtils.equals(r1.getComment(), r2.getComment());
      }

      @Override public boolean areItemsTheSame(Object item1, Object item2) {
        Review r1 = (Review) item1;
        Review r2 = (Review) item2;
        // Reviews by the same patient count as the same item; SortedList checks this among entries
        // that compare equal by date and replaces such an entry instead of inserting a second
        // copy.
        return r1.getPatient().getUserId() == r2.getPatient().getUserId();
      }
    });
  }

  @Override public int getItemCount() {
    return reviewList.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder h = (ViewHolder) holder;

    // Positions index directly into the sorted order, so position 0 is the newest review.
    Review d = reviewList.get(position);

    h.mName.setText(d.getPatient().getNickname());
    h.mDate.setText(AppUtils.formatDate(d.getCreateDate()));
    h.mRating.setRating(d.getRating());
    h.mText.setText(d.getComment());
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The default locale is process-wide, so this also affects locale-dependent formatting outside
    // this adapter.
    Locale.setDefault(Locale.ENGLISH);

    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review,
            parent, false));
  }

  /**
   * The generated ViewHolder binding fills these four fields and throws if any of them is missing
   * from the row layout.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name) public TextView mName;
    @BindView(R.id.date) public TextView mDate;
    @BindView(R.id.rating) public RatingBar mRating;
    @BindView(R.id.text) public TextView mText;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
