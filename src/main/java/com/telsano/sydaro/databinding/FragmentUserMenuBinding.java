/*
 * Holds typed references to the views of the fragment_user_menu layout: rows for notifications,
 * contact, privacy, terms, principle and logout, plus the topic switches and a version label.
 * Static inflate and bind factories hand R.layout.fragment_user_menu to ViewDataBinding, which
 * builds the concrete subclass and passes the found views through the protected constructor into
 * the public final fields. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads that take one. Callers read the switches'
 * checked state and attach click handlers through these fields once a factory has returned.
 */
package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsano.sydaro.R;

public abstract class FragmentUserMenuBinding extends ViewDataBinding {
  @Nullable
  public final ImageView contactButton;

  /**
   * The container fields hold whole rows, so a listener or visibility change here covers the
   * label, button and divider inside the row.
   */
  @NonNull
  public final ConstraintLayout contactContainer;

  /**
   * Plain View, as the code needs nothing beyond the base type for dividers.
   */
  @NonNull
  public final View contactDivider;

  @NonNull
  public final AppCompatTextView contactLabel;

  @NonNull
  public final AppCompatTextView logoutButton;

  @NonNull
  public final ConstraintLayout logoutContainer;

  /**
   * Each topic has a Switch field paired with an AppCompatTextView label field of the same name
   * plus Label, e.g. notificationPanico and notificationPanicoLabel.
   */
  @NonNull
  public final Switch notification3Em1;

  @NonNull
  public final AppCompatTextView notification3Em1Label;

  /**
   * Switch in the notification row itself, separate from the per-topic switches grouped under
   * notificationTopicsLayout.
   */
  @NonNull
  public final Switch notificationButton;

  @NonNull
  public final ConstraintLayout notificationContainer;

  @NonNull
  public final AppCompatTextView notificationCustomizeLabel;

  @NonNull
  public final View notificationDivider;

  @NonNull
  public final View notificationDivider2;

  @NonNull
  public final View notificationDivider3;

  @NonNull
  public final View notificationDivider4;

  @NonNull
  public final Switch notificationEsporteEmDiscussao;

  @NonNull
  public final AppCompatTextView notificationEsporteEmDiscussaoLabel;

  @NonNull
  public final Switch notificationJornalManha;

  @NonNull
  public final AppCompatTextView notificationJornalManhaLabel;

  @NonNull
  public final AppCompatTextView notificationLabel;

  @NonNull
  public final Switch notificationMorningShow;

  @NonNull
  public final AppCompatTextView notificationMorningShowLabel;

  @NonNull
  public final Switch notificationPanico;

  @NonNull
  public final AppCompatTextView notificationPanicoLabel;

  @NonNull
  public final Switch notificationParceiros;

  @NonNull
  public final AppCompatTextView notificationParceirosLabel;

  @NonNull
  public final Switch notificationPingosIs;

  @NonNull
  public final AppCompatTextView notificationPingosIsLabel;

  /**
   * Groups the topic switches and their labels, so showing or hiding it affects the whole set at
   * once.
   */
  @NonNull
  public final ConstraintLayout notificationTopicsLayout;

  @NonNull
  public final Switch notificationUrgent;

  @NonNull
  public final AppCompatTextView notificationUrgentLabel;

  @Nullable
  public final ImageView principleButton;

  @NonNull
  public final ConstraintLayout principleContainer;

  @NonNull
  public final View principleDivider;

  @NonNull
  public final AppCompatTextView principleLabel;

  @Nullable
  public final ImageView privacyButton;

  @NonNull
  public final ConstraintLayout privacyContainer;

  @NonNull
  public final View privacyDivider;

  @NonNull
  public final AppCompatTextView privacyLabel;

  @Nullable
  public final ImageView termsButton;

  @NonNull
  public final ConstraintLayout termsContainer;

  @NonNull
  public final View termsDivider;

  @NonNull
  public final AppCompatTextView termsLabel;

  /**
   * Text field for the version label; the code here sets no content on it.
   */
  @NonNull
  public final AppCompatTextView versionText;

