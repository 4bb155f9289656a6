/*
 * Wires OrganizationActivity's views: it looks up the refresh layout, the list and two text views
 * under the given root and assigns them to the activity's fields. It then sends clicks on img_back
 * and ll_center to the activity's onClick through debouncing listeners. unbind reverses this once,
 * clearing the fields and detaching the listeners.
 */
package com.edu.eduapp.function.homepage.cantact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.eduapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrganizationActivity_ViewBinding implements Unbinder {
  private OrganizationActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296820;

  private View view2131296949;

  public OrganizationActivity_ViewBinding(OrganizationActivity target) {
    // With no explicit root, the lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationActivity_ViewBinding(final OrganizationActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_center, "method 'onClick'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrganizationActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_center = null;
    target.title = null;

    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
  }
}
