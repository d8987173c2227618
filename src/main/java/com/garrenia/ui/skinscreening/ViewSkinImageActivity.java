/*
 * Shows one image full-screen and closes when the back button is tapped. The image's URI string
 * comes from the "imageUri" intent extra and is loaded into the ImageView by Glide, tied to this
 * activity's lifecycle. If the extra is absent, the view stays empty.
 */
package com.garrenia.ui.skinscreening;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

import com.bumptech.glide.Glide;

public class ViewSkinImageActivity extends BaseActivity {

  public String imageUri;

  @BindView(R.id.viewSkinImage) public ImageView viewSkinImage;
  @BindView(R.id.btnBack) public Button btnBack;
  public Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_view_skin_image);

    // View binding
    unbinder = ButterKnife.bind(this, getWindow().getDecorView());

    Intent intent = getIntent();
    imageUri = intent.getStringExtra("imageUri");

    // Skipping the load on null leaves the layout's default content in the image view.
    if(imageUri != null){
      Glide.with(this).load(imageUri).into(viewSkinImage);
    }

    btnBack.setOnClickListener(v -> finish());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Release resources
    unbinder.unbind();
  }

}
