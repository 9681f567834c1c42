/*
 * Keeps one CompleteCallBack, which each setCompleteCallBack call replaces. onComplete receives
 * the edited bubble's view and its new text.
 */
package creatives.com.customcropping.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog for a bubble's text; it hands the text on through its CompleteCallBack.
 */
public class BubbleInputDialog extends Dialog {
    private CompleteCallBack mCompleteCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String str);
    }
}
