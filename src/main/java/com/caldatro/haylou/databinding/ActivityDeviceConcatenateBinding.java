/*
 * Declares typed handles for every view with an id in the activity_device_concatenate layout, 69
 * in all. They include three BatteryView instances, four radio buttons and a RadioGroup, two check
 * boxes, a RecyclerView, a ScrollView and many rows, images, labels and divider views. It also
 * holds one bindable DeviceDetailVm variable that the layout's expressions can read. A concrete
 * subclass passes every view to the protected constructor and implements setVm, while getVm reads
 * back the stored model. The inflate and bind factories all resolve to this layout id and fall
 * back to DataBindingUtil's default component when none is given.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.device.vm.DeviceDetailVm;
import com.caldatro.haylou.view.BatteryView;

public abstract class ActivityDeviceConcatenateBinding extends ViewDataBinding {
  /**
   * The three battery views are instances of the project's own BatteryView class, not a platform
   * widget, so their methods come from that class.
   */
  @NonNull
  public final BatteryView bvBox;

  @NonNull
  public final BatteryView bvLeft;

  @NonNull
  public final BatteryView bvRight;

  /**
   * Typed RadioButton despite the cb prefix, as are cbAnc, cbOt and cbPt; only cbInEarTest and
   * cbLowLatency are CheckBoxes.
   */
  @NonNull
  public final RadioButton cbAm;

  @NonNull
  public final RadioButton cbAnc;

  @NonNull
  public final CheckBox cbInEarTest;

  @NonNull
  public final CheckBox cbLowLatency;

  @NonNull
  public final RadioButton cbOt;

  @NonNull
  public final RadioButton cbPt;

  @NonNull
  public final ImageView imgBox;

  @NonNull
  public final ImageView imgFind;

  @NonNull
  public final ImageView imgHeadset;

  @NonNull
  public final ImageView imgInEarTest;

  @NonNull
  public final ImageView imgLeftEarbud;

  @NonNull
  public final ImageView imgLeftEarbud2;

  @NonNull
  public final ImageView imgLeftHeadset;

  @NonNull
  public final ImageView imgLowLatency;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final ImageView imgRightEarbud;

  @NonNull
  public final ImageView imgRightEarbud2;

  @NonNull
  public final ImageView imgRightHeadset;

  @NonNull
  public final LinearLayout layoutAdvanced;

  @NonNull
  public final LinearLayout layoutEq;

  @NonNull
  public final RelativeLayout layoutLeftClick;

  @NonNull
  public final RelativeLayout layoutResetEarphone;

  @NonNull
  public final RelativeLayout layoutRightClick;

  /**
   * The line fields are plain View, so without a cast code can change only generic properties on
   * them, such as visibility or background.
   */
  @NonNull
  public final View lineDeviceName;

  @NonNull
  public final View lineInEarTest;

  @NonNull
  public final View lineLeftDouble;

  @NonNull
  public final View lineLeftEarbud;

  @NonNull
  public final View lineLocation;

  @NonNull
  public final View lineReset;

  @NonNull
  public final View lineRightDouble;

  @NonNull
  public final View lineRightEarbud;

  @NonNull
  public final LinearLayout llUniversal;

  /**
   * Public, final and set once in the constructor despite the m prefix; this class gives it no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Held as its own field; which radio buttons sit under it is decided by the layout, not by this
   * class.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout rlDeviceName;

  @NonNull
  public final RelativeLayout rlHeadsetLeft;

  @NonNull
  public final RelativeLayout rlHeadsetRight;

  @NonNull
  public final RelativeLayout rlInEarTest;

  @NonNull
  public final RelativeLayout rlLowLatency;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvClickLeft;

  @NonNull
  public final TextView tvClickLeftTip;

  @NonNull
  public final TextView tvClickRight;

  @NonNull
  public final TextView tvClickRightTip;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Spelled with a lower-case n, unlike tvDeviceName; the two are separate views.
   */
  @NonNull
  public final TextView tvDevicenameLeft;

  @NonNull
  public final TextView tvDoubleClickLeft;

  @NonNull
  public final TextView tvDoubleClickLeftTip;

  @NonNull
  public final TextView tvDoubleClickRight;

  @NonNull
  public final TextView tvDoubleClickRightTip;

  @NonNull
  public final TextView tvDoubleLeft;

  @NonNull
  public final TextView tvDoubleRight;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvInEarTest;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftClick;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLowLatency;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightClick;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvThreeKey;

  @Bindable
  protected DeviceDetailVm mVm;

  /**
   * Takes one view per public field, in the same order as the field declarations. A subclass that
   * swaps two views of the same type in this list still compiles but wires the wrong widgets.
   */
  protected ActivityDeviceConcatenateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BatteryView bvBox, BatteryView bvLeft, BatteryView bvRight,
      RadioButton cbAm, RadioButton cbAnc, CheckBox cbInEarTest, CheckBox cbLowLatency,
      RadioButton cbOt, RadioButton cbPt, ImageView imgBox, ImageView imgFind,
      ImageView imgHeadset, ImageView imgInEarTest, ImageView imgLeftEarbud,
      ImageView imgLeftEarbud2, ImageView imgLeftHeadset, ImageView imgLowLatency,
      ImageView imgReset, ImageView imgRightEarbud, ImageView imgRightEarbud2,
      ImageView imgRightHeadset, LinearLayout layoutAdvanced, LinearLayout layoutEq,
      RelativeLayout layoutLeftClick, RelativeLayout layoutResetEarphone,
      RelativeLayout layoutRightClick, View lineDeviceName, View lineInEarTest,
      View lineLeftDouble, View lineLeftEarbud, View lineLocation, View lineReset,
      View lineRightDouble, View lineRightEarbud, LinearLayout llUniversal,
      RecyclerView mRecyclerView, RadioGroup radioGroup, RelativeLayout rlDeviceName,
      RelativeLayout rlHeadsetLeft, RelativeLayout rlHeadsetRight, RelativeLayout rlInEarTest,
      RelativeLayout rlLowLatency, RelativeLayout rlMap, ScrollView rootScrollView,
      TextView tvAdvanced, TextView tvBox, TextView tvClickLeft, TextView tvClickLeftTip,
      TextView tvClickRight, TextView tvClickRightTip, TextView tvDeviceName,
      TextView tvDevicenameLeft, TextView tvDoubleClickLeft, TextView tvDoubleClickLeftTip,
      TextView tvDoubleClickRight, TextView tvDoubleClickRightTip, TextView tvDoubleLeft,
      TextView tvDoubleRight, TextView tvEq, TextView tvInEarTest, TextView tvLeft,
      TextView tvLeftClick, TextView tvLocation, TextView tvLowLatency, TextView tvReset,
      TextView tvRight, TextView tvRightClick, TextView tvSetting, TextView tvThreeKey) {
    // _localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed fields
    // by it.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so a view reference can be set only in this constructor.
    this.bvBox = bvBox;
    this.bvLeft = bvLeft;
    this.bvRight = bvRight;
    this.cbAm = cbAm;
    this.cbAnc = cbAnc;
    this.cbInEarTest = cbInEarTest;
    this.cbLowLatency = cbLowLatency;
    this.cbOt = cbOt;
    this.cbPt = cbPt;
    this.imgBox = imgBox;
    this.imgFind = imgFind;
    this.imgHeadset = imgHeadset;
    this.imgInEarTest = imgInEarTest;
    this.imgLeftEarbud = imgLeftEarbud;
    this.imgLeftEarbud2 = imgLeftEarbud2;
    this.imgLeftHeadset = imgLeftHeadset;
    this.imgLowLatency = imgLowLatency;
    this.imgReset = imgReset;
    this.imgRightEarbud = imgRightEarbud;
    this.imgRightEarbud2 = imgRightEarbud2;
    this.imgRightHeadset = imgRightHeadset;
    this.layoutAdvanced = layoutAdvanced;
    this.layoutEq = layoutEq;
    this.layoutLeftClick = layoutLeftClick;
    this.layoutResetEarphone = layoutResetEarphone;
    this.layoutRightClick = layoutRightClick;
    this.lineDeviceName = lineDeviceName;
    this.lineInEarTest = lineInEarTest;
    this.lineLeftDouble = lineLeftDouble;
    this.lineLeftEarbud = lineLeftEarbud;
    this.lineLocation = lineLocation;
    this.lineReset = lineReset;
    this.lineRightDouble = lineRightDouble;
    this.lineRightEarbud = lineRightEarbud;
    this.llUniversal = llUniversal;
    this.mRecyclerView = mRecyclerView;
    this.radioGroup = radioGroup;
    this.rlDeviceName = rlDeviceName;
    this.rlHeadsetLeft = rlHeadsetLeft;
    this.rlHeadsetRight = rlHeadsetRight;
    this.rlInEarTest = rlInEarTest;
    this.rlLowLatency = rlLowLatency;
    this.rlMap = rlMap;
    this.rootScrollView = rootScrollView;
    this.tvAdvanced = tvAdvanced;
    this.tvBox = tvBox;
    this.tvClickLeft = tvClickLeft;
    this.tvClickLeftTip = tvClickLeftTip;
    this.tvClickRight = tvClickRight;
    this.tvClickRightTip = tvClickRightTip;
    this.tvDeviceName = tvDeviceName;
    this.tvDevicenameLeft = tvDevicenameLeft;
    this.tvDoubleClickLeft = tvDoubleClickLeft;
    this.tvDoubleClickLeftTip = tvDoubleClickLeftTip;
    this.tvDoubleClickRight = tvDoubleClickRight;
    this.tvDoubleClickRightTip = tvDoubleClickRightTip;
    this.tvDoubleLeft = tvDoubleLeft;
    this.tvDoubleRight = tvDoubleRight;
    this.tvEq = tvEq;
    this.tvInEarTest = tvInEarTest;
    this.tvLeft = tvLeft;
    this.tvLeftClick = tvLeftClick;
    this.tvLocation = tvLocation;
    this.tvLowLatency = tvLowLatency;
    this.tvReset = tvReset;
    this.tvRight = tvRight;
    this.tvRightClick = tvRightClick;
    this.tvSetting = tvSetting;
    this.tvThreeKey = tvThreeKey;
  }

  public abstract void setVm(@Nullable DeviceDetailVm vm);

  @Nullable
  public DeviceDetailVm getVm() {
    // Reads the field directly, with no rebind or notification.
    return mVm;
  }

  @NonNull
  public static ActivityDeviceConcatenateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceConcatenateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id with the given component and returns the binding for
    // the new tree.
    return ViewDataBinding.<ActivityDeviceConcatenateBinding>inflateInternal(inflater, R.layout.activity_device_concatenate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceConcatenateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceConcatenateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root view is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityDeviceConcatenateBinding>inflateInternal(inflater, R.layout.activity_device_concatenate, null, false, component);
  }

  public static ActivityDeviceConcatenateBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceConcatenateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is unchecked: view must belong to a tree inflated from activity_device_concatenate.
    return (ActivityDeviceConcatenateBinding)bind(component, view, R.layout.activity_device_concatenate);
  }
}
