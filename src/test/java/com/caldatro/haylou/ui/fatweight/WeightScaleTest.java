/*
 * Tests frame decoding and weight units. A helper encodes readings as the parser expects them, and
 * successive frames are fed into one WeightResultEntity whose status and body figures are then
 * checked. A corrupted checksum must leave the entity untouched. Unit tests save a unit setting
 * before each formatting call that reads it.
 */
package com.caldatro.haylou.ui.fatweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.caldatro.haylou.ui.fatweight.data.WeightResultEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnum;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnumKt;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;
import com.caldatro.haylou.ui.fatweight.utils.WlWeightParseUtils;
import com.caldatro.haylou.utils.NumUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The scale's weighing as WeightDetailVm feeds its advertisement frames to WlWeightParseUtils, the units the
 * screens show weights in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class) // SpUtil and LogUtil read HyApplication.mApp
public class WeightScaleTest {

    /** A frame as the scale advertises it: 4 big-endian bytes, the type, unit over checksum, XOR 0xA0. */
    private static String frame(int value, int type, int unit) {
        // The shifts take the value's bytes from high to low, and the sixth byte starts at zero
        // until the checksum fills it.
        byte[] f = {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value, (byte) type, 0};
        int sum = 0;
        // The sum covers the five plain bytes, each masked to 0..255 so a negative Java byte can't
        // lower it. For 70000 (00 01 11 70) with type 0xAD, the sum is 0 + 1 + 17 + 112 + 173 =
        // 303.
        for (int i = 0; i < 5; i++) {
            sum += f[i] & 0xFF;
        }
        // The unit takes the top three bits and the sum's low five bits take the rest: 303 & 0x1F
        // is 15, so unit 1 gives 0x2F and unit 0 gives 0x0F.
        f[5] = (byte) (unit << 5 | sum & 0x1F);
        // The XOR runs after the sum and also covers the checksum byte, so the checksum is over
        // the plain bytes.
        for (int i = 0; i < 6; i++) {
            f[i] ^= (byte) 0xA0;
        }
        return NumUtil.bytesToHex(f);
    }

    @Test
    public void weighingFramesBecomeABodyReport() {
        WeightUserInfoEntity user = new WeightUserInfoEntity();
        user.setAge(30);
        user.setSex(1);
        user.setStature(175f);
        WeightResultEntity entity = new WeightResultEntity();
        // Bit 20 (4 << 18) is set above the 70000 g, yet the weight reads back as 70000, so the
        // parser keeps that bit out of the weight.
        int weight = 70000 | 4 << 18;
        // The entity carries state across frames: the first frame only sets START, the repeat sets
        // TESTING with the weight, and a 0xA6 frame carrying 500 in its upper bytes sets END.
        WlWeightParseUtils.parseWeightData(user, entity, frame(weight, 0xAD, 1));
        assertSame(WeightResultEntity.ResultStatusEnum.START, entity.getStatusEnum());
        WlWeightParseUtils.parseWeightData(user, entity, frame(weight, 0xAD, 1));
        assertEquals(70000, entity.getWeight());
        assertSame(WeightResultEntity.ResultStatusEnum.TESTING, entity.getStatusEnum());
        WlWeightParseUtils.parseWeightData(user, entity, frame(500 << 16, 0xA6, 1));

        assertSame(WeightResultEntity.ResultStatusEnum.END, entity.getStatusEnum());
        assertSame(WeightUnitEnum.LB, entity.getUnitEnum());
        // 70 kg over 1.75 m squared is 22.86, which is within 0.1 of 22.9.
        assertEquals(22.9, entity.getBmi(), 0.1);
        assertTrue(entity.getBodyFatPercent() > 0.05 && entity.getBodyFatPercent() < 0.4);
        // muscle is a mass in kg, as the report shows it, below the body weight
        assertTrue(entity.getMusclePercent() > 30 && entity.getMusclePercent() < 70);
        assertEquals(70000 * (1 - entity.getBodyFatPercent()), entity.getFreeFatWeight(), 1);
    }

    @Test
    public void aFrameWithABadChecksumChangesNothing() {
        WeightResultEntity entity = new WeightResultEntity();
        String good = frame(70000, 0xAD, 0);
        // Flips the lowest bit of the last byte, 0xAF to 0xAE, so the checksum bits read 14
        // against a sum whose low bits are 15.
        String bad = good.substring(0, good.length() - 2) + String.format("%02X", Integer.parseInt(good.substring(good.length() - 2), 16) ^ 1);
        WlWeightParseUtils.parseWeightData(new WeightUserInfoEntity(), entity, bad);
        assertSame(WeightResultEntity.ResultStatusEnum.INIT, entity.getStatusEnum());
        assertEquals(null, entity.getUnitEnum());
    }

    @Test
    public void weightsShowInTheChosenUnit() {
        com.caldatro.haylou.ui.fatweight.data.WeightScaleEntity scales = new com.caldatro.haylou.ui.fatweight.data.WeightScaleEntity(4, 4);
        // Each save must come before the call it affects.
        WeightUnitEnumKt.saveWeightUnit(WeightUnitEnum.KG.getUnitId());
        assertEquals("70.0", WeightUnitEnumKt.getUnitWeightValue(70000, scales));
        WeightUnitEnumKt.saveWeightUnit(WeightUnitEnum.ST.getUnitId());
        assertEquals("st", WeightUnitEnumKt.getWeightUnit());
        // 70000 g is 154.32 lb, which is 11 st and 0.32 lb, shown as stones and one decimal of
        // pounds.
        assertEquals("11:0.3", WeightUnitEnumKt.getUnitWeightValue(70000, scales));
        // 10 st 5.5 lb is 145.5 lb, or 65997.7 g, and 150 lb is 68038.9 g; both expectations drop
        // the fraction rather than round it.
        assertEquals(65997, WeightUnitEnumKt.parseWeight2G("10:5.5", WeightUnitEnum.ST.getUnitId()));
        assertEquals(68038, WeightUnitEnumKt.parseWeight2G("150", WeightUnitEnum.LB.getUnitId()));
    }

    /** A BMI shows its own first decimal, though the float lies just below it. */
    @Test
    public void aBmiShowsItsFirstDecimal() {
        // Cutting 22.2999992 to one decimal would give 22.2.
        assertEquals("22.3", WlWeightParseUtils.formatBmiToString(22.3f));
    }
}
