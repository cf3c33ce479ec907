package com.example.uhf;

import android.os.Bundle;

import com.example.uhf.databinding.ActivityFindBinding;

/**
 * Counts the Selected place: its tags are read, then compared with the place.
 */
public class FindActivity extends ScanActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFindBinding binding = ActivityFindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        scan(binding.loadingGif, binding.endFind, ResultActivity.class);
    }
}
