/*
 * Counts today's steps in a sticky service using the step counter or the step detector sensor,
 * keeping the total in the static CURRENT_STEP. The total is persisted through SPUtils, with the
 * count under "steps", its day under "StepTime" and the counter's raw total under "tempStep".
 * onCreate loads today's value, registers a receiver for screen, shutdown and time broadcasts,
 * registers the sensor on a new thread and starts a timer that saves on each finish. Each sensor
 * event adds the new steps and, if a bound client registered an UpdateUiCallBack, pushes the count
 * to it. Time broadcasts check the date and reset the count when a new day starts.
 */
package com.lemon.apairofdoctors.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.lemon.apairofdoctors.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StepService extends Service implements SensorEventListener {

private String TAG = "StepService";
// 定义sersor 管理器
private SensorManager sensorManager;
// 广播接受者
private BroadcastReceiver mBatInfoReceiver;

/**
 * Day that CURRENT_STEP belongs to, as yyyy-MM-dd; isNewDay compares it with today.
 */
private static String CURRENT_DATE = "";
//recectly step account
private static int CURRENT_STEP = 0;

private TimeCount time;

/**
 * Stays -1 when neither step sensor exists, and then onSensorChanged changes no count.
 */
private static int stepSensorType = -1;

// 保存步数的计时间隔
private static int duration = 30 * 1000;
// 首次记录时传感器返回的总步数
private int hasStepCount = 0;
//用于计算当前传感器返回的步数
private int previousStepCount = 0;
// 判断是否是开机第一次
private boolean hasRecord = false;

private StepBinder stepBinder = new StepBinder();

@Override
public int onStartCommand( Intent intent, int flags, int startId ) {
	// START_STICKY asks the system to recreate the service after it is killed.
	return START_STICKY;
}

/**
 * Resets only the in-memory count; the stored "steps" keeps its old value until updateNotification
 * or save writes again.
 */
public static void setStep() {
	StepService.CURRENT_STEP = 0;
}

@Override
public void onCreate(){
	super.onCreate();
	
	Log.e(TAG, "onCreate()");
	
	initTodayData();
	
	/**
	 * 注册屏幕、关机和时间变化的广播接收者，在收到广播时保存步数或判断是否是新的一天
	 */
	initBroadcastReceiver();
	
	/**
	 * 开启一个线程，在这个线程中进行判断初始化当前的传感器，判断与设置运行的
	 */
	new Thread(new Runnable() {
		public void run() {
			startStepDetector();
		}
	}).start();
	
	// The sensor may still be registering on the other thread when the timer starts.
	startTimeCount();
}
	
/**
 *
 * @return 取当前的系统时间
 */
private String getTodayDate() {
	Date date = new Date(System.currentTimeMillis());
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	return sdf.format(date);
}
private void initTodayData(){
	
	// 获取当前系统的时间
    CURRENT_DATE = getTodayDate();
    
	/**
	 * 重置当前数据：
	 * 首先出入当前的系统需要的系统的步数，剩下的为sp中读取的，
	 * 如果与当前的日期不相同了, 就需要进行进行记录更新剩下的步数的数值
	 */

	String steptime = SPUtils.getInstance().getString("StepTime", "");

	// An empty "StepTime" means no day has been saved yet; this branch does not write one, and
	// save does that later.
	if(TextUtils.isEmpty(steptime)){
		/**
		 * 因为这个方法主要是判断更新新的一天的步数，这儿的步数主要是显示当前的步数，刚开始是归零
		 */
		CURRENT_STEP = 0;

		// With "tempStep" gone, the first counter event uses the current total as its default and
		// so adds 0 steps.
		SPUtils.getInstance().remove( "tempStep");
		
	}else if(steptime.equals(CURRENT_DATE)){
		// 如果是同一天的数据进行在原始步数上进行追加
		CURRENT_STEP= Integer.parseInt(SPUtils.getInstance().getString("steps","0"));
	}else{
		/**
		 *如果时间更改了，则把利用进行更新
		 */
		SPUtils.getInstance().put("steps","0");
		// Storing today's date here means a later save on the same day takes the same-day branch.
		SPUtils.getInstance().put("StepTime",CURRENT_DATE);
		CURRENT_STEP = 0;
		SPUtils.getInstance().remove( "tempStep");
		Log.v(TAG, "出错了！");
	}
	
	// Only stores the count when a callback is registered.
	updateNotification();
}

private void initBroadcastReceiver(){

	final IntentFilter filter = new IntentFilter();
	
	// 屏幕灭屏广播
	filter.addAction(Intent.ACTION_SCREEN_OFF);
	// 关机广播
	filter.addAction( Intent.ACTION_SHUTDOWN);
	// 屏幕亮屏广播
	filter.addAction( Intent.ACTION_SCREEN_ON);
	// 屏幕解锁广播
	filter.addAction(Intent.ACTION_USER_PRESENT);

	// 当长按电源键弹出“关机”对话或者锁屏时系统会发出这个广播
	filter.addAction( Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	filter.addAction( Intent.ACTION_DATE_CHANGED);
	filter.addAction( Intent.ACTION_TIME_CHANGED);
	// TIME_TICK arrives every minute, so isNewDay runs about once a minute while the receiver is
	// registered.
	filter.addAction( Intent.ACTION_TIME_TICK);

	mBatInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive( Context context, Intent intent ) {

			String action = intent.getAction();
			
			if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
				
				Log.e(TAG, "screen on");

			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏

				Log.e(TAG, "screen off");
				
				// 改为60秒一存
				StepService.duration = 60000;

			} else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁

				Log.e(TAG, "screen unlock");

				// Saving on unlock persists the count before the timer would.
				save();

				// 改为30秒一存
				
				StepService.duration = 30000;
					
			} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent
					.getAction())) { // 接收到关闭系统对话框的广播
				
				Log.e(TAG, " receive Intent.ACTION_CLOSE_SYSTEM_DIALOGS");
				save();

			} else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) { // 接受到系统关机广播
				
				// 关机时保存步数
				Log.e(TAG, " receive ACTION_SHUTDOWN");
				save();

			}  else if (Intent.ACTION_DATE_CHANGED.equals(action)){

				isNewDay();
				
			}else if (Intent.ACTION_TIME_CHANGED.equals(action)){

				isNewDay();

			}else if (Intent.ACTION_TIME_TICK.equals(action)){

				isNewDay();
				
			}
		}
	};

	registerReceiver( mBatInfoReceiver, filter );
}

