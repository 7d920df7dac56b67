/*
 * Wraps Glide's RequestBuilder so that every chained option or load call returns GlideRequest
 * instead of the plain builder type, letting calls be chained without falling back to the base
 * type. Each override forwards its arguments unchanged to the superclass and casts the result
 * back. The cast holds because the superclass hands back either this builder or a clone of it, and
 * cloning keeps the runtime class. Instances come from GlideRequests through the context
 * constructor, while the copy constructor derives new builders such as the download-only File
 * request.
 */
package com.telsano.sydaro.application;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * This class provides all the optional methods in {@link RequestBuilder}
 * and {@link BaseRequestOptions}.
 *
 * <p>This class provides all the same APIs as
 * {@link com.bumptech.glide.request.RequestOptions} and
 * {@link com.bumptech.glide.RequestBuilder} in one object to make it easier
 * to configure and load resources using the generated API.
 *
 * @see com.bumptech.glide.annotation.GlideExtension
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies the state of another builder, of any transcode type, into a new builder that
     * transcodes to the given class; getDownloadOnlyRequest uses it to turn this request into one
     * that yields a File.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Builds a fresh request tied to the given Glide instance and request manager;
     * GlideRequests.as calls this for every resource type, which is why all its loads come back as
     * GlideRequest.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Derives a File-producing request from this builder's current state and then applies the
     * library's download-only options on top; the result is a new builder, so this one keeps its
     * own transcode type.
     */
    @NonNull
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Scales the target size before loading, bounded to 0 through 1 by the annotation; for example
     * 0.5 on a 200 by 100 target asks for 100 by 50.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * With true the request is served only from cache and does not fetch from the source, so a
     * cache miss ends as a failed load.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int id) {
        return (GlideRequest<TranscodeType>) super.placeholder(id);
    }

    /**
     * Shown in place of a load when the model is null, as opposed to error, which covers a load
     * that was attempted and failed.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int id) {
        return (GlideRequest<TranscodeType>) super.fallback(id);
    }

    /**
     * Shown when the load fails; the RequestBuilder overload further down runs a whole second
     * request on failure instead of showing a fixed drawable.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int id) {
        return (GlideRequest<TranscodeType>) super.error(id);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * Fixes the decode size in pixels instead of measuring the target; the single-argument form
     * below uses one value for both sides, so override(300) means 300 by 300.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * Generic entry point for any Option; the type parameter ties the value to the option's
     * declared type at compile time.
     */
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(
            @NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * Frame position in microseconds for video sources; a frame two seconds in is 2000000.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * Timeout in milliseconds for the network fetch; five seconds is 5000.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> timeout(int timeout) {
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    /**
     * The optional variants apply the transformation to the default resource types and skip types
     * they do not know, while the plain variants below fail on unknown types.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * Combines the given bitmap transformations, applied in the order passed, into one
     * transformation for this request.
     */
    @SuppressWarnings({"unchecked", "varargs"})
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * Deprecated alias that forwards straight to the same-named superclass method.
     */
    @SuppressWarnings({"unchecked", "varargs"})
    @NonNull
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Applies the transformation only to resources of the given class and skips resource types it
     * cannot handle.
     */
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>)
                super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    /**
     * Removes every transformation set on this builder for all resource classes.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * Merges the given options into this builder's own; options set in the argument take the place
     * of the same options already set here.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Chooses the animation used when the resource is shown; the wildcard lets options written for
     * a supertype of TranscodeType be reused.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * Replaces all previously set listeners with this one, while addListener below appends to the
     * existing ones.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(
            @Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    /**
     * Runs the given request alongside the main one and shows its result until the main load
     * completes.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @SafeVarargs
    @NonNull
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    /**
     * Loads the same model at a fraction of the target size as the thumbnail; 0.25 on a 400 by 400
     * target gives 100 by 100.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Takes any model type; the typed overloads below exist so strings, files, resource ids and
     * raw bytes resolve to their specific handling at compile time.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * The id may name either a raw or a drawable resource, as the annotations allow.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @SuppressWarnings("deprecation")
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Returns an independent copy of this builder; the cast holds because cloning keeps the
     * runtime class GlideRequest.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
