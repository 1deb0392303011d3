/*
 * Declares the abstract binding for the atcitivy_test_event layout. It holds final, non-null
 * references to its Buttons, an included LayoutTestIoBinding, a View and three TextViews. A
 * subclass locates the views after inflation and passes them all through the one protected
 * constructor, which stores each in its matching field. The static inflate and bind methods are
 * how an instance is obtained: each resolves to inflateInternal or bind with this layout id, and
 * the shorter overloads fill in DataBindingUtil's default component.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

/**
 * Declares no Bindable fields or variable setters, so an instance offers only view references and
 * the inflate and bind entry points.
 */
public abstract class AtcitivyTestEventBinding extends ViewDataBinding {
  /**
   * Each field here is public and final and is set once in the constructor, so callers read views
   * straight off the binding instead of looking them up by id.
   */
  @NonNull
  public final Button btBind;

  @NonNull
  public final Button btCancelCmd;

  @NonNull
  public final Button btCopyCard;

  @NonNull
  public final Button btCreateTestData;

  @NonNull
  public final Button btFindDevice;

  @NonNull
  public final Button btGetBatterValue;

  @NonNull
  public final Button btGetDeviceInfo;

  @NonNull
  public final Button btGetHeartData;

  @NonNull
  public final Button btGetHistoryActiveDuration;

  @NonNull
  public final Button btGetHistoryHeartData;

  @NonNull
  public final Button btGetHistorySleepData;

  @NonNull
  public final Button btGetHistorySpo2Data;

  @NonNull
  public final Button btGetHistorySportData;

  @NonNull
  public final Button btGetHistoryStepData;

  @NonNull
  public final Button btGetRealStep;

  @NonNull
  public final Button btGetWatchLogo;

  @NonNull
  public final Button btMusicControl;

  @NonNull
  public final Button btQueryDistrub;

  @NonNull
  public final Button btReadConfig;

  @NonNull
  public final Button btRest;

  @NonNull
  public final Button btSendAck;

  @NonNull
  public final Button btSendBigData;

  @NonNull
  public final Button btSendBigTestData;

  @NonNull
  public final Button btSendBin;

  @NonNull
  public final Button btSendContact;

  @NonNull
  public final Button btSendFont;

  @NonNull
  public final Button btSendGpsFile;

  @NonNull
  public final Button btSendGpsFw;

  @NonNull
  public final Button btSendGroupCmd;

  @NonNull
  public final Button btSendNfcCmd;

  @NonNull
  public final Button btSendOldBin;

  @NonNull
  public final Button btSendRes;

  @NonNull
  public final Button btSendSpo2Warning;

  @NonNull
  public final Button btSendZk;

  @NonNull
  public final Button btSetAlarm;

  @NonNull
  public final Button btSetCountryInfo;

  @NonNull
  public final Button btSetDeviceSn;

  @NonNull
  public final Button btSetDrinkDuration;

  @NonNull
  public final Button btSetHeartDuration;

  @NonNull
  public final Button btSetHrWarning;

  /**
   * A separate field from btSetHrWarning, with its own constructor parameter, so the two must not
   * be swapped when passed in.
   */
  @NonNull
  public final Button btSetHrWarning1;

  @NonNull
  public final Button btSetMetric;

  @NonNull
  public final Button btSetMultiNotify;

  @NonNull
  public final Button btSetNoDis;

  @NonNull
  public final Button btSetNotify;

  @NonNull
  public final Button btSetParams;

  @NonNull
  public final Button btSetScreenLight;

  @NonNull
  public final Button btSetSitDuration;

  @NonNull
  public final Button btSetSportTarget;

  @NonNull
  public final Button btSetTimeFormat;

  @NonNull
  public final Button btSetWatchUi;

  @NonNull
  public final Button btSport;

  @NonNull
  public final Button btSportContinue;

  @NonNull
  public final Button btSportPause;

  @NonNull
  public final Button btSportStart;

  @NonNull
  public final Button btSportStop;

  @NonNull
  public final Button btStopBigTestData;

  @NonNull
  public final Button btSyncHealthData;

  @NonNull
  public final Button btSyncMtu;

