/*
 * Splash step that sets its image from the resource id resId and reports onShown at once; it has
 * no failure path.
 */
package c.a.a.a.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/** 从 res/drawable（R.drawable.xxx/R.mipmap.xxx等） 中读 Drawable 的图片 */
public class ResourceSplash extends SplashStrategy {

    public int resId;

    public ResourceSplash(View bgLayer, ImageView img, int resId) {
        super(bgLayer, img);
        this.resId = resId;
    }

    @Override
    public void showImage(Activity act, ImageView img, SplashCallback callback) {
        img.setImageResource(resId);
        callback.onShown();
    }
}
