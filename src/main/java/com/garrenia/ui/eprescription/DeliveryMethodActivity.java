/*
 * Shows the delivery choices for a prescription (self collection, delivery, on-site) together with
 * a hotline, an outlet locator and pill-cube information. One shared click listener branches on
 * the tapped view's id and starts the matching screen. It passes along the prescription id and
 * file URL read from the launching intent and the pill-cube flag kept in step with the checkbox.
 * The three prescription choices do nothing while prescriptionId is null.
 */
package com.garrenia.ui.eprescription;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrenia.model.User;

import app.ui.base.BaseActivity;
import app.selfpickup.PickupMapActivity;
import app.common.UserSession;
import app.util.MiscUtils;

import mm.com.hope.R;

/**
 * This activity is for displaying delivery method from e-prescription
 */
public class DeliveryMethodActivity extends BaseActivity {

    public ImageView selfCollectionView;
    public ImageView deliveryView;
    public ImageView onSiteView;
    public ImageView hotlineView;
    public TextView pillCubeInfoView;
    public CheckBox pillCubeCheckBox;
    public LinearLayout outletsLayout;

    public String prescriptionId;
    public String fileUrl;
    /**
     * Follows the checkbox through its listener and is read when a choice is tapped, so the state
     * at tap time is what gets forwarded as "is_pilcube".
     */
    public boolean isPilcube = false;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delivery_method);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.choose_a_delivery_method));

        selfCollectionView = findViewById(R.id.selfCollection);
        deliveryView = findViewById(R.id.delivery);
        onSiteView = findViewById(R.id.onSite);
        hotlineView = findViewById(R.id.hotline);
        outletsLayout = findViewById(R.id.locate_our_outlets_layout);
        pillCubeInfoView = findViewById(R.id.pillCubeInfo);
        pillCubeCheckBox = findViewById(R.id.pillCub_opt);

        // These four views share one listener that branches on the view id.
        selfCollectionView.setOnClickListener(clickListener);
        deliveryView.setOnClickListener(clickListener);
        onSiteView.setOnClickListener(clickListener);
        hotlineView.setOnClickListener(clickListener);

        // prescriptionId and fileUrl stay null when the intent has no extras.
        if (getIntent().getExtras() != null) {
            prescriptionId = getIntent().getExtras().getString("PrescriptionID");
            fileUrl = getIntent().getExtras().getString("file_url");
        }

        // The outlets layout is handled only when the layout contains it; it is visible only to
        // corporate users and is given the shared listener either way.
        if (outletsLayout != null){
            // Show 'locate our outlets' button only for corporate user
            User user = UserSession.getCurrentUser(DeliveryMethodActivity.this);
            boolean isCorporate = user.isCorporate();

            outletsLayout.setVisibility(isCorporate ? View.VISIBLE : View.GONE);
            outletsLayout.setOnClickListener(clickListener);
        }
        pillCubeInfoView.setOnClickListener(clickListener);
        pillCubeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    isPilcube = true;
                } else {
                    isPilcube = false;
                }
            }
        });
    }

    /**
     * Built as a field initializer, so it already exists when onCreate attaches it to the views.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.selfCollection) {
                if (prescriptionId != null) {
                    //Go to self pickup;
                    if(UserSession.getCurrentUser(DeliveryMethodActivity.this).isSmartOrderEnabled()){
                        Intent intent = new Intent(DeliveryMethodActivity.this, PickupMapActivity.class);
                        intent.putExtra("PrescriptionID", prescriptionId);
                        intent.putExtra("is_pilcube", isPilcube);
                        intent.putExtra("file_url", fileUrl);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DeliveryMethodActivity.this, SelfCollectionLocationActivity.class);
                        intent.putExtra("PrescriptionID", prescriptionId);
                        intent.putExtra("is_pilcube", isPilcube);
                        startActivity(intent);
                    }
                }

            } else if (v.getId() == R.id.delivery) {
                //Go to delivery screen
                if (prescriptionId != null) {
                    Intent intent = new Intent(DeliveryMethodActivity.this, DeliveryActivity.class);
                    intent.putExtra("PrescriptionID", prescriptionId);
                    intent.putExtra("is_pilcube", isPilcube);
                    startActivity(intent);
                }

            } else if (v.getId() == R.id.onSite) {
                //Go to on site screen
                if (prescriptionId != null) {
                    Intent intent = new Intent(DeliveryMethodActivity.this, OnsiteDispensaryActivity.class);
                    // This screen is given the id under "PRESCRIPTION_ID", not the
                    // "PrescriptionID" key used for the other screens.
                    intent.putExtra("PRESCRIPTION_ID", prescriptionId);
                    intent.putExtra("is_pilcube", isPilcube);
                    startActivity(intent);
                }

            } else if (v.getId() == R.id.hotline) {
                Intent intent = MiscUtils.createDialIntent(DeliveryMethodActivity.this, getString(R.string.hotline_number));
                // createDialIntent can return null, in which case the tap does nothing.
                if (intent != null) {
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.locate_our_outlets_layout) {
                // The outlet locator URL comes from resources and opens in a custom tab.
                String url = v.getContext().getString(R.string.locator_url);
                MiscUtils.openCustomTab(v.getContext(), MiscUtils.createCustomTabsIntentBuilder(v.getContext()), Uri.parse(url));
            }else if(v.getId() == R.id.pillCubeInfo){
                // The pill-cube information screen opens whether or not a prescription id is
                // present.
                startActivity(new Intent(DeliveryMethodActivity.this, PILCubeInfoActivity.class));
            }
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
