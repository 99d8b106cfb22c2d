/*
 * Exercises Config through its public static fields and SharedPreferences. Each test sets fields,
 * stored overrides written through SPUtils, or manifest meta-data. It then calls init, initArr or
 * initConfig and reads the results back through getId, idIsNull and the list arrays. newProcess
 * clears isInit first, so a test's first getId or init starts again rather than reusing an earlier
 * test's state.
 */
package com.gallavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.gallavik.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    private Context context;

    @Before
    public void newProcess() throws Exception {
        // Robolectric keeps Config's statics between tests but gives each fresh SharedPreferences,
        // so each test starts as a new process would: not yet initialised.
        Field isInit = Config.class.getDeclaredField("isInit");
        // isInit is private, so setAccessible must come before the write, and a static field takes
        // null as its instance.
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        // Undoes the debug setting made by initWithDebugStoresDebugIdsAndRebuildsLists, so debug
        // ids do not carry into later tests.
        Config.USE_DEBUG = "use_debug_false_6833";
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Takes name and value pairs. An odd count overruns the array: manifest("A", "1", "B") reaches
     * index 3 and throws.
     */
    private void manifest(String... namesAndValues) {
        Bundle metaData = new Bundle();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            metaData.putString(namesAndValues[i], namesAndValues[i + 1]);
        }
        // Replaces the whole bundle, so names from an earlier call are gone.
        context.getApplicationInfo().metaData = metaData;
    }

    @Test
    public void initStoresEveryField() throws Exception {
        // The stored channels asserted below are fixed names, not these values, so init does not
        // take the channels from these fields.
        Config.PROMO_CHANNEL = "promo";
        Config.AD_CHANNEL = "ad";
        Config.init();
        String[] fields = {"UMENG_APP_KEY", "ORIENTATION", "NEED_AGREEMENT", "CHANNEL",
                "PROMO_APP_ID", "PROMO_APP_KEY", "PROMO_APP_NAME", "AD_APP_ID", "AD_APP_KEY",
                "AD_ID_SPLASH", "AD_ID_BANNER", "AD_ID_BANNER2", "AD_ID_NATIVE",
                "AD_ID_FULLSCREEN_VIDEO", "AD_ID_HALFSCREEN_VIDEO", "AD_ID_FULLSCREEN_IMAGE",
                "AD_ID_REWARD_VIDEO", "AD_ID_FEED"};
        for (String field : fields) {
            // getField reaches only public fields, and the field name is the failure message, so a
            // mismatch names the field.
            assertEquals(field, Config.class.getField(field).get(null), Config.getId("AS_" + field));
        }
        assertEquals("bytedance", Config.getId("AS_PROMO_CHANNEL"));
        assertEquals("topon", Config.getId("AS_AD_CHANNEL"));
    }

    @Test
    public void initWithDebugStoresDebugIdsAndRebuildsLists() {
        Config.USE_DEBUG = "use_debug_true";
        Config.init();
        // With debug on, the stored ids are the debug values, and the reward list is rebuilt from
        // them rather than from AD_ID_REWARD_VIDEO.
        assertEquals("YOUR_DEBUG_AD_APP_ID", Config.getId("AS_AD_APP_ID"));
        assertArrayEquals(new String[]{"YOUR_DEBUG_AD_ID_REWARD_VIDEO"}, Config.AD_ID_REWARD_ARR);
    }

    @Test
    public void getIdRunsInitOnFirstReadOnly() {
        Config.AD_APP_ID = "app1";
        // The first getId runs init; the second still returns the stored "app1", so a field change
        // is not seen until isInit is cleared.
        assertEquals("app1", Config.getId("AS_AD_APP_ID"));
        Config.AD_APP_ID = "app2";
        assertEquals("app1", Config.getId("AS_AD_APP_ID"));
    }

    @Test
    public void idIsNullForMissingOneOrEmpty() {
        Config.AD_ID_FEED = "1";
        Config.PROMO_APP_ID = "";
        Config.AD_APP_ID = "app1";
        // A key never stored, the value "1" and the empty string all count as null; only "app1"
        // does not.
        assertTrue(Config.idIsNull("AS_NOT_STORED"));
        assertTrue(Config.idIsNull("AS_AD_ID_FEED"));
        assertTrue(Config.idIsNull("AS_PROMO_APP_ID"));
        assertFalse(Config.idIsNull("AS_AD_APP_ID"));
    }

    @Test
    public void storedOverridesReplaceEveryList() {
        SPUtils.put("feed_id", "f1,f2");
        SPUtils.put("native_id", "n1");
        SPUtils.put("inter_id", "i1");
        SPUtils.put("half_inter_id", "h1");
        SPUtils.put("reward_id", "r1");
        SPUtils.put("banner_id", "b1,b2");
        // initArr works without init. Each stored key replaces its list, split on commas, so
        // "b1,b2" becomes [b1, b2].
        Config.initArr();
        assertArrayEquals(new String[]{"f1", "f2"}, Config.AD_ID_FEED_ARR);
        assertArrayEquals(new String[]{"n1"}, Config.AD_ID_NATIVE_ARR);
        assertArrayEquals(new String[]{"i1"}, Config.AD_ID_INTER_ARR);
        assertArrayEquals(new String[]{"h1"}, Config.AD_ID_HALFINTER_ARR);
        assertArrayEquals(new String[]{"r1"}, Config.AD_ID_REWARD_ARR);
        assertArrayEquals(new String[]{"b1", "b2"}, Config.AD_ID_BANNER_ARR);
    }

    @Test
    public void listsFallBackToTheirIds() {
        Config.AD_ID_FULLSCREEN_VIDEO = "v1,v2";
        Config.AD_ID_NATIVE = "n1";
        Config.AD_ID_FEED = "f1";
        // Stored "0" and "," are ignored, so native and feed fall back to their fields; the inter
        // list has no stored value and comes from AD_ID_FULLSCREEN_VIDEO.
        SPUtils.put("native_id", "0");
        SPUtils.put("feed_id", ",");
        Config.initArr();
        assertArrayEquals(new String[]{"v1", "v2"}, Config.AD_ID_INTER_ARR);
        assertArrayEquals(new String[]{"n1"}, Config.AD_ID_NATIVE_ARR);
        assertArrayEquals(new String[]{"f1"}, Config.AD_ID_FEED_ARR);
    }

    @Test
    public void initConfigTakesAGamesIdsFromTheManifest() {
        manifest("IS_GAME", "id_GAME", "OPEN_DEBUG", "id_open", "AD_APP_ID", "id_app1",
                "AD_ID_FEED", "id_f1", "AD_ID_NATIVE", "id_n1", "AD_ID_FULLSCREEN_VIDEO", "id_v1",
                "AD_ID_HALFSCREEN_VIDEO", "id_h1", "AD_ID_REWARD_VIDEO", "id_r1",
                "AD_ID_BANNER", "id_b1,b2");
        Config.initConfig(context);
        // "id_GAME" marks a game, and each manifest value loses its "id_" prefix, so "id_app1"
        // becomes "app1".
        assertTrue(Config.IS_OUT_GAME);
        assertEquals("open", Config.IS_OPEN_DEBUG);
        assertEquals("app1", Config.getId("AS_AD_APP_ID"));
        assertEquals("r1", Config.getId("AS_AD_ID_REWARD_VIDEO"));
        assertArrayEquals(new String[]{"f1"}, Config.AD_ID_FEED_ARR);
        assertArrayEquals(new String[]{"n1"}, Config.AD_ID_NATIVE_ARR);
        assertArrayEquals(new String[]{"v1"}, Config.AD_ID_INTER_ARR);
        assertArrayEquals(new String[]{"h1"}, Config.AD_ID_HALFINTER_ARR);
        assertArrayEquals(new String[]{"r1"}, Config.AD_ID_REWARD_ARR);
        assertArrayEquals(new String[]{"b1", "b2"}, Config.AD_ID_BANNER_ARR);
    }

    @Test
    public void initConfigOutsideAGameKeepsTheIdsAndMissingKeysGiveZero() {
        Config.AD_APP_ID = "app1";
        manifest("IS_GAME", "id_inGame", "AD_APP_ID", "id_other");
        Config.initConfig(context);
        // Any other IS_GAME value is kept without its prefix and the manifest's ids are skipped,
        // so AD_APP_ID stays "app1". The missing OPEN_DEBUG becomes "0".
        assertEquals("inGame", Config.IS_GAME);
        assertEquals("0", Config.IS_OPEN_DEBUG);
        assertEquals("app1", Config.AD_APP_ID);

        // With no meta-data at all, IS_GAME falls back to "0" and an error is logged, which
        // ShadowLog captures.
        context.getApplicationInfo().metaData = null;
        Config.initConfig(context);
        assertEquals("0", Config.IS_GAME);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Scans every captured line, since other log lines may come before or after the error.
            logged |= item.msg.equals("IS_GAME is error");
        }
        assertTrue(logged);
    }
}
