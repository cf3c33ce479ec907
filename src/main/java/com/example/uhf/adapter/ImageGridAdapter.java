/*
 * Binds a list of image URLs to grid cells, loading each into the cell's image view with Glide.
 * Taps are passed to the listener given at construction, as a position. The list is held by
 * reference, and its size drives getItemCount.
 */
package com.example.uhf.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.uhf.databinding.ItemImageGridBinding;

import java.util.List;

/**
 * One grid cell per image URL; a tap reports the cell's position.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    private final List<String> imageUrls;
    private final OnImageClickListener listener;

    public ImageGridAdapter(List<String> imageUrls, OnImageClickListener listener) {
        this.imageUrls = imageUrls;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(ItemImageGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Glide.with(holder.binding.imageGridItem).load(imageUrls.get(position)).into(holder.binding.imageGridItem);
        // The position is read at tap time, not at bind time, so it stays correct after items
        // move. It can be RecyclerView.NO_POSITION (-1) for an item just removed.
        holder.binding.imageGridItem.setOnClickListener(v -> listener.onImageClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * The holder keeps the binding so each bind reaches the image view directly.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ItemImageGridBinding binding;

        ImageViewHolder(ItemImageGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
