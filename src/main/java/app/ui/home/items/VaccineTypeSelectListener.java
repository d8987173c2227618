/*
 * Handles a tap in the vaccine type picker by opening VaccineFragmentActivity for the tapped type
 * and then closing the picker dialog.
 */
package app.ui.home.items;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.common.OnItemTapListener;
import com.garrenia.ui.vaccine.VaccineFragmentActivity;

public final class VaccineTypeSelectListener implements OnItemTapListener {

    public final ProfessionalServicesItem item;
    public final AlertDialog dialog;

    public VaccineTypeSelectListener(ProfessionalServicesItem professionalServicesItem, AlertDialog alertDialog) {
        this.item = professionalServicesItem;
        this.dialog = alertDialog;
    }

    @Override
    public final void onItemTap(View view, int i) {
        Activity activity = item.activity;
        // The tap position indexes the item's vaccineTypes, the same list the picker's adapter was
        // given, so position 2 opens the third type's general id.
        int vaccineTypeId = item.vaccineTypes.get(i).getvaccineGeneral_Id();
        Intent intent = new Intent(activity, VaccineFragmentActivity.class);
        intent.putExtra("vaccineType", vaccineTypeId);
        activity.startActivity(intent);
        // The dismiss comes after the start call, so the picker is already gone when the user
        // returns.
        dialog.dismiss();
    }
}
