/*
 * A TagInventory collects the reads and calls showTags when they change. showTags refreshes the
 * counters and TagListAdapter, which reads straight from inventory.getTags(). Tapping a row stores
 * that tag's code in picked, and Clear resets both picked and the inventory. OK stops reading and
 * sends picked. With a positive product_id extra, the code is attached to that product and success
 * returns to ProductActivity. Otherwise addRFID registers it, and a toast reports the outcome
 * while the screen stays open.
 */
package com.example.uhf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.uhf.ProductActivity;
import com.example.uhf.R;
import com.example.uhf.api.ApiClient;
import com.example.uhf.api.request.AddRFIDRequest;
import com.example.uhf.api.request.UpdateProductRfidRequest;
import com.example.uhf.api.response.SaveResponse;
import com.example.uhf.api.response.UpdateProductRfidResponse;
import com.example.uhf.databinding.ListtagItemsBinding;
import com.example.uhf.databinding.UhfCreateProductFragmentBinding;
import com.example.uhf.token.Token;
import com.example.uhf.tools.TagInventory;
import com.rscja.deviceapi.entity.UHFTAGInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads tags into a sorted list with their counts; the tag picked goes to the product given by
 * product_id, or without one is registered as a new product.
 */
public class UHFMainActivityCreateProduct extends AppCompatActivity {

    private UhfCreateProductFragmentBinding binding;
    private TagInventory inventory;
    /**
     * The adapter is created before onCreate but reads inventory, which is set in onCreate before
     * the adapter is attached.
     */
    private final TagListAdapter adapter = new TagListAdapter();
    /**
     * Holds the chosen tag's code, not its row, and is null while nothing is chosen.
     */
    private String picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UhfCreateProductFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // showTags is the inventory's change callback, so the counters and rows follow each read.
        inventory = new TagInventory(this, this::showTags);
        binding.LvTags.setAdapter(adapter);
        binding.LvTags.setOnItemClickListener((parent, view, position, id) -> {
            // The row position is turned into a code at once; the redraw then moves the highlight
            // to that tag.
            picked = inventory.getTags().get(position).getEPC();
            adapter.notifyDataSetChanged();
        });

        binding.BtInventory.setOnClickListener(v -> {
            // Single mode reads once. Otherwise continuous reading starts, and the loading image
            // shows only if start reports success.
            if (binding.RbInventorySingle.isChecked()) {
                inventory.readSingle();
            } else if (inventory.start()) {
                binding.loadingGif.setVisibility(View.VISIBLE);
            }
        });
        binding.endFind.setOnClickListener(v -> stopInventory());
        binding.BtClear.setOnClickListener(v -> {
            // picked is cleared with the tags, so a code that is no longer listed cannot be sent.
            picked = null;
            inventory.clear();
        });
        binding.btnOk.setOnClickListener(v -> sendPicked());
        // Fills the counters at once, before any read arrives.
        showTags();
    }

    private void showTags() {
        // The first count is the number of distinct tags; the second is the inventory's total.
        binding.tvCount.setText(getString(R.string.tvCountOfTags, inventory.getTags().size()));
        binding.tvTotal.setText(getString(R.string.title_scan_count, inventory.getTotal()));
        adapter.notifyDataSetChanged();
    }

    private void stopInventory() {
        inventory.stop();
        binding.loadingGif.setVisibility(View.GONE);
    }

    private void sendPicked() {
        // With no tag chosen, only a toast shows and no request is made.
        if (picked == null) {
            Toast.makeText(this, R.string.uhf_msg_tag_must_not_null, Toast.LENGTH_SHORT).show();
            return;
        }
        // Reading stops before the request, so the list no longer changes under the chosen code.
        stopInventory();
        String auth = "Bearer " + Token.token;
        // The default is 0 when the extra is absent; any value of 0 or less takes the addRFID
        // branch.
        int productId = getIntent().getIntExtra("product_id", 0);
        if (productId > 0) {
            ApiClient.get().updateProductRfid(auth, new UpdateProductRfidRequest(productId, picked))
                    .enqueue(new Callback<UpdateProductRfidResponse>() {
                        @Override
                        public void onResponse(Call<UpdateProductRfidResponse> call, Response<UpdateProductRfidResponse> response) {
                            // Success needs a body whose isSuccess() is true.
                            if (response.body() != null && response.body().isSuccess()) {
                                // Back to the product list, which shows the list anew.
                                startActivity(new Intent(UHFMainActivityCreateProduct.this, ProductActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                // This screen is closed so it does not stay under the product
                                // list.
                                finish();
                            } else {
                                // A missing body and an unsuccessful reply both show the set
                                // failure, and the screen stays for another try.
                                toast(R.string.uhf_msg_set_fail);
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateProductRfidResponse> call, Throwable t) {
                            toast(R.string.network_error);
                        }
                    });
        } else {
            ApiClient.get().addRFID(auth, new AddRFIDRequest(picked)).enqueue(new Callback<SaveResponse>() {
                @Override
                public void onResponse(Call<SaveResponse> call, Response<SaveResponse> response) {
                    // Success needs isSuccess equal to 1. Either way the screen stays open, so
                    // another tag can be picked and sent.
                    boolean added = response.body() != null && response.body().getIsSuccess() == 1;
                    toast(added ? R.string.saved : R.string.uhf_msg_set_fail);
                }

                @Override
                public void onFailure(Call<SaveResponse> call, Throwable t) {
                    toast(R.string.network_error);
                }
            });
        }
    }

    private void toast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // inventory is always set by onCreate, so it is stopped here without a null check.
        inventory.stop();
        super.onDestroy();
    }

    /** The rows of LvTags: code, read count and signal. */
    private class TagListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count is read live from the inventory, so a notify after each change is enough
            // to keep the rows in step.
            return inventory.getTags().size();
        }

        @Override
        public UHFTAGInfo getItem(int position) {
            return inventory.getTags().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound rather than inflated again; the background is set on every
            // bind, so an old highlight is cleared.
            ListtagItemsBinding row = convertView == null
                    ? ListtagItemsBinding.inflate(getLayoutInflater(), parent, false)
                    : ListtagItemsBinding.bind(convertView);
            UHFTAGInfo tag = getItem(position);
            row.TvTagUii.setText(tag.getEPC());
            row.TvTagCount.setText(String.valueOf(tag.getCount()));
            row.TvTagRssi.setText(tag.getRssi());
            // The picked tag is marked by its code, so the mark follows it when the list re-sorts.
            row.getRoot().setBackgroundResource(tag.getEPC().equals(picked) ? R.color.blue_300 : 0);
            return row.getRoot();
        }
    }
}
