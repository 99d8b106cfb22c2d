/*
 * Holds the app's orientation, channel and ad placement IDs as mutable static fields and copies
 * them into SharedPreferences through SPUtils. initConfig can overwrite the IDs from manifest
 * meta-data. init, also run lazily by getId and idIsNull, optionally swaps in debug IDs and then
 * stores the current values under "AS_"-prefixed keys. The getAdId*Arr methods build per-format ID
 * lists, preferring comma-separated overrides already stored in SPUtils. Because the lazy check
 * runs init only once, fields changed later reach SPUtils only if init is called again directly.
 */
package com.gallavik;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;

public class Config {

    public static String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    // 竖屏：portrait  横屏：landscape
    public static String ORIENTATION = "orientation_landscape_6623";

    public static String NEED_AGREEMENT = "need_agreement_false_6623";

    // 是否需要华为sdk华为渠道包使用
    public static String NEED_HUAWEI = "need_huawei_false_6726";

    public static String USE_DEBUG = "use_debug_false_6833";

    public static String USE_OBB = "use_obb_false_6833";

    // 开屏是否需要先登录
    public static String IS_LOGIN_IN_SPLASH = "login_in_splash_false_6833";

    // 定义真正应用的出口广告渠道类型
    public static String[] OUT_CHANNEL = {"huawei", "toponout"};

    // 定义应用统计平台名称
    public static String UPLOAD_PLATFORM = "channel";

    // 渠道名
    public static String CHANNEL = "bytedance_topon";
    public static String PROMO_CHANNEL = "bytedance";
    public static String AD_CHANNEL = "topon";
    public static String PROMO_APP_ID = "";
    public static String PROMO_APP_KEY = "1";
    public static String PROMO_APP_NAME = "";

    public static String AD_APP_ID = "YOUR_AD_APP_ID";
    public static String AD_APP_KEY = "YOUR_AD_APP_KEY";
    public static String AD_ID_SPLASH = "YOUR_AD_ID_SPLASH";
    public static String AD_ID_BANNER = "YOUR_AD_ID_BANNER";
    public static String AD_ID_BANNER2 = "YOUR_AD_ID_BANNER";

    public static String AD_ID_NATIVE = "YOUR_AD_ID_NATIVE";
    public static String AD_ID_FULLSCREEN_VIDEO = "YOUR_AD_ID_FULLSCREEN_VIDEO";
    public static String AD_ID_HALFSCREEN_VIDEO = "1";
    public static String AD_ID_FULLSCREEN_IMAGE = "YOUR_AD_ID_NATIVE";
    public static String AD_ID_REWARD_VIDEO = "YOUR_AD_ID_REWARD_VIDEO";
    public static String AD_ID_FEED = "1";

    // 设置默认字体位置
    public static String FONTS_POSITION = "ziti.ttf";

    /**
     * Static initializers run in textual order, so the ID strings above are already assigned here.
     * If these lines moved above them, each getter would split a null, throw, and fall back to a
     * one-element array holding null.
     */
    public static String[] AD_ID_FEED_ARR = getAdIdFeedArr();
    public static String[] AD_ID_NATIVE_ARR = getAdIdNativeArr();
    public static String[] AD_ID_INTER_ARR = getAdIdInterArr();
    public static String[] AD_ID_HALFINTER_ARR = getAdIdHalfInterArr();
    public static String[] AD_ID_REWARD_ARR= getAdIdRewardArr();
    public static String[] AD_ID_BANNER_ARR = getAdIdBannerArr();

    // 是否初始化完毕
    private static boolean isInit = false;

    // 是否出海游戏
    public static boolean IS_OUT_GAME = false;

    // 是否开启debug配置
    public static String IS_OPEN_DEBUG = "close";

    // 是否为game类型
    public static String IS_GAME = "inGame";

