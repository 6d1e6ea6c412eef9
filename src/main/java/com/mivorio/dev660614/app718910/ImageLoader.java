/*
 * Loads bitmaps from the app's assets on a worker thread, caches them by asset path through soft
 * references, and passes results to callbacks on the thread that built the loader. load() answers
 * a cache hit at once. Otherwise it queues the request, returns null and starts the worker if
 * needed. The worker drains the queue in arrival order.
 */
package com.mivorio.dev660614.app718910;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageLoader {
	private static final String TAG = ImageLoader.class.getName();
	
	private final Handler handler;
	private final LoadTask loaderTask;
	private final ArrayList<LoadRequest> pendingRequests;
	private WeakReference<Context> contextRef;
	final BitmapCache cache;

    private Thread thread;

	protected interface BitmapCache {
        Bitmap get(String url);
        void put(String url, Bitmap bitmap);
        boolean contains(String url);
    }
	
	public interface LoadCallback {
		void onBitmapLoaded(BitmapDrawable bitmap);
	}

	protected static final class SoftBitmapCache implements BitmapCache {
        private final HashMap<String, SoftReference<Bitmap>> entries = new HashMap<String, SoftReference<Bitmap>>();

        @Override
        public synchronized Bitmap get(String url) {
            // Call contains(url) first: for an unknown key entries.get returns null and this
            // throws. A known key can still yield null after the soft reference is cleared under
            // memory pressure.
            return entries.get(url).get();
        }

		@Override
		public synchronized void put(String url, Bitmap bitmap) {
			entries.put(url, new SoftReference<Bitmap>(bitmap));
		}

		public synchronized boolean contains(String url)
		{
			return entries.containsKey(url);
		}
    }

	public static ImageLoader create(Context context) {
		return new ImageLoader(new SoftBitmapCache(), context);
	}

	private ImageLoader(BitmapCache cache, Context context) {
		// Handler() binds to the constructing thread's Looper, so create() needs a thread with
		// one, and callbacks run there.
		this.handler = new Handler();
		this.loaderTask = new LoadTask();
		this.cache = cache;
		this.pendingRequests = new ArrayList<LoadRequest>();
		this.contextRef = new WeakReference<Context>(context);
		this.thread = new Thread(this.loaderTask);
    }
	
	public final synchronized BitmapDrawable load(String url, LoadCallback callback) {
		final BitmapCache cache = this.cache;

		// A contained URL whose bitmap was reclaimed falls through and is queued for a reload.
		if (cache.contains(url)) {
			final Bitmap bitmap = cache.get(url);
			if (bitmap != null) {
				return new BitmapDrawable(bitmap);
			}
		}
		
		final LoadRequest request = new LoadRequest(url, callback);
		this.pendingRequests.add(request);

		final Thread thread = this.thread;
		
		// This check and the worker's empty-queue check both hold the loader's lock. A request
		// added here is therefore either taken by the running worker or finds the replacement
		// thread still NEW. TERMINATED covers a worker that ended without replacing itself.
		if (thread.getState() == Thread.State.NEW)
		{
			thread.start();
		}
		else if (thread.getState() == Thread.State.TERMINATED)
		{
			this.thread = new Thread(this.loaderTask);
			this.thread.start();
		}

		return null;
	}

	final class LoadRequest {
		final String url;
		final LoadCallback callback;

		public LoadRequest(String url, LoadCallback callback) {
			this.url = url;
			this.callback = callback;
		}
	}
	
	final class LoadTask implements Runnable {

		@Override
		public final void run() {
			synchronized (this) {
				final ArrayList<LoadRequest> pendingRequests = ImageLoader.this.pendingRequests;

				while (true)
				{
					// Requests run in arrival order; the loop ends when the queue is empty and the
					// thread then terminates, leaving in its place an unstarted worker that the next
					// load() starts.
					final LoadRequest request;
					synchronized (ImageLoader.this) {
						if (pendingRequests.isEmpty()) {
							thread = new Thread(this);
							break;
						}
						request = pendingRequests.remove(0);
					}
					if (request == null) break;

					// A URL queued twice is decoded only once, because the second request is
					// answered from the cache. The posted runnable reads the cache again, so no
					// callback fires if the bitmap is reclaimed before it runs.
					if (cache.contains(request.url)) {
						final Bitmap bitmap = cache.get(request.url);
						if (bitmap != null)
						{
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (request.callback != null) {
										final Bitmap storedBitmap = cache.get(request.url);
										if (storedBitmap != null) {
											request.callback.onBitmapLoaded(new BitmapDrawable(storedBitmap));
										}
									}
								}
							});
							continue;
						}
					}

					Context context = null;
					if (contextRef != null) {
						context = contextRef.get();
					}

					// A request is dropped without a callback when the context has been collected,
					// when the asset cannot be opened or read, or when decodeSampledBitmap returns
					// null.
					if (context != null) {
						try {
							final InputStream stream = context.getResources().getAssets().open(request.url);
							try {
								final Bitmap bitmap = BitmapSampler.decodeSampledBitmap(stream);
								if (bitmap != null)
								{
									cache.put(request.url, bitmap);
									final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
									handler.post(new Runnable() {
										@Override
										public void run() {
											if (request.callback != null) {
												request.callback.onBitmapLoaded(drawable);
											}
										}
									});
								}
							} finally {
								stream.close();
							}
						} catch (IOException ex) {
							// an asset that cannot be read is skipped
						}
					}
				}
			}
		}
	}
}
