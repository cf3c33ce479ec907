/*
 * Shows the rooms in a vertical list with a toolbar title and a back arrow. Each change in the
 * search box is passed to the adapter's filter. loadRooms fetches the rooms with the static
 * Token.token and creates the adapter only when a usable response arrives. Until then the adapter
 * stays null, and any failure just shows a toast.
 */
package com.example.uhf;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.uhf.adapter.RoomAdapter;
import com.example.uhf.api.ApiClient;
import com.example.uhf.api.response.RoomResponse;
import com.example.uhf.databinding.ActivityOfficeBinding;
import com.example.uhf.token.Token;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The rooms list: loads the rooms, filters them by the search box and opens a room's products.
 */
public class OfficeActivity extends AppCompatActivity {

    private ActivityOfficeBinding binding;
    /**
     * Null until loadRooms gets a response, and replaced on each successful load.
     */
    private RoomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOfficeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.toolbarTitle.setText(R.string.places);
        binding.toolbar.backIcon.setOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.searchViewOffice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the rooms have loaded is ignored here; that text is applied at 746
                // once the adapter exists.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadRooms();
    }

    private void loadRooms() {
        ApiClient.get().getRooms("Bearer " + Token.token).enqueue(new Callback<RoomResponse>() {
            @Override
            public void onResponse(Call<RoomResponse> call, Response<RoomResponse> response) {
                // An HTTP error, an empty body or a null room list is all handled as a failure;
                // onFailure is called with a null throwable and only uses it to show the toast.
                if (!response.isSuccessful() || response.body() == null || response.body().getRooms() == null) {
                    onFailure(call, null);
                    return;
                }
                adapter = new RoomAdapter(OfficeActivity.this, response.body().getRooms());
                binding.recyclerView.setAdapter(adapter);
                // Applies the text typed while the rooms were loading, so the first list shown
                // already matches the search box.
                adapter.getFilter().filter(binding.searchViewOffice.getText());
            }

            @Override
            public void onFailure(Call<RoomResponse> call, Throwable t) {
                Toast.makeText(OfficeActivity.this, R.string.load_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
