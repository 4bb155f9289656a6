/*
 * Connects FragmentMy to its inflated layout. The constructor looks up each annotated view in
 * source and assigns it to the fragment's fields. Every clickable row gets a
 * DebouncingOnClickListener that passes the clicked view to FragmentMy.onClick, whose switch on
 * the view id picks the action. Each clickable view is also kept in a field of its own, so unbind
 * can later remove its listener. unbind may run only once; it clears the fragment's fields and the
 * listeners so the views no longer refer to the fragment.
 */
package com.edu.eduapp.function.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.eduapp.R;
import com.zhy.view.flowlayout.FlowLayout;

public class FragmentMy_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; that null is how a second unbind is detected.
   */
  private FragmentMy target;

  /**
   * This and the twelve view fields below each hold one clickable view from the constructor. They
   * are kept only so unbind can remove that view's listener.
   */
  private View view2131296768;

  private View view2131297664;

  private View view2131296370;

  private View view2131297166;

  private View view2131296557;

  private View view2131296847;

  private View view2131297180;

  private View view2131296284;

  private View view2131296536;

  private View view2131296772;

  private View view2131296670;

  private View view2131296614;

  private View view2131296453;

  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userAccount = Utils.findRequiredViewAsType(source, R.id.userAccount, "field 'userAccount'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", TextView.class);
    target.userStatus = Utils.findRequiredViewAsType(source, R.id.userStatus, "field 'userStatus'", TextView.class);
    target.provName = Utils.findRequiredViewAsType(source, R.id.provName, "field 'provName'", TextView.class);
    target.flowRoles = Utils.findRequiredViewAsType(source, R.id.flowRoles, "field 'flowRoles'", FlowLayout.class);
    // headPortrait is both a field and a click target, so it is found once, then cast into the
    // field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.headPortrait, "field 'headPortrait' and method 'onClick'");
    target.headPortrait = Utils.castView(view, R.id.headPortrait, "field 'headPortrait'", ImageView.class);
    view2131296768 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // start two activities; it passes the view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.openCas = Utils.findRequiredViewAsType(source, R.id.openCas, "field 'openCas'", LinearLayout.class);
    target.organizationLayout = Utils.findRequiredViewAsType(source, R.id.organizationLayout, "field 'organizationLayout'", LinearLayout.class);
    // userInfo only has a click handler, so no fragment field is set; the view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.userInfo, "method 'onClick'");
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the listener is attached here; FragmentMy finds its own alumniCircle reference in
    // initView.
    view = Utils.findRequiredView(source, R.id.alumniCircle, "method 'onClick'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prove, "method 'onClick'");
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'onClick'");
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice, "method 'onClick'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pushSetting, "method 'onClick'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutApp, "method 'onClick'");
    view2131296284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.helper, "method 'onClick'");
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceFingerprint, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downFile, "method 'onClick'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.campusCard, "method 'onClick'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMy target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.userName = null;
    target.userAccount = null;
    target.account = null;
    target.organization = null;
    target.orgName = null;
    target.userStatus = null;
    target.provName = null;
    target.flowRoles = null;
    target.headPortrait = null;
    target.openCas = null;
    target.organizationLayout = null;

    // Each anonymous listener holds the final target, so removing the listeners stops the views
    // from keeping the fragment reachable; the view fields are then nulled.
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131296284.setOnClickListener(null);
    view2131296284 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
