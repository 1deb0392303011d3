/*
 * Decodes weight-scale packets into a WeightResultEntity and fills in body composition from the
 * ICBodyFat algorithm library. parseWeightData decrypts a hex packet, checks a 5-bit checksum,
 * then records either the weight (type 0xAD) or the impedance (type 0xA6). The impedance packet
 * triggers getOtherWeightValues, which combines the entity's stored weight with the user's age,
 * sex and height. Callers must pass the same entity across packets, because its status and weight
 * carry over from one call to the next.
 */
package com.caldatro.haylou.ui.fatweight.utils;

import com.icomon.icbodyfatalgorithms.ICBodyFatAlgorithms;
import com.icomon.icbodyfatalgorithms.ICBodyFatAlgorithmsParams;
import com.icomon.icbodyfatalgorithms.ICBodyFatAlgorithmsPeopleType;
import com.icomon.icbodyfatalgorithms.ICBodyFatAlgorithmsResult;
import com.icomon.icbodyfatalgorithms.ICBodyFatAlgorithmsSex;
import com.icomon.icbodyfatalgorithms.ICBodyFatAlgorithmsType;
import com.caldatro.haylou.ui.fatweight.data.WeightResultEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightScaleEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUnitEnumKt;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * 电子秤数据解析
 */
public class WlWeightParseUtils {

    private static final String TAG = "WeightDataInfo";

    /**
     * 格式化bmi的小数位数
     *
     * @param bmi bmi值
     * @return 保留一位小数(向下取整)的字符串
     */
    public static String formatBmiToString(float bmi) {
        // FLOOR truncates to one decimal, so 22.87 gives "22.8", and "#0.#" drops a zero decimal,
        // so 22.0 gives "22".
        DecimalFormat df = new DecimalFormat("#0.#");
        df.setRoundingMode(RoundingMode.FLOOR);
        // Going through Float.toString avoids widening artifacts: 22.9f widened directly is
        // 22.8999996..., which would floor to 22.8, while the string route gives 22.9.
        return df.format(Double.parseDouble(Float.toString(bmi)));
    }

    /**
     * Needs a decrypted packet of at least 6 bytes, since index 5 is read. It mutates and returns
     * the same entity, and invalid packets leave it unchanged.
     */
    public static WeightResultEntity parseWeightData(WeightUserInfoEntity userInfo, WeightResultEntity entity, String hexStr) {

        byte[] weightOriginalBytes = NumUtil.hexToBytes(hexStr);

        LogUtil.d(TAG, "weightOriginalBytes: " + NumUtil.dumpBytes(weightOriginalBytes));
        byte[] weightBytes = NumUtil.decrypt(160, weightOriginalBytes);

        LogUtil.d(TAG, "weightBytes: " + NumUtil.dumpBytes(weightBytes));

        // Byte 4 is the packet type. In byte 5, the low 5 bits carry the checksum and the top 3
        // bits carry the unit code.
        int weightType = weightBytes[4] & 0xff;
        int oldXor = weightBytes[5] & 0b00011111;
        int unit = (weightBytes[5] & 0xff) >> 5;
        int newXor = calWeightCheckSum(weightBytes);

        LogUtil.d(TAG, "weightType: " + weightType + " ======== " + oldXor);
        LogUtil.d(TAG, "weightUnit: " + unit + " ======== " + newXor);


        //校验失败，无效数据
        if (oldXor != newXor) {
            // A checksum mismatch returns before the unit is set, so nothing in the entity
            // changes.
            return entity;
        }

        if (weightType == 0xAD) {
            // The first weight packet of a measurement only marks START, and its weight value is
            // discarded.
            if (entity.getStatusEnum() == WeightResultEntity.ResultStatusEnum.INIT) {
                entity.setStatusEnum(WeightResultEntity.ResultStatusEnum.START);
                return entity;
            }

            byte[] weightValueBytes = new byte[4];
            System.arraycopy(weightBytes, 0, weightValueBytes, 0, 4);

            // The first four bytes form a big-endian word: bits 0 to 17 hold the weight, bits 18
            // to 20 and 21 to 23 hold the two scale digits, and bit 31 holds the status.
            int weightValue = NumUtil.bytes2IntBig(weightValueBytes) & 0x3ffff;
            int weightPerKg = (NumUtil.bytes2IntBig(weightValueBytes) >> 18) & 0b111;
            int weightPerLb = (NumUtil.bytes2IntBig(weightValueBytes) >> 21) & 0b111;
            LogUtil.d(TAG, "weightPerKg: " + weightPerKg + ", weightPerLb: " + weightPerLb);

            LogUtil.d(TAG, "weightKg: " + UnitTool.g2kg(weightValue, weightPerKg) + ", weightLb: " + UnitTool.g2kg(weightValue, weightPerLb));

            // The unsigned shift leaves only bit 31, so the result is 0 or 1.
            int weightDataStatus = NumUtil.bytes2IntBig(weightValueBytes) >>> 31;
            LogUtil.d(TAG, "weightValue: " + weightValue + ", status: " + weightDataStatus);
            entity.setWeight(weightValue);
            entity.setScales(new WeightScaleEntity(weightPerKg, weightPerLb));
            entity.setWeightDataStatus(weightDataStatus);
            // Only a stable reading advances the state to TESTING, and an unstable one keeps the
            // previous state.
            if (weightDataStatus == 0) {
                entity.setStatusEnum(WeightResultEntity.ResultStatusEnum.TESTING);
            }
        } else if (weightType == 0xA6) {
            byte[] fatValueBytes = new byte[2];
            System.arraycopy(weightBytes, 0, fatValueBytes, 0, 2);

            // The two bytes are big-endian unsigned: 0x01 0xF4 gives 500.
            int impedanceValue = (((fatValueBytes[0] & 0xFF) << 8) | (fatValueBytes[1] & 0xFF));

            LogUtil.d(TAG, "fatValue:" + NumUtil.dumpBytes(fatValueBytes) + ", impedanceValue: " + impedanceValue);
            entity.setImpedance(impedanceValue);

            // Uses the weight stored by earlier 0xAD packets, so the impedance packet must come
            // after them.
            getOtherWeightValues(entity, userInfo);
            entity.setStatusEnum(WeightResultEntity.ResultStatusEnum.END);
            entity.setWeighingTime(DateUtils.getDateTimeZoneWithMill(new Date()));
        }

        entity.setUnitEnum(WeightUnitEnumKt.getWeightUnitEnum(unit));
        return entity;
    }


