/*
 * A smoke run rather than a check: it asserts nothing and sends ShadowLog to standard output, so
 * the log of one launch, pause and stop can be read.
 */
package com.renbevex.bubbles.mms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the game: launches Bubbles in Robolectric, takes it through pause and stop, prints its log
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(Bubbles.class).setup().pause().stop();
    }
}
