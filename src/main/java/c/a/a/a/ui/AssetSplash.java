/*
 * Splash step that loads its image from the app's assets at assetPath, shows it in the ImageView
 * and reports the outcome to the callback.
 */
package c.a.a.a.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** 从 assets 目录读图片显示 */
public class AssetSplash extends SplashStrategy {

    public String assetPath;

    public AssetSplash(View bgLayer, ImageView img, String assetPath) {
        super(bgLayer, img);
        this.assetPath = assetPath;
    }

    @Override
    public void showImage(Activity act, ImageView img, SplashCallback callback) {
        Bitmap bitmap = null;
        try {
            InputStream is = act.getAssets().open(assetPath);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            Log.e("T", "load asset splash failed : " + assetPath, e);
        }
        // A missing asset (IOException) and bytes BitmapFactory cannot decode (null bitmap) both
        // end in onFailed, so the callback gets exactly one of the two calls.
        if (null == bitmap) {
            callback.onFailed();
        } else {
            img.setImageBitmap(bitmap);
            callback.onShown();
        }
    }
}
