package com.telsano.sydaro;

import app.databinding.DataBindingVariables;
import app.databinding.LayoutIdMap;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.LegacyPlayerControlView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lormefen.contentrecyclerview.view.ContentRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsano.sydaro.base.CustomViewPager;
import com.telsano.sydaro.base.component.UserBirthdateRegisterComponent;
import com.telsano.sydaro.base.component.UserEmailRegisterComponent;
import com.telsano.sydaro.base.component.UserGenderRegisterComponent;
import com.telsano.sydaro.base.component.UserNameRegisterComponent;
import com.telsano.sydaro.base.component.UserPasswordRegisterComponent;
import com.telsano.sydaro.util.FavoriteDialogButton;

import app.binding2.FragmentFilterBinding;
import app.binding2.FragmentFilterSw600dpBinding;
import app.binding2.FragmentHelpPageBinding;
import app.binding2.FragmentLoginBinding;
import app.binding2.FragmentPodcastDetailBinding;
import app.binding2.FragmentRegisterBinding;
import app.binding2.FragmentRegisterResultBinding;
import app.binding2.FragmentRemoveAccountBinding;
import app.binding2.SearchFilterBindingImpl;
import app.binding2.RecyclerListBindingImpl;
import app.binding2.UserRegisterBindingImpl;
import app.binding2.PlayerScreenBindingImpl;
import app.binding2.ContentRecyclerBindingImpl;
import app.binding2.PlayerControlsBindingImpl;
import app.binding2.SeekBarLayoutBindingImpl;
import app.binding2.ViewPagerBindingImpl;
import app.binding2.TextInputBindingImpl;
import app.binding2.TextInputWithLabelBindingImpl;
import app.binding2.MediaRouteBindingImpl;
import app.binding2.UserGenderBindingImpl;
import app.binding2.TextFieldBindingImpl;
import app.binding2.TextInputLayoutBinding;
import app.binding2.ButtonBinding;
import app.binding2.RecyclerItemBinding;
import app.binding2.FormBinding;
import app.binding2.CardBinding;
import app.binding2.SettingsFormBinding;
import app.binding2.HomeBinding;
import app.binding2.ContentListBinding2;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Maps layout resource ids in this module to ViewDataBinding instances by reading the
 * "layout/<name>_0" tag on the inflated root view. Layout ids it does not know are left to the
 * mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local ids 1 to 28 that getDataBinder switches on. No
   * layout uses 0, because SparseIntArray.get returns 0 for a key that is absent, so 0 must keep
   * meaning "not handled here". A new layout needs a new local id and a matching case.
   */
  public static final SparseIntArray layoutIdToLocalId;

  static {
    // The capacity of 28 matches the number of put calls below. Adding an entry past that only
    // makes the array grow; it does not fail.
    layoutIdToLocalId = new SparseIntArray(28);
    layoutIdToLocalId.put(R.layout.cast_player_expanded, 1);
    layoutIdToLocalId.put(R.layout.component_user_birthdate_register, 2);
    layoutIdToLocalId.put(R.layout.component_user_email_register, 3);
    layoutIdToLocalId.put(R.layout.component_user_gender_register, 4);
    layoutIdToLocalId.put(R.layout.component_user_name_register, 5);
    layoutIdToLocalId.put(R.layout.component_user_password_register, 6);
    layoutIdToLocalId.put(R.layout.error_view, 7);
    layoutIdToLocalId.put(R.layout.fragment_avatar_chooser, 8);
    layoutIdToLocalId.put(R.layout.fragment_change_password, 9);
    layoutIdToLocalId.put(R.layout.fragment_confirm_email_result, 10);
    layoutIdToLocalId.put(R.layout.fragment_contact, 11);
    layoutIdToLocalId.put(R.layout.fragment_detail_radio, 12);
    layoutIdToLocalId.put(R.layout.fragment_detail_search, 13);
    layoutIdToLocalId.put(R.layout.fragment_filter, 14);
    layoutIdToLocalId.put(R.layout.fragment_help_page, 15);
    layoutIdToLocalId.put(R.layout.fragment_login, 16);
    layoutIdToLocalId.put(R.layout.fragment_podcast_detail, 17);
    layoutIdToLocalId.put(R.layout.fragment_register, 18);
    layoutIdToLocalId.put(R.layout.fragment_register_result, 19);
    layoutIdToLocalId.put(R.layout.fragment_remove_account, 20);
    layoutIdToLocalId.put(R.layout.fragment_search, 21);
    layoutIdToLocalId.put(R.layout.fragment_search_podcast_detail, 22);
    layoutIdToLocalId.put(R.layout.fragment_update, 23);
    layoutIdToLocalId.put(R.layout.fragment_user_menu, 24);
    layoutIdToLocalId.put(R.layout.fragment_user_profile, 25);
    layoutIdToLocalId.put(R.layout.podcast_player_collapsed, 26);
    layoutIdToLocalId.put(R.layout.podcast_player_expanded, 27);
    layoutIdToLocalId.put(R.layout.view_media_route_button, 28);
  }

  /**
   * Lists the mappers of the libraries and modules whose layouts this one can include. The caller
   * asks these for layouts that getDataBinder here returns null for. The list size of 5 matches
   * the number of adds.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lormefen.contentrecyclerview.DataBinderMapperImpl());
    result.add(new com.telsano.sydaro.data.DataBinderMapperImpl());
    result.add(new com.telsano.sydaro.domain.DataBinderMapperImpl());
    result.add(new com.telsano.sydaro.share.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated layout. Returns null when layoutId does not belong to this
   * mapper. Throws when the root view has no tag, or when its tag names a different layout or
   * variant than layoutId expects.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, so the check below sends unknown layouts straight to the final
    // return null.
    int localizedLayoutId = layoutIdToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the string written on the root when the layout was inflated for data binding.
      // It tells which resource qualifier variant was actually inflated.
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to any variant, so this fails fast instead of
      // binding the wrong views.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/cast_player_expanded_0".equals(tag)) {
            // The count passed to mapBindings is the number of indexed views in the layout. It is
            // one more than the highest index read below, so 16 covers bindings[0] to
            // bindings[15]. viewsWithIds adds views that are found by id rather than by tag.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 16, null, SeekBarLayoutBindingImpl.viewsWithIds);
            AppCompatImageView image2 = (AppCompatImageView) bindings[2];
            LinearLayout row10 = (LinearLayout) bindings[10];
            AppCompatImageView image14 = (AppCompatImageView) bindings[14];
            AppCompatImageView image15 = (AppCompatImageView) bindings[15];
            AppCompatImageView image13 = (AppCompatImageView) bindings[13];
            AppCompatImageView image11 = (AppCompatImageView) bindings[11];
            AppCompatImageView image12 = (AppCompatImageView) bindings[12];
            AppCompatImageView image1 = (AppCompatImageView) bindings[1];
            AppCompatTextView label8 = (AppCompatTextView) bindings[8];
            AppCompatTextView label7 = (AppCompatTextView) bindings[7];
            SeekBar seekBar9 = (SeekBar) bindings[9];
            View area3 = (View) bindings[3];
            View area4 = (View) bindings[4];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            AppCompatTextView label5 = (AppCompatTextView) bindings[5];
            AppCompatTextView label6 = (AppCompatTextView) bindings[6];
            // Constructor argument order must match the parameter order of the binding class, not
            // the index order. Views that are read but not passed here are not kept on the
            // binding.
            SeekBarLayoutBindingImpl binding = new SeekBarLayoutBindingImpl(component, view, image2, image14, image13,
                image12, image1, label8, label7, seekBar9, area3, area4, rootLayout, label5, label6);
            // -1L sets every bit in the dirty mask, so on the first executeBindings every
            // expression counts as changed and is evaluated once.
            binding.dirtyFlags = -1L;
            // Clears the tag that mapBindings used to find this view. After this, the view carries
            // no leftover binding tag.
            binding.rootLayout.setTag(null);
            // Ties the binding to the root view so that a later lookup from the same view returns
            // this instance instead of creating a second one.
            binding.setRootTag(view);
            // Schedules the first full evaluation. It must follow the dirty flags and tag setup
            // above.
            binding.invalidateAll();
            return binding;
          }
          // The layout id matched but the tag did not. This means the tag and the requested layout
          // come from different layouts or qualifiers.
          throw new IllegalArgumentException("The tag for cast_player_expanded is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/component_user_birthdate_register_0".equals(tag)) {
            // Four indexed views, 0 to 3. Index 0 is the ConstraintLayout root, which has its tag
            // cleared below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, TextInputBindingImpl.viewsWithIds);
            TextInputEditText field3 = (TextInputEditText) bindings[3];
            TextInputLayout input2 = (TextInputLayout) bindings[2];
            AppCompatTextView label1 = (AppCompatTextView) bindings[1];
            TextInputBindingImpl binding = new TextInputBindingImpl(component, view, field3, input2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for component_user_birthdate_register is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/component_user_email_register_0".equals(tag)) {
            // Same four-view shape as the other user register components, but this binding also
            // keeps the label at index 1.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, TextInputWithLabelBindingImpl.viewsWithIds);
            TextInputEditText field3 = (TextInputEditText) bindings[3];
            TextInputLayout input2 = (TextInputLayout) bindings[2];
            AppCompatTextView label1 = (AppCompatTextView) bindings[1];
            TextInputWithLabelBindingImpl binding = new TextInputWithLabelBindingImpl(component, view, field3, input2, label1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for component_user_email_register is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/component_user_gender_register_0".equals(tag)) {
            // This variant builds the binding inside the UserGenderBindingImpl constructor. None
            // of the mapBindings, dirty flag or root tag steps appear in this method for it.
            return new UserGenderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for component_user_gender_register is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/component_user_name_register_0".equals(tag)) {
            // Index 3 is the edit field and index 2 is its surrounding TextInputLayout. Index 1 is
            // read but not passed on.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, TextFieldBindingImpl.viewsWithIds);
            TextInputEditText field3 = (TextInputEditText) bindings[3];
            TextInputLayout input2 = (TextInputLayout) bindings[2];
            AppCompatTextView label1 = (AppCompatTextView) bindings[1];
            TextFieldBindingImpl binding = new TextFieldBindingImpl(component, view, field3, input2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for component_user_name_register is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/component_user_password_register_0".equals(tag)) {
            // Same index layout as the name component: field at 3, input at 2, label at 1, root at
            // 0.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, TextInputLayoutBinding.viewsWithIds);
            TextInputEditText field3 = (TextInputEditText) bindings[3];
            TextInputLayout input2 = (TextInputLayout) bindings[2];
            AppCompatTextView label1 = (AppCompatTextView) bindings[1];
            TextInputLayoutBinding binding = new TextInputLayoutBinding(component, view, field3, input2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for component_user_password_register is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/error_view_0".equals(tag)) {
            // Five indexed views. Only the button at index 4 is kept on the binding.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ButtonBinding.viewsWithIds);
            TextView label3 = (TextView) bindings[3];
            TextView label2 = (TextView) bindings[2];
            MaterialButton button4 = (MaterialButton) bindings[4];
            ImageView image1 = (ImageView) bindings[1];
            ButtonBinding binding = new ButtonBinding(component, view, button4);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for error_view is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_avatar_chooser_0".equals(tag)) {
            // Six indexed views. The list at index 5 and the image and label at 2 and 3 are kept.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, RecyclerItemBinding.viewsWithIds);
            RecyclerView list5 = (RecyclerView) bindings[5];
            ImageView image2 = (ImageView) bindings[2];
            AppCompatTextView label3 = (AppCompatTextView) bindings[3];
            ConstraintLayout section1 = (ConstraintLayout) bindings[1];
            AppCompatTextView label4 = (AppCompatTextView) bindings[4];
            RecyclerItemBinding binding = new RecyclerItemBinding(component, view, list5, image2, label3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_avatar_chooser is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            // Twenty indexed views, 0 to 19. The three TextInputLayouts at 8, 12 and 16 are cast
            // but not kept on the binding.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 20, null, FormBinding.viewsWithIds);
            ImageView image3 = (ImageView) bindings[3];
            AppCompatTextView label4 = (AppCompatTextView) bindings[4];
            ConstraintLayout section2 = (ConstraintLayout) bindings[2];
            AppCompatTextView label19 = (AppCompatTextView) bindings[19];
            View area1 = (View) bindings[1];
            ImageView image11 = (ImageView) bindings[11];
            TextInputEditText field13 = (TextInputEditText) bindings[13];
            AppCompatTextView label10 = (AppCompatTextView) bindings[10];
            AppCompatTextView label14 = (AppCompatTextView) bindings[14];
            ImageView image7 = (ImageView) bindings[7];
            TextInputEditText field9 = (TextInputEditText) bindings[9];
            MaterialButton button18 = (MaterialButton) bindings[18];
            AppCompatTextView label5 = (AppCompatTextView) bindings[5];
            AppCompatTextView label6 = (AppCompatTextView) bindings[6];
            ImageView image15 = (ImageView) bindings[15];
            TextInputEditText field17 = (TextInputEditText) bindings[17];
            TextInputLayout input12 = (TextInputLayout) bindings[12];
            TextInputLayout input8 = (TextInputLayout) bindings[8];
            TextInputLayout input16 = (TextInputLayout) bindings[16];
            FormBinding binding = new FormBinding(component, view, image3, label4, label19, area1, image11, field13,
                image7, field9, button18, image15, field17);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_confirm_email_result_0".equals(tag)) {
            // Eight indexed views. Every one from 1 to 7 is passed to the constructor.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, CardBinding.viewsWithIds);
            ImageView image3 = (ImageView) bindings[3];
            AppCompatTextView label5 = (AppCompatTextView) bindings[5];
            AppCompatTextView label4 = (AppCompatTextView) bindings[4];
            TextView label7 = (TextView) bindings[7];
            ConstraintLayout section2 = (ConstraintLayout) bindings[2];
            MaterialButton button6 = (MaterialButton) bindings[6];
            View area1 = (View) bindings[1];
            CardBinding binding = new CardBinding(component, view, image3, label5, label4, label7, section2, button6, area1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_email_result is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_contact_0".equals(tag)) {
            // Twenty indexed views. Here index 1 is a separate ConstraintLayout whose tag is
            // cleared below; the root at index 0 is kept as rootLayout.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 20, null, SettingsFormBinding.viewsWithIds);
            AppCompatEditText editor18 = (AppCompatEditText) bindings[18];
            AppCompatTextView label16 = (AppCompatTextView) bindings[16];
            AppCompatTextView label17 = (AppCompatTextView) bindings[17];
            MaterialButton button19 = (MaterialButton) bindings[19];
            Spinner spinner14 = (Spinner) bindings[14];
            Spinner spinner15 = (Spinner) bindings[15];
            AppCompatTextView label7 = (AppCompatTextView) bindings[7];
            AppCompatImageView image4 = (AppCompatImageView) bindings[4];
            AppCompatTextView label5 = (AppCompatTextView) bindings[5];
            ConstraintLayout section3 = (ConstraintLayout) bindings[3];
            TextInputEditText field13 = (TextInputEditText) bindings[13];
            AppCompatTextView label11 = (AppCompatTextView) bindings[11];
            View area2 = (View) bindings[2];
            TextInputEditText field10 = (TextInputEditText) bindings[10];
            AppCompatTextView label8 = (AppCompatTextView) bindings[8];
            ScrollView scroll6 = (ScrollView) bindings[6];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextInputLayout input12 = (TextInputLayout) bindings[12];
            TextInputLayout input9 = (TextInputLayout) bindings[9];
            SettingsFormBinding binding = new SettingsFormBinding(component, view, editor18, button19, spinner14,
                spinner15, image4, label5, field13, area2, field10, rootLayout);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[1]).setTag(null);
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_detail_radio_0".equals(tag)) {
            // Eighteen indexed views. The root at index 0 is kept on the binding as rootLayout, so
            // its tag is cleared through that field.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 18, null, HomeBinding.viewsWithIds);
            AppCompatImageView image3 = (AppCompatImageView) bindings[3];
            AppCompatTextView label4 = (AppCompatTextView) bindings[4];
            ConstraintLayout section2 = (ConstraintLayout) bindings[2];
            View area8 = (View) bindings[8];
            View area16 = (View) bindings[16];
            AppCompatTextView label12 = (AppCompatTextView) bindings[12];
            AppCompatTextView label11 = (AppCompatTextView) bindings[11];
            View area1 = (View) bindings[1];
            ConstraintLayout section14 = (ConstraintLayout) bindings[14];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            LottieAnimationView animation10 = (LottieAnimationView) bindings[10];
            AppCompatImageView image6 = (AppCompatImageView) bindings[6];
            MaterialButton button13 = (MaterialButton) bindings[13];
            ConstraintLayout section5 = (ConstraintLayout) bindings[5];
            AppCompatImageView image7 = (AppCompatImageView) bindings[7];
            AppCompatTextView label15 = (AppCompatTextView) bindings[15];
            AppCompatTextView label9 = (AppCompatTextView) bindings[9];
            RecyclerView list17 = (RecyclerView) bindings[17];
            HomeBinding binding = new HomeBinding(component, view, image3, label4, area8, area16, label12, label11,
                area1, section14, rootLayout, animation10, image6, button13, section5, image7, label15, label9, list17);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_detail_radio is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_detail_search_0".equals(tag)) {
            // Two indexed views: the root at 0 and the content list at 1.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, ContentListBinding2.viewsWithIds);
            ContentRecyclerView content1 = (ContentRecyclerView) bindings[1];
            ContentListBinding2 binding = new ContentListBinding2(component, view, content1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_detail_search is invalid. Received: " + tag);
        }
        // Two variants share this local id. Both tags are tested because layoutId alone does not
        // say which qualifier was inflated.
        case  14: {
          // The sw600dp tag is checked first. Each variant has its own binding class, and both
          // read the same indices 1 to 6.
          if ("layout-sw600dp/fragment_filter_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, FragmentFilterSw600dpBinding.viewsWithIds);
            MaterialButton button6 = (MaterialButton) bindings[6];
            AppCompatImageView image1 = (AppCompatImageView) bindings[1];
            AppCompatTextView label2 = (AppCompatTextView) bindings[2];
            MaterialButton button4 = (MaterialButton) bindings[4];
            MaterialButton button5 = (MaterialButton) bindings[5];
            ConstraintLayout section3 = (ConstraintLayout) bindings[3];
            FragmentFilterSw600dpBinding binding = new FragmentFilterSw600dpBinding(component, view, button6, image1,
                label2, button4, button5, section3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Default-qualifier variant. It uses the same index positions as the sw600dp one above.
          if ("layout/fragment_filter_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, FragmentFilterBinding.viewsWithIds);
            MaterialButton button6 = (MaterialButton) bindings[6];
            AppCompatImageView image1 = (AppCompatImageView) bindings[1];
            AppCompatTextView label2 = (AppCompatTextView) bindings[2];
            MaterialButton button4 = (MaterialButton) bindings[4];
            MaterialButton button5 = (MaterialButton) bindings[5];
            ConstraintLayout section3 = (ConstraintLayout) bindings[3];
            FragmentFilterBinding binding = new FragmentFilterBinding(component, view, button6, image1, label2,
                button4, button5, section3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Reached only when the tag matches neither variant.
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_help_page_0".equals(tag)) {
            // Thirteen indexed views. contentLayout, cleared below, is one of the views passed to
            // the constructor.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 13, null, FragmentHelpPageBinding.viewsWithIds);
            MaterialButton button12 = (MaterialButton) bindings[12];
            ImageView image4 = (ImageView) bindings[4];
            AppCompatTextView label5 = (AppCompatTextView) bindings[5];
            ConstraintLayout section3 = (ConstraintLayout) bindings[3];
            AppCompatTextView label11 = (AppCompatTextView) bindings[11];
            RecyclerView list10 = (RecyclerView) bindings[10];
            AppCompatTextView label6 = (AppCompatTextView) bindings[6];
            View area2 = (View) bindings[2];
            ConstraintLayout section1 = (ConstraintLayout) bindings[1];
            SearchView search8 = (SearchView) bindings[8];
            ConstraintLayout section7 = (ConstraintLayout) bindings[7];
            AppCompatTextView label9 = (AppCompatTextView) bindings[9];
            FragmentHelpPageBinding binding = new FragmentHelpPageBinding(component, view, button12, image4, label5,
                list10, area2, section1, search8, label9);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // The binding exposes this container as contentLayout. Its tag is cleared in addition
            // to the root's.
            binding.contentLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_help_page is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_login_0".equals(tag)) {
            // Thirteen indexed views. The root is passed as rootLayout, and index 1 is the frame
            // exposed as frameLayout.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 13, null, FragmentLoginBinding.viewsWithIds);
            AppCompatTextView label10 = (AppCompatTextView) bindings[10];
            TextInputEditText field5 = (TextInputEditText) bindings[5];
            TextInputLayout input4 = (TextInputLayout) bindings[4];
            MaterialButton button11 = (MaterialButton) bindings[11];
            AppCompatTextView label9 = (AppCompatTextView) bindings[9];
            MaterialButton button12 = (MaterialButton) bindings[12];
            FrameLayout frame1 = (FrameLayout) bindings[1];
            MaterialButton button8 = (MaterialButton) bindings[8];
            Group group3 = (Group) bindings[3];
            ImageView image2 = (ImageView) bindings[2];
            TextInputEditText field7 = (TextInputEditText) bindings[7];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextInputLayout input6 = (TextInputLayout) bindings[6];
            FragmentLoginBinding binding = new FragmentLoginBinding(component, view, field5, input4, button11, label9,
                button12, frame1, button8, field7, rootLayout, input6);
            binding.dirtyFlags = -1L;
            // Both the frame and the root carry binding tags, so both are cleared.
            binding.frameLayout.setTag(null);
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_podcast_detail_0".equals(tag)) {
            // Twenty indexed views. Several are passed in and then cleared under field names such
            // as firstText, secondText and thirdText.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 20, null, FragmentPodcastDetailBinding.viewsWithIds);
            AppCompatTextView label17 = (AppCompatTextView) bindings[17];
            Group group6 = (Group) bindings[6];
            ConstraintLayout section12 = (ConstraintLayout) bindings[12];
            ConstraintLayout section15 = (ConstraintLayout) bindings[15];
            ImageView image14 = (ImageView) bindings[14];
            FrameLayout frame4 = (FrameLayout) bindings[4];
            ConstraintLayout section16 = (ConstraintLayout) bindings[16];
            AppCompatImageView image10 = (AppCompatImageView) bindings[10];
            ImageView image13 = (ImageView) bindings[13];
            AppCompatTextView label11 = (AppCompatTextView) bindings[11];
            ConstraintLayout section7 = (ConstraintLayout) bindings[7];
            AppCompatTextView label2 = (AppCompatTextView) bindings[2];
            ConstraintLayout section5 = (ConstraintLayout) bindings[5];
            AppCompatImageView image8 = (AppCompatImageView) bindings[8];
            AppCompatTextView label1 = (AppCompatTextView) bindings[1];
            FavoriteDialogButton favorite9 = (FavoriteDialogButton) bindings[9];
            AppCompatTextView label3 = (AppCompatTextView) bindings[3];
            ConstraintLayout section18 = (ConstraintLayout) bindings[18];
            LinearLayout row19 = (LinearLayout) bindings[19];
            FragmentPodcastDetailBinding binding = new FragmentPodcastDetailBinding(component, view, image14, frame4,
                image10, image13, label11, label2, image8, label1, favorite9, label3, row19);
            binding.dirtyFlags = -1L;
            // All tagged views of this layout are cleared: the frame, the root and the three text
            // views.
            binding.frameLayout.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.secondText.setTag(null);
            binding.firstText.setTag(null);
            binding.thirdText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_detail is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_register_0".equals(tag)) {
            // Sixteen indexed views. The register sub-components at indices 10 to 14 are custom
            // views cast to their own classes.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 16, null, FragmentRegisterBinding.viewsWithIds);
            UserBirthdateRegisterComponent birthdate13 = (UserBirthdateRegisterComponent) bindings[13];
            ImageView image3 = (ImageView) bindings[3];
            AppCompatTextView label4 = (AppCompatTextView) bindings[4];
            ConstraintLayout section2 = (ConstraintLayout) bindings[2];
            UserEmailRegisterComponent email11 = (UserEmailRegisterComponent) bindings[11];
            MaterialButton button7 = (MaterialButton) bindings[7];
            UserGenderRegisterComponent gender14 = (UserGenderRegisterComponent) bindings[14];
            MaterialButton button8 = (MaterialButton) bindings[8];
            FrameLayout frame1 = (FrameLayout) bindings[1];
            MaterialButton button15 = (MaterialButton) bindings[15];
            UserNameRegisterComponent name10 = (UserNameRegisterComponent) bindings[10];
            UserPasswordRegisterComponent password12 = (UserPasswordRegisterComponent) bindings[12];
            AppCompatTextView label9 = (AppCompatTextView) bindings[9];
            AppCompatTextView label6 = (AppCompatTextView) bindings[6];
            AppCompatTextView label5 = (AppCompatTextView) bindings[5];
            FragmentRegisterBinding binding = new FragmentRegisterBinding(component, view, birthdate13, image3, label4,
                email11, button7, gender14, button8, frame1, button15, name10, password12);
            binding.dirtyFlags = -1L;
            // The frame and the root both need their tags cleared.
            binding.frameLayout.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_register_result_0".equals(tag)) {
            // Eleven indexed views, 0 to 10. Index 1 is read but not passed on.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, FragmentRegisterResultBinding.viewsWithIds);
            TextView label10 = (TextView) bindings[10];
            ImageView image2 = (ImageView) bindings[2];
            AppCompatTextView label3 = (AppCompatTextView) bindings[3];
            ConstraintLayout section1 = (ConstraintLayout) bindings[1];
            MaterialButton button9 = (MaterialButton) bindings[9];
            AppCompatTextView label6 = (AppCompatTextView) bindings[6];
            ImageView image4 = (ImageView) bindings[4];
            AppCompatTextView label5 = (AppCompatTextView) bindings[5];
            TextInputEditText field8 = (TextInputEditText) bindings[8];
            TextInputLayout input7 = (TextInputLayout) bindings[7];
            FragmentRegisterResultBinding binding = new FragmentRegisterResultBinding(component, view, label10, image2,
                label3, button9, label6, image4, label5, field8, input7);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_register_result is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_remove_account_0".equals(tag)) {
            // Twenty indexed views. Only the sections, buttons and a few labels are kept on the
            // binding.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 20, null, FragmentRemoveAccountBinding.viewsWithIds);
            ConstraintLayout section4 = (ConstraintLayout) bindings[4];
            ImageView image2 = (ImageView) bindings[2];
            MaterialButton button17 = (MaterialButton) bindings[17];
            ConstraintLayout section13 = (ConstraintLayout) bindings[13];
            ImageView image14 = (ImageView) bindings[14];
            AppCompatTextView label16 = (AppCompatTextView) bindings[16];
            AppCompatTextView label15 = (AppCompatTextView) bindings[15];
            AppCompatTextView label5 = (AppCompatTextView) bindings[5];
            AppCompatTextView label3 = (AppCompatTextView) bindings[3];
            ConstraintLayout section1 = (ConstraintLayout) bindings[1];
            LottieAnimationView animation19 = (LottieAnimationView) bindings[19];
            ConstraintLayout section18 = (ConstraintLayout) bindings[18];
            MaterialButton button6 = (MaterialButton) bindings[6];
            AppCompatTextView label7 = (AppCompatTextView) bindings[7];
            MaterialButton button12 = (MaterialButton) bindings[12];
            ConstraintLayout section8 = (ConstraintLayout) bindings[8];
            ImageView image9 = (ImageView) bindings[9];
            AppCompatTextView label11 = (AppCompatTextView) bindings[11];
            AppCompatTextView label10 = (AppCompatTextView) bindings[10];
            FragmentRemoveAccountBinding binding = new FragmentRemoveAccountBinding(component, view, section4,
                button17, section13, label3, section1, section18, button6, label7, button12, section8);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_remove_account is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_search_0".equals(tag)) {
            // Sixteen indexed views. Several buttons, the root, an inner section and one more view
            // are cleared below through the binding fields.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 16, null, SearchFilterBindingImpl.viewsWithIds);
            MaterialButton button2 = (MaterialButton) bindings[2];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            LinearLayout row13 = (LinearLayout) bindings[13];
            HorizontalScrollView scroll12 = (HorizontalScrollView) bindings[12];
            ViewPager2 pager15 = (ViewPager2) bindings[15];
            View area7 = (View) bindings[7];
            AppCompatImageView image10 = (AppCompatImageView) bindings[10];
            MaterialButton button5 = (MaterialButton) bindings[5];
            MaterialButton button4 = (MaterialButton) bindings[4];
            MaterialButton button6 = (MaterialButton) bindings[6];
            AppCompatTextView label11 = (AppCompatTextView) bindings[11];
            ConstraintLayout section1 = (ConstraintLayout) bindings[1];
            SearchView search9 = (SearchView) bindings[9];
            ConstraintLayout section8 = (ConstraintLayout) bindings[8];
            AppCompatTextView label14 = (AppCompatTextView) bindings[14];
            MaterialButton button3 = (MaterialButton) bindings[3];
            SearchFilterBindingImpl binding = new SearchFilterBindingImpl(component, view, button2, rootLayout,
                pager15, area7, image10, button5, button4, button6, label11, section1, search9, label14, button3);
            binding.dirtyFlags = -1L;
            // Every view the binding exposes under these field names had a tag from mapBindings,
            // so each is cleared before the root tag is set.
            binding.firstButton.setTag(null);
            binding.rootLayout.setTag(null);
            binding.fourthButton.setTag(null);
            binding.thirdButton.setTag(null);
            binding.fifthButton.setTag(null);
            binding.innerLayout.setTag(null);
            binding.boundView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_search_podcast_detail_0".equals(tag)) {
            // Two indexed views: the root at 0, which is kept as rootLayout, and the list at 1.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, RecyclerListBindingImpl.viewsWithIds);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            RecyclerView list1 = (RecyclerView) bindings[1];
            RecyclerListBindingImpl binding = new RecyclerListBindingImpl(component, view, rootLayout, list1);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_search_podcast_detail is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_update_0".equals(tag)) {
            // Sixteen indexed views. The shape is close to fragment_register, but the
            // sub-components sit at indices 10 to 13.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 16, null, UserRegisterBindingImpl.viewsWithIds);
            UserBirthdateRegisterComponent birthdate12 = (UserBirthdateRegisterComponent) bindings[12];
            ImageView image3 = (ImageView) bindings[3];
            AppCompatTextView label4 = (AppCompatTextView) bindings[4];
            ConstraintLayout section2 = (ConstraintLayout) bindings[2];
            UserEmailRegisterComponent email11 = (UserEmailRegisterComponent) bindings[11];
            UserGenderRegisterComponent gender13 = (UserGenderRegisterComponent) bindings[13];
            AppCompatTextView label5 = (AppCompatTextView) bindings[5];
            ImageView image9 = (ImageView) bindings[9];
            TextView label8 = (TextView) bindings[8];
            FrameLayout frame1 = (FrameLayout) bindings[1];
            MaterialButton button14 = (MaterialButton) bindings[14];
            UserNameRegisterComponent name10 = (UserNameRegisterComponent) bindings[10];
            TextView label15 = (TextView) bindings[15];
            AppCompatTextView label6 = (AppCompatTextView) bindings[6];
            ImageView image7 = (ImageView) bindings[7];
            UserRegisterBindingImpl binding = new UserRegisterBindingImpl(component, view, birthdate12, image3, label4,
                section2, email11, gender13, label5, image9, label8, frame1, button14, name10, label15, label6, image7);
            binding.dirtyFlags = -1L;
            // The frame and the root are cleared, matching fragment_register.
            binding.frameLayout.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_update is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_user_menu_0".equals(tag)) {
            // Forty-five indexed views, 0 to 44. This is the largest layout here, so the count
            // must grow with any new indexed view, or reading bindings[44] goes past the end of
            // the array.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 45, null, PlayerScreenBindingImpl.viewsWithIds);
            ImageView image28 = (ImageView) bindings[28];
            ConstraintLayout section26 = (ConstraintLayout) bindings[26];
            View area29 = (View) bindings[29];
            AppCompatTextView label27 = (AppCompatTextView) bindings[27];
            AppCompatTextView label43 = (AppCompatTextView) bindings[43];
            ConstraintLayout section42 = (ConstraintLayout) bindings[42];
            Switch toggle15 = (Switch) bindings[15];
            AppCompatTextView label14 = (AppCompatTextView) bindings[14];
            Switch toggle3 = (Switch) bindings[3];
            ConstraintLayout section1 = (ConstraintLayout) bindings[1];
            AppCompatTextView label6 = (AppCompatTextView) bindings[6];
            View area4 = (View) bindings[4];
            View area9 = (View) bindings[9];
            View area22 = (View) bindings[22];
            View area25 = (View) bindings[25];
            Switch toggle21 = (Switch) bindings[21];
            AppCompatTextView label20 = (AppCompatTextView) bindings[20];
            Switch toggle11 = (Switch) bindings[11];
            AppCompatTextView label10 = (AppCompatTextView) bindings[10];
            AppCompatTextView label2 = (AppCompatTextView) bindings[2];
            Switch toggle19 = (Switch) bindings[19];
            AppCompatTextView label18 = (AppCompatTextView) bindings[18];
            Switch toggle17 = (Switch) bindings[17];
            AppCompatTextView label16 = (AppCompatTextView) bindings[16];
            Switch toggle24 = (Switch) bindings[24];
            AppCompatTextView label23 = (AppCompatTextView) bindings[23];
            Switch toggle13 = (Switch) bindings[13];
            AppCompatTextView label12 = (AppCompatTextView) bindings[12];
            ConstraintLayout section5 = (ConstraintLayout) bindings[5];
            Switch toggle8 = (Switch) bindings[8];
            AppCompatTextView label7 = (AppCompatTextView) bindings[7];
            ImageView image40 = (ImageView) bindings[40];
            ConstraintLayout section38 = (ConstraintLayout) bindings[38];
            View area41 = (View) bindings[41];
            AppCompatTextView label39 = (AppCompatTextView) bindings[39];
            ImageView image32 = (ImageView) bindings[32];
            ConstraintLayout section30 = (ConstraintLayout) bindings[30];
            View area33 = (View) bindings[33];
            AppCompatTextView label31 = (AppCompatTextView) bindings[31];
            ImageView image36 = (ImageView) bindings[36];
            ConstraintLayout section34 = (ConstraintLayout) bindings[34];
            View area37 = (View) bindings[37];
            AppCompatTextView label35 = (AppCompatTextView) bindings[35];
            AppCompatTextView label44 = (AppCompatTextView) bindings[44];
            // The constructor takes a subset of the views, in parameter order. The labels and
            // images left out stay local to this method.
            PlayerScreenBindingImpl binding = new PlayerScreenBindingImpl(component, view, section26, area29, label43,
                toggle15, toggle3, area4, area9, area22, area25, toggle21, toggle11, toggle19, toggle17, toggle24,
                toggle13, section5, toggle8, section38, area41, section30, area33, section34, area37, label44);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_user_menu is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            // Twenty-one indexed views, 0 to 20.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 21, null, ContentRecyclerBindingImpl.viewsWithIds);
            MaterialButton button20 = (MaterialButton) bindings[20];
            AppCompatTextView label13 = (AppCompatTextView) bindings[13];
            AppCompatImageView image6 = (AppCompatImageView) bindings[6];
            ConstraintLayout section19 = (ConstraintLayout) bindings[19];
            AppCompatTextView label14 = (AppCompatTextView) bindings[14];
            AppCompatTextView label12 = (AppCompatTextView) bindings[12];
            AppCompatTextView label11 = (AppCompatTextView) bindings[11];
            AppCompatTextView label17 = (AppCompatTextView) bindings[17];
            AppCompatTextView label16 = (AppCompatTextView) bindings[16];
            ContentRecyclerView content18 = (ContentRecyclerView) bindings[18];
            AppCompatImageView image5 = (AppCompatImageView) bindings[5];
            AppCompatTextView label9 = (AppCompatTextView) bindings[9];
            TextView label8 = (TextView) bindings[8];
            AppCompatImageView image3 = (AppCompatImageView) bindings[3];
            View area1 = (View) bindings[1];
            NestedScrollView scroll2 = (NestedScrollView) bindings[2];
            ConstraintLayout section4 = (ConstraintLayout) bindings[4];
            AppCompatTextView label15 = (AppCompatTextView) bindings[15];
            AppCompatImageView image7 = (AppCompatImageView) bindings[7];
            AppCompatTextView label10 = (AppCompatTextView) bindings[10];
            ContentRecyclerBindingImpl binding = new ContentRecyclerBindingImpl(component, view, button20, label13,
                image6, label14, label12, label11, label16, content18, image5, label8, area1, label15, image7, label10);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/podcast_player_collapsed_0".equals(tag)) {
            // Six indexed views. The player control view is at index 5 and the root at index 0.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, PlayerControlsBindingImpl.viewsWithIds);
            LegacyPlayerControlView controls5 = (LegacyPlayerControlView) bindings[5];
            AppCompatImageView image2 = (AppCompatImageView) bindings[2];
            View area1 = (View) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            LottieAnimationView animation3 = (LottieAnimationView) bindings[3];
            AppCompatTextView label4 = (AppCompatTextView) bindings[4];
            PlayerControlsBindingImpl binding = new PlayerControlsBindingImpl(component, view, controls5, image2,
                area1, rootLayout, animation3, label4);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for podcast_player_collapsed is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/podcast_player_expanded_0".equals(tag)) {
            // Fifteen indexed views, 0 to 14. The root at index 0 is kept as rootLayout.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 15, null, ViewPagerBindingImpl.viewsWithIds);
            View area3 = (View) bindings[3];
            View area1 = (View) bindings[1];
            LegacyPlayerControlView controls13 = (LegacyPlayerControlView) bindings[13];
            View area2 = (View) bindings[2];
            CircleIndicator indicator12 = (CircleIndicator) bindings[12];
            AppCompatImageView image6 = (AppCompatImageView) bindings[6];
            AppCompatImageView image4 = (AppCompatImageView) bindings[4];
            LottieAnimationView animation14 = (LottieAnimationView) bindings[14];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            AppCompatImageView image5 = (AppCompatImageView) bindings[5];
            FavoriteDialogButton favorite10 = (FavoriteDialogButton) bindings[10];
            AppCompatImageView image11 = (AppCompatImageView) bindings[11];
            AppCompatTextView label7 = (AppCompatTextView) bindings[7];
            AppCompatTextView label8 = (AppCompatTextView) bindings[8];
            CustomViewPager pager9 = (CustomViewPager) bindings[9];
            ViewPagerBindingImpl binding = new ViewPagerBindingImpl(component, view, area3, area1, controls13, area2,
                indicator12, image6, animation14, rootLayout, image5, favorite10, image11, label7, label8, pager9);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for podcast_player_expanded is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/view_media_route_button_0".equals(tag)) {
            // A single indexed view with no viewsWithIds. Index 0 is the root itself, so the route
            // button is the whole layout.
            MediaRouteButton routeButton = (MediaRouteButton) ViewDataBinding.mapBindings(component, view, 1,
                null, null)[0];
            MediaRouteBindingImpl binding = new MediaRouteBindingImpl(component, view, routeButton);
            binding.dirtyFlags = -1L;
            // The button is the root, so clearing its tag clears the root tag.
            binding.routeButton.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for view_media_route_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from layoutIdToLocalId. Returning null lets a dependency
    // mapper try.
    return null;
  }

  /**
   * Overload for layouts whose root is a merge of several views. Null or empty input returns null.
   * A known layout id with an untagged first view throws. Every other input also returns null,
   * because no case here builds a multi-root binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from an inflation tag to a layout id. Both a null tag and an unknown tag give
   * 0, which matches the "absent" value of layoutIdToLocalId.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // LayoutIdMap.keys holds boxed Integers keyed by tag string. The cast fails if another value
    // type was stored under the tag.
    Integer tmpVal = (Integer) LayoutIdMap.keys.get(tag);
    // Unboxing only happens on the non-null branch, so an absent tag cannot throw here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through DataBindingVariables.keys. An id with no
   * entry comes back as null rather than throwing, provided the lookup itself does not throw.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) DataBindingVariables.keys.get(localId);
    return tmpVal;
  }
}
