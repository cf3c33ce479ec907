/*
 * Copies the code, subtitle and image URL from the intent into the header and etEPC, then drives
 * the shared RFIDWithUHFUART instance. The power bar writes straight through to the reader. Start
 * begins location for the code currently in etEPC, and each report updates the chart and the
 * number. stopLocating stops the reader and resets the display; it runs on Stop and again in
 * onPause, so leaving the screen any way also stops location.
 */
package com.example.uhf.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.uhf.R;
import com.example.uhf.databinding.FragmentUhflocationBinding;
import com.example.uhf.view.CircleSeekBar;
import com.rscja.deviceapi.RFIDWithUHFUART;

/**
 * Locates one tag: Start has the reader report how near the tag in etEPC is, shown by the meter and
 * the number; Stop, End and leaving the screen stop it. The round bar sets the reader's power.
 */
public class UHFMainActivity2 extends AppCompatActivity {

    /**
     * Top of the power bar. The listener raises 0 to 1, so the reader always gets a power from 1
     * to 30.
     */
    private static final int MAX_POWER = 30;
    private static final int BANK_EPC = 1;
    private static final int EPC_START = 32;

    /**
     * The shared reader instance; init must run in onCreate before getPower and the location calls
     * use it.
     */
    private final RFIDWithUHFUART reader = RFIDWithUHFUART.getInstance();
    private FragmentUhflocationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentUhflocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        reader.init(this);

        String code = getIntent().getStringExtra("findNumber");
        String subtitle = getIntent().getStringExtra("product_subtitle");
        String imageUrl = getIntent().getStringExtra("product_image_url");
        binding.toolbarTitle.setText(R.string.location);
        binding.backIcon.setOnClickListener(v -> finish());
        binding.etEPC.setText(code);
        binding.searchProductCode.setText(code);
        binding.searchProductSubtitle.setText(subtitle);
        // The subtitle line is hidden when the extra is null or empty.
        binding.searchProductSubtitle.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        // Without a URL the image view is hidden; otherwise Glide loads it.
        if (imageUrl == null) {
            binding.searchProductImage.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(imageUrl).into(binding.searchProductImage);
        }

        binding.seekBarPower.setMax(MAX_POWER);
        binding.seekBarPower.setProgress(reader.getPower());
        binding.seekBarPower.setOnSeekBarChangeListener((CircleSeekBar seekBar, int progress, boolean fromUser) ->
                reader.setPower(Math.max(1, progress)));

        // The code is read from etEPC and trimmed at tap time, so edits to the field are used. The
        // report's valid flag is ignored, and every value is shown.
        binding.btStart.setOnClickListener(v -> reader.startLocation(this, binding.etEPC.getText().toString().trim(),
                BANK_EPC, EPC_START, (value, valid) -> {
                    binding.llChart.setData(value);
                    binding.tvSearchRange.setText(String.valueOf(value));
                }));
        binding.btStop.setOnClickListener(v -> stopLocating());
        binding.endFind.setOnClickListener(v -> finish());
    }

    /**
     * The chart and the number are reset along with the reader, so no stale reading remains after
     * a stop.
     */
    private void stopLocating() {
        reader.stopLocation();
        binding.llChart.clean();
        binding.tvSearchRange.setText("0");
    }

    @Override
    protected void onPause() {
        // Location is stopped before super.onPause, and this also runs when End calls finish.
        stopLocating();
        super.onPause();
    }
}
