package com.melsalor.castingcrew.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * The Home screen's ViewModel. HomeFragment only asks for it; it holds nothing yet.
 */
public class HomeViewModel extends ViewModel {
}
