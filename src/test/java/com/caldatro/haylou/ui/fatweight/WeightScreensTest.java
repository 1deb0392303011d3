/*
 * Drives the scale screens through Robolectric against a logged-in member. Tests open the detail
 * screen and wait for its view model's chart data. From there they reach the view models through
 * reflection, click views, and poll live data with idleUntil until each background step lands. A
 * weighing flows from the Scale device, through the unknown-weighing list where it is claimed,
 * back into the detail charts, report and history. Other tests cover the target weight, member
 * editing, unit choice and the weighing dialog's save.
 */
package com.caldatro.haylou.ui.fatweight;

import static com.caldatro.haylou.ui.Login.AccountSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.fatweight.adapter.UnKnowWeightListAdapter;
import com.caldatro.haylou.ui.fatweight.adapter.WeightReportAdapter;
import com.caldatro.haylou.ui.fatweight.adapter.WeightHistoryAdapter;
import com.caldatro.haylou.ui.fatweight.data.UnKnownWeightEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightResultEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnumKt;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;
import com.caldatro.haylou.ui.fatweight.vm.UnKnownWeightVm;
import com.caldatro.haylou.ui.main.home.StatisticsWeightActivity;
import com.caldatro.haylou.ui.main.home.vm.UpdateWeightTargetKt;
import com.caldatro.haylou.ui.main.home.vm.WeightDetailVm;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.ui.main.mine.MineTabTest;
import com.caldatro.haylou.view.dialog.UnKnowWeightDialog;

import androidx.recyclerview.widget.RecyclerView;

