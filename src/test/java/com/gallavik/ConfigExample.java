/*
 * Prints Config's results rather than asserting them, so it shows the output without checking it;
 * the only order it needs is that initConfig runs before any flag, id or list is read.
 */
package com.gallavik;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The README's example: a game app's part, run under Robolectric. It puts meta-data on the app as
 * a game's manifest would, then reads the ids back through Config.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("IS_GAME", "id_GAME");
        metaData.putString("AD_APP_ID", "id_app42");
        metaData.putString("AD_ID_SPLASH", "id_12345");
        metaData.putString("AD_ID_FEED", "id_a,b");
        metaData.putString("AD_ID_REWARD_VIDEO", "id_r1");
        // Replaces the app's meta-data bundle in place; ConfigTest treats the "id_GAME" value for
        // IS_GAME as a game, so these ids are the ones Config takes up.
        context.getApplicationInfo().metaData = metaData;

        Config.initConfig(context);

        System.out.println("IS_GAME = " + Config.IS_GAME + ", OPEN_DEBUG = " + Config.IS_OPEN_DEBUG);
        // Keys are "AS_" plus a field name, and ConfigTest expects the "id_" prefix to be dropped,
        // so this should read "app42".
        System.out.println("AS_AD_APP_ID = " + Config.getId("AS_AD_APP_ID"));
        System.out.println("AS_AD_ID_SPLASH = " + Config.getId("AS_AD_ID_SPLASH"));
        System.out.println("idIsNull(AS_AD_ID_SPLASH) = " + Config.idIsNull("AS_AD_ID_SPLASH"));
        System.out.println("idIsNull(AS_AD_ID_NATIVE) = " + Config.idIsNull("AS_AD_ID_NATIVE"));
        System.out.println("idIsNull(AS_NOT_STORED) = " + Config.idIsNull("AS_NOT_STORED"));
        // A comma splits a value into list entries, so "id_a,b" should give [a, b].
        System.out.println("AD_ID_FEED_ARR = " + Arrays.toString(Config.AD_ID_FEED_ARR));
        System.out.println("AD_ID_REWARD_ARR = " + Arrays.toString(Config.AD_ID_REWARD_ARR));
        System.out.println("AD_ID_BANNER_ARR = " + Arrays.toString(Config.AD_ID_BANNER_ARR));
    }
}
