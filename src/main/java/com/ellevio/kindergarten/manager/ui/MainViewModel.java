/*
 * Main-screen view model that adds nothing to BaseViewModel's inherited behaviour.
 */
package com.ellevio.kindergarten.manager.ui;

import com.ellevio.kindergarten.manager.aac.BaseViewModel;

public class MainViewModel extends BaseViewModel {
}
