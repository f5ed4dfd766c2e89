package app.media;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import d3.i_2;

import utils.ContextUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import engine.ImageLoader;

/**
 * LoaderCompanion.getInstance always returns the single loader held by LoaderHolder.
 */
public final class GlideImageLoader implements ImageLoader {

	@NotNull
	public static final LoaderCompanion Companion = new LoaderCompanion(null);

	private GlideImageLoader() {
	}

	public GlideImageLoader(DefaultConstructorMarker marker) {
		this();
	}

	@Override
	public void loadImage(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
		Intrinsics.f(context, "context");
		Intrinsics.f(url, "url");
		Intrinsics.f(imageView, "imageView");
		// Each method first checks the context with ContextUtils.isValid and silently does nothing
		// if that fails. This applies to pausing and resuming as well as loading.
		if (!ContextUtils.isValid(context)) {
			return;
		}
		Glide.t(context).r(url).s0(imageView);
	}

	@Override
	public void pauseRequests(@NotNull Context context) {
		Intrinsics.f(context, "context");
		if (!ContextUtils.isValid(context)) {
			return;
		}
		Glide.t(context).v();
	}

	@Override
	public void resumeRequests(@NotNull Context context) {
		Intrinsics.f(context, "context");
		if (!ContextUtils.isValid(context)) {
			return;
		}
		Glide.t(context).u();
	}

	@Override
	public void loadAlbumCover(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
		Intrinsics.f(context, "context");
		Intrinsics.f(url, "url");
		Intrinsics.f(imageView, "imageView");
		if (!ContextUtils.isValid(context)) {
			return;
		}
		((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.t(context).l().v0(url).R(180, 180)).Z(0.5f)).f0(new i_2(), new d3.z_2(8))).s0(imageView);
	}

	@Override
	public void loadImage(@NotNull Context context, @NotNull ImageView imageView, @NotNull String url, int width, int height) {
		Intrinsics.f(context, "context");
		Intrinsics.f(imageView, "imageView");
		Intrinsics.f(url, "url");
		if (!ContextUtils.isValid(context)) {
			return;
		}
		((RequestBuilder) Glide.t(context).r(url).R(width, height)).s0(imageView);
	}

	@Override
	public void loadThumbnail(@NotNull Context context, @NotNull String url, @NotNull ImageView imageView) {
		Intrinsics.f(context, "context");
		Intrinsics.f(url, "url");
		Intrinsics.f(imageView, "imageView");
		if (!ContextUtils.isValid(context)) {
			return;
		}
		((RequestBuilder) ((RequestBuilder) Glide.t(context).r(url).R(200, 200)).c()).s0(imageView);
	}

	/**
	 * The loader is created when LoaderHolder is first initialised. The JVM does this once, and
	 * thread-safely, on the first getInstance call.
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
