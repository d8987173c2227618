/*
 * Routes taps on the biodata list to detail screens. Positions below 13 open BiodataDetailActivity
 * with the fragment's target id and the position as biodata type, and the new screen scales up
 * from the tapped view. Later positions map onto the fragment's vaccines list and open
 * VaccineFragmentActivity with that entry's general id.
 */
package app.ui.home.items;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.common.OnItemTapListener;
import com.garrenia.ui.biodata.BiodataDetailActivity;
import com.garrenia.ui.home.BiodataFragment;
import com.garrenia.ui.vaccine.VaccineFragmentActivity;

public final class BiodataTapListener implements OnItemTapListener {

    public final BiodataFragment fragment;

    public BiodataTapListener(BiodataFragment biodataFragment) {
        this.fragment = biodataFragment;
    }

    @Override
    public final void onItemTap(View view, int i) {
        BiodataFragment fragment = this.fragment;
        // the first 13 positions are biodata entries, the rest are vaccine types
        if (i < 13) {
            Activity activity = fragment.getActivity();
            long targetId = fragment.targetId;
            Intent intent = new Intent(activity, BiodataDetailActivity.class);
            intent.putExtra("target_id", targetId);
            // The position itself is the biodata type, so position 4 opens type 4, and reordering
            // the rows changes which type opens.
            intent.putExtra("biodata_type", i);
            // Scale-up starts from the tapped view's full bounds, 0,0 to its width and height, so
            // the screen grows out of that row.
            Bundle bundle = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
            ContextCompat.startActivity(activity, intent, bundle);
        } else if (i - 13 < fragment.vaccines.size()) {
            Activity activity = fragment.getActivity();
            // Positions are shifted by 13: position 13 reads vaccineTypes[0] and position 15 reads
            // [2]. A row past the end of the list opens nothing.
            int vaccineTypeId = fragment.vaccines.get(i - 13).getvaccineGeneral_Id();
            Intent intent = new Intent(activity, VaccineFragmentActivity.class);
            intent.putExtra("vaccineType", vaccineTypeId);
            // Vaccine screens start without the scale-up options.
            activity.startActivity(intent);
        }
    }
}
