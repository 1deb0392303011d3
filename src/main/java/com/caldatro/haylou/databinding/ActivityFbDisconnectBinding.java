/*
 * Exposes twenty-one views of R.layout.activity_fb_disconnect as public final fields: a Button,
 * five CheckBoxes, two EditTexts, an ImageView, five RadioGroups and seven TextViews. A subclass
 * locates every view and passes them all to the protected constructor, which stores each once, so
 * the fields stay fixed for the life of the binding. The inflate overloads build the tree from the
 * layout, either attached to a parent or detached, and the bind overloads wrap an already inflated
 * view. Each overload lacking a component argument supplies the default one and delegates to the
 * form that takes it.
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

public abstract class ActivityFbDisconnectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.widget.CheckBox cb1;

  @NonNull
  public final android.widget.CheckBox cb2;

  @NonNull
  public final android.widget.CheckBox cb3;

  @NonNull
  public final android.widget.CheckBox cb4;

  @NonNull
  public final android.widget.CheckBox cb5;

  @NonNull
  public final android.widget.EditText edtInput;

  @NonNull
  public final android.widget.EditText edtInputOther;

  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final android.widget.RadioGroup rg2;

  @NonNull
  public final android.widget.RadioGroup rg3;

  @NonNull
  public final android.widget.RadioGroup rg4;

  @NonNull
  public final android.widget.RadioGroup rg5;

  @NonNull
  public final android.widget.RadioGroup rg6;

  @NonNull
  public final android.widget.TextView tv1;

  @NonNull
  public final android.widget.TextView tv2;

  @NonNull
  public final android.widget.TextView tv3;

  @NonNull
  public final android.widget.TextView tv4;

  @NonNull
  public final android.widget.TextView tv5;

  @NonNull
  public final android.widget.TextView tv6;

  @NonNull
  public final android.widget.TextView tv7;

  /**
   * All twenty-one views are positional and grouped by type, each group in name order; since
   * several share a type, passing two in the wrong order still compiles and binds a field to the
   * wrong view.
   */
  protected ActivityFbDisconnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSubmit,
      android.widget.CheckBox cb1,
      android.widget.CheckBox cb2,
      android.widget.CheckBox cb3,
      android.widget.CheckBox cb4,
      android.widget.CheckBox cb5,
      android.widget.EditText edtInput,
      android.widget.EditText edtInputOther,
      android.widget.ImageView ivPic,
      android.widget.RadioGroup rg2,
      android.widget.RadioGroup rg3,
      android.widget.RadioGroup rg4,
      android.widget.RadioGroup rg5,
      android.widget.RadioGroup rg6,
      android.widget.TextView tv1,
      android.widget.TextView tv2,
      android.widget.TextView tv3,
      android.widget.TextView tv4,
      android.widget.TextView tv5,
      android.widget.TextView tv6,
      android.widget.TextView tv7) {
    // _localFieldCount sizes the base class's table of observed fields;
    // ActivityFbDisconnectBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.edtInput = edtInput;
    this.edtInputOther = edtInputOther;
    this.ivPic = ivPic;
    this.rg2 = rg2;
    this.rg3 = rg3;
    this.rg4 = rg4;
    this.rg5 = rg5;
    this.rg6 = rg6;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
  }

  @NonNull
  public static ActivityFbDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFbDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true the tree is added to root; with attachToRoot
    // false, root only lends layout parameters.
    return ViewDataBinding.<ActivityFbDisconnectBinding>inflateInternal(inflater, R.layout.activity_fb_disconnect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFbDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFbDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree comes back with no parent.
    return ViewDataBinding.<ActivityFbDisconnectBinding>inflateInternal(inflater, R.layout.activity_fb_disconnect, null, false, component);
  }

  public static ActivityFbDisconnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFbDisconnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding found for this layout id on the view to this type.
    return (ActivityFbDisconnectBinding)bind(component, view, R.layout.activity_fb_disconnect);
  }
}