  /**
   * Stores the views that ViewDataBinding found in the inflated tree, in the parameter order the
   * subclass uses. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected FragmentUserMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contactButton, ConstraintLayout contactContainer,
      View contactDivider, AppCompatTextView contactLabel, AppCompatTextView logoutButton,
      ConstraintLayout logoutContainer, Switch notification3Em1,
      AppCompatTextView notification3Em1Label, Switch notificationButton,
      ConstraintLayout notificationContainer, AppCompatTextView notificationCustomizeLabel,
      View notificationDivider, View notificationDivider2, View notificationDivider3,
      View notificationDivider4, Switch notificationEsporteEmDiscussao,
      AppCompatTextView notificationEsporteEmDiscussaoLabel, Switch notificationJornalManha,
      AppCompatTextView notificationJornalManhaLabel, AppCompatTextView notificationLabel,
      Switch notificationMorningShow, AppCompatTextView notificationMorningShowLabel,
      Switch notificationPanico, AppCompatTextView notificationPanicoLabel,
      Switch notificationParceiros, AppCompatTextView notificationParceirosLabel,
      Switch notificationPingosIs, AppCompatTextView notificationPingosIsLabel,
      ConstraintLayout notificationTopicsLayout, Switch notificationUrgent,
      AppCompatTextView notificationUrgentLabel, ImageView principleButton,
      ConstraintLayout principleContainer, View principleDivider, AppCompatTextView principleLabel,
      ImageView privacyButton, ConstraintLayout privacyContainer, View privacyDivider,
      AppCompatTextView privacyLabel, ImageView termsButton, ConstraintLayout termsContainer,
      View termsDivider, AppCompatTextView termsLabel, AppCompatTextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactButton = contactButton;
    this.contactContainer = contactContainer;
    this.contactDivider = contactDivider;
    this.contactLabel = contactLabel;
    this.logoutButton = logoutButton;
    this.logoutContainer = logoutContainer;
    this.notification3Em1 = notification3Em1;
    this.notification3Em1Label = notification3Em1Label;
    this.notificationButton = notificationButton;
    this.notificationContainer = notificationContainer;
    this.notificationCustomizeLabel = notificationCustomizeLabel;
    this.notificationDivider = notificationDivider;
    this.notificationDivider2 = notificationDivider2;
    this.notificationDivider3 = notificationDivider3;
    this.notificationDivider4 = notificationDivider4;
    this.notificationEsporteEmDiscussao = notificationEsporteEmDiscussao;
    this.notificationEsporteEmDiscussaoLabel = notificationEsporteEmDiscussaoLabel;
    this.notificationJornalManha = notificationJornalManha;
    this.notificationJornalManhaLabel = notificationJornalManhaLabel;
    this.notificationLabel = notificationLabel;
    this.notificationMorningShow = notificationMorningShow;
    this.notificationMorningShowLabel = notificationMorningShowLabel;
    this.notificationPanico = notificationPanico;
    this.notificationPanicoLabel = notificationPanicoLabel;
    this.notificationParceiros = notificationParceiros;
    this.notificationParceirosLabel = notificationParceirosLabel;
    this.notificationPingosIs = notificationPingosIs;
    this.notificationPingosIsLabel = notificationPingosIsLabel;
    this.notificationTopicsLayout = notificationTopicsLayout;
    this.notificationUrgent = notificationUrgent;
    this.notificationUrgentLabel = notificationUrgentLabel;
    this.principleButton = principleButton;
    this.principleContainer = principleContainer;
    this.principleDivider = principleDivider;
    this.principleLabel = principleLabel;
    this.privacyButton = privacyButton;
    this.privacyContainer = privacyContainer;
    this.privacyDivider = privacyDivider;
    this.privacyLabel = privacyLabel;
    this.termsButton = termsButton;
    this.termsContainer = termsContainer;
    this.termsDivider = termsDivider;
    this.termsLabel = termsLabel;
    this.versionText = versionText;
  }

  /**
   * Inflates fragment_user_menu under parent. With attachToParent false the parent only supplies
   * layout params, and the caller adds the returned root itself.
   */
  @NonNull
  public static FragmentUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component, which may be null, and the layout id to inflateInternal, which returns
   * the concrete binding for this layout.
   */
  @Deprecated
  @NonNull
  public static FragmentUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserMenuBinding>inflateInternal(inflater, R.layout.fragment_user_menu, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout params until it is attached.
   */
  @NonNull
  public static FragmentUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with parent null and attachment off.
    return ViewDataBinding.<FragmentUserMenuBinding>inflateInternal(inflater, R.layout.fragment_user_menu, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_user_menu instead of building a new one.
   */
  @NonNull
  public static FragmentUserMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general result, and it is this type only when view is the
    // root of this layout.
    return (FragmentUserMenuBinding)bind(component, view, R.layout.fragment_user_menu);
  }
}
