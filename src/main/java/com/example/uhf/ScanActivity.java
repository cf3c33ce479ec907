package com.example.uhf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.uhf.tools.TagInventory;

/**
 * A scanning screen: the reader inventories while the loading image shows, until end hands the
 * distinct codes read to the next screen.
 */
public abstract class ScanActivity extends AppCompatActivity {

    static final String EXTRA_CODES = "codes";

    private TagInventory inventory;

    protected void scan(View loadingGif, View endFind, Class<?> next) {
        inventory = new TagInventory(this, () -> { });
        loadingGif.setVisibility(inventory.start() ? View.VISIBLE : View.GONE);
        endFind.setOnClickListener(v -> {
            inventory.stop();
            loadingGif.setVisibility(View.GONE);
            startActivity(new Intent(this, next).putStringArrayListExtra(EXTRA_CODES, inventory.codes()));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        if (inventory != null) {
            inventory.stop();
        }
        super.onDestroy();
    }
}
