/*
 * Attaches PasswordActivity's fields to views in its layout and sends clicks on five views to the
 * one target.onClick. The constructor looks each view up by id, casts it into the activity's
 * field, and keeps the clickable ones. unbind later removes their listeners and nulls all fields.
 * The binding is created once the activity's layout is set, and unbind may run only once.
 */
package com.edu.eduapp.function.homepage.isy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.eduapp.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of it.
   */
  private PasswordActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewImgBack;

  private View viewSetOriginal;

  private View viewSetNew;

  private View viewSetAgain;

  private View viewSavePassword;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Searches the whole window, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right_btn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
    target.passwordRule = Utils.findRequiredViewAsType(source, R.id.passwordRule, "field 'passwordRule'", TextView.class);
    target.original = Utils.findRequiredViewAsType(source, R.id.original, "field 'original'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    target.againPassword = Utils.findRequiredViewAsType(source, R.id.againPassword, "field 'againPassword'", EditText.class);
    // setOriginal is both a field and a click source, so the view is found once and then cast.
    view = Utils.findRequiredView(source, R.id.setOriginal, "field 'setOriginal' and method 'onClick'");
    target.setOriginal = Utils.castView(view, R.id.setOriginal, "field 'setOriginal'", ImageView.class);
    viewSetOriginal = view;
    // DebouncingOnClickListener drops clicks that come too close together. Every click reaches the
    // single target.onClick, which tells the views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setNew, "field 'setNew' and method 'onClick'");
    target.setNew = Utils.castView(view, R.id.setNew, "field 'setNew'", ImageView.class);
    viewSetNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setAgain, "field 'setAgain' and method 'onClick'");
    target.setAgain = Utils.castView(view, R.id.setAgain, "field 'setAgain'", ImageView.class);
    viewSetAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back and savePassword are bound for their clicks only.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.savePassword, "method 'onClick'");
    viewSavePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.title = null;
    target.right_btn = null;
    target.passwordRule = null;
    target.original = null;
    target.newPassword = null;
    target.againPassword = null;
    target.setOriginal = null;
    target.setNew = null;
    target.setAgain = null;

    // Removing the listeners stops the views from reaching the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewSetOriginal.setOnClickListener(null);
    viewSetOriginal = null;
    viewSetNew.setOnClickListener(null);
    viewSetNew = null;
    viewSetAgain.setOnClickListener(null);
    viewSetAgain = null;
    viewSavePassword.setOnClickListener(null);
    viewSavePassword = null;
  }
}