  @NonNull
  public final Button btSyncPhone;

  @NonNull
  public final Button btSyncSwitcher;

  @NonNull
  public final Button btSyncWeatherInfo;

  @NonNull
  public final Button btTakePicture;

  @NonNull
  public final Button btTestOnlinePlate;

  @NonNull
  public final Button btTestss;

  @NonNull
  public final Button btUpdate;

  @NonNull
  public final Button btnDelGpsData;

  @NonNull
  public final Button btnGpsHistoryData;

  @NonNull
  public final Button btnGpsState;

  @NonNull
  public final Button btnStartAgps;

  /**
   * A binding object for an included layout rather than a plain view. Its own views are reached
   * through its fields, not through this class.
   */
  @NonNull
  public final LayoutTestIoBinding layoutTest;

  /**
   * Typed as a plain View, not a Button or TextView, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View line1;

  /**
   * The three TextView fields are the only non-Button text views exposed; all other text-bearing
   * children in the field list are Buttons.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView47;

  /**
   * Takes the base arguments followed by every view in alphabetical field order. The subclass must
   * pass them in exactly this order: neighbouring parameters share the type Button, so a swap
   * still compiles but stores views in the wrong fields.
   */
  protected AtcitivyTestEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btBind, Button btCancelCmd, Button btCopyCard, Button btCreateTestData,
      Button btFindDevice, Button btGetBatterValue, Button btGetDeviceInfo, Button btGetHeartData,
      Button btGetHistoryActiveDuration, Button btGetHistoryHeartData, Button btGetHistorySleepData,
      Button btGetHistorySpo2Data, Button btGetHistorySportData, Button btGetHistoryStepData,
      Button btGetRealStep, Button btGetWatchLogo, Button btMusicControl, Button btQueryDistrub,
      Button btReadConfig, Button btRest, Button btSendAck, Button btSendBigData,
      Button btSendBigTestData, Button btSendBin, Button btSendContact, Button btSendFont,
      Button btSendGpsFile, Button btSendGpsFw, Button btSendGroupCmd, Button btSendNfcCmd,
      Button btSendOldBin, Button btSendRes, Button btSendSpo2Warning, Button btSendZk,
      Button btSetAlarm, Button btSetCountryInfo, Button btSetDeviceSn, Button btSetDrinkDuration,
      Button btSetHeartDuration, Button btSetHrWarning, Button btSetHrWarning1, Button btSetMetric,
      Button btSetMultiNotify, Button btSetNoDis, Button btSetNotify, Button btSetParams,
      Button btSetScreenLight, Button btSetSitDuration, Button btSetSportTarget,
      Button btSetTimeFormat, Button btSetWatchUi, Button btSport, Button btSportContinue,
      Button btSportPause, Button btSportStart, Button btSportStop, Button btStopBigTestData,
      Button btSyncHealthData, Button btSyncMtu, Button btSyncPhone, Button btSyncSwitcher,
      Button btSyncWeatherInfo, Button btTakePicture, Button btTestOnlinePlate, Button btTestss,
      Button btUpdate, Button btnDelGpsData, Button btnGpsHistoryData, Button btnGpsState,
      Button btnStartAgps, LayoutTestIoBinding layoutTest, View line1, TextView textView1,
      TextView textView2, TextView textView47) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks; it
    // must be set before any field below is used.
    super(_bindingComponent, _root, _localFieldCount);
    // The NonNull annotations are not checked at run time; each assignment stores whatever
    // reference the subclass passes.
    this.btBind = btBind;
    this.btCancelCmd = btCancelCmd;
    this.btCopyCard = btCopyCard;
    this.btCreateTestData = btCreateTestData;
    this.btFindDevice = btFindDevice;
    this.btGetBatterValue = btGetBatterValue;
    this.btGetDeviceInfo = btGetDeviceInfo;
    this.btGetHeartData = btGetHeartData;
    this.btGetHistoryActiveDuration = btGetHistoryActiveDuration;
    this.btGetHistoryHeartData = btGetHistoryHeartData;
    this.btGetHistorySleepData = btGetHistorySleepData;
    this.btGetHistorySpo2Data = btGetHistorySpo2Data;
    this.btGetHistorySportData = btGetHistorySportData;
    this.btGetHistoryStepData = btGetHistoryStepData;
    this.btGetRealStep = btGetRealStep;
    this.btGetWatchLogo = btGetWatchLogo;
    this.btMusicControl = btMusicControl;
    this.btQueryDistrub = btQueryDistrub;
    this.btReadConfig = btReadConfig;
    this.btRest = btRest;
    this.btSendAck = btSendAck;
    this.btSendBigData = btSendBigData;
    this.btSendBigTestData = btSendBigTestData;
    this.btSendBin = btSendBin;
    this.btSendContact = btSendContact;
    this.btSendFont = btSendFont;
    this.btSendGpsFile = btSendGpsFile;
    this.btSendGpsFw = btSendGpsFw;
    this.btSendGroupCmd = btSendGroupCmd;
    this.btSendNfcCmd = btSendNfcCmd;
    this.btSendOldBin = btSendOldBin;
    this.btSendRes = btSendRes;
    this.btSendSpo2Warning = btSendSpo2Warning;
    this.btSendZk = btSendZk;
    this.btSetAlarm = btSetAlarm;
    this.btSetCountryInfo = btSetCountryInfo;
    this.btSetDeviceSn = btSetDeviceSn;
    this.btSetDrinkDuration = btSetDrinkDuration;
    this.btSetHeartDuration = btSetHeartDuration;
    this.btSetHrWarning = btSetHrWarning;
    this.btSetHrWarning1 = btSetHrWarning1;
    this.btSetMetric = btSetMetric;
    this.btSetMultiNotify = btSetMultiNotify;
    this.btSetNoDis = btSetNoDis;
    this.btSetNotify = btSetNotify;
    this.btSetParams = btSetParams;
    this.btSetScreenLight = btSetScreenLight;
    this.btSetSitDuration = btSetSitDuration;
    this.btSetSportTarget = btSetSportTarget;
    this.btSetTimeFormat = btSetTimeFormat;
    this.btSetWatchUi = btSetWatchUi;
    this.btSport = btSport;
    this.btSportContinue = btSportContinue;
    this.btSportPause = btSportPause;
    this.btSportStart = btSportStart;
    this.btSportStop = btSportStop;
    this.btStopBigTestData = btStopBigTestData;
    this.btSyncHealthData = btSyncHealthData;
    this.btSyncMtu = btSyncMtu;
    this.btSyncPhone = btSyncPhone;
    this.btSyncSwitcher = btSyncSwitcher;
    this.btSyncWeatherInfo = btSyncWeatherInfo;
    this.btTakePicture = btTakePicture;
    this.btTestOnlinePlate = btTestOnlinePlate;
    this.btTestss = btTestss;
    this.btUpdate = btUpdate;
    this.btnDelGpsData = btnDelGpsData;
    this.btnGpsHistoryData = btnGpsHistoryData;
    this.btnGpsState = btnGpsState;
    this.btnStartAgps = btnStartAgps;
    // Stores the included binding as passed, so the included layout's views keep the binding
    // object that was created for them.
    this.layoutTest = layoutTest;
    this.line1 = line1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView47 = textView47;
  }

  /**
   * Inflates atcitivy_test_event under root with the default component. When attachToRoot is
   * false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static AtcitivyTestEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but the caller chooses the component, which may be null.
   */
  @NonNull
  @Deprecated
  public static AtcitivyTestEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AtcitivyTestEventBinding>inflateInternal(inflater, R.layout.atcitivy_test_event, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static AtcitivyTestEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false to inflateInternal, matching the one-argument form but with a
   * caller-chosen component.
   */
  @NonNull
  @Deprecated
  public static AtcitivyTestEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AtcitivyTestEventBinding>inflateInternal(inflater, R.layout.atcitivy_test_event, null, false, component);
  }

  /**
   * For a view already inflated from atcitivy_test_event, returns its binding through the default
   * component.
   */
  public static AtcitivyTestEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AtcitivyTestEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built for the view, and the result is cast to
    // this abstract type.
    return (AtcitivyTestEventBinding)bind(component, view, R.layout.atcitivy_test_event);
  }
}
