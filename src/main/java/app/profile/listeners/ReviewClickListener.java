/*
 * Opens ReviewListActivity for the doctor shown in DoctorProfileFragment, with a scale-up
 * animation from the tapped view. It passes the doctor id as "docId" and the fragment's viewOnly
 * flag as "isViewOnly". After the start call, the Doctor object itself is put into DataCache.
 */
package app.profile.listeners;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrenia.model.Doctor;
import com.garrenia.ui.profile.DoctorProfileFragment;
import com.garrenia.ui.review.ReviewListActivity;

import app.common.DataCache;

public class ReviewClickListener
    implements android.view.View.OnClickListener
{

    public ReviewClickListener(DoctorProfileFragment doctorprofilefragment)
    {
        fragment = doctorprofilefragment;
    }

    @Override
    public void onClick(View view)
    {
        android.app.Activity activity = fragment.getActivity();
        Doctor doctor = fragment.doctor;
        boolean flag = fragment.viewOnly;
        Intent intent = new Intent(activity, ReviewListActivity.class);
        intent.putExtra("docId", doctor.getDoctorId());
        intent.putExtra("isViewOnly", flag);
        // The animation starts at the view's top-left corner (0, 0) and covers its full width and
        // height, so the new screen seems to grow out of the tapped view.
        Bundle bundle = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        ContextCompat.startActivity(activity, intent, bundle);
        // The full Doctor goes into the shared cache, while the intent carries only its id and the
        // flag.
        DataCache.Holder.INSTANCE.putDoctor(doctor);
    }

    public final DoctorProfileFragment fragment;
}
