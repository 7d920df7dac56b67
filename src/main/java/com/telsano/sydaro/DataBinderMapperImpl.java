/*
 * Maps inflated layout roots to the generated data-binding classes of this module. getDataBinder
 * turns a resource layout id into a small local id through layoutIdToLocalId, checks the root
 * view's string tag against the tag expected for that layout, and then either hands the view to a
 * binding constructor or maps the indexed child views itself, clears their tags, attaches the
 * binding to the root and invalidates it. Layout ids missing from the table give null, and
 * collectDependencies supplies the other mappers for those. getLayoutId and convertBrIdToString
 * are plain table lookups, from tag to layout id and from variable id to name.
 */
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
import androidx.databinding.ViewDataBindingAccess;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lormefen.contentrecyclerview.view.ContentRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsano.sydaro.base.component.UserBirthdateRegisterComponent;
import com.telsano.sydaro.base.component.UserEmailRegisterComponent;
import com.telsano.sydaro.base.component.UserGenderRegisterComponent;
import com.telsano.sydaro.base.component.UserNameRegisterComponent;
import com.telsano.sydaro.base.component.UserPasswordRegisterComponent;

import com.telsano.sydaro.databinding.FragmentLoginBindingImpl;
import com.telsano.sydaro.databinding.FragmentRegisterBindingImpl;
import com.telsano.sydaro.databinding.FragmentRegisterResultBindingImpl;
import app.binding2.RecyclerListBindingImpl;
import com.telsano.sydaro.databinding.FragmentUpdateBindingImpl;
import com.telsano.sydaro.databinding.FragmentUserMenuBindingImpl;
import com.telsano.sydaro.databinding.DaltaRioCollapsedBindingImpl;
import app.binding2.TextInputBindingImpl;
import app.binding2.TextInputWithLabelBindingImpl;
import app.binding2.MediaRouteBindingImpl;
import app.binding2.UserGenderBindingImpl;
import app.binding2.TextFieldBindingImpl;
import app.binding2.TextInputLayoutBinding;
import app.binding2.ButtonBinding;
import app.binding2.RecyclerItemBinding;
import com.telsano.sydaro.databinding.FragmentChangePasswordBindingImpl;
import app.binding2.CardBinding;
import app.binding2.HomeBinding;
import com.telsano.sydaro.databinding.CastPlayerExpandedBindingImpl;
import app.binding2.SettingsFormBinding;
import app.binding2.ContentListBinding2;
import app.binding2.FragmentFilterBinding;
import com.telsano.sydaro.databinding.FragmentHelpPageBindingImpl;
import com.telsano.sydaro.databinding.FragmentPodcastDetailBindingImpl;
import com.telsano.sydaro.databinding.FragmentRemoveAccountBindingImpl;
import app.binding2.SearchFilterBindingImpl;
import com.telsano.sydaro.databinding.FragmentUserProfileBindingImpl;
import com.telsano.sydaro.databinding.DaltaRioExpandedBindingImpl;

import java.util.ArrayList;
import java.util.List;


