/*
 * Shows the result of an AI skin check for an uploaded image. The image URI and a numeric score
 * come from the intent; the image is loaded with a placeholder, and one of two sets of text, icon
 * background and colour is chosen by comparing the score with 0.5. Back, Home and the whole button
 * row only finish the screen. Tapping the image opens ViewSkinImageActivity with the same URI.
 */
package com.garrenia.ui.skinscreening;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.base.BaseActivity;
import app.login.listeners.AppUtils;

import mm.com.hope.R;

public class SkinCancerAiResultActivity extends BaseActivity {
    public Unbinder unbinder;
    public double score;
    public String imageUri;

    @BindView(R.id.buttonLayout)
    public LinearLayout buttonLayout;
    @BindView(R.id.btnHome)
    public Button btnHome;
    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.uploadedImage)
    public ImageView uploadedImage;
    @BindView(R.id.result_icon)
    public TextView resultIcon;
    @BindView(R.id.resultContent)
    public TextView resultContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_cancer_ai_result);

        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        imageUri = getIntent().getStringExtra("imageUri");

        // getExtras() is dereferenced directly, so the intent must carry extras; a missing "score"
        // key reads as 0.0 and lands in the second branch.
        score = getIntent().getExtras().getDouble("score");
        AppUtils.loadImage(uploadedImage, imageUri, R.drawable.placeholder);

        // Scores above 0.5 select the "unlikely" strings and the green tone, and everything else
        // selects "likely". For example, 0.7 gives "unlikely", while exactly 0.5 gives "likely".
        if (score > 0.5) {
            // String.format with no arguments still turns %% into %, and Html.fromHtml then
            // renders any markup in the resource.
            resultContent.setText(Html.fromHtml(String.format(getString((R.string.unlikely_skin_cancer)))));
            resultIcon.setBackgroundResource(R.drawable.outer_circle_unlikely);
            // The escaped "&lt;50%" lets Html.fromHtml render "<50%" as text rather than as a tag.
            resultIcon.setText(Html.fromHtml(String.format(getResources().getString(R.string.unlikely_percentage), "&lt;50%")));
            resultIcon.setTextColor(Color.rgb(160, 208, 106));
        } else {
            resultContent.setText(Html.fromHtml(String.format(getString((R.string.likely_skin_cancer)))));
            resultIcon.setBackgroundResource(R.drawable.outer_circle_likely);
            // Plain "50%" needs no escaping because it holds no angle bracket.
            resultIcon.setText(Html.fromHtml(String.format(getResources().getString(R.string.likely_percentage), "50%")));
            resultIcon.setTextColor(Color.rgb(245, 130, 132));
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A tap anywhere on the button row also closes the screen, not just a tap on the two
        // buttons.
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        uploadedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imageUri is null when the extra is absent, and the tap then does nothing.
                if (imageUri != null) {
                    Intent i = new Intent(SkinCancerAiResultActivity.this, ViewSkinImageActivity.class);
                    i.putExtra("imageUri", imageUri);
                    startActivity(i);
                }
            }
        });
    }
}