private void isNewDay(){
	
	String time = "00:00";
	
	// Runs when the clock reads 00:00 or the stored day differs from today; initTodayData then
	// checks "StepTime" to keep or reset the count.
	if(time.equals(new SimpleDateFormat("HH:mm").format(new Date())) || !CURRENT_DATE.equals(getTodayDate())){
		initTodayData();
	}
}

private void startTimeCount() {
	// The timer is created once with the duration at that moment, and start() restarts that same
	// instance every time.
	if (time == null) {
		time = new TimeCount(duration, 1000);
	}
	time.start();
}

private void updateNotification() {

	// 回调当前步数并保存
	if (mCallback != null) {
		// With no callback nothing is stored here, and persistence then relies on save.
		mCallback.updateUi(CURRENT_STEP);
		SPUtils.getInstance().put("steps",String.valueOf(CURRENT_STEP));
	}
}

private UpdateUiCallBack mCallback;
/**
 * 回调函数,注册回调接口
 * 监听通知步数的变化
 */
public void registerCallback(UpdateUiCallBack paramICallback) {
	// A single slot, so a new registration replaces the previous callback.
	mCallback = paramICallback;
}

@Override
public IBinder onBind( Intent intent) {
	return stepBinder;
}
public class StepBinder extends Binder {
	/**
	 * 获取当前Service的实例
	 *
	 * @return
	 */
	public StepService getService() {
		// Lets a bound client call registerCallback and getStepCount on the service directly.
		return StepService.this;
	}
}
// 	获取当前的步数
public int getStepCount(){
	return CURRENT_STEP;
}

@Override
public void onStart( Intent intent, int startId ) {
	super.onStart(intent, startId);
}

/**android4.4以后可以使用计步传感器*/
private void startStepDetector(){
	if (sensorManager != null){
		sensorManager = null;
	}
	
	// 获取传感器管理器的实例
	sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
//		添加计步器监听
	//android4.4以后可以使用计步传感器
	int VERSION_CODES = Build.VERSION.SDK_INT;
	// API level 19 is Android 4.4, where both step sensor types were added; on older devices no
	// listener is registered.
	if (VERSION_CODES >= 19){
		addCountStepListener();
	}
}
/**
 * 步数统计,4.4开始，官方提供了两个关于计步的传感器Sensor.TYPE_STEP_COUNTER、Sensor.TYPE_STEP_DETECTOR。
 * TYPE_STEP_COUNTER（统计用户走的步数，只要TYPE_STEP_COUNTER 的返回值不归零，并且大于0即可）
 * TYPE_STEP_DETECTOR（监听用户每走一步的动作，每一步都会发出持续时间约1s的唤醒式硬件中断）
 * 根据底层提供的传感器，来判断是用哪个传感器？
 */
