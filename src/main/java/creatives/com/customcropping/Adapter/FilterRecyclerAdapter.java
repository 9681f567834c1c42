/*
 * Binds Filter models to filter_row rows: each row shows a thumbnail and a name, and the chosen
 * row has a CHOSEN_COLOR background. This adapter never writes bChoosed. It only reports a tap, so
 * marking the new choice and refreshing the rows is left to the onFilterClick callback. Its
 * ViewHolder and colour are package-visible statics shared with EffectRecyclerAdapter, which
 * inflates the same row layout.
 */
package creatives.com.customcropping.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import creatives.com.customcropping.Activity.EditActivity;
import creatives.com.customcropping.R;
import creatives.com.customcropping.model.Filter;

/**
 * Shows each filter's thumbnail and name, the chosen one marked. A tap hands the position and
 * the list's size to EditActivity.onFilterClick.
 */
public class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.ViewHolder> {
    /**
     * Package-visible so EffectRecyclerAdapter marks its chosen row with the same colour; it is
     * parsed once, when the class loads.
     */
    static final int CHOSEN_COLOR = Color.parseColor("#90CAF9");
    ArrayList<Filter> listFilter;
    EditActivity activity;

    public FilterRecyclerAdapter(ArrayList<Filter> listFilter, EditActivity activity) {
        this.listFilter = listFilter;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.filter_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Filter filter = listFilter.get(position);
        // A null icon leaves the image view empty.
        holder.img_thumb.setImageBitmap(filter.getIconImage());
        holder.txt_name.setText(filter.getFilterName());
        holder.itemView.setBackgroundColor(filter.isBChoosed() ? CHOSEN_COLOR : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when this row was last bound. The list size is
                // passed along with it so the callback can walk every filter.
                activity.onFilterClick(position, listFilter.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listFilter.size();
    }

    /**
     * Static and package-visible so EffectRecyclerAdapter can reuse it for the same filter_row
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_thumb;
        TextView txt_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The child views are looked up once per row here, not on every bind.
            img_thumb = itemView.findViewById(R.id.img_thumb);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }
}
