/*
 * Builds one tab of the count result screen from an integer tab argument: it inflates that tab's
 * layout and fills its list. The rows come from the hosting ResultActivity, which supplies the
 * products for the tab and a status lookup by code. The fragment keeps no data of its own, so it
 * must be hosted by that activity.
 */
package com.example.uhf.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.uhf.ResultActivity;
import com.example.uhf.adapter.ProductAdapter;
import com.example.uhf.databinding.FragmentDeficitBinding;
import com.example.uhf.databinding.FragmentNormalBinding;
import com.example.uhf.databinding.FragmentSurplusBinding;

/**
 * One tab of the count result: 0 present (fragment_normal), 1 missing (fragment_deficit), 2
 * unexpected (fragment_surplus), each row with its status badge.
 */
public class ResultFragment extends Fragment {

    private static final String ARG_TAB = "tab";

    public static ResultFragment newInstance(int tab) {
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only 0 and 1 are tested explicitly; any other value, not just 2, falls through to the
        // surplus layout.
        int tab = requireArguments().getInt(ARG_TAB);
        View root;
        RecyclerView list;
        if (tab == 0) {
            FragmentNormalBinding binding = FragmentNormalBinding.inflate(inflater, container, false);
            root = binding.getRoot();
            list = binding.recyclerViewNormalProducts;
        } else if (tab == 1) {
            FragmentDeficitBinding binding = FragmentDeficitBinding.inflate(inflater, container, false);
            root = binding.getRoot();
            list = binding.recyclerViewDeficitProducts;
        } else {
            FragmentSurplusBinding binding = FragmentSurplusBinding.inflate(inflater, container, false);
            root = binding.getRoot();
            list = binding.recyclerViewSurplusProducts;
        }
        // The cast throws ClassCastException if any other activity hosts this fragment.
        ResultActivity activity = (ResultActivity) requireActivity();
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Each tab asks the activity for its own product list using the same tab number, while all
        // tabs share one status map from statusByCode.
        list.setAdapter(new ProductAdapter(activity, activity.products(tab), getParentFragmentManager(), activity.statusByCode()));
        return root;
    }
}
