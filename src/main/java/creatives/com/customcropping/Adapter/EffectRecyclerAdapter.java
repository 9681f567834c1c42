/*
 * Binds Effect models to filter_row rows, reusing FilterRecyclerAdapter's ViewHolder and its
 * CHOSEN_COLOR, with the thumbnail removed. Unlike the filter list, this adapter updates the
 * chosen flags itself. On a tap it sets bChoosed on every Effect so that only the tapped one is
 * true, then redraws every row. It then builds a fresh GPUImage filter from the effect's name and
 * hands it to EditActivity.initializeFilters.
 */
package creatives.com.customcropping.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import creatives.com.customcropping.Activity.EditActivity;
import creatives.com.customcropping.R;
import creatives.com.customcropping.model.Effect;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;

/**
 * Shows each effect's name, the chosen one marked. A tap marks it and applies the GPUImage filter
 * that its name stands for to the photo.
 */
public class EffectRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so the chosen flags written on a tap land in the caller's own
     * Effect objects.
     */
    ArrayList<Effect> listEffect;
    EditActivity activity;

    public EffectRecyclerAdapter(ArrayList<Effect> listEffect, EditActivity activity) {
        this.listEffect = listEffect;
        this.activity = activity;
    }

    @Override
    public FilterRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterRecyclerAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.filter_row, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterRecyclerAdapter.ViewHolder holder, final int position) {
        final Effect effect = listEffect.get(position);
        // Effects carry no thumbnail, so the image view is taken out of the layout (GONE), not
        // just hidden.
        holder.img_thumb.setVisibility(View.GONE);
        holder.txt_name.setText(effect.getmEffectName());
        holder.itemView.setBackgroundColor(effect.isBChoosed() ? FilterRecyclerAdapter.CHOSEN_COLOR : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares by identity, so exactly the tapped instance becomes chosen, even when
                // two Effects share a name.
                for (Effect other : listEffect) {
                    other.setBChoosed(other == effect);
                }
                // The whole list is refreshed because the previously chosen row, wherever it is,
                // must lose its colour.
                notifyDataSetChanged();
                // A new filter object is built on every tap; tapping "Sepia" twice builds two
                // GPUImageSepiaFilter instances.
                activity.initializeFilters(createFilter(effect.getmEffectName()));
            }
        });
    }

    /**
     * Matches the name exactly and case-sensitively, so "sepia" or any unknown name gets the base
     * GPUImageFilter. A null name throws NullPointerException from the string switch.
     */
    private static GPUImageFilter createFilter(String effectName) {
        switch (effectName) {
            case "Sepia":
                return new GPUImageSepiaFilter();
            case "Grayscale":
                return new GPUImageGrayscaleFilter();
            case "Invert":
                return new GPUImageColorInvertFilter();
            case "Sketch":
                return new GPUImageSketchFilter();
            default:
                return new GPUImageFilter();
        }
    }

    @Override
    public int getItemCount() {
        return listEffect.size();
    }
}