    // 初始化，将配置写入SharedPreference中
    public static void init() {
        // The default value contains "false" rather than "true", so this branch is skipped unless
        // that field is edited.
        if(USE_DEBUG.contains("true")){
            LogUtils.d("Game is debug");
            CHANNEL = "bytedance_topon";
            PROMO_CHANNEL = "bytedance";
            AD_CHANNEL = "topon";
            PROMO_APP_ID = "";
            PROMO_APP_KEY = "1";
            PROMO_APP_NAME = "";
            AD_APP_ID = "YOUR_DEBUG_AD_APP_ID";
            AD_APP_KEY = "YOUR_AD_APP_KEY";
            AD_ID_SPLASH = "YOUR_DEBUG_AD_ID_SPLASH";
            AD_ID_BANNER = "YOUR_DEBUG_AD_ID_BANNER";
            AD_ID_BANNER2 = "YOUR_DEBUG_AD_ID_BANNER";

            AD_ID_NATIVE = "YOUR_DEBUG_AD_ID_NATIVE";
            AD_ID_FULLSCREEN_VIDEO = "YOUR_DEBUG_AD_ID_FULLSCREEN_VIDEO";
            AD_ID_HALFSCREEN_VIDEO = "YOUR_DEBUG_AD_ID_FULLSCREEN_VIDEO";
            AD_ID_FULLSCREEN_IMAGE = "YOUR_DEBUG_AD_ID_FULLSCREEN_VIDEO";
            AD_ID_REWARD_VIDEO = "YOUR_DEBUG_AD_ID_REWARD_VIDEO";
            AD_ID_FEED = "1";

            // The arrays were built at class load from the earlier IDs and would otherwise keep
            // those values.
            AD_ID_FEED_ARR = getAdIdFeedArr();
            AD_ID_NATIVE_ARR = getAdIdNativeArr();
            AD_ID_INTER_ARR = getAdIdInterArr();
            AD_ID_HALFINTER_ARR = getAdIdHalfInterArr();
            AD_ID_REWARD_ARR= getAdIdRewardArr();
            AD_ID_BANNER_ARR = getAdIdBannerArr();
        }

        // Every call writes all keys again, so calling init directly after initConfig refreshes
        // the stored values.
        SPUtils.put("AS_UMENG_APP_KEY", UMENG_APP_KEY);
        SPUtils.put("AS_ORIENTATION", ORIENTATION);
        SPUtils.put("AS_NEED_AGREEMENT", NEED_AGREEMENT);
        SPUtils.put("AS_CHANNEL", CHANNEL);

        SPUtils.put("AS_PROMO_CHANNEL", PROMO_CHANNEL);
        SPUtils.put("AS_AD_CHANNEL", AD_CHANNEL);

        SPUtils.put("AS_PROMO_CHANNEL", "bytedance");
        SPUtils.put("AS_AD_CHANNEL", "topon");
        SPUtils.put("AS_PROMO_APP_ID", PROMO_APP_ID);
        SPUtils.put("AS_PROMO_APP_KEY", PROMO_APP_KEY);
        SPUtils.put("AS_PROMO_APP_NAME", PROMO_APP_NAME);
        SPUtils.put("AS_AD_APP_ID", AD_APP_ID);
        SPUtils.put("AS_AD_APP_KEY", AD_APP_KEY);
        SPUtils.put("AS_AD_ID_SPLASH", AD_ID_SPLASH);
        SPUtils.put("AS_AD_ID_BANNER", AD_ID_BANNER);
        SPUtils.put("AS_AD_ID_BANNER2", AD_ID_BANNER2);

        SPUtils.put("AS_AD_ID_NATIVE", AD_ID_NATIVE);
        SPUtils.put("AS_AD_ID_FULLSCREEN_VIDEO", AD_ID_FULLSCREEN_VIDEO);
        SPUtils.put("AS_AD_ID_HALFSCREEN_VIDEO", AD_ID_HALFSCREEN_VIDEO);
        SPUtils.put("AS_AD_ID_FULLSCREEN_IMAGE", AD_ID_FULLSCREEN_IMAGE);
        SPUtils.put("AS_AD_ID_REWARD_VIDEO", AD_ID_REWARD_VIDEO);
        SPUtils.put("AS_AD_ID_FEED", AD_ID_FEED);

        LogUtils.d("AD_ID_NATIVE is " + AD_ID_NATIVE);

        // Once this is set, getId and idIsNull no longer call init, so later field changes are not
        // written to SPUtils through them.
        isInit = true;
    }

