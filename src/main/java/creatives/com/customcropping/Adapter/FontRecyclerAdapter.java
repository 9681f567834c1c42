/*
 * Each entry of fontList is a file name relative to assets/fonts/, and it serves both as the row's
 * label and as the source of the typeface it is drawn in. The Context must be the EditActivity,
 * because a tap casts it and calls SetTextFont with that same file name; any other Context fails
 * with ClassCastException on the first tap.
 */
package creatives.com.customcropping.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import creatives.com.customcropping.Activity.EditActivity;
import creatives.com.customcropping.R;

/**
 * Shows each font under assets/fonts/ by name in its own typeface. A tap sets that font on the
 * current speech bubble.
 */
public class FontRecyclerAdapter extends RecyclerView.Adapter<FontRecyclerAdapter.ViewHolder> {
    ArrayList<String> fontList;
    Context context;

    public FontRecyclerAdapter(ArrayList<String> fontList, Context context) {
        this.fontList = fontList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // stricker_font is the row layout; its text_font_style view is both the label and the tap
        // target.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.stricker_font, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.text_font_style.setText(fontList.get(position));
        // The typeface is loaded from the assets on every bind, rebinds while scrolling included;
        // a missing file makes createFromAsset throw.
        holder.text_font_style.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontList.get(position)));
        // The listener sits on the text view, not on the whole row, so only taps that land on the
        // text count.
        holder.text_font_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EditActivity) context).SetTextFont(fontList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_font_style;

        public ViewHolder(View itemView) {
            super(itemView);
            text_font_style = itemView.findViewById(R.id.text_font_style);
        }
    }
}
