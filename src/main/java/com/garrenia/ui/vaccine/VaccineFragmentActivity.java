/*
 * Hosts the vaccine screens. On creation it maps the vaccineType intent extra to a title, shows
 * the up button and, on a fresh start only, adds a VaccineFragment carrying the same type. Back
 * and up both pop the fragment back stack or finish the activity. Error events are shown in an
 * alert dialog.
 */
package com.garrenia.ui.vaccine;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.payload.ErrorHolder;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main activity for the vaccine part of the app.
 * <p>
 * For more details about the class, see {@link BaseActivity} and {@link VaccineFragment}.
 * </p>
 *
 * @see VaccineFragment
 */
public class VaccineFragmentActivity extends BaseActivity {
  /**
   * Used when vaccineType matches no switch case, giving the first title.
   */
  private static final int defaultIndex = 0;

  /**
   * The position in this array must match the indexes chosen in onCreate's switch.
   */
  public final int[] vaccineInfoResIds = {R.string.covid_vaccine_info, R.string.flu_vaccine_info,
          R.string.hb_vaccine_info, R.string.hp_vaccine_info};

  @Override
  public void onBackPressed() {
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      // A fragment tagged "Verification" closes the activity even when entries remain on the back
      // stack.
      if (getSupportFragmentManager().findFragmentByTag("Verification") != null) {
        finish();
      } else {
        getSupportFragmentManager().popBackStack();
      }
    } else {
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vaccine);

    int index = defaultIndex;
    // A missing extra defaults to 1, which maps to index 0; for example, type 4 maps to index 1
    // and selects vaccineInfoResIds[1].
    int vaccineType = getIntent().getIntExtra("vaccineType", 1);

    switch (vaccineType) {
      case 1:
        index = 0;
        break;
      case 4:
        index = 1;
        break;
      case 2:
        index = 2;
        break;
      case 3:
        index = 3;
        break;
    }

    getSupportActionBar().setTitle(getResources().getString(vaccineInfoResIds[index]));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // After recreation the FragmentManager restores the existing fragment, so adding another here
    // would stack two.
    if (savedInstanceState == null) {
      // Show whole vaccine info if no fragment has been created before.
      Bundle bundle = new Bundle(1);
      bundle.putInt("vaccineType", vaccineType);
      Fragment fragment = new VaccineFragment();
      fragment.setArguments(bundle);
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      ft.add(R.id.container, fragment);
      ft.commit();
    }
  }

  /**
   * Subscribe to event received by EventBus.
   *
   * <p>
   * Besides, see {@code ErrorHolder}, {@link Subscribe}, {@link ThreadMode}
   * </p>
   *
   * @see Subscribe
   * @see ThreadMode
   * @see ErrorHolder
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ErrorHolder e) {
    // If the error or its message is null, nothing is shown; an empty message still opens the
    // dialog.
    if (e.error != null) {
      if (e.error.getErrorMessage() != null) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.error));
        alertDialogBuilder
                .setMessage(e.error.getErrorMessage())
                .setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(getString(R.string.skin_screening_dialog_button), null).show();
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case android.R.id.home:
        // Up navigation hides the keyboard and then goes through the same path as the back button.
        MiscUtils.hideKeyboard(getWindow().getDecorView());
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(menuItem);
    }
  }
}