    /**
     * Rebuilds every list from the current fields and any stored overrides, for use after keys
     * such as "feed_id" or "banner_id" change in SPUtils.
     */
    public static void initArr(){
        AD_ID_FEED_ARR = getAdIdFeedArr();
        AD_ID_NATIVE_ARR = getAdIdNativeArr();
        AD_ID_INTER_ARR = getAdIdInterArr();
        AD_ID_HALFINTER_ARR = getAdIdHalfInterArr();
        AD_ID_REWARD_ARR= getAdIdRewardArr();
        AD_ID_BANNER_ARR = getAdIdBannerArr();
    }

    /**
     * 读取配置信息
     */
    public static String getId(String key) {
        // Lazy initialization means the first read fixes the stored values from whatever the
        // fields hold at that moment.
        if (!isInit) {
            init();
        }

        return SPUtils.getString(key);
    }

    /**
     * Treats null, "" and "1" as no ID. With the defaults, AD_ID_FEED is "1", init stores it under
     * "AS_AD_ID_FEED", and idIsNull("AS_AD_ID_FEED") returns true.
     */
    public static boolean idIsNull(String key) {
        if (!isInit) {
            init();
        }

        String id = SPUtils.getString(key);
        if (id == null || id.equals("1") || id.equals("")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * A stored "feed_id" other than the default "0" replaces AD_ID_FEED. For example, "a,b" yields
     * {"a","b"}, and a missing key yields AD_ID_FEED split on commas.
     */
    public static String[] getAdIdFeedArr(){
        String[] idArr = null;
        try {
            String idData = AD_ID_FEED;
            String newId = SPUtils.getString("feed_id","0");
            if(!newId.equals("0")){
                idData = newId;
                LogUtils.d("getAdIdFeedArr,newId");
            }
            LogUtils.d("getAdIdFeedArr,idData="+idData);
            idArr = idData.split(",");
            // Indexing element 0 throws when the data is only commas, because ",".split(",") drops
            // trailing empty strings and returns an empty array. That lands in the catch below.
            LogUtils.d("getAdIdFeedArr,idArr="+idArr[0]);
        }catch (Exception e){
            // Any failure degrades to a single-element array holding the compiled-in or meta-data
            // ID instead of propagating.
            idArr = new String[]{AD_ID_FEED};
            LogUtils.e(true,"getAdIdFeedArr error = "+e);
        }
        return idArr;
    }

    /**
     * Same result as the other getters, with the test written the other way round: "native_id"
     * wins unless it equals "0".
     */
    public static String[] getAdIdNativeArr(){
        String[] idArr= null;
        try {
            String newId = SPUtils.getString("native_id","0");
            LogUtils.d("getAdIdNativeArr newId="+newId);
            String idData = newId;
            if(newId.equals("0")){
                idData = AD_ID_NATIVE;
                LogUtils.d("getAdIdNativeArr idData="+idData);
            }
            idArr = idData.split(",");
        }catch (Exception e){
            idArr = new String[]{AD_ID_NATIVE};
            LogUtils.e(true,"getAdIdNativeArr error = "+e);
        }
        return idArr;
    }

    /**
     * Interstitial IDs come from AD_ID_FULLSCREEN_VIDEO, with "inter_id" as the override key.
     */
    public static String[] getAdIdInterArr(){
        String[] idArr= null;
        try {
            String idData = AD_ID_FULLSCREEN_VIDEO;
            String newId = SPUtils.getString("inter_id","0");
            if(!newId.equals("0")){
                idData = newId;
            }
            idArr = idData.split(",");
        }catch (Exception e){
            idArr = new String[]{AD_ID_FULLSCREEN_VIDEO};
            LogUtils.e(true,"getAdIdInterArr error = "+e);
        }
        return idArr;
    }

    /**
     * Half-screen IDs default to "1", which idIsNull would treat as empty. "half_inter_id"
     * overrides them.
     */
    public static String[] getAdIdHalfInterArr(){
        String[] idArr= null;
        try {
            String idData = AD_ID_HALFSCREEN_VIDEO;
            String newId = SPUtils.getString("half_inter_id","0");
            if(!newId.equals("0")){
                idData = newId;
            }
            idArr = idData.split(",");
        }catch (Exception e){
            idArr = new String[]{AD_ID_HALFSCREEN_VIDEO};
            LogUtils.e(true,"getAdIdHalfInterArr error = "+e);
        }
        return idArr;
    }

    /**
     * Reward IDs use AD_ID_REWARD_VIDEO, with "reward_id" as the override key.
     */
    public static String[] getAdIdRewardArr(){
        String[] idArr= null;
        try {
            String idData = AD_ID_REWARD_VIDEO;
            String newId = SPUtils.getString("reward_id","0");
            if(!newId.equals("0")){
                idData = newId;
            }
            idArr = idData.split(",");
        }catch (Exception e){
            idArr = new String[]{AD_ID_REWARD_VIDEO};
            LogUtils.e(true,"getAdIdRewardArr error = "+e);
        }
        return idArr;
    }

    /**
     * Banner lists read only AD_ID_BANNER and "banner_id". AD_ID_BANNER2 is not included.
     */
    public static String[] getAdIdBannerArr(){
        String[] idArr= null;
        try {
            String idData = AD_ID_BANNER;
            String newId = SPUtils.getString("banner_id","0");
            if(!newId.equals("0")){
                idData = newId;
            }
            idArr = idData.split(",");
        }catch (Exception e){
            idArr = new String[]{AD_ID_BANNER};
            LogUtils.e(true,"getAdIdBannerArr error = "+e);
        }
        return idArr;
    }

    // 从manifest的meta-data初始化配置，处理出海逻辑
    public static void initConfig(Context context){
        // 获取是否打开Debug配置
        IS_OPEN_DEBUG = getData(context,"OPEN_DEBUG");
        // getData returns "0" on any failure, so the meta-data branch runs only when the text
        // after "id_" is exactly "GAME".
        IS_GAME = getData(context,"IS_GAME");
        if(IS_GAME.equals("GAME")){
            // 获取是出海游戏配置
            IS_OUT_GAME = true;
            UMENG_APP_KEY = getData(context,"UMENG_APP_KEY");
            PROMO_APP_ID = getData(context,"PROMO_APP_ID");
            PROMO_APP_KEY = getData(context,"PROMO_APP_KEY");
            AD_APP_ID = getData(context,"AD_APP_ID");

            // 获取广告位的配置
            AD_ID_SPLASH = getData(context,"AD_ID_SPLASH");
            AD_ID_BANNER = getData(context,"AD_ID_BANNER");

            AD_ID_NATIVE = getData(context,"AD_ID_NATIVE");
            AD_ID_FULLSCREEN_VIDEO = getData(context,"AD_ID_FULLSCREEN_VIDEO");
            AD_ID_HALFSCREEN_VIDEO = getData(context,"AD_ID_HALFSCREEN_VIDEO");
            AD_ID_FULLSCREEN_IMAGE = getData(context,"AD_ID_FULLSCREEN_IMAGE");
            AD_ID_REWARD_VIDEO = getData(context,"AD_ID_REWARD_VIDEO");
            AD_ID_FEED = getData(context,"AD_ID_FEED");

            // The lists are rebuilt so that they reflect the meta-data IDs just read. The SPUtils
            // overrides still take precedence inside each getter.
            AD_ID_FEED_ARR = getAdIdFeedArr();
            AD_ID_NATIVE_ARR = getAdIdNativeArr();
            AD_ID_INTER_ARR = getAdIdInterArr();
            AD_ID_HALFINTER_ARR = getAdIdHalfInterArr();
            AD_ID_REWARD_ARR= getAdIdRewardArr();
            AD_ID_BANNER_ARR = getAdIdBannerArr();

        }
    }

    // 读取meta-data中"id_"之后的部分，失败时返回"0"
    private static String getData(Context context ,String name){
        // "0" matches the sentinel the list getters test for, so a failed lookup reads as no
        // value.
        String value = "0";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // For a meta-data string "app_id_ABC", splitting on "id_" gives {"app_","ABC"} and
            // returns "ABC". A missing entry, a non-string value or text without "id_" throws and
            // leaves "0".
            value = appInfo.metaData.getString(name).split("id_")[1];
        } catch (Exception e) {
            LogUtils.e(true,name +" is error");
        }
        LogUtils.d(name+"="+value);
        return value;
    }
}
