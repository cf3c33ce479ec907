/*
 * Reads a tag code and, on the keyboard's editor action, opens UHFMainActivity2 with the trimmed
 * code in the "findNumber" extra.
 */
package com.example.uhf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.uhf.activity.UHFMainActivity2;
import com.example.uhf.databinding.ActivityFindNumberBinding;

/**
 * Asks for a tag code and locates it: the keyboard's action opens the locate screen.
 */
public class FindNumberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFindNumberBinding binding = ActivityFindNumberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.findNumberText.setOnEditorActionListener((v, actionId, event) -> {
            // Input made only of spaces trims to empty and gets the toast instead.
            String code = v.getText().toString().trim();
            if (code.isEmpty()) {
                Toast.makeText(this, R.string.uhf_msg_tag_must_not_null, Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, UHFMainActivity2.class).putExtra("findNumber", code));
            }
            // Returning true in both branches consumes the action, so the keyboard's default
            // handling does not also run.
            return true;
        });
    }
}
