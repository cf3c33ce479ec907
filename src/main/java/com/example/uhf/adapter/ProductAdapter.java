/*
 * Shows one inventory product per list row, building each card in onBindViewHolder from the
 * Product at that position and delegating to helper methods for the status badge, the photo
 * actions, the thumbnail strip and the expand toggle. Because RecyclerView reuses holders, every
 * bind first resets visibility, images and listeners so that nothing from a previously shown
 * product survives. Taps start other screens through Intents or open an image dialog through the
 * supplied FragmentManager. An optional map from RFID code to reconciliation status drives the
 * badge, and when that map is absent no badge is shown.
 */
package com.example.uhf.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.uhf.AllImagesActivity;
import com.example.uhf.CameraCaptureActivity;
import com.example.uhf.R;
import com.example.uhf.activity.UHFMainActivity2;
import com.example.uhf.activity.UHFMainActivityCreateProduct;
import com.example.uhf.classes.HomeName;
import com.example.uhf.classes.Photo;
import com.example.uhf.classes.Product;
import com.example.uhf.constants.Constants;
import com.example.uhf.fragments.ImageDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    /**
     * Held by reference and read directly at bind time, so getItemCount and positions always
     * follow this same list.
     */
    private List<Product> products;

    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Left null by the three-argument constructor, which makes bindStatusBadge hide the badge on
     * every row.
     */
    private Map<String, String> statusByCode; // maps rf_id_code -> status

    public ProductAdapter(Context context, List<Product> products, FragmentManager fragmentManager) {
        this.context = context;
        this.products = products;
        this.fragmentManager = fragmentManager;
        this.statusByCode = null;
    }

    public ProductAdapter(Context context, List<Product> products, FragmentManager fragmentManager, Map<String, String> statusByCode) {
        this.context = context;
        this.products = products;
        this.fragmentManager = fragmentManager;
        this.statusByCode = statusByCode;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // Every field below is set on each bind, even when empty, so text from a recycled row is
        // always overwritten.
        Product product = products.get(position);

        holder.id.setText(String.valueOf(product.getId()));
        // The combined "type / brand" line replaces the separate brand view, which is therefore
        // hidden.
        String typeBrand = buildTypeBrandText(product.getProduct_type_name(), product.getBrand());
        holder.product_type_name.setText(typeBrand);
        holder.brand.setVisibility(View.GONE);
        holder.categoryValue.setText(safeText(product.getProduct_type_name()));
        holder.brandValue.setText(safeText(product.getBrand()));
        holder.model.setText(safeText(product.getModel()));
        holder.description.setText(safeText(product.getDescription()));
        holder.rf_id_code.setText(safeText(product.getRf_id_code()));

        // A code made only of whitespace counts as missing here, so such a product offers the add
        // button rather than the find button.
        boolean hasRfid = !safeText(product.getRf_id_code()).trim().isEmpty();
        holder.addRfidButton.setVisibility(hasRfid ? View.GONE : View.VISIBLE);
        holder.findButton.setVisibility(hasRfid ? View.VISIBLE : View.GONE);

        holder.bar_code.setText(safeText(product.getBar_code()));
        holder.serial_number.setText(safeText(product.getSerial_number()));
        holder.count.setText(String.valueOf(product.getCount()));

        // Details start collapsed on each bind, so an expanded row that scrolls away and is
        // rebound comes back collapsed.
        holder.detailsLayout.setVisibility(View.GONE);
        updateShowMoreState(holder, false);
        bindStatusBadge(holder, product);

        List<Photo> photos = product.getPhotos();
        // Full URLs are the base URL followed by each photo path, and the first photo becomes the
        // main image.
        List<String> photoUrls = new ArrayList<>();
        if (photos != null && !photos.isEmpty()) {
            String mainPhotoUrl = Constants.PHOTO_BASE_URL + photos.get(0).getPhoto();
            for (Photo photo : photos) {
                photoUrls.add(Constants.PHOTO_BASE_URL + photo.getPhoto());
            }

            Glide.with(context)
                    .load(mainPhotoUrl)
                    .into(holder.productImageView);
        } else {
            // Clearing cancels any pending load for this recycled view, so an older request cannot
            // later overwrite the placeholder.
            Glide.with(context).clear(holder.productImageView);
            holder.productImageView.setImageResource(R.drawable.no_image); // Placeholder if no photos are available
        }

        bindPhotoAction(holder, product, photoUrls);
        bindPhotoPreview(holder, photoUrls);

        // The home-name row is shown only when a name object exists and its name is non-empty, and
        // is hidden otherwise.
        HomeName home_name = product.getHome_name();
        if (home_name != null) {
            String homeName = safeText(home_name.getName_());
            if (!homeName.isEmpty()) {
                holder.homeName.setText(homeName);
                holder.homeNameLayout.setVisibility(View.VISIBLE);
            } else {
                holder.homeNameLayout.setVisibility(View.GONE);
            }
        } else {
            holder.homeNameLayout.setVisibility(View.GONE);
        }

        // Long press copies the raw RFID code to the clipboard when it is non-empty, and returns
        // true to consume the event either way.
        holder.itemView.setOnLongClickListener(v -> {
            String rfidCode = product.getRf_id_code();
            if (rfidCode != null && !rfidCode.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("RFID Code", rfidCode);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, R.string.rfid_code_copied_to_clipboard, Toast.LENGTH_SHORT).show();
            }
            return true;
        });

        // Opens the search screen with the RFID code, the same subtitle text as the card and, when
        // photos exist, the first photo URL.
        holder.findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rfidCode = product.getRf_id_code();
                Intent intent = new Intent(context, UHFMainActivity2.class);
                intent.putExtra("findNumber", rfidCode);
                intent.putExtra("product_subtitle", buildTypeBrandText(product.getProduct_type_name(), product.getBrand()));
                if (photoUrls != null && !photoUrls.isEmpty()) {
                    intent.putExtra("product_image_url", photoUrls.get(0));
                }
                // Unlike the other launches in this adapter, this one adds the new-task flag even
                // when the context is an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Only reachable for products without an RFID code, and passes just the product id. The
        // new-task flag is required when starting an activity from a non-Activity context.
        holder.addRfidButton.setOnClickListener(v -> {
            Intent intent = new Intent(context, UHFMainActivityCreateProduct.class);
            intent.putExtra("product_id", product.getId());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });

        // A no-op click listener, so a tap on the row body itself does nothing.
        holder.itemView.setOnClickListener(v -> {
        });

        holder.showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility is the only expansion state, so the toggle reads it back
                // from the view instead of keeping a flag.
                boolean isVisible = holder.detailsLayout.getVisibility() != View.GONE;

                holder.detailsLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                updateShowMoreState(holder, !isVisible);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views looked up once per holder and reused for every product bound to it.
         */
        TextView id, product_type_name, brand, categoryValue, brandValue, model, description, rf_id_code, bar_code, serial_number, count;
        View photoButton;
        TextView photoMoreText;
        View findButton;
        View addRfidButton;
        View photoMoreContainer;
        TextView showMore, homeName;
        LinearLayout detailsLayout;
        ImageView productImageView;
        ImageView photoThumb1, photoThumb2, photoThumb3, photoThumb4;
        LinearLayout homeNameLayout;
        TextView statusBadge;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            id = itemView.findViewById(R.id.id);
            product_type_name = itemView.findViewById(R.id.product_type_name);
            brand = itemView.findViewById(R.id.brand);
            categoryValue = itemView.findViewById(R.id.category_value);
            brandValue = itemView.findViewById(R.id.brand_value);
            model = itemView.findViewById(R.id.model);
            description = itemView.findViewById(R.id.description);
            rf_id_code = itemView.findViewById(R.id.rf_id_code);
            bar_code = itemView.findViewById(R.id.bar_code);
            serial_number = itemView.findViewById(R.id.serial_number);
            count = itemView.findViewById(R.id.count);
            photoMoreText = itemView.findViewById(R.id.photo_more_text);
            findButton = itemView.findViewById(R.id.find);
            addRfidButton = itemView.findViewById(R.id.add_rfid);
            photoButton = itemView.findViewById(R.id.photo_action);


            showMore = itemView.findViewById(R.id.show_more);
            homeName = itemView.findViewById(R.id.home_name);
            detailsLayout = itemView.findViewById(R.id.details_layout);
            photoMoreContainer = itemView.findViewById(R.id.photo_more_container);
            productImageView = itemView.findViewById(R.id.product_image_view);
            photoThumb1 = itemView.findViewById(R.id.photo_thumb_1);
            photoThumb2 = itemView.findViewById(R.id.photo_thumb_2);
            photoThumb3 = itemView.findViewById(R.id.photo_thumb_3);
            photoThumb4 = itemView.findViewById(R.id.photo_thumb_4);
            homeNameLayout = itemView.findViewById(R.id.home_name_layout);
            statusBadge = itemView.findViewById(R.id.status_badge);
        }
    }

    private void bindStatusBadge(@NonNull ProductViewHolder holder, @NonNull Product product) {
        // Hidden first so that any early return leaves no badge from a previously bound product.
        holder.statusBadge.setVisibility(View.GONE);
        if (statusByCode == null) {
            return;
        }
        String key = product.getRf_id_code();
        if (key == null) {
            return;
        }
        String status = statusByCode.get(key);
        if (status == null) {
            return;
        }
        int color;
        int text;
        // Unknown status strings fall through to the gray "normal" style, while a code that is
        // absent from the map shows no badge at all.
        if ("present".equals(status)) {
            color = R.color.green4;
            text = R.string.match;
        } else if ("missing".equals(status)) {
            color = R.color.red6;
            text = R.string.deficit;
        } else if ("unexpected".equals(status)) {
            color = R.color.orange2;
            text = R.string.surplus;
        } else {
            color = R.color.gray_gray_300;
            text = R.string.normal;
        }
        holder.statusBadge.setVisibility(View.VISIBLE);
        holder.statusBadge.setText(text);

        Drawable d = holder.statusBadge.getBackground();
        if (d != null) {
            // Mutating before tinting gives this view its own drawable state, so the tint does not
            // spread to other badges that share the same background resource.
            Drawable wrapped = DrawableCompat.wrap(d.mutate());
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, color));
            holder.statusBadge.setBackground(wrapped);
        }
    }

    /**
     * The main image opens the image dialog at the first photo, or shows a toast when there are
     * none. The photo button opens the camera screen for this product.
     */
    private void bindPhotoAction(@NonNull ProductViewHolder holder, @NonNull Product product, @NonNull List<String> photoUrls) {
        View.OnClickListener showImagesListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoUrls != null && !photoUrls.isEmpty()) {
                    ImageDialogFragment dialog = ImageDialogFragment.newInstance(photoUrls, 0);
                    dialog.show(fragmentManager, "ImageDialog");
                } else {
                    Toast.makeText(context, R.string.no_photo_available, Toast.LENGTH_SHORT).show();
                }
            }
        };

        holder.productImageView.setOnClickListener(showImagesListener);

        holder.photoButton.setOnClickListener(v -> {
            Intent intent = new Intent(context, CameraCaptureActivity.class);
            intent.putExtra(CameraCaptureActivity.EXTRA_PRODUCT_ID, product.getId());
            // Sends the code as displayed, which is an empty string when the product has no RFID
            // code.
            intent.putExtra(CameraCaptureActivity.EXTRA_PRODUCT_CODE, holder.rf_id_code.getText().toString());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
    }

    private void bindPhotoPreview(@NonNull ProductViewHolder holder, @NonNull List<String> photoUrls) {
        ImageView[] thumbs = new ImageView[] {
                holder.photoThumb1,
                holder.photoThumb2,
                holder.photoThumb3,
                holder.photoThumb4
        };
        // All four thumbnails are hidden and their images dropped before filling, because a
        // recycled holder may still show another product's photos.
        for (ImageView thumb : thumbs) {
            thumb.setVisibility(View.GONE);
            thumb.setImageDrawable(null);
        }
        holder.photoMoreContainer.setVisibility(View.GONE);

        if (photoUrls == null || photoUrls.isEmpty()) {
            return;
        }

        int maxPreview = 4;
        // For example, 6 URLs fill all 4 thumbnails and leave remaining = 2, so "+2" is shown,
        // while 3 URLs fill 3 thumbnails and remaining = -1 hides the overflow box.
        int previewCount = Math.min(photoUrls.size(), maxPreview);
        for (int i = 0; i < previewCount; i++) {
            ImageView thumb = thumbs[i];
            thumb.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(photoUrls.get(i))
                    .into(thumb);
            // The index is copied into a final local so each thumbnail opens the dialog at its own
            // photo.
            final int index = i;
            thumb.setOnClickListener(v -> {
                ImageDialogFragment dialog = ImageDialogFragment.newInstance(photoUrls, index);
                dialog.show(fragmentManager, "ImageDialog");
            });
        }

        int remaining = photoUrls.size() - maxPreview;
        if (remaining > 0) {
            holder.photoMoreContainer.setVisibility(View.VISIBLE);
            holder.photoMoreText.setText("+" + remaining);
            holder.photoMoreContainer.setOnClickListener(v -> {
                Intent intent = new Intent(context, AllImagesActivity.class);
                // A new ArrayList is built because the extra method needs an ArrayList, and the
                // activity receives every URL, not only the ones past the fourth.
                intent.putStringArrayListExtra(AllImagesActivity.EXTRA_IMAGE_URLS, new ArrayList<>(photoUrls));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            });
        } else {
            // Removing the listener stops a recycled overflow box from keeping the previous
            // product's handler.
            holder.photoMoreContainer.setOnClickListener(null);
        }
    }

    private void updateShowMoreState(@NonNull ProductViewHolder holder, boolean expanded) {
        // Keeps the label and the trailing arrow icon consistent with the expanded state passed
        // in.
        holder.showMore.setText(expanded ? R.string.hide : R.string.show_more);
        holder.showMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                expanded ? R.drawable.ic_expand_less_20 : R.drawable.ic_expand_more_20,
                0
        );
    }

    /**
     * Trims both parts and joins them only when both are non-empty: "Chair" with null gives
     * "Chair", and " Chair " with "Oak" gives "Chair / Oak".
     */
    private String buildTypeBrandText(@Nullable String typeName, @Nullable String brandName) {
        String type = safeText(typeName).trim();
        String brand = safeText(brandName).trim();
        if (type.isEmpty()) {
            return brand;
        }
        if (brand.isEmpty()) {
            return type;
        }
        return type + " / " + brand;
    }

    /**
     * Maps null to an empty string so the setText calls and the trim checks never receive null.
     */
    private String safeText(@Nullable String value) {
        return value == null ? "" : value;
    }
}
