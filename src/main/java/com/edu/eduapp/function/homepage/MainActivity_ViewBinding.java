/*
 * Connects MainActivity's fields to views in its window: either constructor finds the radio group,
 * the service tab, the two counter labels and the alumni tab. Only the alumni tab gets a click
 * listener, and it calls the activity's no-argument onClick. unbind clears the fields and that
 * listener, and throws if it is called again.
 */
package com.edu.eduapp.function.homepage;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.eduapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131297241;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mainService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'mainService'", RadioButton.class);
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.main_tab_one_tv, "field 'mTvMessageNum'", TextView.class);
    target.mTvNewFriendNum = Utils.findRequiredViewAsType(source, R.id.main_tab_two_tv, "field 'mTvNewFriendNum'", TextView.class);
    // rb_alumni is both a field and a click target, so it is found once, cast into the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rb_alumni, "field 'rb_alumni' and method 'onClick'");
    target.rb_alumni = Utils.castView(view, R.id.rb_alumni, "field 'rb_alumni'", RadioButton.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument because this single view is its only caller.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mainService = null;
    target.mTvMessageNum = null;
    target.mTvNewFriendNum = null;
    target.rb_alumni = null;

    view2131297241.setOnClickListener(null);
    view2131297241 = null;
  }
}
