/*
 * Click handler for a facility's call icon that asks MiscUtils for a dial intent built from the
 * facility's phone number and starts it.
 */
package app.ui.home.items;

import app.util.MiscUtils;
import android.content.Intent;
import android.view.View;

import com.garrenia.model.Facility;
import com.garrenia.ui.home.EmergencyContactAdapter;

public class FacilityCallClickListener implements View.OnClickListener {
    public final EmergencyContactAdapter.ViewHolder holder;
    public final Facility facility;

    public FacilityCallClickListener(EmergencyContactAdapter adapter, EmergencyContactAdapter.ViewHolder holder, Facility facility) {
        this.holder = holder;
        this.facility = facility;
    }

    @Override
    public void onClick(View view) {
        // The context comes from the holder's call icon view and is used both to build the intent
        // and to start it.
        Intent i = MiscUtils.createDialIntent(holder.mCallIcon.getContext(), facility.getFacilityPh());
        // If createDialIntent returns null, no activity is started and the tap does nothing.
        if (i != null) {
            holder.mCallIcon.getContext().startActivity(i);
        }
    }
}
