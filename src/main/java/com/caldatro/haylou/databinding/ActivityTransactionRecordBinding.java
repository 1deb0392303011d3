/*
 * Gives typed access to four RelativeLayout rows of activity_transaction_record and declares no
 * data binding variables. The static inflate overloads create the layout, and the bind overloads
 * wrap a view that is already inflated. The overloads without a component fill in the default
 * component. A subclass passes the rows it looks up to the protected constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivityTransactionRecordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlytExpensesRecord;

  @NonNull
  public final RelativeLayout rlytInvoiceDescription;

  @NonNull
  public final RelativeLayout rlytRechargeRecord;

  @NonNull
  public final RelativeLayout rlytServiceFeeInvoice;

  /**
   * Stores the four rows the subclass found; _localFieldCount is handed to ViewDataBinding as is.
   */
  protected ActivityTransactionRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlytExpensesRecord, RelativeLayout rlytInvoiceDescription,
      RelativeLayout rlytRechargeRecord, RelativeLayout rlytServiceFeeInvoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlytExpensesRecord = rlytExpensesRecord;
    this.rlytInvoiceDescription = rlytInvoiceDescription;
    this.rlytRechargeRecord = rlytRechargeRecord;
    this.rlytServiceFeeInvoice = rlytServiceFeeInvoice;
  }

  @NonNull
  public static ActivityTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_transaction_record under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityTransactionRecordBinding>inflateInternal(inflater, R.layout.activity_transaction_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransactionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places getRoot() in a container.
    return ViewDataBinding.<ActivityTransactionRecordBinding>inflateInternal(inflater, R.layout.activity_transaction_record, null, false, component);
  }

  public static ActivityTransactionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransactionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_transaction_record.
    return (ActivityTransactionRecordBinding)bind(component, view, R.layout.activity_transaction_record);
  }
}
