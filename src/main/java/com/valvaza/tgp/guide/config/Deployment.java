/*
 * Picks the server settings for one build: state_id indexes three string-array resources, and the
 * chosen entries are read once, when the class is first loaded.
 */
package com.valvaza.tgp.guide.config;

import android.content.res.Resources;

import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;

public class Deployment {

    public static Resources resources = MyApplication.getInstance().getResources();

    public static int state_id = 2;//选择开发环境
//    0-正式环境  1-预览测试环境  2-本地


    public static final String BASE_URL = resources.getStringArray(R.array.base_url)[state_id];
    public static final String IMAGE_PATH = resources.getStringArray(R.array.image_path)[state_id];
    public static final String ENVIROMENT = resources.getStringArray(R.array.enviroment)[state_id];

}
