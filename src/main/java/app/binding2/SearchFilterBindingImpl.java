/*
 * Turns five LiveData values of a SearchViewModel into the colors of five type buttons and the
 * visibility of four of them. Each observed LiveData sets its own bit in mDirtyFlags through
 * onFieldChange, and setViewModel and invalidateAll set higher bits. executeBindings then reads
 * the bits, registers each LiveData it reads at a fixed index, and writes only the views whose
 * inputs changed. The current view state picks which button gets the selected colors. The
 * podcasts, programs, videos and radios buttons are hidden when their filtered set is empty or the
 * state is EMPTY.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.telsano.sydaro.search.SearchViewModel;
import com.telsano.sydaro.search.SearchViewState;

import com.google.android.material.button.MaterialButton;

import java.util.Set;

public final class SearchFilterBindingImpl extends SearchFilterBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Bits: 0x1 filtered radio, 0x2 current view state, 0x4 filtered video programs, 0x8 filtered
   * VODs, 0x10 filtered podcasts, 0x20 view model replaced, 0x40 invalidateAll. Every read and
   * write of this field happens under synchronized(this).
   */
  public long mDirtyFlags;

  static {
    // Nine int keys mapped to indexes 7 through 15, filled once when the class loads.
    sViewsWithIds.put(2131362294, 7);
    sViewsWithIds.put(2131362575, 8);
    sViewsWithIds.put(2131362574, 9);
    sViewsWithIds.put(2131362439, 10);
    sViewsWithIds.put(2131362544, 11);
    sViewsWithIds.put(2131362199, 12);
    sViewsWithIds.put(2131362197, 13);
    sViewsWithIds.put(2131362688, 14);
    sViewsWithIds.put(2131362201, 15);
  }

  /**
   * Handles the LiveData registered at index 0, which is getFilteredRadio. Only fieldId 0 marks
   * bit 0x1 and reports the change as handled.
   */
  public final boolean onChangeModelSet(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Handles index 1, getCurrentViewState, and marks bit 0x2 for fieldId 0.
   */
  public final boolean onChangeModelType(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Handles index 2, getFilteredVideoProgram, and marks bit 0x4 for fieldId 0.
   */
  public final boolean onChangeModelCount(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Handles index 3, getFilteredVODs, and marks bit 0x8 for fieldId 0.
   */
  public final boolean onChangeModelFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(SearchViewModel model) {
    // The model is stored before bit 0x20 is set. Bit 0x20 lies inside every group mask in
    // executeBindings, so a new model recomputes every button and moves all five registrations
    // onto its LiveData.
    this.mViewModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    // Property id 3 is the same id that setVariable routes to this method.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateLiveDataRegistration in executeBindings: 0 radio, 1
    // view state, 2 video programs, 3 VODs, 4 podcasts. Any other index returns false.
    switch (localFieldId) {
      case 0 : {
        MutableLiveData liveData = (MutableLiveData) object;
        return onChangeModelSet(fieldId);
      }
      case 1 : {
        MutableLiveData liveData = (MutableLiveData) object;
        return onChangeModelType(fieldId);
      }
      case 2 : {
        MutableLiveData liveData = (MutableLiveData) object;
        return onChangeModelCount(fieldId);
      }
      case 3 : {
        MutableLiveData liveData = (MutableLiveData) object;
        return onChangeModelFlag(fieldId);
      }
      // Index 4, the podcasts LiveData, is handled inline and marks bit 0x10.
      case 4 : {
        MutableLiveData liveData = (MutableLiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x10L;
            return true;
          }
        }
        return false;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A change that arrives while views are
      // being written sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    SearchViewModel model = this.mViewModel;
    Set audioResultsValue = null;
    MutableLiveData modelType = null;
    int videoProgramTint;
    int audioTint;
    int audioTextColor;
    int videoProgramTextColor;
    int radioTint;
    int vodTint;
    int allTextColor;
    SearchViewState modelTypeValue;
    int videoProgramEmpty;
    int vodEmpty;
    int allTint;
    int radioEmpty;
    int radioTextColor;
    int vodTextColor;
    int audioEmpty;
    // Mask 0x7f covers every input bit. When none is set, the else branch zeroes all values and no
    // view is written, because every later write is guarded by a mask inside 0x7f.
    if ((0x7fL & dirtyFlags) != 0L) {
      // Radio results depend on bit 0x1, on 0x2 (since EMPTY also hides the button), and on 0x20
      // and 0x40.
      long radioFlags = dirtyFlags & 0x63L;
      if (radioFlags != 0L) {
        LiveData modelRadioResults;
        if (model != null) {
          modelRadioResults = model.getFilteredRadio();
        } else {
          modelRadioResults = null;
        }
        // Ties index 0 to whichever LiveData the current model returns, so its changes come back
        // through onFieldChange case 0.
        updateLiveDataRegistration(0, modelRadioResults);
        Set resultsValue;
        if (modelRadioResults != null) {
          resultsValue = (Set) modelRadioResults.getValue();
        } else {
          resultsValue = null;
        }
        // A null set counts as size 0, so a null set and an empty set are both treated as empty.
        if ((resultsValue != null ? resultsValue.size() : 0) == 0) {
          radioEmpty = 1;
        } else {
          radioEmpty = 0;
        }
        if (radioFlags != 0L) {
          // The branch bit is 0x20000000 for a non-empty set and 0x40000000 for an empty one. It
          // goes only into the local copy, and 0x20000000 later lets the EMPTY check run.
          dirtyFlags |= radioEmpty != 0 ? 1073741824L : 536870912L;
        }
      } else {
        radioEmpty = 0;
      }
      // Button colors depend only on the view state, the model and invalidateAll, which together
      // form mask 0x62.
      long typeFlags = dirtyFlags & 0x62L;
      if (typeFlags != 0L) {
        if (model != null) {
          modelType = model.getCurrentViewState();
        } else {
          modelType = null;
        }
        // If the model is null, the type value is null, matches no SearchViewState, and every button
        // gets the unselected colors.
        updateLiveDataRegistration(1, modelType);
        if (modelType != null) {
          modelTypeValue = (SearchViewState) modelType.getValue();
        } else {
          modelTypeValue = null;
        }
        int notAudio;
        if (modelTypeValue != SearchViewState.AUDIO) {
          notAudio = 1;
        } else {
          notAudio = 0;
        }
        int notAll;
        if (modelTypeValue != SearchViewState.ALL) {
          notAll = 1;
        } else {
          notAll = 0;
        }
        int notVideoProgram;
        if (modelTypeValue != SearchViewState.VIDEOPROGRAM) {
          notVideoProgram = 1;
        } else {
          notVideoProgram = 0;
        }
        int notVod;
        if (modelTypeValue != SearchViewState.VOD) {
          notVod = 1;
        } else {
          notVod = 0;
        }
        int notRadio;
        if (modelTypeValue != SearchViewState.RADIO) {
          notRadio = 1;
        } else {
          notRadio = 0;
        }
        if (typeFlags != 0L) {
          dirtyFlags |= notAudio != 0 ? 4398063288320L : 2199031644160L;
        }
        if ((dirtyFlags & 0x62L) != 0L) {
          dirtyFlags |= notAll != 0 ? 1114112L : 557056L;
        }
        if ((dirtyFlags & 0x62L) != 0L) {
          dirtyFlags |= notVideoProgram != 0 ? 17179869440L : 8589934720L;
        }
        if ((dirtyFlags & 0x62L) != 0L) {
          dirtyFlags |= notVod != 0 ? 4563402752L : 2281701376L;
        }
        if ((dirtyFlags & 0x62L) != 0L) {
          dirtyFlags |= notRadio != 0 ? 1374389534720L : 687194767360L;
        }
        // The selected type's button swaps its tint and text colors.
        MaterialButton audioButton = this.podcastsButton;
        // Example: with state VOD, notVod is 0, so videosButton gets tint 2131099722 and text
        // 2131099725 while the other four buttons get the reverse pair. With a state of EMPTY or
        // null, all five buttons get tint 2131099725.
        audioTint = notAudio != 0 ? ViewDataBinding.getColorFromResource(audioButton, 2131099725)
            : ViewDataBinding.getColorFromResource(audioButton, 2131099722);
        audioTextColor = notAudio != 0 ? ViewDataBinding.getColorFromResource(this.podcastsButton, 2131099722)
            : ViewDataBinding.getColorFromResource(this.podcastsButton, 2131099725);
        MaterialButton allButton = this.allButton;
        allTint = notAll != 0 ? ViewDataBinding.getColorFromResource(allButton, 2131099725)
            : ViewDataBinding.getColorFromResource(allButton, 2131099722);
        allTextColor = notAll != 0 ? ViewDataBinding.getColorFromResource(this.allButton, 2131099722)
            : ViewDataBinding.getColorFromResource(this.allButton, 2131099725);
        MaterialButton videoProgramButton = this.programsButton;
        videoProgramTextColor = notVideoProgram != 0 ? ViewDataBinding.getColorFromResource(videoProgramButton, 2131099722)
            : ViewDataBinding.getColorFromResource(videoProgramButton, 2131099725);
        videoProgramTint = notVideoProgram != 0 ? ViewDataBinding.getColorFromResource(this.programsButton, 2131099725)
            : ViewDataBinding.getColorFromResource(this.programsButton, 2131099722);
        MaterialButton vodButton = this.videosButton;
        vodTextColor = notVod != 0 ? ViewDataBinding.getColorFromResource(vodButton, 2131099722)
            : ViewDataBinding.getColorFromResource(vodButton, 2131099725);
        vodTint = notVod != 0 ? ViewDataBinding.getColorFromResource(this.videosButton, 2131099725)
            : ViewDataBinding.getColorFromResource(this.videosButton, 2131099722);
        MaterialButton radioButton = this.radiosButton;
        radioTint = notRadio != 0 ? ViewDataBinding.getColorFromResource(radioButton, 2131099725)
            : ViewDataBinding.getColorFromResource(radioButton, 2131099722);
        radioTextColor = notRadio != 0 ? ViewDataBinding.getColorFromResource(this.radiosButton, 2131099722)
            : ViewDataBinding.getColorFromResource(this.radiosButton, 2131099725);
      } else {
        // These zeros are never applied, because the color writes below test the same 0x62 mask
        // that just failed.
        modelType = null;
        modelTypeValue = null;
        vodTextColor = 0;
        radioTextColor = 0;
        allTint = 0;
        radioTint = 0;
        audioTextColor = 0;
        allTextColor = 0;
        videoProgramTint = 0;
        vodTint = 0;
        videoProgramTextColor = 0;
        audioTint = 0;
      }
      // Video program results use mask 0x66: their own bit 0x4 plus the view state, model and
      // invalidate bits.
      long videoProgramFlags = dirtyFlags & 0x66L;
      if (videoProgramFlags != 0L) {
        LiveData modelVideoProgramResults;
        if (model != null) {
          modelVideoProgramResults = model.getFilteredVideoProgram();
        } else {
          modelVideoProgramResults = null;
        }
        updateLiveDataRegistration(2, modelVideoProgramResults);
        Set resultsValue;
        if (modelVideoProgramResults != null) {
          resultsValue = (Set) modelVideoProgramResults.getValue();
        } else {
          resultsValue = null;
        }
        if ((resultsValue != null ? resultsValue.size() : 0) == 0) {
          videoProgramEmpty = 1;
        } else {
          videoProgramEmpty = 0;
        }
        // A non-empty set marks 0x20000 and an empty set marks 0x40000, in the local copy only.
        dirtyFlags = videoProgramFlags != 0L ? dirtyFlags | (videoProgramEmpty != 0 ? 262144L : 131072L) : dirtyFlags;
      } else {
        videoProgramEmpty = 0;
      }
      // VOD results use mask 0x6a, with their own bit 0x8.
      long vodFlags = dirtyFlags & 0x6aL;
      if (vodFlags != 0L) {
        LiveData modelVodResults;
        if (model != null) {
          modelVodResults = model.getFilteredVODs();
        } else {
          modelVodResults = null;
        }
        updateLiveDataRegistration(3, modelVodResults);
        Set resultsValue;
        if (modelVodResults != null) {
          resultsValue = (Set) modelVodResults.getValue();
        } else {
          resultsValue = null;
        }
        if ((resultsValue != null ? resultsValue.size() : 0) == 0) {
          vodEmpty = 1;
        } else {
          vodEmpty = 0;
        }
        // A non-empty set marks 0x2000000 and an empty set marks 0x4000000.
        dirtyFlags = vodFlags != 0L ? dirtyFlags | (vodEmpty != 0 ? 67108864L : 33554432L) : dirtyFlags;
      } else {
        vodEmpty = 0;
      }
      // Podcast results use mask 0x72, with their own bit 0x10.
      long audioFlags = dirtyFlags & 0x72L;
      if (audioFlags != 0L) {
        LiveData modelAudioResults;
        if (model != null) {
          modelAudioResults = model.getFilteredPodcasts();
        } else {
          modelAudioResults = null;
        }
        updateLiveDataRegistration(4, modelAudioResults);
        // audioResultsValue stays null when the model or its LiveData is null, and it then counts
        // as empty.
        if (modelAudioResults != null) {
          audioResultsValue = (Set) modelAudioResults.getValue();
        }
        if ((audioResultsValue != null ? audioResultsValue.size() : 0) == 0) {
          audioEmpty = 1;
        } else {
          audioEmpty = 0;
        }
        // A non-empty set marks 0x200000 and an empty set marks 0x400000.
        dirtyFlags = audioFlags != 0L ? dirtyFlags | (audioEmpty != 0 ? 4194304L : 2097152L) : dirtyFlags;
      } else {
        audioEmpty = 0;
      }
    } else {
      modelTypeValue = null;
      audioEmpty = 0;
      vodTextColor = 0;
      radioTextColor = 0;
      radioEmpty = 0;
      allTint = 0;
      radioTint = 0;
      audioTextColor = 0;
      allTextColor = 0;
      videoProgramTint = 0;
      vodTint = 0;
      videoProgramTextColor = 0;
      audioTint = 0;
      videoProgramEmpty = 0;
      vodEmpty = 0;
    }
    int typeEmpty;
    // 0x22220000 is the union of the four non-empty bits set above. The EMPTY state is looked up
    // only when at least one result set has items. When all four sets are empty, each button is
    // hidden anyway by its own empty flag.
    if ((dirtyFlags & 0x22220000L) != 0L) {
      LiveData typeData;
      if (model != null) {
        typeData = model.getCurrentViewState();
      } else {
        // With no model, modelType is also null, so the value falls back to modelTypeValue, which
        // is null too, and typeEmpty stays 0.
        typeData = modelType;
      }
      // Registers index 1 again, the same slot the color block uses for getCurrentViewState.
      updateLiveDataRegistration(1, typeData);
      if ((typeData != null ? (SearchViewState) typeData.getValue() : modelTypeValue) == SearchViewState.EMPTY) {
        typeEmpty = 1;
      } else {
        typeEmpty = 0;
      }
    } else {
      typeEmpty = 0;
    }
    // A type button is hidden (GONE) when its results are empty or the type is EMPTY.
    int radioVisibility = 8;
    // Worked case: the video program set has 3 items and the state is EMPTY. videoProgramEmpty is
    // 0, hideVideoProgram takes typeEmpty, which is 1, and programsButton becomes GONE (8).
    long videoProgramFlags = dirtyFlags & 0x66L;
    int videoProgramVisibility;
    if (videoProgramFlags != 0L) {
      int hideVideoProgram;
      if (videoProgramEmpty != 0) {
        hideVideoProgram = 1;
      } else {
        hideVideoProgram = typeEmpty;
      }
      if (videoProgramFlags != 0L) {
        dirtyFlags |= hideVideoProgram != 0 ? 16384L : 8192L;
      }
      if (hideVideoProgram != 0) {
        videoProgramVisibility = 8;
      } else {
        videoProgramVisibility = 0;
      }
    } else {
      videoProgramVisibility = 0;
    }
    long audioFlags = dirtyFlags & 0x72L;
    int audioVisibility;
    if (audioFlags != 0L) {
      int hideAudio;
      if (audioEmpty != 0) {
        hideAudio = 1;
      } else {
        hideAudio = typeEmpty;
      }
      if (audioFlags != 0L) {
        dirtyFlags |= hideAudio != 0 ? 4096L : 2048L;
      }
      if (hideAudio != 0) {
        audioVisibility = 8;
      } else {
        audioVisibility = 0;
      }
    } else {
      audioVisibility = 0;
    }
    long vodFlags = dirtyFlags & 0x6aL;
    int vodVisibility;
    if (vodFlags != 0L) {
      int hideVod;
      if (vodEmpty != 0) {
        hideVod = 1;
      } else {
        hideVod = typeEmpty;
      }
      if (vodFlags != 0L) {
        dirtyFlags |= hideVod != 0 ? 68719476736L : 34359738368L;
      }
      vodVisibility = hideVod != 0 ? 8 : 0;
    } else {
      vodVisibility = 0;
    }
    // typeEmpty is overwritten here rather than copied. This is its last use, so the video
    // program, podcast and VOD buttons have already read the original value.
    long radioFlags = dirtyFlags & 0x63L;
    if (radioFlags != 0L) {
      if (radioEmpty != 0) {
        typeEmpty = 1;
      }
      if (radioFlags != 0L) {
        dirtyFlags |= typeEmpty != 0 ? 1024L : 512L;
      }
      // radioVisibility starts at 8 and becomes 0 only when the radio results are non-empty and
      // the state is not EMPTY.
      if (typeEmpty == 0) {
        radioVisibility = 0;
      }
    } else {
      radioVisibility = 0;
    }
    // setBackgroundTintList exists on View only from API 21, so on older versions only the text
    // colors change.
    if ((dirtyFlags & 0x62L) != 0L) {
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.allButton.setBackgroundTintList(Converters.convertColorToColorStateList(allTint));
        this.podcastsButton.setBackgroundTintList(Converters.convertColorToColorStateList(audioTint));
        this.programsButton.setBackgroundTintList(Converters.convertColorToColorStateList(videoProgramTint));
        this.radiosButton.setBackgroundTintList(Converters.convertColorToColorStateList(radioTint));
        this.videosButton.setBackgroundTintList(Converters.convertColorToColorStateList(vodTint));
      }
      this.allButton.setTextColor(allTextColor);
      this.podcastsButton.setTextColor(audioTextColor);
      this.programsButton.setTextColor(videoProgramTextColor);
      this.radiosButton.setTextColor(radioTextColor);
      this.videosButton.setTextColor(vodTextColor);
    }
    // Each visibility write uses the same mask that computed its value, so a button whose inputs
    // did not change keeps its current visibility.
    if ((dirtyFlags & 0x72L) != 0L) {
      this.podcastsButton.setVisibility(audioVisibility);
    }
    if ((dirtyFlags & 0x66L) != 0L) {
      this.programsButton.setVisibility(videoProgramVisibility);
    }
    if ((dirtyFlags & 0x63L) != 0L) {
      this.radiosButton.setVisibility(radioVisibility);
    }
    if ((dirtyFlags & 0x6aL) != 0L) {
      this.videosButton.setVisibility(vodVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit set by setViewModel, invalidateAll or a handled LiveData change counts as pending
      // until executeBindings clears the field.
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x40 alone is enough. It lies inside every group mask, so the next executeBindings
      // recomputes and rewrites every button and registers all five LiveData again.
      mDirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable id 3 is accepted. The value is cast to SearchViewModel, so an object of
    // another type throws ClassCastException, while null is stored as no model.
    if (3 == variableId) {
      setViewModel((SearchViewModel) variable);
      return true;
    }
    return false;
  }

  public SearchFilterBindingImpl(DataBindingComponent component, View view, MaterialButton allButton,
      ConstraintLayout container, ViewPager2 filterViewPager, View loadingAnimation, AppCompatImageView orderButton,
      MaterialButton podcastsButton, MaterialButton programsButton, MaterialButton radiosButton,
      AppCompatTextView resultText, ConstraintLayout secondaryContainer, SearchView searchView,
      AppCompatTextView textSearchEmpty, MaterialButton videosButton) {
    // mDirtyFlags starts at 0, so an executeBindings run before setViewModel or invalidateAll
    // writes no view.
    super(component, view, allButton, container, filterViewPager, loadingAnimation, orderButton, podcastsButton, programsButton,
        radiosButton, resultText, secondaryContainer, searchView, textSearchEmpty, videosButton);
  }
}
