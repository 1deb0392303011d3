/*
 * Maps layout resource ids and view tag strings to data binding objects for 208 layouts. A static
 * SparseIntArray turns each R.layout id into a dense local number from 1 to 208. getDataBinder
 * looks that number up, reads the root view's tag, and picks one of five switch methods by (number
 * - 1) / 50. The chosen method builds the matching binding only when the tag equals the expected
 * "layout/<name>_0" string. getLayoutId runs the reverse path from tag string to R.layout id
 * through a HashMap, convertBrIdToString turns a numeric variable id into its name, and
 * collectDependencies returns two further mappers from libraries.
 */
package com.caldatro.haylou;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.databinding.ActivityAboutUsBindingImpl;
import com.caldatro.haylou.databinding.ActivityAccountSafeBindingImpl;
import com.caldatro.haylou.databinding.ActivityAddTransitCardBindingImpl;
import com.caldatro.haylou.databinding.ActivityAlterPsdBindingImpl;
import com.caldatro.haylou.databinding.ActivityBgRunSettingBindingImpl;
import com.caldatro.haylou.databinding.ActivityBgRunSettingNewBindingImpl;
import com.caldatro.haylou.databinding.ActivityBloodOxDetailBindingImpl;
import com.caldatro.haylou.databinding.ActivityBobyDataBindingImpl;
import com.caldatro.haylou.databinding.ActivityCaptureBindingImpl;
import com.caldatro.haylou.databinding.ActivityCardBindingImpl;
import com.caldatro.haylou.databinding.ActivityCardDetailsBindingImpl;
import com.caldatro.haylou.databinding.ActivityCardManagmentBindingImpl;
import com.caldatro.haylou.databinding.ActivityClockAddBindingImpl;
import com.caldatro.haylou.databinding.ActivityClockListBindingImpl;
import com.caldatro.haylou.databinding.ActivityCompleteReminderBindingImpl;
import com.caldatro.haylou.databinding.ActivityCompleteUserinfoBindingImpl;
import com.caldatro.haylou.databinding.ActivityContactUsBindingImpl;
import com.caldatro.haylou.databinding.ActivityCountDownTimeBindingImpl;
import com.caldatro.haylou.databinding.ActivityCustomCardBindingImpl;
import com.caldatro.haylou.databinding.ActivityDeviceConcatenateBindingImpl;
import com.caldatro.haylou.databinding.ActivityDeviceWatchBindingImpl;
import com.caldatro.haylou.databinding.ActivityDialogBindingImpl;
import com.caldatro.haylou.databinding.ActivityDoorCardBannerBindingImpl;
import com.caldatro.haylou.databinding.ActivityDoorCardBindingImpl;
import com.caldatro.haylou.databinding.ActivityDoorCardDetailsBindingImpl;
import com.caldatro.haylou.databinding.ActivityDoorCardRangeBindingImpl;
import com.caldatro.haylou.databinding.ActivityDoorCardSuccessBindingImpl;
import com.caldatro.haylou.databinding.ActivityEarbudOtaBindingImpl;
import com.caldatro.haylou.databinding.ActivityEquipmentBindingImpl;
import com.caldatro.haylou.databinding.ActivityExpensesRecordBindingImpl;
import com.caldatro.haylou.databinding.ActivityFbDisconnectBindingImpl;
import com.caldatro.haylou.databinding.ActivityFbTypeBindingImpl;
import com.caldatro.haylou.databinding.ActivityFeedbackBindingImpl;
import com.caldatro.haylou.databinding.ActivityFirstOpenCardBindingImpl;
import com.caldatro.haylou.databinding.ActivityGoalSettingBindingImpl;
import com.caldatro.haylou.databinding.ActivityHaylouKeyBindingImpl;
import com.caldatro.haylou.databinding.ActivityHealthMonitorBindingImpl;
import com.caldatro.haylou.databinding.ActivityHeartStatisticsBindingImpl;
import com.caldatro.haylou.databinding.ActivityHeartrateCheckBindingImpl;
import com.caldatro.haylou.databinding.ActivityHelpBindingImpl;
import com.caldatro.haylou.databinding.ActivityHelpPagerBindingImpl;
import com.caldatro.haylou.databinding.ActivityIndoorRunStartBindingImpl;
import com.caldatro.haylou.databinding.ActivityInputMsgBindingImpl;
import com.caldatro.haylou.databinding.ActivityInvoiceBindingImpl;
import com.caldatro.haylou.databinding.ActivityLaunchBindingImpl;
import com.caldatro.haylou.databinding.ActivityLoginBindingImpl;
import com.caldatro.haylou.databinding.ActivityLoginRegisterBindingImpl;
import com.caldatro.haylou.databinding.ActivityMainBindingImpl;
import com.caldatro.haylou.databinding.ActivityMoveInCardLoadingBindingImpl;
import com.caldatro.haylou.databinding.ActivityMsLegalBindingImpl;
import com.caldatro.haylou.databinding.ActivityMsgNotifySettingBindingImpl;
import com.caldatro.haylou.databinding.ActivityMsgNotifySettingMoreBindingImpl;
import com.caldatro.haylou.databinding.ActivityMyCardsBindingImpl;
import com.caldatro.haylou.databinding.ActivityMyDoorCardsBindingImpl;
import com.caldatro.haylou.databinding.ActivityNoDisturbModeBindingImpl;
import com.caldatro.haylou.databinding.ActivityNotificationSettingBindingImpl;
import com.caldatro.haylou.databinding.ActivityOnlieWatchPlateBindingImpl;
import com.caldatro.haylou.databinding.ActivityOpenCardBannerBindingImpl;
import com.caldatro.haylou.databinding.ActivityOrderBindingImpl;
import com.caldatro.haylou.databinding.ActivityOrderDetailsBindingImpl;
import com.caldatro.haylou.databinding.ActivityOrderListBindingImpl;
import com.caldatro.haylou.databinding.ActivityOtaBindingImpl;
import com.caldatro.haylou.databinding.ActivityOtherJoinListBindingImpl;
import com.caldatro.haylou.databinding.ActivityOtherJoinSyncBindingImpl;
import com.caldatro.haylou.databinding.ActivityPersonalCenterBindingImpl;
import com.caldatro.haylou.databinding.ActivityPersonalCenterSettingBindingImpl;
import com.caldatro.haylou.databinding.ActivityPersonalCenterSettingV3BindingImpl;
import com.caldatro.haylou.databinding.ActivityPersonalDataSettingV3BindingImpl;
import com.caldatro.haylou.databinding.ActivityPhoneVerificationBindingImpl;
import com.caldatro.haylou.databinding.ActivityRechargeBindingImpl;
import com.caldatro.haylou.databinding.ActivityRechargeRecordBindingImpl;
import com.caldatro.haylou.databinding.ActivityRegisterBindingImpl;
import com.caldatro.haylou.databinding.ActivityRemoveCardBindingImpl;
import com.caldatro.haylou.databinding.ActivityRemoveCardLoadingBindingImpl;
import com.caldatro.haylou.databinding.ActivityResetPswBindingImpl;
import com.caldatro.haylou.databinding.ActivityResetPwdSmsBindingImpl;
import com.caldatro.haylou.databinding.ActivityScreenBrightBindingImpl;
import com.caldatro.haylou.databinding.ActivitySearchDeviceBindingImpl;
import com.caldatro.haylou.databinding.ActivitySelectDeviceBindingImpl;
import com.caldatro.haylou.databinding.ActivitySetDeviceNameBindingImpl;
import com.caldatro.haylou.databinding.ActivitySettingBindingImpl;
import com.caldatro.haylou.databinding.ActivitySettingEq1BindingImpl;
import com.caldatro.haylou.databinding.ActivitySettingEqBindingImpl;
import com.caldatro.haylou.databinding.ActivitySingleMovementRecordBindingImpl;
import com.caldatro.haylou.databinding.ActivitySleepDetailBindingImpl;
import com.caldatro.haylou.databinding.ActivitySleepStatisticsBindingImpl;
import com.caldatro.haylou.databinding.ActivitySplashBindingImpl;
import com.caldatro.haylou.databinding.ActivitySportDataBindingImpl;
import com.caldatro.haylou.databinding.ActivitySportMapBindingImpl;
import com.caldatro.haylou.databinding.ActivitySportRecordDetailsBindingImpl;
import com.caldatro.haylou.databinding.ActivitySportRecordFilterBindingImpl;
import com.caldatro.haylou.databinding.ActivitySportStatisticsPagerBindingImpl;
import com.caldatro.haylou.databinding.ActivityStandReminderBindingImpl;
import com.caldatro.haylou.databinding.ActivityStartCheckBindingImpl;
import com.caldatro.haylou.databinding.ActivityStepsDetailBindingImpl;
import com.caldatro.haylou.databinding.ActivityStepsStatisticsBindingImpl;
import com.caldatro.haylou.databinding.ActivitySuccessfullyMoveInBindingImpl;
import com.caldatro.haylou.databinding.ActivitySuccessfullyOpenedBindingImpl;
import com.caldatro.haylou.databinding.ActivitySuccessfullyRechargeBindingImpl;
import com.caldatro.haylou.databinding.ActivitySuccessfullyRemoveBindingImpl;
import com.caldatro.haylou.databinding.ActivityTargetSettingBindingImpl;
import com.caldatro.haylou.databinding.ActivityTargetStepBindingImpl;
import com.caldatro.haylou.databinding.ActivityTextBindingImpl;
import com.caldatro.haylou.databinding.ActivityTimeFormatBindingImpl;
import com.caldatro.haylou.databinding.ActivityTransactionRecordBindingImpl;
import com.caldatro.haylou.databinding.ActivityTricyclicDataDetailBindingImpl;
import com.caldatro.haylou.databinding.ActivityUnkonwWeightListBindingImpl;
import com.caldatro.haylou.databinding.ActivityWarnHeartrateBindingImpl;
import com.caldatro.haylou.databinding.ActivityWarnSpo2BindingImpl;
import com.caldatro.haylou.databinding.ActivityWatchHomeMenuSettingBindingImpl;
import com.caldatro.haylou.databinding.ActivityWatchPlateListBindingImpl;
import com.caldatro.haylou.databinding.ActivityWatchPlateSettingBindingImpl;
import com.caldatro.haylou.databinding.ActivityWatchSettingBindingImpl;
import com.caldatro.haylou.databinding.ActivityWeatherDetailBindingImpl;
import com.caldatro.haylou.databinding.ActivityWebViewBindingImpl;
import com.caldatro.haylou.databinding.ActivityWeightDetailBindingImpl;
import com.caldatro.haylou.databinding.ActivityWeightDeviceInfoBindingImpl;
import com.caldatro.haylou.databinding.ActivityWeightHistoryBindingImpl;
import com.caldatro.haylou.databinding.ActivityWeightReportBindingImpl;
import com.caldatro.haylou.databinding.ActivityWeightSettingBindingImpl;
import com.caldatro.haylou.databinding.ActivityWeightUnitChangeBindingImpl;
import com.caldatro.haylou.databinding.ActivityWeightUserInfoBindingImpl;
import com.caldatro.haylou.databinding.ActivityWeightUserManagerBindingImpl;
import com.caldatro.haylou.databinding.AtcitivyTestEventBindingImpl;
import com.caldatro.haylou.databinding.CardCalorieBindingImpl;
import com.caldatro.haylou.databinding.CardHeartRateBindingImpl;
import com.caldatro.haylou.databinding.CardPlanRunBindingImpl;
import com.caldatro.haylou.databinding.CardSleepBindingImpl;
import com.caldatro.haylou.databinding.CardSpo2BindingImpl;
import com.caldatro.haylou.databinding.CardSportBindingImpl;
import com.caldatro.haylou.databinding.CardStepBindingImpl;
import com.caldatro.haylou.databinding.CardTricyclicBindingImpl;
import com.caldatro.haylou.databinding.CardWeightBindingImpl;
import com.caldatro.haylou.databinding.DataTabViewLayoutBindingImpl;
import com.caldatro.haylou.databinding.DialogHealthDataShareBindingImpl;
import com.caldatro.haylou.databinding.DialogPickerBindingImpl;
import com.caldatro.haylou.databinding.DialogPrivacyBindingImpl;
import com.caldatro.haylou.databinding.DialogRoleChooseBindingImpl;
import com.caldatro.haylou.databinding.DialogRulerBindingImpl;
import com.caldatro.haylou.databinding.DialogSelectStBindingImpl;
import com.caldatro.haylou.databinding.DialogSportShareBindingImpl;
import com.caldatro.haylou.databinding.DialogTargetSettingBindingImpl;
import com.caldatro.haylou.databinding.DialogTimePickerBindingImpl;
import com.caldatro.haylou.databinding.DialogUnknowWeightBindingImpl;
import com.caldatro.haylou.databinding.DialogVersionUpdateBindingImpl;
import com.caldatro.haylou.databinding.DialogWeightMoreBindingImpl;
import com.caldatro.haylou.databinding.FragmentBmiHistoryBindingImpl;
import com.caldatro.haylou.databinding.FragmentCameraSearchingBindingImpl;
import com.caldatro.haylou.databinding.FragmentContentBindingImpl;
import com.caldatro.haylou.databinding.FragmentDistanceSettingDetailsMapBindingImpl;
import com.caldatro.haylou.databinding.FragmentDiyWatchFaceBindingImpl;
import com.caldatro.haylou.databinding.FragmentDurationDetailsBindingImpl;
import com.caldatro.haylou.databinding.FragmentEquipmentBindingImpl;
import com.caldatro.haylou.databinding.FragmentGoalStepBindingImpl;
import com.caldatro.haylou.databinding.FragmentHomeBindingImpl;
import com.caldatro.haylou.databinding.FragmentLoginBindingImpl;
import com.caldatro.haylou.databinding.FragmentMineBindingImpl;
import com.caldatro.haylou.databinding.FragmentMineV3BindingImpl;
import com.caldatro.haylou.databinding.FragmentRegisterBindingImpl;
import com.caldatro.haylou.databinding.FragmentWeightHistoryBindingImpl;
import com.caldatro.haylou.databinding.IncludeBloodOxMiddleDetailBindingImpl;
import com.caldatro.haylou.databinding.IncludeDateFormatSelectorBindingImpl;
import com.caldatro.haylou.databinding.IncludeDateSwitchBindingImpl;
import com.caldatro.haylou.databinding.IncludeHeartRateMiddleDetailBindingImpl;
import com.caldatro.haylou.databinding.IncludeHomeTopLayoutBindingImpl;
import com.caldatro.haylou.databinding.IncludeHomeTopWeatherBindingImpl;
import com.caldatro.haylou.databinding.IncludeLayoutSharePlatformBindingImpl;
import com.caldatro.haylou.databinding.IncludeTargetSettingLayoutBindingImpl;
import com.caldatro.haylou.databinding.ItemBleEqBindingImpl;
import com.caldatro.haylou.databinding.ItemCardInfoLayoutBindingImpl;
import com.caldatro.haylou.databinding.ItemCardManagerBindingImpl;
import com.caldatro.haylou.databinding.ItemCardmanagerLayoutBindingImpl;
import com.caldatro.haylou.databinding.ItemClockAddBindingImpl;
import com.caldatro.haylou.databinding.ItemClockBindingImpl;
import com.caldatro.haylou.databinding.ItemDatatabViewBindingImpl;
import com.caldatro.haylou.databinding.ItemDeviceListBindingImpl;
import com.caldatro.haylou.databinding.ItemDeviceWatchBindingImpl;
import com.caldatro.haylou.databinding.ItemDeviceWatchItemBindingImpl;
import com.caldatro.haylou.databinding.ItemDiyWatchFaceColourBindingImpl;
import com.caldatro.haylou.databinding.ItemEquipmetnBindingImpl;
import com.caldatro.haylou.databinding.ItemExpensesRecordBindingImpl;
import com.caldatro.haylou.databinding.ItemHeartRateLineDataBindingImpl;
import com.caldatro.haylou.databinding.ItemHeartRateSectionDataBindingImpl;
import com.caldatro.haylou.databinding.ItemMsgNotifyBindingImpl;
import com.caldatro.haylou.databinding.ItemMybasedataLayoutBindingImpl;
import com.caldatro.haylou.databinding.ItemMyotherdataLayoutBindingImpl;
import com.caldatro.haylou.databinding.ItemNotificationSettingBindingImpl;
import com.caldatro.haylou.databinding.ItemOnlineWatchPlateBindingImpl;
import com.caldatro.haylou.databinding.ItemOtherJoinBindingImpl;
import com.caldatro.haylou.databinding.ItemRechargeRecordBindingImpl;
import com.caldatro.haylou.databinding.ItemSelectDeviceBindingImpl;
import com.caldatro.haylou.databinding.ItemSelectPicLayoutBindingImpl;
import com.caldatro.haylou.databinding.ItemSleepDetailBindingImpl;
import com.caldatro.haylou.databinding.ItemStepDetailBindingImpl;
import com.caldatro.haylou.databinding.ItemWatchMenuBindingImpl;
import com.caldatro.haylou.databinding.ItemWeatherBindingImpl;
import com.caldatro.haylou.databinding.ItemWeightHistoryBindingImpl;
import com.caldatro.haylou.databinding.ItemWeightMasterUserBindingImpl;
import com.caldatro.haylou.databinding.ItemWeightReportBindingImpl;
import com.caldatro.haylou.databinding.ItemWeightUserBindingImpl;
import com.caldatro.haylou.databinding.ItemWeightUserChooseBindingImpl;
import com.caldatro.haylou.databinding.LayoutDetailWarnBindingImpl;
import com.caldatro.haylou.databinding.LayoutIndoorRunBindingImpl;
import com.caldatro.haylou.databinding.LayoutIndoorRunMapBindingImpl;
import com.caldatro.haylou.databinding.LayoutLittleKnowledgeBindingImpl;
import com.caldatro.haylou.databinding.LayoutTestIoBindingImpl;
import com.caldatro.haylou.databinding.ShareItemViewBindingImpl;
import com.caldatro.haylou.databinding.SportRecordFilterItemViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of DataBinderMapper whose lookup tables are all static and filled during class
 * initialization; instances hold no fields of their own, so every instance answers the same way
 * and creating several costs nothing beyond the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because getDataBinder reads them through SparseIntArray.get,
   * which returns 0 for a resource id it does not hold; a real layout numbered 0 would be
   * indistinguishable from a miss. Each value decides which internalGetViewDataBinding method must
   * contain its case.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSAFE = 2;

  private static final int LAYOUT_ACTIVITYADDTRANSITCARD = 3;

  private static final int LAYOUT_ACTIVITYALTERPSD = 4;

  private static final int LAYOUT_ACTIVITYBGRUNSETTING = 5;

  private static final int LAYOUT_ACTIVITYBGRUNSETTINGNEW = 6;

  private static final int LAYOUT_ACTIVITYBLOODOXDETAIL = 7;

  private static final int LAYOUT_ACTIVITYBOBYDATA = 8;

  private static final int LAYOUT_ACTIVITYCAPTURE = 9;

  /**
   * 10 lies in group (10 - 1) / 50 = 0, so its case lives in internalGetViewDataBinding0; moving
   * this number above 50 without moving the case would make lookups return null.
   */
  private static final int LAYOUT_ACTIVITYCARD = 10;

  private static final int LAYOUT_ACTIVITYCARDDETAILS = 11;

  private static final int LAYOUT_ACTIVITYCARDMANAGMENT = 12;

  private static final int LAYOUT_ACTIVITYCLOCKADD = 13;

  private static final int LAYOUT_ACTIVITYCLOCKLIST = 14;

  private static final int LAYOUT_ACTIVITYCOMPLETEREMINDER = 15;

  private static final int LAYOUT_ACTIVITYCOMPLETEUSERINFO = 16;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 17;

  private static final int LAYOUT_ACTIVITYCOUNTDOWNTIME = 18;

  private static final int LAYOUT_ACTIVITYCUSTOMCARD = 19;

  private static final int LAYOUT_ACTIVITYDEVICECONCATENATE = 20;

  private static final int LAYOUT_ACTIVITYDEVICEWATCH = 21;

  /**
   * 22 stays in group 0 like every number up to 50; the value must stay unique, since two
   * constants with the same value would put two identical labels in one switch and fail to
   * compile.
   */
  private static final int LAYOUT_ACTIVITYDIALOG = 22;

  private static final int LAYOUT_ACTIVITYDOORCARD = 23;

  private static final int LAYOUT_ACTIVITYDOORCARDBANNER = 24;

  private static final int LAYOUT_ACTIVITYDOORCARDDETAILS = 25;

  private static final int LAYOUT_ACTIVITYDOORCARDRANGE = 26;

  private static final int LAYOUT_ACTIVITYDOORCARDSUCCESS = 27;

  private static final int LAYOUT_ACTIVITYEARBUDOTA = 28;

  private static final int LAYOUT_ACTIVITYEQUIPMENT = 29;

  private static final int LAYOUT_ACTIVITYEXPENSESRECORD = 30;

  private static final int LAYOUT_ACTIVITYFBDISCONNECT = 31;

  private static final int LAYOUT_ACTIVITYFBTYPE = 32;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 33;

  private static final int LAYOUT_ACTIVITYFIRSTOPENCARD = 34;

  private static final int LAYOUT_ACTIVITYGOALSETTING = 35;

  private static final int LAYOUT_ACTIVITYHAYLOUKEY = 36;

  private static final int LAYOUT_ACTIVITYHEALTHMONITOR = 37;

  /**
   * Declared before the constant numbered 38 below, yet numbered 39; the static block puts
   * activity_heart_statistics before activity_heartrate_check, matching 38 then 39, and only the
   * values matter to the switch, not the order of these declarations.
   */
  private static final int LAYOUT_ACTIVITYHEARTRATECHECK = 39;

  /**
   * 38 and 39 both fall in group 0 ((38 - 1) / 50 = 0 and (39 - 1) / 50 = 0), so swapping their
   * order here changes nothing at run time.
   */
  private static final int LAYOUT_ACTIVITYHEARTSTATISTICS = 38;

  private static final int LAYOUT_ACTIVITYHELP = 40;

  private static final int LAYOUT_ACTIVITYHELPPAGER = 41;

  private static final int LAYOUT_ACTIVITYINDOORRUNSTART = 42;

  private static final int LAYOUT_ACTIVITYINPUTMSG = 43;

  private static final int LAYOUT_ACTIVITYINVOICE = 44;

  private static final int LAYOUT_ACTIVITYLAUNCH = 45;

  private static final int LAYOUT_ACTIVITYLOGIN = 46;

  private static final int LAYOUT_ACTIVITYLOGINREGISTER = 47;

  /**
   * 48 gives (48 - 1) / 50 = 0, placing this layout in the first switch method; the number is only
   * a table index and carries no meaning beyond its group.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 48;

  private static final int LAYOUT_ACTIVITYMOVEINCARDLOADING = 49;

  /**
   * 51 is the first number of group 1: (51 - 1) / 50 = 1, so this case belongs in
   * internalGetViewDataBinding1 even though it is declared before the 50 below.
   */
  private static final int LAYOUT_ACTIVITYMSGNOTIFYSETTING = 51;

  /**
   * 52 also lands in group 1 ((52 - 1) / 50 = 1); it follows 51 in the lookup puts, matching the
   * order of the layout names there.
   */
  private static final int LAYOUT_ACTIVITYMSGNOTIFYSETTINGMORE = 52;

  /**
   * 50 is the highest number handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0; the
   * static block puts activity_ms_legal before the two notify-setting layouts, which is why it
   * gets the smaller number despite being declared after them.
   */
  private static final int LAYOUT_ACTIVITYMSLEGAL = 50;

  private static final int LAYOUT_ACTIVITYMYCARDS = 53;

  private static final int LAYOUT_ACTIVITYMYDOORCARDS = 54;

  private static final int LAYOUT_ACTIVITYNODISTURBMODE = 55;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTING = 56;

  private static final int LAYOUT_ACTIVITYONLIEWATCHPLATE = 57;

  private static final int LAYOUT_ACTIVITYOPENCARDBANNER = 58;

  private static final int LAYOUT_ACTIVITYORDER = 59;

  private static final int LAYOUT_ACTIVITYORDERDETAILS = 60;

  private static final int LAYOUT_ACTIVITYORDERLIST = 61;

  private static final int LAYOUT_ACTIVITYOTA = 62;

  private static final int LAYOUT_ACTIVITYOTHERJOINLIST = 63;

  private static final int LAYOUT_ACTIVITYOTHERJOINSYNC = 64;

  private static final int LAYOUT_ACTIVITYPERSONALCENTER = 65;

  private static final int LAYOUT_ACTIVITYPERSONALCENTERSETTING = 66;

  private static final int LAYOUT_ACTIVITYPERSONALCENTERSETTINGV3 = 67;

  private static final int LAYOUT_ACTIVITYPERSONALDATASETTINGV3 = 68;

  private static final int LAYOUT_ACTIVITYPHONEVERIFICATION = 69;

  private static final int LAYOUT_ACTIVITYRECHARGE = 70;

  private static final int LAYOUT_ACTIVITYRECHARGERECORD = 71;

  private static final int LAYOUT_ACTIVITYREGISTER = 72;

  private static final int LAYOUT_ACTIVITYREMOVECARD = 73;

  private static final int LAYOUT_ACTIVITYREMOVECARDLOADING = 74;

  private static final int LAYOUT_ACTIVITYRESETPSW = 75;

  private static final int LAYOUT_ACTIVITYRESETPWDSMS = 76;

  private static final int LAYOUT_ACTIVITYSCREENBRIGHT = 77;

  private static final int LAYOUT_ACTIVITYSEARCHDEVICE = 78;

  private static final int LAYOUT_ACTIVITYSELECTDEVICE = 79;

  private static final int LAYOUT_ACTIVITYSETDEVICENAME = 80;

  private static final int LAYOUT_ACTIVITYSETTING = 81;

  private static final int LAYOUT_ACTIVITYSETTINGEQ = 82;

  /**
   * 83 follows 82 because the lookup puts list activity_setting_eq before activity_setting_eq1;
   * both fall in group 1 ((83 - 1) / 50 = 1).
   */
  private static final int LAYOUT_ACTIVITYSETTINGEQ1 = 83;

  private static final int LAYOUT_ACTIVITYSINGLEMOVEMENTRECORD = 84;

  private static final int LAYOUT_ACTIVITYSLEEPDETAIL = 85;

  private static final int LAYOUT_ACTIVITYSLEEPSTATISTICS = 86;

  /**
   * 87 gives (87 - 1) / 50 = 1, so the splash layout is resolved by the second switch method.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 87;

  private static final int LAYOUT_ACTIVITYSPORTDATA = 88;

  private static final int LAYOUT_ACTIVITYSPORTMAP = 89;

  private static final int LAYOUT_ACTIVITYSPORTRECORDDETAILS = 90;

  private static final int LAYOUT_ACTIVITYSPORTRECORDFILTER = 91;

  private static final int LAYOUT_ACTIVITYSPORTSTATISTICSPAGER = 92;

  private static final int LAYOUT_ACTIVITYSTANDREMINDER = 93;

  private static final int LAYOUT_ACTIVITYSTARTCHECK = 94;

  private static final int LAYOUT_ACTIVITYSTEPSDETAIL = 95;

  private static final int LAYOUT_ACTIVITYSTEPSSTATISTICS = 96;

  private static final int LAYOUT_ACTIVITYSUCCESSFULLYMOVEIN = 97;

  private static final int LAYOUT_ACTIVITYSUCCESSFULLYOPENED = 98;

  private static final int LAYOUT_ACTIVITYSUCCESSFULLYRECHARGE = 99;

  /**
   * 100 closes group 1: (100 - 1) / 50 = 1, while 101 would give 2; this is the last case of
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSUCCESSFULLYREMOVE = 100;

  /**
   * 101 opens group 2: (101 - 1) / 50 = 2, so the case for this constant sits first in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ACTIVITYTARGETSETTING = 101;

  private static final int LAYOUT_ACTIVITYTARGETSTEP = 102;

  private static final int LAYOUT_ACTIVITYTEXT = 103;

  private static final int LAYOUT_ACTIVITYTIMEFORMAT = 104;

  private static final int LAYOUT_ACTIVITYTRANSACTIONRECORD = 105;

  private static final int LAYOUT_ACTIVITYTRICYCLICDATADETAIL = 106;

  private static final int LAYOUT_ACTIVITYUNKONWWEIGHTLIST = 107;

  private static final int LAYOUT_ACTIVITYWARNHEARTRATE = 108;

  private static final int LAYOUT_ACTIVITYWARNSPO2 = 109;

  private static final int LAYOUT_ACTIVITYWATCHHOMEMENUSETTING = 110;

  private static final int LAYOUT_ACTIVITYWATCHPLATELIST = 111;

  private static final int LAYOUT_ACTIVITYWATCHPLATESETTING = 112;

  private static final int LAYOUT_ACTIVITYWATCHSETTING = 113;

  private static final int LAYOUT_ACTIVITYWEATHERDETAIL = 114;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 115;

  private static final int LAYOUT_ACTIVITYWEIGHTDETAIL = 116;

  private static final int LAYOUT_ACTIVITYWEIGHTDEVICEINFO = 117;

  private static final int LAYOUT_ACTIVITYWEIGHTHISTORY = 118;

  private static final int LAYOUT_ACTIVITYWEIGHTREPORT = 119;

  private static final int LAYOUT_ACTIVITYWEIGHTSETTING = 120;

  private static final int LAYOUT_ACTIVITYWEIGHTUNITCHANGE = 121;

  private static final int LAYOUT_ACTIVITYWEIGHTUSERINFO = 122;

  /**
   * 123 is the last number given to an activity_ layout; the remaining layouts from 124 onward
   * keep counting in the same sequence without a gap.
   */
  private static final int LAYOUT_ACTIVITYWEIGHTUSERMANAGER = 123;

  /**
   * 124 in group 2 ((124 - 1) / 50 = 2); the name is used exactly as the layout file is spelled,
   * because it must match both the R.layout field and the tag literal in its case.
   */
  private static final int LAYOUT_ATCITIVYTESTEVENT = 124;

  /**
   * card_ layouts take 125 to 133, all inside group 2 ((125 - 1) / 50 = 2 and (133 - 1) / 50 = 2).
   */
  private static final int LAYOUT_CARDCALORIE = 125;

  private static final int LAYOUT_CARDHEARTRATE = 126;

  private static final int LAYOUT_CARDPLANRUN = 127;

  private static final int LAYOUT_CARDSLEEP = 128;

  private static final int LAYOUT_CARDSPO2 = 129;

  private static final int LAYOUT_CARDSPORT = 130;

  /**
   * 131 gives (131 - 1) / 50 = 2; the step card therefore resolves through
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_CARDSTEP = 131;

  private static final int LAYOUT_CARDTRICYCLIC = 132;

  private static final int LAYOUT_CARDWEIGHT = 133;

  /**
   * 134 sits between the card_ and dialog_ runs and still belongs to group 2.
   */
  private static final int LAYOUT_DATATABVIEWLAYOUT = 134;

  /**
   * dialog_ layouts take 135 to 146, all in group 2 since (146 - 1) / 50 = 2.
   */
  private static final int LAYOUT_DIALOGHEALTHDATASHARE = 135;

  private static final int LAYOUT_DIALOGPICKER = 136;

  private static final int LAYOUT_DIALOGPRIVACY = 137;

  private static final int LAYOUT_DIALOGROLECHOOSE = 138;

  private static final int LAYOUT_DIALOGRULER = 139;

  private static final int LAYOUT_DIALOGSELECTST = 140;

  private static final int LAYOUT_DIALOGSPORTSHARE = 141;

  private static final int LAYOUT_DIALOGTARGETSETTING = 142;

  private static final int LAYOUT_DIALOGTIMEPICKER = 143;

  private static final int LAYOUT_DIALOGUNKNOWWEIGHT = 144;

  private static final int LAYOUT_DIALOGVERSIONUPDATE = 145;

  private static final int LAYOUT_DIALOGWEIGHTMORE = 146;

  /**
   * fragment_ layouts take 147 to 160 and straddle two groups: 147 to 150 go to group 2, 151 to
   * 160 to group 3.
   */
  private static final int LAYOUT_FRAGMENTBMIHISTORY = 147;

  private static final int LAYOUT_FRAGMENTCAMERASEARCHING = 148;

  private static final int LAYOUT_FRAGMENTCONTENT = 149;

  /**
   * 150 closes group 2: (150 - 1) / 50 = 2, the last case of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTDISTANCESETTINGDETAILSMAP = 150;

  /**
   * 151 opens group 3: (151 - 1) / 50 = 3, so this case is the first in
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_FRAGMENTDIYWATCHFACE = 151;

  private static final int LAYOUT_FRAGMENTDURATIONDETAILS = 152;

  private static final int LAYOUT_FRAGMENTEQUIPMENT = 153;

  private static final int LAYOUT_FRAGMENTGOALSTEP = 154;

  /**
   * 155 gives (155 - 1) / 50 = 3; the home fragment layout is resolved by the fourth switch
   * method.
   */
  private static final int LAYOUT_FRAGMENTHOME = 155;

  private static final int LAYOUT_FRAGMENTLOGIN = 156;

  private static final int LAYOUT_FRAGMENTMINE = 157;

  private static final int LAYOUT_FRAGMENTMINEV3 = 158;

  private static final int LAYOUT_FRAGMENTREGISTER = 159;

  private static final int LAYOUT_FRAGMENTWEIGHTHISTORY = 160;

  /**
   * include_ layouts take 161 to 168, all in group 3.
   */
  private static final int LAYOUT_INCLUDEBLOODOXMIDDLEDETAIL = 161;

  private static final int LAYOUT_INCLUDEDATEFORMATSELECTOR = 162;

  private static final int LAYOUT_INCLUDEDATESWITCH = 163;

  private static final int LAYOUT_INCLUDEHEARTRATEMIDDLEDETAIL = 164;

  private static final int LAYOUT_INCLUDEHOMETOPLAYOUT = 165;

  private static final int LAYOUT_INCLUDEHOMETOPWEATHER = 166;

  private static final int LAYOUT_INCLUDELAYOUTSHAREPLATFORM = 167;

  private static final int LAYOUT_INCLUDETARGETSETTINGLAYOUT = 168;

  /**
   * item_ layouts take 169 to 201 and straddle groups 3 and 4; only the last one, 201, falls past
   * the 200 boundary.
   */
  private static final int LAYOUT_ITEMBLEEQ = 169;

  private static final int LAYOUT_ITEMCARDINFOLAYOUT = 170;

  private static final int LAYOUT_ITEMCARDMANAGER = 171;

  private static final int LAYOUT_ITEMCARDMANAGERLAYOUT = 172;

  private static final int LAYOUT_ITEMCLOCK = 173;

  private static final int LAYOUT_ITEMCLOCKADD = 174;

  private static final int LAYOUT_ITEMDATATABVIEW = 175;

  private static final int LAYOUT_ITEMDEVICELIST = 176;

  private static final int LAYOUT_ITEMDEVICEWATCH = 177;

  private static final int LAYOUT_ITEMDEVICEWATCHITEM = 178;

  private static final int LAYOUT_ITEMDIYWATCHFACECOLOUR = 179;

  private static final int LAYOUT_ITEMEQUIPMETN = 180;

  private static final int LAYOUT_ITEMEXPENSESRECORD = 181;

  private static final int LAYOUT_ITEMHEARTRATELINEDATA = 182;

  private static final int LAYOUT_ITEMHEARTRATESECTIONDATA = 183;

  private static final int LAYOUT_ITEMMSGNOTIFY = 184;

  private static final int LAYOUT_ITEMMYBASEDATALAYOUT = 185;

  private static final int LAYOUT_ITEMMYOTHERDATALAYOUT = 186;

  private static final int LAYOUT_ITEMNOTIFICATIONSETTING = 187;

  private static final int LAYOUT_ITEMONLINEWATCHPLATE = 188;

  private static final int LAYOUT_ITEMOTHERJOIN = 189;

  private static final int LAYOUT_ITEMRECHARGERECORD = 190;

  private static final int LAYOUT_ITEMSELECTDEVICE = 191;

  private static final int LAYOUT_ITEMSELECTPICLAYOUT = 192;

  private static final int LAYOUT_ITEMSLEEPDETAIL = 193;

  private static final int LAYOUT_ITEMSTEPDETAIL = 194;

  private static final int LAYOUT_ITEMWATCHMENU = 195;

  private static final int LAYOUT_ITEMWEATHER = 196;

  private static final int LAYOUT_ITEMWEIGHTHISTORY = 197;

  private static final int LAYOUT_ITEMWEIGHTMASTERUSER = 198;

  private static final int LAYOUT_ITEMWEIGHTREPORT = 199;

  /**
   * 200 closes group 3: (200 - 1) / 50 = 3, the last case of internalGetViewDataBinding3.
   */
  private static final int LAYOUT_ITEMWEIGHTUSER = 200;

  /**
   * 201 gives (201 - 1) / 50 = 4, so this one item layout is resolved by
   * internalGetViewDataBinding4 while its neighbours sit in the previous method.
   */
  private static final int LAYOUT_ITEMWEIGHTUSERCHOOSE = 201;

  /**
   * layout_ layouts take 202 to 206, all in group 4.
   */
  private static final int LAYOUT_LAYOUTDETAILWARN = 202;

  private static final int LAYOUT_LAYOUTINDOORRUN = 203;

  private static final int LAYOUT_LAYOUTINDOORRUNMAP = 204;

  private static final int LAYOUT_LAYOUTLITTLEKNOWLEDGE = 205;

  private static final int LAYOUT_LAYOUTTESTIO = 206;

  /**
   * 207 and 208 end the numbering; both give 4 when divided as (n - 1) / 50.
   */
  private static final int LAYOUT_SHAREITEMVIEW = 207;

  /**
   * 208 is the highest number; further layouts could take 209 to 250 inside group 4, but 251 would
   * need a sixth switch method and a new case 5 in getDataBinder, otherwise its lookup returns
   * null.
   */
  private static final int LAYOUT_SPORTRECORDFILTERITEMVIEW = 208;

  /**
   * Keys are R.layout resource ids, values are the local numbers declared above; the initial size
   * matches the 208 puts. Filled once during class initialization and only read afterwards in the
   * shown code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(208);

  static {
    // Each put pairs one resource id with one local number; a layout missing here makes
    // getDataBinder return null for it even if a case exists, and a second put for the same
    // resource id would replace the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_safe, LAYOUT_ACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_transit_card, LAYOUT_ACTIVITYADDTRANSITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alter_psd, LAYOUT_ACTIVITYALTERPSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bg_run_setting, LAYOUT_ACTIVITYBGRUNSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bg_run_setting_new, LAYOUT_ACTIVITYBGRUNSETTINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_ox_detail, LAYOUT_ACTIVITYBLOODOXDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boby_data, LAYOUT_ACTIVITYBOBYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture, LAYOUT_ACTIVITYCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card, LAYOUT_ACTIVITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_details, LAYOUT_ACTIVITYCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_managment, LAYOUT_ACTIVITYCARDMANAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock_add, LAYOUT_ACTIVITYCLOCKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock_list, LAYOUT_ACTIVITYCLOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_reminder, LAYOUT_ACTIVITYCOMPLETEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_userinfo, LAYOUT_ACTIVITYCOMPLETEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_count_down_time, LAYOUT_ACTIVITYCOUNTDOWNTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_card, LAYOUT_ACTIVITYCUSTOMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_concatenate, LAYOUT_ACTIVITYDEVICECONCATENATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_watch, LAYOUT_ACTIVITYDEVICEWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog, LAYOUT_ACTIVITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_door_card, LAYOUT_ACTIVITYDOORCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_door_card_banner, LAYOUT_ACTIVITYDOORCARDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_door_card_details, LAYOUT_ACTIVITYDOORCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_door_card_range, LAYOUT_ACTIVITYDOORCARDRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_door_card_success, LAYOUT_ACTIVITYDOORCARDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_earbud_ota, LAYOUT_ACTIVITYEARBUDOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equipment, LAYOUT_ACTIVITYEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expenses_record, LAYOUT_ACTIVITYEXPENSESRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fb_disconnect, LAYOUT_ACTIVITYFBDISCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fb_type, LAYOUT_ACTIVITYFBTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_open_card, LAYOUT_ACTIVITYFIRSTOPENCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goal_setting, LAYOUT_ACTIVITYGOALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_haylou_key, LAYOUT_ACTIVITYHAYLOUKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_monitor, LAYOUT_ACTIVITYHEALTHMONITOR);
    // Put order here matches the numbering: activity_heart_statistics gets 38 before
    // activity_heartrate_check gets 39, although the constants are declared the other way round.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_statistics, LAYOUT_ACTIVITYHEARTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heartrate_check, LAYOUT_ACTIVITYHEARTRATECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_pager, LAYOUT_ACTIVITYHELPPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_indoor_run_start, LAYOUT_ACTIVITYINDOORRUNSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_msg, LAYOUT_ACTIVITYINPUTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice, LAYOUT_ACTIVITYINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_register, LAYOUT_ACTIVITYLOGINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_move_in_card_loading, LAYOUT_ACTIVITYMOVEINCARDLOADING);
    // activity_ms_legal is put before the two activity_msg_notify_setting layouts and receives 50,
    // the last number of group 0; the next two puts receive 51 and 52 and move to group 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ms_legal, LAYOUT_ACTIVITYMSLEGAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_notify_setting, LAYOUT_ACTIVITYMSGNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_notify_setting_more, LAYOUT_ACTIVITYMSGNOTIFYSETTINGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_cards, LAYOUT_ACTIVITYMYCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_door_cards, LAYOUT_ACTIVITYMYDOORCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_disturb_mode, LAYOUT_ACTIVITYNODISTURBMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_setting, LAYOUT_ACTIVITYNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onlie_watch_plate, LAYOUT_ACTIVITYONLIEWATCHPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_card_banner, LAYOUT_ACTIVITYOPENCARDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota, LAYOUT_ACTIVITYOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_join_list, LAYOUT_ACTIVITYOTHERJOINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_join_sync, LAYOUT_ACTIVITYOTHERJOINSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_center, LAYOUT_ACTIVITYPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_center_setting, LAYOUT_ACTIVITYPERSONALCENTERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_center_setting_v3, LAYOUT_ACTIVITYPERSONALCENTERSETTINGV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_data_setting_v3, LAYOUT_ACTIVITYPERSONALDATASETTINGV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_verification, LAYOUT_ACTIVITYPHONEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_record, LAYOUT_ACTIVITYRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remove_card, LAYOUT_ACTIVITYREMOVECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remove_card_loading, LAYOUT_ACTIVITYREMOVECARDLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_psw, LAYOUT_ACTIVITYRESETPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_pwd_sms, LAYOUT_ACTIVITYRESETPWDSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_bright, LAYOUT_ACTIVITYSCREENBRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_device, LAYOUT_ACTIVITYSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_device, LAYOUT_ACTIVITYSELECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_device_name, LAYOUT_ACTIVITYSETDEVICENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_eq, LAYOUT_ACTIVITYSETTINGEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_eq1, LAYOUT_ACTIVITYSETTINGEQ1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_movement_record, LAYOUT_ACTIVITYSINGLEMOVEMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_detail, LAYOUT_ACTIVITYSLEEPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_statistics, LAYOUT_ACTIVITYSLEEPSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_data, LAYOUT_ACTIVITYSPORTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_map, LAYOUT_ACTIVITYSPORTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_record_details, LAYOUT_ACTIVITYSPORTRECORDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_record_filter, LAYOUT_ACTIVITYSPORTRECORDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_statistics_pager, LAYOUT_ACTIVITYSPORTSTATISTICSPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stand_reminder, LAYOUT_ACTIVITYSTANDREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_check, LAYOUT_ACTIVITYSTARTCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_steps_detail, LAYOUT_ACTIVITYSTEPSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_steps_statistics, LAYOUT_ACTIVITYSTEPSSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_successfully_move_in, LAYOUT_ACTIVITYSUCCESSFULLYMOVEIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_successfully_opened, LAYOUT_ACTIVITYSUCCESSFULLYOPENED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_successfully_recharge, LAYOUT_ACTIVITYSUCCESSFULLYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_successfully_remove, LAYOUT_ACTIVITYSUCCESSFULLYREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_target_setting, LAYOUT_ACTIVITYTARGETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_target_step, LAYOUT_ACTIVITYTARGETSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text, LAYOUT_ACTIVITYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_format, LAYOUT_ACTIVITYTIMEFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_record, LAYOUT_ACTIVITYTRANSACTIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tricyclic_data_detail, LAYOUT_ACTIVITYTRICYCLICDATADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unkonw_weight_list, LAYOUT_ACTIVITYUNKONWWEIGHTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_warn_heartrate, LAYOUT_ACTIVITYWARNHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_warn_spo2, LAYOUT_ACTIVITYWARNSPO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_home_menu_setting, LAYOUT_ACTIVITYWATCHHOMEMENUSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_plate_list, LAYOUT_ACTIVITYWATCHPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_plate_setting, LAYOUT_ACTIVITYWATCHPLATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_setting, LAYOUT_ACTIVITYWATCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_detail, LAYOUT_ACTIVITYWEATHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_detail, LAYOUT_ACTIVITYWEIGHTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_device_info, LAYOUT_ACTIVITYWEIGHTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_history, LAYOUT_ACTIVITYWEIGHTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_report, LAYOUT_ACTIVITYWEIGHTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_setting, LAYOUT_ACTIVITYWEIGHTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_unit_change, LAYOUT_ACTIVITYWEIGHTUNITCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_user_info, LAYOUT_ACTIVITYWEIGHTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_user_manager, LAYOUT_ACTIVITYWEIGHTUSERMANAGER);
    // From here the puts leave the activity_ layouts; numbering continues at 124 without
    // restarting, so the group of each layout depends only on its place in this overall sequence.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.atcitivy_test_event, LAYOUT_ATCITIVYTESTEVENT);
    // The nine card_ puts map to 125 through 133, all resolved by internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_calorie, LAYOUT_CARDCALORIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_heart_rate, LAYOUT_CARDHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_plan_run, LAYOUT_CARDPLANRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_sleep, LAYOUT_CARDSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_spo2, LAYOUT_CARDSPO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_sport, LAYOUT_CARDSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_step, LAYOUT_CARDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_tricyclic, LAYOUT_CARDTRICYCLIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_weight, LAYOUT_CARDWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_tab_view_layout, LAYOUT_DATATABVIEWLAYOUT);
    // The dialog_ puts map to 135 through 146; every one stays in group 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_health_data_share, LAYOUT_DIALOGHEALTHDATASHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker, LAYOUT_DIALOGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_role_choose, LAYOUT_DIALOGROLECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ruler, LAYOUT_DIALOGRULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_st, LAYOUT_DIALOGSELECTST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sport_share, LAYOUT_DIALOGSPORTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_setting, LAYOUT_DIALOGTARGETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_picker, LAYOUT_DIALOGTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unknow_weight, LAYOUT_DIALOGUNKNOWWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version_update, LAYOUT_DIALOGVERSIONUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_weight_more, LAYOUT_DIALOGWEIGHTMORE);
    // fragment_ puts begin at 147; the first four stay in group 2 and fragment_diy_watch_face at
    // 151 begins group 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmi_history, LAYOUT_FRAGMENTBMIHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_searching, LAYOUT_FRAGMENTCAMERASEARCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content, LAYOUT_FRAGMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_distance_setting_details_map, LAYOUT_FRAGMENTDISTANCESETTINGDETAILSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy_watch_face, LAYOUT_FRAGMENTDIYWATCHFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_duration_details, LAYOUT_FRAGMENTDURATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equipment, LAYOUT_FRAGMENTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goal_step, LAYOUT_FRAGMENTGOALSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_v3, LAYOUT_FRAGMENTMINEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weight_history, LAYOUT_FRAGMENTWEIGHTHISTORY);
    // include_ puts map to 161 through 168, resolved by internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_blood_ox_middle_detail, LAYOUT_INCLUDEBLOODOXMIDDLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_date_format_selector, LAYOUT_INCLUDEDATEFORMATSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_date_switch, LAYOUT_INCLUDEDATESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_heart_rate_middle_detail, LAYOUT_INCLUDEHEARTRATEMIDDLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_home_top_layout, LAYOUT_INCLUDEHOMETOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_home_top_weather, LAYOUT_INCLUDEHOMETOPWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_share_platform, LAYOUT_INCLUDELAYOUTSHAREPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_target_setting_layout, LAYOUT_INCLUDETARGETSETTINGLAYOUT);
    // item_ puts map to 169 through 201; item_weight_user_choose is the one item layout whose
    // number, 201, sends it to internalGetViewDataBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble_eq, LAYOUT_ITEMBLEEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_info_layout, LAYOUT_ITEMCARDINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_manager, LAYOUT_ITEMCARDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cardmanager_layout, LAYOUT_ITEMCARDMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clock, LAYOUT_ITEMCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clock_add, LAYOUT_ITEMCLOCKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_datatab_view, LAYOUT_ITEMDATATABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_list, LAYOUT_ITEMDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_watch, LAYOUT_ITEMDEVICEWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_watch_item, LAYOUT_ITEMDEVICEWATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diy_watch_face_colour, LAYOUT_ITEMDIYWATCHFACECOLOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equipmetn, LAYOUT_ITEMEQUIPMETN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expenses_record, LAYOUT_ITEMEXPENSESRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heart_rate_line_data, LAYOUT_ITEMHEARTRATELINEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heart_rate_section_data, LAYOUT_ITEMHEARTRATESECTIONDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_notify, LAYOUT_ITEMMSGNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mybasedata_layout, LAYOUT_ITEMMYBASEDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myotherdata_layout, LAYOUT_ITEMMYOTHERDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_setting, LAYOUT_ITEMNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_watch_plate, LAYOUT_ITEMONLINEWATCHPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_join, LAYOUT_ITEMOTHERJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_record, LAYOUT_ITEMRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_device, LAYOUT_ITEMSELECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_pic_layout, LAYOUT_ITEMSELECTPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sleep_detail, LAYOUT_ITEMSLEEPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_step_detail, LAYOUT_ITEMSTEPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch_menu, LAYOUT_ITEMWATCHMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather, LAYOUT_ITEMWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weight_history, LAYOUT_ITEMWEIGHTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weight_master_user, LAYOUT_ITEMWEIGHTMASTERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weight_report, LAYOUT_ITEMWEIGHTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weight_user, LAYOUT_ITEMWEIGHTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weight_user_choose, LAYOUT_ITEMWEIGHTUSERCHOOSE);
    // layout_ puts map to 202 through 206 in group 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_warn, LAYOUT_LAYOUTDETAILWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_indoor_run, LAYOUT_LAYOUTINDOORRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_indoor_run_map, LAYOUT_LAYOUTINDOORRUNMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_little_knowledge, LAYOUT_LAYOUTLITTLEKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_test_io, LAYOUT_LAYOUTTESTIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_item_view, LAYOUT_SHAREITEMVIEW);
    // Last of the 208 puts; the resource id of sport_record_filter_item_view becomes 208, (208 -
    // 1) / 50 = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_record_filter_item_view, LAYOUT_SPORTRECORDFILTERITEMVIEW);
  }

  /**
   * Resolves local numbers 1 to 50. Each case constructs its binding class from the component and
   * root view only when the tag equals that layout's expected string, and throws
   * IllegalArgumentException naming the layout and the received tag otherwise. The literal is the
   * receiver of equals, so a tag of any type is compared without a cast and a non-String tag
   * simply fails the match and throws.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // getDataBinder only routes numbers 1 to 50 here, because the method index comes from the same
    // value; a number in range without a case falls through to the null return below.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // Example: a root view inflated from R.layout.activity_about_us maps to local number 1,
        // group (1 - 1) / 50 = 0, and with this exact tag yields a new ActivityAboutUsBindingImpl.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // A tag that is non-null but different ends the lookup with an exception rather than null,
        // so a mismatch between the layout id passed in and the tag on the view shows up at once
        // instead of as a missing binding later.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSAFE: {
        if ("layout/activity_account_safe_0".equals(tag)) {
          return new ActivityAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDTRANSITCARD: {
        if ("layout/activity_add_transit_card_0".equals(tag)) {
          return new ActivityAddTransitCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_transit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALTERPSD: {
        if ("layout/activity_alter_psd_0".equals(tag)) {
          return new ActivityAlterPsdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alter_psd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBGRUNSETTING: {
        if ("layout/activity_bg_run_setting_0".equals(tag)) {
          return new ActivityBgRunSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bg_run_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBGRUNSETTINGNEW: {
        if ("layout/activity_bg_run_setting_new_0".equals(tag)) {
          return new ActivityBgRunSettingNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bg_run_setting_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOODOXDETAIL: {
        if ("layout/activity_blood_ox_detail_0".equals(tag)) {
          return new ActivityBloodOxDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blood_ox_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOBYDATA: {
        if ("layout/activity_boby_data_0".equals(tag)) {
          return new ActivityBobyDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boby_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAPTURE: {
        if ("layout/activity_capture_0".equals(tag)) {
          return new ActivityCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
      }
      // Number 10: the tag must equal "layout/activity_card_0" exactly; strings that merely start
      // the same, such as the tag of activity_card_details, fail equals and reach the throw.
      case  LAYOUT_ACTIVITYCARD: {
        if ("layout/activity_card_0".equals(tag)) {
          return new ActivityCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDDETAILS: {
        if ("layout/activity_card_details_0".equals(tag)) {
          return new ActivityCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDMANAGMENT: {
        if ("layout/activity_card_managment_0".equals(tag)) {
          return new ActivityCardManagmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_managment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOCKADD: {
        if ("layout/activity_clock_add_0".equals(tag)) {
          return new ActivityClockAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clock_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOCKLIST: {
        if ("layout/activity_clock_list_0".equals(tag)) {
          return new ActivityClockListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clock_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLETEREMINDER: {
        if ("layout/activity_complete_reminder_0".equals(tag)) {
          return new ActivityCompleteReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complete_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLETEUSERINFO: {
        if ("layout/activity_complete_userinfo_0".equals(tag)) {
          return new ActivityCompleteUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complete_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTUS: {
        if ("layout/activity_contact_us_0".equals(tag)) {
          return new ActivityContactUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTDOWNTIME: {
        if ("layout/activity_count_down_time_0".equals(tag)) {
          return new ActivityCountDownTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_count_down_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMCARD: {
        if ("layout/activity_custom_card_0".equals(tag)) {
          return new ActivityCustomCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICECONCATENATE: {
        if ("layout/activity_device_concatenate_0".equals(tag)) {
          return new ActivityDeviceConcatenateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_concatenate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEWATCH: {
        if ("layout/activity_device_watch_0".equals(tag)) {
          return new ActivityDeviceWatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_watch is invalid. Received: " + tag);
      }
      // Number 22, still in group 0; the binding is built only after the tag check succeeds, so a
      // failed check never constructs a binding object.
      case  LAYOUT_ACTIVITYDIALOG: {
        if ("layout/activity_dialog_0".equals(tag)) {
          return new ActivityDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORCARD: {
        if ("layout/activity_door_card_0".equals(tag)) {
          return new ActivityDoorCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_door_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORCARDBANNER: {
        if ("layout/activity_door_card_banner_0".equals(tag)) {
          return new ActivityDoorCardBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_door_card_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORCARDDETAILS: {
        if ("layout/activity_door_card_details_0".equals(tag)) {
          return new ActivityDoorCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_door_card_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORCARDRANGE: {
        if ("layout/activity_door_card_range_0".equals(tag)) {
          return new ActivityDoorCardRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_door_card_range is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORCARDSUCCESS: {
        if ("layout/activity_door_card_success_0".equals(tag)) {
          return new ActivityDoorCardSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_door_card_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEARBUDOTA: {
        if ("layout/activity_earbud_ota_0".equals(tag)) {
          return new ActivityEarbudOtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_earbud_ota is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUIPMENT: {
        if ("layout/activity_equipment_0".equals(tag)) {
          return new ActivityEquipmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_equipment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPENSESRECORD: {
        if ("layout/activity_expenses_record_0".equals(tag)) {
          return new ActivityExpensesRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_expenses_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFBDISCONNECT: {
        if ("layout/activity_fb_disconnect_0".equals(tag)) {
          return new ActivityFbDisconnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fb_disconnect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFBTYPE: {
        if ("layout/activity_fb_type_0".equals(tag)) {
          return new ActivityFbTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fb_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFIRSTOPENCARD: {
        if ("layout/activity_first_open_card_0".equals(tag)) {
          return new ActivityFirstOpenCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_first_open_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOALSETTING: {
        if ("layout/activity_goal_setting_0".equals(tag)) {
          return new ActivityGoalSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goal_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHAYLOUKEY: {
        if ("layout/activity_haylou_key_0".equals(tag)) {
          return new ActivityHaylouKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_haylou_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHMONITOR: {
        if ("layout/activity_health_monitor_0".equals(tag)) {
          return new ActivityHealthMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_monitor is invalid. Received: " + tag);
      }
      // Case order follows the numbers, 38 before 39, not the field declaration order; Java allows
      // switch cases in any order, so only the constant values decide which case runs.
      case  LAYOUT_ACTIVITYHEARTSTATISTICS: {
        if ("layout/activity_heart_statistics_0".equals(tag)) {
          return new ActivityHeartStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heart_statistics is invalid. Received: " + tag);
      }
      // Number 39 in group 0; its tag string carries "heartrate" without an underscore, and the
      // literal must match the layout name character for character.
      case  LAYOUT_ACTIVITYHEARTRATECHECK: {
        if ("layout/activity_heartrate_check_0".equals(tag)) {
          return new ActivityHeartrateCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heartrate_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPPAGER: {
        if ("layout/activity_help_pager_0".equals(tag)) {
          return new ActivityHelpPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINDOORRUNSTART: {
        if ("layout/activity_indoor_run_start_0".equals(tag)) {
          return new ActivityIndoorRunStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_indoor_run_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUTMSG: {
        if ("layout/activity_input_msg_0".equals(tag)) {
          return new ActivityInputMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICE: {
        if ("layout/activity_invoice_0".equals(tag)) {
          return new ActivityInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCH: {
        if ("layout/activity_launch_0".equals(tag)) {
          return new ActivityLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINREGISTER: {
        if ("layout/activity_login_register_0".equals(tag)) {
          return new ActivityLoginRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_register is invalid. Received: " + tag);
      }
      // Number 48: a root tagged with any string other than "layout/activity_main_0" throws here,
      // even when the layout id passed to getDataBinder was R.layout.activity_main.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOVEINCARDLOADING: {
        if ("layout/activity_move_in_card_loading_0".equals(tag)) {
          return new ActivityMoveInCardLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_move_in_card_loading is invalid. Received: " + tag);
      }
      // Number 50 is the last one this method handles; (50 - 1) / 50 = 0, so it lives here while
      // 51 and 52 moved to the next method.
      case  LAYOUT_ACTIVITYMSLEGAL: {
        if ("layout/activity_ms_legal_0".equals(tag)) {
          return new ActivityMsLegalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ms_legal is invalid. Received: " + tag);
      }
    }
    // Reached only when the number has no case in this switch; getDataBinder hands this null
    // straight back to its caller.
    return null;
  }

  /**
   * Resolves local numbers 51 to 100 with the same rule as the first method: exact tag match
   * builds the binding, any other non-null tag throws, and an unhandled number yields null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Routed here when (localizedLayoutId - 1) / 50 equals 1, so every case value must lie between
    // 51 and 100.
    switch(localizedLayoutId) {
      // Number 51, the first of this group: (51 - 1) / 50 = 1 sends activity_msg_notify_setting
      // here rather than to the first method.
      case  LAYOUT_ACTIVITYMSGNOTIFYSETTING: {
        if ("layout/activity_msg_notify_setting_0".equals(tag)) {
          return new ActivityMsgNotifySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_notify_setting is invalid. Received: " + tag);
      }
      // Number 52; its tag differs from the one above only by the "_more" part, and equals
      // compares the whole string, so each of the two layouts matches only its own tag.
      case  LAYOUT_ACTIVITYMSGNOTIFYSETTINGMORE: {
        if ("layout/activity_msg_notify_setting_more_0".equals(tag)) {
          return new ActivityMsgNotifySettingMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_notify_setting_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCARDS: {
        if ("layout/activity_my_cards_0".equals(tag)) {
          return new ActivityMyCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYDOORCARDS: {
        if ("layout/activity_my_door_cards_0".equals(tag)) {
          return new ActivityMyDoorCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_door_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNODISTURBMODE: {
        if ("layout/activity_no_disturb_mode_0".equals(tag)) {
          return new ActivityNoDisturbModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_disturb_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONSETTING: {
        if ("layout/activity_notification_setting_0".equals(tag)) {
          return new ActivityNotificationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONLIEWATCHPLATE: {
        if ("layout/activity_onlie_watch_plate_0".equals(tag)) {
          return new ActivityOnlieWatchPlateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onlie_watch_plate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENCARDBANNER: {
        if ("layout/activity_open_card_banner_0".equals(tag)) {
          return new ActivityOpenCardBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_card_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDER: {
        if ("layout/activity_order_0".equals(tag)) {
          return new ActivityOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAILS: {
        if ("layout/activity_order_details_0".equals(tag)) {
          return new ActivityOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERLIST: {
        if ("layout/activity_order_list_0".equals(tag)) {
          return new ActivityOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
      }
      // Number 62; short layout names work the same way, the tag literal still being "layout/"
      // plus the name plus "_0".
      case  LAYOUT_ACTIVITYOTA: {
        if ("layout/activity_ota_0".equals(tag)) {
          return new ActivityOtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ota is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERJOINLIST: {
        if ("layout/activity_other_join_list_0".equals(tag)) {
          return new ActivityOtherJoinListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_join_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERJOINSYNC: {
        if ("layout/activity_other_join_sync_0".equals(tag)) {
          return new ActivityOtherJoinSyncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_join_sync is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALCENTER: {
        if ("layout/activity_personal_center_0".equals(tag)) {
          return new ActivityPersonalCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALCENTERSETTING: {
        if ("layout/activity_personal_center_setting_0".equals(tag)) {
          return new ActivityPersonalCenterSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_center_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALCENTERSETTINGV3: {
        if ("layout/activity_personal_center_setting_v3_0".equals(tag)) {
          return new ActivityPersonalCenterSettingV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_center_setting_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALDATASETTINGV3: {
        if ("layout/activity_personal_data_setting_v3_0".equals(tag)) {
          return new ActivityPersonalDataSettingV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_data_setting_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEVERIFICATION: {
        if ("layout/activity_phone_verification_0".equals(tag)) {
          return new ActivityPhoneVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGE: {
        if ("layout/activity_recharge_0".equals(tag)) {
          return new ActivityRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGERECORD: {
        if ("layout/activity_recharge_record_0".equals(tag)) {
          return new ActivityRechargeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMOVECARD: {
        if ("layout/activity_remove_card_0".equals(tag)) {
          return new ActivityRemoveCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remove_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMOVECARDLOADING: {
        if ("layout/activity_remove_card_loading_0".equals(tag)) {
          return new ActivityRemoveCardLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remove_card_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPSW: {
        if ("layout/activity_reset_psw_0".equals(tag)) {
          return new ActivityResetPswBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_psw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPWDSMS: {
        if ("layout/activity_reset_pwd_sms_0".equals(tag)) {
          return new ActivityResetPwdSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_pwd_sms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREENBRIGHT: {
        if ("layout/activity_screen_bright_0".equals(tag)) {
          return new ActivityScreenBrightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_screen_bright is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHDEVICE: {
        if ("layout/activity_search_device_0".equals(tag)) {
          return new ActivitySearchDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTDEVICE: {
        if ("layout/activity_select_device_0".equals(tag)) {
          return new ActivitySelectDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETDEVICENAME: {
        if ("layout/activity_set_device_name_0".equals(tag)) {
          return new ActivitySetDeviceNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_device_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // Number 82; kept separate from the next case, which handles the layout whose name adds a
      // trailing 1.
      case  LAYOUT_ACTIVITYSETTINGEQ: {
        if ("layout/activity_setting_eq_0".equals(tag)) {
          return new ActivitySettingEqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_eq is invalid. Received: " + tag);
      }
      // Number 83; the exception message names activity_setting_eq1, so a mismatch report tells
      // apart the two equalizer layouts.
      case  LAYOUT_ACTIVITYSETTINGEQ1: {
        if ("layout/activity_setting_eq1_0".equals(tag)) {
          return new ActivitySettingEq1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_eq1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINGLEMOVEMENTRECORD: {
        if ("layout/activity_single_movement_record_0".equals(tag)) {
          return new ActivitySingleMovementRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_movement_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSLEEPDETAIL: {
        if ("layout/activity_sleep_detail_0".equals(tag)) {
          return new ActivitySleepDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sleep_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSLEEPSTATISTICS: {
        if ("layout/activity_sleep_statistics_0".equals(tag)) {
          return new ActivitySleepStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sleep_statistics is invalid. Received: " + tag);
      }
      // Number 87: (87 - 1) / 50 = 1; the splash binding is built here once its root carries the
      // matching tag.
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTDATA: {
        if ("layout/activity_sport_data_0".equals(tag)) {
          return new ActivitySportDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTMAP: {
        if ("layout/activity_sport_map_0".equals(tag)) {
          return new ActivitySportMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTRECORDDETAILS: {
        if ("layout/activity_sport_record_details_0".equals(tag)) {
          return new ActivitySportRecordDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_record_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTRECORDFILTER: {
        if ("layout/activity_sport_record_filter_0".equals(tag)) {
          return new ActivitySportRecordFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_record_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTSTATISTICSPAGER: {
        if ("layout/activity_sport_statistics_pager_0".equals(tag)) {
          return new ActivitySportStatisticsPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_statistics_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTANDREMINDER: {
        if ("layout/activity_stand_reminder_0".equals(tag)) {
          return new ActivityStandReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stand_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTARTCHECK: {
        if ("layout/activity_start_check_0".equals(tag)) {
          return new ActivityStartCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPSDETAIL: {
        if ("layout/activity_steps_detail_0".equals(tag)) {
          return new ActivityStepsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_steps_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPSSTATISTICS: {
        if ("layout/activity_steps_statistics_0".equals(tag)) {
          return new ActivityStepsStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_steps_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUCCESSFULLYMOVEIN: {
        if ("layout/activity_successfully_move_in_0".equals(tag)) {
          return new ActivitySuccessfullyMoveInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_successfully_move_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUCCESSFULLYOPENED: {
        if ("layout/activity_successfully_opened_0".equals(tag)) {
          return new ActivitySuccessfullyOpenedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_successfully_opened is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUCCESSFULLYRECHARGE: {
        if ("layout/activity_successfully_recharge_0".equals(tag)) {
          return new ActivitySuccessfullyRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_successfully_recharge is invalid. Received: " + tag);
      }
      // Number 100, the last case of this method; (100 - 1) / 50 = 1, while 101 belongs to the
      // next one.
      case  LAYOUT_ACTIVITYSUCCESSFULLYREMOVE: {
        if ("layout/activity_successfully_remove_0".equals(tag)) {
          return new ActivitySuccessfullyRemoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_successfully_remove is invalid. Received: " + tag);
      }
    }
    // Reached only for a number between 51 and 100 with no case; none exists among the declared
    // constants, but a new constant placed here without a case would end up returning null.
    return null;
  }

  /**
   * Resolves local numbers 101 to 150, covering the last activity_ layouts, the test-event layout,
   * the card_ and dialog_ layouts, and the first four fragment_ layouts.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Routed here when (localizedLayoutId - 1) / 50 equals 2.
    switch(localizedLayoutId) {
      // Number 101, the first of this group: (101 - 1) / 50 = 2.
      case  LAYOUT_ACTIVITYTARGETSETTING: {
        if ("layout/activity_target_setting_0".equals(tag)) {
          return new ActivityTargetSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_target_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTARGETSTEP: {
        if ("layout/activity_target_step_0".equals(tag)) {
          return new ActivityTargetStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_target_step is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEXT: {
        if ("layout/activity_text_0".equals(tag)) {
          return new ActivityTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMEFORMAT: {
        if ("layout/activity_time_format_0".equals(tag)) {
          return new ActivityTimeFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_format is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSACTIONRECORD: {
        if ("layout/activity_transaction_record_0".equals(tag)) {
          return new ActivityTransactionRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transaction_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRICYCLICDATADETAIL: {
        if ("layout/activity_tricyclic_data_detail_0".equals(tag)) {
          return new ActivityTricyclicDataDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tricyclic_data_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNKONWWEIGHTLIST: {
        if ("layout/activity_unkonw_weight_list_0".equals(tag)) {
          return new ActivityUnkonwWeightListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unkonw_weight_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWARNHEARTRATE: {
        if ("layout/activity_warn_heartrate_0".equals(tag)) {
          return new ActivityWarnHeartrateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_warn_heartrate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWARNSPO2: {
        if ("layout/activity_warn_spo2_0".equals(tag)) {
          return new ActivityWarnSpo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_warn_spo2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHHOMEMENUSETTING: {
        if ("layout/activity_watch_home_menu_setting_0".equals(tag)) {
          return new ActivityWatchHomeMenuSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_home_menu_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHPLATELIST: {
        if ("layout/activity_watch_plate_list_0".equals(tag)) {
          return new ActivityWatchPlateListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_plate_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHPLATESETTING: {
        if ("layout/activity_watch_plate_setting_0".equals(tag)) {
          return new ActivityWatchPlateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_plate_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSETTING: {
        if ("layout/activity_watch_setting_0".equals(tag)) {
          return new ActivityWatchSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERDETAIL: {
        if ("layout/activity_weather_detail_0".equals(tag)) {
          return new ActivityWeatherDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_detail is invalid. Received: " + tag);
      }
      // Number 115; like every case, the binding is created fresh on each call, so two lookups for
      // the same root yield two distinct objects.
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTDETAIL: {
        if ("layout/activity_weight_detail_0".equals(tag)) {
          return new ActivityWeightDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTDEVICEINFO: {
        if ("layout/activity_weight_device_info_0".equals(tag)) {
          return new ActivityWeightDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTHISTORY: {
        if ("layout/activity_weight_history_0".equals(tag)) {
          return new ActivityWeightHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTREPORT: {
        if ("layout/activity_weight_report_0".equals(tag)) {
          return new ActivityWeightReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTSETTING: {
        if ("layout/activity_weight_setting_0".equals(tag)) {
          return new ActivityWeightSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTUNITCHANGE: {
        if ("layout/activity_weight_unit_change_0".equals(tag)) {
          return new ActivityWeightUnitChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_unit_change is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTUSERINFO: {
        if ("layout/activity_weight_user_info_0".equals(tag)) {
          return new ActivityWeightUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_user_info is invalid. Received: " + tag);
      }
      // Number 123, the last activity_ case; the following cases continue the same sequence with
      // other layout families.
      case  LAYOUT_ACTIVITYWEIGHTUSERMANAGER: {
        if ("layout/activity_weight_user_manager_0".equals(tag)) {
          return new ActivityWeightUserManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_user_manager is invalid. Received: " + tag);
      }
      // Number 124; the tag literal and the exception text use the layout name exactly as spelled,
      // so renaming the layout file requires changing both strings, the constant and the two
      // lookup puts together.
      case  LAYOUT_ATCITIVYTESTEVENT: {
        if ("layout/atcitivy_test_event_0".equals(tag)) {
          return new AtcitivyTestEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for atcitivy_test_event is invalid. Received: " + tag);
      }
      // Number 125, the first card_ case; card_ layouts run to 133 and all resolve in this method.
      case  LAYOUT_CARDCALORIE: {
        if ("layout/card_calorie_0".equals(tag)) {
          return new CardCalorieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_calorie is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDHEARTRATE: {
        if ("layout/card_heart_rate_0".equals(tag)) {
          return new CardHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDPLANRUN: {
        if ("layout/card_plan_run_0".equals(tag)) {
          return new CardPlanRunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_plan_run is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDSLEEP: {
        if ("layout/card_sleep_0".equals(tag)) {
          return new CardSleepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_sleep is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDSPO2: {
        if ("layout/card_spo2_0".equals(tag)) {
          return new CardSpo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_spo2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDSPORT: {
        if ("layout/card_sport_0".equals(tag)) {
          return new CardSportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_sport is invalid. Received: " + tag);
      }
      // Number 131: (131 - 1) / 50 = 2, so a root tagged "layout/card_step_0" is resolved here.
      case  LAYOUT_CARDSTEP: {
        if ("layout/card_step_0".equals(tag)) {
          return new CardStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_step is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDTRICYCLIC: {
        if ("layout/card_tricyclic_0".equals(tag)) {
          return new CardTricyclicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_tricyclic is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDWEIGHT: {
        if ("layout/card_weight_0".equals(tag)) {
          return new CardWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_weight is invalid. Received: " + tag);
      }
      // Number 134, between the card_ and dialog_ runs.
      case  LAYOUT_DATATABVIEWLAYOUT: {
        if ("layout/data_tab_view_layout_0".equals(tag)) {
          return new DataTabViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for data_tab_view_layout is invalid. Received: " + tag);
      }
      // Number 135, the first dialog_ case; dialog_ layouts run to 146.
      case  LAYOUT_DIALOGHEALTHDATASHARE: {
        if ("layout/dialog_health_data_share_0".equals(tag)) {
          return new DialogHealthDataShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_health_data_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPICKER: {
        if ("layout/dialog_picker_0".equals(tag)) {
          return new DialogPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACY: {
        if ("layout/dialog_privacy_0".equals(tag)) {
          return new DialogPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROLECHOOSE: {
        if ("layout/dialog_role_choose_0".equals(tag)) {
          return new DialogRoleChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_role_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRULER: {
        if ("layout/dialog_ruler_0".equals(tag)) {
          return new DialogRulerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ruler is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTST: {
        if ("layout/dialog_select_st_0".equals(tag)) {
          return new DialogSelectStBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_st is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPORTSHARE: {
        if ("layout/dialog_sport_share_0".equals(tag)) {
          return new DialogSportShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sport_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTARGETSETTING: {
        if ("layout/dialog_target_setting_0".equals(tag)) {
          return new DialogTargetSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_target_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIMEPICKER: {
        if ("layout/dialog_time_picker_0".equals(tag)) {
          return new DialogTimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNKNOWWEIGHT: {
        if ("layout/dialog_unknow_weight_0".equals(tag)) {
          return new DialogUnknowWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unknow_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVERSIONUPDATE: {
        if ("layout/dialog_version_update_0".equals(tag)) {
          return new DialogVersionUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_version_update is invalid. Received: " + tag);
      }
      // Number 146, the last dialog_ case.
      case  LAYOUT_DIALOGWEIGHTMORE: {
        if ("layout/dialog_weight_more_0".equals(tag)) {
          return new DialogWeightMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_weight_more is invalid. Received: " + tag);
      }
      // Number 147, the first fragment_ case; only 147 to 150 are handled here, the rest in the
      // next method.
      case  LAYOUT_FRAGMENTBMIHISTORY: {
        if ("layout/fragment_bmi_history_0".equals(tag)) {
          return new FragmentBmiHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bmi_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERASEARCHING: {
        if ("layout/fragment_camera_searching_0".equals(tag)) {
          return new FragmentCameraSearchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_searching is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTENT: {
        if ("layout/fragment_content_0".equals(tag)) {
          return new FragmentContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content is invalid. Received: " + tag);
      }
      // Number 150, the last case of this method: (150 - 1) / 50 = 2, while 151 moves to the next
      // group.
      case  LAYOUT_FRAGMENTDISTANCESETTINGDETAILSMAP: {
        if ("layout/fragment_distance_setting_details_map_0".equals(tag)) {
          return new FragmentDistanceSettingDetailsMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_distance_setting_details_map is invalid. Received: " + tag);
      }
    }
    // Returned only for a number between 101 and 150 lacking a case.
    return null;
  }

  /**
   * Resolves local numbers 151 to 200: the remaining fragment_ layouts, the include_ layouts and
   * all item_ layouts except the last one.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Routed here when (localizedLayoutId - 1) / 50 equals 3.
    switch(localizedLayoutId) {
      // Number 151, the first of this group: (151 - 1) / 50 = 3.
      case  LAYOUT_FRAGMENTDIYWATCHFACE: {
        if ("layout/fragment_diy_watch_face_0".equals(tag)) {
          return new FragmentDiyWatchFaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diy_watch_face is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDURATIONDETAILS: {
        if ("layout/fragment_duration_details_0".equals(tag)) {
          return new FragmentDurationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_duration_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEQUIPMENT: {
        if ("layout/fragment_equipment_0".equals(tag)) {
          return new FragmentEquipmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_equipment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOALSTEP: {
        if ("layout/fragment_goal_step_0".equals(tag)) {
          return new FragmentGoalStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goal_step is invalid. Received: " + tag);
      }
      // Number 155: (155 - 1) / 50 = 3 sends fragment_home here; a different non-null tag on that
      // root throws instead of returning null.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEV3: {
        if ("layout/fragment_mine_v3_0".equals(tag)) {
          return new FragmentMineV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new FragmentRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEIGHTHISTORY: {
        if ("layout/fragment_weight_history_0".equals(tag)) {
          return new FragmentWeightHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weight_history is invalid. Received: " + tag);
      }
      // Number 161, the first include_ case; include_ layouts run to 168.
      case  LAYOUT_INCLUDEBLOODOXMIDDLEDETAIL: {
        if ("layout/include_blood_ox_middle_detail_0".equals(tag)) {
          return new IncludeBloodOxMiddleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_blood_ox_middle_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDATEFORMATSELECTOR: {
        if ("layout/include_date_format_selector_0".equals(tag)) {
          return new IncludeDateFormatSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_date_format_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDATESWITCH: {
        if ("layout/include_date_switch_0".equals(tag)) {
          return new IncludeDateSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_date_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEHEARTRATEMIDDLEDETAIL: {
        if ("layout/include_heart_rate_middle_detail_0".equals(tag)) {
          return new IncludeHeartRateMiddleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_heart_rate_middle_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEHOMETOPLAYOUT: {
        if ("layout/include_home_top_layout_0".equals(tag)) {
          return new IncludeHomeTopLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_home_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEHOMETOPWEATHER: {
        if ("layout/include_home_top_weather_0".equals(tag)) {
          return new IncludeHomeTopWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_home_top_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELAYOUTSHAREPLATFORM: {
        if ("layout/include_layout_share_platform_0".equals(tag)) {
          return new IncludeLayoutSharePlatformBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_share_platform is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETARGETSETTINGLAYOUT: {
        if ("layout/include_target_setting_layout_0".equals(tag)) {
          return new IncludeTargetSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_target_setting_layout is invalid. Received: " + tag);
      }
      // Number 169, the first item_ case; item_ layouts run to 200 in this method and one more,
      // 201, in the next.
      case  LAYOUT_ITEMBLEEQ: {
        if ("layout/item_ble_eq_0".equals(tag)) {
          return new ItemBleEqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ble_eq is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDINFOLAYOUT: {
        if ("layout/item_card_info_layout_0".equals(tag)) {
          return new ItemCardInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDMANAGER: {
        if ("layout/item_card_manager_0".equals(tag)) {
          return new ItemCardManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDMANAGERLAYOUT: {
        if ("layout/item_cardmanager_layout_0".equals(tag)) {
          return new ItemCardmanagerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cardmanager_layout is invalid. Received: " + tag);
      }
      // Number 173; the item_clock case comes before item_clock_add because 173 precedes 174, in
      // the same order as the lookup puts.
      case  LAYOUT_ITEMCLOCK: {
        if ("layout/item_clock_0".equals(tag)) {
          return new ItemClockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_clock is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOCKADD: {
        if ("layout/item_clock_add_0".equals(tag)) {
          return new ItemClockAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_clock_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATATABVIEW: {
        if ("layout/item_datatab_view_0".equals(tag)) {
          return new ItemDatatabViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_datatab_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICELIST: {
        if ("layout/item_device_list_0".equals(tag)) {
          return new ItemDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEWATCH: {
        if ("layout/item_device_watch_0".equals(tag)) {
          return new ItemDeviceWatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_watch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEWATCHITEM: {
        if ("layout/item_device_watch_item_0".equals(tag)) {
          return new ItemDeviceWatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_watch_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIYWATCHFACECOLOUR: {
        if ("layout/item_diy_watch_face_colour_0".equals(tag)) {
          return new ItemDiyWatchFaceColourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diy_watch_face_colour is invalid. Received: " + tag);
      }
      // Number 180; the tag literal follows the layout file name exactly as spelled, and the
      // binding class name is derived from that same spelling.
      case  LAYOUT_ITEMEQUIPMETN: {
        if ("layout/item_equipmetn_0".equals(tag)) {
          return new ItemEquipmetnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_equipmetn is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPENSESRECORD: {
        if ("layout/item_expenses_record_0".equals(tag)) {
          return new ItemExpensesRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expenses_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEARTRATELINEDATA: {
        if ("layout/item_heart_rate_line_data_0".equals(tag)) {
          return new ItemHeartRateLineDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_heart_rate_line_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEARTRATESECTIONDATA: {
        if ("layout/item_heart_rate_section_data_0".equals(tag)) {
          return new ItemHeartRateSectionDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_heart_rate_section_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGNOTIFY: {
        if ("layout/item_msg_notify_0".equals(tag)) {
          return new ItemMsgNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYBASEDATALAYOUT: {
        if ("layout/item_mybasedata_layout_0".equals(tag)) {
          return new ItemMybasedataLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mybasedata_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOTHERDATALAYOUT: {
        if ("layout/item_myotherdata_layout_0".equals(tag)) {
          return new ItemMyotherdataLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_myotherdata_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONSETTING: {
        if ("layout/item_notification_setting_0".equals(tag)) {
          return new ItemNotificationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONLINEWATCHPLATE: {
        if ("layout/item_online_watch_plate_0".equals(tag)) {
          return new ItemOnlineWatchPlateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_online_watch_plate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOTHERJOIN: {
        if ("layout/item_other_join_0".equals(tag)) {
          return new ItemOtherJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_other_join is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGERECORD: {
        if ("layout/item_recharge_record_0".equals(tag)) {
          return new ItemRechargeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTDEVICE: {
        if ("layout/item_select_device_0".equals(tag)) {
          return new ItemSelectDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTPICLAYOUT: {
        if ("layout/item_select_pic_layout_0".equals(tag)) {
          return new ItemSelectPicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_pic_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSLEEPDETAIL: {
        if ("layout/item_sleep_detail_0".equals(tag)) {
          return new ItemSleepDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sleep_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTEPDETAIL: {
        if ("layout/item_step_detail_0".equals(tag)) {
          return new ItemStepDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_step_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHMENU: {
        if ("layout/item_watch_menu_0".equals(tag)) {
          return new ItemWatchMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watch_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEATHER: {
        if ("layout/item_weather_0".equals(tag)) {
          return new ItemWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEIGHTHISTORY: {
        if ("layout/item_weight_history_0".equals(tag)) {
          return new ItemWeightHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weight_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEIGHTMASTERUSER: {
        if ("layout/item_weight_master_user_0".equals(tag)) {
          return new ItemWeightMasterUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weight_master_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEIGHTREPORT: {
        if ("layout/item_weight_report_0".equals(tag)) {
          return new ItemWeightReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weight_report is invalid. Received: " + tag);
      }
      // Number 200, the last case of this method: (200 - 1) / 50 = 3, while 201 goes to the next.
      case  LAYOUT_ITEMWEIGHTUSER: {
        if ("layout/item_weight_user_0".equals(tag)) {
          return new ItemWeightUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weight_user is invalid. Received: " + tag);
      }
    }
    // Returned only for a number between 151 and 200 with no case.
    return null;
  }

  /**
   * Resolves local numbers 201 to 208, the smallest group; further layouts up to 250 would add
   * their cases here.
   */
  private ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Routed here when (localizedLayoutId - 1) / 50 equals 4.
    switch(localizedLayoutId) {
      // Number 201: (201 - 1) / 50 = 4, so this one item_ layout is resolved here while the other
      // item_ layouts are resolved in the previous method.
      case  LAYOUT_ITEMWEIGHTUSERCHOOSE: {
        if ("layout/item_weight_user_choose_0".equals(tag)) {
          return new ItemWeightUserChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weight_user_choose is invalid. Received: " + tag);
      }
      // Number 202, the first layout_ case; layout_ layouts run to 206.
      case  LAYOUT_LAYOUTDETAILWARN: {
        if ("layout/layout_detail_warn_0".equals(tag)) {
          return new LayoutDetailWarnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_warn is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDOORRUN: {
        if ("layout/layout_indoor_run_0".equals(tag)) {
          return new LayoutIndoorRunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_indoor_run is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDOORRUNMAP: {
        if ("layout/layout_indoor_run_map_0".equals(tag)) {
          return new LayoutIndoorRunMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_indoor_run_map is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLITTLEKNOWLEDGE: {
        if ("layout/layout_little_knowledge_0".equals(tag)) {
          return new LayoutLittleKnowledgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_little_knowledge is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTESTIO: {
        if ("layout/layout_test_io_0".equals(tag)) {
          return new LayoutTestIoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_test_io is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREITEMVIEW: {
        if ("layout/share_item_view_0".equals(tag)) {
          return new ShareItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_item_view is invalid. Received: " + tag);
      }
      // Number 208, the highest local number: (208 - 1) / 50 = 4.
      case  LAYOUT_SPORTRECORDFILTERITEMVIEW: {
        if ("layout/sport_record_filter_item_view_0".equals(tag)) {
          return new SportRecordFilterItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sport_record_filter_item_view is invalid. Received: " + tag);
      }
    }
    // Returned only for a number between 201 and 250 without a case.
    return null;
  }

  /**
   * Entry point for single-root layouts: the resource id picks the local number, the number picks
   * the switch method, and the tag picks whether a binding is built or an exception thrown. The
   * result is null when the layout id is not in the lookup, so a caller can tell an unknown layout
   * from a bad tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id it does not hold, so layouts not put in the
    // static block come back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are real entries; 0 means miss, and the whole lookup is skipped,
    // ending in the null at the bottom.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed to the chosen method, which compares it against its
      // string literal.
      final Object tag = view.getTag();
      // Checked before choosing a method so that none of the five switch methods needs its own
      // null check; a known layout on an untagged root fails with RuntimeException rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Local numbers 1 to 50, for example 48: (48 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Local numbers 51 to 100, for example 87: (87 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Local numbers 101 to 150, for example 131: (131 - 1) / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Local numbers 151 to 200, for example 155: (155 - 1) / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Local numbers 201 to 250, for example 208: (208 - 1) / 50 = 4; a number of 251 or more
        // would give 5 and match no case here.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, or when the group index matches no case; the group methods
    // return their own results directly and never fall through to here.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null at once, before views[0] is read, so the indexing below
    // cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view overload; 0 means the layout is not held here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; for a known layout an untagged first view throws
      // RuntimeException as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null, including for
    // layouts the single-view overload does resolve.
    return null;
  }

  /**
   * Reverse of the tag check in the switch methods: turns a tag string into its R.layout id
   * through InnerLayoutIdLookup. Returns 0 for a null or unknown tag, and 0 can be told apart from
   * a real result because Android resource ids are never 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also avoids touching InnerLayoutIdLookup, so that table is not
    // built for a null tag.
    if (tag == null) {
      return 0;
    }
    // First access to sKeys initializes InnerLayoutIdLookup and runs its static block, so the
    // table is built lazily on the first non-null call.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss gives null from HashMap.get, mapped to 0 here; unboxing is only done on a non-null
    // Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding variable id into its name through InnerBrLookup; SparseArray.get
   * returns null for a missing key, so ids outside 0 to 13 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First access to sKeys initializes InnerBrLookup, so its 14 entries are built only when a
    // name is first requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of two libraries this code depends on, so a lookup that misses here can be
   * answered by one of them. A new list with two new mapper instances is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper found in the com.chad.library package; the order of the adds is the order in the
    // returned list.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for the id-to-name table; as a separate nested class it is initialized only on
   * first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds ids 0 through 13, so the initial size of 14 matches exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is named "_all"; the remaining ids take the variable names below.
      sKeys.put(0, "_all");
      // Names from here on are listed in the order of their ids; each string is kept exactly as
      // spelled, since convertBrIdToString returns it unchanged.
      sKeys.put(1, "WatchPlateVm");
      sKeys.put(2, "basicData");
      sKeys.put(3, "dataState");
      sKeys.put(4, "itemType");
      sKeys.put(5, "loginBean");
      sKeys.put(6, "mineVm");
      sKeys.put(7, "otherData");
      sKeys.put(8, "selectIndex");
      sKeys.put(9, "showSwitch");
      sKeys.put(10, "showTestEntry");
      sKeys.put(11, "updateState");
      sKeys.put(12, "visibilChild");
      // 13 is the highest id; a 15th name would go at 14, and since 14 is only an initial size the
      // SparseArray would grow to hold it.
      sKeys.put(13, "vm");
    }
  }

  /**
   * Static holder for the tag-to-resource-id table read by getLayoutId. It must list the same 208
   * layouts as INTERNAL_LAYOUT_ID_LOOKUP: a tag present here but missing there yields a resource
   * id from getLayoutId and then null from getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 208 entries, one per layout, keyed by the full tag string.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(208);

    static {
      // Each key is "layout/" plus the layout name plus "_0", identical to the literal in that
      // layout's case; changing one string without the other breaks the round trip from tag to
      // resource id to binding.
      sKeys.put("layout/activity_about_us_0", com.caldatro.haylou.R.layout.activity_about_us);
      sKeys.put("layout/activity_account_safe_0", com.caldatro.haylou.R.layout.activity_account_safe);
      sKeys.put("layout/activity_add_transit_card_0", com.caldatro.haylou.R.layout.activity_add_transit_card);
      sKeys.put("layout/activity_alter_psd_0", com.caldatro.haylou.R.layout.activity_alter_psd);
      sKeys.put("layout/activity_bg_run_setting_0", com.caldatro.haylou.R.layout.activity_bg_run_setting);
      sKeys.put("layout/activity_bg_run_setting_new_0", com.caldatro.haylou.R.layout.activity_bg_run_setting_new);
      sKeys.put("layout/activity_blood_ox_detail_0", com.caldatro.haylou.R.layout.activity_blood_ox_detail);
      sKeys.put("layout/activity_boby_data_0", com.caldatro.haylou.R.layout.activity_boby_data);
      sKeys.put("layout/activity_capture_0", com.caldatro.haylou.R.layout.activity_capture);
      sKeys.put("layout/activity_card_0", com.caldatro.haylou.R.layout.activity_card);
      sKeys.put("layout/activity_card_details_0", com.caldatro.haylou.R.layout.activity_card_details);
      sKeys.put("layout/activity_card_managment_0", com.caldatro.haylou.R.layout.activity_card_managment);
      sKeys.put("layout/activity_clock_add_0", com.caldatro.haylou.R.layout.activity_clock_add);
      sKeys.put("layout/activity_clock_list_0", com.caldatro.haylou.R.layout.activity_clock_list);
      sKeys.put("layout/activity_complete_reminder_0", com.caldatro.haylou.R.layout.activity_complete_reminder);
      sKeys.put("layout/activity_complete_userinfo_0", com.caldatro.haylou.R.layout.activity_complete_userinfo);
      sKeys.put("layout/activity_contact_us_0", com.caldatro.haylou.R.layout.activity_contact_us);
      sKeys.put("layout/activity_count_down_time_0", com.caldatro.haylou.R.layout.activity_count_down_time);
      sKeys.put("layout/activity_custom_card_0", com.caldatro.haylou.R.layout.activity_custom_card);
      sKeys.put("layout/activity_device_concatenate_0", com.caldatro.haylou.R.layout.activity_device_concatenate);
      sKeys.put("layout/activity_device_watch_0", com.caldatro.haylou.R.layout.activity_device_watch);
      sKeys.put("layout/activity_dialog_0", com.caldatro.haylou.R.layout.activity_dialog);
      sKeys.put("layout/activity_door_card_0", com.caldatro.haylou.R.layout.activity_door_card);
      sKeys.put("layout/activity_door_card_banner_0", com.caldatro.haylou.R.layout.activity_door_card_banner);
      sKeys.put("layout/activity_door_card_details_0", com.caldatro.haylou.R.layout.activity_door_card_details);
      sKeys.put("layout/activity_door_card_range_0", com.caldatro.haylou.R.layout.activity_door_card_range);
      sKeys.put("layout/activity_door_card_success_0", com.caldatro.haylou.R.layout.activity_door_card_success);
      sKeys.put("layout/activity_earbud_ota_0", com.caldatro.haylou.R.layout.activity_earbud_ota);
      sKeys.put("layout/activity_equipment_0", com.caldatro.haylou.R.layout.activity_equipment);
      sKeys.put("layout/activity_expenses_record_0", com.caldatro.haylou.R.layout.activity_expenses_record);
      sKeys.put("layout/activity_fb_disconnect_0", com.caldatro.haylou.R.layout.activity_fb_disconnect);
      sKeys.put("layout/activity_fb_type_0", com.caldatro.haylou.R.layout.activity_fb_type);
      sKeys.put("layout/activity_feedback_0", com.caldatro.haylou.R.layout.activity_feedback);
      sKeys.put("layout/activity_first_open_card_0", com.caldatro.haylou.R.layout.activity_first_open_card);
      sKeys.put("layout/activity_goal_setting_0", com.caldatro.haylou.R.layout.activity_goal_setting);
      sKeys.put("layout/activity_haylou_key_0", com.caldatro.haylou.R.layout.activity_haylou_key);
      sKeys.put("layout/activity_health_monitor_0", com.caldatro.haylou.R.layout.activity_health_monitor);
      // Here the heart statistics tag is put before the heart rate check tag, in the same order as
      // the resource-id puts; HashMap order does not affect lookups, so this order only mirrors
      // the other table.
      sKeys.put("layout/activity_heart_statistics_0", com.caldatro.haylou.R.layout.activity_heart_statistics);
      sKeys.put("layout/activity_heartrate_check_0", com.caldatro.haylou.R.layout.activity_heartrate_check);
      sKeys.put("layout/activity_help_0", com.caldatro.haylou.R.layout.activity_help);
      sKeys.put("layout/activity_help_pager_0", com.caldatro.haylou.R.layout.activity_help_pager);
      sKeys.put("layout/activity_indoor_run_start_0", com.caldatro.haylou.R.layout.activity_indoor_run_start);
      sKeys.put("layout/activity_input_msg_0", com.caldatro.haylou.R.layout.activity_input_msg);
      sKeys.put("layout/activity_invoice_0", com.caldatro.haylou.R.layout.activity_invoice);
      sKeys.put("layout/activity_launch_0", com.caldatro.haylou.R.layout.activity_launch);
      sKeys.put("layout/activity_login_0", com.caldatro.haylou.R.layout.activity_login);
      sKeys.put("layout/activity_login_register_0", com.caldatro.haylou.R.layout.activity_login_register);
      sKeys.put("layout/activity_main_0", com.caldatro.haylou.R.layout.activity_main);
      sKeys.put("layout/activity_move_in_card_loading_0", com.caldatro.haylou.R.layout.activity_move_in_card_loading);
      // The activity_ms_legal tag maps to its resource id like any other; its local number 50
      // plays no part here, since this table holds resource ids only.
      sKeys.put("layout/activity_ms_legal_0", com.caldatro.haylou.R.layout.activity_ms_legal);
      sKeys.put("layout/activity_msg_notify_setting_0", com.caldatro.haylou.R.layout.activity_msg_notify_setting);
      sKeys.put("layout/activity_msg_notify_setting_more_0", com.caldatro.haylou.R.layout.activity_msg_notify_setting_more);
      sKeys.put("layout/activity_my_cards_0", com.caldatro.haylou.R.layout.activity_my_cards);
      sKeys.put("layout/activity_my_door_cards_0", com.caldatro.haylou.R.layout.activity_my_door_cards);
      sKeys.put("layout/activity_no_disturb_mode_0", com.caldatro.haylou.R.layout.activity_no_disturb_mode);
      sKeys.put("layout/activity_notification_setting_0", com.caldatro.haylou.R.layout.activity_notification_setting);
      sKeys.put("layout/activity_onlie_watch_plate_0", com.caldatro.haylou.R.layout.activity_onlie_watch_plate);
      sKeys.put("layout/activity_open_card_banner_0", com.caldatro.haylou.R.layout.activity_open_card_banner);
      sKeys.put("layout/activity_order_0", com.caldatro.haylou.R.layout.activity_order);
      sKeys.put("layout/activity_order_details_0", com.caldatro.haylou.R.layout.activity_order_details);
      sKeys.put("layout/activity_order_list_0", com.caldatro.haylou.R.layout.activity_order_list);
      sKeys.put("layout/activity_ota_0", com.caldatro.haylou.R.layout.activity_ota);
      sKeys.put("layout/activity_other_join_list_0", com.caldatro.haylou.R.layout.activity_other_join_list);
      sKeys.put("layout/activity_other_join_sync_0", com.caldatro.haylou.R.layout.activity_other_join_sync);
      sKeys.put("layout/activity_personal_center_0", com.caldatro.haylou.R.layout.activity_personal_center);
      sKeys.put("layout/activity_personal_center_setting_0", com.caldatro.haylou.R.layout.activity_personal_center_setting);
      sKeys.put("layout/activity_personal_center_setting_v3_0", com.caldatro.haylou.R.layout.activity_personal_center_setting_v3);
      sKeys.put("layout/activity_personal_data_setting_v3_0", com.caldatro.haylou.R.layout.activity_personal_data_setting_v3);
      sKeys.put("layout/activity_phone_verification_0", com.caldatro.haylou.R.layout.activity_phone_verification);
      sKeys.put("layout/activity_recharge_0", com.caldatro.haylou.R.layout.activity_recharge);
      sKeys.put("layout/activity_recharge_record_0", com.caldatro.haylou.R.layout.activity_recharge_record);
      sKeys.put("layout/activity_register_0", com.caldatro.haylou.R.layout.activity_register);
      sKeys.put("layout/activity_remove_card_0", com.caldatro.haylou.R.layout.activity_remove_card);
      sKeys.put("layout/activity_remove_card_loading_0", com.caldatro.haylou.R.layout.activity_remove_card_loading);
      sKeys.put("layout/activity_reset_psw_0", com.caldatro.haylou.R.layout.activity_reset_psw);
      sKeys.put("layout/activity_reset_pwd_sms_0", com.caldatro.haylou.R.layout.activity_reset_pwd_sms);
      sKeys.put("layout/activity_screen_bright_0", com.caldatro.haylou.R.layout.activity_screen_bright);
      sKeys.put("layout/activity_search_device_0", com.caldatro.haylou.R.layout.activity_search_device);
      sKeys.put("layout/activity_select_device_0", com.caldatro.haylou.R.layout.activity_select_device);
      sKeys.put("layout/activity_set_device_name_0", com.caldatro.haylou.R.layout.activity_set_device_name);
      sKeys.put("layout/activity_setting_0", com.caldatro.haylou.R.layout.activity_setting);
      sKeys.put("layout/activity_setting_eq_0", com.caldatro.haylou.R.layout.activity_setting_eq);
      sKeys.put("layout/activity_setting_eq1_0", com.caldatro.haylou.R.layout.activity_setting_eq1);
      sKeys.put("layout/activity_single_movement_record_0", com.caldatro.haylou.R.layout.activity_single_movement_record);
      sKeys.put("layout/activity_sleep_detail_0", com.caldatro.haylou.R.layout.activity_sleep_detail);
      sKeys.put("layout/activity_sleep_statistics_0", com.caldatro.haylou.R.layout.activity_sleep_statistics);
      sKeys.put("layout/activity_splash_0", com.caldatro.haylou.R.layout.activity_splash);
      sKeys.put("layout/activity_sport_data_0", com.caldatro.haylou.R.layout.activity_sport_data);
      sKeys.put("layout/activity_sport_map_0", com.caldatro.haylou.R.layout.activity_sport_map);
      sKeys.put("layout/activity_sport_record_details_0", com.caldatro.haylou.R.layout.activity_sport_record_details);
      sKeys.put("layout/activity_sport_record_filter_0", com.caldatro.haylou.R.layout.activity_sport_record_filter);
      sKeys.put("layout/activity_sport_statistics_pager_0", com.caldatro.haylou.R.layout.activity_sport_statistics_pager);
      sKeys.put("layout/activity_stand_reminder_0", com.caldatro.haylou.R.layout.activity_stand_reminder);
      sKeys.put("layout/activity_start_check_0", com.caldatro.haylou.R.layout.activity_start_check);
      sKeys.put("layout/activity_steps_detail_0", com.caldatro.haylou.R.layout.activity_steps_detail);
      sKeys.put("layout/activity_steps_statistics_0", com.caldatro.haylou.R.layout.activity_steps_statistics);
      sKeys.put("layout/activity_successfully_move_in_0", com.caldatro.haylou.R.layout.activity_successfully_move_in);
      sKeys.put("layout/activity_successfully_opened_0", com.caldatro.haylou.R.layout.activity_successfully_opened);
      sKeys.put("layout/activity_successfully_recharge_0", com.caldatro.haylou.R.layout.activity_successfully_recharge);
      sKeys.put("layout/activity_successfully_remove_0", com.caldatro.haylou.R.layout.activity_successfully_remove);
      sKeys.put("layout/activity_target_setting_0", com.caldatro.haylou.R.layout.activity_target_setting);
      sKeys.put("layout/activity_target_step_0", com.caldatro.haylou.R.layout.activity_target_step);
      sKeys.put("layout/activity_text_0", com.caldatro.haylou.R.layout.activity_text);
      sKeys.put("layout/activity_time_format_0", com.caldatro.haylou.R.layout.activity_time_format);
      sKeys.put("layout/activity_transaction_record_0", com.caldatro.haylou.R.layout.activity_transaction_record);
      sKeys.put("layout/activity_tricyclic_data_detail_0", com.caldatro.haylou.R.layout.activity_tricyclic_data_detail);
      sKeys.put("layout/activity_unkonw_weight_list_0", com.caldatro.haylou.R.layout.activity_unkonw_weight_list);
      sKeys.put("layout/activity_warn_heartrate_0", com.caldatro.haylou.R.layout.activity_warn_heartrate);
      sKeys.put("layout/activity_warn_spo2_0", com.caldatro.haylou.R.layout.activity_warn_spo2);
      sKeys.put("layout/activity_watch_home_menu_setting_0", com.caldatro.haylou.R.layout.activity_watch_home_menu_setting);
      sKeys.put("layout/activity_watch_plate_list_0", com.caldatro.haylou.R.layout.activity_watch_plate_list);
      sKeys.put("layout/activity_watch_plate_setting_0", com.caldatro.haylou.R.layout.activity_watch_plate_setting);
      sKeys.put("layout/activity_watch_setting_0", com.caldatro.haylou.R.layout.activity_watch_setting);
      sKeys.put("layout/activity_weather_detail_0", com.caldatro.haylou.R.layout.activity_weather_detail);
      sKeys.put("layout/activity_web_view_0", com.caldatro.haylou.R.layout.activity_web_view);
      sKeys.put("layout/activity_weight_detail_0", com.caldatro.haylou.R.layout.activity_weight_detail);
      sKeys.put("layout/activity_weight_device_info_0", com.caldatro.haylou.R.layout.activity_weight_device_info);
      sKeys.put("layout/activity_weight_history_0", com.caldatro.haylou.R.layout.activity_weight_history);
      sKeys.put("layout/activity_weight_report_0", com.caldatro.haylou.R.layout.activity_weight_report);
      sKeys.put("layout/activity_weight_setting_0", com.caldatro.haylou.R.layout.activity_weight_setting);
      sKeys.put("layout/activity_weight_unit_change_0", com.caldatro.haylou.R.layout.activity_weight_unit_change);
      sKeys.put("layout/activity_weight_user_info_0", com.caldatro.haylou.R.layout.activity_weight_user_info);
      sKeys.put("layout/activity_weight_user_manager_0", com.caldatro.haylou.R.layout.activity_weight_user_manager);
      // The test-event tag is spelled exactly as in its case and in the resource field, so all
      // three must change together if the layout is renamed.
      sKeys.put("layout/atcitivy_test_event_0", com.caldatro.haylou.R.layout.atcitivy_test_event);
      sKeys.put("layout/card_calorie_0", com.caldatro.haylou.R.layout.card_calorie);
      sKeys.put("layout/card_heart_rate_0", com.caldatro.haylou.R.layout.card_heart_rate);
      sKeys.put("layout/card_plan_run_0", com.caldatro.haylou.R.layout.card_plan_run);
      sKeys.put("layout/card_sleep_0", com.caldatro.haylou.R.layout.card_sleep);
      sKeys.put("layout/card_spo2_0", com.caldatro.haylou.R.layout.card_spo2);
      sKeys.put("layout/card_sport_0", com.caldatro.haylou.R.layout.card_sport);
      sKeys.put("layout/card_step_0", com.caldatro.haylou.R.layout.card_step);
      sKeys.put("layout/card_tricyclic_0", com.caldatro.haylou.R.layout.card_tricyclic);
      sKeys.put("layout/card_weight_0", com.caldatro.haylou.R.layout.card_weight);
      sKeys.put("layout/data_tab_view_layout_0", com.caldatro.haylou.R.layout.data_tab_view_layout);
      sKeys.put("layout/dialog_health_data_share_0", com.caldatro.haylou.R.layout.dialog_health_data_share);
      sKeys.put("layout/dialog_picker_0", com.caldatro.haylou.R.layout.dialog_picker);
      sKeys.put("layout/dialog_privacy_0", com.caldatro.haylou.R.layout.dialog_privacy);
      sKeys.put("layout/dialog_role_choose_0", com.caldatro.haylou.R.layout.dialog_role_choose);
      sKeys.put("layout/dialog_ruler_0", com.caldatro.haylou.R.layout.dialog_ruler);
      sKeys.put("layout/dialog_select_st_0", com.caldatro.haylou.R.layout.dialog_select_st);
      sKeys.put("layout/dialog_sport_share_0", com.caldatro.haylou.R.layout.dialog_sport_share);
      sKeys.put("layout/dialog_target_setting_0", com.caldatro.haylou.R.layout.dialog_target_setting);
      sKeys.put("layout/dialog_time_picker_0", com.caldatro.haylou.R.layout.dialog_time_picker);
      sKeys.put("layout/dialog_unknow_weight_0", com.caldatro.haylou.R.layout.dialog_unknow_weight);
      sKeys.put("layout/dialog_version_update_0", com.caldatro.haylou.R.layout.dialog_version_update);
      sKeys.put("layout/dialog_weight_more_0", com.caldatro.haylou.R.layout.dialog_weight_more);
      sKeys.put("layout/fragment_bmi_history_0", com.caldatro.haylou.R.layout.fragment_bmi_history);
      sKeys.put("layout/fragment_camera_searching_0", com.caldatro.haylou.R.layout.fragment_camera_searching);
      sKeys.put("layout/fragment_content_0", com.caldatro.haylou.R.layout.fragment_content);
      sKeys.put("layout/fragment_distance_setting_details_map_0", com.caldatro.haylou.R.layout.fragment_distance_setting_details_map);
      sKeys.put("layout/fragment_diy_watch_face_0", com.caldatro.haylou.R.layout.fragment_diy_watch_face);
      sKeys.put("layout/fragment_duration_details_0", com.caldatro.haylou.R.layout.fragment_duration_details);
      sKeys.put("layout/fragment_equipment_0", com.caldatro.haylou.R.layout.fragment_equipment);
      sKeys.put("layout/fragment_goal_step_0", com.caldatro.haylou.R.layout.fragment_goal_step);
      sKeys.put("layout/fragment_home_0", com.caldatro.haylou.R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", com.caldatro.haylou.R.layout.fragment_login);
      sKeys.put("layout/fragment_mine_0", com.caldatro.haylou.R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_v3_0", com.caldatro.haylou.R.layout.fragment_mine_v3);
      sKeys.put("layout/fragment_register_0", com.caldatro.haylou.R.layout.fragment_register);
      sKeys.put("layout/fragment_weight_history_0", com.caldatro.haylou.R.layout.fragment_weight_history);
      sKeys.put("layout/include_blood_ox_middle_detail_0", com.caldatro.haylou.R.layout.include_blood_ox_middle_detail);
      sKeys.put("layout/include_date_format_selector_0", com.caldatro.haylou.R.layout.include_date_format_selector);
      sKeys.put("layout/include_date_switch_0", com.caldatro.haylou.R.layout.include_date_switch);
      sKeys.put("layout/include_heart_rate_middle_detail_0", com.caldatro.haylou.R.layout.include_heart_rate_middle_detail);
      sKeys.put("layout/include_home_top_layout_0", com.caldatro.haylou.R.layout.include_home_top_layout);
      sKeys.put("layout/include_home_top_weather_0", com.caldatro.haylou.R.layout.include_home_top_weather);
      sKeys.put("layout/include_layout_share_platform_0", com.caldatro.haylou.R.layout.include_layout_share_platform);
      sKeys.put("layout/include_target_setting_layout_0", com.caldatro.haylou.R.layout.include_target_setting_layout);
      sKeys.put("layout/item_ble_eq_0", com.caldatro.haylou.R.layout.item_ble_eq);
      sKeys.put("layout/item_card_info_layout_0", com.caldatro.haylou.R.layout.item_card_info_layout);
      sKeys.put("layout/item_card_manager_0", com.caldatro.haylou.R.layout.item_card_manager);
      sKeys.put("layout/item_cardmanager_layout_0", com.caldatro.haylou.R.layout.item_cardmanager_layout);
      sKeys.put("layout/item_clock_0", com.caldatro.haylou.R.layout.item_clock);
      sKeys.put("layout/item_clock_add_0", com.caldatro.haylou.R.layout.item_clock_add);
      sKeys.put("layout/item_datatab_view_0", com.caldatro.haylou.R.layout.item_datatab_view);
      sKeys.put("layout/item_device_list_0", com.caldatro.haylou.R.layout.item_device_list);
      sKeys.put("layout/item_device_watch_0", com.caldatro.haylou.R.layout.item_device_watch);
      sKeys.put("layout/item_device_watch_item_0", com.caldatro.haylou.R.layout.item_device_watch_item);
      sKeys.put("layout/item_diy_watch_face_colour_0", com.caldatro.haylou.R.layout.item_diy_watch_face_colour);
      sKeys.put("layout/item_equipmetn_0", com.caldatro.haylou.R.layout.item_equipmetn);
      sKeys.put("layout/item_expenses_record_0", com.caldatro.haylou.R.layout.item_expenses_record);
      sKeys.put("layout/item_heart_rate_line_data_0", com.caldatro.haylou.R.layout.item_heart_rate_line_data);
      sKeys.put("layout/item_heart_rate_section_data_0", com.caldatro.haylou.R.layout.item_heart_rate_section_data);
      sKeys.put("layout/item_msg_notify_0", com.caldatro.haylou.R.layout.item_msg_notify);
      sKeys.put("layout/item_mybasedata_layout_0", com.caldatro.haylou.R.layout.item_mybasedata_layout);
      sKeys.put("layout/item_myotherdata_layout_0", com.caldatro.haylou.R.layout.item_myotherdata_layout);
      sKeys.put("layout/item_notification_setting_0", com.caldatro.haylou.R.layout.item_notification_setting);
      sKeys.put("layout/item_online_watch_plate_0", com.caldatro.haylou.R.layout.item_online_watch_plate);
      sKeys.put("layout/item_other_join_0", com.caldatro.haylou.R.layout.item_other_join);
      sKeys.put("layout/item_recharge_record_0", com.caldatro.haylou.R.layout.item_recharge_record);
      sKeys.put("layout/item_select_device_0", com.caldatro.haylou.R.layout.item_select_device);
      sKeys.put("layout/item_select_pic_layout_0", com.caldatro.haylou.R.layout.item_select_pic_layout);
      sKeys.put("layout/item_sleep_detail_0", com.caldatro.haylou.R.layout.item_sleep_detail);
      sKeys.put("layout/item_step_detail_0", com.caldatro.haylou.R.layout.item_step_detail);
      sKeys.put("layout/item_watch_menu_0", com.caldatro.haylou.R.layout.item_watch_menu);
      sKeys.put("layout/item_weather_0", com.caldatro.haylou.R.layout.item_weather);
      sKeys.put("layout/item_weight_history_0", com.caldatro.haylou.R.layout.item_weight_history);
      sKeys.put("layout/item_weight_master_user_0", com.caldatro.haylou.R.layout.item_weight_master_user);
      sKeys.put("layout/item_weight_report_0", com.caldatro.haylou.R.layout.item_weight_report);
      sKeys.put("layout/item_weight_user_0", com.caldatro.haylou.R.layout.item_weight_user);
      // item_weight_user_choose maps here like the other item_ tags, even though its binding is
      // resolved in a different switch method from theirs.
      sKeys.put("layout/item_weight_user_choose_0", com.caldatro.haylou.R.layout.item_weight_user_choose);
      sKeys.put("layout/layout_detail_warn_0", com.caldatro.haylou.R.layout.layout_detail_warn);
      sKeys.put("layout/layout_indoor_run_0", com.caldatro.haylou.R.layout.layout_indoor_run);
      sKeys.put("layout/layout_indoor_run_map_0", com.caldatro.haylou.R.layout.layout_indoor_run_map);
      sKeys.put("layout/layout_little_knowledge_0", com.caldatro.haylou.R.layout.layout_little_knowledge);
      sKeys.put("layout/layout_test_io_0", com.caldatro.haylou.R.layout.layout_test_io);
      sKeys.put("layout/share_item_view_0", com.caldatro.haylou.R.layout.share_item_view);
      // Last of the 208 entries; a new layout needs an entry here, a put in
      // INTERNAL_LAYOUT_ID_LOOKUP, a constant and a case in the right switch method.
      sKeys.put("layout/sport_record_filter_item_view_0", com.caldatro.haylou.R.layout.sport_record_filter_item_view);
    }
  }
}
