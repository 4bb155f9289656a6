/*
 * Binds the fragment_my_layout layout: the ScrollView root plus twenty-three named child views,
 * mostly LinearLayout rows and TextViews, with a FlowLayout and two QMUI widgets among them.
 * inflate builds the view tree and always hands its root to bind. bind searches for every child by
 * ID in a fixed order and builds the object only when all are present. If any one is missing it
 * throws at once, naming that view. Because the fields are final and set only in the private
 * constructor, a binding's references never change after bind returns, so callers can keep the
 * object for as long as the view lives.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zhy.view.flowlayout.FlowLayout;

public final class FragmentMyLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout aboutApp;

  @NonNull
  public final TextView account;

  @NonNull
  public final LinearLayout alumniCircle;

  @NonNull
  public final LinearLayout campusCard;

  @NonNull
  public final LinearLayout clear;

  @NonNull
  public final LinearLayout contact;

  @NonNull
  public final LinearLayout downFile;

  @NonNull
  public final LinearLayout faceFingerprint;

  /**
   * Field types must match the classes declared in the layout. bind assigns each lookup result to
   * this declared type, and a mismatch fails there with ClassCastException instead of producing
   * null.
   */
  @NonNull
  public final FlowLayout flowRoles;

  @NonNull
  public final QMUIRadiusImageView headPortrait;

  @NonNull
  public final LinearLayout helper;

  @NonNull
  public final LinearLayout invoice;

  @NonNull
  public final LinearLayout openCas;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final TextView organization;

  @NonNull
  public final LinearLayout organizationLayout;

  @NonNull
  public final TextView provName;

  @NonNull
  public final LinearLayout prove;

  @NonNull
  public final LinearLayout pushSetting;

  @NonNull
  public final TextView userAccount;

  @NonNull
  public final QMUIAlphaTextView userInfo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userStatus;

  /**
   * Private, so the only instances come from bind, which calls this only after all twenty-three
   * lookups returned non-null views.
   */
  private FragmentMyLayoutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout aboutApp,
      @NonNull TextView account, @NonNull LinearLayout alumniCircle,
      @NonNull LinearLayout campusCard, @NonNull LinearLayout clear, @NonNull LinearLayout contact,
      @NonNull LinearLayout downFile, @NonNull LinearLayout faceFingerprint,
      @NonNull FlowLayout flowRoles, @NonNull QMUIRadiusImageView headPortrait,
      @NonNull LinearLayout helper, @NonNull LinearLayout invoice, @NonNull LinearLayout openCas,
      @NonNull TextView orgName, @NonNull TextView organization,
      @NonNull LinearLayout organizationLayout, @NonNull TextView provName,
      @NonNull LinearLayout prove, @NonNull LinearLayout pushSetting,
      @NonNull TextView userAccount, @NonNull QMUIAlphaTextView userInfo,
      @NonNull TextView userName, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.account = account;
    this.alumniCircle = alumniCircle;
    this.campusCard = campusCard;
    this.clear = clear;
    this.contact = contact;
    this.downFile = downFile;
    this.faceFingerprint = faceFingerprint;
    this.flowRoles = flowRoles;
    this.headPortrait = headPortrait;
    this.helper = helper;
    this.invoice = invoice;
    this.openCas = openCas;
    this.orgName = orgName;
    this.organization = organization;
    this.organizationLayout = organizationLayout;
    this.provName = provName;
    this.prove = prove;
    this.pushSetting = pushSetting;
    this.userAccount = userAccount;
    this.userInfo = userInfo;
    this.userName = userName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call, narrowed from View so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root gets no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to create layout params for the root. The inflater is
    // always told not to attach.
    View root = inflater.inflate(R.layout.fragment_my_layout, parent, false);
    // Attaching is done by hand. With attachToParent true, parent must not be null, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs on the inflated root, so IDs elsewhere under parent are never matched.
    return bind(root);
  }

  @NonNull
  public static FragmentMyLayoutBinding bind(@NonNull View rootView) {
    // Both locals are rewritten before every lookup, so at any break they hold the ID and field
    // name of the view that was not found.
    int id;
    String missingName;
    // A break from this labelled block jumps straight to the throw after it. Only a full run of
    // all checks reaches the constructor call.
    missingId: {
      id = R.id.aboutApp;
      missingName = "aboutApp";
      // The search covers rootView and everything beneath it, so nesting depth inside the
      // ScrollView does not matter.
      LinearLayout aboutApp = rootView.findViewById(id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.account;
      missingName = "account";
      TextView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.alumniCircle;
      missingName = "alumniCircle";
      LinearLayout alumniCircle = rootView.findViewById(id);
      if (alumniCircle == null) {
        break missingId;
      }

      id = R.id.campusCard;
      missingName = "campusCard";
      LinearLayout campusCard = rootView.findViewById(id);
      if (campusCard == null) {
        break missingId;
      }

      id = R.id.clear;
      missingName = "clear";
      LinearLayout clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.contact;
      missingName = "contact";
      LinearLayout contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.downFile;
      missingName = "downFile";
      LinearLayout downFile = rootView.findViewById(id);
      if (downFile == null) {
        break missingId;
      }

      id = R.id.faceFingerprint;
      missingName = "faceFingerprint";
      LinearLayout faceFingerprint = rootView.findViewById(id);
      if (faceFingerprint == null) {
        break missingId;
      }

      id = R.id.flowRoles;
      missingName = "flowRoles";
      FlowLayout flowRoles = rootView.findViewById(id);
      if (flowRoles == null) {
        break missingId;
      }

      id = R.id.headPortrait;
      missingName = "headPortrait";
      QMUIRadiusImageView headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.helper;
      missingName = "helper";
      LinearLayout helper = rootView.findViewById(id);
      if (helper == null) {
        break missingId;
      }

      id = R.id.invoice;
      missingName = "invoice";
      LinearLayout invoice = rootView.findViewById(id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.openCas;
      missingName = "openCas";
      LinearLayout openCas = rootView.findViewById(id);
      if (openCas == null) {
        break missingId;
      }

      id = R.id.orgName;
      missingName = "orgName";
      TextView orgName = rootView.findViewById(id);
      if (orgName == null) {
        break missingId;
      }

      // organization and organizationLayout are distinct IDs checked separately, so each one must
      // exist on its own.
      id = R.id.organization;
      missingName = "organization";
      TextView organization = rootView.findViewById(id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.organizationLayout;
      missingName = "organizationLayout";
      LinearLayout organizationLayout = rootView.findViewById(id);
      if (organizationLayout == null) {
        break missingId;
      }

      id = R.id.provName;
      missingName = "provName";
      TextView provName = rootView.findViewById(id);
      if (provName == null) {
        break missingId;
      }

      id = R.id.prove;
      missingName = "prove";
      LinearLayout prove = rootView.findViewById(id);
      if (prove == null) {
        break missingId;
      }

      id = R.id.pushSetting;
      missingName = "pushSetting";
      LinearLayout pushSetting = rootView.findViewById(id);
      if (pushSetting == null) {
        break missingId;
      }

      id = R.id.userAccount;
      missingName = "userAccount";
      TextView userAccount = rootView.findViewById(id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.userInfo;
      missingName = "userInfo";
      // As with the other typed fields, a plain TextView under userInfo would fail this assignment
      // with ClassCastException, not break out of the block.
      QMUIAlphaTextView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.userName;
      missingName = "userName";
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userStatus;
      missingName = "userStatus";
      TextView userStatus = rootView.findViewById(id);
      if (userStatus == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ScrollView, or ClassCastException is
      // raised here after all lookups have passed.
      return new FragmentMyLayoutBinding((ScrollView) rootView, aboutApp, account, alumniCircle,
          campusCard, clear, contact, downFile, faceFingerprint, flowRoles, headPortrait, helper,
          invoice, openCas, orgName, organization, organizationLayout, provName, prove, pushSetting,
          userAccount, userInfo, userName, userStatus);
    }
    // Only the first gap in check order is named. For example, with the first nine views present
    // and headPortrait absent, the message ends in headPortrait, and helper through userStatus are
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
