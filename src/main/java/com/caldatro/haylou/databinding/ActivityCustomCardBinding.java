/*
 * Exposes typed references to the six views with ids in activity_custom_card: an edit text, four
 * text views and a button. It also offers inflate and bind entry points that resolve to that
 * layout. The one- and three-argument inflate overloads and the one-argument bind forward to the
 * deprecated component overloads with DataBindingUtil's default component. Those overloads call
 * ViewDataBinding.inflateInternal or the inherited bind with the layout id. A subclass fills the
 * fields through the protected constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivityCustomCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final EditText edCardName;

  @NonNull
  public final TextView tvCommunityCard;

  @NonNull
  public final TextView tvCompanyCard;

  @NonNull
  public final TextView tvHomeCard;

  @NonNull
  public final TextView tvUnitCard;

  /**
   * Parameters come in the same order as the field declarations, not layout order, so the subclass
   * must hand each view to the matching parameter; each final field is set only here.
   */
  protected ActivityCustomCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnComplete, EditText edCardName, TextView tvCommunityCard, TextView tvCompanyCard,
      TextView tvHomeCard, TextView tvUnitCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.edCardName = edCardName;
    this.tvCommunityCard = tvCommunityCard;
    this.tvCompanyCard = tvCompanyCard;
    this.tvHomeCard = tvHomeCard;
    this.tvUnitCard = tvUnitCard;
  }

  @NonNull
  public static ActivityCustomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; then nothing is attached and no layout parameters are taken from a parent.
    return ViewDataBinding.<ActivityCustomCardBinding>inflateInternal(inflater, R.layout.activity_custom_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attaching, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivityCustomCardBinding>inflateInternal(inflater, R.layout.activity_custom_card, null, false, component);
  }

  public static ActivityCustomCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked: view must come from activity_custom_card.
    return (ActivityCustomCardBinding)bind(component, view, R.layout.activity_custom_card);
  }
}
