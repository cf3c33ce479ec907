/*
 * Sends the codes from the intent to the product search as one request for up to LIMIT results at
 * offset 0. The reply then does one of three things: it fills the list through ProductAdapter,
 * shows a not-found toast when empty, or shows a load error. The RecyclerView gets its layout
 * manager before the request, but it gets an adapter only when the reply is not empty.
 */
package com.example.uhf;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.uhf.adapter.ProductAdapter;
import com.example.uhf.api.ApiClient;
import com.example.uhf.api.request.SearchedProductsRequest;
import com.example.uhf.api.response.ProductResponse;
import com.example.uhf.classes.Product;
import com.example.uhf.databinding.ToolbarBackBinding;
import com.example.uhf.token.Token;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The products that carry the codes read, or "not found".
 */
public class SearchResultActivity extends AppCompatActivity {

    /**
     * Caps the single request; no further pages are ever asked for.
     */
    private static final int LIMIT = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ToolbarBackBinding toolbar = ToolbarBackBinding.bind(findViewById(R.id.toolbar));
        toolbar.toolbarTitle.setText(R.string.search_result);
        toolbar.backIcon.setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));

        // The codes come from the scan screen under ScanActivity.EXTRA_CODES.
        SearchedProductsRequest request = new SearchedProductsRequest(LIMIT, 0, getIntent().getStringArrayListExtra(ScanActivity.EXTRA_CODES));
        ApiClient.get().getSearchedProducts("Bearer " + Token.token, request).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                List<Product> products = response.body() == null ? null : response.body().getProducts();
                // A missing body or an error status goes through onFailure with a null throwable,
                // so the user sees the same load error as on a network failure.
                if (!response.isSuccessful() || products == null) {
                    onFailure(call, null);
                } else if (products.isEmpty()) {
                    Toast.makeText(SearchResultActivity.this, R.string.barcode_not_found, Toast.LENGTH_SHORT).show();
                } else {
                    list.setAdapter(new ProductAdapter(SearchResultActivity.this, products, getSupportFragmentManager()));
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                Toast.makeText(SearchResultActivity.this, R.string.load_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
