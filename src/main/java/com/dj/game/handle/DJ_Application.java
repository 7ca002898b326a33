package com.dj.game.handle;

import android.app.Application;

/**
 * The channel package's application; the game's application extends it.
 */
public class DJ_Application extends Application {
}
