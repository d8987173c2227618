/*
 * Groupie row that fills a doctor card: photo thumbnail, online or offline presence icon, name, a
 * combined speciality line, price in points, country and language, and time since last activity.
 * Every value is read from the Doctor passed to the constructor each time the row is bound.
 */
package app.ui.home.items;

import androidx.databinding.ViewDataBinding;

import app.databinding.ContactItemBinding;
import app.login.listeners.AppUtils;

import com.garrenia.model.Doctor;
import com.garrenia.model.SignUpInfoSpeciality;

import com.xwray.groupie.databinding.BindableItem;

import mm.com.hope.R;

public class DoctorCardItem extends BindableItem<ContactItemBinding> {
    public Doctor doctor;

    public DoctorCardItem(Doctor doctor) {
        this.doctor = doctor;
    }

    @Override
    public int getSpanSize(int spanIndex, int spanCount) {
        // Always one span, so in a grid each doctor card takes a single column.
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_card_doctor;
    }

    @Override
    public void bind(final ContactItemBinding viewBinding, final int position) {
        final ContactItemBinding contactItemBinding = (ContactItemBinding) viewBinding;
        AppUtils.loadThumbnail(contactItemBinding.image, doctor.getPhoto(), 2131231038);
        contactItemBinding.presenceStatus.setImageResource((doctor.isIsOnline() ) ? R.drawable.presence_online : R.drawable.presence_offline);
        contactItemBinding.name.setText(doctor.getFullName());

        // Join all speciality descriptions with commas, then append the free-text specialty.
        String speciality = "";
        if(doctor.getDoctorSpecialitiesList().size() > 0) {
            for (int i = 0; i < doctor.getDoctorSpecialitiesList().size(); i++) {
                SignUpInfoSpeciality sp = doctor.getDoctorSpecialitiesList().get(i);
                // Only the last entry skips the trailing comma, so descriptions A and B become
                // "A,B".
                if(i == doctor.getDoctorSpecialitiesList().size()-1) {
                    speciality = speciality + sp.getSpecialityDesc();

                } else {
                    speciality = speciality + sp.getSpecialityDesc() + ",";
                }
            }
        }
        // The free-text specialty is appended after a comma when the joined list is non-empty, so
        // A, B plus C gives "A,B,C"; with no list entries it stands alone, and with neither the
        // line is empty.
        if (doctor.getSpecialty() != null && !doctor.getSpecialty().equalsIgnoreCase("")) {
            if (speciality != null && !speciality.equalsIgnoreCase("")) {
                speciality = speciality + "," + doctor.getSpecialty();
            } else {
                speciality = doctor.getSpecialty();
            }
        }

        contactItemBinding.specialty.setText(speciality);
        // The category price string is parsed as a double and truncated by the int cast, so
        // "150.7" shows "150 Points"; a non-numeric price throws NumberFormatException, and a
        // missing category shows "0 Point".
        contactItemBinding.points.setText(doctor.getCategory() != null ? (int) Double.parseDouble(doctor.getCategory().getCategoryPrice()) + " Points" : "0 Point");
        contactItemBinding.country.setText(String.format("%s \u2022 %s", doctor.getCountry().getName(), doctor.getLanguage()));
        contactItemBinding.lastSeen.setText("Last seen:" + AppUtils.getRelativeTime(doctor.getLastActivityDate()));
    }
}
