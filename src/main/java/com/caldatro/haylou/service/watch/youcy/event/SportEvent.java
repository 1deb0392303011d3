/*
 * Reassembles sport records that the watch sends as a series of packets and saves each one to the
 * sport table. parseSportRecordData routes every packet by its second and third bytes. Real-time
 * packets go to parseSportRealTime, and a 0xfa packet starts a sync with the record count.
 * Per-record packets fill the sport* fields through the decode methods and heart-rate chunks, and
 * a 0xfd packet turns those fields into a SportEntity. Because the fields carry state between
 * packets, a record's header, summary and heart-rate packets must arrive before its 0xfd.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.SportEntityDao;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.event.RealTimeSpottEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SportEvent extends YoucyCmdEvent {

	private static final String TAG = SportEvent.class.getSimpleName();
	/**
	 * Values decoded from per-record packets and read back when the 0xfd packet builds the entity.
	 * Most are not cleared between records; the heart-rate buffer and swim entity are reset at
	 * each 0xfd, and duration and start year at 0xfa.
	 */
	private int sportcounter;
	private int sportstartYear = -1;
	private int sportstartMonth;
	private int sportstartDay;
	private int sportstartHour;
	private int sportstartMin;
	private int sportstartSec;
	private int sportendYear;
	private int sportendMonth;
	private int sportendDay;
	private int sportendHour;
	private int sportendMin;
	private int sportendSec;
	private int duration;
	private int sportsteps;
	private int sportcal;
	private int sportdistanceInteger;
	private int sportdistanceFractional;
	private int sportavrHeartRate;
	private int sportmaxHeartRate;
	private int sportminHeartRate;
	private int sportavrSpeed;
	private int sportinterval;
	private int sporthearRateSize;
	private int sportType;
	private int[] sportheartRateData = null;
	/**
	 * Record count announced by the 0xfa packet, and the number saved so far; the sync finishes
	 * when saveCount reaches sportSum.
	 */
	int sportSum;
	int saveCount;
	int todaySportSteps = 0;
	float todaySportDistance = 0;
	int todaySportKcal = 0;
	private SportEntity swimEntity;
	protected boolean mIsSwimMode = false;


	protected void parseSportRecordData(int eventId, byte data[]) {
		LogUtil.d(TAG, "parseSportRecordData: " + NumUtil.dumpBytes(data));
		// While the app reports an ongoing sport session, every packet is treated as real-time
		// data.
		if(HyApplication.mApp.isSporting()) {
			parseSportRealTime(data);
			return;
		}
		// Because && binds tighter than ||, a 0x00 packet is real-time only when it is at most
		// four bytes long, while 0x11, 0x22, 0x33 and 0x44 are real-time at any length.
		if(data [1] == 0x0 && data.length <= 4
				|| data [1] == 0x11
				|| data [1] == 0x22
				|| data [1] == 0x33
				|| data [1] == 0x44) {
			parseSportRealTime(data);
			return;
		}
		if (data [1] == (byte) 0xfa) {
			sportheartRateData = null;
			// The record total is a big-endian 16-bit value in bytes 8 and 9, so 0x00 0x03
			// announces three records.
			sportSum = NumUtil.b2i(data [8]) << 8 | NumUtil.b2i(data [9]);
			saveCount = 0;
			duration = 0;
			sportstartYear = -1;
			// With nothing to sync, no 0xfd packet will finish the event, so today's totals are
			// stored as zero and the event completes right away.
			if (sportSum == 0) {
				// 说明数据已经同步完成，记录下当天已同步出的运动记录
				SpUtil.put("watch_sport_stpes_date",
						DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
				SpUtil.put("watch_sport_stpes", 0);
				SpUtil.put("watch_sport_km", 0f);
				SpUtil.put("watch_sport_kcal", 0);
				todaySportSteps = 0;
				todaySportDistance = 0f;
				todaySportKcal = 0;
				updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);
				handleEventCompleted(eventId);
			}
		} else if (data [1] == (byte) 0xfd) {
			LogUtil.d(TAG, "received history sport packet:"+toString());
			// Records with no decoded end year are not saved, but they still go through the
			// completion check below.
			if (sportendYear > 0) {
				Date startTime = DateUtils.stringToDate(sportstartYear,
						sportstartMonth, sportstartDay, sportstartHour,
						sportstartMin, sportstartSec);
				Date endTime = DateUtils.stringToDate(sportendYear,
						sportendMonth, sportendDay, sportendHour, sportendMin,
						sportendSec);
				// Duration stays zero after a year-style end time, so it is derived from the two
				// timestamps: start 10:00:00 and end 10:30:00 give 1800 seconds.
				if (duration <= 0) {
					duration = (int) ((endTime.getTime() - startTime.getTime()) / 1000);
				}
				SportEntity sportRecord;
				// Swim records take their values from the decoded swim summary when there is one,
				// and get no heart-rate or step fields here.
				if(isSwimMode(sportType)) {
					sportRecord = swimEntity != null ? swimEntity : new SportEntity();
					sportRecord.setStartTime(startTime);
					sportRecord.setBleAddress(mBleAddress);
					sportRecord.setEndTime(endTime);
					sportRecord.setDuration(duration);
					sportRecord.setType(sportType);
				}else {
					sportRecord = new SportEntity();
					sportRecord.setStartTime(startTime);
					sportRecord.setBleAddress(mBleAddress);
					sportRecord.setEndTime(endTime);
					sportRecord.setDuration(duration);
					sportRecord.setHeartrate(sportheartRateData);
					sportRecord.setType(sportType);
					// Distance is the whole part plus the fractional byte in hundredths, so 3 and
					// 45 give 3.45.
					sportRecord.setDistance(sportdistanceInteger
							+ NumUtil.devide(sportdistanceFractional,
							100f, 2));
					sportRecord.setSteps(sportsteps);
					sportRecord.setCal(sportcal);
					sportRecord.setSportcounter(sportcounter);
					sportRecord.setAvrHeartRate(sportavrHeartRate);
					sportRecord.setHearrateInterval(sportinterval);
					sportRecord.setMaxHeartRate(sportmaxHeartRate);
					sportRecord.setMinHeartRate(sportminHeartRate);
					sportRecord.setSpeed(sportavrSpeed);
				}
				// A stored record of the same type that starts within 20 seconds either side
				// counts as the same session; a start of 10:00:00 matches anything from 09:59:40
				// to 10:00:20.
				Date s = DateUtils.getDateBetweenSecond(startTime, -20);
				Date e = DateUtils.getDateBetweenSecond(startTime, 20);
				List<SportEntity> sportEntities = DBManager.getInstance().getSportEntityDao().queryBuilder()
						.where(SportEntityDao.Properties.StartTime.between(s, e))
						.where(SportEntityDao.Properties.Type.eq(sportType))
						.build().list();
				// On a match, the stored times, duration, GPS points and their flags, coordinate
				// type and target are kept, and GPS history is requested for the stored time
				// range.
				if (null != sportEntities && !sportEntities.isEmpty()) {
					// 与数据库中数据对应
					SportEntity sportEntity = sportEntities.get(0);
					sportRecord.setStartTime(sportEntity.getStartTime());
					sportRecord.setEndTime(sportEntity.getEndTime());
					sportRecord.setDuration(sportEntity.getDuration());
					sportRecord.setPoints(sportEntity.getPoints());
					sportRecord.setPointsIsLoad(sportEntity.getPointsIsLoad());
					sportRecord.setIsUpdate(sportEntity.getIsUpdate());
					sportRecord.setCoordType(sportEntity.getCoordType());
					sportRecord.setTarget(sportEntity.getTarget());
					DBManager.getInstance().getSportEntityDao().insertOrReplaceInTx(sportRecord);
					doNextEvent(WatchConstant.Cmd.GPS_HISTORY, sportEntity.getStartTime(), sportEntity.getEndTime());
				} else {
					DBManager.getInstance().getSportEntityDao().insertOrReplace(sportRecord);
					doNextEvent(WatchConstant.Cmd.GPS_HISTORY, startTime, endTime);
				}
				saveCount++;
				String today = DateUtils.formatDate(startTime,
						"yyyy-MM-dd");
				if (today.equals(DateUtils.formatDate(new Date(),
						"yyyy-MM-dd"))) {
					// Only types 1, 8, 9 and 21 that started today add to the day's steps,
					// kilocalories and distance.
					if (sportType == 1
							|| sportType == 9
							|| sportType == 8
							|| sportType == 21) {
						todaySportSteps += sportsteps;
						todaySportKcal += sportcal;
						todaySportDistance += sportRecord.getDistance();
					}
				}
			}
			if (saveCount >= sportSum) {
				// 说明数据已经同步完成，记录下当天已同步出的运动记录
				SpUtil.put("watch_sport_stpes_date",
						DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
				SpUtil.put("watch_sport_stpes", todaySportSteps);
				SpUtil.put("watch_sport_km",
						todaySportDistance);
				SpUtil.put("watch_sport_kcal", todaySportKcal);
				todaySportSteps = 0;
				todaySportDistance = 0f;
				todaySportKcal = 0;
				updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);
				handleEventCompleted(eventId);
			}
			// Cleared after every end packet so the next record starts without old heart-rate
			// or swim data.
			sportheartRateData = null;
			swimEntity = null;
			mIsSwimMode = false;
		} else if (data [2] == 0 && data.length > 14) {
			decodeSportDateData(data);
		} else if (data [2] == 1) {
			if(!isSwimMode(sportType)){
				decodeOtherSportData(data);
			} else {
				decodeSwimSportData(data);
			}
		} else {
			if (!isSwimMode(sportType)) {
				int dataLength = data.length;
				if (dataLength > 3) {
					if (null != sportheartRateData) {
						// Heart-rate chunks are numbered from 2 in byte 2 and hold up to 17
						// samples from byte 3, so chunk 2 fills indices 0 to 16 and chunk 3 starts
						// at 17. The catch drops samples beyond the array size set by the header.
						for (int i = 0; i < dataLength - 3; i++) {
							try {
								sportheartRateData [(NumUtil.b2i(data [2]) - 2) * 17
										+ i] = NumUtil.b2i(data [i + 3]);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	private boolean isSwimMode(int sportType){
		return sportType == 4 ||
                sportType == 26 ||
                sportType == 27;
	}

	private void decodeSportDateData(byte data[]) {
		try {
			sportType = data [3];
			// The sample count is big-endian in bytes 4 and 5; a count of zero leaves the buffer
			// null, so this record's heart-rate chunks are ignored.
			sporthearRateSize = NumUtil.b2i(data [4]) << 8
					| NumUtil.b2i(data [5]);
			if (sporthearRateSize != 0) {
				sportheartRateData = new int [sporthearRateSize];
			}
			sportstartYear = NumUtil.b2i(data [6]) << 8 | NumUtil.b2i(data [7]);
			sportstartMonth = NumUtil.b2i(data [8]);
			sportstartDay = NumUtil.b2i(data [9]);
			sportstartHour = NumUtil.b2i(data [10]);
			sportstartMin = NumUtil.b2i(data [11]);
			sportstartSec = NumUtil.b2i(data [12]);
			// 时间存储格式
			if (NumUtil.b2i(data [13]) == 0x07) {
				sportendYear = NumUtil.b2i(data [13]) << 8
						| NumUtil.b2i(data [14]);
				sportendMonth = NumUtil.b2i(data [15]);
				sportendDay = NumUtil.b2i(data [16]);
				sportendHour = NumUtil.b2i(data [17]);
				sportendMin = NumUtil.b2i(data [18]);
				sportendSec = NumUtil.b2i(data [19]);
				duration = 0;
			} else {
				long startSec = NumUtil.b2i(data[13]) << 24
						| NumUtil.b2i(data[14]) << 16
						| NumUtil.b2i(data[15]) << 8
						| NumUtil.b2i(data[16]);
				Date date = new Date(startSec * 1000L);
				int[] ymdhms = DateUtils.getYmdHms(date);
				sportendYear = ymdhms[0];
				sportendMonth = ymdhms[1];
				sportendDay = ymdhms[2];
				sportendHour = ymdhms[3];
				sportendMin = ymdhms[4];
				sportendSec = ymdhms[5];
				duration = NumUtil.b2i(data [17]) << 16
						| NumUtil.b2i(data [18]) << 8
						| NumUtil.b2i(data [19]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void decodeOtherSportData(byte data[]){
		// Steps are a 24-bit big-endian value; counter, kilocalories and speed are 16-bit
		// big-endian; distance parts, heart rates and interval are single unsigned bytes.
		sportsteps = NumUtil.b2i(data [3]) << 16 | NumUtil.b2i(data [4]) << 8
				| NumUtil.b2i(data [5]);
		sportcounter =  NumUtil.b2i(data [6]) << 8
				| NumUtil.b2i(data [7]);
		sportcal = NumUtil.b2i(data [8]) << 8 | NumUtil.b2i(data [9]);
		sportdistanceInteger = NumUtil.b2i(data [10]);
		sportdistanceFractional = NumUtil.b2i(data [11]);
		sportavrHeartRate = NumUtil.b2i(data [12]);
		sportmaxHeartRate = NumUtil.b2i(data [13]);
		sportminHeartRate = NumUtil.b2i(data [14]);
		sportavrSpeed = NumUtil.b2i(data [15]) << 8 | NumUtil.b2i(data [16]);
		sportinterval = NumUtil.b2i(data [17]);
	}

	private void decodeSwimSportData(byte[] data) {
		try {
			swimEntity = new SportEntity();
			// 游泳方式
			int swimStyle = NumUtil.b2i(data[3]);
			swimEntity.setSwimStyle(swimStyle);

			// 游泳距离
			int dis = NumUtil.b2i(data[4]) << 8 | NumUtil.b2i(data[5]);
			swimEntity.setDistance(NumUtil.devide(dis, 1000f, 2));

			// SWOLF
			int swolf = NumUtil.b2i(data[6]) << 8 | NumUtil.b2i(data[7]);
			swimEntity.setSwolf(swolf);

            // 往返次数
            int tripTimes = NumUtil.b2i(data[8]) << 8 | NumUtil.b2i(data[9]);
            swimEntity.setTripTimes(tripTimes);

			// 速度
			int speed = NumUtil.b2i(data[10]) * 60 + NumUtil.b2i(data[11]);
			swimEntity.setSpeed(speed);

			// 总划数
			int count = NumUtil.b2i(data[12]) << 8 | NumUtil.b2i(data[13]);
			swimEntity.setPaddleCount(count);

            // 划速
            int paddleSpeed = NumUtil.b2i(data[14]) << 8 | NumUtil.b2i(data[15]);
            swimEntity.setPaddleSpeed(paddleSpeed);

			// 消耗卡路里
			int kcal = NumUtil.b2i(data[16]) << 8 | NumUtil.b2i(data[17]);
			swimEntity.setCal(kcal);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleEventCompleted(int eventId, Object... data) {
		super.handleEventCompleted(eventId, data);
		SpUtil.put("watch_update_data_date"+mBleAddress,
				DateUtils.getStringDateShort(System.currentTimeMillis()));
		EventBus.getDefault().post(new BaseEvent());
	}

	private void parseSportRealTime(byte[] data) {
        switch (data[1]) {
            case (byte)0x00:
            case (byte)0x11:
            case (byte)0x22:
            case (byte)0x33:
                LogUtil.d("parseSportRealTime--", NumUtil.dumpBytes(data));
                break;
        }
		// Packets whose type byte equals the saved sport_type (default 1) post an event carrying
		// byte 2 as an unsigned value. Step and distance are decoded only for the log.
		if (data[1] == SpUtil.getInt("sport_type", 1)) {
			RealTimeSpottEvent sportPointEvent = new RealTimeSpottEvent(data[1], data[2] & 0x00ff);
			// Shifting by 8 twice equals a shift by 16, so steps are a 24-bit big-endian value in
			// bytes 7 to 9.
			int step = (NumUtil.b2i(data[7]) << 8 << 8)
					| (NumUtil.b2i(data[8]) << 8)
					| (NumUtil.b2i(data[9]));
			int distance = NumUtil.b2i(data[12]) << 8 | NumUtil.b2i(data[13]);
			LogUtil.d(TAG, "steps: "+step+", distance: "+distance);
			EventBus.getDefault().post(sportPointEvent);
		} else if (!(data[1] == (byte) 0x00 && data.length > 4)) {
			RealTimeSpottEvent sportPointEvent = new RealTimeSpottEvent(data[1], 0);
			EventBus.getDefault().post(sportPointEvent);
		}
	}
}
