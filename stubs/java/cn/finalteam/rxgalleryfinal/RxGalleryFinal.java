/* Stand-in for the RxGalleryFinal library (not served): only what this app calls. */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * The gallery is the device's: openGallery() starts the system image picker
 * (ACTION_GET_CONTENT, image/*) for a result. The picked images are copied to files in the
 * cache folder and handed to the subscriber as an ImageRadioResultEvent or an
 * ImageMultipleResultEvent. A single pick with crop() is then cut to the aspect ratio and scaled
 * to the maximum size given, written to a new file, and that path goes to
 * RxGalleryListener's IRadioImageCheckedListener.cropAfter.
 *
 * From a FragmentActivity the picker is started by a small headless fragment, so the result comes
 * back through the activity's onActivityResult (which must call super) without more wiring. From
 * any other activity it is started with REQUEST_CODE, and the activity must pass its result to
 * RxGalleryFinal.onActivityResult.
 */
public class RxGalleryFinal {

    public static final int REQUEST_CODE = 0x6A1;
    private static final String TAG = "RxGalleryFinal";

    /** The request waiting for the picker's answer. */
    private static RxGalleryFinal pending;

    private final Context context;
    private boolean multiple;
    private int maxSize = 9;
    private boolean crop;
    private AspectRatio aspectRatio;
    private int cropMaxWidth;
    private int cropMaxHeight;
    private RxBusResultDisposable disposable;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        multiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal crop() {
        crop = true;
        return this;
    }

    /** The ratio the crop cuts to: aspectRatios[selectedByDefault]. */
    public RxGalleryFinal cropAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatios) {
        aspectRatio = aspectRatios[selectedByDefault];
        return this;
    }

    public RxGalleryFinal cropMaxResultSize(int width, int height) {
        cropMaxWidth = width;
        cropMaxHeight = height;
        return this;
    }

    /** The gallery screen's thumbnail loader: the system picker draws its own. */
    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> disposable) {
        this.disposable = disposable;
        return this;
    }

    public void openGallery() {
        if (RxGalleryFinalApi.cropsFor(context)) {
            crop = true;
        }
        pending = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            Fragment fragment = manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } else {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Hands the picker's answer to the waiting request. Returns false for results that are not
     * the picker's. A cancelled pick calls nobody.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return false;
        }
        RxGalleryFinal request = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            request.deliver(data);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void deliver(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int limit = multiple ? maxSize : 1;
        List<MediaBean> picked = new ArrayList<>();
        for (int i = 0; i < uris.size() && picked.size() < limit; i++) {
            String path = toLocalFile(uris.get(i), i);
            if (path != null) {
                picked.add(new MediaBean(path));
            }
        }
        if (picked.isEmpty()) {
            return;
        }
        if (multiple) {
            if (disposable != null) {
                disposable.onNext(new ImageMultipleResultEvent(picked));
            }
            return;
        }
        if (disposable != null) {
            disposable.onNext(new ImageRadioResultEvent(picked.get(0)));
        }
        IRadioImageCheckedListener listener = RxGalleryListener.getInstance().getRadioImageCheckedListener();
        if (crop && listener != null) {
            listener.cropAfter(cropToFile(picked.get(0).getOriginalPath()));
        }
    }

    /** A file: Uri is used as it is; other content is copied into the cache folder. */
    private String toLocalFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), "gallery_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    /** Centre cut to the aspect ratio, scaled down into the maximum size; the original path if it is no image. */
    private String cropToFile(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int x = 0;
        int y = 0;
        if (aspectRatio != null && aspectRatio.getAspectRatioX() > 0 && aspectRatio.getAspectRatioY() > 0) {
            float ratio = aspectRatio.getAspectRatioX() / aspectRatio.getAspectRatioY();
            if ((float) width / height > ratio) {
                int cut = Math.max(1, Math.round(height * ratio));
                x = (width - cut) / 2;
                width = cut;
            } else {
                int cut = Math.max(1, Math.round(width / ratio));
                y = (height - cut) / 2;
                height = cut;
            }
        }
        float scale = 1f;
        if (cropMaxWidth > 0 && cropMaxHeight > 0) {
            scale = Math.min(1f, Math.min((float) cropMaxWidth / width, (float) cropMaxHeight / height));
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(source, x, y, width, height, matrix, true);
        File file = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return path;
        }
    }

    /** Starts the picker for a FragmentActivity and receives its answer. */
    public static class ResultFragment extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            RxGalleryFinal.onActivityResult(requestCode, resultCode, data);
        }
    }
}
