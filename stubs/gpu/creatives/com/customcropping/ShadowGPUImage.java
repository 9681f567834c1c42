// Stand-in for the device's GPU under Robolectric, which has no OpenGL: it reports GL ES 2 and
// hands back the picture it was given. It renders and computes nothing of a filter.
package creatives.com.customcropping;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {
    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // This gives back the very input object, where GPUImage renders into a new Bitmap.
        return bitmap;
    }
}
