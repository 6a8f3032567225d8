package com.draroria.poputchik.ui;

import android.app.Activity;

/**
 * Пустая активити
 */
public class EmptyActivity extends Activity {

}
