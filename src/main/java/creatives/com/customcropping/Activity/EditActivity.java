/*
 * Runs a photo editor: the image file named by the launching intent's data URI becomes a movable
 * preview, with image and text stickers stacked on it inside one RelativeLayout. Tool buttons pick
 * the visible horizontal strip, and filters render GPUImage tone curves on worker threads behind a
 * blocking progress dialog that a UI-thread callback closes. Each sticker's view id is the next
 * value of the static counter, which the opacity bar and the text color and font strips use to
 * find the newest sticker. Done and save snapshot the layout's drawing cache, and some sticker,
 * color and font picks request an interstitial ad.
 */
package creatives.com.customcropping.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.snackbar.Snackbar;

import creatives.com.customcropping.Adapter.ColorRecyclerAdapter;
import creatives.com.customcropping.Adapter.EffectRecyclerAdapter;
import creatives.com.customcropping.Adapter.FilterRecyclerAdapter;
import creatives.com.customcropping.Adapter.FontRecyclerAdapter;
import creatives.com.customcropping.AutoResize.ImagerSticker;
import creatives.com.customcropping.AutoResize.TextSticker;
import creatives.com.customcropping.R;
import creatives.com.customcropping.View.BubbleInputDialog;
import creatives.com.customcropping.View.BubbleTextView;
import creatives.com.customcropping.View.StickerView;
import creatives.com.customcropping.model.Data;
import creatives.com.customcropping.model.Effect;
import creatives.com.customcropping.model.Filter;
import creatives.com.customcropping.model.Global_Veriable;
import creatives.com.customcropping.utils.MultiTouchListener_AddBackgroundActivity;
import creatives.com.customcropping.utils.RecyclerItemClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    private Uri uri;
    /**
     * Static, so its value outlives this activity and is shared by every instance in the process.
     * Each new sticker increments it and takes the result as its view id, so it equals the newest
     * sticker's id until setNumber changes it. setNumber also overwrites numberfinal along with
     * it.
     */
    public static int counter = 0, numberfinal;

    ColorRecyclerAdapter colorRecyclerAdapter;
    FontRecyclerAdapter fontRecyclerAdapter;
    ArrayList<String> textList = new ArrayList<>();
    FrameRecyclerAdapter frameRecyclerAdapter;
    FilterRecyclerAdapter filterRecyclerAdapter;
    EffectRecyclerAdapter effectRecyclerAdapter;
    RecyclerView rcv_List;
    private static final int NONE = 0;
    /**
     * Static flag that follows swich_sticker. It starts true, but onCreate installs the preview's
     * touch listener regardless, so the preview keeps reacting to touch until a change turns the
     * switch on.
     */
    public static boolean isImageSticker = true;
    StickerRecyclerAdapter stickerRecyclerAdapter;
    StickerRecyclerAdapter1 stickerRecyclerAdapter1;
    StickerRecyclerAdapter2 stickerRecyclerAdapter2;
    RecyclerView recyclerview_background, recyclerview_stickers, recyclerview_color;
    RecyclerView fontrecycler, framerecycler;
    ProgressDialog mProgressDialog;
    private AdView adView;
    private InterstitialAd interstitialAd;
    ImageView back;
    EditText editText;
    ImageView done;
    SeekBar baropacity;
    String imgcheck;
    Switch swich_sticker;
    RecyclerView stickerrecycler, stickerrecycler1, stickerrecycler2;
    private ArrayList<View> mViews;
    private BubbleInputDialog mBubbleInputDialog;
    private BubbleTextView mCurrentEditTextView;
    private TextWatcher bubbleTextWatcher;
    private StickerView mCurrentView;
    private List<Data> myList;
    /**
     * Both lists are filled in place from raw JSON the first time the filter or effect strip is
     * opened. The adapters built in onCreate keep these same list objects, so the items appear
     * without new adapters.
     */
    private ArrayList<Filter> listFilter = new ArrayList<>();
    private ArrayList<Effect> listEffect = new ArrayList<>();
    RelativeLayout relativeLayout;
    LinearLayout rl_Bottom;
    ImagerSticker imageArt;
    LinearLayout linear_edit_top;
    ImageView imb_font, imb_opacity, imb_sticker, imb_frame, imb_text, imb_filter, imb_effect, imb_save, imb_sticker1, imb_sticker2;
    TextSticker textSticker;
    public ImageView imv_Preview;
    ImageView frame;
    /**
     * Call counter for Adds, which requests one interstitial on every fifth call.
     */
    int count = 0;
    int counterbg = 0;
    /**
     * Shared by the three sticker strips, the frame strip and the text color and font strips. Each
     * path bumps it, requests an ad at its own threshold, and then resets it to 0.
     */
    int countersticker = 0;
    float scalediff;

    /**
     * Text sticker colors, each parsed with Color.parseColor when its swatch binds and again when
     * it is picked. The array length is the color strip's item count, and repeated values show as
     * separate swatches.
     */
    public String[] color_name = {
            "#FFFFFF", "#000000", "#FFCDD2", "#E57373", "#F44336", "#D32F2F", "#B71C1C", "#FF8A80", "#D50000", "#F8BBD0",
            "#F06292", "#E91E63", "#C2185B", "#880E4F", "#FF80AB", "#C51162", "#F8BBD0", "#F06292", "#E91E63", "#C2185B", "#880E4F",
            "#FF80AB", "#C51162", "#E1BEE7", "#BA68C8", "#9C27B0", "#7B1FA2", "#4A148C", "#EA80FC", "#AA00FF", "#D1C4E9", "#9575CD",
            "#673AB7", "#512DA8", "#311B92", "#B388FF", "#6200EA", "#C5CAE9", "#7986CB", "#3F51B5", "#303F9F", "#1A237E", "#8C9EFF",
            "#304FFE", "#BBDEFB", "#64B5F6", "#2196F3", "#1976D2", "#0D47A1", "#82B1FF", "#2962FF", "#B3E5FC", "#4FC3F7", "#03A9F4",
            "#0288D1", "#01579B", "#80D8FF", "#0091EA", "#B2EBF2", "#4DD0E1", "#00BCD4", "#0097A7", "#006064", "#84FFFF", "#00B8D4",
            "#B2DFDB", "#4DB6AC", "#009688", "#00796B", "#004D40", "#A7FFEB", "#00BFA5", "#C8E6C9", "#81C784", "#4CAF50", "#388E3C",
            "#1B5E20", "#B9F6CA", "#00C853", "#DCEDC8", "#AED581", "#8BC34A", "#689F38", "#33691E", "#CCFF90", "#64DD17", "#F0F4C3",
            "#DCE775", "#CDDC39", "#AFB42B", "#827717", "#F4FF81", "#AEEA00", "#FFF9C4", "#FFF176", "#FFEB3B", "#FBC02D", "#F57F17",
            "#FFFF8D", "#FFD600", "#FFECB3", "#FFD54F", "#FFC107", "#FFA000", "#FF6F00", "#FFE57F", "#FFAB00", "#FFE0B2", "#FFB74D",
            "#FF9800", "#F57C00", "#E65100", "#FFD180", "#FF6D00", "#FFCCBC", "#FF8A65", "#FF5722", "#E64A19", "#BF360C", "#FF9E80",
            "#DD2C00", "#D7CCC8", "#A1887F", "#795548", "#5D4037", "#3E2723", "#F5F5F5", "#E0E0E0", "#9E9E9E", "#616161", "#212121",
            "#CFD8DC", "#90A4AE", "#607D8B", "#455A64", "#263238"
    };

    /**
     * Asset file names below fonts/, passed to Typeface.createFromAsset exactly as written, so the
     * mixed-case extensions must match the asset files. The array length is the font strip's item
     * count.
     */
    public String[] font_name = {
            "a1.ttf", "a2.TTF", "a3.ttf", "a4.ttf", "a5.ttf", "a6.TTF", "a7.ttf", "a8.ttf", "a9.ttf", "a10.ttf",
            "a11.otf", "a12.TTF", "a13.ttf", "a14.ttf", "a15.TTF", "a16.TTF", "a17.ttf", "a18.ttf", "a19.ttf",
            "a20.ttf", "a21.ttf", "a22.TTF", "a23.otf", "a24.ttf", "a25.ttf", "a26.ttf"
    };

    private final String TAG = "EditActivity";
    int adtype = 1;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_edit);

        stickerrecycler = findViewById(R.id.stickerrecycler);
        framerecycler = findViewById(R.id.framerecycler);
        fontrecycler = findViewById(R.id.fontrecycler);
        rcv_List = findViewById(R.id.rcv_list);
        linear_edit_top = findViewById(R.id.linear_edit_top);
        imv_Preview = findViewById(R.id.zoom_image);
        frame = findViewById(R.id.frame);
        back = findViewById(R.id.back);
        done = findViewById(R.id.done);
        imb_font = findViewById(R.id.imb_font);
        imb_opacity = findViewById(R.id.imb_opacity);
        imb_sticker = findViewById(R.id.imb_sticker);
        imb_frame = findViewById(R.id.imb_frame);
        imb_text = findViewById(R.id.imb_text);
        imb_filter = findViewById(R.id.imb_filter);
        imb_effect = findViewById(R.id.imb_effect);
        imb_save = findViewById(R.id.imb_save);
        stickerrecycler1 = findViewById(R.id.stickerrecycler1);
        stickerrecycler2 = findViewById(R.id.stickerrecycler2);
        imb_sticker1 = findViewById(R.id.imb_sticker1);
        imb_sticker2 = findViewById(R.id.imb_sticker2);
        editText = findViewById(R.id.edtext);
        recyclerview_background = findViewById(R.id.recyclerview_background);
        recyclerview_stickers = findViewById(R.id.recyclerview_stickers);
        recyclerview_background.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview_color = findViewById(R.id.recyclerview_color);
        recyclerview_color.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview_color.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));

        relativeLayout = findViewById(R.id.relative);
        rl_Bottom = findViewById(R.id.rl_Bottom);


        // Banner with a fixed 50dp height, added to banner_container now and loaded further down
        // once the strips are wired.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        swich_sticker = findViewById(R.id.swich_sticker);

        // Checking the switch removes the preview's touch listener, so the preview stops reacting
        // to touch. Unchecking installs a fresh listener with the same settings that onCreate
        // uses.
        swich_sticker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isImageSticker = isChecked;
                if (isImageSticker) {
                    Log.d("<>JI", "if");
                    imv_Preview.setOnTouchListener(null);
                } else {
                    imv_Preview.setOnTouchListener(new MultiTouchListener_AddBackgroundActivity().enableRotation(true).setMinScale(0.1f));
                    Log.d("<>JI", "else");
                }
            }
        });

        mViews = new ArrayList<>();
        // The dialog's completion writes the entered text back into the view it hands over, which
        // must be a BubbleTextView for the cast to succeed.
        mBubbleInputDialog = new BubbleInputDialog(EditActivity.this);
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View v, String content) {
                ((BubbleTextView) v).setText(content);
            }
        });


        // myList must exist before the adapters below, which all keep a reference to this one
        // list.
        addanimals();

        frameRecyclerAdapter = new FrameRecyclerAdapter(myList, EditActivity.this);
        framerecycler.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        framerecycler.setAdapter(frameRecyclerAdapter);

        stickerRecyclerAdapter = new StickerRecyclerAdapter(myList, EditActivity.this);
        stickerRecyclerAdapter1 = new StickerRecyclerAdapter1(myList, EditActivity.this);
        stickerRecyclerAdapter2 = new StickerRecyclerAdapter2(myList, EditActivity.this);
        stickerrecycler.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        stickerrecycler1.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        stickerrecycler2.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));

        recyclerview_stickers.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // The frame strip's own item click does nothing, so picking from that strip happens here.
        // The ad check runs before the increment. From 0, the first four picks raise
        // countersticker to 4, the fifth requests an ad and resets it, and after that every fourth
        // pick does.
        framerecycler.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("aa", position + "");
                disableAllForcus();
                baropacity.setVisibility(View.VISIBLE);
                counter++;
                // Incrementing before construction makes the new sticker's id equal counter, which
                // is how onProgressChanged and the text strips find it.
                imageArt = new ImagerSticker(EditActivity.this, myList.get(position).imageId, counter);
                relativeLayout.addView(imageArt);
                imageArt.setId(counter);
                imageArt.bringToFront();
                if (countersticker == 4) {
                    loadads();
                    countersticker = 0;
                }
                countersticker++;
            }
        }));

        // textList must be filled before FontRecyclerAdapter receives it.
        setTextList();
        fontRecyclerAdapter = new FontRecyclerAdapter(textList, EditActivity.this);
        fontrecycler.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        fontrecycler.setAdapter(fontRecyclerAdapter);


        adView.loadAd();
        rcv_List.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters wrap lists that are still empty here. onButtonFilterClick and
        // onButtonEffectClick fill them and attach the adapters later.
        filterRecyclerAdapter = new FilterRecyclerAdapter(listFilter, EditActivity.this);
        effectRecyclerAdapter = new EffectRecyclerAdapter(listEffect, EditActivity.this);

        // baropacity is looked up only here, after the frame listener above refers to it. That
        // listener reads the field only on a later click, by which time it is set.
        baropacity = findViewById(R.id.opacityimgview);
        framerecycler.setVisibility(View.VISIBLE);
        baropacity.setVisibility(View.GONE);
        if (this.baropacity != null) {
            // The activity itself receives the bar's progress changes, handled in
            // onProgressChanged.
            this.baropacity.setOnSeekBarChangeListener(this);
        }

        // These strips start hidden while the frame strip stays visible; each appears when its
        // button is pressed.
        stickerrecycler.setVisibility(View.GONE);
        baropacity.setVisibility(View.GONE);
        rcv_List.setVisibility(View.GONE);
        recyclerview_background.setVisibility(View.GONE);
        recyclerview_color.setVisibility(View.GONE);
        // initUIWidgets stores uri, which both filter paths later decode, so it has to run before
        // any tool button can be used.
        this.initUIWidgets();
        // Requests an interstitial as soon as the screen opens; loadads shows it once it loads.
        loadads();

        // Each sticker button shows its own strip and hides the others. The click already runs on
        // the UI thread, so runOnUiThread executes setAdapter at once. The adapter is attached on
        // the first press and reattached on later ones.
        imb_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerrecycler.setVisibility(View.VISIBLE);
                stickerrecycler1.setVisibility(View.GONE);
                stickerrecycler2.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);
                framerecycler.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);

                EditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stickerrecycler.setAdapter(stickerRecyclerAdapter);

                    }
                });
            }
        });

        // Same pattern for the second sticker strip, attaching StickerRecyclerAdapter1.
        imb_sticker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerrecycler.setVisibility(View.GONE);
                stickerrecycler1.setVisibility(View.VISIBLE);
                stickerrecycler2.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);
                framerecycler.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);

                EditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stickerrecycler1.setAdapter(stickerRecyclerAdapter1);


                    }
                });

            }
        });

        // Same pattern for the third sticker strip, attaching StickerRecyclerAdapter2.
        imb_sticker2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerrecycler.setVisibility(View.GONE);
                stickerrecycler2.setVisibility(View.VISIBLE);
                stickerrecycler1.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);
                framerecycler.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);

                EditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stickerrecycler2.setAdapter(stickerRecyclerAdapter2);

                    }
                });

            }
        });

        // Shows the opacity bar alone. Its changes go to the newest sticker through
        // onProgressChanged.
        imb_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baropacity.setVisibility(View.VISIBLE);
                stickerrecycler.setVisibility(View.GONE);
                stickerrecycler2.setVisibility(View.GONE);
                stickerrecycler1.setVisibility(View.GONE);
                framerecycler.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                recyclerview_background.setVisibility(View.GONE);
                fontrecycler.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);
                imgcheck = "t";


            }
        });

        // The preview starts as a 500 by 500 pixel box offset 50 pixels from the layout's left and
        // top, with negative right and bottom margins of 250 applied as written. After that its
        // touch listener takes over, with rotation enabled and a minimum scale of 0.1.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(500, 500);
        layoutParams.leftMargin = 50;
        layoutParams.topMargin = 50;
        layoutParams.bottomMargin = -250;
        layoutParams.rightMargin = -250;
        imv_Preview.setLayoutParams(layoutParams);
        imv_Preview.setOnTouchListener(new MultiTouchListener_AddBackgroundActivity().enableRotation(true).setMinScale(0.1f));

        // Shows the frame strip alone and reattaches its adapter.
        imb_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                framerecycler.setVisibility(View.VISIBLE);
                stickerrecycler.setVisibility(View.GONE);
                stickerrecycler2.setVisibility(View.GONE);
                stickerrecycler1.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);
                recyclerview_background.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);

                EditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        framerecycler.setAdapter(frameRecyclerAdapter);

                    }
                });
            }
        });

        // disableAllForcus runs first, which also removes any earlier text sticker whose text is
        // still empty. The new sticker gets counter as both id and tag. The font and color strips
        // get fresh adapters whose picks act on it as the newest sticker.
        imb_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableAllForcus();
                counter++;
                textSticker = new TextSticker(getApplicationContext(), counter);
                textSticker.setId(counter);
                textSticker.setTag(counter);
                relativeLayout.addView(textSticker);
                // The clicked text sticker is brought to the front.
                textSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.bringToFront();
                        disableAllForcus();
                    }
                });

                recyclerview_background.setAdapter(new TextStickerFontRecyclerAdapter());
                recyclerview_color.setAdapter(new TextStickerColorAdepter());
                recyclerview_color.setVisibility(View.VISIBLE);
                recyclerview_background.setVisibility(View.VISIBLE);
                framerecycler.setVisibility(View.GONE);
                stickerrecycler.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);


            }
        });

        // Shows the strip built from textList and hides the sticker, frame, color and opacity
        // controls.
        imb_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                fontrecycler.setVisibility(View.VISIBLE);
                recyclerview_color.setVisibility(View.GONE);
                framerecycler.setVisibility(View.GONE);
                stickerrecycler.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);
                rcv_List.setVisibility(View.GONE);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // disableAllForcus runs before the capture so that each sticker's disableAll has taken
        // effect in the snapshot. The bitmap is the layout's drawing cache, and it reaches
        // FinalActivity through the static Global_Veriable setter, not through the intent.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableAllForcus();
                relativeLayout.setDrawingCacheEnabled(true);
                relativeLayout.buildDrawingCache();
                Global_Veriable.setBitmap(relativeLayout.getDrawingCache());
                Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                startActivity(intent);

            }
        });
        // Same capture as done, written as a JPEG into a folder named after app_name under the
        // public Pictures directory.
        imb_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableAllForcus();
                relativeLayout.setDrawingCacheEnabled(true);
                relativeLayout.buildDrawingCache();
                Bitmap b = relativeLayout.getDrawingCache();
                String Save_path = getResources().getString(R.string.app_name);
                String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                System.out.println(root + " Root value in save Image Function");
                File myDir = new File(root + "/" + Save_path);
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // The name takes a random number from 0 to 9999, for example Image-4821.jpg. A
                // file that already has the chosen name is deleted and replaced.
                Random generator = new Random();
                int n = generator.nextInt(10000);
                String fname = "Image-" + n + ".jpg";
                File file = new File(myDir, fname);
                if (file.exists())
                    file.delete();
                // try-with-resources closes the stream on both the success and failure paths,
                // before the scan starts.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 90. An error while writing is logged and reported, and
                    // nothing is scanned.
                    b.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar.make(linear_edit_top, "Image Save Failed", Snackbar.LENGTH_LONG).show();
                    return;
                }

                // Asks the media scanner to index the new file so that it appears to gallery apps.
                // The callback only logs the path and content URI it reports.
                MediaScannerConnection.scanFile(EditActivity.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

                Snackbar.make(linear_edit_top, "Image Save Successfully", Snackbar.LENGTH_LONG).show();
            }
        });

        // Shows the shared list strip for filters. onButtonFilterClick decides whether thumbnails
        // still need rendering or the adapter only needs attaching.
        imb_filter.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                rcv_List.setVisibility(View.VISIBLE);
                framerecycler.setVisibility(View.GONE);
                stickerrecycler.setVisibility(View.GONE);
                stickerrecycler2.setVisibility(View.GONE);
                stickerrecycler1.setVisibility(View.GONE);
                fontrecycler.setVisibility(View.GONE);
                recyclerview_background.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                baropacity.setVisibility(View.GONE);
                onButtonFilterClick();
            }
        });
        // Same strip for effects. Unlike the filter button, this one leaves the opacity bar's
        // visibility unchanged.
        imb_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rcv_List.setVisibility(View.VISIBLE);
                framerecycler.setVisibility(View.GONE);
                stickerrecycler.setVisibility(View.GONE);
                stickerrecycler2.setVisibility(View.GONE);
                stickerrecycler1.setVisibility(View.GONE);
                fontrecycler.setVisibility(View.GONE);
                recyclerview_color.setVisibility(View.GONE);
                recyclerview_background.setVisibility(View.GONE);
                onButtonEffectClick();
            }
        });

        // A tap on the empty layout area ends editing on every sticker.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableAllForcus();
            }
        });


    }

    /**
     * Rebuilds myList with 37 sticker drawables in this order, which is the order every sticker
     * strip and the frame strip show. Each call creates a new list, so adapters built from an
     * earlier call keep the older one.
     */
    public void addanimals() {
        myList = new ArrayList<Data>();
        myList.add(new Data(R.drawable.sticker1));
        myList.add(new Data(R.drawable.sticker2));
        myList.add(new Data(R.drawable.sticker3));
        myList.add(new Data(R.drawable.sticker5));
        myList.add(new Data(R.drawable.sticker4));
        myList.add(new Data(R.drawable.sticker6));
        myList.add(new Data(R.drawable.sticker7));
        myList.add(new Data(R.drawable.sticker8));
        myList.add(new Data(R.drawable.sticker9));
        myList.add(new Data(R.drawable.sticker10));
        myList.add(new Data(R.drawable.sticker11));
        myList.add(new Data(R.drawable.sticker12));
        myList.add(new Data(R.drawable.sticker13));
        myList.add(new Data(R.drawable.sticker14));
        myList.add(new Data(R.drawable.sticker15));
        myList.add(new Data(R.drawable.sticker16));
        myList.add(new Data(R.drawable.sticker17));
        myList.add(new Data(R.drawable.sticker18));
        myList.add(new Data(R.drawable.sticker19));
        myList.add(new Data(R.drawable.sticker20));
        myList.add(new Data(R.drawable.sticker21));
        myList.add(new Data(R.drawable.sticker22));
        myList.add(new Data(R.drawable.sticker23));
        myList.add(new Data(R.drawable.sticker24));
        myList.add(new Data(R.drawable.sticker25));
        myList.add(new Data(R.drawable.sticker26));
        myList.add(new Data(R.drawable.sticker27));
        myList.add(new Data(R.drawable.sticker28));
        myList.add(new Data(R.drawable.sticker29));
        myList.add(new Data(R.drawable.sticker30));
        myList.add(new Data(R.drawable.sticker31));
        myList.add(new Data(R.drawable.sticker32));
        myList.add(new Data(R.drawable.sticker33));
        myList.add(new Data(R.drawable.sticker34));
        myList.add(new Data(R.drawable.sticker35));
        myList.add(new Data(R.drawable.sticker36));
        myList.add(new Data(R.drawable.sticker37));


    }


    /**
     * Counts calls and requests an ad on every fifth one. count goes from 0 to 4 over four calls,
     * and the fifth call sees 4, calls loadads and resets it to 0.
     */
    public void Adds() {

        if (count == 4) {
            Log.d("<>", count + "");
            loadads();
            count = 0;
        } else {
            count = count + 1;
        }
    }

    /**
     * Sticker strip item that shows a Data drawable and, on tap, adds it to the layout as an
     * ImagerSticker. Its own mCurrentView, mCurrentEditTextView and mViews fields are separate
     * from the activity fields of the same names.
     */
    public class StickerRecyclerAdapter extends RecyclerView.Adapter<StickerRecyclerAdapter.ViewHolder> {
        List<Data> myList;
        Context context;
        public StickerView mCurrentView;
        private BubbleTextView mCurrentEditTextView;
        private ArrayList<View> mViews;

        public StickerRecyclerAdapter(List<Data> obj, Context c) {
            this.myList = obj;
            this.context = c;
            mViews = new ArrayList<>();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
            // infalte the item Layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_edit_sticker_row, parent, false);
            return new ViewHolder(v); // pass the view to View Holder
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // set the data in items
            holder.img1.setImageResource(myList.get(position).imageId);
            // implement setOnClickListener event on item view.
            holder.img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ends editing on the existing stickers before adding. It then shows the
                    // opacity bar so that the new sticker, which takes id counter, can be faded at
                    // once.
                    disableAllForcus();
                    baropacity.setVisibility(View.VISIBLE);
                    counter++;
                    imageArt = new ImagerSticker(EditActivity.this, myList.get(position).imageId, counter);
                    relativeLayout.addView(imageArt);
                    imageArt.setId(counter);
                    imageArt.bringToFront();
                    // Tapping the placed sticker ends editing on all stickers.
                    imageArt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            disableAllForcus();
                        }
                    });
                    // Incremented before the check, so counting from 0 the fourth pick reaches 4,
                    // requests an ad and resets.
                    countersticker++;
                    if (countersticker == 4) {
                        loadads();
                        countersticker = 0;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return myList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img1;

            public ViewHolder(View itemView) {
                super(itemView);

                img1 = itemView.findViewById(R.id.imageView);

            }


        }
    }

    /**
     * Behaves like StickerRecyclerAdapter over the same myList and is used by the second sticker
     * strip.
     */
    public class StickerRecyclerAdapter1 extends RecyclerView.Adapter<StickerRecyclerAdapter1.ViewHolder> {
        List<Data> myList;
        Context context;
        public StickerView mCurrentView;
        private BubbleTextView mCurrentEditTextView;
        private ArrayList<View> mViews;

        public StickerRecyclerAdapter1(List<Data> obj, Context c) {
            this.myList = obj;
            this.context = c;
            mViews = new ArrayList<>();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
            // infalte the item Layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_edit_sticker_row, parent, false);
            return new ViewHolder(v); // pass the view to View Holder
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // set the data in items
            holder.img1.setImageResource(myList.get(position).imageId);
            // implement setOnClickListener event on item view.
            holder.img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableAllForcus();
                    counter++;
                    baropacity.setVisibility(View.VISIBLE);
                    imageArt = new ImagerSticker(EditActivity.this, myList.get(position).imageId, counter);
                    relativeLayout.addView(imageArt);
                    imageArt.setId(counter);
                    imageArt.bringToFront();
                    imageArt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            disableAllForcus();
                        }
                    });
                    countersticker++;
                    if (countersticker == 4) {
                        loadads();
                        countersticker = 0;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return myList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img1;

            public ViewHolder(View itemView) {
                super(itemView);

                img1 = itemView.findViewById(R.id.imageView);

            }


        }
    }

    /**
     * Behaves like StickerRecyclerAdapter over the same myList and is used by the third sticker
     * strip.
     */
    public class StickerRecyclerAdapter2 extends RecyclerView.Adapter<StickerRecyclerAdapter2.ViewHolder> {
        List<Data> myList;
        Context context;
        public StickerView mCurrentView;
        private BubbleTextView mCurrentEditTextView;
        private ArrayList<View> mViews;

        public StickerRecyclerAdapter2(List<Data> obj, Context c) {
            this.myList = obj;
            this.context = c;
            mViews = new ArrayList<>();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
            // infalte the item Layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_edit_sticker_row, parent, false);
            return new ViewHolder(v); // pass the view to View Holder
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // set the data in items
            holder.img1.setImageResource(myList.get(position).imageId);
            // implement setOnClickListener event on item view.
            holder.img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    disableAllForcus();

                    counter++;
                    baropacity.setVisibility(View.VISIBLE);
                    imageArt = new ImagerSticker(EditActivity.this, myList.get(position).imageId, counter);
                    relativeLayout.addView(imageArt);
                    imageArt.setId(counter);
                    imageArt.bringToFront();
                    imageArt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            disableAllForcus();
                        }
                    });
                    countersticker++;
                    if (countersticker == 4) {
                        loadads();
                        countersticker = 0;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return myList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img1;

            public ViewHolder(View itemView) {
                super(itemView);

                img1 = itemView.findViewById(R.id.imageView);

            }


        }
    }

    /**
     * Frame strip items show the same sticker drawables. The per-item click listener is empty.
     * Adding a sticker from this strip is done by the item-touch listener registered on
     * framerecycler in onCreate.
     */
    public class FrameRecyclerAdapter extends RecyclerView.Adapter<FrameRecyclerAdapter.ViewHolder> {
        List<Data> fListSmall;
        Context context;


        public FrameRecyclerAdapter(List<Data> FrameListSmall, Context c) {
            this.fListSmall = FrameListSmall;
            this.context = c;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // infalte the item Layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_edit_row, parent, false);
            return new ViewHolder(v); // pass the view to View Holder
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // set the data in items
            holder.imgframe.setImageResource(fListSmall.get(position).imageId);
            // implement setOnClickListener event on item view.
            holder.imgframe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }

        @Override
        public int getItemCount() {
            return fListSmall.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgframe;


            public ViewHolder(View itemView) {
                super(itemView);

                imgframe = itemView.findViewById(R.id.imageView);

            }


        }
    }

    /**
     * Decides whether the filter strip needs thumbnails built or only its adapter attached.
     * Thumbnails are built only while listFilter is empty, so with a readable filter resource they
     * render once per activity and later presses reattach the prepared adapter. When the strip
     * already shows filters, the bar is only kept visible.
     */
    private void onButtonFilterClick() {
        if (this.rl_Bottom.isShown()) {
            if (rcv_List.getAdapter() != this.filterRecyclerAdapter) {
                if (listFilter.isEmpty()) {
                    getListThumbnailFilter();
                } else {
                    rcv_List.setAdapter(this.filterRecyclerAdapter);
                }
            } else if (this.filterRecyclerAdapter == null) {
                getListThumbnailFilter();
            } else {
                this.rl_Bottom.setVisibility(View.VISIBLE);
            }
        } else {
            // The bar is hidden here, so the filter list is prepared or reattached and then the
            // bar is shown.
            if (listFilter.isEmpty()) {
                getListThumbnailFilter();
            } else {
                rcv_List.setAdapter(this.filterRecyclerAdapter);
            }
            this.rl_Bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same decision for effects, except that showEffect reads the list and attaches the adapter
     * synchronously. If reading fails and listEffect stays empty, every press tries again.
     */
    private void onButtonEffectClick() {
        if (this.rl_Bottom.isShown()) {
            if (rcv_List.getAdapter() != this.effectRecyclerAdapter) {
                if (listEffect.isEmpty()) {
                    showEffect();
                } else {
                    rcv_List.setAdapter(this.effectRecyclerAdapter);
                }
            } else if (this.effectRecyclerAdapter == null) {
                showEffect();
            } else {
                this.rl_Bottom.setVisibility(View.VISIBLE);
            }
        } else {
            if (listEffect.isEmpty()) {
                showEffect();
            } else {
                rcv_List.setAdapter(this.effectRecyclerAdapter);
            }
            this.rl_Bottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The "Loading..." dialog cannot be cancelled. It stays up until showFilterThumbs calls
     * closeProgressDialog, once each filter's tone curve is rendered on a small copy of the photo
     * as its thumbnail, off the UI thread.
     */
    public void getListThumbnailFilter() {
        // getListFilter runs on the UI thread first, so listFilter is complete before the worker
        // iterates over it.
        getListFilter();
        openProgressDialog("Loading...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 8 decodes at an eighth of each dimension, for example a 4000 by
                // 3000 photo as 500 by 375, which keeps the thumbnail renders small.
                options.inSampleSize = 8;
                Bitmap thumbnail = BitmapFactory.decodeFile(uri.getPath(), options);
                for (Filter filter : listFilter) {
                    GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                    try {
                        // The value from getKey is opened as an asset path holding the tone curve.
                        // When that asset cannot be read, the filter keeps the null icon set by
                        // getListFilter and the loop moves on. A photo that fails to decode gives
                        // every filter a null icon.
                        toneCurveFilter.setFromCurveFileInputStream(getAssets().open(filter.getKey()));
                        filter.setIconImage(thumbnail == null ? null : renderPhoto(toneCurveFilter, thumbnail));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // UI work must return to the main thread, where showFilterThumbs closes the dialog
                // and attaches the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFilterThumbs(listFilter);
                    }
                });
            }
        }).start();
    }

    /**
     * A new GPUImage is made on each call, and getBitmapWithFilterApplied renders the filter onto
     * the input and returns the filtered bitmap. Both worker threads call this method.
     */
    private Bitmap renderPhoto(GPUImageFilter filter, Bitmap bitmap) {
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }

    /**
     * Reads the raw filter resource byte by byte into memory and parses it as an object whose
     * Filter array holds FilterName and FilterId strings. Entries are appended and never cleared,
     * and a missing key stops parsing while keeping the entries added before it. A read error is
     * logged, and parsing then runs on whatever bytes were read.
     */
    private void getListFilter() {
        InputStream is = this.getResources().openRawResource(R.raw.filter);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // toString decodes the bytes with the platform default charset, which on Android is
            // UTF-8.
            JSONObject jsonObject = new JSONObject(baos.toString());

            JSONArray jsonFilter = jsonObject.getJSONArray("Filter");

            for (i = 0; i < jsonFilter.length(); i++) {
                JSONObject object = jsonFilter.getJSONObject(i);

                String Name = object.getString("FilterName");
                String Id = object.getString("FilterId");

                Filter mFilter = new Filter();
                mFilter.setFilterName(Name);
                mFilter.setFilterId(Id);
                mFilter.setIconImage(null);
                mFilter.setFilterCategoryId(null);
                mFilter.setBChoosed(false);
                listFilter.add(mFilter);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Must run on the UI thread. The adapter already holds listFilter, whose icons the worker has
     * filled.
     */
    public void showFilterThumbs(ArrayList<Filter> list) {
        closeProgressDialog();
        rcv_List.setAdapter(this.filterRecyclerAdapter);
    }

    /**
     * Applies the filter at currentPos only when 0 ≤ currentPos < nextPos. For example, (2, 10)
     * applies listFilter entry 2, while (-1, 10) or (5, 5) do nothing. The preview is made visible
     * if it was hidden.
     */
    public void onFilterClick(int currentPos, int nextPos) {
        if (currentPos >= 0 && currentPos < nextPos) {
            onApplyFilter(listFilter.get(currentPos));
            if (!imv_Preview.isShown()) {
                imv_Preview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A new non-cancelable dialog is made on each call, so the back key cannot dismiss it and only
     * closeProgressDialog ends it.
     */
    private void openProgressDialog(String text) {
        this.mProgressDialog = new ProgressDialog(this);
        this.mProgressDialog.setCancelable(false);
        this.mProgressDialog.setMessage(text);
        this.mProgressDialog.show();
    }

    /**
     * Needs an open dialog. The field is null after a close, so a second close without a new open
     * throws NullPointerException.
     */
    private void closeProgressDialog() {
        this.mProgressDialog.dismiss();
        this.mProgressDialog = null;
    }

    /**
     * Parses the effects on the UI thread and attaches the adapter at once, with no thumbnails or
     * dialog involved.
     */
    private void showEffect() {
        getListEffect();
        rcv_List.setAdapter(this.effectRecyclerAdapter);
    }

    /**
     * Uses the same byte-by-byte read as getListFilter, for an object whose Effect array holds
     * EffectName strings. Only the name is kept, and every effect starts unchosen. Entries are
     * appended, so this relies on callers running it only while listEffect is empty.
     */
    private void getListEffect() {
        InputStream is = this.getResources().openRawResource(R.raw.effect);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(baos.toString());
            JSONArray jsonEffect = jsonObject.getJSONArray("Effect");
            for (int i1 = 0; i1 < jsonEffect.length(); i1++) {
                String EffectName = jsonEffect.getJSONObject(i1).getString("EffectName");
                Effect mEffect = new Effect();
                mEffect.setmEffectName(EffectName);
                mEffect.setBChoosed(false);
                listEffect.add(mEffect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks exactly the passed filter as chosen, comparing by reference, and refreshes the strip
     * so its items redraw. The curve asset is then loaded and the full-size render is started. If
     * the asset cannot be opened, the chosen mark still changes, but no dialog opens and the
     * preview stays as it was.
     */
    public void onApplyFilter(Filter mFilter) {
        for (int i = 0; i < listFilter.size(); i++) {
            if (listFilter.get(i) == mFilter) {
                listFilter.get(i).setBChoosed(true);
            } else {
                listFilter.get(i).setBChoosed(false);
            }
        }
        filterRecyclerAdapter.notifyDataSetChanged();
        GPUImageToneCurveFilter gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
        try {
            gpuImageToneCurveFilter.setFromCurveFileInputStream(getApplicationContext().getAssets().open(mFilter.getKey()));
            initializeFilters(gpuImageToneCurveFilter);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void initializeFilters(final GPUImageFilter mFilter) {
        // This opens the "Applying..." dialog. onCompleteApplyFilter is what closes it again. The
        // photo as opened is rendered, so one filter replaces another instead of adding to it.
        openProgressDialog("Applying...");
        // The full-size decode and render run on a worker thread. The result is posted back
        // because only the UI thread may touch the dialog and the ImageView.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = renderPhoto(mFilter, BitmapFactory.decodeFile(uri.getPath()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCompleteApplyFilter(bitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * Closes the dialog opened by initializeFilters and replaces the preview bitmap with the
     * filtered one.
     */
    public void onCompleteApplyFilter(Bitmap bitmap) {
        closeProgressDialog();
        imv_Preview.setImageBitmap(bitmap);
    }

    /**
     * Fills the 41 names given to FontRecyclerAdapter, in strip order. It appends, so a second run
     * would list each name twice.
     */
    private void setTextList() {
        textList.add("Aaargh_Cyrillic_Bold.ttf");
        textList.add("Aaargh.ttf");
        textList.add("Aileron-SemiBold.otf");
        textList.add("Arvin Regular.ttf");
        textList.add("bones.ttf");
        textList.add("chutzpah.ttf");
        textList.add("DelicateSansBold.ttf");
        textList.add("Economica-Bold.ttf");
        textList.add("exo.demi-bold.otf");
        textList.add("exo.extra-light.otf");
        textList.add("Fanwood Italic.otf");
        textList.add("Geomaniac-Demo.otf");
        textList.add("GoudyBookletter1911.otf");
        textList.add("HIVNotRetro-Regular.otf");
        textList.add("Homenaje-Regular.ttf");
        textList.add("Junction-bold.otf");
        textList.add("Junction-regular.otf");
        textList.add("KellySlab-Regular.ttf");
        textList.add("LeagueGothic-Regular.otf");
        textList.add("Limelight-Regular.ttf");
        textList.add("Linden Hill Italic.otf");
        textList.add("Linden Hill.otf");
        textList.add("lmsansquot8-bold.otf");
        textList.add("ManilaSansBld.otf");
        textList.add("ManilaSansReg.otf");
        textList.add("Martell-Bold.otf");
        textList.add("Martell-Light.otf");
        textList.add("Orbitron Bold.ttf");
        textList.add("Orbitron Light.otf");
        textList.add("OstrichSans-Bold.otf");
        textList.add("OstrichSansInline-Regular.otf");
        textList.add("Play-Bold.ttf");
        textList.add("PoiretOne-Regular.ttf");
        textList.add("Prociono.ttf");
        textList.add("quicksand.bold-regular.otf");
        textList.add("quicksand.book-regular.otf");
        textList.add("quicksandregular.otf");
        textList.add("Raleway Thin.otf");
        textList.add("SNB.ttf");
        textList.add("Ubuntu-R.ttf");
        textList.add("Vegur-Bold.otf");
    }

    /**
     * Creates a BubbleTextView covering the whole layout, registers it in mViews and makes it the
     * one bubble in edit mode. Its listener handles the delete, edit, click and reorder requests
     * that come from the bubble.
     */
    public void addBubble() {
        final BubbleTextView bubbleTv = new BubbleTextView(this, Color.BLUE, 0L);
        bubbleTv.setImageResource(R.mipmap.text);
        bubbleTv.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the bubble from both the tracking list and the layout.
                mViews.remove(bubbleTv);
                relativeLayout.removeView(bubbleTv);
            }

            @Override
            public void onEdit(BubbleTextView v) {

                // onEdit moves edit mode to v. The current sticker view and bubble first leave
                // edit mode, then the edit box is loaded with v's text and its cursor is placed at
                // the end. mCurrentEditTextView is non-null here because addBubble set it through
                // setCurrentEdit before the bubble could be touched.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentEditTextView.setInEdit(false);
                mCurrentEditTextView = v;

                editText.setText(v.getmStr());
                editText.setSelection(editText.getText().length());
                mCurrentEditTextView.setInEdit(true);


            }

            @Override
            public void onClick(BubbleTextView v) {

                // The edit box shows the current bubble's text and forces the soft keyboard open.
                // Each click replaces the TextWatcher that the previous click registered.
                editText.setText(mCurrentEditTextView.getmStr());
                editText.setSelection(editText.getText().length());
                editText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                editText.removeTextChangedListener(bubbleTextWatcher);
                // The watcher reads mCurrentEditTextView on each change, so it writes into
                // whichever bubble is current when the typing happens.
                bubbleTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mCurrentEditTextView.setText(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.addTextChangedListener(bubbleTextWatcher);
            }

            @Override
            public void onTop(BubbleTextView v) {
                // Moves v to the end of mViews, so for a, [a, b, c] becomes [b, c, a]. When v is
                // already last, nothing changes. Only the list order changes here, not the
                // layout's drawing order.
                int position = mViews.indexOf(v);
                if (position == mViews.size() - 1) {
                    return;
                }
                BubbleTextView bubble = (BubbleTextView) mViews.remove(position);
                mViews.add(mViews.size(), bubble);
            }

        });

        // MATCH_PARENT on both axes makes the bubble as large as the layout.
        relativeLayout.addView(bubbleTv, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.add(bubbleTv);

        setCurrentEdit(bubbleTv);
    }

    /**
     * Takes edit mode away from the current sticker view and bubble, then gives it to bubbleTv, so
     * at most one of them is in edit mode through this path.
     */
    private void setCurrentEdit(BubbleTextView bubbleTv) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }

        mCurrentEditTextView = bubbleTv;
        mCurrentEditTextView.setInEdit(true);
    }

    /**
     * uri.getPath() is treated as a file-system path. When nothing decodes there, decodeFile
     * returns null and the preview shows no image. Both filter paths later decode the same path.
     */
    private void initUIWidgets() {
        Intent intent = getIntent();
        uri = intent.getData();
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        this.imv_Preview.setImageBitmap(bitmap);
    }

    // Applies the seek bar value as opacity to the most recently added sticker.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Opacity goes to the view whose id equals counter. Every new sticker gets id counter
        // after the increment, so this is the most recently added one. Nothing happens while
        // counter is 0 or that sticker has been removed. The scale is progress * 0.3 / 25: a
        // progress of 25 gives 0.3, 50 gives 0.6 and 100 gives 1.2.
        if (counter != 0) {
            Log.d("dsad", progress + " :: " + counter);
            ImagerSticker newest = findViewById(counter);
            if (newest != null)
                newest.adjustOpacity(progress * 0.3f / 25f);
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Distance between the first two touch points, for example 5 for points at (0, 0) and (3, 4).
     * The event needs at least two pointers, because index 1 is read.
     */
    private float spacing(MotionEvent event) {
        float fx = event.getX(0) - event.getX(1);
        float fy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(fx * fx + fy * fy);
    }

    /**
     * Angle in degrees, between -180 and 180, of the line from the second pointer to the first. A
     * first pointer at (10, 10) and a second at (0, 0) give 45. This also needs two pointers.
     */
    private float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Holds the swatch ImageView of one color strip item.
     */
    private class StickerHolder extends RecyclerView.ViewHolder {
        ImageView text_sticker_color;

        public StickerHolder(View itemView) {
            super(itemView);
            text_sticker_color = itemView.findViewById(R.id.text_sticker_color);

        }


    }

    public interface ColorClickListener {
        void onColorClick(int colorCode);
    }


    /**
     * Color strip for text stickers, with one swatch per color_name entry, each tinted with that
     * color.
     */
    private class TextStickerColorAdepter extends RecyclerView.Adapter<StickerHolder> {
        @Override
        public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerHolder(LayoutInflater.from(EditActivity.this).inflate(R.layout.stricker_color, parent, false));
        }

        @Override
        public void onBindViewHolder(StickerHolder holder, final int position) {
            // SRC_ATOP keeps the swatch image's alpha and paints the color over its opaque pixels,
            // so the swatch keeps its shape.
            holder.text_sticker_color.setColorFilter(Color.parseColor(color_name[position]), PorterDuff.Mode.SRC_ATOP);
            Log.d("color", "adpter");


            holder.text_sticker_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This targets the view whose id is counter, which is the newest sticker. When
                    // there is no such view, or it is no text sticker, the color is skipped.
                    View newest = findViewById(counter);
                    TextSticker textstick = newest instanceof TextSticker ? (TextSticker) newest : null;

                    if (textstick != null)
                        textstick.setColorText(Color.parseColor(color_name[position]));

                    // Each pick counts toward an ad. Counting from 0, the third pick reaches 3,
                    // requests one and resets, even when no text sticker was found.
                    countersticker++;
                    if (countersticker == 3) {
                        loadads();
                        countersticker = 0;
                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            return color_name.length;
        }
    }

    /**
     * Font strip for text stickers, where each item previews one font_name typeface. A tap applies
     * it to the newest sticker when that sticker is a TextSticker.
     */
    private class TextStickerFontRecyclerAdapter extends RecyclerView.Adapter<StickerFontHolder> {


        @Override
        public StickerFontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerFontHolder(LayoutInflater.from(EditActivity.this).inflate(R.layout.stricker_font, parent, false));
        }

        @Override
        public void onBindViewHolder(StickerFontHolder holder, final int position) {
            // Resolves a path such as fonts/a1.ttf from the assets. The typeface is loaded again
            // on every bind and is captured as final for the click handler.
            final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + font_name[position]);
            holder.text_font_style.setTypeface(typeface);

            holder.text_font_style.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View newest = findViewById(counter);
                    TextSticker textstick = newest instanceof TextSticker ? (TextSticker) newest : null;
                    if (textstick != null) {
                        textstick.setFont(typeface);
                    }
                    // Same ad cadence as the color strip: counting from 0, every third pick
                    // requests an ad.
                    countersticker++;
                    if (countersticker == 3) {
                        loadads();
                        countersticker = 0;
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return font_name.length;
        }
    }

    /**
     * Holds the TextView that previews one font.
     */
    private class StickerFontHolder extends RecyclerView.ViewHolder {
        TextView text_font_style;

        public StickerFontHolder(View itemView) {
            super(itemView);

            text_font_style = itemView.findViewById(R.id.text_font_style);
        }
    }

    public interface FontClickListener {
        void onFontClick(Typeface typeface);
    }

    /**
     * Posts the change to the UI thread, so it may be called from any thread. It acts on the
     * current bubble, which exists only after addBubble has run once.
     */
    public void SetTextColor(final int color) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurrentEditTextView.setcolor(color);
            }
        });
    }


    /**
     * Same as SetTextColor, passing the font name string to the current bubble.
     */
    public void SetTextFont(final String font) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurrentEditTextView.setFont(font);
            }
        });
    }

    /**
     * Resets the id sequence, so after setNumber(10) the next sticker gets id 11. Because both
     * fields are static, the value also carries into later EditActivity instances in the same
     * process.
     */
    public static void setNumber(int mnumber) {
        numberfinal = mnumber;
        counter = mnumber;
    }

    /**
     * Ends editing on every sticker in the layout and removes text stickers whose text is empty.
     * Children of other types are left alone.
     */
    private void disableAllForcus() {
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {

            if (relativeLayout.getChildAt(i) instanceof TextSticker) {
                // findViewById searches from the window root by the child's id. With the unique
                // counter ids, this finds the same child.
                TextSticker mTextSticker = findViewById(relativeLayout.getChildAt(i).getId());
                mTextSticker.disableAll();

                if (mTextSticker.textViewArt.getText().toString().isEmpty()) {
                    relativeLayout.removeView(mTextSticker);
                    // Removal shifts the later children down one slot, so i steps back to visit
                    // the child now at this index. With [emptyText, image], removing at 0 and
                    // decrementing makes the next pass read the image at 0.
                    i--;
                }
                // The keyboard is hidden once for each text sticker found.
                hideKeyboard(this);
            } else if (relativeLayout.getChildAt(i) instanceof ImagerSticker) {
                ImagerSticker imagerSticker = findViewById(relativeLayout.getChildAt(i).getId());
                imagerSticker.disableAll();
            }
        }
    }


    /**
     * When no view has focus, getCurrentFocus returns null and the resulting exception is
     * swallowed, so the call then does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }


    @Override
    protected void onDestroy() {
        // This releases the banner and the last interstitial before the activity is torn down.
        adView.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Replaces any earlier interstitial, destroying it first so that only one is held, then
     * requests a new one. The listener shows it as soon as it loads, so each call ends in a
     * full-screen ad when loading succeeds. A load error is only logged.
     */
    public void loadads() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        };

        // Request an ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }



}
