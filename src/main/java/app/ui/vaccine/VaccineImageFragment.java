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


import com.bumptech.glide.Glide;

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

        // The request follows the lifecycle of the fragment or activity that hosts the view; the
        // image is scaled to fit, with a file icon until it arrives.
        Glide.with(rootView).load(imageUrl).fitCenter().placeholder(R.drawable.ic_file_image_box).into(photoView);

        return rootView;
    }
}
