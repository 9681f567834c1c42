/*
 * The image is placed by a pure translation to (offsetX, offsetY). content is the drawable's
 * intrinsic bounds shifted by that offset. deleteMark is a square of side 2·radius centred on
 * content's top-left corner. updateMatrix rebuilds all three from the offsets before each draw and
 * each touch, so a newly set drawable or a drag shows up at once. A press picks the delete mark
 * first (only in edit mode), then the content. A move beyond the touch slop becomes a drag. A
 * release without a drag is a tap. operationListener must be set before the first touch that
 * reaches these calls.
 */
package creatives.com.customcropping.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A speech bubble: its image with its text drawn on it. In edit mode it shows a frame and a delete
 * mark. A touch on the delete mark deletes it, a touch on the bubble brings it on top, a drag moves
 * it, and a tap edits it (or, while it is being edited, reports a click). Touches outside the
 * bubble go on to the views beneath it.
 */
public class BubbleTextView extends ImageView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final RectF deleteMark = new RectF();
    private final Matrix matrix = new Matrix();
    /**
     * The circle radius and half the delete mark's side: 12 dp.
     */
    private final float radius;
    /**
     * How far, in pixels, a finger may wander before a press counts as a drag.
     */
    private final int touchSlop;
    /**
     * Starts empty, so a new bubble draws no text.
     */
    private String mStr = "";
    private boolean isInEdit;
    /**
     * Latches true once the finger leaves the slop during a gesture; it is reset only on the next
     * press.
     */
    private boolean isMoved;
    /**
     * offset is the drawable's top-left corner inside the view; down is where the press began,
     * used for the slop test; last is the previous finger point, used for stepwise moves.
     */
    private float offsetX, offsetY, downX, downY, lastX, lastY;
    private OperationListener operationListener;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }

    public BubbleTextView(Context context, int color, long id) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        radius = 12 * density;
        // Starts two radii in so that the delete mark, which straddles the content's top-left
        // corner, fits inside the view: at density 1 the radius is 12, the offset 24, and the mark
        // spans 12 to 36.
        offsetX = offsetY = 2 * radius;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(color);
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        framePaint.setStrokeWidth(2 * density);
        // MATRIX scale type draws the image unscaled, exactly at the translation held in matrix.
        setScaleType(ScaleType.MATRIX);
        // No drawable is set yet, so content starts as a zero-size rect at the offset.
        updateMatrix();
    }

    public void setText(String text) {
        mStr = text;
        invalidate();
    }

    public String getmStr() {
        return mStr;
    }

    public void setcolor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setFont(String font) {
        // Same assets/fonts/ naming as FontRecyclerAdapter; a missing file makes createFromAsset
        // throw.
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font));
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private void updateMatrix() {
        matrix.setTranslate(offsetX, offsetY);
        setImageMatrix(matrix);
        Drawable drawable = getDrawable();
        // Intrinsic size in pixels. With no drawable the rect is empty, so contains() is false for
        // every point, and any touch outside the delete mark passes through.
        content.set(offsetX, offsetY, offsetX + (drawable == null ? 0 : drawable.getIntrinsicWidth()),
                offsetY + (drawable == null ? 0 : drawable.getIntrinsicHeight()));
        // For content at (24, 24) and radius 12, the mark spans (12, 12) to (36, 36).
        deleteMark.set(content.left - radius, content.top - radius, content.left + radius, content.top + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed every frame, so a drawable set after construction or a new offset is drawn in
        // the right place.
        updateMatrix();
        // Vertical centring: ascent is negative and descent positive, so subtracting half their
        // sum moves the baseline down. For example, ascent −18 and descent 5 put the baseline 6.5
        // px below centerY.
        canvas.drawText(mStr, content.centerX(), content.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        if (isInEdit) {
            // One paint serves both stroke and fill, so its style and colour must be set again
            // before each shape.
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            canvas.drawRect(content, framePaint);
            framePaint.setStyle(Paint.Style.FILL);
            framePaint.setColor(Color.RED);
            canvas.drawCircle(deleteMark.centerX(), deleteMark.centerY(), radius, framePaint);
            framePaint.setColor(Color.WHITE);
            // Each arm of the cross reaches half the radius from the centre, so the cross stays
            // inside the circle.
            float d = radius / 2;
            canvas.drawLine(deleteMark.centerX() - d, deleteMark.centerY() - d, deleteMark.centerX() + d, deleteMark.centerY() + d, framePaint);
            canvas.drawLine(deleteMark.centerX() - d, deleteMark.centerY() + d, deleteMark.centerX() + d, deleteMark.centerY() - d, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The rects are refreshed before hit-testing in case no draw has run since the last
        // change.
        updateMatrix();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete test comes before the content test, and the mark reaches beyond
                // content, so its outer corners also count.
                if (isInEdit && deleteMark.contains(x, y)) {
                    // Precondition: operationListener must be set; deleting the bubble is left to
                    // the listener.
                    operationListener.onDeleteClick();
                    return true;
                }
                if (!content.contains(x, y)) {
                    // Returning false for the down means this view gets no more events of this
                    // gesture, so they go to the views beneath it.
                    return false;
                }
                isMoved = false;
                downX = lastX = x;
                downY = lastY = y;
                // Brought to the top on every press inside the content, before it is known whether
                // the gesture is a tap or a drag.
                operationListener.onTop(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // Measures the straight-line distance from the press point, and |= keeps the flag
                // latched. With a slop of 8, a finger 6 px right and 6 px down is 8.49 away, which
                // starts the drag.
                isMoved |= Math.hypot(x - downX, y - downY) > touchSlop;
                if (isMoved) {
                    // lastX/lastY stay at the press point until the slop is passed, so the first
                    // step carries the whole distance so far and the bubble catches up with the
                    // finger.
                    offsetX += x - lastX;
                    offsetY += y - lastY;
                    lastX = x;
                    lastY = y;
                    updateMatrix();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture that never moved counts as a tap; a drag ends without a callback.
                if (!isMoved) {
                    // While in edit mode a tap is reported as a click; otherwise it is a request
                    // to edit.
                    if (isInEdit) {
                        operationListener.onClick(this);
                    } else {
                        operationListener.onEdit(this);
                    }
                }
                break;
        }
        // Every other action, extra pointers and cancel included, is consumed.
        return true;
    }
}
