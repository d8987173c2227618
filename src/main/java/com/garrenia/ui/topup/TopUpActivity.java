/*
 * Hosts the top-up flow in a single container. On first creation it adds a NewTopupForm and shows
 * the toolbar. Screens later pushed onto the fragment back stack are popped by either the system
 * back button or the on-screen back card, while the toolbar's home item finishes the activity
 * outright.
 */
package com.garrenia.ui.topup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class TopUpActivity extends BaseActivity {
    public TopUpActivity() {
    }

    /**
     * Starts this activity from any other activity, with no extras.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, TopUpActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first pops pushed fragments, such as a payment page replaced into the container,
        // and finishes the activity only when the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0){
            getSupportFragmentManager().popBackStack();
        }else{
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);

        CardView backcardbtn = (CardView)findViewById(R.id.backcardbtn);
        RelativeLayout toolbarholder = (RelativeLayout)findViewById(R.id.toolbarholder);

        // The back card follows the same behavior as system back.
        backcardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, new NewTopupForm());
            fragmentTransaction.commit();
            toolbarholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike back, home skips the fragment back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
