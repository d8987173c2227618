/*
 * Shows the ad layout with a close button, bound by ButterKnife in onCreate and released in
 * onDestroy. Tapping close finishes this screen and opens the splash screen.
 */
package com.garrenia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class AdsActivity extends BaseActivity {

    @BindView(R.id.adsCloseBtn)
    public ImageView adsCloseBtn;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads);

        // The Unbinder is kept so onDestroy can clear the bound button again.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        adsCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules this activity to close, so the next activity still
                // starts and the ad is not left in the back stack.
                finish();
                Intent intent = new Intent(AdsActivity.this, SplashScreenActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
