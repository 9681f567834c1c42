/*
 * Builds its only view in code: an ImageView that fills the content area and shows the bitmap held
 * by Global_Veriable.
 */
package creatives.com.customcropping.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import creatives.com.customcropping.model.Global_Veriable;

/**
 * Shows the picture that EditActivity captured and handed on through Global_Veriable.
 */
public class FinalActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // The bitmap is read once, at creation, so a later store is not picked up; if none was
        // ever stored, the view stays empty.
        imageView.setImageBitmap(Global_Veriable.getBitmap());
        setContentView(imageView);
    }
}