private void addCountStepListener() {
	//这一步是判断该设备当前是否有计步或者打开计算器👣
	Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
	Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
	// The cumulative counter is preferred, and the detector is used only when the counter is
	// missing.
	if(countSensor != null){
		stepSensorType = Sensor.TYPE_STEP_COUNTER;
		Log.e(TAG, "Sensor.TYPE_STEP_COUNTER");
		sensorManager.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}else if(detectorSensor != null){
		stepSensorType = Sensor.TYPE_STEP_DETECTOR;
		Log.e(TAG, "Sensor.TYPE_STEP_DETECTOR");
		sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}else{
		Log.e(TAG, "Count sensor not available!");
	}
}



/**
 * 当传感器返回的数据改变时会调用此方法
 * */
@Override
public void onSensorChanged( SensorEvent event ) {
	//当传感器返回的数据改变时，改变后的步数所需要走的步数就会累加到今日步数上，即（CURRENT_STEP），并进行一系列的更新
	try {
		if (StepService.stepSensorType == Sensor.TYPE_STEP_COUNTER) {
			// 当前传感器返回的结果为当前系统总共的步数使用原先设备的步速，所以继续进行累加即可
			int tempStep = (int) event.values[0];
			// The counter is cumulative since boot. The first event adds the steps taken while the
			// service was not counting. For example, saved 5000 and now 5200 adds 200. With no
			// saved value the default equals tempStep, so it adds 0. A total below the saved one
			// means the phone restarted and its counter began again at 0.
			if (!hasRecord) {
				hasRecord = true;
				// 第一次的时候，首先读取上次保存的传感器步数，默认为当前的总步数
				int savedStep = SPUtils.getInstance().getInt("tempStep", tempStep);
				if (savedStep > tempStep) {
					savedStep = 0;
				}
				CURRENT_STEP += (tempStep - savedStep);
				// 记录第一次时传感器返回的总步数，后续用总步数减去这个数值
				hasStepCount = tempStep;
			} else {
				//后续的数值为当前总步数 - 第一次记录的数值
				int thisTimeStep = tempStep - hasStepCount;
				
				// Adds only the increase since the last event: with hasStepCount 5200, events of
				// 5210 and then 5215 add 10 and then 5.
				CURRENT_STEP += (thisTimeStep - previousStepCount);
				previousStepCount = thisTimeStep;
				// 保存传感器返回的总步数
				SPUtils.getInstance().put( "tempStep",tempStep );
			}
		} else if (StepService.stepSensorType == Sensor.TYPE_STEP_DETECTOR) {
			// The detector reports 1.0 for each detected step.
			if (event.values[0] == 1.0) {
				StepService.CURRENT_STEP++;
			}
		}
		// 更新通知
		updateNotification();
	}catch (Exception e) {
		e.printStackTrace();
	}
}

@Override
public void onAccuracyChanged(Sensor sensor, int accuracy) {

}

/**
 * 保存记录
 */
private void save() {
	// Writes the count under the service's current day; when the stored day differs, "tempStep" is
	// dropped so that a later restart does not subtract an old counter total.
	final int tempStep = CURRENT_STEP;
	String steptime = SPUtils.getInstance().getString("StepTime", "");

	if(TextUtils.isEmpty(steptime)){
		
		SPUtils.getInstance().put("StepTime",CURRENT_DATE);
		SPUtils.getInstance().put("steps",""+tempStep);
		
	}else if(steptime.equals(CURRENT_DATE)){
		
		SPUtils.getInstance().put("steps",""+tempStep);
	}else{
		
		SPUtils.getInstance().put("StepTime",CURRENT_DATE);
		SPUtils.getInstance().put("steps",""+tempStep);
		// 这儿需要去除对应的数据
		SPUtils.getInstance().remove("tempStep");
	}
}

@Override
public void onDestroy() {
	super.onDestroy();
	// The receiver and timer both exist once onCreate has run, so they can be released here.
	unregisterReceiver(mBatInfoReceiver);
	time.cancel();
	if (sensorManager != null) {
		sensorManager.unregisterListener(this);
	}
}

@Override
public boolean onUnbind(Intent intent) {
	return super.onUnbind(intent);
}

/**
 * 继承自计时器类
 *
 */
class TimeCount extends CountDownTimer {
	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
	}

	@Override
	public void onFinish() {
		// 计时结束后保存记录并重新开始计时
		time.cancel();

		// Saving and then restarting the same timer gives one save per timer period for as long as
		// the service runs.
		save();
		startTimeCount();
	}

	@Override
	public void onTick( long millisUntilFinished ) {

	}

}
}
