/*
 * Spinner selection handler that enqueues a job fetching dose information for the fragment's
 * vaccinated user and the vaccine detail id at the chosen position.
 */
package app.ui.vaccine;

import android.view.View;
import android.widget.AdapterView;

import com.garrenia.MyApplication;
import com.garrenia.ui.vaccine.VaccinationFragment;

import app.jobs.VaccineDoseInfoJob;
import app.ui.base.BaseActivity;

public class VaccineDetailSelectListener implements AdapterView.OnItemSelectedListener {
    public final VaccinationFragment fragment;

    public VaccineDetailSelectListener(VaccinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the fragment's vaccines list directly, so that list must be in the
        // same order as the spinner items; the cast needs the host activity to be a BaseActivity.
        MyApplication.enqueueJob(new VaccineDoseInfoJob((BaseActivity) fragment.getActivity(), fragment.vaccinatedUserId, fragment.vaccines.get(position).getVaccineDetail_Id()));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
