/*
 * Binds CustomerFragment's view fields to views found by id in the inflated layout, and wires the
 * floating action button to start a QR scan. A click checks the camera permission and the device's
 * camera support. It then launches QRScanActivity for a result, shows a snackbar, shows a
 * permission rationale dialog, or requests the permission. unbind reverses the binding and must be
 * called only once.
 */
package com.garrenia.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.home.items.CameraPermissionListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolor.widget.EmptyRecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.garrenia.ui.scan.QRScanActivity;

import mm.com.hope.R;

public class CustomerFragment_ViewBinding implements Unbinder {
 public CustomerFragment target;
 /**
  * Kept so that unbind can detach the click listener.
  */
 public View fabView;

 public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
 this . target = target;

 View view;
 target.mEmpty = Utils.castView (Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'"), android.R.id.empty, "field 'mEmpty'", TextView.class);
 target.mListContainer = Utils.findRequiredView(source, R.id.listContainer, "field 'mListContainer'");
 target.mProgressContainer = Utils.castView (Utils.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'"), R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
 target.mList = Utils.castView (Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", EmptyRecyclerView.class);
 target.mLoadMore = Utils.findRequiredView(source, R.id.load_more, "field 'mLoadMore'");
 target.mSwipeRefreshLayout = Utils.castView (Utils.findRequiredView( source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
 // The string argument only names the binding in the error raised when the view is missing; the
 // click logic is written inline below.
 view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClick'");
 fabView = view;
 // DebouncingOnClickListener ignores rapid repeat clicks, so one tap cannot start two scans.
 view . setOnClickListener (new DebouncingOnClickListener() {
 @Override
 public void doClick(View p0) {
 // Starting qr scan
 if (ContextCompat.checkSelfPermission(target.getActivity(), Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) {

 // The scan only starts if the device reports some camera; otherwise a snackbar is shown instead.
 if (target.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
 final int flag = QRScanActivity.DEFAULT_FLAG;
 final Intent i = new Intent(target.getContext(), QRScanActivity.class);
 // Request code 1000 is what CustomerFragment.onActivityResult checks for. The animation scales up
 // from the button's own bounds.
 target.startActivityForResult (i, 1000, ActivityOptionsCompat.makeScaleUpAnimation(p0, 0, 0, p0.getWidth(), p0.getHeight()).toBundle());
 }
 else
 {
 Snackbar.make(target.getView(), target.getResources().getString(R.string.no_camera), Snackbar.LENGTH_LONG).show();
 }

 }else
 {
 // request permissions
 if (ActivityCompat.shouldShowRequestPermissionRationale(target.getActivity(), Manifest.permission.CAMERA)) {
 // show rationale
 AlertDialog.Builder builder = new AlertDialog.Builder(target.getActivity());
 builder.setMessage(target.getResources().getString(R.string.scan_require_camera));
 builder.setPositiveButton(target.getResources().getString(R.string.ok), new CameraPermissionListener(target));
 builder.show();
 }
 else
 {
 //request permission
 ActivityCompat.requestPermissions(target.getActivity(),new String[]{Manifest.permission.CAMERA},111) ;
 }
 }

 }
 });
 }

 @Override
 public void unbind() {
 CustomerFragment target = this.target;
 if (target == null) {
 // A second unbind call fails here, because the first call cleared target.
 throw new IllegalStateException("Bindings already cleared.");
 }
 this.target = null;

 target.mEmpty = null;
 target.mListContainer = null;
 target.mProgressContainer = null;
 target.mList = null;
 target.mLoadMore = null;
 target.mSwipeRefreshLayout = null;

 // Removing the listener stops the button from keeping a reference to the fragment through the
 // anonymous class.
 fabView.setOnClickListener(null);
 fabView = null;
 }
}
