/*
 * Declares typed view handles for the About screen: a toolbar, version texts, a row of clickable
 * text entries with thin divider views under them, two cards and a credits block. A subclass finds
 * each view in the inflated layout and passes it to the constructor, which stores it in a public
 * final field. Activity code then reads these fields instead of looking views up by ID. Every
 * field is final and set exactly once, so each handle stays fixed for the life of the binding.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  public final Toolbar aboutToolbar;

  public final TextView appVersionInfo;

  public final TextView appVersionText;

  public final TextView licensesButton;

  public final TextView privacyPolicyButton;

  public final TextView rateUsButton;

  public final TextView shareAppButton;

  public final TextView translatorsButton;

  public final TextView writeEmailButton;

  public final TextView writeEmailBugButton;

  public final CardView cardView;

  public final CardView cardView2;

  public final LinearLayout creditsLink;

  public final TextView creditsText;

  public final TextView freepikCredit;

  public final TextView screenshotDesigner;

  public final TextView textView;

  public final TextView tmdbLink;

  public final TextView tmdbTraktTnc;

  public final TextView traktLink;

  /**
   * separatorView is the view the subclass maps from R.id.view, not one of the viewBelow dividers.
   */
  public final View separatorView;

  public final View viewBelowShareApp;

  public final View viewBelowLicenses;

  public final View viewBelowPrivacyPolicy;

  public final View viewBelowRateUs;

  public final View viewBelowWriteEmail;

  /**
   * Arguments arrive in the order the subclass casts them from its bindings array, so adding,
   * removing or reordering a view means changing this signature and that call together.
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the About
   * subclass passes 0.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar aboutToolbar,
      TextView appVersionInfo, TextView appVersionText, TextView licensesButton, TextView privacyPolicyButton,
      TextView rateUsButton, TextView shareAppButton, TextView translatorsButton, TextView writeEmailButton,
      TextView writeEmailBugButton, CardView cardView, CardView cardView2, LinearLayout creditsLink,
      TextView creditsText, TextView freepikCredit, TextView screenshotDesigner, TextView textView, TextView tmdbLink,
      TextView tmdbTraktTnc, TextView traktLink, View separatorView, View viewBelowShareApp, View viewBelowLicenses,
      View viewBelowPrivacyPolicy, View viewBelowRateUs, View viewBelowWriteEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutToolbar = aboutToolbar;
    this.appVersionInfo = appVersionInfo;
    this.appVersionText = appVersionText;
    this.licensesButton = licensesButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.rateUsButton = rateUsButton;
    this.shareAppButton = shareAppButton;
    this.translatorsButton = translatorsButton;
    this.writeEmailButton = writeEmailButton;
    this.writeEmailBugButton = writeEmailBugButton;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.creditsLink = creditsLink;
    this.creditsText = creditsText;
    this.freepikCredit = freepikCredit;
    this.screenshotDesigner = screenshotDesigner;
    this.textView = textView;
    this.tmdbLink = tmdbLink;
    this.tmdbTraktTnc = tmdbTraktTnc;
    this.traktLink = traktLink;
    this.separatorView = separatorView;
    this.viewBelowShareApp = viewBelowShareApp;
    this.viewBelowLicenses = viewBelowLicenses;
    this.viewBelowPrivacyPolicy = viewBelowPrivacyPolicy;
    this.viewBelowRateUs = viewBelowRateUs;
    this.viewBelowWriteEmail = viewBelowWriteEmail;
  }
}
