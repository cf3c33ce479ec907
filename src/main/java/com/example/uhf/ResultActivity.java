/*
 * Fetches three product lists for the Selected place at once: its own products, the deficit and
 * the surplus for the codes read. Each reply fills its slot in lists by tab index and records each
 * product's code in statusByCode. pending counts the replies still owed; tabs are set up when the
 * third successful reply arrives. The public getters expose the lists and the map as live objects.
 * save sends the codes from the intent and does not depend on the loads.
 */
package com.example.uhf;

import android.os.Bundle;
import android.widget.Toast;

import com.example.uhf.activity.BaseTabFragmentActivity;
import com.example.uhf.api.ApiClient;
import com.example.uhf.api.request.DeficitProductRequest;
import com.example.uhf.api.request.SaveRequest;
import com.example.uhf.api.request.SurplusProductRequest;
import com.example.uhf.api.response.ProductResponse;
import com.example.uhf.api.response.SaveResponse;
import com.example.uhf.api.service.ApiService;
import com.example.uhf.classes.Product;
import com.example.uhf.databinding.ToolbarResultBinding;
import com.example.uhf.fragments.ResultFragment;
import com.example.uhf.token.Selected;
import com.example.uhf.token.Token;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * How the codes read compare with the Selected place: its products that were read (present), its
 * products that were not (missing) and other places' products that were (unexpected), one tab
 * each. Save stores the count.
 */
public class ResultActivity extends BaseTabFragmentActivity {

    /** One page holds a whole place. */
    private static final int LIMIT = 1000;
    /**
     * The order fixes the tab indexes: 0 is the place's own products, 1 the deficit, 2 the
     * surplus. STATUSES and the three load calls use the same indexes.
     */
    private static final int[] TITLES = {R.string.match_title, R.string.deficit_title, R.string.surplus_title};
    private static final String[] STATUSES = {"present", "missing", "unexpected"};

    /**
     * One empty list per tab is added before any request, so the callbacks can index into it by
     * tab.
     */
    private final List<List<Product>> lists = new ArrayList<>();
    /**
     * If a code is in more than one reply, the reply processed last wins, since put overwrites the
     * earlier status.
     */
    private final Map<String, String> statusByCode = new HashMap<>();
    private ArrayList<String> codes;
    private int pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        codes = getIntent().getStringArrayListExtra(ScanActivity.EXTRA_CODES);
        ToolbarResultBinding toolbar = ToolbarResultBinding.bind(findViewById(R.id.toolbar));
        toolbar.toolbarTitle.setText(Selected.name);
        toolbar.backIcon.setOnClickListener(v -> finish());
        toolbar.save.setOnClickListener(v -> save());

        String auth = "Bearer " + Token.token;
        ApiService api = ApiClient.get();
        for (int i = 0; i < TITLES.length; i++) {
            lists.add(new ArrayList<>());
        }
        // Starts at 3, one per request. Only successful replies count it down.
        pending = TITLES.length;
        // The place's own products are fetched whole, with offset 0, and narrowed to the codes
        // read in load.
        load(0, api.getProducts(auth, Selected.from, Selected.id, LIMIT, 0, null));
        load(1, api.getDeficitProducts(auth, new DeficitProductRequest(Selected.from, Selected.id, codes, LIMIT, 0)));
        load(2, api.getSurplusProducts(auth, new SurplusProductRequest(Selected.from, Selected.id, codes, LIMIT, 0)));
    }

    /** The products of one tab; the place's own list is narrowed to the codes read. */
    private void load(int tab, Call<ProductResponse> call) {
        call.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                List<Product> products = response.body() == null ? null : response.body().getProducts();
                if (!response.isSuccessful() || products == null) {
                    onFailure(call, null);
                    return;
                }
                for (Product product : products) {
                    // Tab 0 keeps only products whose code was read, while tabs 1 and 2 keep every
                    // product returned. For example, if the place holds A, B and C and the codes
                    // read are A and X, tab 0 gets only A.
                    if (tab != 0 || codes.contains(product.getRf_id_code())) {
                        lists.get(tab).add(product);
                        // A product without a code is still listed, but it has no entry in the
                        // map.
                        if (product.getRf_id_code() != null) {
                            statusByCode.put(product.getRf_id_code(), STATUSES[tab]);
                        }
                    }
                }
                // onFailure does not count down, so the tabs appear only after all three replies
                // succeed.
                if (--pending == 0) {
                    // newInstance receives the page position, which is the same tab index used for
                    // lists.
                    setupTabs(TITLES, ResultFragment::newInstance);
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                Toast.makeText(ResultActivity.this, R.string.load_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the live list itself, which the callback above fills.
     */
    public List<Product> products(int tab) {
        return lists.get(tab);
    }

    public Map<String, String> statusByCode() {
        return statusByCode;
    }

    private void save() {
        // Sends the codes read as they came in the intent, not the filtered lists.
        ApiClient.get().saveScan("Bearer " + Token.token, new SaveRequest(Selected.from, Selected.id, codes))
                .enqueue(new Callback<SaveResponse>() {
                    @Override
                    public void onResponse(Call<SaveResponse> call, Response<SaveResponse> response) {
                        // Success needs a body with isSuccess equal to 1. A missing body counts as
                        // an app error, and a transport failure shows the network error.
                        boolean saved = response.body() != null && response.body().getIsSuccess() == 1;
                        Toast.makeText(ResultActivity.this, saved ? R.string.saved : R.string.app_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<SaveResponse> call, Throwable t) {
                        Toast.makeText(ResultActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
