/*
 * Builds the home screen from view binding and only wires clicks. The toolbar's left action and
 * right icon show the instruction and navigation overlays, and each overlay's close button or
 * scrim hides it again. The instruction steps open a guide screen, logout returns to login, and
 * the cards start the other screens. No state is kept besides the binding; an overlay is open
 * exactly when its view is visible.
 */
package com.example.uhf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.uhf.activity.UHFMainActivityCreateProduct;
import com.example.uhf.data.LoginDataSource;
import com.example.uhf.data.LoginRepository;
import com.example.uhf.databinding.ActivityDashboardBinding;

/**
 * The home screen after login: the places, the find and create cards, the guide overlay (toolbar's
 * left action) and the side menu (toolbar's right icon) with logout.
 */
public class DashboardActivity extends AppCompatActivity {

    private ActivityDashboardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar views are looked up by id rather than through the binding, so they must
        // exist in the inflated layout, or setOnClickListener is called on null and throws.
        findViewById(R.id.left_action_container).setOnClickListener(v -> showOverlay(binding.instructionOverlay, true));
        binding.instructionCloseButton.setOnClickListener(v -> showOverlay(binding.instructionOverlay, false));
        // Tapping the dimmed scrim behind an overlay closes it just like its close button.
        binding.instructionOverlayScrim.setOnClickListener(v -> showOverlay(binding.instructionOverlay, false));
        // Each step passes its own title and detail string ids, which
        // GuideDetailActivity.createIntent carries to the guide screen.
        binding.instructionStepOneView.setOnClickListener(v -> openGuide(R.string.instruction_step_one, R.string.instruction_detail_one));
        binding.instructionStepTwoView.setOnClickListener(v -> openGuide(R.string.instruction_step_two, R.string.instruction_detail_two));
        binding.instructionStepThreeView.setOnClickListener(v -> openGuide(R.string.instruction_step_three, R.string.instruction_detail_three));
        binding.instructionStepFourView.setOnClickListener(v -> openGuide(R.string.instruction_step_four, R.string.instruction_detail_four));

        findViewById(R.id.right_icon).setOnClickListener(v -> showOverlay(binding.navigationOverlay, true));
        binding.closeButton.setOnClickListener(v -> showOverlay(binding.navigationOverlay, false));
        binding.navigationOverlayScrim.setOnClickListener(v -> showOverlay(binding.navigationOverlay, false));
        // After the repository's logout, the login screen starts and finish() takes the dashboard
        // off the back stack, so Back cannot return to it.
        binding.menuLogout.setOnClickListener(v -> {
            LoginRepository.getInstance(new LoginDataSource(this)).logout();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });

        binding.linearLayoutOffice.setOnClickListener(v -> startActivity(new Intent(this, OfficeActivity.class)));
        binding.findNumber.setOnClickListener(v -> startActivity(new Intent(this, FindNumberActivity.class)));
        binding.findBarCode.setOnClickListener(v -> startActivity(new Intent(this, FindCodeActivity.class)));
        binding.createProduct.setOnClickListener(v -> startActivity(new Intent(this, UHFMainActivityCreateProduct.class)));
    }

    private void showOverlay(View overlay, boolean show) {
        // GONE rather than INVISIBLE, so a hidden overlay also takes no space in the layout.
        overlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void openGuide(int titleResId, int bodyResId) {
        // The overlay is hidden before the guide starts, so it is already closed when the user
        // comes back.
        showOverlay(binding.instructionOverlay, false);
        startActivity(GuideDetailActivity.createIntent(this, titleResId, bodyResId));
    }
}
