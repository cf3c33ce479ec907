/*
 * Shows a list of image URLs as a full-screen swipeable pager, opened at a chosen index.
 * newInstance stores the URLs and the start position in the argument bundle. onCreateView reads
 * them back and gives ViewPager2 an adapter whose pages each load one URL with Glide, then jumps
 * to the stored position. Every page's close icon dismisses the whole dialog.
 */
package com.example.uhf.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.example.uhf.R;
import com.example.uhf.databinding.ItemImageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer that pages through the given image URLs, starting at the given position.
 */
public class ImageDialogFragment extends DialogFragment {

    private static final String ARG_URLS = "urls";
    private static final String ARG_POSITION = "position";

    public static ImageDialogFragment newInstance(List<String> urls, int position) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because putStringArrayList takes only that type; later changes
        // to the caller's list do not reach the dialog.
        args.putStringArrayList(ARG_URLS, new ArrayList<>(urls));
        args.putInt(ARG_POSITION, position);
        ImageDialogFragment fragment = new ImageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it is called in
        // onCreate and not later.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image, container, false);
        // Read from the arguments rather than a field, because the framework restores arguments
        // when it re-creates the fragment.
        List<String> urls = requireArguments().getStringArrayList(ARG_URLS);
        ViewPager2 pager = view.findViewById(R.id.view_pager);
        pager.setAdapter(new RecyclerView.Adapter<PageHolder>() {
            @NonNull
            @Override
            public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PageHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull PageHolder holder, int position) {
                // into() replaces any earlier request on the same image view, so a recycled page
                // drops its old load before showing the new URL.
                Glide.with(holder.binding.imageView).load(urls.get(position)).into(holder.binding.imageView);
                holder.binding.closeIconImage.setOnClickListener(v -> dismiss());
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        // Called after setAdapter so the index can be checked against getItemCount; false skips
        // the scroll animation, so the dialog opens directly on that image.
        pager.setCurrentItem(requireArguments().getInt(ARG_POSITION), false);
        return view;
    }

    /**
     * Keeps the page's binding so onBindViewHolder reaches the image and the close icon without
     * findViewById.
     */
    static class PageHolder extends RecyclerView.ViewHolder {
        final ItemImageBinding binding;

        PageHolder(ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
