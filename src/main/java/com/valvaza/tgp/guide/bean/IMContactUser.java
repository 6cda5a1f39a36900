/*
 * Adapts four strings, nick name, avatar path, user id and app key, to the IYWContact interface so
 * contact lookups receive them through its getters.
 */
package com.valvaza.tgp.guide.bean;

import android.text.TextUtils;

import com.alibaba.mobileim.contact.IYWContact;
import com.valvaza.tgp.guide.R;

public class IMContactUser implements IYWContact {

    private String mUserNick;
    private String mAvatarPath;
    private String mUserId;
    private String mAppKey;
    /**
     * Fallback image resource id, used whenever no avatar path was given.
     */
    private int mLocalResId= R.mipmap.launcher_logo;

    public IMContactUser(String nickName,String avatarPath,String userId,String appKey){
        mUserNick=nickName;
        mAvatarPath=avatarPath;
        mUserId=userId;
        mAppKey=appKey;
    }

    @Override
    public String getAppKey() {
        return mAppKey;
    }

    /**
     * Returns the resource id as a decimal string when mAvatarPath is null or empty, otherwise the
     * stored path; callers must therefore accept either form.
     */
    @Override
    public String getAvatarPath() {
        return TextUtils.isEmpty(mAvatarPath) ? "" + mLocalResId: mAvatarPath;
    }

    @Override
    public String getShowName() {
        return mUserNick;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "mUserNick='" + mUserNick + '\'' +
                ", mAvatarPath='" + mAvatarPath + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mAppKey='" + mAppKey + '\'' +
                ", mLocalResId=" + mLocalResId +
                '}';
    }
}
