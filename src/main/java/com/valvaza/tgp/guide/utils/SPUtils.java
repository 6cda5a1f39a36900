/*
 * Keeps the signed-in user's data in shared preferences. The account state and the expert state
 * are ints in a private preference file named "userInfo_guide". Profile fields go through the
 * inherited put, and login goes through setLogin. isGuideState reads both states together.
 * setUserInfo fills the profile fields after a sign-in, and clearUserInfo blanks them and resets
 * both states on sign-out.
 */
package com.valvaza.tgp.guide.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvimex.baselib.BaseApplication;
import com.solvimex.baselib.utils.BaseSPUtils;
import com.valvaza.tgp.guide.bean.UserInfoResponse;
import com.valvaza.tgp.guide.config.Constants;

public class SPUtils extends BaseSPUtils {

	/**
	 * The key is read with a default of 0, so 0 comes back until setAccountState has run once.
	 */
	public static int getAccountState() {
		SharedPreferences settings=BaseApplication.getInstance().getSharedPreferences("userInfo_guide", Context.MODE_PRIVATE);
		return settings.getInt("account_identify", 0);//0:未登录、1:登录了、2：登录了导游信息
	}
	public static void setAccountState(int state) {
		SharedPreferences settings=BaseApplication.getInstance().getSharedPreferences("userInfo_guide", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("account_identify", state);
		BaseSPUtils.SharedPreferencesCompat.apply(editor);
	}
	public static int getExpertState() {
		SharedPreferences settings=BaseApplication.getInstance().getSharedPreferences("userInfo_guide", Context.MODE_PRIVATE);
		return settings.getInt("expert_state", 0);
	}
	public static void setExpertState(int state) {
		SharedPreferences settings=BaseApplication.getInstance().getSharedPreferences("userInfo_guide", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("expert_state", state);
		BaseSPUtils.SharedPreferencesCompat.apply(editor);
	}

	public static boolean isGuideState(){

		int accountstate=getAccountState();
		int expertstate=getExpertState();

		// Both checks must pass. A guide account whose expert state is anything but
		// EXPERT_STATE_PASS still gets false.
		if(accountstate==Constants.ACCOUNT_STATE_GUIDE&&expertstate==Constants.EXPERT_STATE_PASS) {
			return true;
		}else{
			return false;
		}

	}
	/**
	 * 保存用户信息
	 */
	public static void setUserInfo(UserInfoResponse user, boolean isAutoLogin) {
		// Login is flagged before any field is written. A null field is skipped, so it keeps
		// whatever value an earlier login stored instead of being cleared.
		setLogin(true);

		if (null != user.getUid()) {
			put("uid", user.getUid());
		}
		if (null != user.getRealname()) {
			put("username", user.getRealname());
		}
		if (null != user.getNickname()) {
			put("nickname", user.getNickname());
		}
		if (null != user.getHeadfsign()) {
			put("imageurl", user.getHeadfsign());
		}
		if (null != user.getUsername()) {
			put("phone",user.getUsername());
		}
		// createUid gets the same uid value as the uid key.
		if (null != user.getUid()) {
			put("createUid",user.getUid());
		}
		if (null != user.getBaichuanId()) {
			put("imID", user.getBaichuanId());
		}
		if (null != user.getBaichuanPwd()) {
			put("imPW", user.getBaichuanPwd());
		}
		if (null != user.getReturnCode()) {
			put("code", user.getReturnCode());
		}

		if (null != user.getGuideId()) {
			put("guideId", user.getGuideId());
		}

		// Only a manual login resets the account state to tourist. An auto login keeps the state
		// that was already stored, for example an earlier guide state.
		if(!isAutoLogin){
			setAccountState(Constants.ACCOUNT_STATE_TOURIST);
		}

	}
	public static void clearUserInfo() {
		setLogin(false);
		// Fields are overwritten with empty strings rather than removed, so the keys stay present
		// after logout.
		put("uid", "");
		put("username", "");
		put("nickname", "");
		put("imageurl", "");
		put("phone", "");
		put("createUid", "");
		put("imID", "");
		put("imPW", "");
		put("code", "");
		put("headfsign", "");
		clearCookie();

		put("guideId","");

		// isGuideState depends on both values, so both are reset here.
		setAccountState(Constants.ACCOUNT_STATE_LOGOUT);
		setExpertState(Constants.EXPERT_STATE_TOURIST);

	}


}
