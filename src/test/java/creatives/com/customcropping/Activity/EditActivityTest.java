/*
 * Robolectric tests that drive EditActivity with real clicks and MotionEvents and check the
 * visible outcome. They cover the photo preview, done/save/back, gestures on the photo and on
 * stickers, the frame and sticker lists, opacity, text stickers, speech bubbles, filters and
 * effects. Each test starts from a new activity opened on a blank 400×300 PNG. The helpers click
 * views or build MotionEvents, then idle the main looper so that posted work runs before anything
 * is asserted. Private fields are read by reflection.
 */
package creatives.com.customcropping.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowProgressDialog;

import creatives.com.customcropping.AutoResize.ImagerSticker;
import creatives.com.customcropping.AutoResize.TextSticker;
import creatives.com.customcropping.R;
import creatives.com.customcropping.View.BubbleTextView;
import creatives.com.customcropping.model.Effect;
import creatives.com.customcropping.model.Filter;
import creatives.com.customcropping.model.Global_Veriable;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EditActivity activity;
    private RelativeLayout editArea;

    @Before
    public void openPhoto() throws Exception {
        // setNumber stores into a static, so it is reset here to keep a value left by an earlier
        // test in the same run from leaking in.
        EditActivity.setNumber(0);
        File photo = folder.newFile("photo.png");
        // A blank 400×300 RGB image, so the sizes in the assertions can be traced back to it.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        // ACTION_EDIT with the file's Uri as data. setup() takes the activity through create,
        // start and resume and makes it visible, so its views are laid out.
        activity = Robolectric.buildActivity(EditActivity.class, new Intent(Intent.ACTION_EDIT, Uri.fromFile(photo))).setup().get();
        editArea = activity.findViewById(R.id.relative);
        // Runs any work the activity posted to the main thread during setup before a test looks at
        // it.
        idle();
    }

    // The screen: open, done, save, back

    @Test
    public void previewShowsThePhotoInItsBox() {
        ImageView preview = activity.findViewById(R.id.zoom_image);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // The preview keeps the photo's full pixel size; its layout box (width 500, top margin 50)
        // is checked separately.
        assertEquals(400, shown.getWidth());
        assertEquals(300, shown.getHeight());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) preview.getLayoutParams();
        assertEquals(500, params.width);
        assertEquals(50, params.topMargin);
    }

    @Test
    public void doneOpensFinalActivityWithTheCapturedEditArea() {
        tap(R.id.done);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), started.getComponent().getClassName());
        // The captured bitmap is as wide as the edit area view.
        assertEquals(editArea.getWidth(), Global_Veriable.getBitmap().getWidth());
        // Built from the very intent that was started, so it reads the same static bitmap.
        FinalActivity screen = Robolectric.buildActivity(FinalActivity.class, started).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // assertSame: the very same Bitmap object, not a copy.
        assertSame(Global_Veriable.getBitmap(), ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesTheImageScansItAndSaysSo() {
        tap(R.id.imb_save);
        // The save lands in the CustomCropping folder of the public Pictures directory.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CustomCropping").listFiles();
        assertEquals(1, saved.length);
        // The name is Image-<digits>.jpg, the file is not empty, and its path was handed to the
        // media scanner.
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        assertTrue(saved[0].length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].toString()));
        // The outcome is shown in the Material library's snackbar text view.
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Image Save Successfully", snackbar.getText().toString());
    }

    @Test
    public void saveThatCannotWriteSaysItFailed() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file named CustomCropping sits where the folder should be, so the folder cannot
        // be made and the save fails.
        assertTrue(new File(pictures, "CustomCropping").createNewFile());
        tap(R.id.imb_save);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Image Save Failed", snackbar.getText().toString());
    }

    @Test
    public void backLeavesTheEditor() {
        tap(R.id.back);
        // isFinishing is true once finish() has been called.
        assertTrue(activity.isFinishing());
    }

    // The photo moves, turns and pinches

    @Test
    public void photoDragsPinchesAndTurnsButNotBelowTheMinimumScale() {
        ImageView preview = activity.findViewById(R.id.zoom_image);
        // A drag from (10, 10) to (60, 40) on a view that has not moved yet is a step of (50, 30).
        touch(preview, MotionEvent.ACTION_DOWN, 10, 10);
        touch(preview, MotionEvent.ACTION_MOVE, 60, 40);
        touch(preview, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(50, preview.getTranslationX(), 0.01);
        assertEquals(30, preview.getTranslationY(), 0.01);

        touch(preview, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger lands at (300, 100): spacing 200 and angle 180°. Translation shifts
        // both points equally, so neither value depends on the earlier drag.
        touch(preview, secondFinger(MotionEvent.ACTION_POINTER_DOWN), 100, 100, 300, 100);
        // The second finger moves to (100, 500): spacing 400 gives scale 1 × 400 / 200 = 2. The
        // angle atan2(−400, 0) = −90°, so rotation changes by −270°, which normalises to 90.
        touch(preview, MotionEvent.ACTION_MOVE, 100, 100, 100, 500);
        assertEquals(2, preview.getScaleX(), 0.01);
        // ((r mod 360) + 360) mod 360 maps any rotation, negative ones included, into the range 0
        // to 360.
        assertEquals(90, (preview.getRotation() % 360 + 360) % 360, 0.01);
        // The view is now scaled by 2, so 5 px between the fingers in view coordinates are 10 in
        // the parent frame. 2 × 10 / 400 = 0.05 falls under the floor, which holds the scale at
        // 0.1.
        touch(preview, MotionEvent.ACTION_MOVE, 100, 100, 100, 105);
        assertEquals(0.1f, preview.getScaleX(), 0.001);
    }

    @Test
    public void checkedSwitchStopsThePhotoFromMovingAndUncheckedGivesItBack() {
        ImageView preview = activity.findViewById(R.id.zoom_image);
        Switch stickerSwitch = activity.findViewById(R.id.swich_sticker);
        // With the switch checked, a 30 px drag leaves the translation at 0; unchecked, the same
        // drag moves the photo 30.
        stickerSwitch.setChecked(true);
        drag(preview, 30, 0);
        assertEquals(0, preview.getTranslationX(), 0.01);
        stickerSwitch.setChecked(false);
        drag(preview, 30, 0);
        assertEquals(30, preview.getTranslationX(), 0.01);
    }

    // Frame and sticker lists, stickers, opacity

    @Test
    public void tapOnTheFrameListAddsAStickerWithTheNextIdAndShowsTheOpacityBar() {
        RecyclerView frames = activity.findViewById(R.id.framerecycler);
        // The frame list holds 37 items.
        assertEquals(37, frames.getAdapter().getItemCount());
        View item = frames.getChildAt(1);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        // A raw down/up pair at the centre of the second item, rather than performClick, so the
        // tap goes through the list's touch handling.
        touch(frames, MotionEvent.ACTION_DOWN, x, y);
        touch(frames, MotionEvent.ACTION_UP, x, y);
        // The first sticker gets view id 1, the same as counter.
        assertTrue(activity.findViewById(1) instanceof ImagerSticker);
        assertEquals(1, EditActivity.counter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.opacityimgview).getVisibility());
    }

    @Test
    public void eachStickerButtonShowsItsListAndATapAddsASticker() {
        // Pairs of a button id and the list that the button reveals.
        int[][] buttonsAndLists = {{R.id.imb_sticker, R.id.stickerrecycler}, {R.id.imb_sticker1, R.id.stickerrecycler1}, {R.id.imb_sticker2, R.id.stickerrecycler2}};
        for (int[] buttonAndList : buttonsAndLists) {
            tap(buttonAndList[0]);
            RecyclerView list = activity.findViewById(buttonAndList[1]);
            assertEquals(View.VISIBLE, list.getVisibility());
            int before = EditActivity.counter;
            list.getChildAt(0).performClick();
            // Each new sticker's id is the counter from before the tap plus one.
            assertTrue(activity.findViewById(before + 1) instanceof ImagerSticker);
        }
    }

    @Test
    public void stickerDragsAndATapOnTheEmptyEditAreaEndsEditMode() {
        ImagerSticker first = addSticker();
        ImagerSticker second = addSticker();
        // The newest sticker starts in edit mode, with its frame as background.
        assertNotNull(second.getBackground());
        drag(second, 30, 20);
        assertEquals(30, second.getTranslationX(), 0.01);
        assertEquals(20, second.getTranslationY(), 0.01);
        // A click on the edit area itself takes every sticker out of edit mode: both frames are
        // gone.
        editArea.performClick();
        assertNull(first.getBackground());
        assertNull(second.getBackground());
    }

    @Test
    public void opacityBarActsOnTheNewestStickerThenOnTheOneTouched() {
        ImagerSticker older = addSticker();
        ImagerSticker newest = addSticker();
        SeekBar bar = activity.findViewById(R.id.opacityimgview);
        // Progress 50 gives alpha 0.6 and progress 25 gives 0.3 below; both fit alpha = progress ×
        // 0.012.
        bar.setProgress(50);
        assertEquals(0.6f, newest.getAlpha(), 0.001);
        // A drag of zero length is just a touch, and its down makes the older sticker the current
        // one.
        drag(older, 0, 0);
        bar.setProgress(25);
        assertEquals(0.3f, older.getAlpha(), 0.001);
        // The newest sticker keeps the alpha it had before.
        assertEquals(0.6f, newest.getAlpha(), 0.001);
    }

    // Text stickers and speech bubbles

    @Test
    public void textStickerTakesTextAndItsColourAndFontListsRestyleIt() {
        TextSticker sticker = addTextSticker("Hello");
        RecyclerView colours = activity.findViewById(R.id.recyclerview_color);
        RecyclerView fonts = activity.findViewById(R.id.recyclerview_background);
        // One colour item for each entry of color_name, and 26 font items.
        assertEquals(activity.color_name.length, colours.getAdapter().getItemCount());
        assertEquals(26, fonts.getAdapter().getItemCount());
        // Clicks the fifth colour item, #F44336.
        colours.getChildAt(4).performClick();
        assertEquals(Color.parseColor("#F44336"), sticker.textViewArt.getCurrentTextColor());
        Object before = sticker.textViewArt.getTypeface();
        fonts.getChildAt(0).performClick();
        // Only checks that the typeface object changed.
        assertNotSame(before, sticker.textViewArt.getTypeface());
    }

    @Test
    public void emptyTextStickerIsRemovedWhenStickersLeaveEditModeAndTheOpacityBarSkipsIt() {
        tap(R.id.imb_text);
        TextSticker sticker = activity.findViewById(EditActivity.counter);
        // Leaving edit mode with no text typed removes the text sticker from its parent.
        editArea.performClick();
        // The bar move that follows asserts nothing: the test passes as long as it throws nothing
        // while the removed sticker's number is still current.
        assertNull(sticker.getParent());
        ((SeekBar) activity.findViewById(R.id.opacityimgview)).setProgress(50);
    }

    @Test
    public void colourAndFontListsSkipAnImageStickerAndOpacityWorksAfterATextSticker() {
        TextSticker text = addTextSticker("Hi");
        SeekBar bar = activity.findViewById(R.id.opacityimgview);
        bar.setProgress(50);
        // Opacity reaches a text sticker too: progress 50 gives alpha 0.6.
        assertEquals(0.6f, text.getAlpha(), 0.001);
        int colour = text.textViewArt.getCurrentTextColor();
        Object font = text.textViewArt.getTypeface();
        // An image sticker is now the current one, so the colour and font clicks must leave the
        // text sticker as it was.
        addSticker();
        ((RecyclerView) activity.findViewById(R.id.recyclerview_color)).getChildAt(4).performClick();
        assertEquals(colour, text.textViewArt.getCurrentTextColor());
        ((RecyclerView) activity.findViewById(R.id.recyclerview_background)).getChildAt(0).performClick();
        // assertSame: the very same Typeface object.
        assertSame(font, text.textViewArt.getTypeface());
    }

    @Test
    public void bubbleIsEditedRestyledRetypedAndDeleted() throws Exception {
        activity.addBubble();
        // A new bubble is the edit area's last child.
        BubbleTextView bubble = (BubbleTextView) editArea.getChildAt(editArea.getChildCount() - 1);
        // Read by reflection: the bubble starts in edit mode.
        assertTrue((Boolean) field(bubble, "isInEdit"));

        // The first item of the list that imb_font opens sets the bubble's font; SetTextColor then
        // puts red on its text paint.
        tap(R.id.imb_font);
        ((RecyclerView) activity.findViewById(R.id.fontrecycler)).getChildAt(0).performClick();
        activity.SetTextColor(Color.RED);
        Paint text = field(bubble, "textPaint");
        assertNotNull(text.getTypeface());
        assertEquals(Color.RED, text.getColor());

        bubble.setText("Hi");
        // A down and an up at (100, 100) with no move make a tap on a bubble that is already in
        // edit mode, and the bubble's text appears in the edtext box.
        touch(bubble, MotionEvent.ACTION_DOWN, 100, 100);
        touch(bubble, MotionEvent.ACTION_UP, 100, 100);
        EditText box = activity.findViewById(R.id.edtext);
        assertEquals("Hi", box.getText().toString());
        // Typing in the box is copied into the bubble's text.
        box.setText("Hello");
        assertEquals("Hello", bubble.getmStr());

        // At Robolectric's default density of 1 the content starts at (24, 24), and the delete
        // mark is the 24 px square centred there, so this down hits it and removes the bubble.
        touch(bubble, MotionEvent.ACTION_DOWN, 24, 24);
        assertNull(bubble.getParent());
    }

    // Filters and effects

    @Test
    public void filterListLoadsWithAThumbnailEachThenATapAppliesThatFilterAlone() throws Exception {
        // Opening the filter list shows a "Loading..." progress dialog while it is filled.
        activity.findViewById(R.id.imb_filter).performClick();
        assertEquals("Loading...", progressMessage());
        waitForDialogToClose();
        List<Filter> filters = field(activity, "listFilter");
        // Five filters, each with a thumbnail.
        assertEquals(5, filters.size());
        for (Filter filter : filters) {
            assertNotNull(filter.getIconImage());
        }
        ImageView preview = activity.findViewById(R.id.zoom_image);
        Bitmap before = ((BitmapDrawable) preview.getDrawable()).getBitmap();

        ((RecyclerView) activity.findViewById(R.id.rcv_list)).getChildAt(2).performClick();
        // Tapping the third filter shows "Applying...".
        assertEquals("Applying...", progressMessage());
        waitForDialogToClose();
        for (int i = 0; i < filters.size(); i++) {
            // Only the tapped filter ends up chosen.
            assertEquals(i == 2, filters.get(i).isBChoosed());
        }
        Bitmap after = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // A new bitmap replaces the preview's, keeping the photo's 400 px width.
        assertNotSame(before, after);
        assertEquals(400, after.getWidth());
    }

    @Test
    public void filterWithoutItsCurveFileLeavesThePhotoAndNoDialog() throws Exception {
        tap(R.id.imb_filter);
        waitForDialogToClose();
        ArrayList<Filter> filters = field(activity, "listFilter");
        Filter missing = new Filter();
        // The id "missing" makes getKey return missing.acv, which no asset provides.
        missing.setFilterId("missing");
        filters.add(missing);
        ImageView preview = activity.findViewById(R.id.zoom_image);
        Object before = preview.getDrawable();
        // Called directly with the index of the appended filter and the list size.
        activity.onFilterClick(filters.size() - 1, filters.size());
        // The preview keeps the very same drawable, and the latest dialog is not showing.
        assertSame(before, preview.getDrawable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void effectListShowsTheEffectsAndATapAppliesOne() throws Exception {
        ImageView preview = activity.findViewById(R.id.zoom_image);
        Object before = preview.getDrawable();
        tap(R.id.imb_effect);
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        // The effect list holds four effects.
        assertEquals(4, list.getAdapter().getItemCount());
        // Tapping the second effect also shows "Applying..." and then replaces the preview's
        // drawable.
        list.getChildAt(1).performClick();
        assertEquals("Applying...", progressMessage());
        waitForDialogToClose();
        List<Effect> effects = field(activity, "listEffect");
        // The chosen flags follow the tap: item 1 on, item 0 off.
        assertTrue(effects.get(1).isBChoosed());
        assertFalse(effects.get(0).isBChoosed());
        assertNotSame(before, preview.getDrawable());
    }

    /**
     * Adds a sticker from the first item of the first sticker list and returns it by its view id,
     * which equals counter.
     */
    private ImagerSticker addSticker() {
        tap(R.id.imb_sticker);
        ((RecyclerView) activity.findViewById(R.id.stickerrecycler)).getChildAt(0).performClick();
        // Idles again after the item click so posted work finishes before the lookup.
        idle();
        return activity.findViewById(EditActivity.counter);
    }

    /**
     * Adds a text sticker through imb_text and types the text into its EditText.
     */
    private TextSticker addTextSticker(String text) {
        tap(R.id.imb_text);
        TextSticker sticker = activity.findViewById(EditActivity.counter);
        sticker.textViewArt.setText(text);
        return sticker;
    }

    /**
     * Clicks a view by id, then idles.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Robolectric's paused looper runs posted work only when told to idle, so every helper that
     * changes the screen ends with this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts that the latest dialog is a ProgressDialog and showing, and returns its message
     * through the shadow.
     */
    private static String progressMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        return ((ShadowProgressDialog) Shadow.extract(dialog)).getMessage().toString();
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, idling between sleeps so that results posted back
     * from background work can run; it fails if the dialog is still showing.
     */
    private static void waitForDialogToClose() throws InterruptedException {
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static void drag(View view, float dx, float dy) {
        // Drags from (20, 20) by (dx, dy) in view coordinates: a down, one move and an up.
        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        touch(view, MotionEvent.ACTION_MOVE, 20 + dx, 20 + dy);
        touch(view, MotionEvent.ACTION_UP, 20 + dx, 20 + dy);
    }

    private static int secondFinger(int action) {
        // Sets pointer index 1 in the action bits, so ACTION_POINTER_DOWN refers to the second
        // pointer.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    /** Sends one touch event with a pointer at each (x, y) pair, in the view's own coordinates. */
    private static void touch(View view, int action, float... xy) {
        // Integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0, 1, … in order.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event time 0, no meta or button state, precision 1, device 0, no edge flags,
        // touchscreen source, no flags.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        // Recycled once dispatch returns, then idled so any posted work runs.
        event.recycle();
        idle();
    }
}