    /**
     * 解析脂肪值
     */
    private static void getOtherWeightValues(WeightResultEntity entity, WeightUserInfoEntity scaleUserInfo) {
        // The sex code 1 means male, and any other value maps to female. The height is truncated
        // to whole units.
        int age = scaleUserInfo.getAge();
        int gender = scaleUserInfo.getSex();
        int stature = (int) scaleUserInfo.getStature();
        double weight = entity.getWeight();
        int impedance = entity.getImpedance();
        ICBodyFatAlgorithmsParams info = new ICBodyFatAlgorithmsParams();
        info.weight = weight / 1000.0;
        info.height = stature;
        info.age = age;
        info.sex = (gender == 1) ? ICBodyFatAlgorithmsSex.Male : ICBodyFatAlgorithmsSex.Female; //0女，1：男
        info.peopleType = ICBodyFatAlgorithmsPeopleType.ICBodyFatAlgorithmsPeopleTypeNormal;
        info.algType = ICBodyFatAlgorithmsType.ICBodyFatAlgorithmsTypeWLA07;
        info.imp1 = impedance;

        ICBodyFatAlgorithmsResult result = ICBodyFatAlgorithms.calc(info);
        double bmi = result.getBmi();
        // The library's percentages become fractions here: a bfr of 23.5 is stored as 0.235.
        double bodyFatPercentage = result.getBfr() / 100.0;
        double sfat = result.getSubcutfat() / 100.0;
        double fatRating = result.getVfal();
        double muscleRating = result.getMuscle();
        int bmr = result.getBmr();
        // Muscle mass in kg (the weight in kg times the muscle rate), as the report shows it.
        double muscleMass = weight / 1000.0 * muscleRating / 100.0;
        double boneMass = result.getBone();
        double water = result.getWater() / 100.0;
        int physiqueAge = result.getAge();
        double protein = result.getProtein() / 100.0;
        int bodyScore = (int) result.getBodyScore();
        double sm = result.getSm() / 100.0;
        double freeFatWeight = weight * (1.0 - bodyFatPercentage);


        entity.setBmi(bmi);
        // BMI is always stored, but the other values are stored only when an impedance was
        // measured, so a zero impedance leaves them at their previous values.
        if (impedance > 0) {
            entity.setBodyFatPercent(bodyFatPercentage);
            entity.setSubcutaneousFatPercent(sfat);
            entity.setVisceralFat(fatRating);
            // This receives the kilogram mass from above: a weight of 70000 at a 40 muscle rate
            // gives 28.0.
            entity.setMusclePercent(muscleMass);
            entity.setBmr(bmr);
            entity.setBoneMass(boneMass);
            entity.setMoisturePercent(water);
            entity.setPhysicalAge(physiqueAge);
            entity.setProtein(protein);
            entity.setBodyScore(bodyScore);
            entity.setSkeletalMuscle(sm);
            entity.setFreeFatWeight(freeFatWeight);
        }


    }

    public static WeightResultEntity getMemberWeightData(double weightKg, int impedance, WeightUserInfoEntity scaleUserInfo) {
        WeightResultEntity resultEntity = new WeightResultEntity();
        // The cast truncates toward zero, so 70.6 becomes 70. The new entity's status stays INIT
        // because nothing here sets it.
        resultEntity.setWeight((int) weightKg);
        resultEntity.setImpedance(impedance);
        getOtherWeightValues(resultEntity, scaleUserInfo);
        return resultEntity;
    }

    //获取称重数据校验和
    private static int calWeightCheckSum(byte[] data) {
        // Sums the unsigned values of bytes 0 to 4 and keeps 5 bits. For example, 0x10, 0x20,
        // 0x30, 0x40 and 0xAD sum to 333, and 333 & 31 is 13.
        int sumData = 0;
        for (int i = 0; i < 5; i++) {
            sumData += (data[i] & 0xff);
        }
        return sumData & 0b00011111;
    }


}
