package com.telsano.sydaro.application;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * The app's entry to Glide, as Glide's annotation processor generates it for {@link MyAppGlideModule}
 * (written by hand here: the build runs no annotation processors). Each method hands back Glide's
 * request manager, which {@link com.bumptech.glide.GeneratedRequestManagerFactory} builds as
 * {@link GlideRequests}.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /** @see Glide#with(Context) */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /** @see Glide#with(FragmentActivity) */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /** @see Glide#with(Fragment) */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /** @see Glide#with(View) */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
