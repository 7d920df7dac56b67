/*
 * Concrete podcast detail binding. Changing the channel sets a dirty bit and schedules a pass.
 * executeBindings then copies the title, short description and description from the channel into
 * three text views. One flag word holds two bits: 0x1 for a channel change and 0x2 for a full
 * invalidate. Every method touches that word only under the instance lock. The word starts fully
 * set, so the first pass always writes the texts.
 */
package com.telsano.sydaro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telsano.sydaro.R;
import com.telsano.sydaro.domain.model.Channel;
import com.telsano.sydaro.util.FavoriteDialogButton;

public class FragmentPodcastDetailBindingImpl extends FragmentPodcastDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 5 to 19 are found by id. Slots 0 to 4 are found by binding tags instead: 0 is the root,
   * 1 the title, 2 the presenters, 3 the description and 4 the loading container.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.podcast_detail_root_container, 5);
    sViewsWithIds.put(R.id.channel_detail_group, 6);
    sViewsWithIds.put(R.id.podcast_detail_header_container, 7);
    sViewsWithIds.put(R.id.podcast_detail_share_button, 8);
    sViewsWithIds.put(R.id.podcast_favorite_channel_button, 9);
    sViewsWithIds.put(R.id.podcast_detail_back_button, 10);
    sViewsWithIds.put(R.id.podcast_detail_header, 11);
    sViewsWithIds.put(R.id.content_detail_background_container, 12);
    sViewsWithIds.put(R.id.podcast_detail_background, 13);
    sViewsWithIds.put(R.id.ic_restricted_content, 14);
    sViewsWithIds.put(R.id.content_detail_text_layout, 15);
    sViewsWithIds.put(R.id.past_lives_layout, 16);
    sViewsWithIds.put(R.id.bottom_live_view_label, 17);
    sViewsWithIds.put(R.id.related_contents_layout, 18);
    sViewsWithIds.put(R.id.related_songs_linear, 19);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentPodcastDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is the array size, covering slots 0 to 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentPodcastDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[17]
        , (Group) bindings[6]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[15]
        , (ImageView) bindings[14]
        , (FrameLayout) bindings[4]
        , (ConstraintLayout) bindings[16]
        , (AppCompatImageView) bindings[10]
        , (ImageView) bindings[13]
        , (AppCompatTextView) bindings[11]
        , (ConstraintLayout) bindings[7]
        , (AppCompatTextView) bindings[2]
        , (ConstraintLayout) bindings[5]
        , (AppCompatImageView) bindings[8]
        , (AppCompatTextView) bindings[1]
        , (FavoriteDialogButton) bindings[9]
        , (AppCompatTextView) bindings[3]
        , (ConstraintLayout) bindings[18]
        , (LinearLayout) bindings[19]
        );
    // Clears the tags on the five views located by tag (slots 0 to 4), since mapBindings has
    // already read them.
    this.loadingContainer.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.podcastDetailPresenters.setTag(null);
    this.podcastDetailTitle.setTag(null);
    this.programDetailDescription.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 forces the text update without a channel change, because executeBindings tests
        // the mask 0x3, which includes it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only variable id 1 is accepted. For any other id this returns false, so the caller can tell
    // the value was not taken.
    boolean variableSet = true;
      // 1 is the generated id of the "channel" variable
      if (1 == variableId) {
          setChannel((Channel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setChannel(@Nullable Channel channel) {
    // mChannel is assigned before the dirty bit is set. The pass triggered by requestRebind then
    // always sees the new value.
    this.mChannel = channel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies property id 1 to callbacks registered on this binding. Then a rebind is scheduled,
    // which runs executeBindings later instead of right away.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared in one locked step. A setChannel arriving during the
        // pass sets a fresh bit and schedules another pass, so the change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        String channelShortDescription = null;
        // mChannel is read once into a local, so all three texts come from the same channel even
        // if setChannel runs meanwhile.
        Channel channel = mChannel;
        String channelTitle = null;
        String channelDescription = null;

        // Example: after setChannel the flags are 0x1, and 0x1 & 0x3 = 0x1, so the getters run.
        // After invalidateAll the flags are 0x2, which also passes. With a null channel the
        // getters are skipped and all three strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (channel != null) {
                    // read channel.shortDescription
                    channelShortDescription = channel.getShortDescription();
                    // read channel.title
                    channelTitle = channel.getTitle();
                    // read channel.description
                    channelDescription = channel.getDescription();
                }
        }
        // Uses the same mask as the read above, so the views are written exactly when the values
        // were computed. Null strings are passed through to the adapter as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.podcastDetailPresenters, channelShortDescription);
            TextViewBindingAdapter.setText(this.podcastDetailTitle, channelTitle);
            TextViewBindingAdapter.setText(this.programDetailDescription, channelDescription);
        }
  }

  /**
   * All bits set means the binding is pending from creation. The constructor's invalidateAll then
   * narrows the flags to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
