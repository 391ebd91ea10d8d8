/*
 * Shows an error screen whose message and icon come from the extras of the launching Intent.
 * MainActivity starts it with "title" and "iconType" extras and then finishes itself. The retry
 * button starts MainActivity again so its checks run from the start.
 */
package com.welderex.pointweather.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderex.pointweather.R;
import com.welderex.pointweather.util.MyFonts;

public class ErrorActivity extends AppCompatActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.retry_btn)
    Button retryBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        ButterKnife.bind(this);
        textView.setTypeface(MyFonts.getAcid(this));
        retryBtn.setTypeface(MyFonts.getAcid(this));

        getData();
    }

    /**
     * Reads the extras written by MainActivity.openErrorActivity; if an extra is absent, the
     * layout's own text or image stays in place.
     */
    private void getData() {
        if (getIntent() != null) {
            Intent i = getIntent();
            if (i.hasExtra("title")) {
                textView.setText(i.getStringExtra("title"));
            }
            if (i.hasExtra("iconType")) {
                String iconType = i.getStringExtra("iconType");
                // Only "location", "data" and "network" pick an icon; any other value leaves the
                // image unchanged.
                switch (iconType) {
                    case "location":
                        imageView.setImageResource(R.drawable.location_error);
                        break;
                    case "data":
                        imageView.setImageResource(R.drawable.data_error);
                        break;
                    case "network":
                        imageView.setImageResource(R.drawable.no_network);
                        break;
                }
            }
        }
    }

    /**
     * MainActivity finished itself before this screen opened, so retry creates a fresh instance
     * whose onStart checks network and location again.
     */
    @OnClick(R.id.retry_btn)
    public void onViewClicked() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
        // NEW_TASK lets the launch start a task if none fits.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing keeps the error screen out of the back stack, so Back from the new
        // MainActivity does not return here.
        finish();
    }
}
