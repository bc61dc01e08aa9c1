/*
 * Runs a paged preference-curation flow. On creation it applies the saved theme, fetches app
 * settings through an authenticated service, and shows one curation fragment per entry in the
 * settings' page list, pushing each onto the back stack. A back-stack listener keeps the toolbar
 * title and the Done/Next menu items in step with the visible fragment. Next moves currentPage
 * forward and pushes the next page, while back moves it backward and either pops a page or leaves
 * the flow. Leaving goes through goToMain, which finishes when opened from main, or otherwise
 * starts MainActivity with the isShowPreferences flag and any play action it was given.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.PreferenceCurationFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferenceActivity extends AppCompatActivity{
	String TAG = PreferenceActivity.class.getSimpleName();

	FragmentManager manager;
	BaseFragment baseFragment;
	AppService appService;
	AppSettings appSettings;

	Toolbar toolbar;

	MenuItem menuDone;
	MenuItem menuNext;

	public static final String KEY_IS_SHOW_PREFERENCE = "isShowPreference";
	
	/**
	 * Replaced only when the launch intent carries a non-null "from" extra; any value other than
	 * FROM_MAIN is handled like FROM_LOGIN.
	 */
	String mode = FROM_LOGIN;
	public static final String FROM_LOGIN="login", FROM_MAIN="main";
	
	/**
	 * Zero-based index into the settings' curation page list; nextPage raises it and onBackPressed
	 * lowers it, so it follows the pages pushed onto the back stack.
	 */
	private int currentPage = 0;
	/**
	 * Set to false only when the settings list no curation pages, and passed to MainActivity under
	 * KEY_IS_SHOW_PREFERENCE.
	 */
	private boolean isShowPreferences = true;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		// The theme is chosen before super.onCreate so that the layout and the toolbar icon colour
		// attribute resolve against it.
		if(SettingUtil.getTheme(this).equals(CustomProject.DARK_THEME)){
			setTheme(R.style.Dark);
			changeStatusBarColor(Color.BLACK);
		}else {
			setTheme(R.style.Light);
			changeStatusBarColor(Color.WHITE);
		}
		super.onCreate(savedInstanceState);

		Log.e("isShowPreference pref","masuk activity");
		setContentView(R.layout.activity_preference);

		toolbar = findViewById(R.id.toolbar);
		
		manager = getSupportFragmentManager();
		manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged(){
				// The listener runs after every committed transaction or pop; when main_frame
				// holds no fragment, the menu and title are left as they are.
				baseFragment = (BaseFragment)manager.findFragmentById(R.id.main_frame);
				if (baseFragment == null)
					return;
				
				// Fragments are only pushed after the settings response sets appSettings, so
				// syncMenu can read them here.
				syncMenu();
				syncTitle();
			}
		});
		
		if(getIntent().getExtras() != null && getIntent().getExtras().getString("from") != null){
			mode = getIntent().getExtras().getString("from");
		}

		setSupportActionBar(toolbar);

		appService = ServiceGenerator.createServiceWithAuth(AppService.class,PreferenceActivity.this);

		getAppSetting();

		setupStatusBarMode();
		AuthenticationUtils.setPreferenceShow();
	}
	
	public void setupStatusBarMode(){
		if(SettingUtil.getTheme(this).equals(CustomProject.LIGHT_THEME)){
			// The light status bar flag exists from API 23; it gives dark status icons on the
			// white bar set in onCreate.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
				if(toolbar!=null)
					toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_preference,menu);

		// Items are taken by position, so the menu resource must list Done first and Next second.
		menuDone = menu.getItem(0);
		menuNext = menu.getItem(1);

		setMenuIconTint(PreferenceActivity.this);

        return true;
    }

	public void changeStatusBarColor(int color){
		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP)
			return;

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(color);

	}
	
	private void setMenuIconTint(Context context){
		int color = ThemeHelper.getColorAttr(context, R.attr.colorToolbarIcon);
			
		if (menuDone != null){
			// mutate keeps the tint from changing the same drawable where it is used elsewhere.
			menuDone.getIcon().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}
		
		if(menuNext != null){
			menuNext.getIcon().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();
		switch(id){
			case R.id.menu_done:
				goToMain();
				break;
			case R.id.menu_next:
				nextPage();
				break;
		}
		return true;
	}
	
	private void syncMenu(){
		// Shows Done on the last page. With 3 pages, currentPage 2 gives 3 <= 3, so Done shows;
		// currentPage 1 gives 3 <= 2, false, so Next shows.
		if(appSettings.getFeatures().getPreferencesCurationPage().size() <= currentPage+1){
			menuDone.setVisible(true);
			menuNext.setVisible(false);
		}else {
			menuDone.setVisible(false);
			menuNext.setVisible(true);
		}
	}

	private void syncTitle(){
		toolbar.setTitle(baseFragment.getFragmentTitle(this));
	}
	
	private void getAppSetting(){
		// An unsuccessful response or a network failure skips curation entirely and goes straight
		// to goToMain.
		appService.getAppSettings(AuthenticationUtils.getLoggeInAppUserId(this)).enqueue(new Callback<AppSettings>(){
			@Override
			public void onResponse(Call<AppSettings> call, Response<AppSettings> response){
				if(response.isSuccessful()){
					appSettings = response.body();
					SettingUtil.setAppSettings(response.body());

					checkPreferencePage();
				}else {
					Log.e(TAG,response.message());
					goToMain();

				}
			}

			@Override
			public void onFailure(Call<AppSettings> call, Throwable t){
				Log.e(TAG,String.valueOf(t.getMessage()));
				goToMain();
			}
		});
	}

	private void nextPage(){
		currentPage++;
		checkPreferencePage();
		
	}
	
	private void checkPreferencePage(){
		// An empty page list ends the flow with isShowPreferences false. Otherwise the page at
		// currentPage replaces the frame and is added to the back stack, so back returns to the
		// previous page.
		if(appSettings.getFeatures().getPreferencesCurationPage().size() < 1){
			isShowPreferences = false;
			goToMain();
		}else {
			manager.beginTransaction().replace(R.id.main_frame, PreferenceCurationFragment.newInstance(appSettings.getFeatures().getPreferencesCurationPage().get(currentPage))).addToBackStack(null).commit();

		}
	}
	
	@Override
	public void onBackPressed(){
		// Decrementing first makes back on the first page leave the flow. At index 0 it becomes -1
		// and exits; at index 1 it becomes 0 and super pops back to the first page.
		currentPage -= 1;
		
		if(currentPage < 0){
			if(mode.equals(FROM_MAIN))
				finish();
			else
				System.exit(0);
		}else {
			super.onBackPressed();
		}
	}

	void goToMain(){
		if(mode.equals(FROM_MAIN)){
			finish();
		}else {
			// A play action with extras is forwarded so MainActivity can start the requested
			// playback after curation.
			if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals(BaseActivity.ACTION_PLAY) && getIntent().getExtras() != null) {
				startWithActionPlay(getIntent());
			}else {

				Intent intent = new Intent(PreferenceActivity.this, MainActivity.class);
				// CLEAR_TOP removes any MainActivity instance above an existing one in the task
				// before it is brought to the front.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(KEY_IS_SHOW_PREFERENCE, isShowPreferences);
				Log.e("isShowPreference pref", Boolean.toString(isShowPreferences));
				startActivity(intent);
				finish();

			}

		}
	}

	private void startWithActionPlay(Intent intent) {
		Intent mainActivityIntent = new Intent(this, MainActivity.class);
		mainActivityIntent.setAction(intent.getAction());

		// Only the type and id extras are copied, with the action and the preference flag; other
		// extras on the incoming intent are dropped.
		mainActivityIntent.putExtra(BaseActivity.KEY_TYPE,intent.getExtras().getInt(BaseActivity.KEY_TYPE));
		mainActivityIntent.putExtra(BaseActivity.KEY_ID,intent.getExtras().getString(BaseActivity.KEY_ID));
		mainActivityIntent.putExtra(KEY_IS_SHOW_PREFERENCE, isShowPreferences);

		mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Log.e("isShowPreference pref", Boolean.toString(isShowPreferences));
		startActivity(mainActivityIntent);
		finish();
	}
}
