/*
 * Shows the products of the place held in Selected as a paged list, asking the server for
 * PAGE_SIZE items at a time and using the list's current length as the offset. onCreate wires the
 * toolbar and a scroll listener that calls loadNextPage whenever the last visible row reaches the
 * end of products. loadNextPage does nothing while loading is set or once hasMore is false; its
 * callbacks clear loading and decide hasMore. reload empties the list, resets both flags and
 * starts again from offset 0; it runs on a new intent, and on restart when PhotoUploadState asks
 * for it.
 */
package com.example.uhf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.uhf.adapter.ProductAdapter;
import com.example.uhf.api.ApiClient;
import com.example.uhf.api.response.ProductResponse;
import com.example.uhf.classes.Product;
import com.example.uhf.databinding.FragmentAllProductsBinding;
import com.example.uhf.databinding.ToolbarRoomOfficeBinding;
import com.example.uhf.token.PhotoUploadState;
import com.example.uhf.token.Selected;
import com.example.uhf.token.Token;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The products of the Selected place, loaded a page at a time as the list reaches its end. The
 * toolbar's compare starts counting the place.
 */
public class ProductActivity extends AppCompatActivity {

    /**
     * PAGE_SIZE is both the limit sent and the test for more: a reply of exactly 20 items keeps
     * hasMore true, and 19 or fewer ends paging. With exactly 40 products, a third request returns
     * 0 items and then paging stops.
     */
    static final int PAGE_SIZE = 20;

    /**
     * This is the list handed to the adapter, so every change here is followed by a notify call;
     * its size is also the offset of the next request.
     */
    private final List<Product> products = new ArrayList<>();
    private ProductAdapter adapter;
    /**
     * True from sending a request until either callback runs; it keeps scroll events from starting
     * a second request.
     */
    private boolean loading;
    /**
     * Turns false after a short page or any failure, and only reload sets it back to true.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ToolbarRoomOfficeBinding toolbar = ToolbarRoomOfficeBinding.bind(findViewById(R.id.toolbar));
        toolbar.toolbarTitle.setText(Selected.name);
        toolbar.backIcon.setOnClickListener(v -> finish());
        toolbar.compare.setOnClickListener(v -> startActivity(new Intent(this, FindActivity.class)));

        RecyclerView list = FragmentAllProductsBinding.bind(findViewById(R.id.container)).recyclerViewAllProducts;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new ProductAdapter(this, products, getSupportFragmentManager());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // This fires on every scroll event near the end, so repeats are expected and the
                // guard in loadNextPage drops them.
                if (layoutManager.findLastVisibleItemPosition() >= products.size() - 1) {
                    loadNextPage();
                }
            }
        });
        // The first page is requested at once, because an empty list produces no scroll events.
        loadNextPage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is rebuilt only when the check returns true; otherwise the rows already loaded
        // stay.
        if (PhotoUploadState.consumeNeedsRefresh()) {
            reload();
        }
    }

    /** Coming back here after a product got its code: show the list anew. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reload();
    }

    private void reload() {
        products.clear();
        // The adapter is told about the clear before new rows arrive, so it never holds positions
        // that no longer exist.
        adapter.notifyDataSetChanged();
        loading = false;
        hasMore = true;
        loadNextPage();
    }

    private void loadNextPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        // The offset is the count already shown: after two full pages it is 40.
        ApiClient.get().getProducts("Bearer " + Token.token, Selected.from, Selected.id, PAGE_SIZE, products.size(), null)
                .enqueue(new Callback<ProductResponse>() {
                    @Override
                    public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                        loading = false;
                        List<Product> page = response.body() == null ? null : response.body().getProducts();
                        if (!response.isSuccessful() || page == null) {
                            // A missing body or an error status takes the failure path with a null
                            // throwable, so paging stops until reload.
                            onFailure(call, null);
                            return;
                        }
                        hasMore = page.size() == PAGE_SIZE;
                        // start is read before addAll so the inserted range is right: with 20 rows
                        // and 20 new ones, rows 20 to 39 are inserted.
                        int start = products.size();
                        products.addAll(page);
                        adapter.notifyItemRangeInserted(start, page.size());
                    }

                    @Override
                    public void onFailure(Call<ProductResponse> call, Throwable t) {
                        loading = false;
                        hasMore = false;
                        Toast.makeText(ProductActivity.this, R.string.load_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
