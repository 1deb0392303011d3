/*
 * Abstract binding for the my-cards layout, holding eight child views in public final fields,
 * among them a CardStackView from com.loopeer.cardstack. The protected constructor stores each
 * view after passing the local field count to ViewDataBinding. The static inflate and bind methods
 * all resolve R.layout.activity_my_cards. Overloads lacking a component use DataBindingUtil's
 * default one, so callers receive a ready subclass instance.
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

public abstract class ActivityMyCardsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAdd;

  @NonNull
  public final com.loopeer.cardstack.CardStackView cardStackView;

  @NonNull
  public final android.widget.ImageView ivEnabledCard;

  @NonNull
  public final android.widget.LinearLayout llytCardOrder;

  @NonNull
  public final android.widget.LinearLayout llytContent;

  @NonNull
  public final android.widget.LinearLayout llytDeleteCardRecord;

  @NonNull
  public final android.widget.LinearLayout llytEnabled;

  @NonNull
  public final android.widget.RelativeLayout rlytAddCard;

  /**
   * The subclass supplies these from a nine-slot bindings array in a shuffled order, for example
   * btnAdd from slot 4 and cardStackView from slot 1, so argument position rather than slot number
   * decides each field.
   */
  protected ActivityMyCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAdd,
      com.loopeer.cardstack.CardStackView cardStackView,
      android.widget.ImageView ivEnabledCard,
      android.widget.LinearLayout llytCardOrder,
      android.widget.LinearLayout llytContent,
      android.widget.LinearLayout llytDeleteCardRecord,
      android.widget.LinearLayout llytEnabled,
      android.widget.RelativeLayout rlytAddCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.cardStackView = cardStackView;
    this.ivEnabledCard = ivEnabledCard;
    this.llytCardOrder = llytCardOrder;
    this.llytContent = llytContent;
    this.llytDeleteCardRecord = llytDeleteCardRecord;
    this.llytEnabled = llytEnabled;
    this.rlytAddCard = rlytAddCard;
  }

  @NonNull
  public static ActivityMyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the inflated root becomes a child of root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCardsBinding>inflateInternal(inflater, R.layout.activity_my_cards, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCardsBinding>inflateInternal(inflater, R.layout.activity_my_cards, null, false, component);
  }

  public static ActivityMyCardsBinding bind(@NonNull View view) {
    // Used for a view already inflated from activity_my_cards; the default component is added
    // before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCardsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCardsBinding)bind(component, view, R.layout.activity_my_cards);
  }
}
