/*
 * Binding base for the other-join list layout. It gives typed access to its list, an empty-state
 * container with its text, and a frame for fragment content. Static inflate and bind overloads all
 * pass R.layout.activity_other_join_list to the base class, which builds the concrete subclass and
 * supplies the views to the protected constructor. No bindable variables are declared.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivityOtherJoinListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emptyView;

  @NonNull
  public final android.widget.FrameLayout fragmentContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Parameter order is not slot order: the subclass fills emptyView from slot 2 and list from slot
   * 1, so the two must stay in step.
   */
  protected ActivityOtherJoinListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout emptyView,
      android.widget.FrameLayout fragmentContent,
      androidx.recyclerview.widget.RecyclerView list,
      android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.fragmentContent = fragmentContent;
    this.list = list;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static ActivityOtherJoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root may be null, in which case no parent layout
    // parameters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherJoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherJoinListBinding>inflateInternal(inflater, R.layout.activity_other_join_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherJoinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherJoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivityOtherJoinListBinding>inflateInternal(inflater, R.layout.activity_other_join_list, null, false, component);
  }

  /**
   * Looks up or builds the binding for a view tree already inflated from this layout.
   */
  public static ActivityOtherJoinListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherJoinListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOtherJoinListBinding)bind(component, view, R.layout.activity_other_join_list);
  }
}
