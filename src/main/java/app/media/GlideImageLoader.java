/*
 * Implements the picture selector's ImageEngine by passing every load, pause and resume to Glide,
 * bound to the given Context. One shared instance is reached through Companion.getInstance, which
 * reads it from a nested holder class, so the loader is created when that holder is first used.
 * The methods differ only in the shape of the request: a plain load, a fixed override size, a
 * cropped and rounded bitmap for album covers, or a center-cropped grid thumbnail.
 */
package app.media;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.luck.picture.lib.utils.ActivityCompatHelper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.luck.picture.lib.engine.ImageEngine;

public final class GlideImageLoader implements ImageEngine {

	@NotNull
	public static final LoaderCompanion Companion = new LoaderCompanion(null);

	private GlideImageLoader() {
	}

	/**
	 * Marker constructor that lets the nested holder create the instance while the no-argument
	 * constructor stays private. The marker is ignored.
	 */
	public GlideImageLoader(DefaultConstructorMarker marker) {
		this();
	}

	@Override
	public void loadImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(url, "url");
		Intrinsics.checkNotNullParameter(imageView, "imageView");
		// Each method first checks the context with ActivityCompatHelper.assertValidRequest and silently does nothing
		// if that fails. This applies to pausing and resuming as well as loading.
		if (!ActivityCompatHelper.assertValidRequest(context)) {
			return;
		}
		// No override is set, so Glide sizes the decode from the ImageView itself.
		Glide.with(context).load(url).into(imageView);
	}

	@Override
	public void pauseRequests(@NotNull Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		if (!ActivityCompatHelper.assertValidRequest(context)) {
			return;
		}
		// Pausing and resuming act on every request of the RequestManager for this context, not
		// only on requests made through this class.
		Glide.with(context).pauseRequests();
	}

	@Override
	public void resumeRequests(@NotNull Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		if (!ActivityCompatHelper.assertValidRequest(context)) {
			return;
		}
		Glide.with(context).resumeRequests();
	}

	/**
	 * The album cover is loaded as a bitmap with an override of 180 by 180, and sizeMultiplier 0.5
	 * halves that to a 90 by 90 decode. CenterCrop runs before RoundedCorners(8), so the 8-pixel
	 * corners are cut on the already square crop.
	 */
	@Override
	public void loadAlbumCover(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(url, "url");
		Intrinsics.checkNotNullParameter(imageView, "imageView");
		if (!ActivityCompatHelper.assertValidRequest(context)) {
			return;
		}
		((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(url).override(180, 180)).sizeMultiplier(0.5f)).transform(new CenterCrop(), new RoundedCorners(8))).into(imageView);
	}

	/**
	 * This overload decodes at exactly the caller's width and height through override, which Glide
	 * reads as pixel sizes.
	 */
	@Override
	public void loadImage(@NotNull Context context, @NotNull ImageView imageView, @NotNull String url, int width, int height) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(imageView, "imageView");
		Intrinsics.checkNotNullParameter(url, "url");
		if (!ActivityCompatHelper.assertValidRequest(context)) {
			return;
		}
		((RequestBuilder) Glide.with(context).load(url).override(width, height)).into(imageView);
	}

	/**
	 * Grid cells decode at 200 by 200 and are center-cropped to fill the square, so thumbnail
	 * memory does not grow with the source size.
	 */
	@Override
	public void loadGridImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(url, "url");
		Intrinsics.checkNotNullParameter(imageView, "imageView");
		if (!ActivityCompatHelper.assertValidRequest(context)) {
			return;
		}
		((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url).override(200, 200)).centerCrop()).into(imageView);
	}

	/**
	 * The JVM initialises this class, and so creates loader, only on first access. Class
	 * initialisation is thread-safe, so this gives one lazily built instance without explicit
	 * locking.
	 */
	private static final class LoaderHolder {

		@NotNull
		public static final LoaderHolder INSTANCE = new LoaderHolder();

		@NotNull
		private static final GlideImageLoader loader = new GlideImageLoader(null);

		@NotNull
		public final GlideImageLoader getInstance() {
			return loader;
		}
	}

	/**
	 * Static accessor whose getInstance forwards to the holder, so every caller gets the same
	 * loader.
	 */
	public static final class LoaderCompanion {
		private LoaderCompanion() {
		}

		public LoaderCompanion(DefaultConstructorMarker marker) {
			this();
		}

		@NotNull
		public final GlideImageLoader getInstance() {
			return LoaderHolder.INSTANCE.getInstance();
		}
	}
}
