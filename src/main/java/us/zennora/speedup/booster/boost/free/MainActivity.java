package us.zennora.speedup.booster.boost.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mm1373232420.android.MiniMob1373232420;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener, Handler.Callback {
	
	private static final String PREFS_ONOFF_NAME = "dassssasasas";
	private static int _availableValue = 0;
	private static WaitingThread _thread;
	
	private ToggleButton _onOff;
	private ProgressBar _available;
	private ProgressBar _actual;
	private ImageView _img;
	private SharedPreferences _prefs;
	private SharedPreferences.Editor _prefsEditor;
	private Random _random;
	private Handler _handler;
	private ProgressDialog progressDialog;
	
	private StartAppAd startAppAd = new StartAppAd(this);
	
	Context context = this; 
	
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		setContentView(R.layout.activity_main);
		
		StartAppAd.showSlider(this);
		MiniMob1373232420.start(getApplicationContext());

		_onOff = findViewById(R.id.toggleButton1);
		_onOff.setOnClickListener(this);
		
		_actual = findViewById(R.id.progressBar1);
		_available = findViewById(R.id.progressBar2);
		_img = findViewById(R.id.imageView1);
		
		_prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		_prefsEditor = _prefs.edit();
		_random = new Random();
		
		_handler = new Handler(this);
		actualizeView();
	}
	
	protected void actualizeView() {
		if (_prefs.getBoolean(PREFS_ONOFF_NAME, false)) {
			_img.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ok2));
			_onOff.setChecked(true);
			int tmp;
			if (_availableValue == 0) {
				tmp = (_random.nextInt(10) * 7) + 28;
				if (tmp < 25) {
					tmp = 26;
				}
				if (tmp > 100) {
					tmp = 100;
				}
			} else {
				tmp = _availableValue;
				
			}
			_available.setProgress(tmp);
			_actual.setProgress(tmp);
		} else {
			_img.setImageDrawable(getResources().getDrawable(R.drawable.no2));
			_onOff.setChecked(false);
			int tmp;
			if (_availableValue == 0) {
				tmp = (_random.nextInt(10) * 7) + 28;
				if (tmp < 25) {
					tmp = 26;
				}
				if (tmp > 100) {
					tmp = 100;
				}
			} else {
				tmp = _availableValue;
			}
			_available.setProgress(tmp);
			_availableValue = tmp;
			_actual.setProgress(tmp/2 - _random.nextInt(10) - 3);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == _onOff.getId()) {
			if (_prefsEditor == null) {
				_prefsEditor = _prefs.edit();
			}

			boolean actual;
			if (_prefs.getBoolean(PREFS_ONOFF_NAME, false)) {
				actual = false;
			} else {
				actual = true;
			}
			_prefsEditor.putBoolean(PREFS_ONOFF_NAME, actual);
			_prefsEditor.commit();
			if (actual) {
				progressDialog = ProgressDialog.show(this, "Increasing speed...", "Please wait...", true, false);
			} else {
				progressDialog = ProgressDialog.show(this, "Reversing...", "Please wait...", true, false);
			}
			_thread = new WaitingThread(_handler);
			_thread.start();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (_handler != null && _thread != null) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			_handler.removeCallbacks(_thread);
			try {
				_thread.join();
				_thread = null;
			} catch (InterruptedException e) {
				ads();
			}
			if (_prefs.getBoolean(PREFS_ONOFF_NAME, false)) {
				Toast.makeText(getApplicationContext(), "Boosting completed!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "All changes have been reversed!", Toast.LENGTH_LONG).show();
			}
			actualizeView();
			try {
				if (!_prefs.getBoolean("clicked???", false)) {
					showQuestion();
				} else {
					if (!_prefs.getBoolean("clicked???2", false)) {
						showOtherApps();
					} else {
						ads();
					}
				}
			} catch (Exception e) {
				ads();
			}
		}
		return true;
	}

	private void showQuestion() {
		if (!isFinishing()) {
			new AlertDialog.Builder(MainActivity.this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Like this app?")
				.setMessage("If you like this app - please rate it. Extra boost!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (_prefsEditor == null) {
							_prefsEditor = _prefs.edit();
						}
						_prefsEditor.putBoolean("clicked???", true);
						_prefsEditor.commit();
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=" + getPackageName()));
							startActivity(intent);
						} catch (Exception e) {
							ads();
						}
					}
				})
				.setNeutralButton("No, thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ads();
					}
				})
				.show();
		}
	}
	
	private void showOtherApps() {
		if (!isFinishing()) {
			new AlertDialog.Builder(MainActivity.this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Want more apps?")
				.setMessage("Check our other cool apps!")
				.setPositiveButton("Show me", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (_prefsEditor == null) {
							_prefsEditor = _prefs.edit();
						}
						_prefsEditor.putBoolean("clicked???2", true);
						_prefsEditor.commit();
						ads();
					}
				})
				.setNeutralButton("No, thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ads();
					}
				})
				.show();
		}
	}
	
	private void ads() {
		startAppAd.showAd();
		startAppAd.loadAd();
		MiniMob1373232420.showInAppAd(context);
	}
}
