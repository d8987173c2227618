package app.ui.vaccine;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;


import e.e.a.m.l_2;

import java.util.Objects;

import mm.com.hope.R;

/**
 * Shows the image at the "imageUrl" argument. The host activity must be a AppCompatActivity, or the cast
 * in onCreateView throws ClassCastException.
 */
public class VaccineImageFragment extends Fragment {

    public String imageUrl;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be created with arguments, or getArguments() is null and this throws. A missing key
        // leaves imageUrl null.
        Bundle b = getArguments();
        imageUrl = b.getString("imageUrl");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // false because the container attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_vaccine_image, container, false);

        ImageView photoView = rootView.findViewById(R.id.image);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Original Files");

        // Find the request manager of the fragment or activity that hosts the view
        l_2 retriever = e.e.a.b_2.c(rootView.getContext());
        Objects.requireNonNull(retriever);
        e.e.a.h_2 requestManager;
        // When this check holds, the application context is used and the view walk below is
        // skipped.
        if (e.e.a.r.j_2.g()) {
            requestManager = retriever.f(rootView.getContext().getApplicationContext());
        } else {
            Objects.requireNonNull(rootView.getContext(), "Unable to obtain a request manager for a view without a Context");
            // A context that yields no activity falls back to the application context at the end.
            Activity activity = l_2.a(rootView.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    retriever.f.clear();
                    l_2.c(fragmentActivity.getSupportFragmentManager().getFragments(), retriever.f);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walks from rootView up through its parents. It stops at the content view, at
                    // the first view with a match, or when the next parent isn't a View, so the
                    // cast never sees a non-View parent.
                    for (View current = rootView; !current.equals(contentView); current = (View) current.getParent()) {
                        fragment = retriever.f.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    // Cleared again so no entries outlive this lookup.
                    retriever.f.clear();
                    if (fragment != null) {
                        Objects.requireNonNull(fragment.getContext(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (e.e.a.r.j_2.g()) {
                            requestManager = retriever.f(fragment.getContext().getApplicationContext());
                        } else {
                            androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.k(fragment.getContext(), childFragmentManager, fragment, fragment.isVisible());
                        }
                    } else {
                        requestManager = retriever.g(fragmentActivity);
                    }
                } else {
                    retriever.g.clear();
                    retriever.b(activity.getFragmentManager(), retriever.g);
                    View contentView = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (View current = rootView; !current.equals(contentView); current = (View) current.getParent()) {
                        fragment = retriever.g.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.g.clear();
                    if (fragment == null) {
                        requestManager = retriever.e(activity);
                    } else {
                        // A fragment was found but is not attached, so the load is refused rather
                        // than run without an activity.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!e.e.a.r.j_2.g()) {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                requestManager = retriever.f(rootView.getContext().getApplicationContext());
            }
        }

        e.e.a.p.a_2 options = requestManager.l(imageUrl).p(e.e.a.l.w.c.l_2.a, new e.e.a.l.w.c.q());
        options.z = true;
        ((e.e.a.g_2) ((e.e.a.g_2) options).h(R.drawable.ic_file_image_box)).w(photoView);

        return rootView;
    }
}