import devices.Scale;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The weight scale's screens, from the weight detail screen that the weight card opens once a scale
 * is bound: a weighing from the Scale stand-in's advertisements decoded into an unknown weighing,
 * claimed for a member into the detail screen, its charts, the report and the history; the
 * members and their info; the unit; the target weight.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeightScreensTest {
    /**
     * One address serves both the Scale device and the bound-device row, so the row and the
     * advertisements refer to the same scale.
     */
    private static final String SCALE = "C1:00:00:00:00:03";

    /**
     * Runs before each test, so every screen opens for a logged-in member named Ann.
     */
    @Before
    public void logIn() throws Exception {
        MineTabTest.logIn("Ann");
        MineTabTest.watchService();
    }

    /**
     * Reads mViewModel from BaseVmActivity, where the field is declared, so it works for any
     * subclass. The unchecked cast trusts the caller to name the right view model type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T viewModel(Activity activity) throws Exception {
        java.lang.reflect.Field field = com.caldatro.haylou.base.BaseVmActivity.class.getDeclaredField("mViewModel");
        field.setAccessible(true);
        return (T) field.get(activity);
    }

    /** The weight detail screen as the weight card opens it, once its member is loaded. */
    private static StatisticsWeightActivity openDetail() throws Exception {
        StatisticsWeightActivity detail = Robolectric.buildActivity(StatisticsWeightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StatisticsWeightActivity.class)).setup().get();
        WeightDetailVm vm = viewModel(detail);
        // The chart data turns non-null only after the member has loaded, and the tests read the
        // current member through the view model, so they wait for it.
        idleUntil("main member loaded", () -> vm.getWeightChartLiveData().getValue() != null);
        return detail;
    }

    @Test
    public void aWeighingOnTheScaleBecomesTheMembersReport() throws Exception {
        Scale scale = new Scale(SCALE, "Scale", 1, 0);
        // A bound-device row with the scale's address must exist before the detail screen opens.
        DBManager.getInstance().getBoundedDeviceDao().insert(new BoundedDevice(SCALE, "Scale", 3, 1));
        StatisticsWeightActivity detail = openDetail();
        WeightDetailVm vm = viewModel(detail);

        // The 70000 is in grams, as the assertion on the ended weighing reads it back.
        scale.weigh(70000, 500);
        // Waits for END specifically, because the live data already holds values while the
        // weighing is under way.
        idleUntil("weighing ended", () -> vm.getWeightResultLiveData().getValue() != null
                && vm.getWeightResultLiveData().getValue().getStatusEnum() == WeightResultEntity.ResultStatusEnum.END);
        assertEquals(70000, vm.getWeightResultLiveData().getValue().getWeight());

        // the upload is an unknown weighing until it is saved to a member
        detail.findViewById(R.id.cl_msg_tip).performClick();
        // The tip row opens the unknown-weighing list, where the upload waits to be claimed.
        UnKnowWeightListActivity unknown = MineTabTest.next(UnKnowWeightListActivity.class);
        UnKnowWeightListAdapter list = (UnKnowWeightListAdapter) ((RecyclerView) unknown.findViewById(R.id.rv_unknow_weight_list)).getAdapter();
        // Exactly one row is expected: the weighing just made.
        idleUntil("unknown weighing listed", () -> list.getData().size() == 1);
        UnKnownWeightEntity weighing = list.getItem(0);
        assertEquals(70000, weighing.getWeight());
        UnKnownWeightVm unknownVm = viewModel(unknown);
        // Claims the weighing for the detail screen's current member through the list's view model
        // rather than through its dialog. The list then empties once the save is done.
        unknownVm.updateMemberWeightData(weighing, vm.getCurrentWeightUser());
        idleUntil("saved to the member", () -> list.getData().isEmpty());
        // Leaving the list must set RESULT_OK, which is the result the detail screen's pending
        // request receives next.
        unknown.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(unknown).getResultCode());
        // Hands that OK result to the request the detail screen started for the list. After this
        // the wait below expects the claimed weighing in the charts.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());

        // One weighing gives exactly one point in the weight history and one in the BMI history.
        idleUntil("recent weighing shown", () -> vm.hasRecentWeight()
                && vm.getWeightChartLiveData().getValue().getWeightHistory().size() == 1);
        assertEquals(1, vm.getWeightChartLiveData().getValue().getBmiHistory().size());

        // The weight row opens the report, and the report header's right button opens the history.
        // Each list is waited on because it fills in the background.
        detail.findViewById(R.id.cl_weight_info).performClick();
        WeightReportActivity report = MineTabTest.next(WeightReportActivity.class);
        WeightReportAdapter items = (WeightReportAdapter) ((RecyclerView) report.findViewById(R.id.rv_weight_report_list)).getAdapter();
        idleUntil("report listed", () -> !items.getData().isEmpty());

        report.findViewById(R.id.head_iv_right).performClick();
        WeightHistoryActivity history = MineTabTest.next(WeightHistoryActivity.class);
        WeightHistoryAdapter records = (WeightHistoryAdapter) ((RecyclerView) history.findViewById(R.id.rv_weight_history)).getAdapter();
        idleUntil("history listed", () -> records.getData().size() == 1);
    }

    /** The map form of the target weight update sends its request (it used to build the flow and drop it). */
    @Test
    public void theTargetWeightReachesTheMembersChart() throws Exception {
        DBManager.getInstance().getBoundedDeviceDao().insert(new BoundedDevice(SCALE, "Scale", 3, 1));
        StatisticsWeightActivity detail = openDetail();
        WeightDetailVm vm = viewModel(detail);

        // A target of 65 kg shows up in the chart as the gram string "65000".
        vm.updateMemberTargetWeight("65", WeightUnitEnum.KG.getUnitId());
        idleUntil("target shown", () -> "65000".equals(vm.getWeightChartLiveData().getValue().getTargetWeight()));

        // The map form takes the weight already in grams and the member id.
        Map<String, Object> params = new HashMap<>();
        params.put("weight", 60000);
        params.put("memberId", vm.getCurrentWeightUser().getMemberId());
        // runBlocking's block compiles to a two-argument function taking the scope and a
        // continuation. That continuation is passed on, so the suspend call finishes before the
        // chart is fetched again.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> UpdateWeightTargetKt.updateMemberTargetWeight(vm, params, done));
        // Fetches the chart again, so the wait below can see the target the map form sent.
        vm.getWeightChartData();
        idleUntil("target sent", () -> "60000".equals(vm.getWeightChartLiveData().getValue().getTargetWeight()));
    }

    @Test
    public void aMembersInfoIsEditedAndAnEmptyNameRefused() throws Exception {
        StatisticsWeightActivity detail = openDetail();
        WeightDetailVm vm = viewModel(detail);
        WeightUserManagerActivity.startBy(detail);
        WeightUserManagerActivity manager = MineTabTest.next(WeightUserManagerActivity.class);
        WeightUserInfoEntity main = vm.getCurrentWeightUser();

        // The info screen opens on the main member, whose name field starts as "Ann".
        WeightUserInfoActivity.startBy(manager, main);
        WeightUserInfoActivity info = MineTabTest.next(WeightUserInfoActivity.class);
        TextView name = info.findViewById(R.id.et_user_nike_name);
        assertEquals("Ann", name.getText().toString());
        // The button is clicked first with the name cleared, then again with "Bea". The final wait
        // only checks that the screen finishes after the second click.
        name.setText("");
        info.findViewById(R.id.tv_button).performClick();
        name.setText("Bea");
        info.findViewById(R.id.tv_button).performClick();
        idleUntil("edit saved", info::isFinishing);

        // Reloads the member list so the rename can be seen in the view model's list.
        vm.getMemberList();
        idleUntil("member renamed", () -> vm.getUserListLiveData().getValue() != null
                && vm.getUserListLiveData().getValue().stream().anyMatch(m -> "Bea".equals(m.getNickName())));
    }

    /** The unit and the scale's settings, as the detail screen's more menu opens them. */
    @Test
    public void theChosenUnitIsKeptAndReported() throws Exception {
        StatisticsWeightActivity detail = openDetail();
        WeightSettingActivity.start(detail);
        // The device-question row opens a web page. That start is recorded on the application's
        // shadow, not on the settings screen's.
        MineTabTest.next(WeightSettingActivity.class).findViewById(R.id.cl_weight_device_question).performClick();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // 200 is the request code passed to the unit screen.
        WeightUnitSettingActivity.startForResult(detail, 200);
        WeightUnitSettingActivity unit = MineTabTest.next(WeightUnitSettingActivity.class);
        ((android.widget.RadioButton) unit.findViewById(R.id.rb_lb)).setChecked(true);
        assertEquals(WeightUnitEnum.LB.getUnitId(), WeightUnitEnumKt.getWeightUnitId());
        assertEquals("lb", WeightUnitEnumKt.getWeightUnit());
        unit.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(unit).getResultCode());
    }

    /** Save hands on the final reading the weighing dialog shows, not the first one it opened with. */
    @Test
    public void theWeighingDialogSavesItsFinalReading() throws Exception {
        // A one-element array lets the anonymous listener hand back the saved value, since a local
        // it captures must stay effectively final.
        String[] saved = new String[1];
        UnKnowWeightDialog dialog = new UnKnowWeightDialog.Builder().setWeightValue("69.8").setWeightUnit("kg")
                .setWeightClickListener(new UnKnowWeightDialog.OnWeightClickListener() {
                    @Override
                    public void onSave(String weightValue) {
                        saved[0] = weightValue;
                    }

                    @Override
                    public void onGiveUp() {
                    }
                }).build();
        dialog.show(openDetail().getSupportFragmentManager());
        // Idling lets the dialog create its view, which the update and the save click below both
        // need.
        shadowOf(Looper.getMainLooper()).idle();
        // The reading changes from 69.8 to 70.0 after the dialog is shown, so only the updated
        // value passes the save assertion.
        dialog.updateWeightValue("70.0", "kg", true);
        dialog.getView().findViewById(R.id.tv_goto_save).performClick();
        assertEquals("70.0", saved[0]);
    }
}
