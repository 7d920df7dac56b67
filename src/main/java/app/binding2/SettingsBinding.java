/*
 * Holds twenty-four views of a settings screen as public final fields: a title, nine Switch
 * toggles, several containers with divider views, and a device label. The binding has no variables
 * and observes nothing. It only gives code typed access to views that the constructor receives
 * already found.
 */
package app.binding2;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  /**
   * Holds the constructor's root argument, which can differ from _root; _root goes to the
   * superclass as the binding's root view.
   */
  public final ConstraintLayout root;

  public final View headerDivider;

  public final AppCompatTextView titleText;

  /**
   * The nine Switch fields are plain view references; no checked state is read or written here.
   */
  public final Switch notificationsSwitch;

  public final Switch emailSwitch;

  public final View firstDivider;

  public final View secondDivider;

  public final View thirdDivider;

  public final View fourthDivider;

  public final Switch pushSwitch;

  public final Switch autoplaySwitch;

  public final Switch subtitlesSwitch;

  public final Switch downloadSwitch;

  public final Switch offlineSwitch;

  public final Switch parentalSwitch;

  /**
   * The parental, quality, language and device containers are ConstraintLayout rows; quality,
   * language and device each also have a matching divider field.
   */
  public final ConstraintLayout parentalContainer;

  public final Switch highQualitySwitch;

  public final ConstraintLayout qualityContainer;

  public final View qualityDivider;

  public final ConstraintLayout languageContainer;

  public final View languageDivider;

  public final ConstraintLayout deviceContainer;

  public final View deviceDivider;

  public final AppCompatTextView deviceLabel;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * Parameters follow the field order, and each view is stored as passed with no null check, so a
   * null argument leaves that field null.
   */
  public SettingsBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout root, View headerDivider, AppCompatTextView titleText,
      Switch notificationsSwitch, Switch emailSwitch, View firstDivider, View secondDivider,
      View thirdDivider, View fourthDivider, Switch pushSwitch, Switch autoplaySwitch,
      Switch subtitlesSwitch, Switch downloadSwitch, Switch offlineSwitch, Switch parentalSwitch,
      ConstraintLayout parentalContainer, Switch highQualitySwitch,
      ConstraintLayout qualityContainer, View qualityDivider, ConstraintLayout languageContainer,
      View languageDivider, ConstraintLayout deviceContainer, View deviceDivider,
      AppCompatTextView deviceLabel) {
    // The 0 passed to ViewDataBinding is the number of observed fields, so this binding has no
    // slots for observed LiveData or observable objects.
    super((Object) _bindingComponent, _root, 0);
    this.root = root;
    this.headerDivider = headerDivider;
    this.titleText = titleText;
    this.notificationsSwitch = notificationsSwitch;
    this.emailSwitch = emailSwitch;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.pushSwitch = pushSwitch;
    this.autoplaySwitch = autoplaySwitch;
    this.subtitlesSwitch = subtitlesSwitch;
    this.downloadSwitch = downloadSwitch;
    this.offlineSwitch = offlineSwitch;
    this.parentalSwitch = parentalSwitch;
    this.parentalContainer = parentalContainer;
    this.highQualitySwitch = highQualitySwitch;
    this.qualityContainer = qualityContainer;
    this.qualityDivider = qualityDivider;
    this.languageContainer = languageContainer;
    this.languageDivider = languageDivider;
    this.deviceContainer = deviceContainer;
    this.deviceDivider = deviceDivider;
    this.deviceLabel = deviceLabel;
  }
}
