/*
 * A RecyclerView adapter over a list of IMGMODE presets. Each item is an ImageView created in
 * code, 240 dp wide and as tall as the list, and Glide loads the preset's drawable into it. On a
 * tap, the listener set through setOnGalleryListener receives the holder's current adapter
 * position. The listener can be replaced at any time, and taps are ignored while it is null.
 */
package com.talvalia.mydaysmatters.days;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows each background preset as an image; a tap reports the adapter position to the listener.
 */
public class IMGAdapter extends RecyclerView.Adapter<IMGAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. Changing the list needs a matching notify call before the
     * view shows the change.
     */
    private List<IMGMODE> data;
    private OnIMGListener onIMGListener;

    public interface OnIMGListener {
        void onClickItem(int pos);
    }

    public IMGAdapter(List<IMGMODE> data) {
        this.data = data;
    }

    public void setOnGalleryListener(OnIMGListener onIMGListener) {
        this.onIMGListener = onIMGListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // 240 dp converted with the display density. For example, at density 3 each item is 720 px
        // wide.
        imageView.setLayoutParams(new RecyclerView.LayoutParams((int) (240 * density), ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Glide.with(holder.image).load(data.get(position).getImage()).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onIMGListener != null) {
                    // The position is read at tap time rather than taken from the bind, because
                    // the bound position can be stale after inserts or removals. It can be
                    // NO_POSITION (-1) while the item is being removed.
                    onIMGListener.onClickItem(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