public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are local ids from 1 to 28, which are the case
   * labels in getDataBinder. SparseIntArray.get returns 0 for a key that was never put, so 0 means
   * the layout is not handled here and no local id may be 0.
   */
  public static final SparseIntArray layoutIdToLocalId;

  static {
    // The capacity of 28 matches the number of put calls below. Adding an entry past that only
    // makes the array grow; it does not fail. The entries for layouts not yet in res/layout (local
    // ids 1, 8, 10 to 15, 17, 20 to 22, 25 and 27) are left out until those layouts are.
    layoutIdToLocalId = new SparseIntArray(28);
    // The local ids follow the alphabetical order of the layout names, and each number must equal
    // the case label that checks that layout's tag. For example, fragment_login is put with 16,
    // and case 16 tests for "layout/fragment_login_0". Renumbering an entry without its case would
    // send a view to the wrong binding check.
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
   * the number of adds (androidx.databinding.DataBinderMapperImpl also loads the share module's
   * mapper by name).
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new instance of each dependency mapper is built on every call. Nothing is cached in this
    // class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lormefen.contentrecyclerview.DataBinderMapperImpl());
    result.add(new com.telsano.sydaro.data.DataBinderMapperImpl());
    result.add(new com.telsano.sydaro.domain.DataBinderMapperImpl());
    result.add(new com.telsano.sydaro.share.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId equal to R.layout.fragment_login reads back as 16 and reaches case 16. An
    // id that was never put reads back as 0, skips the whole block and returns null.
    int localizedLayoutId = layoutIdToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before any case clears it. A null tag throws a plain RuntimeException,
      // while a non-null tag that does not match the expected string throws
      // IllegalArgumentException inside the case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every case either returns a binding or throws, so the final
      // return null is reached only when the id is absent from the table or has no case label.
      switch(localizedLayoutId) {
        case  1: {
          // The tag string is the layout name followed by "_0". Comparing it confirms that the
          // view was inflated from the layout this local id stands for before the binding class
          // casts its children.
          if ("layout/cast_player_expanded_0".equals(tag)) {
            return new CastPlayerExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_player_expanded is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/component_user_birthdate_register_0".equals(tag)) {
            // The array holds four slots. Index 0 is the root ConstraintLayout, 1 is the label, 2
            // is the TextInputLayout and 3 is the edit field, each found through
            // TextInputBindingImpl.viewIds. Each cast below assumes that the slot at that index
            // holds a view of that type.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4, null, TextInputBindingImpl.viewIds);
            TextInputEditText field3 = (TextInputEditText) bindings[3];
            TextInputLayout input2 = (TextInputLayout) bindings[2];
            AppCompatTextView label1 = (AppCompatTextView) bindings[1];
            // Only the edit field and its layout go to this constructor. The label at index 1 is
            // cast but not passed.
            TextInputBindingImpl binding = new TextInputBindingImpl(component, view, field3, input2);
            // Setting the flag field to -1L sets all 64 bits, so no bound expression is treated as
            // unchanged when invalidateAll triggers the first evaluation.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // The tag on the ConstraintLayout is cleared first and the binding is then registered
            // on the root through setRootTag. invalidateAll comes last, after the binding holds
            // all of its views.
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for component_user_birthdate_register is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/component_user_email_register_0".equals(tag)) {
            // The slot layout is the same as for the birthdate component, but the ids come from
            // TextInputWithLabelBindingImpl.viewIds.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4, null, TextInputWithLabelBindingImpl.viewIds);
            TextInputEditText field3 = (TextInputEditText) bindings[3];
            TextInputLayout input2 = (TextInputLayout) bindings[2];
            AppCompatTextView label1 = (AppCompatTextView) bindings[1];
            // Unlike cases 2, 5 and 6, this constructor also receives the label at index 1.
            TextInputWithLabelBindingImpl binding = new TextInputWithLabelBindingImpl(component, view, field3, input2, label1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for component_user_email_register is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/component_user_gender_register_0".equals(tag)) {
            // This constructor takes the view first and the component second, which is the reverse
            // of the other constructors in this method.
            return new UserGenderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for component_user_gender_register is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/component_user_name_register_0".equals(tag)) {
            // The same four-slot mapping as cases 2 and 3, with ids taken from
            // TextFieldBindingImpl.viewIds.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4, null, TextFieldBindingImpl.viewIds);
            TextInputEditText field3 = (TextInputEditText) bindings[3];
            TextInputLayout input2 = (TextInputLayout) bindings[2];
            AppCompatTextView label1 = (AppCompatTextView) bindings[1];
            TextFieldBindingImpl binding = new TextFieldBindingImpl(component, view, field3, input2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for component_user_name_register is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/component_user_password_register_0".equals(tag)) {
            // The id table on this binding class is named sViewsWithIds rather than viewIds. It
            // still yields the same four slots, from root 0 to edit field 3.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 4, null, TextInputLayoutBinding.sViewsWithIds);
            TextInputEditText field3 = (TextInputEditText) bindings[3];
            TextInputLayout input2 = (TextInputLayout) bindings[2];
            AppCompatTextView label1 = (AppCompatTextView) bindings[1];
            TextInputLayoutBinding binding = new TextInputLayoutBinding(component, view, field3, input2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for component_user_password_register is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/error_view_0".equals(tag)) {
            // The error view maps five slots: the root at 0, an image at 1, two labels at 2 and 3,
            // and a button at 4. Only the button is passed to ButtonBinding.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 5, null, ButtonBinding.viewIds);
            TextView label3 = (TextView) bindings[3];
            TextView label2 = (TextView) bindings[2];
            MaterialButton button4 = (MaterialButton) bindings[4];
            ImageView image1 = (ImageView) bindings[1];
            ButtonBinding binding = new ButtonBinding(component, view, button4);
            // This binding class names its flag field dirtyFlags instead of mDirtyFlags, and
            // setting it to -1L has the same effect.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for error_view is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_avatar_chooser_0".equals(tag)) {
            // Six slots: the root at 0, a nested ConstraintLayout at 1, an image at 2, labels at 3
            // and 4, and the RecyclerView at 5. The constructor receives the list, the image and
            // the first label.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 6, null, RecyclerItemBinding.viewIds);
            RecyclerView list5 = (RecyclerView) bindings[5];
            ImageView image2 = (ImageView) bindings[2];
            AppCompatTextView label3 = (AppCompatTextView) bindings[3];
            ConstraintLayout section1 = (ConstraintLayout) bindings[1];
            AppCompatTextView label4 = (AppCompatTextView) bindings[4];
            RecyclerItemBinding binding = new RecyclerItemBinding(component, view, list5, image2, label3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_avatar_chooser is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_confirm_email_result_0".equals(tag)) {
            // Eight slots. The seven children from index 1 to 7 all go to CardBinding in the order
            // its constructor expects, which is not index order: image3 comes first and area1
            // comes last.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 8, null, CardBinding.viewIds);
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
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_email_result is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_contact_0".equals(tag)) {
            // Twenty slots, from the root ConstraintLayout at 0 to the button at 19. Twelve of
            // them go to SettingsFormBinding, including the root as rootLayout.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 20, null, SettingsFormBinding.viewIds);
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
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_detail_radio_0".equals(tag)) {
            // Eighteen indexed views. The root at index 0 is kept on the binding as bodyLayout, so
            // its tag is cleared through that field.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 18, null, HomeBinding.viewIds);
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
            // Apart from the component and the view, nineteen arguments follow, and their order is
            // fixed by the HomeBinding constructor rather than by slot index. For example, area1
            // comes seventh and rootLayout comes tenth.
            HomeBinding binding = new HomeBinding(component, view, image3, label4, area8, area16, label12, label11,
                area1, section14, rootLayout, animation10, image6, button13, section5, image7, label15, label9, list17);
            binding.dirtyFlags = -1L;
            binding.bodyLayout.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_detail_radio is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_detail_search_0".equals(tag)) {
            // Two slots: the root at 0 and, at 1, the ContentRecyclerView from the
            // contentrecyclerview library, which is the only child passed on.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 2, null, ContentListBinding2.viewIds);
            ContentRecyclerView content1 = (ContentRecyclerView) bindings[1];
            ContentListBinding2 binding = new ContentListBinding2(component, view, content1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_detail_search is invalid. Received: " + tag);
        }
        case  14: {
          // Default-qualifier variant (the sw600dp one has no binding or layout yet).
          if ("layout/fragment_filter_0".equals(tag)) {
            // Seven slots, with ids from FragmentFilterBinding.viewsWithIds. The root at 0 has its
            // tag cleared below, and the other six go to the constructor.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 7, null, FragmentFilterBinding.viewsWithIds);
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
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_help_page_0".equals(tag)) {
            return new FragmentHelpPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_page is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_podcast_detail_0".equals(tag)) {
            return new FragmentPodcastDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_detail is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_register_result_0".equals(tag)) {
            return new FragmentRegisterResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_result is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_remove_account_0".equals(tag)) {
            return new FragmentRemoveAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_account is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_search_0".equals(tag)) {
            // Sixteen slots, from the root at 0 to the ViewPager2 at 15. Fifteen of them are
            // handed to SearchFilterBindingImpl, and the LinearLayout at 13 and the
            // HorizontalScrollView at 12 are only cast.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 16, null, SearchFilterBindingImpl.sViewsWithIds);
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
            binding.mDirtyFlags = -1L;
            // Seven views have their tags cleared through the binding's own fields rather than by
            // slot index, so each field must be set by the constructor before these calls run.
            binding.allButton.setTag(null);
            binding.container.setTag(null);
            binding.podcastsButton.setTag(null);
            binding.programsButton.setTag(null);
            binding.radiosButton.setTag(null);
            binding.secondaryContainer.setTag(null);
            binding.videosButton.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_search_podcast_detail_0".equals(tag)) {
            // Two indexed views: the root at 0, which is kept as container, and the list at 1.
            Object[] bindings = ViewDataBindingAccess.mapBindings(component, view, 2, null, RecyclerListBindingImpl.sViewsWithIds);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            RecyclerView list1 = (RecyclerView) bindings[1];
            RecyclerListBindingImpl binding = new RecyclerListBindingImpl(component, view, rootLayout, list1);
            // This binding class keeps its flags in mDirtyFlags_NoLongOverflow, and setting it to
            // -1L marks every bit, as in the other cases.
            binding.mDirtyFlags_NoLongOverflow = -1L;
            binding.container.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_search_podcast_detail is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_update_0".equals(tag)) {
            return new FragmentUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_user_menu_0".equals(tag)) {
            return new FragmentUserMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_menu is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            return new FragmentUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/podcast_player_collapsed_0".equals(tag)) {
            return new DaltaRioCollapsedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for podcast_player_collapsed is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/podcast_player_expanded_0".equals(tag)) {
            return new DaltaRioExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for podcast_player_expanded is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/view_media_route_button_0".equals(tag)) {
            // One slot and no id table: index 0 is the root itself, cast straight to
            // MediaRouteButton, so this layout's root must be that button.
            MediaRouteButton routeButton = (MediaRouteButton) ViewDataBindingAccess.mapBindings(component, view, 1,
                null, null)[0];
            MediaRouteBindingImpl binding = new MediaRouteBindingImpl(component, view, routeButton);
            binding.mDirtyFlags = -1L;
            // The tag is cleared through the browseMediaRoute field, which the constructor sets
            // from the routeButton argument.
            binding.browseMediaRoute.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for view_media_route_button is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so the index below cannot go out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToLocalId.get(layoutId);
    // Only the first view's tag is checked, and only for layouts in the table. A known layout
    // whose first view has no tag throws, and every other path returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 straight away, so the map is never queried with a null key. 0 is also
    // the result for a tag with no entry.
    if (tag == null) {
      return 0;
    }
    // LayoutIdMap.layoutIds holds boxed Integers keyed by tag string. The cast fails if another
    // value type was stored under the tag.
    Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
    // The Integer is unboxed only when it is not null. For example, a tag with no entry gives
    // tmpVal null and the method returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through DataBindingVariables.variableNames. An id
   * with no entry comes back as null rather than throwing, provided the lookup itself does not
   * throw.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The value is cast to String with no further check, and it is returned as is, including null.
    String tmpVal = (String) DataBindingVariables.variableNames.get(localId);
    return tmpVal;
  }
}
