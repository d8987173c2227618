/*
 * Shows a one-button dialog-style screen. Pressing the button closes the screen and posts a
 * CameraDialogClosedEvent on the default EventBus, and the ButterKnife bindings made in onCreate
 * are released in onDestroy.
 */
package com.garrenia.ui.skinscreening;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.main.events.CameraDialogClosedEvent;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;

public class DialogOnCameraActivity extends BaseActivity {
    public Unbinder unbinder;

    @BindView(R.id.btn_okay)
    public Button mOkay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_on_camera);

        // Binding against the decor view fills mOkay, so it must run before the click listener is
        // attached below.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        mOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close the dialog and tell subscribers it was dismissed
                finish();
                EventBus.getDefault().post(new CameraDialogClosedEvent());
            }
        });
    }

    /**
     * unbind nulls mOkay through the Unbinder stored in onCreate; calling it a second time would
     * throw.
     */
    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
