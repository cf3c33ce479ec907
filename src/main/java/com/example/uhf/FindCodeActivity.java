package com.example.uhf;

import android.os.Bundle;

import com.example.uhf.databinding.ActivityFindCodeBinding;

/**
 * Finds products by their tags: the tags are read, then the products that carry them show.
 */
public class FindCodeActivity extends ScanActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFindCodeBinding binding = ActivityFindCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        scan(binding.loadingGif, binding.endFind, SearchResultActivity.class);
    }
}
