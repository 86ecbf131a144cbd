/*
 * Loads bitmaps by URL, serving them from a synchronized map of soft references or else
 * downloading them on a new thread. On a miss the call returns null at once. A worker thread
 * checks connectivity and fetches the image through MyUtils_Http, caches it, and posts the outcome
 * to a Handler. The Handler then runs the callback or shows a failure toast. The Handler is built
 * with no Looper, so it binds to the calling thread, and getImageLoader must be called from a
 * thread that has one, such as the UI thread.
 */
package cn.com.pk001.HJKAndroid.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载网络图片
 *
 */
public class AsyncImagerLoader {

    /**
     * Message codes for the Handler: no network, download failed, and download succeeded.
     */
    private final int INTNET = 0x001;
    private final int GETIMAGE = 0x002;
    private final int TEXT=0x003;

    private Context mContext;
    // 创建缓存
    private Map<String, SoftReference<Bitmap>> map = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    public AsyncImagerLoader(Context context) {
        this.mContext = context;
    }

    // 定义一个回调接口，用来返回图片
    public interface ImageCallBack {
        public void onImageLoade(String path, Bitmap bitmap);
    }

    /**
     * 得到图片，缓存中没有时返回 null 并在后台下载
     */
    public Bitmap getImageLoader(final String imageUrl,
                                 final ImageCallBack imageCallBack) {
        // 判断该图片是否存在缓存中
        if (map.containsKey(imageUrl)) {
            SoftReference<Bitmap> softBitmap = map.get(imageUrl);
            // The garbage collector may have cleared the soft reference, so a null here falls
            // through to a fresh download, and the later put replaces the stale entry.
            Bitmap bitmap = softBitmap.get();
            if (bitmap != null) {// 如果存在就返回该图片
                return bitmap;
            }
        }

        // 定义一个 handler 用来处理网络图片下载
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 网络连接失败
                    case INTNET:
                        Toast.makeText(mContext, "网络连接失败",
                            Toast.LENGTH_SHORT).show();
                        break;
                    // 图片获取失败
                    case GETIMAGE:
                        Toast.makeText(mContext, "图片获取失败",
                            Toast.LENGTH_SHORT).show();
                        break;
                    // 图片获取成功，回调返回
                    case TEXT:
                        // This runs on the thread that called getImageLoader, and it passes the
                        // URL back so the caller can tell which request finished.
                        imageCallBack.onImageLoade(imageUrl, (Bitmap) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };

        // 开启一个线程
        Runnable r = new Runnable() {
            @Override
            public void run() {
            if (MyUtils_Http.isNetworkConnected(mContext)) {
                Bitmap bitmap = MyUtils_Http.getImageHttpClient(imageUrl);
                if (bitmap != null) {
                    // 保存到缓存
                    map.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                    Message message = mHandler.obtainMessage(TEXT,
                            bitmap);
                    mHandler.sendMessage(message);
                } else {
                    mHandler.sendEmptyMessage(GETIMAGE);
                }
            } else {
                mHandler.sendEmptyMessage(INTNET);
            }
            }
        };
        // Every miss starts its own thread, so two requests for the same URL before either
        // finishes both download it.
        new Thread(r).start();
        return null;
    }
}
