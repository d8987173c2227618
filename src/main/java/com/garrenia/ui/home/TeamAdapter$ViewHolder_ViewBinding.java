/*
 * Connects a TeamAdapter.ViewHolder to the views of one inflated row and later disconnects it. The
 * constructor looks up six views by id in source, checks each against its expected widget class
 * and stores it in the holder's public fields; unbind sets those same fields back to null. The
 * stored holder reference doubles as the marker that the binding is still live.
 */
package com.garrenia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.com.hope.R;

public class TeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TeamAdapter.ViewHolder holder;

  @UiThread
  public TeamAdapter$ViewHolder_ViewBinding(TeamAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not of the given class; the quoted field name is what each failure reports.
    holder.mImage = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'", ImageView.class);
    holder.mPresence = Utils.castView(Utils.findRequiredView(source, R.id.presence_status, "field 'mPresence'"), R.id.presence_status, "field 'mPresence'", ImageView.class);
    holder.mName = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'", TextView.class);
    holder.mSpecialty = Utils.castView(Utils.findRequiredView(source, R.id.specialty, "field 'mSpecialty'"), R.id.specialty, "field 'mSpecialty'", TextView.class);
    holder.mCountry = Utils.castView(Utils.findRequiredView(source, R.id.country, "field 'mCountry'"), R.id.country, "field 'mCountry'", TextView.class);
    holder.mLastSeen = Utils.castView(Utils.findRequiredView(source, R.id.last_seen, "field 'mLastSeen'"), R.id.last_seen, "field 'mLastSeen'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamAdapter.ViewHolder holder = this.holder;
    // Clearing this.holder before nulling the views makes a second unbind call throw here instead
    // of acting on a holder that is already detached.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mImage = null;
    holder.mPresence = null;
    holder.mName = null;
    holder.mSpecialty = null;
    holder.mCountry = null;
    holder.mLastSeen = null;
  }
}
