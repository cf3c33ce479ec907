/*
 * Shows the image URLs passed in the launching intent as a three-column grid. Tapping a cell opens
 * a dialog fragment with the whole list and the tapped position, and the close icon finishes the
 * activity; a missing extra gives an empty grid.
 */
package com.example.uhf;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.uhf.adapter.ImageGridAdapter;
import com.example.uhf.fragments.ImageDialogFragment;

import java.util.ArrayList;

public class AllImagesActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the translucent flag and enabling system-bar backgrounds lets the status bar
        // take the transparent colour set just after.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_all_images);

        RecyclerView recyclerView = findViewById(R.id.all_images_recycler);
        ImageView btnClose = findViewById(R.id.close_all_images);

        ArrayList<String> imageUrls = getIntent()
                .getStringArrayListExtra(EXTRA_IMAGE_URLS);

        // A missing extra comes back as null; swapping in an empty list keeps null away from the
        // adapter and the click handler.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);

        // The lambda can only capture an effectively final variable, and imageUrls is reassigned
        // above, so this second variable is captured; both refer to the same list.
        ArrayList<String> finalImageUrls = imageUrls;
        ImageGridAdapter adapter =
                new ImageGridAdapter(
                        imageUrls,
                        position -> {
                            // The dialog gets the whole list and the tapped index, not just the
                            // one URL.
                            ImageDialogFragment.newInstance(finalImageUrls, position)
                                    .show(getSupportFragmentManager(), "ImageDialog");
                        }
                );

        recyclerView.setAdapter(adapter);

        btnClose.setOnClickListener(v -> finish());
    }
}
